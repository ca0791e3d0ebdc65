package My.MelteNex.LiuYaoYi;

public class CLiuYaoEx {
	private static final byte[] DiZhiwx;		//地支五行

	private static final String[] Guafang;		//卦宫方位

	TGuaInfo F_gua;

	public TGlInfo F_guali;
	
	//*******************************************************************************
	// 功能描述 ：丢失物品  提示信息
	// 例程名称 ：P_ShiWu
	//*******************************************************************************
	public String P_ShiWu() {
		String strInfo,temp,yState;
		// Each one-element array receives a single result from SearchYong or YaoState.
		byte[] AyIndex=new byte[1];
		byte[] AyZhi  =new byte[1];
		byte[] AyCount=new byte[1];   
		byte[] Ayhua  =new byte[1];   
		int[] AyScore=new int[1];

	   int tIndex,hIndex;
	   int cIndex,sIndex,cZhi,sZhi;
	   byte Index,Zhi,Count,Huachu;
	   int i;
	   int Score,Tmp;
	   StringBuffer strBuf=new StringBuffer();

	   strInfo=String.format("%s预测：（不同的物品选择不同用神，主要看妻财爻）\n",Global.Fenlei[8]);

	   //取妻财爻为用神
	   SearchYong((byte)2, AyIndex, AyCount, AyZhi);

	   Index=AyIndex[0];
	   Count=AyCount[0];
	   Zhi=AyZhi[0];

	   YaoState("财爻",Index,Zhi,AyScore,Ayhua,strBuf);	//用神强弱状况信息

	   Score=AyScore[0];
	   Huachu=Ayhua[0];

	   //获取用神一般状况
	   yState=strBuf.toString().trim();
	   if(Count==0){
	      temp="\n◆财爻未上卦，失物寻找比较困难。";
	      temp+=String.format("\n◆可看伏神 %d爻妻财",Index+1);
	   }else{
	      temp=String.format("\n◆ %d爻妻财",Index+1);
	   }
	   temp +=yState;

	   switch(Score){		//用神强弱
	   case 0:
	      temp +="财爻偏弱，丢失财物不多，或者不重要。";
	      break;
	   case 1:
	      temp +="财爻不旺也不弱，失物一般。";
	      break;
	   case 2:
	      temp +="财爻偏强，丢失财物较多，或者对自己比较重要。";
	      break;
	   default:
	      break;
	   }

	   //--------财爻未上卦，分析飞神与伏神关系
	   if(Count==0){
	      // With no wealth line on the hexagram, Index is the hidden line's position, and
	      // zYao[0][Index] is the flying branch sitting above it.
	      Tmp=F_gua.zYao[0][Index];
	      switch(Yao_Yao(Tmp,Zhi)){
	         case 1:
	            temp +="\n◆飞神和伏神相冲，财爻不能出，失物难寻。";
	            break;
	         case 2:
	            temp +="\n◆飞神和伏神相合，财爻不能出，须待冲飞神之日，方能找到。";
	            break;
	         case 3:
	            temp +="\n◆飞神生扶伏神，财爻有用，失物可寻。";
	            break;
	         case 4:
	            temp +="\n◆飞神克耗伏神，财爻不能出，失物找寻较难。";
	            break;
	         case 5:
	            temp +="\n◆飞神对伏神作用力小，伏神若生旺就可用。";
	            break;
	         default:
	            break;
	      }

	   }

	   // zg stores lines in reverse order, so yao Index is read at 5-Index. A char above '2' marks
	   // a moving line.
	   if(Count>0&&F_guali.zg[5-Index]>'2'){
	      temp +="\n◆财为动爻，失物不在原地，已经移动。";
	   }

	   //===============【用神临空亡情况】===============
	   Tmp=F_gua.Gz[2]-1;
	   if(Tmp<0)Tmp +=60;
	   Tmp=11-(Tmp/10)*2;
	   // The second void branch wraps past 11, so Tmp=11 pairs with 0.
	   if((Zhi==Tmp)||(Zhi==(Tmp+1)%12)){
	      temp +="\n◆财爻逢空亡，待冲空或出空之时失物可得。";
	   }
	   //--------------- 五行属性 -----------------
	   switch(DiZhiwx[Zhi]/2){
	      case 0:
	        temp +="\n◆财爻属水，失物具有水的属性。";
	        break;
	      case 1:
	        temp +="\n◆财爻属木，失物具有木的属性。";
	        break;
	      case 2:
	        temp +="\n◆财爻属火，失物具有火的属性。";
	        break;
	      case 3:
	        temp +="\n◆财爻属土，失物具有土的属性。";
	        break;
	      case 4:
	        temp +="\n◆财爻属金，失物具有金的属性。";
	        break;
	      default:
	        break;
	   }

	   //--------------- 阴阳属性 -----------------
	   if((Zhi%2)==1){	//阳
	      temp +="\n◆财爻为阳，失物在公开之地，容易看见，容易找回。";
	   }else{	//阴
	      temp +="\n◆财爻为阴，失物隐蔽难寻，或者被人捡走，难以找回";
	   }

	   //------------- 外卦内卦 ------------------
	   if(Index>2){
	      Tmp=0;
	   }else{
	      Tmp=1;
	   }
	   hIndex=F_gua.gua[0].cGua[Tmp];
	   temp +=String.format("\n◆财爻入%s宫，失物可往%s方寻找。",Global.Gx[hIndex],Guafang[hIndex]);

	   //子孙持世
	   tIndex=F_gua.shi.index;
	   if(F_gua.zYao[1][tIndex]==1&&F_gua.dongCount<=1){
	      temp +="\n◆子孙持世，卦比较安静，东西不是被偷，是自己丢失。";
	   }

	   //卦无官鬼
	   if(F_gua.liuQin[3].count==0&&F_gua.shi.yao>2){
	      temp +="\n◆卦无官鬼，世爻发动，是自己丢失，不是被偷。";
	   }

	   for(i=0;i<6;i++){
	      if(F_guali.zg[i]>'2'){//动爻
	         tIndex=5-i;
	         if(F_gua.zYao[1][tIndex]==1){
	            temp +="\n◆子孙爻动于卦中，财物未失。";
	            break;
	         }
	      }
	   }

	   if(F_gua.liuQin[3].count==0){
	      temp +="\n◆鬼不出现，多为自己遗忘，财物未丢失。";
	   }
	   if(F_gua.gua[0].gIndex==7){
	      temp +="\n◆卦遇游魂，多为自己忘记。";
	   }

	   tIndex=Yao_Yao(F_gua.ying.zhi,F_gua.shi.zhi);
	   if(tIndex==2||tIndex==3){
	      temp +="\n◆世应相生合，财物不会丢。";
	   }

	   if(F_gua.liuQin[2].index < 3){
	      temp +="\n◆财爻在内卦，物品丢失在家中。";
	   }else{
	      temp +="\n◆财爻在外卦，物品丢失在外面。";
	   }

	   //财化子孙或子孙化财
	   cIndex=F_gua.liuQin[2].index;
	   sIndex=F_gua.liuQin[1].index;
	   // 100 means no branch was found. If both are set, the wealth branch wins.
	   cZhi=100;
	   sZhi=100;
	   if((F_gua.liuQin[2].count>0)&&(F_gua.bYao[1][cIndex]==1)){
	      cZhi=F_gua.bYao[0][cIndex];
	   }
	   if((F_gua.liuQin[1].count>0)&&(F_gua.bYao[1][sIndex]==2)){
	      sZhi=F_gua.liuQin[1].zhi;
	   }
	   if(cZhi!=100||sZhi!=100){
	      Tmp=(cZhi!=100?cZhi:sZhi);
	      temp +=String.format("\n◆财化子孙或子孙化财，物品丢失可能和属%s的动物有关。",Global.Dizhi[Tmp]);
	   }

	   //官鬼状态
	   if(F_gua.liuQin[3].count>=2){
	      temp +="\n◆卦中多个鬼爻，多人合盗。";
	   }
	   //--------------- 阴阳属性 -----------------
	   if(F_gua.liuQin[3].count>0){
	      Tmp=F_gua.liuQin[3].yao %2;
	      if(Tmp==1){
	         temp +="\n◆鬼爻为阳，盗贼多为男性。";
	      }else{
	         temp +="\n◆鬼爻为阴，盗贼多为女性。";
	      }
	   }

	   tIndex=Yao_Yao(F_gua.liuQin[3].zhi,F_gua.shi.zhi);
	   if((tIndex==2||tIndex==3)&&F_gua.gua[0].gIndex==8){
	      temp +="\n◆卦遇归魂，又生世合世，贼有自首之意。";
	   }


	   if(F_gua.liuQin[2].index < 3
	      &&F_gua.liuQin[2].huaChu==0&&F_gua.gua[0].index==F_gua.gua[2].index){
	      temp +="\n◆财在内卦，又化本宫内卦之财。物品在家里，或是家里人拿了。";
	   }

	   if(F_gua.gua[0].gIndex==8){
	      temp +="\n◆卦遇归魂，许是亲戚，或沾亲带故之人拿了。";
	   }

	   // Adding 12 keeps the difference non-negative. A gap of 6 means the two branches clash.
	   Tmp=(F_gua.shi.zhi-F_gua.liuQin[3].zhi+12)%12;
	   if(Tmp==6){
	      temp +="\n◆官鬼冲世爻，小偷是仇人。";
	   }

	   for(i=0;i<6;i++){
	      if(F_guali.zg[i]>'2'){//动爻
	         tIndex=5-i;
	         if((F_gua.zYao[1][tIndex]==0)&&(F_gua.liuQin[2].score==0)){
	            temp +="\n◆卦逢兄动，又财弱。财物失散难找。";
	            break;
	         }
	      }
	   }
	   if(F_gua.dongCount>2){
	      temp +="\n◆动爻太多，情况复杂，寻找失物要多番折腾。";
	   }

	   if(F_gua.liuQin[2].huaChu==7){
	      temp +="\n◆财化入墓。财物深藏不可见";
	   }

	   temp +="\n\n●定应期:";
	   temp +=DingYingQi(Count,Score,Index,Zhi);


	   strInfo +=temp;  //数据总汇总

	   return strInfo;
	}

}
