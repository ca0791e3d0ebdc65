package My.MelteNex.LiuYaoYi;

/**
 * TGuaInfo creates five of these plus shi and ying; every field starts at zero.
 */
class TLiuQinInfo {
	byte index; // 五行索引
	byte huaChu; // 六爻化出的索引和类型

	byte state; // 六爻的旺衰休囚

	int score; // 旺衰休囚的分数

	byte count;// 旬中空亡个数
	byte wuXing; // 五行属性索引
	byte zhi; // 五行爻支的索引
	byte yao; // 爻的类型索引
}
