package My.MelteNex.LiuYaoYi;

// 卦数和时间信息
class TGuaInputInfo_2 {
	/**
	 * Same fields as TGuaInputInfo, with no copy method and not Serializable.
	 */
	char chIn[] = new char[61];

	byte dateStyle; // 输入日期格式
	short up; // 上卦数
	short down; // 下卦数
	short total; // 三爻总数
}
