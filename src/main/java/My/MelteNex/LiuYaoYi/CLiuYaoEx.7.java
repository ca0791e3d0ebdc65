package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.widget.ArrayAdapter;

public class CLiuYaoEx {
	private static final byte[] DiZhiwx;
	private static final String[] Guafang;
	private Activity m_activi;
	private ArrayAdapter m_adapter;
	TGuaInfo F_gua;
	public TGlInfo F_guali;

	// 求财运
	public String P_CaiYun() {
		int		index,count,zhi;
		int		t1,t2,t3;
		// These one-element arrays act as out-parameters, filled by YaoState.
		byte	Ayhua[] = new byte[1];
		int		AyScore[] = new int[1];

		StringBuffer	strBuf  = new StringBuffer();
		String strInfo = "";

		strInfo += String.format("%s预测：（察看妻财、子孙，生旺有情就有财，反之无财）\n",Global.Fenlei[0]);

		// These one-element arrays act as out-parameters, filled by SearchYong.
		byte indx[] = new byte[1];
		byte cnt[] = new byte[1];
		byte zZhi[] = new byte[1];

		SearchYong((byte)2,indx,cnt,zZhi);
		index = indx[0];		//爻位
		count = cnt[0];			//爻个数
		zhi = zZhi[0];			//地支

		YaoState("财爻",index,zhi,AyScore,Ayhua,strBuf);
		int score = AyScore[0];	//分值
		int hua = Ayhua[0];		//化爻
		String yaoStr = strBuf.toString().trim();
		String tmp = "";
		// A count of 0 means the wealth line is hidden, and the later checks for hidden lines and
		// moving lines depend on this test.
		if(count == 0) {	// 没有
			tmp += "\n◆用神未上卦，求财较难。";
			tmp += String.format("\n◆可看伏神 %d爻妻财", index + 1);
		} else {	// 有
			tmp += String.format("\n◆ %d爻妻财", index + 1);
		}

		tmp += yaoStr;

		//分析财爻
		switch(score) {
		case 0:
			tmp += "财爻偏弱，钱财少或较难得到。";
			break;
		case 1:
			tmp += "财爻不旺也不弱，钱财一般。";
			break;
		case 2:
			tmp += "财爻偏强，钱财多而称意或财物易得。";
			break;
		}

		if(count == 0) {
			// With no wealth line present, index is the hidden line's position, and the visible
			// branch there is compared with the hidden branch zhi.
			t1 = F_gua.zYao[0][index];
			switch(Yao_Yao(t1,zhi)) {
			case 1:
				tmp += "\n◆飞神和伏神相冲，财爻不能出，求财难。";
				break;
			case 2:
				tmp += "\n◆飞神和伏神相合，财爻不能出，须待冲飞神之日。";
				break;
			case 3:
				tmp += "\n◆飞神生扶伏神，财爻有用，财可谋。";
				break;
			case 4:
				tmp += "\n◆飞神克耗伏神，财爻不能出，求财难。。";
				break;
			case 5:
				tmp += "\n◆飞神对伏神作用力小，伏神若生旺就可用。";
				break;
			}
		}

		if(count > 0) {
			// zg is read in reverse line order (5-index), and a character above '2' counts as a
			// moving line.
			if(F_guali.zg[5-index] > '2') {
				tmp += "\n◆财为动爻，钱财来得迅速。";
			}
		}

		// Day void: t1 is the day index shifted to 0..59, and index 0 wraps to 59. t2 = 11 -
		// (t1/10)*2, so t1 = 0..9 gives void branches 11 and 0, and t1 = 50..59 gives 1 and 2.
		t1 = F_gua.Gz[2]-1;	//日旬空亡
		if(t1 < 0) t1 += 60;
		t2 = 11 - t1/10*2;
		if((zhi == t2) || (zhi == (t2+1)%12)) {
			tmp += "\n◆财爻逢空亡，待冲空或出空之时财可得。";
		}

		// Each five-phase value covers two table codes, so /2 maps them to 0..4 in the case order
		// water, wood, fire, earth, metal.
		switch(DiZhiwx[zhi]/2) {
		case 0:
			tmp += "\n◆财爻属水，钱财多与水利、水产、渔业、茶艺、旅馆、新闻业、贸易业、演艺等较具流动变化之行业有关。";
			break;
		case 1:
			tmp += "\n◆财爻属木，钱财多与木材、家俱、纸业、纺织、图书、木竹手工艺等有关。";
			break;
		case 2:
			tmp += "\n◆财爻属火，钱财多与电器、液化气、美容、化妆品、灯饰、百货业、照明、火药等易燃物有关。";
			break;
		case 3:
			tmp += "\n◆财爻属土，钱财多与矿产、房地产、土产、农畜牧业、建筑等较固定行业有关。";
			break;
		case 4:
			tmp += "\n◆财爻属金，钱财多与金属、机械、家电、钟表、车辆运输、金融、证券、科技等有关。";
			break;
		}
		// Odd branch values are read as yang and even ones as yin.
		if(zhi % 2 == 1) {
			tmp += "\n◆财爻为阳，多为正当行业、幸勤劳动所得之正财。";
		} else {
			tmp += "\n◆财爻为阴，多为投机性、特殊行业之横财。";
		}

		if(index > 2) t1 = 0;
		else t1 = 1;
		int gua = F_gua.gua[0].cGua[t1];

		tmp += String.format("\n◆财爻入%s宫，寻财之地在%s方。",Global.Gx[gua],Guafang[gua]);

		// The adapter is rebuilt on every call and is used only to look up the resource text for
		// the shi line's zYao[1] value.
		m_adapter = ArrayAdapter.createFromResource(m_activi,
                R.array.id7200, android.R.layout.simple_spinner_item);
		t1 = F_gua.zYao[1][F_gua.gua[0].shi];
		tmp += "\n◆"+ m_adapter.getItem(t1);
		strInfo += tmp;
		//求解原神、忌神
		tmp ="";
		// Pass 0 collects lines whose zYao[1] is 1, and pass 1 collects lines whose zYao[1] is 0.
		// The count is used only at 0 or exactly 2, so three or more finds add no summary line.
		for(int j=0; j<2; j++) {
			if(j == 0) {
				tmp +="\n★原神：";
			} else {
				tmp +="\n★忌神：";
			}
			int found = 0;
			for(int i=0; i<6; i++) {
				t1 = F_gua.zYao[1][i];
				if((j == 0)&&(1 == t1)) {
					t1 = F_gua.zYao[0][i];
					tmp += String.format("%d爻子孙",i+1);

					YaoState("子孙",i,t1,AyScore,Ayhua,strBuf);
					t2 = AyScore[0];
					hua = Ayhua[0];
					yaoStr = strBuf.toString().trim();
					tmp += yaoStr;
					found++;

					switch(t2) {
					case 0:
						tmp += "原神偏弱，财源较小，难有大财。";
						break;
					case 1:
						tmp += "原神平和，财源正常。";
						break;
					case 2:
						tmp += "原神偏强，财源大且广，钱财不断。";
						break;
					}
				} else if((1 == j)&&(t1 == 0)) {
					t1 = F_gua.zYao[0][i];
					tmp += String.format("%d爻兄弟",i + 1);

					YaoState("兄弟",i,t1,AyScore,Ayhua,strBuf);
					t2 = AyScore[0];
					hua = Ayhua[0];
					yaoStr = strBuf.toString().trim();
					tmp += yaoStr;
					found++;

					switch(t2) {
					case 0:
						tmp += "忌神偏弱，财爻有用，利于求财。";
						break;
					case 1:
						tmp += "忌神平和，需待机发可求财。";
						break;
					case 2:
						tmp += "忌神偏强，财星被制，求财困难。";
						break;
					}
				}
			}
			if(j == 0) {
				if(found == 0) tmp += "原神子孙未上卦，没有财源或求财不得。";
				else if(2 == found) tmp += "\n◆原神两现，财源多。";
			} else {
				if(found == 0) tmp += "忌神兄弟未上卦，求财阻力小，容易得财。'";
				else if(2 == found) tmp += "\n◆忌神两现，求财阻力多。";
			}
		}
		strInfo += tmp;

		int jR,jY,sR,sY;
		// Both branches are taken with %12 so they compare directly with the zhi values of the
		// lines.
		jR = F_gua.Gz[1] % 12;
		jY = F_gua.Gz[2] % 12;
		//子孙临月建、日辰，动则与财相生相合，财大而求必得
		if(((F_gua.liuQin[1].zhi == jR) || (F_gua.liuQin[1].zhi == jY)) && (F_gua.liuQin[1].yao > 2) && (F_gua.liuQin[2].count > 0)) {
			strInfo += "\n◆子孙临月建、日辰，动来与财相生相合，财大而求必得。";
		}

		//子孙临青龙发动而生财合财，世旺得地，财运亨通金银来。
		t1 = F_gua.liuQin[1].index;
		if((F_gua.liuQin[1].yao > 2) && (F_gua.liuShen[t1] == 1) && (F_gua.liuQin[2].count > 0) && (F_gua.shi.score > 0)) {
			strInfo += "\n◆子孙临青龙发动而生财合财，世旺得地，财运亨通金银来。";
		}

		//财多财旺，世旺能胜财
		if((F_gua.liuQin[2].count >= 2) && (F_gua.liuQin[2].state < 2) && (F_gua.shi.score == 2)) {
			strInfo += "\n◆财多财旺，世在旺地能胜财。";
		}

		t1 = F_gua.liuQin[1].index;
		t2 = F_gua.liuQin[2].index;
		if(((F_gua.liuQin[1].yao > 2) && (F_gua.liuQin[1].count > 0) && (F_gua.bYao[1][t1] == 2)) ||
		   ((F_gua.liuQin[2].yao > 2) && (F_gua.liuQin[2].count > 0) && (F_gua.bYao[1][t2] == 1))) {
			strInfo += "\n◆子孙动而化财，或财动而化子孙，皆主财源丰厚，求易得。";
		}

		//世爻与财爻、子孙是否合局
		t1 = F_gua.shi.zhi;
		sY = F_gua.liuQin[2].zhi;	//财爻
		sR = F_gua.liuQin[1].zhi;	//子孙爻
		int wx = IsYaoHeJu(t1,sY,sR);
		// Results -1, 21 and 22 never add the combination line.
		if((wx != -1) && (wx != 21) && (wx != 22)) {
			// Results of 10 and up are reduced by 10 so they compare on the same 0..4 scale as
			// shi.wuXing.
			if(wx >= 10) wx = wx - 10;
			// The +10 keeps the difference non-negative before %5. A result of 0 or 4 is the only
			// case that adds the line below.
			t2 = (wx - F_gua.shi.wuXing + 10)%5;
			if((t2 == 0) || (t2 == 4)) {
				strInfo += "\n◆世爻与财爻、子孙合局，生扶世爻，不论公私求财，必得万倍之大利。";
			}
		}

		t1 = F_gua.liuQin[3].index;
		t2 = (F_gua.liuQin[3].wuXing - F_gua.shi.wuXing + 10)%5;
		if((F_gua.liuQin[3].count > 0) && (F_gua.bYao[1][t1] == 2) && ((t2 == 0) || (t2 == 4)) ) {
			strInfo += "\n◆官鬼化财生世爻，最利公家官方求财。";
		}

		t2 = (F_gua.liuQin[3].wuXing - F_gua.shi.wuXing + 10)%5;
		if((F_gua.liuQin[3].count > 0) && (F_gua.liuQin[3].yao > 2) && ((t2 == 0) || (t2 == 4)) ) {
			strInfo += "\n◆九流之士遇官鬼发动，生扶世爻，必然称心满意。";
		}

		if((F_gua.liuQin[0].yao > 2) && (F_gua.liuQin[1].yao > 2) && (F_gua.dongCount < 3)) {
			strInfo += "\n◆兄弟发动，子孙也发动，则财愈加根深蒂固。";
		}

		if(F_gua.zYao[1][F_gua.shi.index] == 0) {
			strInfo += "\n◆世爻克财，不讲也是求财，但求财不易。";
		}

		if((F_gua.zYao[1][F_gua.shi.index] == 4) && (F_gua.liuQin[2].count > 0) && (F_gua.liuQin[2].yao > 2) ) {
			strInfo += "\n◆测求财，得财来克世，是财寻我，凡谋易成，是易得之象。";
		}

		if((F_gua.liuQin[2].count >= 2) && (F_gua.liuQin[2].state < 2)) {
			strInfo += "\n◆财多财旺，求而可得，但必须待财入墓库之日方可到手。";
		}

		if((F_gua.zYao[1][F_gua.shi.index] == 3) && (F_gua.liuQin[2].count > 0) && (F_gua.liuQin[2].yao > 2) ) {
			strInfo += "\n◆官爻持世，财动生之，是易得之象。";
		}

		t1 = F_gua.liuQin[3].index;
		t2 = F_gua.liuQin[2].index;
		if(((F_gua.liuQin[3].count > 0) && (F_gua.bYao[1][t1] == 2)) ||
		   ((F_gua.liuQin[2].count > 0) && (F_gua.bYao[1][t2] == 3))) {
			strInfo += "\n◆鬼化财或财化鬼，有吉有凶。";
		}

		if((F_gua.dongCount == 0 ) && (F_gua.zYao[1][F_gua.shi.index] == 3) && (F_gua.liuQin[2].count > 0)) {
			strInfo += "\n◆世爻安静，若得财来生之，求而易得。";
		}

		// The pairs (0,3), (1,4) and (2,5) must all return 2 for six-harmony; the block further
		// down needs all three to return 1 for six-clash.
		t1 = Yao_Yao(F_gua.zYao[0][0],F_gua.zYao[0][3]);	//六合卦
		t2 = Yao_Yao(F_gua.zYao[0][1],F_gua.zYao[0][4]);
		t3 = Yao_Yao(F_gua.zYao[0][2],F_gua.zYao[0][5]);
		if((t1 == 2) && (t2 == 2) && (t3 == 2) && (F_gua.liuQin[2].state < 2) &&(F_gua.dongCount > 0)) {
			strInfo += "\n◆测财遇六合卦，财爻旺相，为吉祥之象，求财吉。";
		}

		if((F_gua.zYao[1][F_gua.shi.index] == 2) && F_gua.shi.huaChu == 10) {
			strInfo += "\n◆财爻持世主财荣，化进神，实为锦上添花。";
		}

		if((F_gua.liuQin[0].yao > 2) && (F_gua.liuQin[3].yao > 2)) {
			strInfo += "\n◆官兄同动财无伤。";
		}

		//父母动化财爻
		t1 = F_gua.liuQin[4].index;
		if((F_gua.liuQin[4].count > 0) && (F_gua.liuQin[4].yao > 2) && (F_gua.bYao[1][t1] == 2)) {
			strInfo += "\n◆父化财财难得，必得经辛苦奔波方可得。";
		}

		//日辰五行与财爻五行的关系
		t1 = (DiZhiwx[F_gua.Gz[2] % 12]/2 - F_gua.liuQin[2].wuXing + 10)%5;
		if((F_gua.zYao[1][F_gua.shi.index] == 3) && (F_gua.liuQin[2].score >= 2) && (t1 == 3)) {
			strInfo += "\n◆财旺生合世爻，但被日辰克制，出此日必得财。";
		}

		if(F_gua.liuQin[2].count == 0 && F_gua.liuQin[1].count == 0) {
			strInfo += "\n◆无财爻又无子孙爻，莫劳神费力。";
		}

		if(F_gua.liuQin[4].yao > 2 && F_gua.liuQin[0].yao > 2) {
			strInfo += "\n◆父母、兄弟爻同时发动，如水中捞月一场空。";
		}

		if((F_gua.liuQin[0].yao > 2) && (F_gua.liuQin[0].count > 0) && (F_gua.liuQin[3].count == 0)) {
			strInfo += "\n◆兄弟发动，如无官鬼爻，劫财耗财无疑。";
		}

		if((F_gua.zYao[1][F_gua.shi.index] == 2) && ((F_gua.liuQin[0].yao > 2) && (F_gua.liuQin[0].count > 0)) && (F_gua.liuQin[3].yao <= 2)) {
			strInfo += "\n◆财爻持世，兄弟发动，不仅有劫财之患，还防口舌之非。";
		}

		if((F_gua.liuQin[0].yao > 2) && (F_gua.liuQin[0].count > 0) && (F_gua.liuQin[3].yao <= 2) && (F_gua.liuQin[0].zhi == F_gua.Gz[0]%12)) {
			strInfo += "\n◆遇兄弟爻临岁君而动于卦中，必有一年破耗之灾。";
		}

		t1 = Yao_Yao(F_gua.zYao[0][0],F_gua.zYao[0][3]);	//六冲卦
		t2 = Yao_Yao(F_gua.zYao[0][1],F_gua.zYao[0][4]);
		t3 = Yao_Yao(F_gua.zYao[0][2],F_gua.zYao[0][5]);
		if((t1 == 1) && (t2 == 1) && (t3 == 1) && (F_gua.liuQin[2].yao <= 2) && (F_gua.liuQin[0].count > 0) && (F_gua.liuQin[0].state < 2)) {
			strInfo += "\n◆卦逢六冲，用神受克，不仅无财，还须防凶灾。";
		}

		if(F_gua.liuQin[4].yao > 2 && F_gua.liuQin[4].state < 2 && F_gua.liuQin[1].state >= 2) {
			strInfo += "\n◆子孙受伤，不但无财可求，反而亏本。";
		}

		t1 = Yao_Yao(F_gua.liuQin[2].zhi,F_gua.Gz[2]%12);	//财爻与日辰相合
		if((F_gua.liuQin[2].count > 0) && t1 == 2) {
			strInfo += "\n◆财爻被日辰合住，其财必有人把住，不能到手。";
		}
		t1 = F_gua.shi.zhi;
		sY = F_gua.ying.zhi;
		if(((t1 == F_gua.riKong[0]) || (t1 == F_gua.riKong[1])) && ((sY == F_gua.riKong[0]) || (sY == F_gua.riKong[1]))) {
			strInfo += "\n◆世应俱空，求财无得。";
		}

		if((F_gua.liuQin[3].count > 0) && (F_gua.liuQin[3].yao > 2) && (F_gua.liuQin[3].index == 4)) {
			strInfo += "\n◆五爻为道路，若临官鬼发动，不宜出门求财。";
		}

		if((F_gua.liuQin[4].state < 2) && (F_gua.liuQin[0].state < 2) && (F_gua.liuQin[2].score < 2)) {
			strInfo += "\n◆父兄有气，财逢绝地，安守本分为上策。";
		}

		if((F_gua.zYao[1][F_gua.shi.index] == 0) && (F_gua.liuQin[3].yao > 2) && (F_gua.liuQin[3].count > 0)) {
			strInfo += "\n◆官鬼克世，公私求财都不利。";
		}
		strInfo += "\n\n●定应期:";
		// count, score, index and zhi still hold the wealth-line values from the start, because
		// the later loops write only t1, t2 and hua.
		strInfo += DingYingQi(count,score,index,zhi);
		return strInfo;
	}
}
