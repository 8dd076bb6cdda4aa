/*
 * Builds a panel whose optional title bar, footer and corner icon are chosen by style bits, with a
 * content group that always exists and receives what dispatchArrange adds. onLayout places each
 * part by hand: the icon at the top right, the title across the top, the footer along the bottom,
 * and the content in the space between title and footer.
 */
package app.ui2;

import android.graphics.Rect;

import app.ui.widget.Container;
import ui.layout.Arranger;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.text.TextElement;

public class LayoutPanel extends RegisteredView {
	private Container titleView = null;
	private Container iconView = null;
	private Container footerView = null;
	private ItemGroup contentView = null;

	/**
	 * Style 3 gives a title and an icon but no footer.
	 */
	public LayoutPanel() {
		this(3);
	}

	/**
	 * Bit 1 adds the title, bit 4 the footer and bit 2 the icon, whose clicks go to the inherited
	 * detachListener.
	 */
	public LayoutPanel(int style) {
		super(ScreenLevel.low, null);
		if((style & 1) != 0) {
			this.titleView = new Container();
			this.titleView.setInsetAll(2);
			this.titleView.fillWidth();
			this.appendComponent(this.titleView);
			if(this.titleView != null) {
				this.titleView.setPaddingTop(25);
			}
		}

		if((style & 4) != 0) {
			this.footerView = new Container();
			this.footerView.setInsetAll(2);
			this.footerView.fillWidth();
			this.footerView.setVerticalAlign(VerticalAlign.Bottom);
			this.appendComponent(this.footerView);
			if(this.footerView != null) {
				this.footerView.setPaddingTop(25);
			}
		}

		this.contentView = new ItemGroup();
		this.contentView.fillWidth();
		this.contentView.setInsetXY(0, 4);
		this.appendComponent(this.contentView);
		if((style & 2) != 0) {
			this.iconView = new Container();
			this.iconView.setClickListener(this.detachListener);
			this.iconView.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
			this.appendComponent(this.iconView);
		}

	}

	public final void dispatchArrange(Container container) {
		this.contentView.dispatchArrange(container);
	}

	public final void setArranger(Arranger arranger) {
		this.contentView.setLayoutListener(arranger);
	}

	/**
	 * Needs a panel built with style bit 1. The first call creates a size-20 TextElement as the
	 * title background, and later calls only change its text.
	 */
	public final void setTitle(String title) {
		TextElement element;
		if(this.titleView.getBackground() == null) {
			(element = new TextElement(title)).setVerticalAlign(VerticalAlign.Center);
			element.setTextSize(20);
			this.titleView.setBackground(element);
		} else {
			((TextElement)this.titleView.getBackground()).setText(title);
		}

	}

	/**
	 * Needs style bit 2; otherwise iconView is null.
	 */
	public final void setIconImage(Element2 element) {
		this.iconView.setForeground(element);
	}

	public final void setLeftIcon(Element2 element) {
		this.titleView.setForeground(element);
	}

	/**
	 * Sets the title height to 32, up from the 25 given at construction.
	 */
	public final void refreshTitle() {
		if(this.titleView != null) {
			this.titleView.setPaddingTop(32);
		}

	}

	@Override
	protected final void onLayout() {
		Rect bounds = this.getContentBounds();
		int top = bounds.top;
		int bottom = bounds.bottom;
		if(this.iconView != null) {
			Rect margin = this.iconView.getParams().margin;
			// The icon sits at the top right of the bounds at its measured size, inset by its own
			// right and top margins.
			int right = bounds.right - margin.right;
			int iconTop = margin.top + bounds.top;
			int left = right - this.iconView.getWidth();
			int iconBottom = this.iconView.getHeight() + iconTop;
			this.iconView.setBounds(left, iconTop, right, iconBottom);
		}

		if(this.titleView != null) {
			Rect margin = this.titleView.getParams().margin;
			int left = bounds.left + margin.left;
			int titleTop = bounds.top + margin.top;
			int right = bounds.right - margin.right;
			int titleBottom = this.titleView.getHeight() + titleTop;
			this.titleView.setBounds(left, titleTop, right, titleBottom);
			// Content starts below the title plus the title's bottom margin: bounds top 0, margin
			// top 2, height 25 and bottom margin 3 give 30.
			top = margin.bottom + titleBottom;
		}

		if(this.footerView != null) {
			Rect margin = this.footerView.getParams().margin;
			int left = bounds.left + margin.left;
			int footerBottom = bounds.bottom - margin.bottom;
			int right = bounds.right - margin.right;
			int footerTop = footerBottom - this.footerView.getHeight();
			this.footerView.setBounds(left, footerTop, right, footerBottom);
			// Content ends above the footer minus its top margin; with no title or footer, the
			// content spans the full height.
			bottom = footerTop - margin.top;
		}

		// content fills the space left between title and footer
		if(this.contentView != null) {
			Rect margin = this.contentView.getParams().margin;
			int left = bounds.left + margin.left;
			int right = bounds.right - margin.right;
			this.contentView.setBounds(left, top, right, bottom);
		}

	}

	public final void resetFooter() {
		if(this.footerView != null) {
			this.footerView.setPaddingTop(25);
		}

	}

	public final Container getIconView() {
		return this.iconView;
	}

	/**
	 * Creates the title's TextElement, with no text, when it is absent, then sets its color; this
	 * needs style bit 1.
	 */
	public final void setTitleColor() {
		TextElement element;
		if(this.titleView.getBackground() == null) {
			(element = new TextElement()).setVerticalAlign(VerticalAlign.Center);
			element.setTextSize(20);
			this.titleView.setBackground(element);
		}

		((TextElement)this.titleView.getBackground()).setColor(-1385469);
	}

	public final void setContentMargin() {
		this.contentView.setMargin(5, 5, 5, 0);
	}
}
