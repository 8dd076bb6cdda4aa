/*
 * An NPC dialog. setData takes an item actor, sets the title text and portrait from its profile
 * record, and rebuilds up to three task option rows and a row of clickable menu tags. The number
 * of options sets contentHeight, which onAttached and adjustHeight add to the title height to size
 * the window. onDetached clears the portrait and releases the NPC image named by the current
 * actor's record. One shared instance is used, and its close button detaches that instance.
 */
package app.dialog.npc;

import com.game.ui.BattleScreen2;
import com.valnorex.cmge.R;

import app.actor.ItemActor;
import app.data.ProfileRecord;
import app.menu.MenuAction;
import app.menu.MenuTable;
import app.profile.EntryDetails;
import app.ui.draw.ImageView2;
import app.ui.overlay.TaskLabel;
import app.ui.widget.Container;
import app.bitmap.BitmapLoader;
import app.net.listener.PacketHandler;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.RegisteredView;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import game.ui.mission.ReceiveTaskListener;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

import java.util.ArrayList;

public final class NpcDialog extends RegisteredView {

	private RichTextLabel titleLabel;

	private Container portrait;
	private Container[] optionButtons = new Container[3];
	private StyledShape closeButton;
	private ItemGroup infoBox;
	private ItemGroup optionsBox;
	private MainScreen optionList;
	private ItemActor npcData;
	private int contentHeight;

	/**
	 * Set as the dialog's own click listener; its handler only calls markSent.
	 */
	private PacketHandler optionListener = new NpcDialogRedrawListener(this);
	public static NpcDialog instance = new NpcDialog();

	public NpcDialog() {
		setWeightAndPriority(60, 50);
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		setClickListener(optionListener);
		setBackground(ImageView2.create(R.drawable.npcdialog_skin));

		// close button
		closeButton = new StyledShape();
		closeButton.setHorizontalAlign(HorizontalAlign.Right);
		closeButton.setPadding(48, 48);
		closeButton.setMargin(0, -12, -12, 0);
		closeButton.setRenderers(ImageView2.create(R.drawable.close_btn_normal),
				ImageView2.create(R.drawable.close_btn_press), null);
		closeButton.setClickListener(new NpcDialogCloseListener(this));
		appendComponent(closeButton);
		
		ItemGroup mainPanel = new ItemGroup();
		mainPanel.fillBoth();
		mainPanel.setLayoutListener(Arrangers.ROW);

		appendComponent(mainPanel);
		
		
		// decoration
		portrait = new Container();
		portrait.setWeightAndPriority(40, 35);
		portrait.setMargin(10, -35, 0, 0);
		mainPanel.dispatchArrange(portrait);

		optionsBox = new ItemGroup();
		optionsBox.fillHeight();
		optionsBox.setWidthPercent(60);
		optionsBox.setMargin(0, 15, 0, 0);
		optionsBox.setLayoutListener(Arrangers.CENTER_COLUMN);
		mainPanel.dispatchArrange(optionsBox);

		// name
		titleLabel = new RichTextLabel();
		// Integer division applies at each step. For a screen width of 800: 800*60/100 = 480, then
		// 288, then 288*90/100 = 259. BattleScreen2.instance must already have its width when this
		// constructor runs.
		titleLabel.setPaddingLeft(BattleScreen2.instance.getWidth() * 60 / 100 * 60 / 100 * 90 / 100);
		titleLabel.setFixedHeight();
		titleLabel.setTextSize(18);
		titleLabel.setTextColor(0xFFFFFFFF);
		optionsBox.dispatchArrange(titleLabel);

		optionList = new MainScreen();
		optionList.setMargin(0, 10, 0, 0);
		optionList.setWidthPercent(90);
		// 108 is three rows of 36; refreshOptions replaces it with its own row total.
		optionList.setPaddingTop(108);
		optionsBox.dispatchArrange(optionList);

		// options
		for (int i = 0; i < 3; i++) {
			optionButtons[i] = new Container();
			optionButtons[i].setWidthPercent(100);
			optionButtons[i].setPaddingTop(36);
			optionList.dispatch(optionButtons[i]);
			// Buttons start disabled; only refreshOptions enables the ones that receive a task.
			optionButtons[i].setEnabled(false);
		}

		// 添加信息打开面板
		infoBox = new ItemGroup();
		infoBox.setMargin(0, 0, 0, 0);
		infoBox.setWidthPercent(90);
		infoBox.setPaddingTop(30);
		infoBox.setLayoutListener(Arrangers.ROW);
		optionsBox.dispatchArrange(infoBox);

	}

	/**
	 * Must run before the dialog is attached. onAttached reads contentHeight computed by
	 * refreshOptions, and onDetached releases the image named by this actor's record.
	 */
	public final void setData(ItemActor actor) {
		this.npcData = actor;
		final ProfileRecord data = npcData.getData();
		titleLabel.setRichText(data.getDescription());
		portrait.setBackground(new BitmapElement(BitmapLoader.getNpcImage(data.getExtra())));
		refreshOptions();
		refreshTags();

	}

