/*
 * Builds the singleton guild settings dialog, drawn at the top screen level. It holds a header row
 * with a close button, three text inputs and a row with save and cancel buttons.
 * OpenSettingsListener hands it the viewed guild's Profile, calls refreshInputs and then attaches
 * it. SettingsSaveListener reads the three inputs back into a new Profile and sends it. The save,
 * cancel and close handlers all detach the dialog. Because one instance is reused, input text
 * stays between openings until refreshInputs overwrites it.
 */
package app.guild;

import app.codec.Profile;
import app.net.listener.PacketHandler;
import app.ui.draw.ImageView2;
import ui.layout.Arrangers;
import app.ui2.ItemGroup;
import app.ui2.RegisteredView;
import app.ui2.ScreenLevel;
import app.ui2.StyledShape;
import app.ui2.TextInputView;
import app.ui2.TextLabel;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import com.valnorex.cmge.R;
import com.game.app.GameEngine;

public final class GuildSettingsPanel extends RegisteredView {
	/**
	 * The only instance, because the constructor is private.
	 */
	public static GuildSettingsPanel instance = new GuildSettingsPanel();

	/**
	 * Holds only the reference passed to setGuildInfo. It is read solely by refreshInputs.
	 */
	private Profile guildInfo;
	private StyledShape closeButton;

	/**
	 * Package-visible so SettingsSaveListener can read the text. nameInput shows the profile's
	 * author field.
	 */
	TextInputView nameInput;
	/**
	 * Shows the profile's subject field.
	 */
	TextInputView announcementInput;
	/**
	 * Shows the profile's note field, which GuildViewPanel displays in its fifth info row.
	 */
	TextInputView flagInput;

	private PacketHandler saveListener = new SettingsSaveListener(this);
	private PacketHandler cancelListener = new SettingsCancelListener(this);

