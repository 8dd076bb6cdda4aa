/*
 * Splits text into plain segments and null markers, and pairs each marker, in order, with one int
 * array in tags. Plain newlines and @{...} commands become markers. Commands with an unknown first
 * character are logged and dropped, and "s" is dropped silently.
 */
package app.text;

import android.util.Log;

import app.image.ImageTable;

import java.util.List;

/**
 * 标记解析器</p>
 * 格式: @{...}</p>
 * "n"：换行</p>
 * "s"：忽略</p>
 * "$"或"%"加数字：GIF索引</p>
 * "#"加颜色：字符串颜色, 可用"|"后接着色字符串</p>
 */
public final class MarkupParser {

	/**
	 * 将文本分拆为分段和标记
	 * @param text 文本
	 * @param segments 分段输出
	 * @param tags 标记输出
	 */
	public final static void parse(String text, List<String> segments, List<int[]> tags) {
		// Both output lists must arrive empty, because markers are matched to tags purely by their
		// order.
		assert segments != null && segments.size() == 0;
		assert tags != null && tags.size() == 0;
		try {
			int count = text.length();
			int start = 0;
			int index = 0;
			boolean tag = false;
			for (; index < count; ) {
				char c = text.charAt(index);
				if (tag) {
					if (c != '}') {
						++index; continue;
					} else {
						String s = text.substring(start, index).trim();
						// An empty command such as @{} throws here, and the outer catch then ends
						// parsing while keeping what was already added.
						switch (c = s.charAt(0)) {
						case 'n':
							{
								tags.add(new int[] {NEWLINE});
								segments.add(tagMarker);
							}
							break;
						case 's':
							break;
						case GIF_LOOP:
						case GIF_ONCE:
							{
								int value = Integer.parseInt(s.substring(1));
								/** 检查gif索引是否越界 */
								if (c >= 0 && value >= 0 && value < ImageTable.images.length) {
									tags.add(new int[] {c, value});
									segments.add(tagMarker);
								}
							}
							break;
						case STRING_COLOR:
							{
								int idx = s.indexOf('|');
								if (idx == -1) {
									// The value is parsed as a long so that eight hex digits fit,
									// then narrowed to int. A zero alpha byte is made opaque, so
									// ff0000 becomes 0xFFFF0000.
									int color = (int) Long.parseLong(s.substring(1), 16);
									if ((color & 0xFF000000) == 0) {
										color |= 0xFF000000;
									}
									tags.add(new int[] {c, color});
									segments.add(tagMarker);
								} else {
									// With '|', as in @{#ff0000|Hi}, the output is a color marker,
									// then the text Hi, then an END_COLOR marker.
									int color = (int) Long.parseLong(s.substring(1, idx), 16);
									if ((color & 0xFF000000) == 0) {
										color |= 0xFF000000;
									}
									tags.add(new int[] {c, color});
									segments.add(tagMarker);
									/** 加入着色字符串 */
									segments.add(s.substring(idx + 1));
									/** 加入结束着色标记 */
									tags.add(new int[] {END_COLOR});
									segments.add(tagMarker);
								}
							}
							break;
						default:
							Log.w(MarkupParser.class.getName(), "not implement order:" + c);
							break;
						}
						tag = false;
						start = ++index;
					}
				} else {
					if (c == '\n') {
						if (start < index) {
							segments.add(text.substring(start, index));
						}
						// The newline character itself serves as the tag, and it equals NEWLINE.
						tags.add(new int[] {c});
						segments.add(tagMarker);
						start = ++index;
					} else {
						++index;
						// index already points past '@', so the text before it is flushed and
						// start moves past '{'.
						if (c == '@' && index < count && text.charAt(index) == '{') {
							tag = true;
							if (start < index - 1) {
								segments.add(text.substring(start, index - 1));
							}
							start = ++index;
						}
					}
				}
			}
			// If the text ends inside an unclosed tag, the content after @{ is added here as plain
			// text.
			if (start < index) {
				if (start < count) {
					segments.add(text.substring(start, index));
				}
			}
		} catch (Exception e) {
			// Null text or a bad number lands here, and the lists keep their partial contents.
			e.printStackTrace();
		}
	}

	/** 分段标记 */
	public final static String tagMarker = null;
	/** 换行标记 */
	public final static char NEWLINE = '\n';
	/** GIF标记 */
	public final static char GIF_LOOP = '$';
	/** GIF标记 */
	public final static char GIF_ONCE = '%';
	/** 字符串起始着色 */
	public final static char STRING_COLOR = '#';
	/** 字符串结束着色 */
	public final static int END_COLOR = 114;
	/** 下划线 */
	public final static int STRING_UNDERLINE = 117;
	/** 中划线 */
	public final static int STRING_STRIKE = 120;
}
