/*
 * Plain holder of five int values, each starting at zero, with no methods.
 */
package My.MelteNex.LiuYaoYi;

class TMyMonthData {
	int y;
	int m;
	int Bd0;
	int Bdn;
	int dn;
}
