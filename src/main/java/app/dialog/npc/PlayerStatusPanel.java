/*
 * A panel for the player's current state record. It shows the amount gained, a countdown fed by
 * setPower, and the player's total. Response 8302 reaches applyUpdate through StatusSyncListener
 * and updates the held ConfigEntry. The close button disables the panel and calls sendSave, which
 * posts the entry as message 8303 with active cleared and then drops it. setData must supply the
 * entry before updates, saves or the gain text have any effect.
 */
package app.dialog.npc;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import app.data.ConfigEntry;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import app.ui.draw.ImageView2;
import app.ui.widget.Container;
import app.ui2.CountdownView;
import app.ui2.ItemGroup;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

import app.data.StatusInfo;

public final class PlayerStatusPanel extends ItemGroup {

	private TextLabel gainLabel;
	private CountdownView expBar;
	private TextLabel powerLabel;

	/**
	 * Null means no record; applyUpdate, hasData, sendSave and refresh all check for this before
	 * using it.
	 */
	private ConfigEntry playerData;
	private PacketHandler toggleListener = new StatusSyncListener(this);

	public static PlayerStatusPanel instance = new PlayerStatusPanel();

	private PlayerStatusPanel() {
		// Registered once, when the shared instance is built; toggleListener is already
		// initialized because field initializers run before the constructor body.
		bind(ResponsePacket.opcodeFor((short) 8302), toggleListener);

		// 玩家等级信息面板
		setWeightAndPriority(35, 30);
		setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);
		setBackground(ImageView2.create(R.drawable.npcdialog_skin));
		setMargin(0, 0, 20, 70);

		StyledShape closeButton = new StyledShape();
		closeButton.setHorizontalAlign(HorizontalAlign.Right);
		closeButton.setPadding(48, 48);
		closeButton.setMargin(0, -12, -12, 0);
		closeButton.setRenderers(ImageView2.create(R.drawable.close_btn_normal),
				ImageView2.create(R.drawable.close_btn_press), null);
		closeButton.setClickListener(new StatusCloseListener(this));
		dispatchArrange(closeButton);

		// 主内容区域
		ItemGroup mainPane = new ItemGroup();
		mainPane.setWeightAndPriority(92, 100);
		mainPane.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		mainPane.setLayoutListener(Arrangers.FILL_ROW);
		dispatchArrange(mainPane);

		// 内部静态区域
		Container staticView = new Container();
		staticView.setPadding(54, 54);
		staticView.setBackground(ImageView2.create(R.drawable.menu_sitdown));
		staticView.setMargin(0, 5, 0, 0);
		mainPane.dispatchArrange(staticView);

		// 动态区域
		ItemGroup propertyBox = new ItemGroup();
		propertyBox.setWeightAndPriority(70, 100);
		propertyBox.setMargin(5, 0, 0, 0);
		propertyBox.setLayoutListener(Arrangers.VERTICAL_STACK);
		mainPane.dispatchArrange(propertyBox);

		// 内修中面板
		TextLabel inProgress = new TextLabel("\u5185\u4fee\u4e2d...", 0xFFFFFF00, 24);
		inProgress.enableOutline();
		inProgress.setOutlineColor(0xFF000000);
		inProgress.setMargin(0, -8, 0, 0);
		inProgress.setFixedSize();
		propertyBox.dispatchArrange(inProgress);

		// 获得当前打坐时间获得的经验和剩余的经验
		ItemGroup valueGroup = new ItemGroup();
		valueGroup.fillWidth();
		valueGroup.setLayoutListener(Arrangers.CENTER_COLUMN);
		valueGroup.setMargin(0, 8, 0, 0);
		propertyBox.dispatchArrange(valueGroup);

		// 数据布局1
		ItemGroup layout1 = new ItemGroup();
		layout1.setWeightAndPriority(100, 33);
		layout1.setLayoutListener(Arrangers.ROW);
		valueGroup.dispatchArrange(layout1);
		TextLabel staticText;
		staticText = new TextLabel("\u83b7\u5f97  ");
		staticText.setTextColor(0xFF00FF18);
		staticText.setTextSize(18);
		staticText.setFixedSize();
		layout1.dispatchArrange(staticText);
		gainLabel = new TextLabel();
		gainLabel.setTextColor(0xFF00FF18);
		gainLabel.setTextSize(18);
		gainLabel.setFixedSize();
		layout1.dispatchArrange(gainLabel);

