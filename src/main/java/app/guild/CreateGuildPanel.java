/*
 * Builds the single create-guild dialog once, when the class is initialised, as a centred
 * top-level view. It holds a toolbar with a title and a close button, a row with the name input
 * and hint text, two further hint lines, and a row with create and cancel buttons. The create
 * button runs CreateGuildConfirmListener, which reads nameInput from here. The close and cancel
 * buttons each get their own CreateGuildCloseListener, which only detaches the panel. The view
 * keeps no data of its own besides the text in nameInput.
 */
package app.guild;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import app.ui.draw.ImageView2;
import app.net.listener.PacketHandler;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui2.ItemGroup;
import app.ui2.RegisteredView;
import app.ui2.ScreenLevel;
import app.ui2.StyledShape;
import app.ui2.TextInputView;
import app.ui2.TextLabel;
import ui.layout.Arrangers;

public final class CreateGuildPanel extends RegisteredView
{
	/**
	 * Created eagerly. The constructor is private, so this is the one instance, and
	 * CreateGuildConfirmListener closes the dialog through it.
	 */
	public static CreateGuildPanel instance = new CreateGuildPanel();
	
	/**
	 * Field initialisers run before the constructor body, so this listener already exists when the
	 * create button is wired to it below.
	 */
	private PacketHandler createListener = new CreateGuildConfirmListener(this);

	private StyledShape closeButton;
    /**
     * Package-private so CreateGuildConfirmListener can read the typed name when the create button
     * is pressed.
     */
    TextInputView nameInput;
	private StyledShape createButton;
	private StyledShape cancelButton;
	
	private CreateGuildPanel() 
	{
		setWeightAndPriority(50,50);
		setHorizontalAlign(HorizontalAlign.Center);
		setVerticalAlign(VerticalAlign.Center);
		setPosition(ScreenLevel.top);
		setBackground(ImageView2.create(R.drawable.npcdialog_skin));
		// mainGroup stacks every row below in a centred column, in the order they are added.
		ItemGroup mainGroup = new ItemGroup();
		mainGroup.fillBoth();
		mainGroup.setLayoutListener(Arrangers.CENTER_COLUMN);
		appendComponent(mainGroup);
		ItemGroup toolbar = new ItemGroup();
		toolbar.setWeightAndPriority(100, 20);
		mainGroup.dispatchArrange(toolbar);
		TextLabel titleLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_create_guild_1_text));
		titleLabel.setHorizontalAlign(HorizontalAlign.Center);
		titleLabel.setVerticalAlign(VerticalAlign.Center);
		titleLabel.setFixedSize();
		titleLabel.setTextColor(-1);
		titleLabel.setTextSize(20);
		toolbar.dispatchArrange(titleLabel);
		// The close button shows only images, and its click detaches the panel without sending
		// anything.
		closeButton = new StyledShape();
	    closeButton.setHorizontalAlign(HorizontalAlign.Right);
	    closeButton.setVerticalAlign(VerticalAlign.Center);
		closeButton.setPadding(48, 48);
        closeButton.setRenderers(ImageView2.create(R.drawable.btn_close_normal), ImageView2.create(R.drawable.btn_close_press), null);
		closeButton.setClickListener(new CreateGuildCloseListener(this));
		toolbar.dispatchArrange(closeButton);
		ItemGroup inputArea = new ItemGroup();
		inputArea.setLayoutListener(Arrangers.CENTER_ROW);
		inputArea.setWeightAndPriority(100, 15);
		inputArea.setMargin(0, 15, 0, 0);
		mainGroup.dispatchArrange(inputArea);
		TextLabel label3 = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_create_guild_2_text));
		label3.setTextColor(-1);
		label3.setTextSize(20);
		label3.setFixedSize();
		inputArea.dispatchArrange(label3);
		// The name input; the confirm listener checks that its content is one to five characters
		// long.
		nameInput = new TextInputView("", 20);
		nameInput.setMargin(10, 0, 0, 0);
		nameInput.setPadding(40, 100);
		inputArea.dispatchArrange(nameInput);
		TextLabel s1Label = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_create_guild_3_text));
		s1Label.setTextColor(-256);
		s1Label.setTextSize(20);
		s1Label.setMargin(10, 0, 0, 0);
		s1Label.setFixedSize();
		inputArea.dispatchArrange(s1Label);
		TextLabel s2Label = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_create_guild_4_text));
		s2Label.setTextColor(-256);
		s2Label.setHorizontalAlign(HorizontalAlign.Center);
		s2Label.setMargin(0, 15, 0, 0);
		s2Label.setTextSize(20);
		s2Label.setFixedSize();
		mainGroup.dispatchArrange(s2Label);
		TextLabel s3Label = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_create_guild_5_text));
		s3Label.setTextColor(-256);
		s3Label.setHorizontalAlign(HorizontalAlign.Center);
		s3Label.setMargin(0, 5, 0, 0);
		s3Label.setTextSize(20);
		s3Label.setFixedSize();
		mainGroup.dispatchArrange(s3Label);
		ItemGroup buttonArea = new ItemGroup();
		buttonArea.setWeightAndPriority(100, 25);
		buttonArea.setLayoutListener(Arrangers.CENTER_ROW);
		mainGroup.dispatchArrange(buttonArea);
		// The create button reuses the dialog's title text as its caption.
		createButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_create_guild_1_text));
        createButton.setPadding(100, 30);
		createButton.setVerticalAlign(VerticalAlign.Center);
		createButton.setClickListener(createListener);
		buttonArea.dispatchArrange(createButton);
		cancelButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_button_text_7));
        cancelButton.setPadding(100, 30);
        cancelButton.setMargin(30, 0, 0, 0);
		cancelButton.setVerticalAlign(VerticalAlign.Center);
		// Cancel behaves exactly like the close button, through a separate listener instance.
		cancelButton.setClickListener(new CreateGuildCloseListener(this));
		buttonArea.dispatchArrange(cancelButton);
	}
}
