package My.MelteNex.LiuYaoYi;

public class CLiuYaoEx {

	private static final byte DiZhiwx[];
	TGuaInfo F_gua;
	
	// Builds the business forecast text from the world line, the response line and the wealth line.
	public String P_ShengYi(){
		String strInfo=String.format("%s预测：（世为自己，应为他人，财为货物，当察三者，以断生意成败）\n\n", Global.Fenlei[6]);
		String strSy="";
		// Yao_Yao gives a relation code. Here 2, 3 and 5 count as generating or combining, 1 as a
		// clash, and any other value falls to the harm branch.
		int y=Yao_Yao(F_gua.shi.zhi, F_gua.ying.zhi);		//世应关系
			
		if(y==2 || y==3 || y==5){		//世应相生合
			strSy += "◆相应相生合，双方同心。\n";
			if(F_gua.shi.state<2 && F_gua.ying.state<2) strSy += "◆世应旺而相生，同心协力，越干越兴旺。\n";
		}
		else if(y==1) strSy += "◆世应相冲必有变，不同心。\n";
		else strSy += "◆相应克害，双方不同心。\n";
		
		y=F_gua.ying.index;
		if(F_gua.zYao[1][y]==0 && F_gua.liuShen[y]==0) strSy += "◆应爻临玄武兄弟爻，恐遭暗中盗贼。\n";
		y=F_gua.ying.index;
		int ghost=F_gua.shi.index;
		if (F_gua.zYao[1][y]==3 && F_gua.zYao[1][ghost]==0) strSy += "◆应临官鬼克世，主遭灾。\n";
		y=F_gua.ying.index;
		ghost=F_gua.shi.index;
		if (F_gua.zYao[1][ghost]==2 && (F_gua.zYao[1][y]==0 || F_gua.zYao[1][y]==4)) strSy += "◆世财爻，应为兄父，必遭劫或受他人之累。\n";
		
		if(Yao_Yao(F_gua.shi.zhi, F_gua.ying.zhi)==2 && (F_gua.shi.zhi==F_gua.riKong[0] || F_gua.shi.zhi==F_gua.riKong[1] || F_gua.ying.zhi==F_gua.riKong[0] || F_gua.ying.zhi==F_gua.riKong[1])) strSy += "◆世应空合，彼此定怀虚诈之心。\n";
		y=F_gua.shi.zhi;
		int y1=F_gua.ying.zhi;
		if( (y==F_gua.riKong[0] || y==F_gua.riKong[1]) &&
				(y1==F_gua.riKong[0] || y1==F_gua.riKong[1])
			) strSy += "◆世应俱空莫开业。\n";
		if(F_gua.zYao[1][F_gua.shi.index] == 2) strSy += "◆财爻持世主财荣。\n";
		if(F_gua.liuQin[2].score>=2 && F_gua.liuQin[2].count>0 && F_gua.liuQin[1].score>=2 && F_gua.liuQin[1].count>0) strSy += "◆财爻、子孙都生旺，财运兴隆，根据牢固。\n";
		if(F_gua.liuQin[2].count>0 && F_gua.liuQin[2].huaChu==10) {
			strSy += "◆进货收购，遇财爻化进神，其价必涨。\n";
			strSy += "◆财化进宜向外发展。\n";
		}

		if(F_gua.liuQin[2].count>0 && F_gua.liuQin[2].huaChu==20) strSy += "◆进货收购，遇财爻化退神，其价必落。\n";
		if(F_gua.liuQin[2].count>0){
			// Only scores 0 and 2 produce text. Any other score adds nothing.
			switch (F_gua.liuQin[2].score){
			case 0:	strSy += "◆财爻衰，宜缓买。\n";break;
			case 2:	strSy += "◆财爻旺，急急卖。\n";break;
			default:break;
			}
		}
		if(F_gua.zYao[1][F_gua.shi.index]==2 && F_gua.shi.state<2) strSy += "◆世爻财旺，近地可出。\n";
		if(F_gua.shi.huaChu==20) strSy += "◆世化退，急回原地出售。\n";
		
		// This is computed even when no wealth line exists, but each following use first requires
		// liuQin[2].count>0.
		y=Yao_Yao(F_gua.liuQin[2].zhi, F_gua.shi.zhi);
		if(F_gua.liuQin[2].count>0 && F_gua.liuQin[2].index>=3 && F_gua.liuQin[2].state<2 && (F_gua.liuQin[2].index==F_gua.shi.index || y==2 || y==3 || y==5)){
			strSy += "◆外卦财旺生合世爻或持世，宜往外地发展。\n";
		}
		if(F_gua.liuQin[2].count>0 && F_gua.liuQin[2].index>=3 && (y==1 || y==4) && F_gua.shi.yao>2 && (F_gua.shi.huaChu==20 || F_gua.shi.huaChu==3 || F_gua.shi.huaChu==5)){
			strSy += "◆外卦财不生合世爻，及世动变凶，他乡花似锦，我去不逢春。\n";
		}
		if((F_gua.zYao[1][F_gua.shi.index]==0 && F_gua.shi.yao>2) || (F_gua.zYao[1][F_gua.ying.index]==0 && F_gua.ying.yao>2)) strSy += "◆世应临兄弟发动，不吉。\n";
		// The month and day stem-branch indices are reduced modulo 12 before the table lookup. The
		// table value is then halved with integer division so it can be compared with
		// liuQin[2].wuXing. y and y1 are reused here and overwritten again below.
		y=DiZhiwx[F_gua.Gz[1]%12] /2;			//月
		y1=DiZhiwx[F_gua.Gz[2]%12] /2;			//日
		if( (F_gua.zYao[1][F_gua.shi.index]==0 || F_gua.zYao[1][F_gua.ying.index]==0) && (F_gua.liuQin[2].wuXing==y || F_gua.liuQin[2].wuXing==y1) ){
			y=Yao_Yao(F_gua.shi.zhi, F_gua.Gz[1]%12);
			y1=Yao_Yao(F_gua.shi.zhi, F_gua.Gz[2]%12);
			if(y==1 || y1==1) strSy += "◆世应临兄弟，日月做财爻冲克世爻，反为吉。\n";
		}
		// The arguments are in the reverse order from the world/response check above (response
		// first, then world), so the relation is read from the response line's side.
		y=Yao_Yao(F_gua.ying.zhi,F_gua.shi.zhi);
		if(y==2 || y==3) strSy += "◆卖货要应爻生合世爻，必易成。\n";
		if(y==1 || y==4) strSy += "◆应爻冲克耗世爻，货物难卖。\n";
		if(F_gua.liuQin[2].count>=2) strSy += "◆财太过，货物多。\n";
		if(F_gua.liuQin[2].count==1 && F_gua.liuQin[2].state>=2) strSy += "◆财少者，货物少。\n";
		y=F_gua.liuQin[2].zhi;
		// This message covers both a missing wealth line and a void, non-moving one.
		if(F_gua.liuQin[2].count==0 || (F_gua.liuQin[2].yao<=2 && (y==F_gua.riKong[0] || y==F_gua.riKong[1]))) strSy += "◆财空伏者，无货。\n";
		if(F_gua.shi.yao>2 && F_gua.liuQin[2].count>0 && F_gua.liuQin[2].yao>2) {
			if(F_gua.liuQin[2].index>=3){
				strSy += "◆财动世动主易卖，财在外动往他处。\n";
			}
			else{
				strSy += "◆财动世动主易卖，财在内动宜本地。\n";
			}
		}
		if(F_gua.zYao[1][F_gua.shi.index]==0 && F_gua.liuQin[3].count>0 && F_gua.liuQin[3].yao>2) strSy += "◆鬼动克世，多招是非。\n";
		if(F_gua.liuQin[2].score==0 && F_gua.liuQin[0].count>0 && F_gua.liuQin[0].yao>2) strSy += "◆财衰受克事不成。\n";
		y=F_gua.shi.zhi;
		y1=F_gua.liuQin[2].zhi;
		if((y==F_gua.riKong[0] || y==F_gua.riKong[1]) && (y1==F_gua.riKong[0] || y1==F_gua.riKong[1])) strSy += "◆世与财空，开业不成。\n";
	if(F_gua.guaYin[0]==1||F_gua.guaYin[1]==1) strSy += "◆反吟之卦，主事反复，开业又关，老店遇此必更迁。\n";
		
		if(F_gua.liuQin[0].count>0 && F_gua.liuQin[0].state<2 && F_gua.liuQin[0].yao>2) strSy += "◆兄弟是阻隔破耗之患，卖货兄动难脱手，求财兄动必遭劫。\n";
		y=F_gua.liuQin[0].index;
		if(F_gua.liuQin[0].count>0 && F_gua.liuQin[0].yao>2){
			if(F_gua.liuShen[y]==2) strSy += "◆兄弟发动，临朱雀防口舌。\n";
			if(F_gua.liuShen[y]==0) strSy += "◆兄弟发动，临玄武防盗贼。\n";
		}

		y=F_gua.ying.zhi;
		if(F_gua.ying.yao<=2 && F_gua.ying.state>=2 && (y==F_gua.riKong[0] || y==F_gua.riKong[1])) strSy += "◆应空开张不吉。\n";
		if(F_gua.liuQin[0].count>0 && F_gua.liuQin[0].yao==3 && F_gua.liuQin[0].state<2) strSy += "◆阳爻临兄，开张不满年。\n";
		y=F_gua.liuQin[3].index;
		if(F_gua.zYao[1][F_gua.shi.index]==0 && F_gua.liuQin[3].count>0 && F_gua.liuQin[3].yao>2 && F_gua.liuShen[y]==0) strSy += "◆凡买卖经商，最怕鬼临玄武来克世，必遭官方勒索及盗贼之祸。\n";
		// A moving count of 1 or 2 adds no message.
		if(F_gua.dongCount==0) strSy += "◆六爻安静，开业永立。\n";
		else if(F_gua.dongCount>2) strSy += "◆六爻乱动，定不顺。\n";
	// If no rule matched, only the heading is returned.
	strInfo = strInfo + strSy;

		return strInfo;
	}
	
}
