/*
 * Shows a bottom-right pop-up that pages through short notices picked by switch flags. loadNotices
 * builds one record per switched-on id, sets up paging and attaches the panel. show and
 * refreshNotice then set and draw the current record, while NextNoticeAction and PrevNoticeAction
 * move index. The action button runs ViewNoticeAction on the current record. onAttached and
 * onDetached turn the children on and off and reset the title.
 */
package app.ui.notice;

import app.bitmap.BitmapLoader;
import app.item.LabelRecord;
import app.item.SwitchState;
import app.menu.MenuTable;
import app.net.listener.PacketHandler;
import app.ui.draw.ImageView2;
import app.ui.overlay.RoundRectBox;
import app.ui.widget.Container;
import app.ui2.RegisteredView;
import app.ui2.RichTextLabel;
import app.ui2.ScreenLevel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

import java.util.ArrayList;

/**
 * 游戏内部SmallNoticePanel类定义
 * 
 */
public final class SmallNoticePanel extends RegisteredView {

	// static field
	public static SmallNoticePanel instance = new SmallNoticePanel();
	/**
	 * Set to false on each attach.
	 */
	public static boolean shown = false;

	/**
	 * noticeTexts, noticeTitles and noticeIds are parallel by position: loadNotices uses entry i
	 * of all three for one record.
	 */
	private static final String[] noticeTexts = { 
		"@{#FFFFFFFF}"+GameEngine.getInstance().getResourceString(R.string.wxol_func_notice_1_text),
		"@{#FFFFFFFF}"+GameEngine.getInstance().getResourceString(R.string.wxol_func_notice_2_text),
		"@{#FFFFFF00}"+GameEngine.getInstance().getResourceString(R.string.wxol_func_notice_3_text),
		"@{#FFFFFF00}"+GameEngine.getInstance().getResourceString(R.string.wxol_func_notice_4_text),
		"@{#FFFFFF00}"+GameEngine.getInstance().getResourceString(R.string.wxol_func_notice_5_text),
		"@{#FFFFFFFF}"+GameEngine.getInstance().getResourceString(R.string.wxol_func_notice_6_text),
		"@{#FFFFFF00}"+GameEngine.getInstance().getResourceString(R.string.wxol_func_notice_7_text),
		"@{#FFFFFF00}"+GameEngine.getInstance().getResourceString(R.string.wxol_func_notice_8_text),
	};

	/**
	 * Used as each record's name, which refreshNotice shows as the action button's caption.
	 */
	private static final String[] noticeTitles = { 
		GameEngine.getInstance().getResourceString(R.string.wxol_func_notice_9_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_func_notice_10_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_func_notice_11_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_func_notice_12_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_func_notice_13_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_func_notice_14_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_func_notice_15_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_func_notice_16_text),
	};

	/**
	 * Listed in the same order that loadNotices checks the switches, so each record's stored id
	 * equals the switch that enabled it.
	 */
	private static final short[] noticeIds = new short[] { 1, 2, 3, 5, 6,
		4,98,97
	};

	// business field
	ArrayList notices = new ArrayList();
	/**
	 * The record being shown; refreshNotice reads it without a null check, so it must be set by
	 * show or loadNotices first.
	 */
	LabelRecord currentNotice;
	/**
	 * Zero-based position in notices; the title shows index + 1. A byte is enough for the eight
	 * possible notices.
	 */
	byte index;
	/**
	 * Another panel to detach before the notice's menu action runs; cleared on detach, in
	 * loadNotices and by show(…, null).
	 */
	RegisteredView detailPanel;

	// field
	TextLabel titleLabel;
	private Container iconImage;
	private RichTextLabel contentLabel;
	StyledShape actionButton;
	private StyledShape nextButton;
	private StyledShape prevButton;

	/**
	 * One shared instance, attached to the action button again on every refreshNotice.
	 */
	private PacketHandler openAction = new ViewNoticeAction(this);

	// constructor
	private SmallNoticePanel() {
		// Placed on the top screen level and anchored to the bottom-right, with the dialog skin as
		// its background.
		setPosition(ScreenLevel.top);
		setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);
		setMargin(0, 0, 10, 80);
		setInsetAll(10);
		setBackground(ImageView2.create(R.drawable.npcdialog_skin));
		setPadding(290, 160);

