package My.MelteNex.LiuYaoYi;

public class CLiuYaoEx {
    private static final String[] Guafang;
    TGuaInfo F_gua;
    public TGlInfo F_guali;

    // Builds the reading for a traveller (xing ren): the state of the useful god,
    // where to look for the person and the due period.
    public String P_XingRen()
	{
		int xw;
		int i;
		int score;
		byte yy, yz, yn, hy;
		int[] xx;
		xx = new int[1];
		StringBuffer st = new StringBuffer();
		String Info = String.format("%s预测：\n", Global.Fenlei[1]);
		xw = F_gua.wuShen[1][0];
		String Str = String.format("%s", Global.LLq[xw]);
		byte bt[] = new byte[1];
		byte bt1[] = new byte[1];
		byte bt2[] = new byte[1];
		byte bt3[] = new byte[1];
		int rt[] = new int[1];
		// Single-element arrays act as out parameters for the line index, presence flag and extra
		// value.
		SearchYong(F_guali.yong, bt, bt1, bt2);
		yy = bt[0];
		yn = bt1[0];
		yz = bt2[0];
		YaoState(Str, yy, yz, rt, bt3, st);
		score = rt[0];
		hy = bt3[0];
		String yao = st.toString().trim();
		// yn of 0 means the useful god is absent, so yy is reported as the hidden god's line.
		if(0 == yn)
		{
			Str = "\n◆用神未上卦，要找之人难寻。";
			Str = Str + String.format("\n◆可看伏神 %d爻%s", yy + 1, Global.LLq[xw]);
		}
		else
		{
			Str = String.format("\n◆ %d爻%s", yy + 1, Global.LLq[xw]);
		}
		Str += yao;
		// Scores outside 0–2 add no strength sentence.
		switch(score)
		{
		case 0:
			Str += "用神偏弱，所测行人在外多处境不佳，做事不顺。";
			break;
		case 1:
			Str += "用神平和，所测行人在外一切正常，即无喜事也无灾祸。";
			break;
		case 2:
			Str += "用神偏强，所测行人在外工作顺利，凡事和顺，凶祸不犯。";
			break;
		default:
			break;
		}
		if(yy > 2)
			i=0;
		else
			i=1;
		xx[0] = F_gua.gua[0].cGua[i];
		i = F_gua.gua[2].cGua[i];
		// The same trigram in gua[0] and gua[2] yields one direction, otherwise two directions in
		// order.
		if(xx[0] == i)
			Str += String.format("\n◆行人在%s宫，可到%s方去找。",
				Global.Gx[xx[0]], Guafang[xx[0]]);
		else
			Str += String.format("\n◆行人由%s宫变到%s宫，出门方向为先到%s方再到%s方。",
				Global.Gx[xx[0]], Global.Gx[i], Guafang[xx[0]], Guafang[i]);
		Str += "\n\n●定应期:";
		Str += DingYingQi(yn, score, yy, yz);
		return Info + Str;
	}

}
