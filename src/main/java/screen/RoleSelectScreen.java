/*
 * Character-creation screen with a left panel of six class buttons and a right info panel. The
 * info panel holds the portrait, class icon, banner, description, name row, and back and enter
 * buttons. The button index is the shared key: ClassSelectListener stores it in selectedIndex and
 * redraws the info panel, while RandomNameListener and EnterGameListener read it to build
 * requests. index >> 1 picks the class and index % 2 picks the variant. EnterRoleListener builds a
 * fresh instance on each entry, and detaching clears the bitmap cache.
 */
package screen;

import app.bitmap.BitmapLoader;
import app.net.listener.PacketHandler;
import app.ui.ThemeButton;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui.overlay.AnimationWidget;
import ui.shape.BitmapElement;
import ui.shape.SolidElement;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.RegisteredView;
import app.ui2.RichTextLabel;
import app.ui2.TextInputView;
import app.ui2.TextLabel;

final class RoleSelectScreen extends RegisteredView {
	/**
	 * Indexed by class (selectedIndex >> 1), like classIds, classIconIds and classBannerIds, so
	 * all four arrays need three entries in the same order.
	 */
	static final String[] classDescriptions = new String[]{
		"拳宗拥有较高的格挡率，格挡后可反击。",
		"剑宗拥有较高的攻击力、闪避率，普通攻击可以被抵挡。",
		"玄宗拥有较高的暴击率，主力物理和战技攻击，杀人于无形。",
	};
  
	/**
	 * Two columns (x 21 and 106) by three rows (y 50, 162, 279). Button i sits in row i >> 1 and
	 * column i % 2, so each row is one class and each column is one value of selectedIndex % 2.
	 */
	private static final int[][] buttonPositions = new int[][]{ {21, 50}, {106, 50}, {21, 162}, {106, 162}, {21, 279}, {106, 279} };
	static final byte[] classIds = new byte[]{ 1, 2, 4 };
	/**
	 * Indexed by the full button index 0–5, unlike the per-class arrays, so it needs six entries.
	 */
	static final int[] imageIds = new int[]{150, 151, 37, 0, 148, 149};
	static final int[] classIconIds = new int[]{120, 122, 121};
	static final int[] classBannerIds = new int[]{109, 108, 107};
  
	ItemGroup rootPanel = null;
	private ItemGroup infoPanel = null;
	Container portrait = null;
	Container classIcon = null;
	Container classBanner = null;
	RichTextLabel descriptionLabel = null;
	TextInputView nameField = null;
	/**
	 * Button index 0–5 of the current choice. It defaults to 0, matching the focused first button
	 * and the info panel's initial images.
	 */
	byte selectedIndex = 0;
	private ThemeButton randomNameButton = null;
	private Container backButton = null;
	private Container enterButton = null;
  
