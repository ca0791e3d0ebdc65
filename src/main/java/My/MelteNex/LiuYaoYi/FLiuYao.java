package My.MelteNex.LiuYaoYi;

// 卦例记录中的六爻起卦信息
class FLiuYao {
	short shengNian; // 生年
	byte guaIndex; // 起卦方法索引
	char zg[] = new char[7]; // 占卦
	char bg[] = new char[7]; // 变卦
	char guaStyle[] = new char[5]; // 起卦方法名称
}
