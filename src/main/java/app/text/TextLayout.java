/*
 * Renders marked-up text inside a container's bounds with line wrapping, mixing colored text and
 * GIF frames. setText runs MarkupParser and caches its output as arrays. measureHeight replays the
 * same wrapping rules without drawing and sets height whenever the text, size or width changes.
 * draw walks the arrays and pairs each null segment with the next tag. setText and draw are
 * synchronized, so the arrays are never swapped mid-draw.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import app.image.GifDecoder;
import app.image.ImageTable;
import ui.layout2.Element2;
import app.ui.widget.Container;

import java.util.LinkedList;
import java.util.List;

/**
 * 文本框
 */
public final class TextLayout extends Element2 {
	/** 画笔 */
	final Paint paint;
	/** 字符宽度 */
	private int charWidth;
	/** 分段缓冲 */
	private String[] segments;
	/** 标记缓冲 */
	private int[][] tags;
	/** 内置文本 */
	private String text;
	/** 字符颜色 */
	private int color;
	/** 行高 */
	private int lineHeight;
	/** 行距 */
	private int lineSpacing;
	/** 基线偏移 */
	private int ascent;
	/** 起始时间 */
	private long startTime; 

	/**
	 * Returns 0 when the width is zero, is narrower than one full-width char, or no text is
	 * parsed. Otherwise result tracks the x offset on the current line and is finally replaced by
	 * the total height. With line height 20 and spacing 4, three lines give 20 + 24 + 24 = 68.
	 */
	private int measureHeight(int maxWidth) {
		int result = 0;
		if (maxWidth != 0 && maxWidth >= charWidth && segments != null) {
			int index = 0;
			int spacing = lineHeight + lineSpacing;
			int line = lineHeight;
			float[] ws = new float[1];
			for (String segment : segments) {
				if (segment == MarkupParser.tagMarker) {
					int[] tag = tags[index++];
					switch (tag[0]) {
					case MarkupParser.NEWLINE:
						line += spacing;
						result = 0;
						break;
					case MarkupParser.GIF_ONCE:
					case MarkupParser.GIF_LOOP:
						if (ImageTable.images != null) {
							GifDecoder decoder = ImageTable.images[tag[1]];
							result += decoder.getWidth();
							if (result > maxWidth) {
								line += spacing;
								result = decoder.getWidth();
							}
						}
						break;
					}
				} else {
					int start = 0;
					int count = segment.length();
					char[] word = segment.toCharArray();
					while (start < count) {
						// breakText counts how many chars fit in the width left on this line and
						// stores their width in ws[0].
						int length = paint.breakText(word, start, count - start, maxWidth - result, ws);
						if (length > 0) {
							start += length;
							result += ws[0];
							if (start < count) {
								line += spacing;
								result = 0;
							}
						} else {
							line += spacing;
							result = 0;
						}
					}
				}
			}
			/** 矫正高度 */
			result = line;
		}
		return result;
	}
	
	public final void setColor(int color) {
		this.color = color;
	}
	
