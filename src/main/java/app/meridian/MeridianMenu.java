/*
 * Singleton battle-screen dialog for meridians. onStart builds a header with exchange, enter and
 * shop buttons and a progress bar, then a row holding the MeridianScene beside a column of stat
 * labels. onAttached gates two buttons on the player's phase, loads the scene's images and
 * requests the current state with message 13568. The reply, id 13569, goes to RewardClick, which
 * fills the scene, progress bar and labels. onDetached releases the scene's animation, and the
 * next onAttached creates it again.
 */
package app.meridian;

import com.valnorex.cmge.R;

import app.net.transport.NetMessage;
import app.player.PlayerState;
import app.stats.FlaggedStats;
import app.ui.ProgressView;
import app.ui.ThemeButton;
import app.ui.draw.ImageView2;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;

public final class MeridianMenu extends BattleScreen {

	/**
	 * Created eagerly; the constructor only sets up the frame, and every child widget is added in
	 * onStart.
	 */
	public static final MeridianMenu instance = new MeridianMenu();

	MeridianScene scene;
	ThemeButton exchangeButton;
	ProgressView progressView;
	ThemeButton enterButton;
	TextLabel levelLabel;
	TextLabel[] valueLabels;
	/**
	 * Sets centring, title, size and a fillLastVertical arranger for the two rows that onStart
	 * adds.
	 */
	private MeridianMenu() {
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_meridians_2_text));
		setPadding(530,450);
		requestLayout();
		setArranger(LayoutStrategies.fillLastVertical);
	}
	@Override
	protected final void onStart() {
		ItemGroup header = new ItemGroup();
		header.setLayoutListener(LayoutStrategies.fillLastHorizontal);
		header.setWidthPercent(80);
		header.setPaddingTop(50);
		header.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);


		// Both gated buttons send nothing on click until onAttached marks them available.
		exchangeButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_meridians_10_text), -1, 20);
		exchangeButton.setMarginXY(3, 0);
		exchangeButton.setClickListener(new MeridianExchangeClick(this));
		exchangeButton.setAlignment(HorizontalAlign.Left, VerticalAlign.Center);
		header.dispatchArrange(exchangeButton);

		
		enterButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_meridians_3_text), -1, 20);
		enterButton.setMarginXY(10, 2);
		enterButton.setClickListener(new ItemBuyClick(this));
		enterButton.setAlignment(HorizontalAlign.Left, VerticalAlign.Center);
		header.dispatchArrange(enterButton);

		// The shop button is never gated here; ShopClick does its own currency check.
		ThemeButton shopButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_meridians_6_text), -1, 20);
		shopButton.setMarginXY(10, 2);
		shopButton.setClickListener(new ShopClick(this));
		shopButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
		header.dispatchArrange(shopButton);
		
		progressView = new ProgressView();
		progressView.setPaddingTop(30);
		progressView.setVerticalAlign(VerticalAlign.Center);
		progressView.showLabel();
		header.dispatchArrange(progressView);

		dispatchArrange(header);

		// The scene shares its row with the stat column through a fillLastHorizontal arranger.
		scene = new MeridianScene();
		ItemGroup context = new ItemGroup(LayoutStrategies.fillLastHorizontal);
		context.fillWidth();

		context.dispatchArrange(scene);
		ItemGroup textgroup=new ItemGroup(Arrangers.FLOW);
		levelLabel = new TextLabel("", -15925504, 20);
		levelLabel.setTextStyle(HorizontalAlign.Center);
		levelLabel.fillWidth();
		textgroup.dispatchArrange(levelLabel);
		textgroup.setMarginXY(3, 0);
		textgroup.setMargin(2, 0, 0, 0);
		textgroup.setBackground(ImageView2.create(R.drawable.npcdialog_skin));
		// A single background instance is shared by every value label.
		ImageView2 inputface=ImageView2.create(R.drawable.text_input);

		textgroup.fillHeight();
		
		// One name label and one value label per FlaggedStats.labels entry; RewardClick later
		// writes the values by the same index.
		valueLabels=new TextLabel[FlaggedStats.labels.length];
		for(int i=0;i!=valueLabels.length;i++){
			TextLabel label = new TextLabel(FlaggedStats.labels[i], -1, 16);
			label.setWidthPercent(50);
			label.setTextStyle(HorizontalAlign.Center);
			textgroup.dispatchArrange(label);
			
			// Each value starts empty until a 13569 reply arrives.
			valueLabels[i]=new TextLabel("", -37888, 16);
			valueLabels[i].setTextStyle(HorizontalAlign.Center);
			valueLabels[i].setWidthPercent(50);
			valueLabels[i].setBackground(inputface);
			textgroup.dispatchArrange(valueLabels[i]);
		}

		context.dispatchArrange(textgroup);
		dispatchArrange(context);

		// Replies with id 13569 are routed to a RewardClick for this menu.
		bind((short)13569, new RewardClick(this));
	}
	@Override
	public final void onAttached() {
		// Both gated buttons use the same phase test; for example, phase 3 disables them and phase
		// 4 enables them.
		exchangeButton.setAvailable(PlayerState.INSTANCE.getPlayer().getPhase() >= 4);
		enterButton.setAvailable(PlayerState.INSTANCE.getPlayer().getPhase() >= 4);
		// Must come before the request below, because the reply calls scene.setReady, which can
		// use the effect created in loadResources.
		scene.loadResources();
		// Requests the current meridian state; the answer arrives as message 13569.
		GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short)13568));
	}

	@Override
	public final void onDetached() {
		// Frees only the animation; the static frame bitmaps stay loaded for the next attach.
		scene.releaseEffect();
	}

}
