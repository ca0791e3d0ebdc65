package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.widget.ArrayAdapter;

// Builds the weather forecast text from the moving lines of a hexagram, or from the world line
// when no line moves.
// Members used here, declared elsewhere in the class:
//   private void YaoState(String yName, int yWei, int yZhi, int[] yScore, byte[] yHua, StringBuffer yStr)
//   private void YaoState(int yWei, int yZhi, int[] yScore, byte[] yHua)
public class CLiuYaoEx {
	//天气预测 
	private ArrayAdapter m_adapter = null;  
	TGuaInfo F_gua;
	public TGlInfo F_guali;
	private Activity m_activi;

	public String P_TianQi(){
		String[] sizhi1 = new String[5];
		sizhi1[0] = "风起云涌";
		sizhi1[1] ="晴明";
		sizhi1[2] ="晴朗偶有浮云";
		sizhi1[3] ="电闪雷鸣有浓雾";
		sizhi1[4] ="下雨、雪、霜或有冰雹";
		byte[] yHua = new byte[1];
		int[] yScore = new int[1];
		StringBuffer yStr = new StringBuffer();
		
		String all = String.format("%s预测：\n",Global.Fenlei[4]);
		String zhi="";
		byte counts = 0;//动爻个数
		m_adapter = ArrayAdapter.createFromResource(m_activi,R.array.id7100, android.R.layout.simple_spinner_item);
		for (int ii=0;ii<6;ii++){
			// zg is read from the opposite end (5-ii) to zYao and bYao, which are indexed by ii. A
			// character above '2' marks a moving line.
			if (F_guali.zg[5-ii] > '2'){
				//-------------动爻---------------
				counts ++;
				
				zhi = "";
				int k0 = F_gua.zYao[1][ii];
				zhi += "\n◆"+ (String)m_adapter.getItem(k0);
				byte yZhi = F_gua.zYao[0][ii];
				YaoState(Global.LLq[k0],ii,yZhi,yScore,yHua,yStr);
				int ywei = yScore[0];//力量得分：0-偏弱，1-中平，2-偏强
				byte fin = yHua[0];
				
				String ystateStr = yStr.toString() ;
				
				zhi += String.format("\n◆%s",Global.LLq[k0]);
				zhi += ystateStr.trim();
				//-----------动爻力量--------------------------
				switch (ywei){
				case 0:
					zhi += "\n◆力量偏弱，所主像的天气状况不明显或不会发生。";
					break;
				case 1:
					zhi += "\n◆力量中平，所主像的天气状况如实出现。";	
					break;
				case 2:
					zhi += "\n◆力量偏强，所主像的天气状况有较强的表现。";							
				}
				if(k0 !=F_gua.bYao[1][ii]){
					//动爻有变爻时，天气先后不同。
					int g1 =F_gua.bYao[1][ii];
					// k0 and g1 index sizhi1, so both must be 0 to 4, or this throws
					// ArrayIndexOutOfBoundsException.
					zhi +=String.format("\n◆%s化%s天气先%s，后%s。",Global.LLq[k0],Global.LLq[g1],sizhi1[k0],sizhi1[g1]);
				}
				
				all += zhi ;
			}
		}
		// The world-line text comes from a different resource array than the moving-line text, so
		// the same index yields a different item.
		m_adapter = ArrayAdapter.createFromResource(m_activi,R.array.id7105, android.R.layout.simple_spinner_item);
		if (counts == 0)//主卦无动爻
		{
			zhi = "";
			zhi += "\n◆主卦无动爻，可看世爻论断。";
			// kk indexes zYao and bYao, so it must be 0 to 5.
			byte kk=F_gua.gua[0].shi;//世爻爻位
			zhi += "\n◆"+ (String)m_adapter.getItem(F_gua.zYao[1][kk]);
			byte yZhi = F_gua.zYao[0][kk];
			YaoState("世爻",kk,yZhi,yScore,yHua,yStr);
			int ywei = yScore[0];//力量得分：0-偏弱，1-中平，2-偏强
			byte fin = yHua[0];
			
			String ystateStr = yStr.toString() ;
			
			zhi += "\n◆世爻"+ystateStr.trim();
			//-----------世爻力量--------------------------
			switch (ywei){
			case 0:
				zhi += "\n◆力量偏弱，所主像的天气状况不明显或不会发生。";
				break;
			case 1:
				zhi += "\n◆力量中平，所主像的天气状况如实出现。";	
				break;
			case 2:
				zhi += "\n◆力量偏强，所主像的天气状况有较强的表现。";							
			}
			int k0 = F_gua.zYao[1][kk];
			if(k0 !=F_gua.bYao[1][kk]){
				//本爻与变爻不同时，天气先后不同。
				int g1 =F_gua.bYao[1][kk];
				zhi +=String.format("\n◆%s化%s天气先%s，后%s。",Global.LLq[k0],Global.LLq[g1],sizhi1[k0],sizhi1[g1]);
			}										
			all += zhi ;
		}
		return all;
		
	}//end
	
}//end class CLiuYaoEx
