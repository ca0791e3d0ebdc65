/*
 * Holds three int date parts, each starting at zero, with no methods.
 */
package My.MelteNex.LiuYaoYi;

class THuiLi_Date {
	// 回历日期
	int Hyear;
	int Hmonth;
	int Hday;
}
