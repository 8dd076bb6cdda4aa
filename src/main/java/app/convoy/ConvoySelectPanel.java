/*
 * Singleton window for choosing and starting a convoy. The constructor lays out four type slots
 * plus a fifth slotButton with startButton, then the request, call and reply buttons and the
 * status labels. It also binds the 13320 and 13324 replies to ConvoyReplyHandler. refresh reads
 * PlayerState2's status record to set selectedIndex, every label and the highlight, while
 * updateCostHint redoes only the hint. The package's handlers read and change selectedIndex,
 * slots, slotButton, startButton, callButton, convoyInfo and teamLabel directly, so these fields
 * are shared state.
 */
package app.convoy;

import app.bitmap.BitmapLoader;
import app.player.PlayerState2;
import app.ui.overlay.RoundRectBox;
import app.ui.ThemeWindow;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import ui.shape.SolidElement;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.ui2.ColoredTextLabel;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.ScreenLevel;
import app.ui2.TextLabel;
import app.ui2.StyledShape;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import app.ui.widget.Container;

public final class ConvoySelectPanel extends ThemeWindow {
	/**
	 * Display names of the five convoy types, indexed by selectedIndex; indexes 0 to 3 belong to
	 * slots and 4 to slotButton.
	 */
	public static final String[] sizeNames = new String[] { GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_1_text), GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_2_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_3_text), GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_4_text), GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_5_text) };
	/**
	 * Hex color text for the @{#...} markup, parallel to sizeNames; the same values as
	 * ConvoyListPanel.colors, which holds them as ints.
	 */
	public static final String[] colors = new String[] { "FFFFFFFF", "FF22AC38", "FF00AEEF", "FFFF00FF", "FFFFF200" };

	private ItemGroup slotRow;
	private ItemGroup teamPanel;
	
	public static ConvoySelectPanel instance = new ConvoySelectPanel();
	
	/**
	 * Instance initializers run before the constructor body, so both handlers exist by the time
	 * the body wires and binds them.
	 */
	private PacketHandler selectHandler = new ConvoyTeamHandler(this);
	private PacketHandler resultHandler = new ConvoyReplyHandler(this);
	
	/* components shared with the handler classes */
	RichTextLabel convoyInfo;
	/**
	 * Selected type in 0..4. The old highlight is cleared at the old index before a new value is
	 * written, because it can only be found through this field.
	 */
	byte selectedIndex;
	Container slotButton;
	StyledShape startButton, callButton;
	/**
	 * Exactly four slots: the fifth type has no slot, which is why index 4 is treated separately
	 * everywhere.
	 */
	Container[] slots;

	private StyledShape requestButton;
	private ColoredTextLabel hintLabel;
	RichTextLabel teamLabel;
	private RichTextLabel fundsLabel;
	private RichTextLabel scoreLabel;
	private TextLabel sizeLabel;
	private StyledShape replyButton;
	
	private ConvoySelectPanel() {
		this.slots = new Container[4];
		
		this.setPosition(ScreenLevel.top);
		this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		this.setWeightAndPriority(80, 90);
		this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_6_text));
		
		ItemGroup root;
		
		root = new ItemGroup();
		root.setBackground(new SolidElement(0xe3000000));
		root.fillBoth();
		root.setLayoutListener(LayoutStrategies.fillLastVertical);
		this.dispatchArrange(root);
		
		// Starting text only; refresh and ConvoyReplyHandler replace it with the selected type's
		// name in its color.
		this.convoyInfo = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_7_text), 0xff987744, 20);
		this.convoyInfo.setPaddingLeft(180);
		this.convoyInfo.setHorizontalAlign(HorizontalAlign.Center);
		this.convoyInfo.setFixedHeight();
		root.dispatchArrange(this.convoyInfo);
		
		ItemGroup p2;
		p2 = new ItemGroup();
		p2.setPadding(550, 100);
		p2.setHorizontalAlign(HorizontalAlign.Center);
		p2.setMargin(0, 10, 0, 0);
		root.dispatchArrange(p2);
		
		ItemGroup p3;
		p3 = new ItemGroup();
		p3.fillBoth();
		p3.setLayoutListener(Arrangers.ROW);
		p2.dispatchArrange(p3);
		
		for(int i=0;i<this.slots.length;i++) {
			this.slots[i] = new Container();
			// Slot i shows UI image 301+i, aligned to the bottom of the slot.
			BitmapElement background = new BitmapElement(BitmapLoader.getUiImage(301 + i));
			background.setVerticalAlign(VerticalAlign.Bottom);
			this.slots[i].setBackground(background);
			this.slots[i].setPaddingTop(20);
			this.slots[i].setPaddingTop(93);
			p3.dispatchArrange(this.slots[i]);
		}
		// Starting state is slot 0 highlighted with selectedIndex 0, kept until refresh or a 13320
		// reply sets the real value.
		this.slots[0].setBackground(new RoundRectBox(0, 0xffff0000));
		this.selectedIndex = 0;
		
		this.slotRow = new ItemGroup();
		this.slotRow.setWeightAndPriority(20, 100);
		p3.dispatchArrange(this.slotRow);
		
		this.slotButton = new Container();
		this.slotButton.fillWidth();
		this.slotButton.setPaddingTop(93);
		// Image 305 follows the four slot images 301 to 304 and stands for type 4.
		BitmapElement tile = new BitmapElement(BitmapLoader.getUiImage(305));
		tile.setTileMode((byte) -1);
		this.slotButton.setBackground(tile);
		this.slotRow.dispatchArrange(this.slotButton);
		
		this.startButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_8_text));
		this.startButton.setPadding(60, 36);
		this.startButton.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
		this.startButton.setMargin(0, 0, 0, -15);
		this.startButton.setClickListener(new ConvoyStartHandler(this));
		this.slotRow.dispatchArrange(this.startButton);
		
		p2 = new ItemGroup();
		p2.setPaddingTop(98);
		p2.setBackground(new RoundRectBox(0, 0xff775d3c));
		p2.setHorizontalAlign(HorizontalAlign.Center);
		p2.setMargin(0, 20, 0, 0);
		p2.setInsetAll(10);
		root.dispatchArrange(p2);
		
		this.requestButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_12_text));
		this.requestButton.setPadding(100, 36);
		this.requestButton.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
		// ConvoyRequestHandler sends 13325 carrying selectedIndex, so the click uses whatever type
		// is selected at that moment.
		this.requestButton.setClickListener(new ConvoyRequestHandler(this));
		p2.dispatchArrange(this.requestButton);
		
		p3 = new ItemGroup();
		p3.setPaddingTop(30);
		p3.setAlignment(HorizontalAlign.Right, VerticalAlign.Top);
		p3.setMargin(0, 10, 10, 0);
		p3.setLayoutListener(Arrangers.CENTER_COLUMN);
		p2.dispatchArrange(p3);
		
		this.hintLabel = new ColoredTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_13_text), 0xff00ff00, 18);
		this.hintLabel.setFixedSize();
		this.hintLabel.setHorizontalAlign(HorizontalAlign.Center);
		p3.dispatchArrange(this.hintLabel);
		
		// The caption is the same resource that ConvoyCallHandler and ConvoyStartHandler use as
		// the confirm dialog title.
		this.callButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_10_text));
		this.callButton.setPadding(100, 36);
		this.callButton.setClickListener(new ConvoyCallHandler(this));
		this.callButton.setHorizontalAlign(HorizontalAlign.Center);
		p3.dispatchArrange(this.callButton);
		
		TextLabel label = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_14_text), 0xfffff000, 18);
		label.setFixedSize();
		label.setHorizontalAlign(HorizontalAlign.Center);
		label.setMargin(0, 10, 0, 0);
		// Replaces the 30 set earlier with the label's height plus 36 and 10. The 36 matches the
		// call button's padding value and the 10 the label's margin value.
		p3.setPaddingTop(label.getHeight() + 36 + 10);
		p3.dispatchArrange(label);
		
		p3 = this.teamPanel = new ItemGroup();
		p3.setPaddingTop(80);
		p3.setMargin(0, 10, 0, 0);
		p3.setLayoutListener(Arrangers.CENTER_COLUMN);
		p2.dispatchArrange(p3);
		
		this.teamLabel = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_15_text), 0xffff6c00, 18);
		this.teamLabel.fillWidth();
		this.teamLabel.setFixedHeight();
		p3.dispatchArrange(this.teamLabel);
		
		this.fundsLabel = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_16_text), 0xffffffff, 18);
		this.fundsLabel.setMargin(0, 5, 0, 0);
		this.fundsLabel.fillWidth();
		this.fundsLabel.setFixedHeight();
		p3.dispatchArrange(this.fundsLabel);
		
		this.scoreLabel = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_17_text), 0xffffffff, 18);
		this.scoreLabel.setMargin(0, 5, 0, 0);
		this.scoreLabel.fillWidth();
		this.scoreLabel.setFixedHeight();
		p3.dispatchArrange(this.scoreLabel);
		
		p2 = new ItemGroup();
		p2.fillWidth();
		p2.setPaddingTop(36);
		p2.setMargin(0, 10, 0, 0);
		p2.setLayoutListener(Arrangers.ROW);
		p3.dispatchArrange(p2);
		
		label = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_18_text), 0xffffffff, 18);
		label.fillHeight();
		label.setGravity(VerticalAlign.Center);
		p2.dispatchArrange(label);
		
		this.sizeLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_19_text) + "   ", 0xffffffff, 18);
		this.sizeLabel.fillHeight();
		this.sizeLabel.setGravity(VerticalAlign.Center);
		p2.dispatchArrange(this.sizeLabel);
		
		this.replyButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_20_text));
		this.replyButton.setMargin(20, 0, 0, 0);
		this.replyButton.setPadding(100, 36);
		// selectHandler is a ConvoyTeamHandler, which sends 13323; its 13324 reply comes back to
		// resultHandler.
		this.replyButton.setClickListener(this.selectHandler);
		p2.dispatchArrange(this.replyButton);
		
		label = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_21_text), 0xff00e4ff, 18);
		label.setMargin(10, 0, 0, 0);
		label.fillHeight();
		label.setGravity(VerticalAlign.Center);
		p2.dispatchArrange(label);
		
		RichTextLabel noteLabel = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_22_text), 0xfffff000, 18);
		noteLabel.fillWidth();
		noteLabel.setFixedHeight();
		p3.dispatchArrange(noteLabel);
		
		// Both opcodes go to one handler, which branches on the opcode carried in the reply
		// message.
		this.bind(ResponsePacket.opcodeFor((short)13320), this.resultHandler);
		this.bind(ResponsePacket.opcodeFor((short)13324), this.resultHandler);
	}

	/**
	 * Code 0 shows the default text and enables replyButton; any other code shows summary and
	 * disables it. refresh passes the status record's code and note.
	 */
	public final void setStatus(int code, String summary) {
		if(code == 0) {
			this.sizeLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_19_text));
			this.replyButton.setEnabled(true);
		}
		else {
			this.sizeLabel.setText(summary);
			this.replyButton.setEnabled(false);
		}
	}
	
	/**
	 * Rebuilds only hintLabel, using the same text refresh builds. The int 0xffffff00 is appended
	 * in decimal as -256, so a delay of 50 yields prefix + "@{#-256|50}" + suffix.
	 */
	public final void updateCostHint() {
		StringBuilder builder = new StringBuilder();
		builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_25_text));
		builder.append("@{#").append(0xffffff00);
		builder.append('|').append(PlayerState2.instance.getStatus().getDelay());
		builder.append('}');
		builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_real_money_text));
		this.hintLabel.setText(builder.toString());
	}
	
	/**
	 * Clears every highlight and resets both buttons first, then reads the selection and texts,
	 * and highlights last, so exactly one element ends up with the red box.
	 */
	public final void refresh() {
		int i;
		
		for(i=0;i<this.slots.length;i++) {
			this.slots[i].setBackground((Element2)null);
		}
		this.slotButton.setBackground((Element2)null);
		this.startButton.setEnabled(true);
		// Primary mode is switched back on each time; only the type-4 branch below turns it off
		// again.
		this.callButton.setPrimaryMode(true);
		
		
		// The flag byte must be in 0..4, since it indexes colors and sizeNames and, below 4,
		// slots.
		this.selectedIndex = PlayerState2.instance.getStatus().getFlagByte();
		
		StringBuilder builder = new StringBuilder();
		builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_25_text));
		builder.append("@{#").append(0xffffff00);
		builder.append('|').append(PlayerState2.instance.getStatus().getDelay());
		builder.append('}');
		builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_real_money_text));
		this.hintLabel.setText(builder.toString());
		
		
		// Uses an orange lead color here, while ConvoyReplyHandler writes the same two labels with
		// a brown lead color.
		this.convoyInfo.setRichText("@{#ffff6c00}" + GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_23_text) + "@{#" + colors[this.selectedIndex] + "}[" + sizeNames[this.selectedIndex]+"]");
		
		this.teamLabel.setRichText("@{#ffff6c00}" + GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_15_text) + "@{#" + colors[this.selectedIndex] + "}[" + sizeNames[this.selectedIndex]+"]");
		
		StringBuilder fundsText = new StringBuilder();
		fundsText.append("@{#ffffffff}");
		fundsText.append(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_16_text));
		fundsText.append("@{#ff00ff00}");
		fundsText.append(PlayerState2.instance.getStatus().getCaption());
		this.fundsLabel.setRichText(fundsText.toString());
		
		// The builder is emptied and reused for the score line.
		fundsText.delete(0, fundsText.length());
		fundsText.append("@{#ffffffff}");
		fundsText.append(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_17_text));
		fundsText.append("@{#ff00ff00}");
		fundsText.append(PlayerState2.instance.getStatus().getSubtitle());
		this.scoreLabel.setRichText(fundsText.toString());
		
		this.setStatus(PlayerState2.instance.getStatus().getCode(), PlayerState2.instance.getStatus().getNote());
		
		// Same highlight rule as ConvoyReplyHandler: type 4 marks slotButton, disables startButton
		// and ends call primary mode; otherwise the chosen slot gets the red border.
		if(this.selectedIndex == 4) {
			this.callButton.setPrimaryMode(false);
			this.slotButton.setBackground(new RoundRectBox(0, 0xffff0000));
			if(this.startButton.isEnabled()) this.startButton.setEnabled(false);
		}
		else this.slots[this.selectedIndex].setBackground(new RoundRectBox(0, 0xffff0000));
	}
}