	/**
	 * Replaces only the actor reference; title, portrait, options and tags keep their previous
	 * contents, while getData and onDetached use the new actor.
	 */
	public final void bindData(ItemActor actor) {
		this.npcData = actor;
	}

	@Override
	public final void onAttached() {
		super.onAttached(); // 改变基本布局的尺寸
		// Height is title height + 15 + contentHeight + 70; with a 24-pixel title and two options
		// (72) that gives 181.
		setPaddingTop(titleLabel.getHeight() + 15 + contentHeight + 70);
	}

	@Override
	public final void onDetached() {
		super.onDetached();
		portrait.setBackground(null);
		// Requires npcData to be set, so the dialog must not be detached before setData or
		// bindData has run.
		BitmapLoader.releaseNpcImage(npcData.getData().getExtra());
	}

	public final ItemActor getData() {
		return npcData;
	}

	/**
	 * Recomputes the same size as onAttached, so a change to the title or contentHeight can be
	 * applied without reattaching.
	 */
	public final void adjustHeight() {
		// 调整窗体尺寸
		setPaddingTop(titleLabel.getHeight() + 15 + contentHeight + 70);
	}

	public final void refreshOptions() {

		// Bubble-sorts the actor's own list in place by kind, largest first. Kinds [1, 3, 2]
		// become [3, 2, 1], and entries of equal kind keep their order because swaps happen only
		// on a strict less-than.
		final ArrayList tasks = npcData.getItems();
		if (tasks != null && tasks.size() > 1) {
			EntryDetails taskTmp;
			EntryDetails swapTmp;
			// 按类型由大到小排序
			final int size = tasks.size();
			for (int i = 0; i < size; i++) {
				for (int j = 0; j < size - i - 1; j++) { // 控制两两比较的次数
					taskTmp = (EntryDetails) tasks.get(j);
					swapTmp = (EntryDetails) tasks.get(j + 1);
					if (taskTmp.getKind() < swapTmp.getKind()) {
						tasks.set(j, swapTmp);
						tasks.set(j + 1, taskTmp);
					}
				}
			}
		}

		// A null list counts as zero tasks.
		final int size = tasks != null ? tasks.size() : 0;
		// All three rows are cleared on every call so that tasks from an earlier actor don't
		// remain.
		for (int i = 0; i < 3; i++) {
			optionButtons[i].setBackground(null);
			optionButtons[i].setEnabled(false);
		}
		if (size > 0) {
			// check load size
			final int showSize = size > 3 ? 3 : size;
			// row count
			int childIndex = 2;
			// Fills rows from the bottom: the last shown entry goes to optionButtons[2]. With two
			// tasks, entries 1 and 0 land in buttons 2 and 1, and button 0 stays empty and
			// disabled. At most the first three sorted entries appear.
			for (int i = showSize - 1; i >= 0; i--) {
				final EntryDetails entry = (EntryDetails) tasks.get(i);
				optionButtons[childIndex].setBackground(new TaskLabel(entry));
				optionButtons[childIndex].setClickListener(new ReceiveTaskListener(entry));
				optionButtons[childIndex].setEnabled(true);
				childIndex--;
			}
			// 36 per shown row, e.g. 72 for two; with no tasks the else branch still reserves 36.
			contentHeight = showSize * 36;
		} else
			contentHeight = 36;

		optionList.setPaddingTop(contentHeight);
	}

	public final void refreshTags() {
		// Old tags are removed first so that repeated calls don't stack duplicates.
		infoBox.removeAllChildren();
		RichTextLabel[] tagBoxes;
		final ProfileRecord data = npcData.getData();
		final short[] menuTypes = data.getIndices();
		if (menuTypes != null && menuTypes.length > 0) {
			tagBoxes = new RichTextLabel[data.getIndices().length];
			for (int i = 0; i < tagBoxes.length; i++) {
				
				// Indices are 1-based: value 1 picks menuNames[0], and values outside
				// 1..menuNames.length throw ArrayIndexOutOfBoundsException.
				tagBoxes[i] = new RichTextLabel("@{u}["+MenuTable.menuNames[data.getIndices()[i] - 1] + "]");
				tagBoxes[i].setWeightAndPriority(45, 100);
				tagBoxes[i].setTextColor(0xFFFFFF00);
				tagBoxes[i].setTextSize(20);
				// The action receives the label, the raw menu index and this dialog.
				tagBoxes[i].setClickListener(new MenuAction(tagBoxes[i], data.getIndices()[i], this));
				// 设置挂件布局
				if (i > 0) {
					// The first tag has no left margin; each later one is spaced 30 from the
					// previous.
					tagBoxes[i].setMargin(30, 0, 0, 0);
				}
				infoBox.dispatchArrange(tagBoxes[i]);
			}
		}
	}

}
