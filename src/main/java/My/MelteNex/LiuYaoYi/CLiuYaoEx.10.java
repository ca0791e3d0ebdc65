package My.MelteNex.LiuYaoYi;

public class CLiuYaoEx {
	private static final byte DiZhiwx[];
	
	TGuaInfo F_gua;

	/**
	 * Builds the illness reading around the ghost line, liuQin[3]. The rules are independent, so
	 * several may append text.
	 */
	public String P_JiBing(){
		//各爻所主疾病
		String JiBing_XiaYao[]={
			"初爻为外伤。",
			"二爻双脚患非常。",
			"三爻腰背常轻软。",
			"四爻腹部肚肠有病。",
			"五爻肾弱多气胀。",
			"六爻头上患为殃。"};
		String Ji,Ji2,Info;
		// One-element arrays act as out-parameters, because Java passes primitives by value;
		// SearchYong and YaoState write their results into slot 0.
		byte yIndex[]=new byte[1],yZhi[]=new byte[1],yCount[]=new byte[1],yHua[]=new byte[1];
		int yState[]=new int[1];
		StringBuffer yYao=new StringBuffer();
		//---------------------------

		Ji="";
		Info=String.format("%s预测：（鬼爻为病患，测病当察此爻）\n",Global.Fenlei[3]);
		SearchYong((byte)3,yIndex,yCount,yZhi);
		YaoState("鬼爻",yIndex[0],yZhi[0],yState,yHua,yYao);
		Ji2=yYao.toString();
		Ji2=Ji2.trim();
		// A count of 0 means the ghost does not appear, so the index points at the hidden ghost's
		// position.
		if(yCount[0]==0)
			Ji +="\n◆可看伏神 "+(yIndex[0]+1)+"爻官鬼";
		else
			Ji =String.format("\n◆ %d爻官鬼",yIndex[0]+1);
		Ji +=Ji2;
		switch(yState[0]){
		case 0:
			Ji +="鬼爻偏弱，疾病较轻，身体康复快。";  //弱
			break;
		case 1:
			Ji +="鬼爻平和，一般小病，服药即好。";  //和
			break;
		case 2:
			Ji +="鬼爻偏强，病情较重或为慢性病，须较长时间方能好。";  //强
			break;
		}
	    //------------------------
		//鬼爻五行所主
		int w=DiZhiwx[yZhi[0]]/2;
		Ji+=String.format("\n◆鬼爻为%s主",Global.WuxingJ[w]);
		switch ( w ){
		case 0:
			//肾 -8
			Ji+="肾、膀胱、足、阴部、泌尿、腰部、耳朵、疝气";
			break;
		case 1:
			//肝-8
			Ji+="胆、肝、头、四肢、关节、筋脉、眼睛、神经";
			break;
		case 2:
			//心-8
			Ji+="小肠、心脏、肩、血液、脸部、牙齿、腹部、舌";
			break;
		case 3:
			//脾-7
			Ji+="胃、脾、肋、腹、背、胸部、肚子";
			break;
		case 4:
			//肺-8
			Ji+="大肠、肺、肚脐、大腿、气管、鼻子、皮肤、痔疮";
			break;
		default:
			break;
	    }
		Ji+="等方面的病。";
		//鬼所在爻位
		Ji+=String.format("\n◆鬼在%s",JiBing_XiaYao[yIndex[0]]);
		if(2==yCount[0])
			Ji +="\n◆鬼爻两现，不是身体多处有病，就是旧病复发。";
		if(0==F_gua.zYao[1][F_gua.shi.index]&&F_gua.liuQin[3].count>0&&F_gua.liuQin[3].state<2&&F_gua.liuQin[3].wuXing==4){
			Ji +="\n◆凡病遇金鬼旺相而克世，必有刀伤破损之凶灾，轻者为牙痛之症。";
	    }

		//鬼所在宫
		w=(F_gua.liuQin[3].index<3)?1:0;
		switch(F_gua.gua[0].cGua[w]){
		case 0://乾
			Ji +="\n◆鬼在乾宫，主头痛、头晕。";
			break;
		case 2://离
			Ji +="\n◆鬼在离宫，防眼睛、心脏、高血压之症。";
			if(F_gua.liuQin[3].count > 0&&F_gua.liuQin[3].huaChu==3){
				Ji +="\n◆鬼在离宫，又化回头克，不气喘，则有昏迷之危。";
			}
			break;
		case 3://震
			w=F_gua.liuQin[3].index;
			if(F_gua.liuShen[w]==4||F_gua.liuShen[w]==5){//螣蛇或白虎
				Ji +="\n◆鬼在震宫，临螣蛇或白虎，主病在足，防折伤之苦。";
			}
			break;
		case 4://巽
			Ji+="\n◆鬼在巽宫，肱股之疾。";
			break;
		case 6://艮
			Ji+="\n◆鬼在艮宫，主生毒疮。";
			break;
		case 7://坤
			Ji+="\n◆鬼在坤宫，病在腹部。";
			break;
		}
		//鬼爻所临六神
		w=F_gua.liuQin[3].index;
		switch( F_gua.liuShen[w] ){
		case 0://玄
			Ji +="\n◆玄武临鬼，色欲过度，忧闷在心，阴虚等症，因玄武主暗昧之故。";
			break;
		case 1://龙
			Ji +="\n◆青龙临鬼，主酒色房事过度而虚弱无力之症。";
			break;
		case 2://雀
			Ji +="\n◆朱雀临鬼，主身热面赤，狂言乱语。";
			break;
		case 3://钩
			Ji +="\n◆勾陈临鬼，腹满肿胀，脾胃不和。";
			break;
		case 4://蛇
			Ji +="\n◆螣蛇临鬼，主心惊，坐卧不安之状。";
			break;
		case 5://虎
			Ji+="\n◆白虎临鬼，跌打损伤，骨折气闷，女人主雪崩、血晕、产后虚症。";
			break;
		}
		//六冲变六冲
		w=Yao_Yao(F_gua.zYao[0][0],F_gua.zYao[0][3]);
		int s1=Yao_Yao(F_gua.zYao[0][1],F_gua.zYao[0][4]),s2=Yao_Yao(F_gua.zYao[0][2],F_gua.zYao[0][5]);
		if(w==1&&s1==1&&s2==1&&F_gua.dongCount>0){
			w=Yao_Yao(F_gua.bYao[0][0],F_gua.bYao[0][3]);
			s1=Yao_Yao(F_gua.bYao[0][1],F_gua.bYao[0][4]);
			s2=Yao_Yao(F_gua.bYao[0][2],F_gua.bYao[0][5]);
			if(w==1&&s1==1&&s2==1){
				//本卦变卦皆六冲
				w=(F_gua.gua[2].wXing-F_gua.gua[0].wXing+5)%5;//wuxing
				if(w==3){
					Ji +="\n◆卦逢六冲变六冲，化回头克，病情加重。";
				}
				if(w==0||w==4){
					Ji +="\n◆卦逢六冲变六冲，化生助，疾病快好，服药而愈。";
				}
			}
		}
		//用神空亡
		w=F_gua.liuQin[F_gua.wuShen[1][0]].index;//用神所在爻
		// The changed line is checked for emptiness only when the line moves (yao > 2).
		if(F_gua.zYao[0][w]==F_gua.riKong[0]
		   ||F_gua.zYao[0][w]==F_gua.riKong[1]
		   ||(F_gua.liuQin[F_gua.wuShen[1][0]].yao>2&&
		               (F_gua.bYao[0][w]==F_gua.riKong[0]
		               ||F_gua.bYao[0][w]==F_gua.riKong[1]))){
			Ji +="\n◆用神旬空，或动而化空，疾病快好，服药而愈。";
	    }
		//10
		if(F_gua.zYao[1][F_gua.shi.index]==3){//鬼爻持世
			Ji +="\n◆测病遇鬼爻持世主不利，多为原有旧疾，主病难安、难愈、危险。";
			if(F_gua.shi.huaChu==7)//化墓
				Ji +="\n◆鬼爻持世，如是化墓，凶上加凶。";
		}
		//-end10
		//11----
		if(2==F_gua.liuQin[3].count)
			Ji +="\n◆卦有两鬼，定是日轻夜重。";
		else {
			if(F_gua.liuQin[3].index<3)
				Ji +="\n◆鬼爻在内卦，有病必夜重，在家得病，内伤之症。";
			else
				Ji +="\n◆鬼爻在外卦，夜轻而日重，出外染病。";
	    }
		//End 11
		//12 鬼不现
		if(F_gua.liuQin[3].count==0){
			switch(F_gua.zYao[1][F_gua.liuQin[3].index]){
			case 0://伏兄弟下
				Ji +="\n◆鬼不现，看伏神，鬼伏兄下，因色或财而导致口舌，绝食致病。";
				break;
			case 1://伏子孙下
				Ji +="\n◆鬼不现，看伏神，鬼父子下，不是酒醉，便是房事太过而伤风，或服补药过量而引起疾病。";
				break;
			case 2://伏妻财下
				Ji +="\n◆鬼不现，看伏神，鬼伏财下，必是因食伤，或因财而起病，因房事而病。";
				break;
			case 4://伏父母下
				Ji +="\n◆鬼不现，看伏神，鬼伏父下，因劳心辛苦而忧虑伤神得病。";
				break;
			}
		}
		//13
		if(F_gua.liuQin[3].count>0){//鬼现
			if(F_gua.liuQin[3].huaChu==10)
				Ji +="\n◆鬼化鬼，新旧两病，鬼化进，病加重。";
			//14
			if(F_gua.liuQin[3].huaChu==20)
				Ji +="\n◆鬼化鬼，新旧两病，鬼化退，病则减。";
		}
		//15
		if(F_gua.liuQin[3].count==2){
			// Records the branch of the first ghost line in s1 and of the second in s2, then
			// stops, so only the first two ghost lines are compared.
			for(w=0,s1=-1;w<6;w++)
				if(F_gua.zYao[1][w]==3&&s1==-1)
					s1=F_gua.zYao[0][w];
				else if(F_gua.zYao[1][w]==3&&s1!=-1){
					s2=F_gua.zYao[0][w];
					break ;
			}
			// Wraps the difference of the two ghost branches into 0–11; 6 means they sit opposite
			// and clash, e.g. 2 − 8 = −6, plus 12 gives 6.
			s1-=s2;//两鬼地支之差
			if(s1<0) s1+=12;
			if(s1==6)
				Ji +="\n◆卦有两鬼，二鬼自冲，易感而易愈。";
		}
		//16
		if(F_gua.liuQin[2].count==1){//财现
			if(F_gua.liuQin[2].yao>2){//财发动
				if(F_gua.liuQin[2].index<3)
					Ji +="\n◆财临内卦发动，主泻。";
				else
			 		Ji +="\n◆财临外卦发动，主吐。";
			}
	    }
		//17
		if(F_gua.liuQin[2].count==2)//财两现
			if(F_gua.liuQin[2].yao>2)//财发动
				Ji +="\n◆财临内外卦又动，主上吐下泻。";
		//18
		if(F_gua.liuQin[2].count==0)//财不现
			Ji +="\n◆卦中无财，茶饭不思。";
			
		//19 财空
		w=F_gua.liuQin[2].zhi;//财坐支
		if((w==F_gua.riKong[0]||w==F_gua.riKong[1])
				&&F_gua.liuQin[2].yao<2 //不动
				&&F_gua.liuQin[2].state>2)
			Ji +="\n◆财遇空亡，饮食不纳。";
		//20
		if(F_gua.zYao[1][F_gua.shi.index]==0){  //兄弟持世
			Ji +="\n◆兄弟持世，因多食而生病。";
		}
		//21 应
		w=Yao_Yao(F_gua.ying.zhi,F_gua.liuQin[F_gua.wuShen[1][0]].zhi);
		if(F_gua.zYao[1][F_gua.ying.index] == 3  //应临鬼
		   || w==2){//应合用神
			Ji +="\n◆应爻临鬼，或应爻合用神，他人传染。";
		}
		//22 用神+化
		w=F_gua.liuQin[F_gua.wuShen[1][0]].index;//用神所在爻
		switch(F_gua.bYao[1][w]){
		case 0: //化兄弟
			Ji +="\n◆用神化他爻，得病之因：化兄弟，不因口舌呕气，就是食物导致。";
			break;
		case 1://化子孙
			Ji +="\n◆用神化他爻，得病之因：化子孙，因酒食、玩乐、房事而得病。";
			break;
		case 4://化父母
			Ji +="\n◆用神化他爻，得病之因：化父母，在建筑之处，或劳累而伤。";
			break;
		}

		//23
		if(F_gua.zYao[1][F_gua.shi.index]==1 || (F_gua.liuQin[1].count>0 && F_gua.liuQin[1].yao>2))	{//子孙持世或发动
		    	w=F_gua.liuQin[1].zhi;//子孙坐支
			if(w==F_gua.riKong[0]||w==F_gua.riKong[1])	//空
				Ji +="\n◆子孙持持或发动，临空破者，实破之日病愈。";
			else
				Ji +="\n◆子孙持世或发动，即使病危，也有起死回生之喜，小病快愈。";
		}
		//24
		w=(F_gua.liuQin[1].wuXing-F_gua.liuQin[F_gua.wuShen[1][0]].wuXing+10)%5;//子孙与用神的五行关系
		// Gz[2] % 12 reduces the day entry to a branch index 0–11.
		if(F_gua.liuQin[1].zhi==F_gua.Gz[2]%12 && (w==0||w==4)){//子孙临日辰
			Ji +="\n◆子孙爻临日辰，生扶用神，不药而愈。";
		}
		//25
		w=Yao_Yao(F_gua.liuQin[3].zhi,F_gua.Gz[2]%12);//1 冲，2 合
		if(F_gua.liuQin[3].count > 0 && w==1)//鬼冲(日辰)
			Ji +="\n◆鬼被日辰冲散，大吉。";
		//26
		if(F_gua.liuQin[1].count > 0 && F_gua.liuQin[1].yao>2 && F_gua.liuQin[1].huaChu==3)//子孙化之回头克(变)
			Ji +="\n◆子孙动而化回头克，病好而反复。";
		//27
		w=F_gua.wuShen[1][0];
		if(F_gua.liuQin[w].state>2 //用神衰绝
		   && F_gua.liuQin[w].huaChu==3)//用神，化克
			Ji +="\n◆用神衰弱，化回头之克，不利之象。";
		//28
		if(F_gua.liuQin[1].score==2)//子孙极旺
			Ji +="\n◆子孙为医生、药物，旺相，医术高，手到病除，用药立见良效。";
		//29
		if(F_gua.liuQin[1].score==0)//子孙极衰
			Ji +="\n◆子孙为医生、药物，衰弱，病慢好。";
		//30
		w=F_gua.wuShen[1][0];
		if(F_gua.liuQin[w].count>0 //用神现
		   && F_gua.liuQin[w].yao>2 //用神动
		   && F_gua.liuQin[w].huaChu==7) //用神化墓(变)
			Ji +="\n◆用神动而化墓，不论近病久病，皆主昏迷之象。";
		//31
		if(F_gua.liuQin[w].count > 0 //用神现
		   && F_gua.bYao[1][F_gua.liuQin[w].index]==3 //变爻为鬼
		   && F_gua.liuQin[w].huaChu==3) //用神，化克(变)
			Ji +="\n◆用神变鬼化回头克，其病难愈。";

		Ji +="\n\n●定应期:";
		Ji +=DingYingQi(yCount[0],yState[0],yIndex[0],yZhi[0]);
		return Info+Ji;
	}

}
