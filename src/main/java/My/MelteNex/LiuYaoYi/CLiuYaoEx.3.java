package My.MelteNex.LiuYaoYi;

/**
 * Analyses yao states against F_gua, which must be set before any method here is called.
 */
public class CLiuYaoEx {

	/**
	 * Indexed by the wang_shuai result, so the order must stay in step with score, where only the
	 * first two entries earn a point.
	 */
	private static final String Wang[] = {
		"旺",
		"相",
		"休",
		"囚",
		"死"
	};
	// 地支五行对应
	private static final byte[] DiZhiwx;
	TGuaInfo F_gua;

	/**
	 * 分析一爻在这个局中的旺衰、冲合、空亡等状态
	 * @param yName 爻名
	 * @param yWei 爻位
	 * @param yZhi 地支
	 * @param yScore 旺衰得分
	 * @param yHua 化情
	 * @param yStr 输出的描述
	 */
	private void YaoState(String yName, int yWei, int yZhi, int[] yScore, byte[] yHua, StringBuffer yStr) {
		byte[] wang_shuai = {0, 1, 4, 3, 2}; // 旺相休囚死对应的五行顺序
		byte[] score = {1, 1, 0, 0, 0};
		byte[] bie_jiang = { 9, 0, 3, 9, 6 };
		byte[] liuhe = { 1, 2, 3, 0, 4, 11, 5, 10, 6, 9, 7, 8 };
		byte[] liuhai = { 1, 8, 2, 7, 3, 6, 4, 5, 9, 0, 10, 11};
		byte[] liuchong = { 3, 2, 1, 0, 11, 10, 9, 8, 7, 6, 5, 4};
		short bie;
		String struts[] = {
			"世爻",
			"月令",
			"日辰"
		};
		short [] res = new short[3]; //爻、月令、日辰的地支
		short[] res2 = new short[3]; //冲合害
		short temp_buffer;
		short sheng_ke;
		String qin_qi = null;
		yScore[0] = 0;
		struts[0] = yName;
		yStr.setLength(0);
		yStr.append(Global.Dizhi[yZhi]).append(Global.WuxingJ[DiZhiwx[yZhi] / 2]);
		res[0] = (short)yZhi;
		res[1] = (short)(F_gua.Gz[1] % 12);
		res[2] = (short)(F_gua.Gz[2] % 12);
		// Each element index is 0..4, so the difference is -4..4 and adding 5 once brings it into
		// 0..4.
		temp_buffer = (short) ((DiZhiwx[yZhi] / 2) - (DiZhiwx[F_gua.Gz[1] % 12] / 2));
		if (temp_buffer < 0) {
			temp_buffer += 5;
		}
		temp_buffer = wang_shuai[temp_buffer];
		yStr.append(Wang[temp_buffer]).append("于月令,");
		yScore[0] += score[temp_buffer];
		
		temp_buffer = (short) (DiZhiwx[yZhi] / 2); //星五行
		bie = (short) (F_gua.Gz[2] % 12);
		// bie_jiang gives a per-element offset; the result, wrapped to 0..11, indexes G12.
		bie -= bie_jiang[temp_buffer];
		if (bie < 0) {
			bie += 12;
		}
		yStr.append(Global.G12[bie]).append("于日辰");
		// Positions 0 to 4 and 8 each add one point, so yScore[0] ends in 0..2.
		if (bie == 8 || bie < 5) {
			yScore[0]++;
		}
		// The element of F_gua.bYao[0][yWei] minus this yao's element, wrapped to 0..4, so the
		// default case never runs.
		sheng_ke = (short) ((short) (DiZhiwx[F_gua.bYao[0][yWei]] / 2) - temp_buffer);
		if (sheng_ke < 0) {
			sheng_ke += 5;
		}
		// With no dongCount, yHua[0] keeps whatever value the caller passed in.
		if (F_gua.dongCount > 0) {
			switch (sheng_ke) {
				case 0:
					if (F_gua.bYao[0][yWei] == yZhi) {
						qin_qi = "比和";
						yHua[0] = 0;
					} else if (((temp_buffer != 3) && ((F_gua.bYao[0][yWei] - yZhi) == 1))
						|| ((temp_buffer == 3) && ((F_gua.bYao[0][yWei] - yZhi) == 3))
						|| ((F_gua.bYao[0][yWei] - yZhi) == -9)) {
						qin_qi = "进神";
						yHua[0] = 10;
					} else {
						qin_qi = "退神";
						yHua[0] = 20;
					}
					break;
				case 1: {
					qin_qi = "泄气";
					yHua[0] = 1;
				}
				break;
				case 2: {
					qin_qi = "耗气";
					yHua[0] = 2;
				}
				break;
				case 3: {
					qin_qi = "回头克";
					yHua[0] = 3;
				}

				break;
				case 4: {
					qin_qi = "回头生";
					yHua[0] = 4;
				}
				break;
				default: {
				}
				break;
			}
			yStr.append(",化").append(qin_qi).append(",");
			// The 冲, 合 and 墓 checks run after the switch and overwrite yHua[0], so the last one
			// that matches wins.
			temp_buffer = (short) Math.abs(F_gua.bYao[0][yWei] - yZhi);
			if (temp_buffer == 6) { //冲
				yStr.append("化六冲,");
				yHua[0] = 5;
			}
			if (F_gua.bYao[0][yWei] == liuchong[yZhi]) { //六合
				yStr.append("化六合,");
				yHua[0] = 6;
			}
			temp_buffer = (short) (DiZhiwx[yZhi] / 2);
			bie = F_gua.bYao[0][yWei];
			bie -= bie_jiang[temp_buffer];
			if (bie < 0) {
				bie += 12;
			}
			if (bie == 8) { //入墓
				yStr.append("化入墓,");
				yHua[0] = 7;
			}
		} else {
			yStr.append(",");
		}
		// Gz[2] - 1 is wrapped into 0..59. For example, Gz[2] = 1 gives decade 0 and branches 11
		// and 0, while Gz[2] = 0 gives 59, decade 5, and branches 1 and 2.
		temp_buffer = (short) (F_gua.Gz[2] - 1);
		if (temp_buffer < 0) {
			temp_buffer += 60;
		}
		bie = (short) (11 - (temp_buffer / 10 * 2)); //空亡地支索引号
		if ((yZhi == bie) || (yZhi == ((bie + 1) % 12))) { //空亡
			yStr.append("逢空亡,");
		}
		qin_qi = "";
		temp_buffer = res[0];
		// The opposite branch is six steps away. In liuhe and liuhai, pairs sit at even and odd
		// slots, so the partner is at i + 1 or i - 1.
		res2[0] = (short) ((temp_buffer + 6) % 12);
		for (short i = 0; i < 12; i++) {
			if (liuhe[i] == temp_buffer) {
				if ((i % 2) == 0) {
					res2[1] = liuhe[i + 1];
				} else {
					res2[1] = liuhe[i - 1];
				}
			}
			if (liuhai[i] == temp_buffer) {
				if ((i % 2) == 0) {
					res2[2] = liuhai[i + 1];
				} else {
					res2[2] = liuhai[i - 1];
				}
			}
		}
		// i = 1 is the month branch and i = 2 the day branch. Self-punishment is tested first, and
		// 无礼之刑 only when nothing earlier matched.
		for (short i = 1; i <= 2; i++) {
			bie = res[i];
			if ((bie == temp_buffer)
				&& ((temp_buffer == 5) || (temp_buffer == 7)
				|| (temp_buffer == 10) || (temp_buffer == 0))) {
				qin_qi += String.format("%s%s%s与%s自刑,", Global.Dizhi[temp_buffer], Global.Dizhi[bie], struts[0], struts[i]);
			} else if (bie == res2[0]) {
				qin_qi += String.format("%s%s%s与%s相冲,", Global.Dizhi[temp_buffer], Global.Dizhi[bie], struts[0], struts[i]);
			} else if (bie == res2[1]) {
				qin_qi += String.format("%s%s%s与%s六合,", Global.Dizhi[temp_buffer], Global.Dizhi[bie], struts[0], struts[i]);
			} else if (bie == res2[2]) {
				qin_qi += String.format("%s%s%s与%s相害,", Global.Dizhi[temp_buffer], Global.Dizhi[bie], struts[0], struts[i]);
			} else {
				if (((temp_buffer == 1) && (bie == 4)) || ((temp_buffer == 4) && (bie == 1))) {
					qin_qi += String.format("%s%s%s与%s无礼之刑,", Global.Dizhi[temp_buffer], Global.Dizhi[bie], struts[0], struts[i]);
				}
			}
		}
		// 0 becomes 12 so it cannot zero the product. Product and sum together pick out a set of
		// three regardless of order, for example 3*7*11 = 231 and 3+7+11 = 21. % 12 restores the
		// index for display.
		res[0] = res[0] == 0 ? 12 : res[0];
		res[1] = res[1] == 0 ? 12 : res[1];
		res[2] = res[2] == 0 ? 12 : res[2];
		res2[0] = (short) (res[0] * res[1] * res[2]);
		res2[1] = (short) (res[0] + res[1] + res[2]);
		if ((res2[0] == 231) && (res2[1] == 21)) {
			qin_qi += String.format("%s%s%s%s与%s与%s三合火局，", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				struts[0], struts[1], struts[2]);
		} else if ((res2[0] == 384) && (res2[1] == 24)) {
			qin_qi += String.format("%s%s%s%s与%s与%s三合木局,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				struts[0], struts[1], struts[2]);
		} else if ((res2[0] == 120) && (res2[1] == 18)) {
			qin_qi += String.format("%s%s%s%s与%s与%s三合金局,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				struts[0], struts[1], struts[2]);
		} else if ((res2[0] == 45) && (res2[1] == 15)) {
			qin_qi += String.format("%s%s%s%s与%s与%s三合水局,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				struts[0], struts[1], struts[2]);
		} else if ((res2[0] == 24) && (res2[1] == 15)) {
			qin_qi += String.format("%s%s%s%s与%s与%s三会北方水,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				struts[0], struts[1], struts[2]);
		} else if ((res2[0] == 60) && (res2[1] == 12)) {
			qin_qi += String.format("%s%s%s%s与%s与%s三会东方木,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				struts[0], struts[1], struts[2]);
		} else if ((res2[0] == 336) && (res2[1] == 21)) {
			qin_qi += String.format("%s%s%s%s与%s与%s三会南方火,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				struts[0], struts[1], struts[2]);
		} else if ((res2[0] == 990) && (res2[1] == 30)) {
			qin_qi += String.format("%s%s%s%s与%s与%s三会西方金,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				struts[0], struts[1], struts[2]);
		} else if ((res2[0] == 176) && (res2[1] == 21)) {
			qin_qi += String.format("%s%s%s%s与%s与%s恃势之刑,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				struts[0], struts[1], struts[2]);
		} else if ((res2[0] == 162) && (res2[1] == 18)) {
			qin_qi += String.format("%s%s%s%s与%s与%s无恩之刑,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				struts[0], struts[1], struts[2]);
		}
		yStr.append(qin_qi);
		
		temp_buffer = (short) yStr.length();
		// yStr always holds the branch text by now, so length - 1 is at least 0.
		if (",".equals(yStr.substring(temp_buffer - 1, temp_buffer))) {
			yStr.delete(temp_buffer - 1, temp_buffer);
			yStr.append("。");
		}
	}

	/**
	 * 分析一爻在这个局中的旺衰、冲合、空亡等状态，精简版
	 * @param yWei 爻位
	 * @param yZhi 地支
	 * @param yScore 旺衰得分
	 * @param yHua 化情
	 */
	private void YaoState(int yWei, int yZhi, int[] yScore, byte[] yHua) {
		byte[] wang_shuai = {0, 1, 4, 3, 2}; // 旺相休囚死对应的五行顺序
		byte[] score = {1, 1, 0, 0, 0};
		byte[] bie_jiang = { 9, 0, 3, 9, 6 };
		byte[] liuchong = { 3, 2, 1, 0, 11, 10, 9, 8, 7, 6, 5, 4};
		short bie;
		short temp_buffer;
		short sheng_ke;
		
		yScore[0] = 0; //临时旺衰得分

		temp_buffer = (short) ((DiZhiwx[yZhi] / 2) - (DiZhiwx[F_gua.Gz[1] % 12] / 2));
		if (temp_buffer < 0) {
			temp_buffer += 5;
		}
		temp_buffer = wang_shuai[temp_buffer];
		yScore[0] += score[temp_buffer];
		
		temp_buffer = (short) (DiZhiwx[yZhi] / 2); //星五行
		bie = (short) (F_gua.Gz[2] % 12);
		bie -= bie_jiang[temp_buffer];
		if (bie < 0) {
			bie += 12;
		}
		if (bie == 8 || bie < 5) {
			yScore[0]++;
		}
		sheng_ke = (short) ((DiZhiwx[F_gua.bYao[0][yWei]] / 2) - temp_buffer);
		if (sheng_ke < 0) {
			sheng_ke += 5;
		}
		switch (sheng_ke) {
			case 0:
				if (F_gua.bYao[0][yWei] == yZhi) {
					yHua[0] = 0;
				} else {
					if (((temp_buffer != 3) && ((F_gua.bYao[0][yWei] - yZhi) == 1))
							|| ((temp_buffer == 3) && ((F_gua.bYao[0][yWei] - yZhi) == 3))
							|| ((F_gua.bYao[0][yWei] - yZhi) == -9)) {
						yHua[0] = 10;
					} else {
						yHua[0] = 20;
					}
				}
				break;
			case 1: {
				yHua[0] = 1;
			}
			break;
			case 2: {
				yHua[0] = 2;
			}
			break;
			case 3: {
				yHua[0] = 3;
			}
			break;
			case 4: {
				yHua[0] = 4;
			}
			break;
			default: {
			}
			break;
		}
		temp_buffer = (short) Math.abs(F_gua.bYao[0][yWei] - yZhi);
		if (temp_buffer == 6) { //冲
			yHua[0] = 5;
		}
		if (F_gua.bYao[0][yWei] == liuchong[yZhi]) { //六合
			yHua[0] = 6;
		}
		temp_buffer = (short) (DiZhiwx[yZhi] / 2);
		bie = F_gua.bYao[0][yWei];
		bie -= bie_jiang[temp_buffer];
		if (bie < 0) {
			bie += 12;
		}
		if (bie == 8) { //入墓
			yHua[0] = 7;
		}
	}
	/**
	 * 判断是否形成合局，比如三合局、三会局
	 * @param t1 地支索引
	 * @param t2 地支索引
	 * @param t3 地支索引
	 * @return 合局类型，不成局时为 -1
	 */
	private int IsYaoHeJu(int t1, int t2, int t3) {
		int res[] = new int[2];
		int iRet = -1;
		res[0] = t1 * t2 * t3;
		res[1] = t1 + t2 + t3;
		if ((res[0] == 231) && (res[1] == 21)) {
			iRet = 2;
		} else if ((res[0] == 384) && (res[1] == 24)) {
			iRet = 1;
		} else if ((res[0] == 120) && (res[1] == 18)) {
			iRet = 4;
		} else if ((res[0] == 45) && (res[1] == 15)) {
			iRet = 0;
		} else if ((res[0] == 24) && (res[1] == 15)) {
			//北方水
			iRet = 10;
		} else if ((res[0] == 60) && (res[1] == 12)) {
			//东方木
			iRet = 11;
		} else if ((res[0] == 336) && (res[1] == 21)) {
			//南方火
			iRet = 12;
		} else if ((res[0] == 990) && (res[1] == 30)) {
			//西方金
			iRet = 14;
		} else if ((res[0] == 176) && (res[1] == 21)) {
			iRet = 21;
		} else if ((res[0] == 162) && (res[1] == 18)) {
			iRet = 22;
		}
		return iRet;
	}
	
	/**
	 * 爻对爻的刑冲合
	 * @param yScr
	 * @param yDest
	 * @return 1 相冲，2 六合，其余按五行关系为 3、4、5
	 */
	private int Yao_Yao(int yScr, int yDest){
		int ret = 1;
		int idx;

		byte liuchong[] = { 3, 2, 1, 0, 11, 10, 9, 8, 7, 6, 5, 4};

		if (6 != Math.abs(yScr - yDest)) {
			if (liuchong[yScr] == yDest) { // 六合
				ret = 2;
			} else { // 其它
				idx = (DiZhiwx[yScr] / 2) - (DiZhiwx[yDest] / 2);
				if (idx < 0) {
					idx += 5;
				}
				ret = (0 != idx) && (4 != idx) ? (2 != idx) && (3 != idx) ? 5 : 4 : 3;
			}
		}
		return ret;
	}
}
