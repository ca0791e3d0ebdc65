/*
 * Bundles eight double values with no behaviour; each starts at 0.0.
 */
package My.MelteNex.LiuYaoYi;

class TEarTwoPoint {
	double z;

	double x;
	double y;
	double R1;
	double R2;
	double D;
	double W;
	double J;
}
