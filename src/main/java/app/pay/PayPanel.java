/*
 * Singleton pay panel that shows VIP progress. The constructor builds the layout once: a top row
 * with title, level and rank icons, a help button, and a column holding the title text, progress
 * bar and pay button; an npcView text area; and a footer with a service button. loadImages and
 * releaseImages attach and free the fixed bitmaps. refresh reads ItemManager's VIP status to fill
 * the texts, progress and level icon, and it runs either directly or through PayRefreshClick,
 * bound to a ClassRefZero id.
 */
package app.pay;

import com.valnorex.cmge.R;

import app.bitmap.BitmapLoader;
import app.config2.ItemData;
import app.net.listener.PacketHandler;
import app.player.ItemManager;
import app.refs.ClassRefZero;
import app.ui.draw.ImageView2;
import app.ui.draw.ProgressBar2;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import app.ui.widget.Container;
import app.ui2.ColoredTextLabel;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.RichTextLabel;
import app.ui2.TextLabel;
import com.game.app.GameEngine;

public final class PayPanel extends ItemGroup {
	/**
	 * Reset to 0 by refresh; nothing else in this class sets it.
	 */
	public byte state;
	/**
	 * Optional pages that refresh disables when they are not null, leaving body as the visible
	 * one.
	 */
	public ItemGroup infoPage;
	public ItemGroup rewardPage;
	public PacketHandler closeHandler;
	/**
	 * Set by the launcher; the pay button opens the SDK's payment view through it.
	 */
	public PacketHandler paymentCallback;
	private ItemGroup row;

	private ItemGroup body;
	private ItemGroup footer;

	private ColoredTextLabel titleLabel;
	private ProgressBar2 progressBar;
	private TextLabel progressLabel;

	private Container serviceButton;
	private Container payButton;
	private Container helpButton;

	private Container rankIcon;
	private Container levelIcon;
	private Container titleIcon;
	private MainScreen npcView;
	/**
	 * The text that refresh last put in npcView.
	 */
	RichTextLabel textLabel;
	private ItemGroup progressGroup;

	/**
	 * Tracks which level-icon image was loaded last so releaseImages releases that same one.
	 */
	private int levelIconId = 345;
	/**
	 * Created eagerly when the class is initialised, which runs the whole constructor and its
	 * layout building.
	 */
	public static PayPanel instance = new PayPanel();
	private PayPanel() {
		setWeightAndPriority(96, 98);
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);

		// body fills the panel and stacks the row, npcView and footer as a centred column.
		body = new ItemGroup();
		body.fillBoth();
		body.setLayoutListener(Arrangers.CENTER_COLUMN);

		this.dispatchArrange(body);

		row = new ItemGroup();
		row.fillWidth();
		// The top row and the footer each take 25 percent of the height, and npcView takes 50
		// percent.
		row.setHeightPercent(25);
		row.setLayoutListener(LayoutStrategies.fillLastHorizontal);

		body.dispatchArrange(row);
		npcView=new MainScreen();
		npcView.setWidthPercent(99);
		npcView.setHeightPercent(50);
		npcView.setHorizontalAlign(HorizontalAlign.Center);
		npcView.setBackground(ImageView2.create(R.drawable.npcdialog_skin));
		npcView.setFixedSize();
		npcView.setMarginLeft(10);
		npcView.setMarginTop(5);
		body.dispatchArrange(npcView);
		footer = new ItemGroup();
		footer.fillWidth();
		footer.setHeightPercent(25);
		body.dispatchArrange(footer);

		// Holds the title, level and rank icons side by side through the leftRightStack arranger.
		ItemGroup leftRightStack = new ItemGroup();
		leftRightStack.setWidthPercent(25);
		leftRightStack.setPaddingTop(40);
		leftRightStack.setAlignment(HorizontalAlign.Left, VerticalAlign.Center);
		leftRightStack.setLayoutListener(LayoutStrategies.leftRightStack);


		row.dispatchArrange(leftRightStack);

