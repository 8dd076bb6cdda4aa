/*
 * Full-screen singleton view that hosts the game screen as its background and touch listener, and
 * moves the client into and out of battle. handlePacket picks a BattleDialog icon from the packet
 * kind only when the dialog phase and the attached screens match, then runs the shared battle
 * entry steps; forwardPacket runs those steps unconditionally. switchBattleMode swaps between the
 * scene-ready layout and a battle layout with a lazily built quit button. Panels are appended once
 * and afterwards only enabled or disabled.
 */
package com.game.ui;

import com.valnorex.cmge.R;
import com.game.app.GameEngine;
import app.actor.GameScreen;
import app.boss.BossPanel;
import app.talvatro.TalvatroScreen;
import app.chat.ChatHistoryPanel;
import app.codec2.Packet;
import app.convoy.ConvoyView;
import app.dialog.npc.PlayerPanel;
import app.dialog.npc.PlayerStatusPanel;
import app.game.handlers.ArenaDialog;
import app.guild.match.GuildMatchScreen;
import app.layer.LayerManager;
import app.master.MasterScreen;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.profile.EntryDetails;
import app.refs.ClassRefThree;
import app.reward.RewardWindow;
import app.brinolor.BarManager;
import app.ui.notice.NoticeWindow;
import app.ui.notice.SmallNoticePanel;
import app.ui.tooltip.TooltipManager;
import app.ui2.RegisteredView;
import app.ui2.StyledShape;
import game.scene.SceneManager;
import game.ui.mission.AcceptMissionListener;
import game.ui.mission.TaskPanel;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class BattleScreen2 extends RegisteredView
{

	public final void setPanelVisible(boolean flag)
	{
		// Showing takes PlayerPanel.instance on first use and appends it only once; hiding removes
		// whatever panel holds.
		if (flag)
		{
			if (panel == null)
			{
				panel = PlayerPanel.instance;
			}
			if (!containsComponent(panel))
			{
				appendComponent(panel);
			}
		} else
		{
			removeComponent(panel);
		}
	}

	private BattleScreen2()
	{
		quitButton = null;
		quitListener = new QuitBattleListener(this);
		fillBoth();
		enableRefresh();
		// Six response opcodes go to the game screen's packet dispatcher and one id goes to its
		// move callback.
		bind(ResponsePacket.opcodeFor((short)12291), GameScreen.getInstance().packetDispatcher);
		bind(ResponsePacket.opcodeFor((short)24578), GameScreen.getInstance().packetDispatcher);
		bind(ResponsePacket.opcodeFor((short)24580), GameScreen.getInstance().packetDispatcher);
		bind(ResponsePacket.opcodeFor((short)12295), GameScreen.getInstance().packetDispatcher);
		bind(ResponsePacket.opcodeFor((short)12296), GameScreen.getInstance().packetDispatcher);
		bind(ResponsePacket.opcodeFor((short)12297), GameScreen.getInstance().packetDispatcher);
		bind(ClassRefThree.idFor((short)24577), GameScreen.getInstance().moveCallback);
	}

	public static void handlePacket(Packet packet)
	{
		boolean flag = false;
		// Kinds 0 and 1 need phase 0 and split on whether the boss panel is attached; kinds 2 to 6
		// need phase 1 and a matching screen attached; kinds outside 0 to 7 do nothing. For
		// example, kind 2 with phase 1 and the arena dialog attached sets icon 84 and enters
		// battle.
		int battleState = packet.getKind();
		switch(battleState)
		{
		case 0: // '\0'
			if (BattleDialog.phase == 0 && !SceneManager.instance.isReady() && !BossPanel.INSTANCE.isAttached())
			{
				BattleDialog.instance.setIcon(516);
				flag = true;
			}
			break;

		case 1: // '\001'
			if (BattleDialog.phase == 0 && !SceneManager.instance.isReady() && BossPanel.INSTANCE.isAttached())
			{
				BattleDialog.instance.setIcon(515);
				flag = true;
			}
			break;

		case 2: // '\002'
			if (BattleDialog.phase == 1 && ArenaDialog.instance.isAttached())
			{
				BattleDialog.instance.setIcon(84);
				flag = true;
			}
			break;

		case 3: // '\003'
			if (BattleDialog.phase == 1 && ConvoyView.instance.isAttached())
			{
				BattleDialog.instance.setIcon(517);
				flag = true;
			}
			break;

		case 4: // '\004'
			if (BattleDialog.phase == 1 && TalvatroScreen.instance.isAttached())
			{
				BattleDialog.instance.setIcon(82);
				flag = true;
			}
			break;

		case 5: // '\005'
			if (BattleDialog.phase == 1 && MasterScreen.instance.isAttached())
			{
				// Kind 5 never enters battle here; the packet is queued on the master screen
				// instead.
				MasterScreen.pendingBattles.add(packet);
			}
			break;

		case 6: // '\006'
			if (BattleDialog.phase == 1 && GuildMatchScreen.instance.isAttached())
			{
				BattleDialog.instance.setIcon(518);
				flag = true;
			}
			break;

		case 7: // '\007'
			// Kind 7 sets the icon without any check and leaves flag false, so the dialog is not
			// attached.
			BattleDialog.instance.setIcon(519);
			break;
		}
		if (flag)
		{
			// Battle entry sets state 1, resets the player's target and state, hands the packet to
			// the dialog, and closes any tooltip. In phase 0 it also relays out the mid layer
			// before the dialog attaches.
			GameScreen.state = 1;
			GameScreen.getInstance().getPlayer().resetTarget();
			GameScreen.getInstance().getPlayer().setState((byte)0);
			BattleDialog.instance.setBattle(packet);
			if (TooltipManager.getInstance().isAttached())
			{
				TooltipManager.getInstance().detach3();
			}
			switch(BattleDialog.phase)
			{
			case 0: // '\0'
				LayerManager.getInstance().getMidLayer().requestLayout();
				break;
			}
			BattleDialog.instance.attach();
		}
	}

	public static void forwardPacket(Packet packet)
	{
		GameScreen.state = 1;
		GameScreen.getInstance().getPlayer().resetTarget();
		GameScreen.getInstance().getPlayer().setState((byte)0);
		BattleDialog.instance.setBattle(packet);
		if (TooltipManager.getInstance().isAttached())
		{
			TooltipManager.getInstance().detach3();
		}
		switch(BattleDialog.phase)
		{
		case 0: // '\0'
			LayerManager.getInstance().getMidLayer().requestLayout();
			break;
		}
		// Unlike handlePacket, this skips attaching when the dialog is already attached.
		if (!BattleDialog.instance.isAttached())
		{
			BattleDialog.instance.attach();
		}
	}

	public static void setStatusPanelVisible(boolean flag)
	{
		if (flag)
		{
			PlayerStatusPanel.instance.refresh();
			if (!instance.containsComponent(PlayerStatusPanel.instance))
			{
				instance.appendComponent(PlayerStatusPanel.instance);
			}
			PlayerStatusPanel.instance.setEnabled(true);
		} else
		{
			// Hiding keeps the panel in the component tree, only disabled, and sends its save.
			PlayerStatusPanel.instance.setEnabled(false);
			PlayerStatusPanel.instance.sendSave();
		}
	}

	public static void clearOverlays()
	{
		// Closes the task panel, reward window and chat history and hides the bars; each detach is
		// guarded by isAttached.
		if (TaskPanel.INSTANCE.isAttached())
		{
			TaskPanel.INSTANCE.detach3();
		}
		BarManager.instance.hideBars();
		if (RewardWindow.instance.isAttached())
		{
			RewardWindow.instance.detach3();
		}
		instance.setChatHistoryVisible(false);
	}

	private void setChatHistoryVisible(boolean flag)
	{
		if (flag)
		{
			if (!containsComponent(ChatHistoryPanel.instance))
			{
				appendComponent(ChatHistoryPanel.instance);
			}
			ChatHistoryPanel.instance.setEnabled(true);
		} else
		{
			ChatHistoryPanel.instance.setEnabled(false);
		}
	}

	public static void switchBattleMode()
	{
		// When the scene is ready, the field layout comes back: task panel, bars, pending notices,
		// an accepted mission's queued action, rewards, status panel and small notice. Otherwise
		// the task panel closes and the quit button is shown.
		if (SceneManager.instance.isReady())
		{
			TaskPanel.INSTANCE.attach();
			BattleScreen2 screen = instance;
			if (screen.quitButton != null)
			{
				screen.quitButton.setEnabled(false);
			}
			BarManager.instance.refreshAll();
			if (!NoticeWindow.getInstance().isEmpty())
			{
				NoticeWindow.getInstance().attach();
			}
			// The mission's action is looked up by sequence and handled only when a positive
			// sequence is set and an entry is found.
			if (AcceptMissionListener.enabled && AcceptMissionListener.sequence > 0)
			{
				EntryDetails actionbundle = app.player.ActionQueue.instance.findAction(AcceptMissionListener.sequence);
				if (actionbundle != null)
				{
					app.player.ActionQueue.handleAction(actionbundle);
				}
			}
			TaskPanel.INSTANCE.updateTabState();
			if (RewardWindow.showing)
			{
				RewardWindow.instance.showPage();
				RewardWindow.instance.attach();
			}
			if (PlayerStatusPanel.instance.hasData())
			{
				setStatusPanelVisible(true);
			}
			if (SmallNoticePanel.shown)
			{
				SmallNoticePanel.instance.attach();
			}
		} else
		{
			TaskPanel.INSTANCE.detach3();
			BattleScreen2 screen = instance;
			// The quit button is built once and reused; later calls only re-enable it and set
			// primary mode, which QuitBattleListener requires before it sends.
			if (screen.quitButton == null)
			{
				screen.quitButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_quit_battle));
				screen.quitButton.setPadding(100, 40);
				screen.quitButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Top);
				screen.quitButton.setMargin(0, 0, 15, 15);
				screen.quitButton.setClickListener(screen.quitListener);
				screen.appendComponent(screen.quitButton);
			}
			screen.quitButton.setPrimaryMode(true);
			screen.quitButton.setEnabled(true);
			BarManager.instance.refreshSkills();
		}
		// Chat history is shown in both branches.
		instance.setChatHistoryVisible(true);
	}

	public final void onLayout()
	{
		// Sizes the game screen to the engine screen, then makes it this view's touch listener and
		// background before resetting it.
		GameScreen.getInstance().setSize(GameEngine.getInstance().getScreenWidth(), GameEngine.getInstance().getScreenHeight());
		setTouchListener(GameScreen.getInstance());
		setBackground(GameScreen.getInstance());
		GameScreen.getInstance();
		GameScreen.reset();
	}

	public PlayerPanel panel;
	/**
	 * Null until the first switch into the battle layout; package-visible so QuitBattleListener
	 * can read its mode.
	 */
	StyledShape quitButton;
	private PacketHandler quitListener;
	public static final BattleScreen2 instance = new BattleScreen2();
	
	
}
