package My.MelteNex.LiuYaoYi;

public class CLiuYaoEx {
	TGuaInfo F_gua;

	// 婚姻运
	public String P_HunYun() {
		String strInfo = String.format("%s预测：（男看妻财，女看官鬼，配合世应）\n\n", Global.Fenlei[7]);

		String result = "";
		// 测婚姻之事
		int n1 = Yao_Yao(F_gua.shi.zhi, F_gua.ying.zhi);
		if (n1 == 2 || n1 == 3 || n1 == 5) {
			result += "★世应相生合，婚姻易成而吉利。\n";
		}

		// 夫妻恩爱。
		n1 = Yao_Yao(F_gua.shi.zhi, F_gua.liuQin[3].zhi);
		if ((F_gua.zYao[1][F_gua.shi.index] == 3 || (F_gua.liuQin[3].count > 0
				&& n1 == 2))
				&& F_gua.liuQin[3].state < 2) {
			result += "★官鬼持世、合世且旺相，婚美而白头到老。\n";
		}

		// 财爻旺动生合世爻，且化吉
		n1 = Yao_Yao(F_gua.shi.zhi, F_gua.liuQin[2].zhi);
		int n2 = F_gua.liuQin[2].huaChu;
		// Only huaChu values 0, 4, 6 and 10 count as changing for the better here.
		if (F_gua.liuQin[2].count > 0 && (n1 == 2 || n1 == 3)
				&& F_gua.liuQin[2].yao > 2 && F_gua.liuQin[2].state < 2
				&& (n2 == 0 || n2 == 4 || n2 == 6 || n2 == 10)) {
			result += "★财爻旺动生合世爻，且化吉，夫妻恩爱定白头。\n";
		}

		// 六合卦、六冲卦
		n1 = Yao_Yao(F_gua.zYao[0][0], F_gua.zYao[0][3]);
		n2 = Yao_Yao(F_gua.zYao[0][1], F_gua.zYao[0][4]);
		int n3 = Yao_Yao(F_gua.zYao[0][2], F_gua.zYao[0][5]);
		if (n1 == 2 && n2 == 2 && n3 == 2) {
			result += "★测婚之事，卦逢六合，为大吉之象。\n";
		}

		if (n1 == 1 && n2 == 1 && n3 == 1) {
			result += "★测婚忌逢六冲，冲之婚姻难成。\n";
		}

		// 财官二爻都生旺
		if (F_gua.liuQin[2].score >= 2 && F_gua.liuQin[3].score == 2) {
			result += "★财官二爻都生旺，对象身体健康。\n";
		}

		// 世应相生，自己求对方。
		n1 = (F_gua.shi.wuXing - F_gua.ying.wuXing + 10) % 5;
		if (n1 == 4) {
			result += "★世生应，自己求对方。\n";
		}
		if (n1 == 1) {
			result += "★应生世，对方求自己。\n";
		}

		// 世空自己不实，应虚对方不实。
		if ((F_gua.shi.zhi == F_gua.riKong[0] || F_gua.shi.zhi == F_gua.riKong[1])
				&& F_gua.shi.yao <= 2) {
			result += "★世空自己不实。\n";
		}
		if ((F_gua.ying.zhi == F_gua.riKong[0] || F_gua.ying.zhi == F_gua.riKong[1])
				&& F_gua.ying.yao <= 2)
			result += "★应空对方不实。\n";

		// 卦无父母爻
		if (F_gua.liuQin[4].count == 0) {
			result += "★父母为文书，为主婚之人，卦无父母，定无头绪。\n";
		}

		// 日辰合父母爻或临父母爻
		n1 = Yao_Yao(F_gua.Gz[2] % 12, F_gua.liuQin[4].zhi);
		if (F_gua.liuQin[4].count > 0
				&& (n1 == 2 || F_gua.liuQin[4].zhi == F_gua.Gz[2] % 12)) {
			result += "★日辰与父母爻合，或日辰临父母爻，婚期已定。\n";
		}

		// 测婚应爻静，多宜应。
		if (F_gua.ying.yao <= 2) {
			result += "★测婚应爻宜安静，必定应诺。\n";
		}

		// 世应比和，官鬼妻财同为一宫。
		if (F_gua.liuQin[3].index < 3) {
			n1 = 1;
		} else {
			n1 = 0;
		}
		if (F_gua.liuQin[2].index < 3) {
			n2 = 1;
		} else {
			n2 = 0;
		}
		if (F_gua.shi.zhi == F_gua.ying.zhi && n1 == n2
				&& F_gua.liuQin[3].count > 0 && F_gua.liuQin[2].count > 0) {
			result += "★世应比和，官鬼妻财又同为一宫，亲上加亲。\n";
		}

		// 世应比和，得日辰合世，得媒人之力。
		n1 = Yao_Yao(F_gua.Gz[2] % 12, F_gua.shi.zhi);
		if (F_gua.shi.zhi == F_gua.ying.zhi && n1 == 2) {
			result += "★世应比和，得日辰合世，得媒人之力。\n";
		}

		// 纯阳卦或纯阴卦，婚姻不顺。
		n2 = 0;
		for (n1 = 0; n1 < 6; n1++) {
			// '1' and '3' add one and every other character subtracts one. Only six of a kind
			// reach +6 or -6.
			if (F_gua.gua[0].yao[n1] == '1' || F_gua.gua[0].yao[n1] == '3') {
				n2++;
			} else {
				n2--;
			}
		}

		if (n2 == 6 || n2 == -6) {
			result += "★卦遇纯阳纯阴，婚姻不顺。\n";
		}

		// 风天小畜，夫妻难白头。
		if (F_gua.gua[0].index == 4 && F_gua.gua[0].gIndex == 2) {
			result += "★卦遇《风天小畜》，夫妻难白头。\n";
		}

		// 财官休囚空破。
		n1 = F_gua.liuQin[3].zhi;
		n2 = F_gua.liuQin[2].zhi;
		if (F_gua.liuQin[3].state >= 2
				&& F_gua.liuQin[2].state >= 2
				&& (n1 == F_gua.riKong[0] || n1 == F_gua.riKong[1]
						|| n2 == F_gua.riKong[0] || n2 == F_gua.riKong[1])) {
			result += "★财官休囚空破，破散之婚。\n";
		}

		// 世应俱空，不仅徒劳费力，成而终悔。
		n1 = F_gua.shi.zhi;
		n2 = F_gua.ying.zhi;
		if ((n1 == F_gua.riKong[0] || n1 == F_gua.riKong[1])
				&& F_gua.shi.yao <= 2
				&& (n2 == F_gua.riKong[0] || n2 == F_gua.riKong[1])
				&& F_gua.ying.yao <= 2) {
			result += "★世应俱空，不仅徒劳费力，成而终悔。\n";
		}

		if (F_gua.liuQin[0].yao > 2 && F_gua.liuQin[0].count > 0
				&& F_gua.liuShen[F_gua.liuQin[0].index] == 0) {
			result += "★兄弟临玄武发动，防诈骗。\n";
		}

		// 世应相冲，夫妻反目。
		if ((F_gua.shi.zhi - F_gua.ying.zhi + 12) % 12 == 6) {
			result += "★世应相冲，夫妻反目。\n";
		}

		// 官鬼发动化官鬼，或兄弟发动化兄弟。
		n1 = F_gua.liuQin[3].index;
		n2 = F_gua.liuQin[0].index;
		if ((F_gua.liuQin[3].count > 0 && F_gua.liuQin[3].yao > 2 && F_gua.bYao[1][n1] == 3)
				|| (F_gua.liuQin[0].count > 0
						&& F_gua.liuQin[0].yao > 2 && F_gua.bYao[1][n2] == 0)) {
			result += "★鬼化鬼或兄化兄发动，婚事反复，阻隔难成。\n";
		}

		// 卦无动爻，家和睦。
		if (F_gua.dongCount == 0)
			result += "★六爻安静家和睦。\n";

		// 各动爻所临六亲
		for (n1 = 0; n1 < 6; n1++) {

			// This loop reads gua[0].yao from the top (5 - n1) but zYao[1] from the bottom (n1).
			// Both indexings must be reversed together. Only characters above '2' count as moving
			// lines. A zYao[1] value of 1 matches no case and adds no text.
			if (F_gua.gua[0].yao[5 - n1] > '2') {
				switch (F_gua.zYao[1][n1]) {
				case 0:
					result += "★兄动夫妻不和。\n";
					break;
				case 2:
					result += "★财动公婆不和。\n";
					break;
				case 3:
					result += "★鬼动妯娌不和。\n";
					break;
				case 4:
					result += "★父动子侄不和。\n";
					break;
				}
			}
		}

		// 六冲卦变六合卦。
		n1 = Yao_Yao(F_gua.zYao[0][0], F_gua.zYao[0][3]);
		n2 = Yao_Yao(F_gua.zYao[0][1], F_gua.zYao[0][4]);
		n3 = Yao_Yao(F_gua.zYao[0][2], F_gua.zYao[0][5]);

		if (n1 == 1 && n2 == 1 && n3 == 1 && F_gua.dongCount > 0) {
			// 变卦是否六合
			n1 = Yao_Yao(F_gua.bYao[0][0], F_gua.bYao[0][3]);
			n2 = Yao_Yao(F_gua.bYao[0][1], F_gua.bYao[0][4]);
			n3 = Yao_Yao(F_gua.bYao[0][2], F_gua.bYao[0][5]);
			if (n1 == 2 && n2 == 2 && n3 == 2) {
				result += "★卦逢六冲变六合，散而和，离而复。\n";
			}
		}

		// 官爻、财爻各两现
		if (F_gua.liuQin[3].count == 2 && F_gua.liuQin[2].count == 2) {
			result += "★官爻两重，财爻两逢，再娶再嫁之象，或者各有所欢。\n";
		}

		// 世爻化冲或化退。
		if ((F_gua.shi.zhi - F_gua.bYao[0][F_gua.shi.index] + 12) % 12 == 6
				|| F_gua.shi.huaChu == 20) {
			result += "★世爻化退或化冲，婚后夫妻有二心。\n";
		}

		result += "===============男测女==========\n";

		// These one-element arrays act as out parameters filled by SearchYong and YaoState.
		byte[] AyIndex = new byte[1];
		byte[] AyZhi = new byte[1];
		byte[] AyCount = new byte[1];
		byte[] Ayhua = new byte[1];
		int[] AyScore = new int[1];
		StringBuffer strBuf = new StringBuffer();

		SearchYong((byte) 2, AyIndex, AyCount, AyZhi);

		byte yIndex = AyIndex[0];
		byte yCount = AyCount[0];
		byte yZhi = AyZhi[0];

		YaoState("妻财", yIndex, yZhi, AyScore, Ayhua, strBuf);

		int yScore = AyScore[0];
		byte yHua = Ayhua[0];

		String info = strBuf.toString().trim();

		// A count of 0 means the line is taken as hidden (伏神). The index is 0-based, so one is
		// added for display.
		if (yCount == 0) {
			result += String.format("可看伏神 %d爻妻财", yIndex + 1);
		} else {
			result += String.format("★ %d爻妻财", yIndex + 1);
		}
		result += info;
		// There is no default case, so a score outside 0..2 adds no text.
		switch (yScore) {
		case 0:
			result += "财爻偏弱，主妻貌不佳，或身体、能力弱。\n";
			break;
		case 1:
			result += "财爻平和，主妻一般。\n";
			break;
		case 2:
			result += "财爻偏强，主妻貌美，或聪明能干。\n";
		}

		if (F_gua.liuQin[2].state < 2) {
			switch (F_gua.liuQin[2].wuXing) {
			case 0:
				result += "★男才女貌看用神，水为用神，性情聪慧且多巧。\n";
				break;
			case 1:
				result += "★男才女貌看用神，木为用神，身高秀丽。\n";
				break;
			case 2:
				result += "★男才女貌看用神，火为用神，旺而红润，但发少面黄赤。\n";
				break;
			case 3:
				result += "★男才女貌看用神，土为用神，多为敦厚，肥而不高。\n";
				break;
			case 4:
				result += "★男才女貌看用神，金为用神，必然是男清女秀好仪容。\n";
				break;
			}
		}

		// 财爻不空且旺相
		n1 = F_gua.liuQin[2].zhi;
		if (n1 != F_gua.riKong[0] && n1 != F_gua.riKong[1]
				&& F_gua.liuQin[2].state < 2 && F_gua.liuQin[2].score >= 1) {
			result += "★财爻不空，且旺相，吉利。\n";
		}

		// 财爻衰弱，临凶神。
		n1 = F_gua.liuShen[F_gua.liuQin[2].index];
		if (F_gua.liuQin[2].state >= 2 && F_gua.liuQin[2].score == 0
				&& (n1 == 3 || n1 == 4 || n1 == 5)) {
			result += "★财爻衰弱，临勾陈、螣蛇、白虎，相貌不佳。\n";
		}

		if (F_gua.zYao[1][F_gua.ying.index] == 2 && F_gua.ying.state < 2
				&& F_gua.ying.score == 2) {
			result += "★男遇应爻妻财而临旺地，妻貌美而德重。\n";
		}

		if (F_gua.liuShen[F_gua.liuQin[2].index] == 1 && F_gua.liuQin[2].count > 0) {
			result += "★财临青龙，女方陪嫁必多。\n";
		}

		// 财化进神
		if (F_gua.liuQin[2].count > 0 && F_gua.liuQin[2].huaChu == 10) {
			result += "★财化进神，嫁资多。\n";
		}

		if (F_gua.liuQin[2].count > 0 && (F_gua.bYao[1][F_gua.liuQin[2].index] == 1)) {
			result += "★财化子孙，定带儿女来。\n";
		}

		if (F_gua.liuQin[2].state >= 2 && F_gua.ying.state >= 2) {
			result += "★财爻、应爻休囚，贫家之女。\n";
		}

		if (F_gua.liuQin[2].state < 2 && F_gua.ying.state < 2) {
			result += "★财爻、应爻旺相，富家贤良发福之女。\n";
		}

		// 应临官鬼，嫁资不多。
		if (F_gua.zYao[1][F_gua.ying.index] == 3) {
			result += "★应临官鬼，女方嫁资不多。\n";
		}

		// 天风姤，夫妻难白头。
		if (F_gua.gua[0].index == 0 && F_gua.gua[0].gIndex == 2) {
			result += "★遇《天风姤》卦，夫妻难白头。\n";
		}

		// 财爻生合世爻且化进神。
		n1 = Yao_Yao(F_gua.liuQin[2].zhi, F_gua.shi.zhi);
		if (F_gua.liuQin[2].count > 0 && (n1 == 2 || n1 == 3)
				&& F_gua.liuQin[2].huaChu == 10) {
			result += "★财爻生合世爻，化进神，忠心实意。\n";
		}

		// 卦中两财。
		if (F_gua.liuQin[2].count == 2) {
			result += "★卦中两财，是多婚之象。\n";
		}

		// 财爻持世，妻夺夫权。
		if (F_gua.zYao[1][F_gua.shi.index] == 2) {
			result += "★财爻持世，妻夺夫权。\n";
		}

		// 兄爻持世，又临白虎发动，对妻极为不利。
		if ((F_gua.zYao[1][n1 = F_gua.shi.index] == 0) && (F_gua.shi.yao > 2)
				&& (F_gua.liuShen[n1] == 5)) {
			result += "★兄弟爻持世，又临白虎发动，对妻极为不利。\n";
		}

		// 世阳应阴，阴阳得位。
		if ((F_gua.shi.yao % 2 == 1) && (F_gua.ying.yao % 2 == 0)) {
			result += "★男测女，世宜阳，应宜阴，此为阴阳得位，夫妻之道。\n";
		}

		result += "===============女测男==========\n";

		SearchYong((byte) 3, AyIndex, AyCount, AyZhi);

		yIndex = AyIndex[0];
		yCount = AyCount[0];
		yZhi = AyZhi[0];

		YaoState("官鬼", yIndex, yZhi, AyScore, Ayhua, strBuf);

		yScore = AyScore[0];
		byte yHua2 = Ayhua[0];

		info = strBuf.toString().trim();

		if (yCount == 0) {
			result += String.format("可看伏神 %d爻官鬼", yIndex + 1);
		} else {
			result += String.format("★ %d爻官鬼", yIndex + 1);
		}

		result += info;

		switch (yScore) {
		case 0:
			result += "官爻偏弱，主夫貌不佳，或身体、能力弱。\n";
			break;
		case 1:
			result += "官爻平和，主夫一般。\n";
			break;
		case 2:
			result += "官爻偏强，主夫英俊，或聪明能干。\n";
			break;
		}

		if (F_gua.liuQin[3].state < 2) {
			switch (F_gua.liuQin[3].wuXing) {
			case 0:
				result += "★男才女貌看用神，水为用神，精明能干。\n";
				break;
			case 1:
				result += "★男才女貌看用神，木为用神，身高健壮。\n";
				break;
			case 2:
				result += "★男才女貌看用神，火为用神，旺而红润，但发少面黄赤。\n";
				break;
			case 3:
				result += "★男才女貌看用神，土为用神，多为敦厚，肥而不高。\n";
				break;
			case 4:
				result += "★男才女貌看用神，金为用神，必然是男清女秀好仪容。\n";
				break;
			}
		}

		// 官爻不空且旺相
		n1 = F_gua.liuQin[3].zhi;
		if (n1 != F_gua.riKong[0] && n1 != F_gua.riKong[1]
				&& F_gua.liuQin[3].state < 2 && (F_gua.liuQin[3].score >= 1)) {
			result += "★官爻不空，且旺相，吉利。\n";
		}

		// 官爻衰弱，临凶神。
		n1 = F_gua.liuShen[F_gua.liuQin[3].index];
		if (F_gua.liuQin[3].state >= 2 && F_gua.liuQin[3].score == 0
				&& (n1 == 3 || n1 == 4 || n1 == 5)) {
			result += "★官爻衰弱，临勾陈、螣蛇、白虎，相貌不佳。\n";
		}

		// 官临青龙，男必贵
		if (F_gua.liuShen[F_gua.liuQin[3].index] == 1 && F_gua.liuQin[3].count > 0) {
			result += "★官爻遇龙，男必贵。\n";
		}

		if (F_gua.liuQin[3].state < 2 && F_gua.ying.state < 2) {
			result += "★官爻、应爻旺相，男方富有。\n";
		}

		if (F_gua.liuQin[3].state >= 2 && F_gua.ying.state >= 2) {
			result += "★官爻、应爻休囚，男方贫穷。\n";
		}

		// 兄弟持世，世临螣蛇
		if (F_gua.liuShen[F_gua.shi.index] == 4
				&& F_gua.zYao[1][F_gua.shi.index] == 0) {
			result += "★世临兄蛇，男家吝啬，礼不多。\n";
		}

		// 卦中两官。
		if (F_gua.liuQin[3].count == 2) {
			result += "★卦中两官，多婚之象。\n";
		}

		// 官爻持世，妻夺夫权。
		if (F_gua.zYao[1][F_gua.shi.index] == 3) {
			result += "★官爻持世，妻夺夫权。\n";
		}

		// 子孙持世，夫伤。
		if (F_gua.zYao[1][F_gua.shi.index] == 1) {
			result += "★女忌子孙持世，主伤夫。\n";
		}

		// 世阴应阳，阴阳得位。
		if ((F_gua.shi.yao % 2 == 0) && (F_gua.ying.yao % 2 == 1)) {
			result += "★女测男，世宜阴，应宜阳，此为阴阳得位，夫妻之道。\n";
		}

		return strInfo + result;

	}

}
