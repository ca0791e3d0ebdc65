package My.MelteNex.LiuYaoYi;

/**
 * Lays out a six-line divination chart from the line strings in F_guali and writes the result into
 * F_gua.
 */
public class CLiuYaoEx {

	private static final byte[] DiZhiwx;

	private static final byte[] Xtwx;

	private static final byte[] NaGan;

	char[][] Xtg;
	TGuaInfo F_gua;

	public TGlInfo F_guali;
	TLiuYaoSet m_set;
	byte [] Lqcy;

	/**
	 * Builds the main (0), nuclear (1), changed (2), opposite (3) and reversed (4) hexagrams, plus
	 * line branches, stems, relations, six spirits, hidden spirits and guaShen.
	 */
	private void PaiGua() {
		byte fSenC = 0;
		int[][] fushen = new int[6][2];
		char[] stmp1 = new char[7];
		char[] stmp2 = new char[7];
		// One-element arrays act as out-parameters for Qgg.
		short[] dyy = new short[1];
		short[] dyx = new short[1];
		int ts;
		int tc;
		int tb = 0;
		int tn = 0;
		byte liushen;
		byte nagan = 0;
		int i;
		int j, k;

		for (i = 0; i < 6; i++) {
			fushen[i][0] = -1;
			fushen[i][1] = -1;
		}

		// starting six-spirit index from the day stem
		tc = F_gua.Gz[2] % 10;
		switch (tc) {
			case 5:
				// After the shift below, stems 0 and 9 start at 5, 1-2 at 0, 3-4 at 1, 5 at 2, 6
				// at 3, 7-8 at 4.
				tc = 3;
				break;
			case 6:
				tc = 4;
				break;
			default:
				if ((tc % 2) == 1)
					tc = (tc + 1) % 10;

				tc = tc / 2;

				if (tc == 4)
					tc = 5;
				break;
		}

		tc = (tc + 5) % 6;
		liushen = (byte) tc;

		F_gua.dongCount = 0;
		for (i = 0; i < 6; i++) {
			F_gua.gua[0].yao[i] = F_guali.zg[i];
			F_gua.gua[2].yao[i] = F_guali.bg[i];
			// Lines '3' and '4' are moving; subtracting 2 elsewhere folds them onto '1' and '2'.
			if (F_guali.zg[i] > '2')
				F_gua.dongCount++;
		}

		System.arraycopy(F_guali.zg, 0, stmp1, 0, F_guali.zg.length);
		ts = Qgg(stmp1, dyy, dyx);
		F_gua.gua[0].index = (byte) ts;
		F_gua.gua[0].gIndex = (byte) dyy[0];
		F_gua.gua[0].shi = (byte) dyx[0];
		// Ying always sits three lines from shi.
		F_gua.gua[0].ying = (byte) ((dyx[0] + 3) % 6);
		F_gua.gua[0].wXing = Xtwx[F_gua.gua[0].index];

		System.arraycopy(F_guali.bg, 0, stmp1, 0, F_guali.bg.length);
		ts = Qgg(stmp1, dyy, dyx);
		F_gua.gua[2].index = (byte) ts;
		F_gua.gua[2].gIndex = (byte) dyy[0];
		F_gua.gua[2].shi = (byte) dyx[0];
		F_gua.gua[2].ying = (byte) ((dyx[0] + 3) % 6);
		F_gua.gua[2].wXing = Xtwx[F_gua.gua[2].index];

		for (i = 0; i < 7; i++)
			stmp1[i] = 0;
		for (j = 0; j < 6; j++)
		{
			// each trigram restarts the branch sequence and stem
			if (j == 0 || j == 3) {
				for (i = 0; i < 3; i++) {
					stmp1[i] = F_guali.zg[i + j];
					if (stmp1[i] > '2')
						stmp1[i] -= 2;
				}
				// The terminator at index 3 makes My_strstr match a three-line pattern.
				stmp1[i] = 0;
				for (i = 0; i < 8; i++) {
					if (My_strstr(Xtg[i], stmp1) >= 0)
						break;
				}
				// Slot 0 comes from zg[0..2], slot 1 from zg[3..5].
				F_gua.gua[0].cGua[j / 3] = (byte) i;

				nagan = NaGan[i];
				// Trigrams 0 and 7 take a stem two higher in the second position.
				if ((i == 0 || i == 7) && j == 3)
					nagan = (byte) (((int) nagan + 2) % 10);

				tn = Lqcy[i];
				if (i == 3 || i == 0 || i == 5 || i == 6)
					tb = -1;
				else
					tb = 1;
				if (j == 0)
					tc = 10;
				else
					tc = 4;
				// Java % keeps the sign, so negative results are lifted into 0-11. Example: Lqcy 0
				// and tb 1 on the first trigram give -10, then 2, so its lines get 2, 4, 6.
				tn -= tb * tc;
				tn %= 12;
				if (tn < 0)
					tn += 12;
			}
			F_gua.zYao[0][5 - j] = (byte) tn;

			tn += (tb * 2);
			tn %= 12;
			if (tn < 0)
				tn += 12;
			F_gua.zYao[2][5 - j] = nagan;
		}

		for (i = 0; i < 7; i++)
			stmp1[i] = 0;
		for (j = 0; j < 6; j++)
		{
			if (j == 0 || j == 3) {
				for (i = 0; i < 3; i++) {
					stmp1[i] = F_guali.bg[i + j];
					if (stmp1[i] > '2')
						stmp1[i] -= 2;
				}
				stmp1[i] = 0;
				for (i = 0; i < 8; i++) {
					if (My_strstr(Xtg[i], stmp1) >= 0)
						break;
				}
				F_gua.gua[2].cGua[j / 3] = (byte) i;

				nagan = NaGan[i];
				if ((i == 0 || i == 7) && j == 3)
					nagan = (byte) (((int) nagan + 2) % 10);

				tn = Lqcy[i];
				if (i == 3 || i == 0 || i == 5 || i == 6)
					tb = -1;
				else
					tb = 1;
				if (j == 0)
					tc = 10;
				else
					tc = 4;
				tn -= tb * tc;
				tn %= 12;
				if (tn < 0)
					tn += 12;
			}
			F_gua.bYao[0][5 - j] = (byte) tn;

			tn += (tb * 2);
			tn %= 12;
			if (tn < 0)
				tn += 12;
			F_gua.bYao[2][5 - j] = nagan;
		}

		// hidden spirits: relations missing from the main hexagram, taken from the palace hexagram
		for (j = 0; j < 5; j++) {
			for (i = 0; i < 6; i++) {
				ts = DiZhiwx[F_gua.zYao[0][i]] / 2;
				ts -= F_gua.gua[0].wXing;
				if (ts < 0)
					ts += 5;
				if (ts == j)
					break;
			}
			// Without bFuShen, relations already present in the main hexagram are skipped.
			if (i < 6 && !m_set.bFuShen)
				continue;

			i = F_gua.gua[0].index;
			if (i == 3 || i == 0 || i == 5 || i == 6)
				tb = 1;
			else
				tb = -1;
			tn = Lqcy[i] ;

			for (k = 0; k < 6; k++) {
				ts = DiZhiwx[tn] / 2;
				ts -= F_gua.gua[0].wXing;
				if (ts < 0)
					ts += 5;
				if (ts == j) {
					fSenC++;
					// Stored positions run 6 down to 1, not 0-5 as in zYao.
					fushen[fSenC-1][0] = 6 - k;
					fushen[fSenC-1][1] = (int) tn;
				}
				
				// Each step matches exactly one relation, so at most six hidden spirits are
				// recorded across all five passes, and fushen cannot overflow.
				tn = (tb * 2 + tn) % 12;
				if (tn < 0)
					tn = tn + 12;
			}
		}

		F_gua.bShowFuShen = false;
		for (i=0; i<6; i++) {
			F_gua.fuShen[i][0] = fushen[i][0];
			F_gua.fuShen[i][1] = fushen[i][1];
			if (fushen[i][0] > -1) F_gua.bShowFuShen = true;
		}

		// An odd shi line adds 1 and an even one adds 7; with shi 2 that gives 3 or 9.
		if (((F_gua.gua[0].yao[5 - F_gua.gua[0].shi] - '0') % 2) == 1)
			ts = 1;
		else
			ts = 7;
		F_gua.guaShen = (byte) (((int) F_gua.gua[0].shi + ts) % 12);

		for (i = 1; i <= 6; i++) {
			// Spirits are laid from slot 5 downward, stepping back one each line and wrapping from
			// 0 to 5.
			F_gua.liuShen[6 - i] = liushen;
			liushen--;
			if (liushen < 0)
				liushen = 5;

			ts = DiZhiwx[F_gua.zYao[0][6 - i]] / 2;
			ts -= F_gua.gua[0].wXing;
			if (ts < 0)
				ts += 5;
			F_gua.zYao[1][6 - i] = (byte) ts;

			// Changed-line relations are measured against the main hexagram's element, not
			// gua[2].wXing.
			ts = DiZhiwx[F_gua.bYao[0][6 - i]] / 2;
			ts -= F_gua.gua[0].wXing;
			if (ts < 0)
				ts += 5;
			F_gua.bYao[1][6 - i] = (byte) ts;

		}

		// nuclear hexagram from lines 2-4 and 3-5
		ts = 1;
		for (i = 0; i < 6; i++) {
			// Takes zg[1..3] and then zg[2..4]; ts is reset to 2 after the third line.
			stmp1[i] = F_guali.zg[ts];
			F_gua.gua[1].yao[i] = stmp1[i];
			if (F_gua.gua[1].yao[i] > '2')
				F_gua.gua[1].yao[i] -= 2;
			ts++;
			if (i == 2)
				ts = 2;
		}
		stmp1[i] = 0;
		ts = Qgg(stmp1, dyy, dyx);
		F_gua.gua[1].index = (byte) ts;
		F_gua.gua[1].gIndex = (byte) dyy[0];
		F_gua.gua[1].shi = (byte) dyx[0];
		F_gua.gua[1].ying = (byte) ((dyx[0] + 3) % 6);
		F_gua.gua[1].wXing = Xtwx[F_gua.gua[1].index];

		for (i = 0; i < 7; i++)
			stmp2[i] = 0;
		for (i = 0; i < 6; i++) {
			if (i == 0 || i == 3)
			{
				for (j = 0; j < 3; j++) {
					stmp2[j] = stmp1[i + j];
					if (stmp2[j] > '2')
						stmp2[j] -= 2;
				}
				stmp2[j] = 0;
				for (j = 0; j < 8; j++) {
					if (My_strstr(Xtg[j], stmp2) >= 0)
						break;
				}
				F_gua.gua[1].cGua[i / 3] = (byte) j;
			}
		}

		// opposite hexagram: every line inverted
		for (i = 0; i < 6; i++) {
			stmp1[i] = F_guali.zg[i];
			if (stmp1[i] > '2')
				stmp1[i] -= 2;

			if (stmp1[i] == '1')
				F_gua.gua[3].yao[i] = '2';
			else
				F_gua.gua[3].yao[i] = '1';

			stmp1[i] = F_gua.gua[3].yao[i];
		}
		stmp1[i] = 0;
		ts = Qgg(stmp1, dyy, dyx);
		F_gua.gua[3].index = (byte) ts;
		F_gua.gua[3].gIndex = (byte) dyy[0];
		F_gua.gua[3].shi = (byte) dyx[0];
		F_gua.gua[3].ying = (byte) ((dyx[0] + 3) % 6);
		F_gua.gua[3].wXing = Xtwx[F_gua.gua[3].index];

		for (i = 0; i < 6; i++) {
			if (i == 0 || i == 3)
			{
				for (j = 0; j < 3; j++) {
					stmp2[j] = stmp1[i + j];
					if (stmp2[j] > '2')
						stmp2[j] -= 2;
				}
				stmp2[j] = 0;
				for (j = 0; j < 8; j++) {
					if (My_strstr(Xtg[j], stmp2) >= 0)
						break;
				}
				F_gua.gua[3].cGua[i / 3] = (byte) j;
			}
		}

		// reversed hexagram: lines in reverse order
		for (i = 0; i < 6; i++) {
			stmp1[i] = F_guali.zg[5 - i];
			if (stmp1[i] > '2')
				stmp1[i] -= 2;
			F_gua.gua[4].yao[i] = stmp1[i];
		}
		stmp1[i] = 0;
		ts = Qgg(stmp1, dyy, dyx);
		F_gua.gua[4].index = (byte) ts;
		F_gua.gua[4].gIndex = (byte) dyy[0];
		F_gua.gua[4].shi = (byte) dyx[0];
		F_gua.gua[4].ying = (byte) ((dyx[0] + 3) % 6);
		F_gua.gua[4].wXing = Xtwx[F_gua.gua[4].index];

		for (i = 0; i < 6; i++) {
			if (i == 0 || i == 3)
			{
				for (j = 0; j < 3; j++) {
					stmp2[j] = stmp1[i + j];
					if (stmp2[j] > '2')
						stmp2[j] -= 2;
				}
				stmp2[j] = 0;
				for (j = 0; j < 8; j++) {
					if (My_strstr(Xtg[j], stmp2) >= 0)
						break;
				}
				F_gua.gua[4].cGua[i / 3] = (byte) j;
			}
		}
	}

