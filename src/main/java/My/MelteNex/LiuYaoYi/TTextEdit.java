/*
 * Pairs a byte isText with a long id; it has no logic.
 */
package My.MelteNex.LiuYaoYi;

class TTextEdit
{
  byte isText;
  long id;
}
