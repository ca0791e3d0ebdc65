/*
 * Gets Chinese character stroke counts from ICU's stroke-order collation index. The text is first
 * converted to traditional or simplified script, then the leading number of its index bucket label
 * is read. The index is built once on first use.
 */
package My.MelteNex.LiuYaoYi;

import android.icu.text.AlphabeticIndex;
import android.icu.text.Transliterator;
import android.icu.util.ULocale;

// 汉字库：按笔画排序的索引取汉字的笔画数（繁体、简体）
class HanZiKu {
	private static AlphabeticIndex.ImmutableIndex<String> m_index;

	// 繁体笔画数，不是汉字返回0
	public static int WordLen(String s) {
		return StrokeCount(Transliterator.getInstance("Hans-Hant").transliterate(s));
	}

	// 简体笔画数，不是汉字返回0
	public static int WordLenJian(String s) {
		return StrokeCount(Transliterator.getInstance("Hant-Hans").transliterate(s));
	}

	private static synchronized int StrokeCount(String s) {
		if (m_index == null)
			m_index = new AlphabeticIndex<String>(new ULocale("zh@collation=stroke")).buildImmutableIndex();
		String label = m_index.getBucket(m_index.getBucketIndex(s)).getLabel();
		int i = 0;
		while (i < label.length() && Character.isDigit(label.charAt(i)))
			i++;
		// No leading digit, as for non-Han text, gives 0, and so does a label made only of digits.
		if (i == 0 || i == label.length())
			return 0;
		return Integer.parseInt(label.substring(0, i));
	}
}