	@Override
	public final synchronized void draw(Canvas canvas, Container container) {
		long now = System.currentTimeMillis();
		Rect clip = container.getBounds();
		if (!clip.isEmpty() && segments != null) {
			/** gif计时 */
			long delay;
			/** 首次进入时delay为0 */
			if (startTime == 0) {
				startTime = now;
				delay = 0;
			} else {
				delay = now - startTime;
			}
			int index = 0;
			int spacing = lineHeight + lineSpacing;
			/** 恢复参数 */
			paint.setStrikeThruText(false);
			paint.setColor(color);
			paint.setUnderlineText(false);
			/** 初始化位置 */
			int x = clip.left;
			// y is a baseline, so adding ascent to the clip top reaches the first line's baseline.
			int y = clip.top + ascent;
			int savedColor = color;
			/** 测量缓冲 */
			float[] ws = new float[1];
			for (String segment : segments) {
				if (segment == MarkupParser.tagMarker) {
					int[] tag = tags[index++];
					switch (tag[0]) {
					case MarkupParser.NEWLINE:
						y += spacing;
						x = clip.left;
						break;
					case MarkupParser.STRING_COLOR:
						// The current color is kept so that the paired END_COLOR tag can restore
						// it.
						savedColor = paint.getColor();
						paint.setColor(tag[1]);
						break;
					case MarkupParser.END_COLOR:
						paint.setColor(savedColor);
						break;
					case MarkupParser.GIF_LOOP:
					case MarkupParser.GIF_ONCE:
						if (ImageTable.images != null) {
							GifDecoder decoder = ImageTable.images[tag[1]];
							if (x + decoder.getWidth() > clip.right) {
								y += spacing;
								x = clip.left;
							}
							// Converts the baseline back to the line top and centers the frame in
							// the line slot. With spacing 24 and a frame height of 16, the frame
							// sits 4 pixels down. delay picks the frame from the elapsed time.
							decoder.draw(canvas, x, y - ascent + ((spacing - decoder.getHeight()) >> 1), delay);
							x += decoder.getWidth();
						}
						break;
					case MarkupParser.STRING_UNDERLINE:
						paint.setUnderlineText(!paint.isUnderlineText());
						break;
					case MarkupParser.STRING_STRIKE:
						paint.setStrikeThruText(!paint.isStrikeThruText());
						Log.w(getClass().getName(), "not implement");
						break;
					default:
						Log.w(getClass().getName(), "not implement");
						break;
					}
				} else {
					int start = 0;
					label: for (int count = segment.length(); start < count; ) {
						char[] word = segment.toCharArray();
						// The available width is whatever is left up to the clip's right edge.
						int length = paint.breakText(word, start, count - start, clip.right - x, ws);
						if (length > 0) {
							canvas.drawText(word, start, length, x, y, paint);
							start += length;
							x += ws[0];
							if (start < count) {
								y += spacing;
								x = clip.left;
							} else {
								break label;
							}
						} else if (x == clip.left) {
							break label;
						} else {
							y += spacing;
							x = clip.left;
						}
					}
				}
			}
		}
	}

	public final synchronized boolean setText(String text) {
		boolean result = false;
		// Returns false and keeps the caches only when the very same non-null String reference is
		// passed again.
		if (this.text == text && this.text != null && this.text.equals(text)) {
	
		} else {
			result = true;
			// Resetting this makes GIF animations restart on the next draw.
			this.startTime = 0;
			this.text = text;
			/** 分段, 标记分拆 */
			List<String> slist = new LinkedList<String>();
			List<int[]> tlist = new LinkedList<int[]>();
			MarkupParser.parse(this.text, slist, tlist);
			/** 缓存segments, tags */
			String[] segments = new String[slist.size()];
			slist.toArray(segments);
			int[][] tags = new int[tlist.size()][];
			tlist.toArray(tags);
			this.segments = segments;
			this.tags = tags;
			/** 计算高度, 并赋值 */
			height = measureHeight(width);
		}
		return result;
	}

	/**
	 * 设置行间距
	 * @param lineSpacing 行间距
	 */
	public final void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
	}
 
	public final boolean setTextSize(int textSize) {
		boolean result = false;
		// A lineHeight of 0 forces the first call to compute metrics, even if the paint already
		// has this size.
		if (paint.getTextSize() != textSize || lineHeight == 0) {
			result = true;
			paint.setTextSize(textSize);
			/** 缓存全角宽 */
			Paint.FontMetricsInt fm = paint.getFontMetricsInt();
			// Line height is the full font extent; ascent is the distance from line top to
			// baseline, i.e. -fm.top.
			lineHeight = fm.bottom - fm.top;
			ascent = lineHeight - fm.bottom;
			// The width of one full-width char is the minimum width that measureHeight will lay
			// out.
			charWidth = (int) paint.measureText("字");
			/** 计算高度, 并赋值 */
			height = measureHeight(width);
		}
		return result;
	}
	
	public final void setWidth(int width) {
		if (this.width != width) {
			this.width = width;
			// A change of width rewraps the text, so the height is recomputed.
			this.height = measureHeight(this.width);
		}
	}

	/**
	 * 创建文本框
	 * @param text 文本
	 * @param color 颜色
	 * @param textSize 字符大小
	 */
	public TextLayout(String text, int color, int textSize) {
		super();
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.segments = null;
		this.tags = null;
		this.color = color;
		// setText runs first with zero metrics. setTextSize then computes them and remeasures,
		// because lineHeight is still 0.
		this.setText(text);
		this.setTextSize(textSize);
	}
}