		ItemGroup helpGroup = new ItemGroup();
		helpGroup.setWeightAndPriority(25, 100);
		helpGroup.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);

		row.dispatchArrange(helpGroup);

		ItemGroup buttonGroup = new ItemGroup();
		buttonGroup.fillHeight();
		buttonGroup.setLayoutListener(Arrangers.CENTER_COLUMN);

		row.dispatchArrange(buttonGroup);

		helpButton = new Container();
		helpButton.setPadding(112, 52);

		helpButton.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		// helpClick is already set at this point, because instance field initialisers run before
		// the constructor body even though they appear at the end of the class.
		helpButton.setClickListener(helpClick);
		helpGroup.dispatchArrange(helpButton);

		titleIcon = new Container();
		titleIcon.setPadding(58, 34);
		titleIcon.setVerticalAlign(VerticalAlign.Center);
		leftRightStack.dispatchArrange(titleIcon);

		levelIcon = new Container();
		levelIcon.setPadding(32, 30);
		levelIcon.setVerticalAlign(VerticalAlign.Center);
		leftRightStack.dispatchArrange(levelIcon);

		rankIcon = new Container();
		rankIcon.setPadding(40, 40);
		rankIcon.setVerticalAlign(VerticalAlign.Center);
		leftRightStack.dispatchArrange(rankIcon);

		titleLabel = new ColoredTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_pay_1_text), -1, 20);

		titleLabel.setHorizontalAlign(HorizontalAlign.Center);
		titleLabel.setMargin(0, 10, 0, 0);
		titleLabel.setFixedSize();

		buttonGroup.dispatchArrange(titleLabel);

		progressGroup = new ItemGroup();
		progressGroup.setWidthPercent(100);
		progressGroup.setPaddingTop(28);
		buttonGroup.dispatchArrange(progressGroup);

		// The frame image is set as foreground and the ProgressBar2 as background of the same
		// group.
		progressGroup.setForeground( ImageView2.create(R.drawable.ui_progress_xml));
		
		progressBar = new ProgressBar2();
		// The maximum is 100 because refresh passes a percentage.
		progressBar.setMax(100);
		progressBar.setDrawable(GameEngine.getInstance().getContext().getResources().getDrawable(R.drawable.ui_progress_inside_xml));

		progressGroup.setBackground(progressBar);
		
		progressLabel = new TextLabel();
		progressLabel.fillBoth();
		progressLabel.setTextColor(-1);
		progressLabel.setTextSize(20);
		progressLabel.setTextStyle(HorizontalAlign.Center);
		progressGroup.dispatchArrange(progressLabel);

		// Its click listener is assigned in loadImages from paymentCallback, so paymentCallback
		// must be set before loadImages for the button to respond.
		payButton = new Container();

		payButton.setHorizontalAlign(HorizontalAlign.Center);
		payButton.setPadding(126, 36);
		buttonGroup.dispatchArrange(payButton);

		serviceButton = new Container();
		serviceButton.setPadding(80, 80);

		serviceButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
		serviceButton.setMargin(0, 0, 20, 0);
		footer.dispatchArrange(serviceButton);

		// ClassRefZero id 4105 events call refresh through PayRefreshClick.
		bind(ClassRefZero.idFor((short)4105), refreshClick);
	}

	/**
	 * Loads the fixed images and hands the pay button the launcher's payment callback; the level
	 * icon is set later by refresh, since it depends on the data.
	 */
	final void loadImages() {
		// Each image loaded here is released by the same id in releaseImages, so the two lists
		// must stay in step.
		helpButton.setBackground(new BitmapElement(BitmapLoader.getUiImage(343)));
		titleIcon.setBackground(new BitmapElement(BitmapLoader.getUiImage(358)));
		payButton.setBackground(new BitmapElement(BitmapLoader.getUiImage(344)));
		payButton.setClickListener(paymentCallback);
		rankIcon.setBackground(new BitmapElement(BitmapLoader.getUiImage(341)));
		serviceButton.setBackground(new BitmapElement(BitmapLoader.getUiImage(342)));
		footer.setBackground(new BitmapElement(BitmapLoader.getUiImage(340)));
	}

	/**
	 * Clears every background before releasing the bitmaps, including the level icon last recorded
	 * by refresh.
	 */
	final void releaseImages() {
		helpButton.setBackground((Element2)null);
		titleIcon.setBackground((Element2)null);
		payButton.setBackground((Element2)null);
		rankIcon.setBackground((Element2)null);
		serviceButton.setBackground((Element2)null);
		footer.setBackground((Element2)null);
		levelIcon.setBackground((Element2)null);

		BitmapLoader.releaseUiImage(343);
		BitmapLoader.releaseUiImage(358);
		BitmapLoader.releaseUiImage(344);
		BitmapLoader.releaseUiImage(341);
		BitmapLoader.releaseUiImage(342);
		BitmapLoader.releaseUiImage(340);
		// If refresh never ran, this is the default of 345.
		BitmapLoader.releaseUiImage(levelIconId);
	}

	/**
	 * Resets the panel to show body, then chooses one of three layouts from the VIP status: kind
	 * 0, stackable, or any other kind.
	 */
	public final void refresh() {
		state = 0;
		body.setEnabled(true);
		if (rewardPage != null) {
			rewardPage.setEnabled(false);
		}
		if (infoPage != null) {
			infoPage.setEnabled(false);
		}

		ItemData data = ItemManager.instance.getVipStatus();
		// Old text content is dropped before the chosen branch sets new content.
		npcView.removeAllChildren();
		// The service button is active only when the status is equipped; otherwise its listener is
		// removed as well as being disabled.
		if (data.isEquipped()) {
			serviceButton.setEnabled(true);
			serviceButton.setClickListener(new PayServiceClick(this));
		} else {
			serviceButton.setEnabled(false);
			serviceButton.setClickListener(null);
		}


		// Kind 0 shows progress toward the next tier and uses the level icon image 345.
		if (data.getKind()==0) {
			progressLabel.setText(data.getValue()+"/"+data.getAmount());
			
			// Integer percentage: a value of 30 out of an amount of 120 gives 3000 / 120 = 25.
			progressBar.setProgress(data.getValue()*100/data.getAmount());
			// Rich text made of @{colour|text} segments: a white prefix, the remaining amount
			// (amount minus value) in yellow, white text, the VIP tier in yellow, and a white
			// suffix.
			StringBuffer sb = new StringBuffer()
			.append("@{#ffffffff|"+GameEngine.getInstance().getResourceString(R.string.wxol_pay_2_text)+"}")
			.append("@{#ffffff00|").append(data.getAmount()-data.getValue())
			.append("}")
			.append("@{#ffffffff|"+GameEngine.getInstance().getResourceString(R.string.wxol_pay_3_text)+"}")
			.append("@{#ffffff00|VIP").append(data.getTier())
			.append("}")
			.append("@{#ffffffff|"+GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text)+"}");
			titleLabel.setText(sb.toString());
			

			levelIcon.setBackground(new BitmapElement(BitmapLoader.getUiImage(345)));
			// Recorded with the icon so releaseImages releases the matching image.
			levelIconId = 345;
			
			RichTextLabel nextLevelText = new RichTextLabel("",-1,20);
			nextLevelText.fillWidth();
			nextLevelText.setFixedHeight();
			// Shows the target tier's heading followed by its description.
			nextLevelText.setRichText("@{#FFFFFF00}VIP"+data.getTier()+GameEngine.getInstance().getResourceString(R.string.wxol_pay_4_text)+"\n"+data.getDescription()+"\n");
			npcView.setContent(nextLevelText);
			textLabel = nextLevelText;
			
		} else if( data.isStackable()){
			// The stackable state puts the same resource text in both the title and the progress
			// label, with the bar full and icon 357.
			titleLabel.setText("@{#ffff00d2|"+GameEngine.getInstance().getResourceString(R.string.wxol_pay_5_text)+"}");
			progressLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_pay_5_text));
			progressBar.setProgress(100);
			levelIcon.setBackground(new BitmapElement(BitmapLoader.getUiImage(357)));
			levelIconId = 357;
			
			RichTextLabel currentLevelText = new RichTextLabel("",-1,20);
			currentLevelText.fillWidth();
			currentLevelText.setFixedHeight();
			// Uses the kind as the displayed VIP level, together with the status label text.
			currentLevelText.setRichText("@{#FFFFFF00}VIP"+data.getKind()+GameEngine.getInstance().getResourceString(R.string.wxol_pay_4_text)+"\n"+data.getLabel()+"\n");
			npcView.setContent(currentLevelText);
			textLabel = currentLevelText;
		}else{
			// Other kinds choose icon 345 plus kind; for example, kind 3 loads image 348.
			levelIcon.setBackground(new BitmapElement(BitmapLoader.getUiImage(data.getKind() + 345)));
			progressLabel.setText(data.getValue()+"/"+data.getAmount());
			progressBar.setProgress(data.getValue() * 100/data.getAmount());
			StringBuffer sb = new StringBuffer()
			.append("@{#ffffffff|"+GameEngine.getInstance().getResourceString(R.string.wxol_pay_2_text)+"}")
			.append("@{#ffffff00|").append(data.getAmount()-data.getValue())
			.append("}")
			.append("@{#ffffffff|"+GameEngine.getInstance().getResourceString(R.string.wxol_pay_3_text)+"}")
			.append("@{#ffffff00|VIP").append(data.getTier())
			.append("}")
			.append("@{#ffffffff|"+GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text)+"}");

			titleLabel.setText(sb.toString());
			
			// Recorded to match the load above, so releaseImages frees the image for kind + 345.
			levelIconId = data.getKind() + 345;
			
			RichTextLabel currentLevelText = new RichTextLabel("",-1,20);
			currentLevelText.fillWidth();
			currentLevelText.setFixedHeight();
			currentLevelText.setRichText("@{#FFFFFF00}VIP"+data.getKind()+GameEngine.getInstance().getResourceString(R.string.wxol_pay_4_text)+"\n"+data.getLabel()+"\n");
			npcView.setContent(currentLevelText);
			
			RichTextLabel nextLevelText = new RichTextLabel("",-1,20);
			nextLevelText.fillWidth();
			nextLevelText.setFixedHeight();
			nextLevelText.setRichText("@{#FFFFFF00}VIP"+data.getTier()+GameEngine.getInstance().getResourceString(R.string.wxol_pay_4_text)+"\n"+data.getDescription()+"\n");
			// This replaces currentLevelText as content, so only the tier text is kept.
			npcView.setContent(nextLevelText);
			// textLabel keeps the tier text, which matches what npcView finally shows.
			textLabel = nextLevelText;
		}
	}

	/**
	 * One handler instance of each kind is created per panel and reused on every bind or click.
	 */
	private PacketHandler refreshClick = new PayRefreshClick(this);
	private PacketHandler helpClick = new PayHelpClick(this);
}
