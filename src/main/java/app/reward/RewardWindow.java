/*
 * A single reward dialog that steps through the pages of a RecordList. setRewards stores the data
 * and shows page 0. showPage fills the title, up to three item slots and a row of currency name
 * and amount pairs, and sets the button text. NextPageListener either advances pageIndex or, on
 * the last page, clears showing and detaches. A side image is loaded on attach and released on
 * detach, after which any pending notice window is attached.
 */
package app.reward;

import app.bitmap.BitmapLoader;
import app.model.CurrencyRecord;
import app.model.Envelope;
import app.model.Item;
import app.net.listener.PacketHandler;
import app.records.Page;
import app.records.RecordList;
import app.ui.draw.ImageView2;
import app.ui.notice.NoticeWindow;
import app.ui.overlay.ItemSlot;
import app.ui.widget.Container;
import app.ui2.StyledShape;
import app.ui2.ItemGroup;
import app.ui2.LayoutPanel;
import app.ui2.RichTextLabel;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

public final class RewardWindow extends LayoutPanel {
	
	/**
	 * The sole instance; the constructor is private.
	 */
	public static RewardWindow instance = new RewardWindow();
	
	/**
	 * NextPageListener clears this when the last page is dismissed.
	 */
	public static boolean showing = false;

	private Container contentPanel;
	private RichTextLabel titleLabel;
	private ItemGroup rewardBox;
	/**
	 * Fixed at three slots; showPage writes items by index, so a page with more than
	 * three items would overrun this array.
	 */
	private Container[] itemButtons = new Container[3];
	private ItemGroup rewardList;
	private StyledShape nextButton;
	
	/**
	 * Package-visible so NextPageListener can read the page count and advance pageIndex.
	 */
	RecordList rewardData;
	/**
	 * Held in a byte, so it counts pages only up to 127.
	 */
	byte pageIndex;
	