		// 创建标题
		titleLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_small_notice),0xFFFF6000,20);
		// Its text is replaced by loadNotices, the paging actions and onDetached.
		titleLabel.setFixedSize();
		appendComponent(titleLabel);

		// 创建关闭按钮
		StyledShape button1 = new StyledShape();
		button1.setHorizontalAlign(HorizontalAlign.Right);
		button1.setPadding(48, 48);
		button1.setMargin(0,-24,-12,0);
		button1.setRenderers(ImageView2.create(R.drawable.close_btn_normal), ImageView2.create(R.drawable.close_btn_press), null);
		// The close button detaches the panel, which runs onDetached.
		button1.setClickListener(new CloseNoticeAction(this));
		appendComponent(button1);

		// 创建图标
		iconImage = new Container();
		iconImage.setPadding(56, 56);
		iconImage.setMargin(0, 30, 0, 0);
		iconImage.setForeground(new RoundRectBox(0, 0xFF896505));
		appendComponent(iconImage);

		// 创建内容
		contentLabel = new RichTextLabel("",0xFFFFFFFF,20);
		// The content is offset past the icon so that the text does not overlap it.
		contentLabel.setPaddingLeft(204);
		contentLabel.setFixedHeight();
		contentLabel.setMargin(66, 30, 0, 0);
		appendComponent(contentLabel);

		// 创建操作按钮
		actionButton = new StyledShape();
		// No caption or listener here; refreshNotice fills both from the current record.
		actionButton.setPadding(100, 36);
		actionButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);
		actionButton.setMargin(0, 0, 10, 5);
		appendComponent(actionButton);

		// 创建下一步按钮
		nextButton = new StyledShape(">>");
		// The ">>" and "<<" buttons get listeners only in loadNotices, and only when there is more
		// than one notice.
		nextButton.setTextSize(30);
		nextButton.setPadding(50, 36);
		nextButton.setAlignment(HorizontalAlign.Left, VerticalAlign.Bottom);
		nextButton.setMargin(75, 0, 0, 5);
		appendComponent(nextButton);

		// 创建上一步按钮
		prevButton = new StyledShape("<<");
		prevButton.setTextSize(30);
		prevButton.setPadding(50, 36);
		prevButton.setAlignment(HorizontalAlign.Left, VerticalAlign.Bottom);
		prevButton.setMargin(10, 0, 0, 5);
		appendComponent(prevButton);
	}

	// method
	public final void show(LabelRecord item, RegisteredView panel) {
		// Stores the record without redrawing; callers follow with refreshNotice.
		currentNotice = item;
		detailPanel = panel;
	}

	/**
	 * Throws if currentNotice is null.
	 */
	public final void refreshNotice() {
		switch (currentNotice.getKind()) {
			// Kind 0 looks the icon up by the record's size id; kinds 1 and 3 load an item icon
			// and kind 2 a title image, both by priority. Any other kind leaves the previous icon
			// in place.
			case 0:
				Element2 shape = MenuTable.getMenuIcon(currentNotice.getSize());
				iconImage.setBackground(shape);
				break;
			case 1:
				BitmapElement b1 = new BitmapElement(BitmapLoader.getItemIcon(currentNotice.getPriority()));
				iconImage.setBackground(b1);
				break;
			case 2:
				BitmapElement b2 = new BitmapElement(BitmapLoader.getTitleImage(currentNotice.getPriority()));
				iconImage.setBackground(b2);
				break;
			case 3:
				BitmapElement b3 = new BitmapElement(BitmapLoader.getItemIcon(currentNotice.getPriority()));
				iconImage.setBackground(b3);
				break;
		}
		// loadNotices puts the rich body into the title and the caption into the name, and the two
		// are read back here.
		contentLabel.setRichText(currentNotice.getTitle());
		actionButton.setText(currentNotice.getName());
		actionButton.setClickListener(openAction);
		LabelRecord.instance = null;
	}

	@Override
	public final void onAttached() {
		iconImage.setEnabled(true);
		contentLabel.setEnabled(true);
		actionButton.setEnabled(true);
		// Reset before super.onAttached runs.
		shown = false;
		super.onAttached();
	}

	@Override
	public final void onDetached() {
		// The paging buttons are disabled here and are not re-enabled by onAttached; only
		// loadNotices turns them back on.
		super.onDetached();
		iconImage.setEnabled(false);
		contentLabel.setEnabled(false);
		actionButton.setEnabled(false);
		// Drops any "(n/total)" suffix.
		titleLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_small_notice));
		nextButton.setEnabled(false);
		prevButton.setEnabled(false);
		detailPanel = null;
	}

	public final void loadNotices() {
		// Each call rebuilds from scratch and restarts at the first notice.
		notices.clear();
		index = 0;
		// Checked in the fixed order 1, 2, 3, 5, 6, 4, 98, 97. For example, with only switches 2
		// and 98 on, notices holds entries 1 and 6 of the arrays, and the title reads "(1/2)".
		if (SwitchState.shared.isSwitchOn((short) 1)) {
			LabelRecord item = new LabelRecord();
			item.setName(noticeTitles[0]);
			item.setTitle(noticeTexts[0]);
			item.setSize(noticeIds[0]);
			notices.add(item);
		}
		if (SwitchState.shared.isSwitchOn((short) 2)) {
			LabelRecord item = new LabelRecord();
			item.setName(noticeTitles[1]);
			item.setTitle(noticeTexts[1]);
			item.setSize(noticeIds[1]);
			notices.add(item);
		}
		if (SwitchState.shared.isSwitchOn((short) 3)) {
			LabelRecord item = new LabelRecord();
			item.setName(noticeTitles[2]);
			item.setTitle(noticeTexts[2]);
			item.setSize(noticeIds[2]);
			notices.add(item);
		}
		if (SwitchState.shared.isSwitchOn((short) 5)) {
			LabelRecord item = new LabelRecord();
			item.setName(noticeTitles[3]);
			item.setTitle(noticeTexts[3]);
			item.setSize(noticeIds[3]);
			notices.add(item);
		}
		if (SwitchState.shared.isSwitchOn((short) 6)) {
			LabelRecord item = new LabelRecord();
			item.setName(noticeTitles[4]);
			item.setTitle(noticeTexts[4]);
			item.setSize(noticeIds[4]);
			notices.add(item);
		}
		if (SwitchState.shared.isSwitchOn((short) 4)) {
			LabelRecord item = new LabelRecord();
			item.setName(noticeTitles[5]);
			item.setTitle(noticeTexts[5]);
			item.setSize(noticeIds[5]);
			notices.add(item);
		}
		if (SwitchState.shared.isSwitchOn((short) 98)) {
			LabelRecord item = new LabelRecord();
			item.setName(noticeTitles[6]);
			item.setTitle(noticeTexts[6]);
			item.setSize(noticeIds[6]);
			notices.add(item);
		}
		if (SwitchState.shared.isSwitchOn((short) 97)) {
			LabelRecord item = new LabelRecord();
			item.setName(noticeTitles[7]);
			item.setTitle(noticeTexts[7]);
			item.setSize(noticeIds[7]);
			notices.add(item);
		}
		// With no switch on, nothing is drawn or attached.
		if (notices.size() > 0) {
			currentNotice = (LabelRecord) notices.get(index);
			detailPanel = null;
			// A new pair of paging listeners is created on each call that finds two or more
			// notices.
			if (notices.size() > 1) {
				titleLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_small_notice) + " (" + (index + 1) + "/" + notices.size() + ")");
				nextButton.setEnabled(true);
				nextButton.setClickListener(new NextNoticeAction(this));
				prevButton.setEnabled(true);
				prevButton.setClickListener(new PrevNoticeAction(this));
			} else {
				// A single notice gets the plain title, and its paging buttons are disabled with
				// their listeners removed.
				titleLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_small_notice));
				nextButton.setEnabled(false);
				nextButton.setClickListener(null);
				prevButton.setEnabled(false);
				prevButton.setClickListener(null);
			}
			refreshNotice();
			// Attached only after the record has been drawn.
			attach();
		}
	}
}
