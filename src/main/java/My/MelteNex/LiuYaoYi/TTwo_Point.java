/*
 * Plain holder for a count n and the four doubles R1, R2, A and B; it has no methods.
 */
package My.MelteNex.LiuYaoYi;

class TTwo_Point {
	int n;
	double R1, R2;
	double A, B;
}