		// 数据布局2
		ItemGroup layout2 = new ItemGroup();
		layout2.setWeightAndPriority(100, 33);
		layout2.setLayoutListener(Arrangers.FILL_ROW);
		valueGroup.dispatchArrange(layout2);
		staticText = new TextLabel("\u5269\u4f59 ");
		staticText.setTextColor(0xFFFFFFFF);
		staticText.setTextSize(18);
		staticText.setFixedSize();
		layout2.dispatchArrange(staticText);
		expBar = new CountdownView((byte) 0);
		expBar.setTextColor(0xFF00EAFF);
		expBar.setTextSize(18);
		expBar.fillHeight();
		layout2.dispatchArrange(expBar);

		// 数据布局3
		ItemGroup layout3 = new ItemGroup();
		layout3.setWeightAndPriority(100, 33);
		layout3.setLayoutListener(Arrangers.ROW);
		valueGroup.dispatchArrange(layout3);
		staticText = new TextLabel("\u6218\u529b  ");
		staticText.setTextColor(0xFFFF4E00);
		staticText.setTextSize(18);
		staticText.setFixedSize();
		layout3.dispatchArrange(staticText);
		powerLabel = new TextLabel();
		powerLabel.setTextColor(0xFFFF4E00);
		powerLabel.setTextSize(18);
		powerLabel.setFixedSize();
		layout3.dispatchArrange(powerLabel);
	}

	/**
	 * 内修点
	 * 
	 * @param power
	 *            the points to set
	 */
	public final void setPower(int power) {
		// The value is widened to long and used as the countdown's duration, e.g. 120 becomes
		// 120L.
		expBar.setDuration((long) power);
	}

	public final void applyUpdate(StatusInfo info) {
		// Updates arriving while no record is held are dropped.
		if (playerData != null) {
			// 设置经验显示
			if (info.hasTotal()) {
				playerData.setAmount(info.getTotal());
				// The text is the stored amount followed by a localized resource string.
				gainLabel.setText(playerData.getAmount() + GameEngine.getInstance().getResourceString(R.string.wxol_exp_text));
			}
			// 打坐记录
			if (info.hasEnabled()) {
				playerData.setActive(info.isEnabled());
				// An inactive report disables the panel; an active report doesn't re-enable it.
				if (!playerData.isActive()) {
					setEnabled(false);
				}
			}
		}
	}

	public final void setData(ConfigEntry data) {
		playerData = data;
	}

	/**
	 * @return the valid
	 */
	public final boolean hasData() {
		// False when no record is held; otherwise the record's active flag.
		return playerData != null ? playerData.isActive() : false;
	}

	/**
	 * 保存自身数据修改到服务器
	 */
	public final void sendSave() {
		// 仅当打坐数据还在时，才可更新数据到服务器
		if (playerData != null) {
			// The record is changed in place before writing, so the object passed to setData also
			// ends up inactive.
			NetMessage req = NetMessage.createOutgoing((short) 8303);
			// 清理不需要的域
			playerData.clearPresence();

			// 设置打坐状态
			playerData.markActiveSet();
			playerData.setActive(false);

			req.writeBody(playerData);
			GameEngine.getInstance().getScene().send(req);
			// Dropping the reference makes later sendSave and applyUpdate calls do nothing and
			// makes hasData return false until setData supplies a new record.
			playerData = null;
		}
	}

	public final void refresh() {
		if (playerData != null) {
			// 设置经验显示
			gainLabel.setText(playerData.getAmount() + "经验");
		}

		// Refreshed even without a record; concatenating with "" turns the total into text, e.g.
		// 1530 becomes "1530".
		powerLabel.setText(PlayerState.INSTANCE.getPlayer().getTotal() + "");
	}
}
