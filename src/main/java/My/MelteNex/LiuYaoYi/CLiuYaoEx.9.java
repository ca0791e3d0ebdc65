package My.MelteNex.LiuYaoYi;

/**
 * Builds Chinese reading text from the hexagram in F_gua. Every check below only appends
 * sentences, so the order of the checks is the order of the output.
 */
public class CLiuYaoEx {
    private static final byte[] DiZhiwx;
    private static final byte[] Xtwx;

    /**
     * P_ZhuZhai dereferences this throughout without a null check, so it must be set before the
     * call.
     */
    TGuaInfo F_gua;

    // Builds the house-reading text from the hexagram: the overall house and each of its lines.
    public String P_ZhuZhai()
    {
	String cStr;
	final byte[] ChangSheng = { 9, 0, 3, 9, 6 };
	final String[] sJuWei = { "宅基、井", "宅舍、灶", "门、床", "房间、窗户", "屋旁马路", "栋梁、墙壁" };
	final String[] sRenKou = { "小孩", "妻子", "兄弟", "母亲", "父亲", "祖上" };
	byte[] byShenSha = new byte[1];	//	桃花、玄武
	byte[] yHua = new byte[1];
	byte shi;
	int yWei, yZhi, i, ShengKe1, ShengKe2;
	int[] CaiShu = new int[1];	//	1-平和,2-偏强,0-偏弱
	StringBuffer yStr = new StringBuffer();
	cStr = (String.format("%s预测：\n", Global.Fenlei[2]));
	// zYao[0][i] holds the branch of line i and zYao[1][i] its relation. The messages read the
	// relation as 0 兄弟, 1 子孙, 2 妻财, 3 官鬼, 4 父母, and liuQin is indexed the same way.
	shi = F_gua.gua[0].shi;
	yZhi = F_gua.zYao[0][shi];
	cStr += String.format("\n◆世爻%s", Global.LLq[F_gua.zYao[1][shi]]);
	YaoState("世爻", shi, yZhi, CaiShu, yHua, yStr);
	cStr += yStr.toString().trim();
	// A CaiShu value other than 0, 1 or 2 adds no sentence.
	switch (CaiShu[0]) {
	    case 0:
		cStr += ("世爻偏弱，此房较为破旧或主人多有不顺之事。\n");
		break;
	    case 1:
		cStr += ("世爻平和，此房一般或主人为普通人。\n");
		break;
	    case 2:
		cStr += ("世爻偏强，房屋高大而辉煌或宅主事业兴旺发达。\n");
		break;
	}
	// Only gIndex 7 and 8 add a sentence here.
	if (7 == F_gua.gua[0].gIndex) cStr += ("◆卦遇游魂，住不安稳，多动之像。\n");
	if (8 == F_gua.gua[0].gIndex) cStr += ("◆卦遇归魂，常住之宅，家宅安稳平静。\n");

	// sJuWei and sRenKou are indexed by line from the bottom (0 is 初爻), so both need six entries.
	for (i = 0; i < 6; i++) {
	    yZhi = F_gua.zYao[0][i];
	    cStr += String.format("◆%d爻", i + 1);
	    YaoState(String.format("%d爻", i + 1), i, yZhi, CaiShu, yHua, yStr);
	    yStr.toString().trim();
	    switch (CaiShu[0]) {
		case 0:
		    cStr += "偏弱，在房屋上表现为";
		    cStr += String.format("%s较为破旧，在人口上表现为%s身体不好或命运较差。\n",
				sJuWei[i], sRenKou[i]);
		    break;
		case 1:
		    cStr += "平和，在房屋上表现为";
		    cStr += String.format("%s半新半旧，在人口上表现为%s为普通的正常人。\n",
				sJuWei[i], sRenKou[i]);
		    break;
		case 2:
		    cStr += "偏强，在房屋上表现为";
		    cStr += String.format("%s崭新而坚固，在人口上表现为%s体健聪明或福气佳。\n",
				sJuWei[i], sRenKou[i]);
		    break;
	    }
	}
	// Day-branch residues four steps apart share one 桃花 branch; for example 0, 4 and 8 all give 1.
	// Line branches are later compared with byShenSha[0].
	yWei = (byte)(F_gua.Gz[2] % 12);
	switch (yWei) {
	    case 0: case 4: case 8: byShenSha[0] = 1; break;
	    case 1: case 5: case 9: byShenSha[0] = 10; break;
	    case 2: case 6: case 10: byShenSha[0] = 7; break;
	    case 3: case 7: case 11: byShenSha[0] = 4; break;
	}
	// Adding 10 keeps the left side nonnegative, because Java % keeps the sign; for example 1 - 4
	// + 10 = 7 gives 2. cGua[1] is taken as the inner trigram and cGua[0] as the outer, matching
	// the ghost-trigram check further down.
	ShengKe1 = (byte)((Xtwx[F_gua.gua[0].cGua[1]] - Xtwx[F_gua.gua[0].cGua[0]] + 10) % 5);
	if (ShengKe1 == 3) cStr += ("◆内卦为宅，外卦为人，宅克人不吉。\n");
	if (ShengKe1 == 2) cStr += ("◆内卦为宅，外卦为人，人克宅吉。\n");

	yZhi = F_gua.zYao[0][0];
	if ((byte)2 == F_gua.zYao[1][0] || (byte)1 == F_gua.zYao[1][0]) cStr += ("◆初爻为房屋根基，临妻财、子孙吉。\n");
	if ((byte)3 == F_gua.zYao[1][0]) cStr += ("◆初爻为房屋根基，临官鬼凶。\n");

	// DiZhiwx[x] / 2 gives an element index 0 水, 1 木, 2 火, 3 土, 4 金, as these messages show. Every
	// element test below relies on this mapping.
	switch (DiZhiwx[yZhi] / 2) {
	    case 0: cStr += ("◆初爻临水，则井水清澈。\n"); break;
	    case 1: cStr += ("◆初爻临木，则井边有树。\n"); break;
	    case 2: cStr += ("◆初爻临火，则井水常干。\n"); break;
	    case 3: cStr += ("◆初爻临土，则井水混浊。\n"); break;
	    case 4: cStr += ("◆初爻临金，则井水清而莹洁。\n"); break;
	}

	// riKong holds the two void branches; a branch is void when it equals either one.
	if ((yZhi == F_gua.riKong[0] || yZhi == F_gua.riKong[1]) && F_gua.zYao[1][0] == 3) {
	    cStr += ("◆初爻临鬼又空，必是破废之井。\n");

	}
	yZhi = F_gua.zYao[0][0];
	// A result of 6 means the two branches are opposite on the twelve-cycle, i.e. they clash. For
	// example, line branch 2 and month branch 8 give (2 - 8 + 12) % 12 = 6. Gz[0], Gz[1] and Gz[2]
	// are read as year, month and day, as the 年、月、日 messages show.
	ShengKe1 = (byte)((yZhi - F_gua.Gz[1] % 12 + 12) % 12);
	ShengKe2 = (byte)((yZhi - F_gua.Gz[2] % 12 + 12) % 12);
	// By the branch names in the messages, numbering starts with 亥 at 0. So 2, 5, 8 and 11 are
	// 丑辰未戌, 0 and 1 are 亥子, 3 is 寅, 4 is 卯 and 10 is 酉.
	if ((yZhi == 2 || yZhi == 5 || yZhi == 8 || yZhi == 11)
		&& (ShengKe1 == 6 || ShengKe2 == 6)) cStr += ("◆初爻临辰戌丑未之土，被日月冲破者，其宅基不是新的，有破缺。\n");

	ShengKe1 = (byte)(DiZhiwx[yZhi] / 2);
	ShengKe2 = (byte)(DiZhiwx[F_gua.bYao[0][0]] / 2);
	if ((ShengKe1 == 3 && ShengKe2 == 4) || (ShengKe1 == 4 && ShengKe2 == 3)) cStr += ("◆初爻土化金、金化土，为新开之基。\n");
	if (ShengKe1 == 3 && ShengKe2 == 3) cStr += ("◆初爻土化土，为坟之基。\n");

	// liuShen values follow the messages: 0 玄武, 1 青龙, 2 朱雀, 3 勾陈, 4 螣蛇, 5 白虎.
	if ((F_gua.zYao[1][0] == 3 || F_gua.zYao[1][0] == 4) && F_gua.liuShen[0] == (byte)5) cStr += ("◆初爻临官鬼、父母发动临白虎，伤小口、佣人。\n");
	// This gives the tomb branch of the 官鬼 element, eight steps after its ChangSheng entry, taken
	// modulo 12. For example, entry 3 gives (3 + 8) % 12 = 11.
	ShengKe1 = (byte)((ChangSheng[F_gua.liuQin[3].wuXing] + 8) % 12);
	if (F_gua.zYao[0][0] == ShengKe1) cStr += ("◆初爻临官鬼之墓者，其宅基原有古墓。\n");
	if ((F_gua.zYao[0][0] == 0 || F_gua.zYao[0][0] == 1) && F_gua.liuShen[0] == (byte)5) cStr += ("◆初爻亥子水临白虎，房屋附近有桥梁。\n");

	if (F_gua.zYao[0][0] == 3 && (F_gua.liuShen[0] == 1 || F_gua.liuShen[0] == 2) && F_gua.zYao[1][0] != 3) cStr += ("◆初爻临寅木吉神，其宅有好猫捕鼠。\n");
	if ((byte)(DiZhiwx[F_gua.zYao[0][0]] / 2) == 1 && F_gua.zYao[1][0] == 3) cStr += ("◆初爻木值官鬼，主其家左方附近有树根穿破屋基。\n");
	// A result of 0 or 1 counts as prosperous (旺相): 0 means the line has the month's element, 1
	// means the element one step after it. Any other value is treated as weak (休囚).
	ShengKe2 = (byte)((DiZhiwx[F_gua.zYao[0][1]] / 2 - DiZhiwx[F_gua.Gz[1] % 12] / 2 + 10) % 5);
	if (F_gua.shi.index == 1 && F_gua.zYao[1][1] == 4 && ShengKe2 != 0 && ShengKe2 != 1) cStr += ("◆二爻临父母持世，休囚，房屋破落不堪。\n");
	if ((byte)(DiZhiwx[F_gua.zYao[0][1]] / 2) == 1 && F_gua.zYao[1][1] == 3) cStr += ("◆木爻官鬼居二爻，灶上有横梁。\n");
	if ((byte)(DiZhiwx[F_gua.zYao[0][1]] / 2) == 2 && F_gua.zYao[1][1] == 3 && F_gua.liuShen[1] == 2) cStr += ("◆二爻火鬼并朱雀，主有火灾。\n");
	if (F_gua.shi.index == 1 && F_gua.zYao[1][1] == 3) cStr += ("◆世鬼居二爻，此屋不是祖产。\n");
	ShengKe1 = (byte)(DiZhiwx[F_gua.zYao[0][1]] / 2);
	ShengKe2 = (byte)(DiZhiwx[F_gua.bYao[0][1]] / 2);
	if ((ShengKe1 == 3 && ShengKe2 == 4) || (ShengKe1 == 4 && ShengKe2 == 3)) cStr += ("◆二爻土化金、金化土，乃是新造之屋。\n");
	ShengKe2 = (byte)((DiZhiwx[F_gua.zYao[0][1]] / 2 - DiZhiwx[F_gua.Gz[1] % 12] / 2 + 10) % 5);
	if (F_gua.zYao[1][1] == 1 && (ShengKe2 == 0 || ShengKe2 == 1)) cStr += ("◆二爻临子孙，旺相有气，家安丰足。\n");
	ShengKe1 = (byte)((F_gua.Gz[2] % 12 - F_gua.zYao[0][1] + 12) % 12);
	if (DiZhiwx[F_gua.zYao[0][1]] / 2 == 1 && ShengKe1 == 6) cStr += ("◆二爻临木，被日辰冲破，其锅破碎。\n");
	ShengKe1 = (byte)((F_gua.Gz[2] % 12 - F_gua.zYao[0][1] + 12) % 12);
	ShengKe2 = (byte)((F_gua.Gz[1] % 12 - F_gua.zYao[0][1] + 12) % 12);
	if (DiZhiwx[F_gua.zYao[0][1]] / 2 == 3 && (ShengKe1 == 6 || ShengKe2 == 6) && F_gua.liuShen[1] == (byte)0) cStr += ("◆二爻临土并玄武，被日月冲克，灶前不洁或是破灶。\n");
	ShengKe2 = (byte)((DiZhiwx[F_gua.zYao[0][1]] / 2 - DiZhiwx[F_gua.Gz[1] % 12] / 2 + 10) % 5);
	if (F_gua.zYao[1][1] == 3 && (ShengKe2 == 0 || ShengKe2 == 1) && F_gua.liuShen[1] == (byte)1) cStr += ("◆二爻官旺临青龙，主有官职。\n");
	if (F_gua.ying.index == 1) cStr += ("◆二爻临应爻，主有外人同居，或寄居。\n");
	if (F_gua.zYao[0][1] == byShenSha[0] && F_gua.liuShen[1] == 0) cStr += ("◆桃花玄武居二爻，防男女淫乱。\n");
	if (F_gua.zYao[1][1] == 3 && F_gua.liuShen[1] == 5) cStr += ("◆二爻官鬼临白虎，有脓血之灾。\n");
	if ((byte)(DiZhiwx[F_gua.zYao[0][1]] / 2) == 0) cStr += ("◆二爻临水，池塘沼泽填土为基。\n");
	// gua[0].yao lists the lines from the top down, so yao[5 - i] is line i and yao[4] is the
	// second line. A char above '2' marks a moving line.
	if (F_gua.gua[0].yao[4] > '2') {
	    switch ((byte)(DiZhiwx[F_gua.zYao[0][1]] / 2)) {
		case 0: cStr += ("◆二爻临水动，傍水居。\n"); break;
		case 1: cStr += ("◆二爻临木动，风水恶。\n"); break;
		case 2: cStr += ("◆二爻临火动，闹路中，有口舌。\n"); break;
		case 3: cStr += ("◆二爻临土动，生瘟气。\n"); break;
		case 4: cStr += ("◆二爻临金动，公事至。\n"); break;
	    }
	}
	if ((F_gua.shi.index == 1 && F_gua.zYao[0][1] == F_gua.Gz[2] % 12) || F_gua.zYao[1][1] == 3) cStr += ("◆二爻临世并日辰，或官鬼居二爻，主他人之屋，或租借之屋。\n");
	if (F_gua.zYao[1][1] == 3 && F_gua.gua[0].yao[4] > '2') cStr += ("◆二爻官鬼宜安静，动则住不久。\n");
	ShengKe1 = (byte)((F_gua.Gz[2] % 12 - F_gua.zYao[0][1] + 12) % 12);
	if (ShengKe1 == 6) cStr += ("◆二爻被冲破，夫妻少恩情，各有主张。\n");

	if (F_gua.zYao[1][2] == 0 && F_gua.zYao[0][2] == 4) cStr += ("◆三爻临卯木兄弟，神堂前有床榻。\n");
	if (F_gua.zYao[1][2] == 3 && (byte)(DiZhiwx[F_gua.zYao[0][2]] / 2) == 4) cStr += ("◆三爻金鬼，香炉破损。\n");
	ShengKe2 = (byte)((DiZhiwx[F_gua.zYao[0][2]] / 2 - DiZhiwx[F_gua.Gz[1] % 12] / 2 + 10) % 5);
	if (F_gua.zYao[1][2] == 3 && (byte)(DiZhiwx[F_gua.zYao[0][2]] / 2) == 1 && (ShengKe2 == 0 || ShengKe2 == 1)) cStr += ("◆三爻木鬼青龙旺相，神牌必然新制。\n");
	if (F_gua.zYao[1][2] == 0 && F_gua.zYao[1][3] == 0) cStr += ("◆三爻四爻俱兄弟，主屋少门多，耗费钱财。\n");
	ShengKe1 = (byte)((F_gua.Gz[1] % 12 - F_gua.zYao[0][2] + 12) % 12);
	ShengKe2 = (byte)((F_gua.Gz[2] % 12 - F_gua.zYao[0][2] + 12) % 12);
	if (ShengKe1 == 6 || ShengKe2 == 6) cStr += ("◆日月冲克三爻，其家出入不走正门走旁门。\n");
	ShengKe1 = (byte)((F_gua.zYao[0][3] - F_gua.zYao[0][2] + 12) % 12);
	if (ShengKe1 == 6) cStr += ("◆若四爻冲克三爻，家中门门相对，此为穿心不利。\n");
	if (F_gua.zYao[1][2] == 1 && F_gua.zYao[0][2] == 4) {
	    cStr += ("◆三爻临卯木财福，床帐新鲜。\n");
	    if (F_gua.liuShen[2] == 4) cStr += ("◆三爻临卯木财福，会螣蛇，主妇女在床有意外惊虚。\n");
	}
	// The messages read a Yao_Yao result of 2 as a combination and 1 as a clash. The 世应 check near
	// the end also counts 3 and 5 as favourable.
	ShengKe1 = Yao_Yao((byte)(F_gua.Gz[0] % 12), F_gua.zYao[0][2]);
	ShengKe2 = Yao_Yao((byte)(F_gua.Gz[2] % 12), F_gua.zYao[0][2]);
	if (ShengKe1 == 2 || ShengKe2 == 2) cStr += ("◆三爻为大门，与日辰太岁相合，其向大利。\n");
	if (ShengKe1 == 1 || ShengKe2 == 1) cStr += ("◆三爻为大门，与日辰太岁相冲，其向不利。\n");
	if (F_gua.zYao[1][2] == 3 && F_gua.liuShen[2] == 5 && F_gua.gua[0].yao[3] > '2') cStr += ("◆三爻官鬼临白虎发动，多招口舌是非等不顺之事。\n");
	if (F_gua.zYao[1][2] == 0 && F_gua.liuShen[2] == 5 && F_gua.gua[0].yao[3] > '2') cStr += ("◆三爻临兄弟白虎发动，破耗多端，资财不聚。\n");
	if (F_gua.zYao[1][2] == 4 && F_gua.bYao[1][2] == 4) cStr += ("◆三爻父化父，有两扇门。\n");
	ShengKe1 = (byte)((F_gua.Gz[1] % 12 - F_gua.zYao[0][2] + 12) % 12);
	ShengKe2 = (byte)((F_gua.Gz[2] % 12 - F_gua.zYao[0][2] + 12) % 12);
	yWei =  (byte)((F_gua.Gz[0] % 12 - F_gua.zYao[0][2] + 12) % 12);
	if (ShengKe1 == 6 || ShengKe2 == 6 || yWei == 6) {
	    switch (F_gua.zYao[1][2]) {
		case 0: cStr += ("◆三爻为大门，如被年、月、日冲破，临兄弟，破墙败壁。\n"); break;
		case 2: cStr += ("◆三爻为大门，如被年、月、日冲破，临妻财，厨房破。\n"); break;
		case 3: cStr += ("◆三爻为大门，如被年、月、日冲破，临官鬼，厅破。\n"); break;
		case 4: cStr += ("◆三爻为大门，如被年、月、日冲破，临父母，堂屋破。\n"); break;
	    }
	}

	if (F_gua.zYao[1][3] == 1 && F_gua.liuShen[3] == 1) cStr += ("◆四爻临财福青龙吉。\n");
	ShengKe1 = Yao_Yao(F_gua.zYao[0][1], F_gua.zYao[0][3]);
	if (ShengKe1 == 2) cStr += ("◆二爻与四爻相合，门楼新。\n");
	if (F_gua.zYao[1][3] == 3 && F_gua.liuShen[3] == 2) cStr += ("◆四爻官鬼朱雀临之，有官非讼事临门。\n");
	if (F_gua.zYao[1][3] == 0 && (byte)(DiZhiwx[F_gua.zYao[0][3]] / 2) == 0 && F_gua.liuShen[3] == 0) cStr += ("◆四爻临兄弟亥子水玄武，必有池塘水侵家宅。\n");
	if (F_gua.zYao[1][3] == 0 && F_gua.liuShen[3] == 4) cStr += ("◆四爻兄弟临螣蛇，邻居有坑厕妨碍。\n");
	ShengKe2 = (byte)((DiZhiwx[F_gua.zYao[0][3]] / 2 - DiZhiwx[F_gua.Gz[1] % 12] / 2 + 10) % 5);
	ShengKe1 = (byte)((F_gua.zYao[0][3] - F_gua.Gz[2] % 12 + 12) % 12);
	if ((F_gua.zYao[0][3] == F_gua.riKong[0] || F_gua.zYao[0][3] == F_gua.riKong[1]) &&
		ShengKe1 == 6 && ShengKe2 != 0 && ShengKe2 != 1) cStr += ("◆四爻空亡日破之地，当无大门或破门。\n");
	if (F_gua.zYao[1][3] == 3) cStr += ("◆四爻临官鬼，家不宁，有官非口舌之事。\n");
	if (F_gua.zYao[1][3] == 3 && F_gua.liuShen[3] == 4 && F_gua.gua[0].yao[2] > '2') cStr += ("◆螣蛇并官鬼动于四爻，有妖怪和梦惊之事。\n");
	if (F_gua.zYao[1][4] == 3) cStr += ("◆五爻临鬼主分离。\n");
	if (F_gua.zYao[1][4] == 1) cStr += ("◆五爻子孙居之，人福口安。\n");
	ShengKe2 = (byte)((DiZhiwx[F_gua.zYao[0][4]] / 2 - DiZhiwx[F_gua.zYao[0][1]] / 2 + 10) % 5);
	if (ShengKe2 == 3) cStr += ("◆五爻为人，克二爻，人口安宁。\n");
	if (F_gua.zYao[1][4] == 3 && (F_gua.liuShen[4] == 4 || F_gua.liuShen[4] == 5)) cStr += ("◆五爻临官鬼蛇虎，主长子有悔之事。\n");
	// An even shi.yao is taken as a yin line; the 阴鬼 test below uses the same parity rule.
	if (F_gua.shi.index == 4 && F_gua.zYao[1][4] == 2 && F_gua.shi.yao % 2 == 0) cStr += ("◆五爻临阴财持世，主妇女掌家政。\n");
	if ((byte)(DiZhiwx[F_gua.zYao[0][4]] / 2) == 0) cStr += ("◆五爻临水，房屋附近有水或房边有水。\n");

	if (F_gua.shi.index == 5) cStr += ("◆上爻临世，必主离祖成家。\n");
	ShengKe1 = (byte)((F_gua.Gz[1] % 12 - F_gua.zYao[0][5] + 12) % 12);
	ShengKe2 = (byte)((F_gua.Gz[2] % 12 - F_gua.zYao[0][5] + 12) % 12);
	if (ShengKe1 == 6 || ShengKe2 == 6) {
	    if (F_gua.zYao[0][5] == 10) cStr += ("◆上爻临酉金，被日月冲之，其家不安有灾祸。\n");
	}
	ShengKe2 = (byte)((DiZhiwx[F_gua.zYao[0][5]] / 2 - DiZhiwx[F_gua.Gz[1] % 12] / 2 + 10) % 5);
	yWei = F_gua.zYao[0][5];
	if (F_gua.zYao[1][5] == 2 && (yWei == F_gua.riKong[0] ||
		yWei == F_gua.riKong[1]) && ShengKe2 != 0 && ShengKe2 != 1) cStr += ("◆上爻临财遇旬空，妻妾无力。\n");

	if (F_gua.liuQin[4].count > 0 && F_gua.liuQin[1].count == 0)  cStr += ("◆卦有父母无子孙者，其家虚耗，多烦恼。\n");
	yZhi = F_gua.liuQin[4].zhi;
	if ((yZhi == F_gua.riKong[0] || yZhi == F_gua.riKong[1]) &&
		F_gua.liuQin[4].state >= 2 && F_gua.liuQin[4].yao <= 2) cStr += ("◆父母空亡，宅必危。\n");

	if (F_gua.liuQin[4].score == 2 && F_gua.liuQin[1].score == 2 &&
		F_gua.liuQin[2].score == 2) cStr += ("◆父子财爻都旺相，钱财兴旺之象。\n");
	// A liuQin entry's yao above 2 marks that relation as moving, mirroring the '2' threshold on
	// the line chars.
	if (F_gua.liuQin[4].count > 0 && F_gua.liuQin[4].yao > 2) cStr += ("◆父母爻宜静，不宜动，动则家中多烦恼之事。\n");

	if (F_gua.zYao[1][F_gua.shi.index] == 4) cStr += ("◆父母持世承祖居。\n");
	if (F_gua.liuQin[1].count > 0 && F_gua.liuQin[4].count == 0) cStr += ("◆有子孙无父母爻，其人孤独。\n");
	if (F_gua.liuQin[0].count > 0 && F_gua.liuQin[0].yao > 2 && F_gua.liuQin[0].zhi == 4) cStr += ("◆兄弟临卯木，当以床榻论之，发动多主再娶。\n");
	if (F_gua.liuQin[3].count > 0 && F_gua.liuQin[2].count == 0) cStr += ("◆有鬼无财，其家多病因，生灾不已。\n");
	if (F_gua.liuQin[2].count > 0 && F_gua.liuQin[3].count == 0) cStr += ("◆有财无鬼多耗散。\n");
	if (F_gua.liuQin[3].count > 0 && F_gua.liuQin[3].yao > 2 &&
		F_gua.liuShen[F_gua.liuQin[3].index] == 5) cStr += ("◆官鬼临白虎发动，此屋人有灾殃。\n");
	if (F_gua.liuQin[3].count > 0 && F_gua.liuQin[3].huaChu == 7) cStr += ("◆鬼化入墓，此屋不吉利。\n");
	if (F_gua.zYao[1][F_gua.shi.index] == 3) cStr += ("◆鬼爻持世，女人染疯癫和蒙昧不明之事。\n");
	if (F_gua.liuQin[3].count > 0 && F_gua.liuQin[3].state < 2 &&
		F_gua.liuQin[3].yao > 2 && F_gua.liuQin[1].count == 0) cStr += ("◆鬼兴无制，屋有怪异。\n");
	// ShengKe1 is reused here as a trigram index. A ghost in the lower three lines picks cGua[1],
	// otherwise cGua[0].
	if (F_gua.liuQin[3].index < 3) ShengKe1 = 1; else ShengKe1 = 0;
	if (F_gua.liuQin[3].count > 0 && F_gua.liuQin[3].yao > 2 &&
	  (F_gua.gua[0].cGua[ShengKe1] == 6 ||
	  F_gua.gua[0].cGua[ShengKe1] == 7)) cStr += ("◆鬼动坤艮宫中，主家中祖坟不安，兴灾作祸。\n");
	ShengKe1 = (byte)((F_gua.liuQin[3].zhi - F_gua.liuQin[2].zhi + 12) % 12);
	if (ShengKe1 == 6) cStr += ("◆财官相冲，夫妻反目。\n");
	ShengKe1 = Yao_Yao(F_gua.liuQin[2].zhi, F_gua.ying.zhi);
	if (ShengKe1 == 2 && F_gua.liuShen[F_gua.liuQin[2].index] == 0) cStr += ("◆妻财与应相合，临玄武，主妻有外情。\n");
	if (F_gua.liuQin[2].index < 3 && F_gua.liuQin[2].wuXing == 0 && F_gua.liuQin[2].score == 2) cStr += ("◆财临水而内旺，宜挖井。\n");
	if (F_gua.liuQin[2].count > 0 && F_gua.liuQin[2].yao > 2) cStr += ("◆财宜静不宜动，动则有耗损，而且妻有疾病，有后悔之事。\n");
	if (F_gua.liuQin[2].state < 2 && F_gua.liuQin[2].score == 2 && F_gua.liuQin[0].score == 0 &&
		F_gua.liuQin[1].count > 0) cStr += ("◆财爻无损，子孙爻出现，其宅荣丰。\n");
	ShengKe1 = (byte)((F_gua.liuQin[2].zhi - F_gua.Gz[1] % 12 + 12) % 12);
	if (ShengKe1 == 6 && F_gua.liuQin[0].yao > 2 &&
		F_gua.liuShen[F_gua.liuQin[0].index] == 5) cStr += ("◆财临月破，兄弟临白虎发动，主破夫家。\n");
	if (F_gua.liuQin[2].count > 0 && F_gua.liuQin[2].yao > 2 &&
		F_gua.liuQin[2].state < 2 && F_gua.liuQin[1].count > 0) cStr += ("◆财得子孙生助动来克父母，主伤父母，爻临阳克父，爻临阴克母。\n");
	if (F_gua.liuQin[1].count == 0) cStr += ("◆子孙为福神，卦无子孙财无源，必耗散，鬼无制，官灾是非多，为平常之屋。\n");
	if (F_gua.liuQin[1].yao > 2 && F_gua.liuQin[1].count > 0 &&
		 F_gua.liuQin[1].zhi == F_gua.Gz[2] % 12) cStr += ("◆子孙临日辰动，剥官削职。\n");
	ShengKe1 = F_gua.liuQin[2].index;
	if (F_gua.liuQin[2].count > 0 && F_gua.bYao[1][ShengKe1] == 1) cStr += ("◆财化子孙，不利官。\n");
	ShengKe1 = Yao_Yao(F_gua.zYao[0][4], F_gua.liuQin[4].zhi);
	if ((ShengKe1 == 2 || ShengKe1 == 3 || ShengKe1 == 5) &&
			F_gua.zYao[1][4] == 1) cStr += ("◆子孙爻临五爻与父爻相生合，是子承父业之家。\n");
	if (F_gua.zYao[1][F_gua.shi.index] == 2 && F_gua.liuQin[1].count == 2) cStr += ("◆子孙内外生世，无冲克，多招财物。\n");
	ShengKe1 = Yao_Yao((byte)(F_gua.Gz[2] % 12), F_gua.shi.zhi);
	yWei = Yao_Yao((byte)(F_gua.Gz[2] % 12), F_gua.guaShen);
	if ((ShengKe1 == 2 || ShengKe1 == 3) && (yWei ==
			2 || yWei == 3)) cStr += ("◆日辰与世身相生，主双胎。\n");
	ShengKe1 = (byte)(DiZhiwx[F_gua.guaShen] / 2);
	if (ShengKe1 == F_gua.shi.wuXing && ShengKe1 == F_gua.ying.wuXing) cStr += ("◆身与世应同爻，主有两姓之子。\n");
	if ((F_gua.liuQin[2].wuXing == 0 || F_gua.liuQin[2].wuXing == 1) &&
		F_gua.liuShen[F_gua.liuQin[2].index] == 1) cStr += ("◆青龙临水木财爻，主得妻财。\n");
	ShengKe1 = F_gua.liuQin[2].index;
	if (F_gua.liuQin[2].count > 0 &&
		(F_gua.liuShen[ShengKe1] == 0 ||
			 F_gua.liuShen[ShengKe1] == 3)) cStr += ("◆勾陈玄武临财，女多凶祸。\n");
	if (F_gua.liuQin[3].zhi == F_gua.Gz[1] % 12 &&
		F_gua.liuShen[F_gua.liuQin[3].index] == 3 &&
		F_gua.liuQin[3].yao > 2) {
	    if (F_gua.liuQin[3].index < 3) {
		cStr += ("◆勾陈临月建逢鬼，内动宅神不安。\n");
	    } else {
		cStr += ("◆勾陈临月建逢鬼，外动谋事多迟滞。\n");
	    }
	}
	if (F_gua.liuShen[3] == 4 && F_gua.gua[0].yao[2] > '2') cStr += ("◆螣蛇主怪异之事，动于四爻上，家出怪异梦惊魂。\n");

	if (F_gua.liuQin[3].yao % 2 == 0 && F_gua.liuShen[F_gua.liuQin[3].index] == (byte)4) {
	    cStr += ("◆螣蛇临阴鬼，多做怪梦。\n");
	    if (F_gua.liuQin[3].yao > 2) {
		if (F_gua.liuQin[3].index < 3) {
		    cStr += ("◆螣蛇临阴鬼，内动奴婢、小儿走失。\n");
		} else {
		    cStr += ("◆螣蛇临阴鬼，外动防锉墙穿壁之贼。\n");
		}
	    }
	}
	// The checks run once per line, so several lines can each append the same sentence.
	for (i = 0; i < 6; i++) {
	    if (F_gua.liuShen[i] == (byte)4) {
		ShengKe1 = Yao_Yao(F_gua.zYao[0][i], F_gua.shi.zhi);
		if (F_gua.zYao[0][i] == F_gua.Gz[1] % 12 &&
		  (ShengKe1 == 1 || ShengKe1 == 4 || F_gua.shi.index == i)) cStr += ("◆螣蛇临月建，主有牵连之事，克世临世，宅主夜梦不安。\n");
		ShengKe1 = Yao_Yao(F_gua.zYao[0][i], F_gua.ying.zhi);
		if (F_gua.zYao[0][i] == F_gua.Gz[1] % 12 &&
		  (ShengKe1 == 1 || ShengKe1 == 4)) cStr += ("◆螣蛇临月建，主有牵连之事，克应，宅母夜梦不宁。\n");
	    }
	    if (F_gua.liuShen[i] == (byte)2) {
		ShengKe1 = F_gua.Gz[1] % 12;
		ShengKe2 = F_gua.Gz[2] % 12;
		if ((ShengKe1 == F_gua.zYao[0][i] ||
			ShengKe2 == F_gua.zYao[0][i]) &&
			F_gua.gua[0].yao[5 - i] > '2') cStr += ("◆朱雀临日月并动爻，须防火灾。\n");
	    }
	    if (F_gua.liuShen[i] == (byte)5) {
		if (F_gua.zYao[1][i] == 1) cStr += ("◆白虎临子孙，长房不安。\n");
		ShengKe2 = (byte)((DiZhiwx[F_gua.zYao[0][i]] / 2 -
			DiZhiwx[F_gua.Gz[1] % 12] / 2 + 10) % 5);
		if ((F_gua.zYao[0][i] == F_gua.riKong[0] ||
			F_gua.zYao[0][i] == F_gua.riKong[1]) &&
			ShengKe2 != 1 && ShengKe2 != 0 &&
			F_gua.gua[0].yao[5 - i] > '2') cStr += ("◆白虎空亡休囚而动，主远年建造破旧之屋。\n");
	    }
	    if (F_gua.liuShen[i] == (byte)0 &&
		  F_gua.zYao[0][i] == byShenSha[0]) cStr += ("◆玄武合咸池，主阴私淫乱之事。\n");

	}

	if (F_gua.liuShen[2] == (byte)5) cStr += ("◆白虎临三爻，其家有人出家为僧、道。\n");
	// A dongCount of zero means no line moves.
	if (F_gua.dongCount == 0) cStr += ("◆六爻俱静人宅安。\n");

	if (F_gua.gua[0].yao[0] > '2') {
	    switch (F_gua.zYao[1][5]) {
		case 0: cStr += ("◆卦中上爻看动静，兄动夫妻不团圆。\n"); break;
		case 1: cStr += ("◆卦中上爻看动静，子孙动喜事重重。\n"); break;
		case 2: cStr += ("◆卦中上爻看动静，财动克父母，女人不正。\n"); break;
		case 3: cStr += ("◆卦中上爻看动静，官动灾祸难言。\n"); break;
		case 4: cStr += ("◆卦中上爻看动静，父动小儿忧。\n"); break;
	    }
	}
	ShengKe1 = IsYaoHeJu(F_gua.shi.zhi, F_gua.ying.zhi, F_gua.liuQin[2].zhi);
	// IsYaoHeJu results -1, 21 and 22 are not counted as a three-way combination.
	if (ShengKe1 != -1 && ShengKe1 != 21 && ShengKe1 != 22 &&
		F_gua.liuQin[3].count == 2) cStr += ("◆世应财爻三合，逢两鬼，当有偏正之夫。\n");

	ShengKe1 = Yao_Yao(F_gua.shi.zhi, F_gua.ying.zhi);
	if (ShengKe1 == 2 || ShengKe1 == 3 ||
		ShengKe1 == 5) cStr += ("◆世应相生合吉利。\n");
	else cStr += ("◆世应相克害不利。\n");
	ShengKe2 = (byte)(DiZhiwx[(byte)(F_gua.Gz[1] % 12)] / 2);
	// The break keeps this sentence to a single copy even when several wood lines qualify.
	for (i = 0; i < 6; i++) {
	    ShengKe1 = (byte)(DiZhiwx[F_gua.zYao[0][i]] / 2);
	    if (ShengKe1 == 1 && (ShengKe2 == 0 || ShengKe2 == 1) &&
		F_gua.gua[0].yao[5 - i] > '2') {
		cStr += ("◆木爻旺相发动，其屋建造宏丽。\n");
		break;
	    }
	}

	for (i = 0; i < 6; i++) {
	    if (F_gua.zYao[0][i] == 4) {
		cStr += ("◆卦中现卯木，必有篱笆，或有铁栏杆、围墙之类。\n");
		break;
	    }
	}
	// Tally of element indexes over the six line branches; the five counts always sum to 6.
	byte[] riWuhang = new byte[5];

	for (i = 0; i < 6; i++) {
	    ShengKe1 = (byte)(DiZhiwx[F_gua.zYao[0][i]] / 2);
	    riWuhang[ShengKe1]++;
	}

	// ShengKe1 now holds the largest tally.
	ShengKe1 = riWuhang[0];
	for (i = 1; i < 5; i++) {
	    if (riWuhang[i] > ShengKe1) ShengKe1 = riWuhang[i];
	}
	ShengKe2 = (byte)(DiZhiwx[F_gua.Gz[1] % 12] / 2);
	for (i = 0; i < 5; i++) {
	    if (riWuhang[i] == 0) {
		switch (i) {
		    case 0: cStr += ("◆测宅，卦中无水，沟流不通。\n"); break;
		    case 1: cStr += ("◆测宅，卦中无木，床榻破而桌椅损。\n"); break;
		    case 2: cStr += ("◆测宅，卦中无火，香火冷而灶失修。\n"); break;
		    case 3: cStr += ("◆测宅，卦中无土，看平地而起高楼。\n"); break;
		    case 4: cStr += ("◆测宅，卦中无金，家资贫而人不居。\n"); break;
		}
	    }
	    // An element counts as "many" only when it has the largest tally and is the month's
	    // element or the one after it. On a tie, every qualifying element gets a sentence.
	    if (riWuhang[i] == ShengKe1 && (i == ShengKe2 || (ShengKe2 + 1) % 5 == i)) {
		switch (i) {
		    case 0: cStr += ("◆测宅，卦中水多，则女人旺。\n"); break;
		    case 1: cStr += ("◆测宅，卦中木多，则人清秀。\n"); break;
		    case 2: cStr += ("◆测宅，卦中火多，则人事烦。\n"); break;
		    case 3: cStr += ("◆测宅，卦中土多，则财帛盛。\n"); break;
		    case 4: cStr += ("◆测宅，卦中金多，则妇女多。\n"); break;
		}
	    }
	}

	return cStr;
    }


} // end class CLiuYaoEx