	/**
	 * Finds the line for yName and returns its slot, match count and branch through one-element
	 * arrays. Values 0-4 are relations, 5 is shi, 6 is ying, and 7-12 select slot 0-5 directly.
	 */
	private void SearchYong(byte yName, byte[] yIndex,byte[] yCount, byte[] yZhi) {
		int yPos = 0;
		int i;
		int x;
		int zhi;
		int step;

		int[] yTemp = new int[2];

		if (yName <= 4) {
			yCount[0] = 0;
			for (i = 0; i < 6; i++) {
				if (F_gua.zYao[1][i] == yName) {
					yCount[0]++;
					yTemp[yPos] = i;
					yPos++;
				}
			}
			if (1 == yCount[0])
			{
				yIndex[0] = (byte) (yTemp[0]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			}
			
			// not present: look it up in the palace hexagram's branches
			if (yCount[0] == 0) {
				// yCount stays 0 on this path, which marks the result as taken from the palace
				// branches.
				i = F_gua.gua[0].index;
				if (i == 3 || i == 0 || i == 5 || i == 6)
					step = 2;
				else
					step = -2;
				zhi = Lqcy[i];
				for (i = 0; i < 6; i++) {
					x = DiZhiwx[zhi] / 2;
					x -= F_gua.gua[0].wXing;
					if (x < 0)
						x += 5;
					if (yName == x) {
						yIndex[0] = (byte) i;
						yZhi[0] = (byte) zhi;
						return;
					}
					zhi = (zhi + step + 12) % 12;
				}
			}
			
			// several candidates: prefer moving line, then shi, then ying, then nearest to shi
			byte fact[] = new byte[2];
			// A moving line wins only when the other candidate is still.
			for (x = 0; x < 2; x++) {
				yPos = x;
				if (F_guali.zg[5 - yTemp[yPos]] > '2')
					fact[x] = 1;
				else
					fact[x] = 0;
			}
			
			if ((int) fact[0] != 0 && fact[1] == 0) {
				yIndex[0] = (byte) (yTemp[0]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			}
			
			if ((int) fact[1] != 0 && fact[0] == 0) {
				yIndex[0] = (byte) (yTemp[1]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			}
			
			if (yTemp[0] == F_gua.gua[0].shi) {
				yIndex[0] = (byte) (yTemp[0]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			}

			if (yTemp[1] == F_gua.gua[0].shi) {
				yIndex[0] = (byte) (yTemp[1]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			}

			if (yTemp[0] == F_gua.gua[0].ying) {
				yIndex[0] = (byte) (yTemp[0]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			}

			if (yTemp[1] == F_gua.gua[0].ying) {
				yIndex[0] = (byte) (yTemp[1]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			}

			// A tie in distance to shi goes to the first candidate.
			i = Math.abs(yTemp[0] - F_gua.gua[0].shi);
			x = Math.abs(yTemp[1] - F_gua.gua[0].shi);
			if (i <= x) {
				yIndex[0] = (byte) (yTemp[0]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			} else {
				yIndex[0] = (byte) (yTemp[1]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			}
		} else
		{
			yCount[0] = 1;

			if (yName == 5)
				yIndex[0] = F_gua.gua[0].shi;
			else if (yName == 6)
				yIndex[0] = F_gua.gua[0].ying;
			else
				yIndex[0] = (byte) (yName - 7);

			yZhi[0] = F_gua.zYao[0][yIndex[0]];
			return;
		}
	}

	/**
	 * Finds the used line, then the five elements starting from its branch, both absolute and
	 * relative to the main hexagram.
	 */
	private void GetWuShen() {
		byte[] shen = { 4, 3, 2, 1 };
		byte[] yong = new byte[1];
		byte[] yFlag = new byte[1];
		byte[] byt = new byte[1];
		int i;

		SearchYong(F_guali.yong, yong, yFlag, byt);
		F_gua.yong = yong[0];
		F_gua.yFlag = yFlag[0];
		F_gua.yZhi = byt[0];

		F_gua.wuShen[0][0] = (byte) (DiZhiwx[byt[0]] / 2);
		i = (int) (F_gua.wuShen[0][0]);
		// Adding 10 keeps the difference non-negative before % 5.
		i = i - F_gua.gua[0].wXing + 10;
		i = i % 5;
		F_gua.wuShen[1][0] = (byte) (i);

		for (i = 0; i < 4; i++) {
			// Example: element 2 gives the other four as 1, 0, 4, 3.
			F_gua.wuShen[0][i + 1] = (byte) ((F_gua.wuShen[0][0] + shen[i]) % 5);
			F_gua.wuShen[1][i + 1] = (byte) ((F_gua.wuShen[1][0] + shen[i]) % 5);
		}
	}
	
}
