/*
 * Container that shows one TextElement, installed as its background, so the label's drawing and,
 * with fixed sizing, its measured size come from the text. Setters pass styling through to the
 * element, and those that can change its size redo layout when the label is sized from its
 * content.
 */
package app.ui2;

import android.graphics.Color;

import app.ui.widget.Container;
import ui.layout.CellLayoutParams;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.text.TextElement;

public class TextLabel extends Container {

	private boolean underlined;
	private final TextElement text = new TextElement();

	public final void setOutlineColor(int outlineColor) {
		// Color.TRANSPARENT turns the outline off; any other color turns it on with that stroke
		// color.
		if (outlineColor != Color.TRANSPARENT) {
			text.setOutlined(true);
			text.setStrokeColor(outlineColor);
		} else {
			text.setOutlined(false);
		}
	}

	public final void setTextStyle(HorizontalAlign anchor) {
		text.setHorizontalAlign(anchor);
	}

	public final void setGravity(VerticalAlign verticalAlign) {
		text.setVerticalAlign(verticalAlign);
	}

	public final void centerText() {
		text.setHorizontalAlign(HorizontalAlign.Center);
	}

	public void setText(String value) {
		text.setText(value);
		// Text only changes layout when the width is measured from the text.
		if (getParams().fixedWidth) {
			invalidateLayout();
		}
	}

	public final void setTextSize(int value) {
		text.setTextSize(value);
		CellLayoutParams params = getParams();
		if ((params.fixedWidth || params.fixedHeight)) {
			invalidateLayout();
		}
	}

	public TextLabel() {
		this("");
	}

	public TextLabel(String text) {
		this(text, Color.BLACK, 16);
	}

	/**
	 * Parent is still null during construction, so the invalidateLayout calls made here reach
	 * nothing.
	 */
	public TextLabel(String text, int color, int size) {
		this.text.setColor(color);
		setText(text);
		this.text.setTextSize(size);
		CellLayoutParams params = getParams();
		if (params.fixedWidth || params.fixedHeight) {
			invalidateLayout();
		}
		this.text.setVerticalAlign(VerticalAlign.Center);
		// Goes to super.setBackground through the override, since the argument is the text element
		// itself.
		setBackground(this.text);
		// With fixed sizing, Container.getWidth and getHeight measure the text element plus
		// insets.
		setFixedSize();
	}

	/**
	 * The text element stays the background, drawn last; any other picture goes under the text,
	 * as the foreground.
	 */
	@Override
	public void setBackground(Element2 background) {
		if (background == text) {
			super.setBackground(background);
		} else {
			setForeground(background);
		}
	}

	public final void setUnderlined(boolean value) {
		underlined = value;
		if (underlined) {
			text.underline();
		}
	}

	public final void setTextColor(int value) {
		text.setColor(value);
	}

	public final void enableOutline() {
		text.setOutlined(true);
	}

	public final void setStrokeWidth(int width) {
		text.setStrokeWidth(width);
	}

	public final String getText() {
		return text.getText();
	}

}
