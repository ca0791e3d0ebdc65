/*
 * Holds the shared name tables used across the program: branches, stems, elements, kin relations,
 * trigrams, the 64 hexagrams, reading classes, casting methods, the twelve stages, the solar terms
 * and provinces. It also holds mutable sizes and a background colour for the UI. Each table's
 * index order must match the constants or switch named in its comment, because callers index
 * straight into it. G_zugua only forwards to CLiuYaoEx.
 */
package My.MelteNex.LiuYaoYi;

import android.graphics.Color;

// 全局数据：各部分共用的名称表和界面数值
class Global {
	// 地支、天干：60甲子序号x显示为Tiangan[x%10]+Dizhi[x%12]，1为甲子
	public static final String[] Dizhi = {"亥","子","丑","寅","卯","辰","巳","午","未","申","酉","戌"};
	/**
	 * Worked example for the cycle index: x = 55 gives Tiangan[5] = 戊 and Dizhi[7] = 午, that is
	 * 戊午. x = 0 gives 癸亥, the sixtieth pair.
	 */
	public static final String[] Tiangan = {"癸","甲","乙","丙","丁","戊","己","庚","辛","壬"};
	// 五行，与CLiuYaoEx的wx常量同序
	public static final String[] WuxingJ = {"水","木","火","土","金"};
	// 六亲，与CLiuYaoEx的lq常量同序
	public static final String[] LLq = {"兄弟","子孙","妻财","官鬼","父母"};
	/**
	 * One-character short forms, in the same order as LLq.
	 */
	public static final String[] LLq2 = {"兄","孙","财","官","父"};
	// 八卦（八宫）
	public static final String[] Gx = {"乾","兑","离","震","巽","坎","艮","坤"};
	// 六十四卦，按八宫从本宫卦到归魂卦
	public static final String[] Gua64 = {
		"乾为天","天风姤","天山遁","天地否","风地观","山地剥","火地晋","火天大有",
		"兑为泽","泽水困","泽地萃","泽山咸","水山蹇","地山谦","雷山小过","雷泽归妹",
		"离为火","火山旅","火风鼎","火水未济","山水蒙","风水涣","天水讼","天火同人",
		"震为雷","雷地豫","雷水解","雷风恒","地风升","水风井","泽风大过","泽雷随",
		"巽为风","风天小畜","风火家人","风雷益","天雷无妄","火雷噬嗑","山雷颐","山风蛊",
		"坎为水","水泽节","水雷屯","水火既济","泽火革","雷火丰","地火明夷","地水师",
		"艮为山","山火贲","山天大畜","山泽损","火泽睽","天泽履","风泽中孚","风山渐",
		"坤为地","地雷复","地泽临","地天泰","雷天大壮","泽天夬","水天需","水地比"};
	// 分类断语，与ShowDecDlg的P_CaiYun…P_ShiWu同序
	public static final String[] Fenlei = {"财运","行人","住宅","疾病","天气","考学","生意","婚姻","失物"};
	// 起卦方法，与InputDlg起卦的switch同序
	public static final String[] Slei = {"铜钱起卦法","时间起卦法","卦名起卦法","数字起卦法","汉字起卦法","其它起卦法","随机起卦法"};
	// 十二长生
	public static final String[] G12 = {"长生","沐浴","冠带","临官","帝旺","衰","病","死","墓","绝","胎","养"};
	// 二十四节气，0为小寒
	public static final String[] JieQiName = {"小寒","大寒","立春","雨水","惊蛰","春分","清明","谷雨",
		"立夏","小满","芒种","夏至","小暑","大暑","立秋","处暑","白露","秋分","寒露","霜降","立冬","小雪","大雪","冬至"};
	// 地点：0为缺省地点，其后34个省区的城市表为字符串id1…id34
	public static final String[] DiName = {"未知地","北京","天津","河北","山西","内蒙古","辽宁","吉林","黑龙江",
		"上海","江苏","浙江","安徽","福建","江西","山东","河南","湖北","湖南","广东","广西","海南","重庆",
		"四川","贵州","云南","西藏","陕西","甘肃","青海","宁夏","新疆","台湾","香港","澳门"};

	// 界面数值，LiuYaoPic首次绘制时按480×725的参考屏幕换算
	public static int MyMenuHei = 50;
	/**
	 * These are fallback values; MyMenuHei is the field that gets rescaled for the screen.
	 */
	public static int G_DefMenuHei = 50;
	public static int G_DefFontSize = 23;
	public static int BkColor = Color.rgb(192, 192, 192);

	// 依卦序组出三爻字符，末位置0
	public static void G_zugua(short pind, char[] sgua) {
		// The test passes char[4], which holds the three line characters plus the trailing 0.
		CLiuYaoEx.Qg_zugua(pind, sgua);
	}
}