	private RewardWindow() {
		super(1);
		setWeightAndPriority(60, 60);
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		setBackground(ImageView2.create(R.drawable.theme_window));
		setLeftIcon(ImageView2.create(R.drawable.theme_title));
		contentPanel = new Container();
		contentPanel.setPadding(169, 242);
		contentPanel.setVerticalAlign(VerticalAlign.Bottom);
		contentPanel.setMargin(-60, 0, 0, 10);
		this.dispatchArrange(contentPanel);
		
		ItemGroup panel = new ItemGroup();
		panel.setWeightAndPriority(80, 80);
		panel.setLayoutListener(Arrangers.CENTER_COLUMN);
		panel.setHorizontalAlign(HorizontalAlign.Right);
		panel.setMargin(0, 0, 5, 0);
		this.dispatchArrange(panel);
		
		titleLabel = new RichTextLabel();
		titleLabel.setPadding(98, 70);
		titleLabel.setTextSize(20);
		titleLabel.setTextColor(-256);
		titleLabel.setHorizontalAlign(HorizontalAlign.Right);
		titleLabel.setMargin(0, 0, 5, 0);
		panel.dispatchArrange(titleLabel);

		rewardBox = new ItemGroup();
		rewardBox.fillWidth();
		rewardBox.setPaddingTop(48);
		rewardBox.setMargin(0, 5, 0, 0);
		rewardBox.setLayoutListener(Arrangers.ROW);
		panel.dispatchArrange(rewardBox);
		
		// Made a focus root before the children are added, so rewardBox is laid out again when the slots
		// are filled.
		rewardBox.makeFocusRoot();
		TextLabel rewardText = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_reward));
		rewardText.fillHeight();
		rewardText.setGravity(VerticalAlign.Top);
		rewardText.setMargin(0, -10, 0, 0);
		rewardText.setTextColor(-256);
		rewardText.setTextSize(24);
		rewardText.enableOutline();
		rewardText.setOutlineColor(-65536);
		rewardText.setFixedWidth();
		rewardBox.dispatchArrange(rewardText);
		
		ImageView2 gridBg = ImageView2.create(R.drawable.item_grid, R.drawable.item_grid_select);
		for (int i = 0; i < 3; ++i) {
			itemButtons[i] = new Container();
			itemButtons[i].setPadding(48, 48);
			itemButtons[i].setMargin(5, 0, 0, 0);
			itemButtons[i].setBackground(gridBg);
			itemButtons[i].makeFocusable();
			// Each slot gets its own ItemTipListener, which reads the ItemSlot that showPage
			// places in the slot's background.
			itemButtons[i].setTouchUpListener(new ItemTipListener(itemButtons[i]));
			rewardBox.dispatchArrange(itemButtons[i]);
		}
		
		rewardList = new ItemGroup();
		rewardList.setWeightAndPriority(100, 20);
		rewardList.setLayoutListener(Arrangers.ROW);
		rewardList.setMargin(40, 0, 0, 0);
		panel.dispatchArrange(rewardList);
		
		nextButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_next_page));
		nextButton.setPadding(80, 30);
		nextButton.setHorizontalAlign(HorizontalAlign.Right);
		nextButton.setVerticalAlign(VerticalAlign.Bottom);
		nextButton.setMargin(0, 0, 5, 5);
		// nextListener is declared below the constructor, but as an instance field initializer it
		// is assigned before the constructor body runs, so it is not null here.
		nextButton.setClickListener(nextListener);
		this.dispatchArrange(nextButton);
	}
	
	private PacketHandler nextListener = new NextPageListener(this);
	
	public final void setRewards(RecordList rewardData) {
		this.rewardData = rewardData;
		// Reset so that new data always starts on its first page.
		pageIndex = 0;
		showPage();
	}
	
	public final void showPage() {
		if (rewardData != null) {
			Page[] pages = rewardData.getPages();
			// Indexing pages throws if the RecordList has no pages.
			titleLabel.setRichText(pages[pageIndex].getTitle());
			// All three slots are cleared first, so a page with fewer items does not keep items
			// from the previous one.
			for (int i = 0; i < 3; ++i)
				itemButtons[i].setBackground((Element2)null);
			if (pages[pageIndex].getItems() != null) {
				Item[] items = pages[pageIndex].getItems();
				// The loop stops at the third slot, so any later items on a page are not shown.
				for (int i = 0; i < items.length && i < itemButtons.length; ++i) {
					Envelope envelope = new Envelope();
					envelope.setItem(items[i]);
					// Each item is wrapped in a fresh Envelope, which ItemTipListener reads back
					// through getItem().getItem().
					itemButtons[i].setBackground(new ItemSlot(envelope));
				}
			}
			// Rebuilt on every page, so pairs from the previous page are removed.
			rewardList.removeAllChildren();
			if (pages[pageIndex].getLinks() != null) {
				CurrencyRecord[] links = pages[pageIndex].getLinks();
				for (int i = 0; i < links.length; ++i) {
					TextLabel rewardText = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_reward_v) + CurrencyRecord.NAMES[links[i].getKind()]);
					rewardText.setTextColor(-16711936);
					rewardText.setTextSize(20);
					rewardText.setFixedSize();
					// Every pair after the first gets a 10-pixel margin on its name label. Two
					// links give: name, amount, gap, name, amount.
					if (i > 0)
						rewardText.setMargin(10, 0, 0, 0);
					rewardList.dispatchArrange(rewardText);
					TextLabel amount = new TextLabel(""+links[i].getAmount(), -256, 20);
					amount.setFixedSize();
					rewardList.dispatchArrange(amount);
				}
			}
			// With 3 pages, indices 0 and 1 show the next-page text and index 2 shows the closing
			// text, matching NextPageListener's bound.
			if (pageIndex < pages.length - 1)
				nextButton.setText(GameEngine.getInstance().getResourceString(R.string.wxol_next_page));
			else
				nextButton.setText(GameEngine.getInstance().getResourceString(R.string.wxol_button_text_4));
		}
	}

	@Override
	public final void onAttached() {
		super.onAttached();
		// The image with id 900 is loaded only while the window is attached.
		contentPanel.setBackground(new BitmapElement(BitmapLoader.getUiImage(900)));
	}
	
	@Override
	public final void onDetached() {
		// The background is dropped before the image is released, so contentPanel no longer holds
		// it.
		contentPanel.setBackground((Element2)null);
		BitmapLoader.releaseUiImage(900);
		super.onDetached();
		// Pending notices are shown only after this window has been detached.
		if (!NoticeWindow.getInstance().isEmpty())
			NoticeWindow.getInstance().attach();
	}
}