	private GuildSettingsPanel() {
		this.setWeightAndPriority(50, 80);
		this.setHorizontalAlign(HorizontalAlign.Center);
		this.setVerticalAlign(VerticalAlign.Center);
		this.setPosition(ScreenLevel.top);
		this.setBackground(ImageView2.create(R.drawable.npcdialog_skin));
		this.setLayoutListener(Arrangers.CENTER_COLUMN);
		// The title label and the close button share this row. The close button is aligned to the
		// top right.
		ItemGroup headerRow = new ItemGroup();
		headerRow.setWeightAndPriority(100, 15);
		this.appendComponent(headerRow);
		TextLabel headerLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guild_set_1_text));
		headerLabel.setFixedSize();
		headerLabel.setAlignment(HorizontalAlign.Center, VerticalAlign.Top);
		headerLabel.setMargin(0, 5, 0, 0);
		headerLabel.setTextColor(-1);
		headerLabel.setTextSize(20);
		headerRow.dispatchArrange(headerLabel);
		this.closeButton = new StyledShape();
		this.closeButton.setHorizontalAlign(HorizontalAlign.Right);
		this.closeButton.setVerticalAlign(VerticalAlign.Top);
		this.closeButton.setPadding(48, 48);
		// Normal and pressed images. The third renderer is left null.
		this.closeButton.setRenderers(ImageView2.create(R.drawable.btn_close_normal), ImageView2.create(R.drawable.btn_close_press), null);
		this.closeButton.setClickListener(new SettingsCloseListener(this));
		headerRow.dispatchArrange(this.closeButton);
		ItemGroup nameRow = new ItemGroup();
		nameRow.setWeightAndPriority(100, 25);
		nameRow.setLayoutListener(Arrangers.VERTICAL_STACK);
		this.appendComponent(nameRow);
		TextLabel nameLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guild_set_2_text));
		nameLabel.setPadding(100, 25);
		nameLabel.setTextColor(-1);
		nameLabel.setTextSize(20);
		nameLabel.setMargin(10, 0, 0, 0);
		nameRow.dispatchArrange(nameLabel);
		this.nameInput = new TextInputView("", 18, false);
		this.nameInput.setPadding(90, 70);
		this.nameInput.setHorizontalAlign(HorizontalAlign.Center);
		nameRow.dispatchArrange(this.nameInput);
		ItemGroup announceRow = new ItemGroup();
		announceRow.setWeightAndPriority(100, 25);
		announceRow.setMargin(0, 10, 0, 0);
		announceRow.setLayoutListener(Arrangers.VERTICAL_STACK);
		this.appendComponent(announceRow);
		TextLabel announceLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guild_set_3_text));
		announceLabel.setPadding(100, 25);
		announceLabel.setTextColor(-1);
		announceLabel.setTextSize(20);
		announceLabel.setMargin(10, 0, 0, 0);
		announceRow.dispatchArrange(announceLabel);
		this.announcementInput = new TextInputView("", 18, false);
		this.announcementInput.setPadding(90, 70);
		this.announcementInput.setHorizontalAlign(HorizontalAlign.Center);
		announceRow.dispatchArrange(this.announcementInput);
		// FILL_ROW with a fixed-width label lets the flag input take the remaining width of the
		// row.
		ItemGroup flagRow = new ItemGroup();
		flagRow.setWeightAndPriority(100, 10);
		flagRow.setMargin(0, 10, 0, 0);
		flagRow.setLayoutListener(Arrangers.FILL_ROW);
		this.appendComponent(flagRow);
		TextLabel flagLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guild_set_4_text));
		flagLabel.fillHeight();
		flagLabel.setFixedWidth();
		flagLabel.setTextColor(-1);
		flagLabel.setTextSize(20);
		flagLabel.setMargin(10, 0, 0, 0);
		flagRow.dispatchArrange(flagLabel);
		this.flagInput = new TextInputView("", 18, true);
		this.flagInput.fillHeight();
		this.flagInput.setMargin(5, 0, 10, 0);
		flagRow.dispatchArrange(this.flagInput);
		// The save button is wired to saveListener and the cancel button to cancelListener. Cancel
		// has a 15-unit left margin to separate it from save.
		ItemGroup buttonRow = new ItemGroup();
		buttonRow.setWeightAndPriority(100, 20);
		buttonRow.setLayoutListener(Arrangers.CENTER_ROW);
		this.appendComponent(buttonRow);
		StyledShape saveButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_guild_set_5_text));
		saveButton.setPadding(80, 30);
		saveButton.setVerticalAlign(VerticalAlign.Center);
		saveButton.setClickListener(this.saveListener);
		buttonRow.dispatchArrange(saveButton);
		StyledShape cancelButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_button_text_7));
		cancelButton.setPadding(80, 30);
		cancelButton.setVerticalAlign(VerticalAlign.Center);
		cancelButton.setMargin(15, 0, 0, 0);
		cancelButton.setClickListener(this.cancelListener);
		buttonRow.dispatchArrange(cancelButton);
	}

	/**
	 * Only stores the profile. Call refreshInputs afterwards to copy its values into the
	 * inputs.
	 */
	public final void setGuildInfo(Profile info) {
		this.guildInfo = info;
	}

	/**
	 * Does nothing while guildInfo is null, so the inputs keep their current text. A null field
	 * becomes an empty string, so text left over from an earlier opening is not shown for a guild
	 * that lacks that field.
	 */
	public final void refreshInputs() {
		if(this.guildInfo != null) {
			String owner = this.guildInfo.getAuthor();
			String desc = this.guildInfo.getSubject();
			String flagIcon = this.guildInfo.getNote();
			if(owner != null) {
				this.nameInput.setText(owner);
			} else {
				this.nameInput.setText("");
			}

			if(desc != null) {
				this.announcementInput.setText(desc);
			} else {
				this.announcementInput.setText("");
			}

			if(flagIcon != null) {
				this.flagInput.setText(flagIcon);
			} else {
				this.flagInput.setText("");
			}
		}

	}
}
