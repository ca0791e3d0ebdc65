package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.widget.ArrayAdapter;

public class CLiuYaoEx {

	TGuaInfo F_gua;
	public  TGlInfo F_guali;
	private ArrayAdapter m_adapter;
	private Activity m_activi;
	String F_msgout;
	private static final String[] Ls = {
		"玄武","青龙","朱雀","勾陈","螣蛇","白虎"
	};

	/**
	 * Builds the full reading text for the hexagram and appends it to F_msgout. The single-element
	 * arrays act as out-parameters for YaoState, and scores[0] is read right after each call.
	 */
	private void JieYao(){
		// Holds the positions of the yao that match a relation; two slots are filled by the loops
		// below.
		int[] yao = new int[2];
		byte[] yHua = new byte[1];
		int[] scores = new int[1];
		StringBuffer strBuf = new StringBuffer();
		String strEnc = String.format("爻像解析：　\n");
		strEnc += "【用神】";
		if(F_gua.yFlag == 0){
			strEnc += String.format("未上卦，可借 %d爻%s%s%s伏神为用。" , F_gua.yong+1, Global.LLq[F_gua.wuShen[1][0]], Global.Dizhi[F_gua.yZhi],Global.WuxingJ[F_gua.wuShen[0][0]]);
		}else if(1 == F_gua.yFlag){
			strEnc += String.format("取 %d爻%s%s%s为用。" , F_gua.yong+1, Global.LLq[F_gua.wuShen[1][0]], Global.Dizhi[F_gua.yZhi],Global.WuxingJ[F_gua.wuShen[0][0]]);
		}else
			strEnc += String.format("两现可取 %d爻%s%s%s为用。" , F_gua.yong+1, Global.LLq[F_gua.wuShen[1][0]], Global.Dizhi[F_gua.yZhi],Global.WuxingJ[F_gua.wuShen[0][0]]);
		YaoState("用神",F_gua.yong,F_gua.yZhi,scores,yHua,strBuf);
		int num = scores[0];
		String seg = strBuf.toString().trim();
		seg = "用神"+seg;
		String seg2 = "\n  ◇综合判断：用神";
		// Scores of 0 to 2 pick a verdict. Any other value appends no verdict text.
		switch (num)
		{
		case 0:
			seg2 += "偏弱。不利测事，目的较难达到，可等待时机，不可贸然行事。";
			break;
		case 1:
			seg2 += "平和。主所测事一般，努力争取或能达到目的，否则其事难成。";
			break;
		case 2:
			seg2 += "偏强。此卦吉利，事多顺利，谋望可成。";
			break;
		}
		strEnc += seg+seg2;
		// When the use spirit is the world yao itself, there is no relation between them to
		// report.
		if(F_gua.yong != F_gua.gua[0].shi){
			seg = "\n  ◇";
			// As the case texts read, Yao_Yao returns 1 for a clash, 2 for a combination, 3 for
			// generating, 4 for overcoming and 5 for little effect. Other values append nothing.
			switch (Yao_Yao(F_gua.zYao[0][F_gua.gua[0].shi],F_gua.yZhi))
			{
			case 1:
				seg += "世爻和用神相冲，此卦不利用神，不利之像，意味着办事阻力大。";
				break;
			case 2:
				seg += "世爻和用神相合，卦吉则增吉利，卦凶就有拖累的意思。";
				break;
			case 3:
				seg += "世爻生扶用神，帮助之力强，有利事物的发展。";
				break;
			case 4:
				seg += "世爻克耗用神，此卦阻扰用神，破坏阻力强，干扰事物的发展。";
				break;
			case 5:
				seg += "世爻对用神作用力小，无甚影响，可看动爻而定。";
				break;
			}
			strEnc += seg;
		}
		// zg is stored top-down, so yao index i is read at 5 - i. A char above '2' marks a moving
		// yao.
		if(F_guali.zg[5 - F_gua.yong] > '2' ){
			if(F_gua.yFlag > 0)
				strEnc += "\n  ◇用爻为动爻，事情发展快，吉凶易见且应验迅速。";
		}
		num = 0;
		// count the moving yao and remember the last one
		int dongYao = 0;
		for (int a = 0; a < 6; a++)
		{
			if (F_guali.zg[a] > '2')
			{
				num++;
				dongYao = 5 - a;
			}
		}
		seg = "\n  ◇";
		// Only a single moving yao gets the detailed analysis; zero or several fall back to the
		// world yao and the use spirit.
		if ( num == 0){
			seg += "无动爻，可直接看世爻和用神断卦。";
		}else if(1 < num){
			seg += "动爻过多，可直接看世爻和用神断卦。";
		}else{
			//判断动爻
			if(dongYao != F_gua.yong || F_gua.yFlag==0){
				//分析动爻
				seg += String.format("动爻%s" , Global.LLq[F_gua.zYao[1][dongYao]] );

				YaoState("动爻",dongYao,F_gua.zYao[0][dongYao],scores,yHua,strBuf);
				int score1 = scores[0];
				seg2 = strBuf.toString().trim();
				seg += seg2+"\n  ◇";
				switch (Yao_Yao(F_gua.zYao[0][dongYao] ,F_gua.yZhi))
				{
				case 1:
					seg +=  "动爻和用神相冲，不利之像，意味着办事阻力大。";
					break;
				case 2:
					seg += "动爻和用神相合，卦吉则增吉利，卦凶就有拖累的意思。";
					break;
				case 3:
					seg += "动爻生扶用神，帮助之力强，有利事物的发展。";
					break;
				case 4:
					seg += "动爻克耗用神，破坏阻力强，干扰事物的发展。";
					break;
				case 5:
					seg += "动爻对用神作用力小，无甚影响。";
					break;
				}
				seg += "\n  ◇";
			}
				m_adapter = ArrayAdapter.createFromResource(m_activi, R.array.id6610, android.R.layout.simple_spinner_item);

				seg += Global.LLq[F_gua.zYao[1][dongYao]];
				seg += "发动，";
				seg += (String) m_adapter.getItem(F_gua.zYao[1][dongYao]);

				// six-spirit index 0 maps to the last adapter entry
				num = F_gua.liuShen[dongYao];
				if(num == 0)
					num = 6;
				m_adapter = ArrayAdapter.createFromResource(m_activi, R.array.id6620, android.R.layout.simple_spinner_item);

				// Ls and id6620 are offset by one. For example, liuShen 3 reads item 2, and
				// liuShen 0 reads item 5.
				seg += String.format("\n  ◇%s发动，",(Ls[F_gua.liuShen[dongYao]]) );
				seg += (String) m_adapter.getItem(num - 1);
			}

			strEnc += seg;
			if(F_gua.yFlag == 0){
				num = F_gua.zYao[0][F_gua.yong];
				seg = String.format("\n  ★飞神：%d爻%s",F_gua.yong + 1,Global.LLq[F_gua.zYao[1][F_gua.yong]]);
				YaoState("飞神",F_gua.yong,num,scores,yHua,strBuf);
				int score1 = scores[0];
				seg2 = strBuf.toString().trim();
				seg += seg2+"\n  ◇";
				switch (Yao_Yao(F_gua.zYao[0][F_gua.yong],F_gua.yZhi))
				{
				case 1:
					seg += "飞神和伏神相冲，伏神无用，办事难成，要再看世爻而定。";
					break;
				case 2:
					seg += "飞神和伏神相合，冲开飞神之日，伏神可用，其事可谋。";
					break;
				case 3:
					seg += "飞神生扶伏神，伏神有用，有利事物的发展，谋事易成。";
					break;
				case 4:
					seg += "飞神克耗伏神，破坏阻力强，伏神不能出，办事难成。";
					break;
				case 5:
					seg += "飞神对伏神作用力小，要看月建、日辰对伏神的影响。";
					break;
				}
				strEnc += seg;
			}

			num = 0;
			for (int a = 0; a < 6; a++)
			{
				if (F_gua.wuShen[1][1] == F_gua.zYao[1][a])
				{
					yao[num] = a;
					num++;
				}
			}
			seg = "\n\n★原神：";
			if (num != 0){
				int sX = 0;
				for (int a = 0; a < num; a++)
				{
					seg += String.format("%d爻%s" , yao[a]+1, Global.LLq[F_gua.zYao[1][yao[a]]]);
					YaoState(String.format("%d爻" , yao[a]+1), yao[a], F_gua.zYao[0][yao[a]], scores, yHua, strBuf);
					int loopScore = scores[0];
					seg2 = strBuf.toString().trim();
					seg += seg2;
					sX += loopScore;
				}
				// Two matches are averaged with integer division. For example, 1 + 2 gives 1, and
				// 2 + 2 gives 2.
				if (1 < num)
					sX /= 2;
				seg += "\n  ◇";
				switch (sX)
				{
				case 0:
					seg += "原神偏弱，主所测事物得外力之助甚少。";
					break;
				case 1:
					seg += "原神平和，主所测事物得外力帮助不大，主要靠自身的发展。";
					break;
				case 2:
					seg += "原神偏强，外力之助影响大，能有效地促进事物自身的发展。";
					break;
				}


			}else{
				seg += "原神未上卦，做事少人帮，须靠自己的力量，也表示事物的发展缺乏原动力。";
			}
			strEnc += seg;

			num = 0;
			for (int a = 0; a < 6; a++)
			{
				if (F_gua.wuShen[1][2] == F_gua.zYao[1][a])
				{
					yao[num] = a;
					num++;
				}
			}
			seg = "\n★忌神：";
			if (num != 0){
				int sX = 0;
				for (int a = 0; a < num; a++)
				{
					seg += String.format("%d爻%s" , yao[a]+1, Global.LLq[F_gua.zYao[1][yao[a]]]);
					YaoState(String.format("%d爻" , yao[a]+1), yao[a], F_gua.zYao[0][yao[a]], scores, yHua, strBuf);
					int loopScore = scores[0];
					seg2 = strBuf.toString().trim();
					seg += seg2;
					sX += loopScore;
				}
				if (1 < num)
					sX /= 2;
				seg += "\n  ◇";
				switch (sX)
				{
				case 0:
					seg += "忌神偏弱，主所测事物遇外部阻力甚少，事情进展较为顺利。";
					break;
				case 1:
					seg += "忌神平和，主所测事物遇外部阻力不大，尚不构成对自身的威协。";
					break;
				case 2:
					seg += "忌神偏强，外部阻力影响大，会扼制事物自身的发展，不利。";
					break;
				}


			}else{
				seg += "忌神未上卦，做事没有外力的阻扰，也表示事物在发展中遇到的阻力小。";
			}
			strEnc += seg;


			seg = "\n\n【世爻】";

			seg += String.format("%s" , Global.LLq[F_gua.zYao[1][F_gua.gua[0].shi] ] );
			num = F_gua.zYao[0][F_gua.gua[0].shi];
			YaoState("世爻", F_gua.gua[0].shi, num, scores, yHua, strBuf);
			int score1 = scores[0];
			seg2 = strBuf.toString().trim();
			seg += seg2;
			strEnc += seg+"\n  ◇";

			num = F_gua.zYao[1][(F_gua.gua[0].shi)];
			m_adapter = ArrayAdapter.createFromResource(m_activi, R.array.id6605, android.R.layout.simple_spinner_item);

			seg = String.format("%s爻持世：", Global.LLq[num]);
			seg += (String) m_adapter.getItem(num);
			strEnc += seg;
		num = F_gua.gua[0].ying;
		seg = String.format("\n  ◇应爻%s" , Global.LLq[F_gua.zYao[1][num] ]);
		num = F_gua.zYao[0][F_gua.gua[0].ying];
		YaoState("应爻", F_gua.gua[0].ying, num, scores, yHua, strBuf);
		int score2 = scores[0];
		seg2 = strBuf.toString().trim();
		seg += seg2+"\n  ◇";

		switch (Yao_Yao(num,F_gua.zYao[0][F_gua.gua[0].shi]) )
		{
		case 1:
			seg += "应爻和世爻相冲，不得人和之助，与人合作之事不能成。";
			break;
		case 2:
			seg += "应爻和世爻相合，利于与他人合作办事，能促进自身的发展。";
			break;
		case 3:
			seg += "应爻生扶世爻，为他人来助我，得人和。";
			break;
		case 4:
			seg += "应爻克耗世爻，为他人阻扰或不利自身，外部环境不利。";
			break;
		case 5:
			seg += "应爻对世爻作用力小，他人对自身的影响小，主要看世爻而定。";
			break;
		}
		strEnc += seg;
		// This is recomputed because scores and strBuf were overwritten by the calls since the
		// first use-spirit pass.
		YaoState("用神", F_gua.yong, F_gua.yZhi, scores, yHua, strBuf);
		num = scores[0];
		seg2 = strBuf.toString().trim();

		seg = "\n\n【定应期】";
		seg += DingYingQi(F_gua.yFlag, num, F_gua.yong, F_gua.yZhi);

		strEnc += seg;
		seg = "\n\n【吉神凶煞】\n  ";

			for (num = 0; num < 6; num++)
			{
				seg += String.format("%d爻值：" , num + 1);
				seg += ShenSha(num);
				// The line breaks after the third yao, so three entries appear on each line.
				if (2 == num)
					seg += "\n  ";
			}

			strEnc += seg;

			// Appended rather than assigned, so text already in F_msgout is kept.
			F_msgout += strEnc;
		}

}