    RoleSelectScreen()
    {
    	this.setForeground(new SolidElement(0xcc000000));
        fillBoth();
        int i = 0;
        // Calls getAnimation for every portrait id up front; the returned values are not kept.
        for (i = 0; i < imageIds.length; i++) {
        	BitmapLoader.getAnimation(imageIds[i]);
        }
        rootPanel = new ItemGroup();
        rootPanel.makeFocusRoot();
        Element2 bg1 = new BitmapElement(BitmapLoader.getUiImage(111));
        rootPanel
        .setBackground(bg1);
        rootPanel
        .setPadding(bg1.getWidth(), bg1.getHeight());
        rootPanel
        .setAlignment(HorizontalAlign.Left, VerticalAlign.Center);
        rootPanel
        .setMargin(0, 0, 15, 0);
        // One BitmapElement instance is shared by all six button containers.
        BitmapElement bgButton = new BitmapElement(null, BitmapLoader.getUiImage(114));
        for (i = 0; i < 6; i++) {
        	Container c = new Container(null, bgButton);
        	c.setMarginXY(buttonPositions[i][0], buttonPositions[i][1]);
        	c.setPadding(90, 90);
        	c.makeFocusable();
        	rootPanel.dispatchArrange(c);
        	// Only the first button takes focus, in line with the default selectedIndex of 0.
        	if (i == 0) {
        		c.dispatchFocus();
        	}
        	// Each listener captures its own i, so pressing a button selects exactly that index.
        	c.setPressListener(new ClassSelectListener(this, i));
        }
    	appendComponent(rootPanel);
        
        infoPanel = new ItemGroup();
        Element2 bg2=new BitmapElement(BitmapLoader.getUiImage(110));
        infoPanel
        .setBackground(bg2);
        infoPanel
        .setPadding(bg2.getWidth(), bg2.getHeight());
        infoPanel
        .setAlignment(HorizontalAlign.Left, VerticalAlign.Center);
        infoPanel
        .setMargin(15, 0, 0, 0);
        portrait = new Container();
        portrait.setMarginXY(25, 60);
        portrait.setPadding(121, 130);
        // The initial images use index 0 and class 0, the same ones ClassSelectListener would set
        // for button 0.
        portrait.setBackground(new AnimationWidget(imageIds[0]));
        infoPanel.dispatchArrange(portrait);
        this.classIcon = new Container();
        this.classIcon.setBackground(
        		new BitmapElement(BitmapLoader.getUiImage(classIconIds[0])));
        this.classIcon.setPadding(62, 40);
        this.classIcon.setMarginXY(170, 22);
        infoPanel.dispatchArrange(classIcon);
        this.classBanner = new Container();
        this.classBanner.setBackground(
        		new BitmapElement(BitmapLoader.getUiImage(classBannerIds[0])));
        this.classBanner.setPadding(200, 150);
        this.classBanner.setMarginXY(177, 63);
        infoPanel.dispatchArrange(classBanner);
        
        this.backButton = new Container();
        backButton.setBackground(new BitmapElement(BitmapLoader.getUiImage(80)));
        Element2 em = new BitmapElement(BitmapLoader.getUiImage(113));
        em.setAlign(HorizontalAlign.Center, VerticalAlign.Center);
        backButton.setBackground(em);
        backButton.setAlignment(HorizontalAlign.Left, VerticalAlign.Bottom);
        backButton.setClickListener(backListener);
        backButton.setPadding(86, 86);
        backButton.setMargin(10, 0, 0, 10);
        infoPanel.dispatchArrange(backButton);
        this.enterButton = new Container();
        this.enterButton.setBackground(new BitmapElement(BitmapLoader.getUiImage(80)));
        em = new BitmapElement(BitmapLoader.getUiImage(112));
        em.setAlign(HorizontalAlign.Center, VerticalAlign.Center);
        this.enterButton .setBackground(em);
        this.enterButton .setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);
        this.enterButton .setClickListener(enterListener);
        this.enterButton .setPadding(86, 86);
        this.enterButton .setMargin(0, 0, 10, 10);
        infoPanel.dispatchArrange(enterButton);

        // Name row: a fixed-width prompt, the random-name button and the text field, arranged by
        // LayoutStrategies.fillLastHorizontal.
        ItemGroup rowPanel = new ItemGroup();
        rowPanel.setLayoutListener(LayoutStrategies.fillLastHorizontal);
        rowPanel.setMarginXY(15, 225);
        rowPanel.setInsetAll(45);
        rowPanel.fillWidth();
        TextLabel t = new TextLabel("请输入名字", -1, 24);
        t.setVerticalAlign(VerticalAlign.Center);
        t.setFixedWidth();
        t.fillHeight();
        t.setMarginXY(5, 0);
        rowPanel.dispatchArrange(t);
        randomNameButton = new ThemeButton("随机取名", -1, 20);
        randomNameButton.setVerticalAlign(VerticalAlign.Center);
        randomNameButton.setHorizontalAlign(HorizontalAlign.Right);
        randomNameButton.setClickListener(randomNameListener);
        randomNameButton.setInsetAll(6);
        randomNameButton.setVerticalAlign(VerticalAlign.Center);
        randomNameButton.setMarginXY(5, 0);
        rowPanel.dispatchArrange(randomNameButton);
        nameField = new TextInputView("", 24);
        nameField.setVerticalAlign(VerticalAlign.Center);
        nameField.setPaddingLeft(120);
        nameField.setMarginXY(5, 0);
        nameField.setFixedHeight();
        rowPanel.dispatchArrange(nameField);
        infoPanel.dispatchArrange(rowPanel);
        descriptionLabel = new RichTextLabel(classDescriptions[0], -16726274, 20);
        descriptionLabel.fillWidth();
        descriptionLabel.setFixedHeight();
        descriptionLabel.setMarginXY(25, 275);
        infoPanel.dispatchArrange(descriptionLabel);
        appendComponent(infoPanel);
        enableRefresh();
        setMarginAll(8);
        setLayoutListener(Arrangers.CENTER_ROW);
        // Opcode 8203 goes to NameResponseListener, which writes the parsed label into nameField.
        bind((short) 8203, new NameResponseListener(this));
    }

    @Override
    public final void onDetached()
    {
      super.onDetached();
      // Clears BitmapLoader's cache after the base detach; every new instance loads its images
      // again in the constructor.
      BitmapLoader.clearCache();
    }
    /**
     * These initializers run before the constructor body even though they appear after it, so the
     * constructor can hand them to the back, enter and random-name buttons.
     */
    private final PacketHandler randomNameListener = new RandomNameListener(this);
    private final PacketHandler backListener = new BackListener(this);
    private final PacketHandler enterListener = new EnterGameListener(this);
}
