package My.MelteNex.LiuYaoYi;

public class CLiuYaoEx {

	public String P_KaoXue() {// 考学
		int mm = 0;
		// One-element arrays act as out-parameters, so SearchYong and YaoState can hand back
		// several values per call.
		byte yYaoIndex[] = new byte[1];
		byte yYaoNo[] = new byte[1];
		byte yYaoCount[] = new byte[1];
		byte yYaoState[] = new byte[1];
		int nStateScore[] = new int[1];
		StringBuffer sRemark = new StringBuffer();

		String s = String.format("%s预测：（关键在于父母、官鬼二爻）\n\n", Global.Fenlei[5]);
		String S = "";
		SearchYong((byte) 4, yYaoIndex, yYaoCount, yYaoNo);
		int I = yYaoIndex[0];
		int J = yYaoCount[0];
		int K = yYaoNo[0];
		YaoState("父母", I, K, nStateScore, yYaoState, sRemark);
		int N = nStateScore[0];
		int S1 = yYaoState[0];
		String S2 = sRemark.toString();
		S2 = S2.trim();
		if (J == 0) {
			S += "◆父母不上卦，学习成绩不太出众，或者考试时发挥不理想。";
			// When the relation is absent from the chart (count 0), the index names the hidden
			// line. I + 1 turns the zero-based index into the line number shown to the user.
			S += String.format("◆可看伏神 %d爻父母，", (I + 1));
		} else {
			S += String.format("◆ %d爻父母，", (I + 1));
		}
		S = S + S2;
		// Only scores 0, 1 and 2 add text. Any other score leaves just the line label and remark.
		switch (N) {
		case 0:
			S = S
					+ "父母爻主学习成绩，今父母爻偏弱，成绩不太好。\n";
			break;
		case 1:
			S = S
					+ "父母爻主学习成绩，今父母爻平和，成绩平时一般。\n";
			break;
		case 2:
			S = S
					+ "父母爻主学习成绩，今父母爻偏强，成绩比较好，有考上的希望。\n";
			break;
		}
		SearchYong((byte) 3, yYaoIndex, yYaoCount, yYaoNo);
		I = yYaoIndex[0];
		J = yYaoCount[0];
		K = yYaoNo[0];
		YaoState("官鬼", I, K, nStateScore, yYaoState, sRemark);
		N = nStateScore[0];
		S1 = yYaoState[0];
		S2 = sRemark.toString();
		S2 = S2.trim();
		if (J == 0) {
			S += "◆官鬼不上卦，难以考上理想学校。";
			S += String.format("◆可看伏神 %d爻官鬼，", (I + 1));
		} else {
			S += String.format("◆ %d爻官鬼，", (I + 1));
		}
		S = S + S2;
		switch (N) {
		case 0:
			S = S + "官鬼爻主功名，今官鬼爻偏弱，成绩就算好，也难有好的学校或专业。\n";
			break;
		case 1:
			S = S
					+ "官鬼爻主功名，今官鬼爻平和，主平时一般。\n";
			break;
		case 2:
			S = S + "官鬼爻主功名，今官鬼爻偏强，成绩就算不太理想，也能考上适合的学校或专业。\n";
			break;
		}
		// five-element index of the official line's earthly branch
		I = DiZhiwx[K] / 2;
		S = S
				+ String.format("◆鬼爻为%s，学习", Global.WuxingJ[I]);
		switch (I) {
		case 0:
			S += "专业是和水有关的，比如：水利、水产、渔业、航海、饮料、游泳、旅馆、自由业、服务业、贸易、新闻业等较具流动变化之行业。"
					+ "\n";
			break;
		case 1:
			S += "专业是和木有关的，比如：园艺、种值、林业、木材、家俱、纺织、纸业、文教、学术、宗教、医疗、公务等。"
					+ "\n";
			break;
		case 2:
			S += "专业是和火有关的，比如：灯饰、炉具、眼镜、电子、爆竹、电焊、煤炭、天然气、美容美发、加工、百货业等。"
					+ "\n";
			break;
		case 3:
			S += "专业是和土有关的，比如：矿产、陶瓷、房地产、水泥、畜牧业、建筑、土产、饲料、仓储、供书等较固定之行业。"
					+ "\n";
			break;
		case 4:
			S += "专业是和金有关的，比如：金属、机械、银行、电器、钟表、刀具、车辆、运输、金融、证券、科技、武术等。"
					+ "\n";
			break;
		}
		// zYao[1] holds the relation code per position. Position 4 is the fifth line.
		if (this.F_gua.zYao[1][4] == 1) {
			S += "◆子孙临岁君（五爻）：必志气远大，文才出众。" + "\n";
		}
		// state below 2 is read as strong, 2 or more as weak, throughout this method.
		if (this.F_gua.liuQin[3].state < 2 && this.F_gua.liuQin[4].state < 2
				&& (this.F_gua.zYao[1][this.F_gua.shi.index] == 3 || this.F_gua.zYao[1][this.F_gua.shi.index] == 4)) {
			S += "◆父母、官鬼旺而持世，利于金榜题名。" + "\n";
		}
		// -1 marks a relation that is present. The test below needs exactly one of the two to be
		// hidden, so mm takes that one's index.
		int F = -1, F2 = -1;
		if (this.F_gua.liuQin[3].count == 0) {
			F = this.F_gua.liuQin[3].index;
		}
		if (this.F_gua.liuQin[4].count == 0) {
			F2 = this.F_gua.liuQin[4].index;
		}
		if (this.F_gua.shi.state < 2
				&& ((F > -1 && F2 == -1) || (F == -1 && F2 > -1))) {
			if (F > -1) {
				mm = F;
			}
			if (F2 > -1) {
				mm = F2;
			}
			// Gz[1] and Gz[2] are reduced modulo 12 to branch numbers. A Yao_Yao result of 1 is
			// treated as a clash here.
			I = Yao_Yao(this.F_gua.Gz[1] % 12, this.F_gua.zYao[0][mm]);
			K = Yao_Yao(this.F_gua.Gz[2] % 12, this.F_gua.zYao[0][mm]);
			if (I == 1 || K == 1) {
				S += "◆世爻旺相，父爻、官爻有一而伏藏不现，得日月冲飞神，定会金榜题名。"
						+ "\n";
			}
		}
		if (this.F_gua.liuQin[3].count > 0
				&& this.F_gua.Gz[0] % 12 == this.F_gua.liuQin[3].zhi
				&& (this.F_gua.liuQin[3].index == this.F_gua.shi.index || this.F_gua.zYao[1][this.F_gua.shi.index] == 4)) {
			S += "◆太岁入官星，生世或持世，定登黄榜。" + "\n";
		}
		if (this.F_gua.liuQin[3].count > 0 && this.F_gua.liuQin[3].state < 2
				&& this.F_gua.liuQin[3].score >= 2 && (this.F_gua.liuQin[3].index == this.F_gua.shi.index || this.F_gua.zYao[1][this.F_gua.shi.index] == 4)) {
			S += "◆官旺生世持世，能助衰父，遂登科之志。" + "\n";
		}
		I = Yao_Yao(this.F_gua.Gz[1] % 12, this.F_gua.shi.zhi);
		K = Yao_Yao(this.F_gua.Gz[2] % 12, this.F_gua.shi.zhi);
		int T1 = Yao_Yao(this.F_gua.ying.zhi, this.F_gua.shi.zhi);
		// A yao value above 2 is treated as a moving line. Results 2 and 3 count as combining or
		// generating.
		if (this.F_gua.ying.yao > 2 && (T1 == 2 || T1 == 3)
				&& (I == 2 || I == 3 || K == 2 || K == 3)) {
			S += "◆应爻动而生合世爻，日月又生世，必得推荐之力。" + "\n";
		}
		F2 = this.F_gua.liuQin[4].index;
		if (this.F_gua.liuQin[4].count > 0 && this.F_gua.liuQin[4].state < 2
				&& this.F_gua.bYao[1][F2] == 3) {
			S += "◆父母旺相，化官鬼回头生，可登科甲。" + "\n";
		}
		mm = 0;
		while ((mm < 6) && (this.F_gua.liuShen[mm] != 1)) {
			mm++;
		}
		// Adding 10 keeps the difference non-negative before % 5, e.g. (0 - 4 + 10) % 5 = 1. A
		// result of 4 is read as generating the self line.
		K = (DiZhiwx[this.F_gua.zYao[0][mm]] / 2 - this.F_gua.shi.wuXing + 10) % 5;
		if (K == 4) {
			// gua[0].yao is indexed in reverse order, so position mm maps to 5 - mm. It is
			// compared as a character.
			if (this.F_gua.gua[0].yao[5 - mm] > '2') {
				S += "◆龙动生世，双喜临门。" + "\n";
			}
		}
		mm = this.F_gua.liuQin[4].zhi;
		if ((mm == this.F_gua.riKong[0] || mm == this.F_gua.riKong[1])
				&& this.F_gua.liuQin[2].count > 0
				&& this.F_gua.liuQin[3].count > 0 && this.F_gua.liuQin[2].yao > 2) {
			S += "◆父爻遇空亡，若财爻动生官，侥幸得名。 " + "\n";
		}
		mm = this.F_gua.liuQin[1].index;
		K = Yao_Yao(this.F_gua.bYao[0][mm], this.F_gua.shi.zhi);
		if (this.F_gua.liuQin[3].count == 0 && this.F_gua.liuQin[1].count > 0
				&& this.F_gua.bYao[1][this.F_gua.liuQin[1].index] == 3 && this.F_gua.liuQin[4].score >= 1 && (K == 2 || K == 3)) {
			S += "◆主卦无官，若子孙爻变出官鬼，生合世爻，父母有气。可登科甲。 " + "\n";
		}
		if (Yao_Yao(this.F_gua.shi.zhi, this.F_gua.ying.zhi) == 2) {
			S += "◆世应相合利登科。" + "\n";
		}
		mm = IsYaoHeJu(this.F_gua.liuQin[3].zhi, this.F_gua.liuQin[4].zhi,
				this.F_gua.shi.zhi);
		// -1 means no combination was found. Results 21 and 22 are skipped as well, so only
		// element indexes go on to the % 5 step.
		if (mm != -1 && mm != 21 && mm != 22) {
			mm = (mm - this.F_gua.gua[0].wXing + 10) % 5;
			if (mm == 3 || mm == 4) {
				S += "◆父母、官鬼、世爻合成官局、父局，金榜连捷。" + "\n";
			}
			K = (DiZhiwx[this.F_gua.Gz[1] % 12] / 2 - this.F_gua.liuQin[3].wuXing + 10) % 5;
			T1 = (DiZhiwx[this.F_gua.Gz[2] % 12] / 2 - this.F_gua.liuQin[3].wuXing + 10) % 5;
			if (mm == 0
					&& (K == 0 || K == 4 || T1 == 0 || T1 == 4)) {
				S += "◆父母、官鬼、世爻合成兄弟局，遇日月生扶官星，定然得意。" + "\n";
			}
		}
		mm = Yao_Yao(this.F_gua.zYao[0][0], this.F_gua.zYao[0][3]);
		F = Yao_Yao(this.F_gua.zYao[0][1], this.F_gua.zYao[0][4]);
		F2 = Yao_Yao(this.F_gua.zYao[0][2], this.F_gua.zYao[0][5]);
		// && binds tighter than ||, so three or more moving lines enter this branch even without a
		// six-clash chart.
		if ((mm == 1) && (F == 1) && (F2 == 1)
				&& this.F_gua.dongCount > 0 || this.F_gua.dongCount >=3) {
			mm = Yao_Yao(this.F_gua.bYao[0][0], this.F_gua.bYao[0][3]);
			F = Yao_Yao(this.F_gua.bYao[0][1], this.F_gua.bYao[0][4]);
			F2 = Yao_Yao(this.F_gua.bYao[0][2], this.F_gua.bYao[0][5]);
			if ((mm == 1) && (F == 1) && (F2 == 1) || this.F_gua.dongCount>=3) {
				if (this.F_gua.shi.state < 2) {
					S += "◆卦逢六冲变六冲，或六爻乱动，世旺考平常。"
							+ "\n";
				} else {
					S += "◆卦逢六冲变六冲，或六爻乱动，世衰定考劣等。"
							+ "\n";
				}
			}
		}
		if (this.F_gua.zYao[1][this.F_gua.shi.index] == 2
				&& this.F_gua.shi.state < 2 && this.F_gua.shi.score >= 2) {
			S += "◆财旺持世，难登科甲。" + "\n";
		}
		if ((this.F_gua.zYao[1][this.F_gua.shi.index] == 1 || this.F_gua.zYao[1][this.F_gua.shi.index] == 2)
				&& this.F_gua.shi.yao > 2) {
			S += "◆子孙或财爻动而持世，白费心机。" + "\n";
		}
		mm = this.F_gua.shi.zhi;
		if (( mm == this.F_gua.riKong[0] ||  mm == this.F_gua.riKong[1] ) && this.F_gua.shi.yao <= 2&& this.F_gua.shi.state >= 2) {
			S += "◆世爻空破，难遂青云之志。" + "\n";
		}
		I = Yao_Yao(this.F_gua.Gz[1] % 12, this.F_gua.shi.zhi);
		K = Yao_Yao(this.F_gua.Gz[2] % 12, this.F_gua.shi.zhi);
		if (this.F_gua.shi.state >= 2 && (I == 1 || K == 1)) {
			S += "◆世爻休囚，被日月冲破，难登科甲。" + "\n";
		}
		I = Yao_Yao(this.F_gua.Gz[1] % 12, this.F_gua.liuQin[4].zhi);
		K = Yao_Yao(this.F_gua.Gz[2] % 12, this.F_gua.liuQin[4].zhi);
		if (this.F_gua.liuQin[4].count > 0 && this.F_gua.liuQin[4].state < 2
				&& (this.F_gua.liuQin[4].huaChu == 3 || I == 1 || K == 1)) {
			S += "◆父母旺相，化回头克或被冲克，中途必因事放弃考试。" + "\n";
		}
		if (this.F_gua.liuQin[1].count > 0 && this.F_gua.liuQin[2].count > 0
				&& this.F_gua.liuQin[2].yao > 2 && this.F_gua.liuQin[1].yao > 2) {
			S += "◆子孙、财爻同时发动，名落孙山。" + "\n";
		}
		if (this.F_gua.dongCount >= 3) {
			S += "◆六爻乱动，空费纸墨。" + "\n";
		}
		if (this.F_gua.shi.huaChu == 20) {
			S += "◆世爻化退，临场三阻必无信心。" + "\n";
		}
		if (this.F_gua.liuQin[4].count > 0
				&& this.F_gua.liuQin[4].huaChu == 20) {
			S += "◆父母化退，学识渐腐。" + "\n";
		}
		if (this.F_gua.liuQin[3].count > 0
				&& this.F_gua.liuQin[3].huaChu == 20) {
			S += "◆官鬼化退，皓首无成。" + "\n";
		}
		if (this.F_gua.liuQin[2].count > 0
				&& this.F_gua.liuShen[this.F_gua.liuQin[2].index] == 5
				&& (this.F_gua.liuQin[2].yao > 2 || this.F_gua.liuQin[2].index == this.F_gua.shi.index)) {
			S += "◆白虎临财爻持世或发动，难登黄甲。" + "\n";
		}
		if (this.F_gua.liuQin[1].count > 0 && this.F_gua.liuQin[1].yao > 2) {
			S += "◆子孙发动，即使技术高也不要去考场。" + "\n";
		}
		mm = this.F_gua.shi.zhi;
		F = this.F_gua.liuQin[3].zhi;
		if (((mm == this.F_gua.riKong[0] || mm == this.F_gua.riKong[1]) && this.F_gua.shi.state >= 2 && this.F_gua.shi.yao <= 2)
				|| ((F == this.F_gua.riKong[0] || F == this.F_gua.riKong[1])
						&& this.F_gua.liuQin[3].state >= 2 && this.F_gua.liuQin[3].yao <= 2)) {
			S += "◆凡世爻与官星有一空破者，考试难有指望。" + "\n";
		}
		// The heading is prepended only at the end, so every check above appends to S alone.
		S = s + S;
		return(S);
	}

	TGuaInfo F_gua;
	private static final byte[] DiZhiwx;
}
