/*
 * Singleton map overlay sized to BattleScreen2, with a corner arrow and a bound response opcode
 * that both close it. refresh loads UI image 85, finds the player's position from the attachment
 * whose version equals the session rank, and creates or reloads the SelectorPanel that serves as
 * panel and background. setMapId finds the target the same way, copies it to the panel and
 * computes a direction code. Detaching drops the sprite and the image and resets the target to the
 * -100 sentinel.
 */
package com.game.ui;

import com.valnorex.cmge.R;
import com.game.app.GameEngine;
import app.actor.GameScreen;
import app.animation.AnimationPlayer;
import app.bitmap.BitmapLoader;
import app.data.IndexTable;
import app.data.OptionalFieldRecord;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.player.PlayerState;
import app.ui.widget.Container;
import app.ui2.RegisteredView;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

public final class MiniMap extends RegisteredView
{

	private MiniMap()
	{
		arrow = new Container();
		targetX = -100;
		targetY = -100;
		arrowListener = new ArrowClickListener(this);
		hideListener = new HideListener(this);
		enableRefresh();
		setPadding(BattleScreen2.instance.getWidth(), BattleScreen2.instance.getHeight());
		arrow.setPadding(56, 56);
		arrow.setHorizontalAlign(HorizontalAlign.Right);
		arrow.setVerticalAlign(VerticalAlign.Top);
		arrow.setClickListener(arrowListener);
		appendComponent(arrow);
		bind(ResponsePacket.opcodeFor((short)12288), hideListener);
	}

	// index of the entry with the given id, or -1 if there is none
	private static int indexOfMap(int id)
	{
		IndexTable entries[] = PlayerState.INSTANCE.getPlayer().getAttachments();
		for (int j = 0; j < entries.length; j++)
		{
			if (entries[j].getVersion() == id)
			{
				return j;
			}
		}
		return -1;
	}

	public final void setMapId(int i)
	{
		// The panel must already exist, so refresh has to run first; a non-positive id clears the
		// target instead.
		mapId = i;
		if (mapId > 0)
		{
			int j = indexOfMap(mapId);
			if (j >= 0)
			{
				IndexTable entries[] = PlayerState.INSTANCE.getPlayer().getAttachments();
				targetX = entries[j].getSecondary()[0];
				targetY = entries[j].getSecondary()[1];
				SelectorPanel selectorpanel = (SelectorPanel)getPanel();
				selectorpanel.targetX = targetX;
				selectorpanel.targetY = targetY;
				// direction code pointing from the player towards the target
				int direction = 1;
				// Each axis has a tolerance of 10. A player right of the target gives 5 or 9 by
				// height, else 1; left gives 6 or 10, else 2; within range gives 4, 8 or 0. For
				// example, player (50,100) and target (100,50): 50 < 90 and 100 > 60, so 6.
				if (playerX > targetX + 10)
				{
					if (playerY > targetY + 10)
					{
						direction = 5;
					} else
					if (playerY < targetY - 10)
					{
						direction = 9;
					}
				} else
				if (playerX < targetX - 10)
				{
					direction = 2;
					if (playerY > targetY + 10)
					{
						direction = 6;
					} else
					if (playerY < targetY - 10)
					{
						direction = 10;
					}
				} else
				{
					direction = playerY > targetY + 10 ? 4 : playerY >= targetY - 10 ? 0 : 8;
				}
				selectorpanel.setDirection((byte)direction);
			} else
			{
				// An unknown map leaves the previous target and direction and only shows a notice.
				MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_map_unopened));
			}
		} else
		{
			targetX = -100;
			targetY = -100;
			((SelectorPanel)getPanel()).setDirection((byte)0);
		}
	}

	@Override
	public final void onAttached()
	{
		// The sprite is created once per attachment, since onDetached nulls it.
		if (mapSprite == null)
		{
			createMapSprite();
		}
		super.onAttached();
	}

	@Override
	public final void onDetached()
	{
		super.onDetached();
		mapSprite = null;
		targetX = -100;
		targetY = -100;
		((SelectorPanel)getPanel()).setDirection((byte)0);
		// The image is released only if refresh had loaded it.
		if (getForeground() != null)
		{
			setForeground((Element2)null);
			BitmapLoader.releaseUiImage(85);
		}
	}

	public final void refresh()
	{
		if (getForeground() == null)
		{
			BitmapElement bitmapelement = new BitmapElement(BitmapLoader.getUiImage(85));
			bitmapelement.setTileMode((byte)0);
			setForeground(bitmapelement);
		}
		IndexTable entries[] = PlayerState.INSTANCE.getPlayer().getAttachments();
		// When no entry matches, the player position keeps its previous values and the selected
		// index becomes -1.
		int i = indexOfMap(GameScreen.sessionData.getRank());
		if (i >= 0)
		{
			playerX = entries[i].getSecondary()[0];
			playerY = entries[i].getSecondary()[1];
		}
		if (getPanel() == null)
		{
			SelectorPanel selectorpanel = new SelectorPanel(this);
			setPanel(selectorpanel);
			setBackground(selectorpanel);
			selectorpanel.selectedIndex = (byte)i;
		} else
		{
			SelectorPanel selectorpanel = (SelectorPanel)getPanel();
			selectorpanel.loadBitmaps();
			selectorpanel.selectedIndex = (byte)i;
		}
	}

	final Element2 getPanel()
	{
		return panel;
	}

	final void setPanel(SelectorPanel selectorpanel)
	{
		panel = selectorpanel;
	}

	public final void createMapSprite()
	{
		OptionalFieldRecord gamebundledata = PlayerState.INSTANCE.getPlayer();
		// Needs at least one entry; the first entry's count picks the animation.
		mapSprite = new AnimationPlayer(gamebundledata.getEntries()[0].getCount());
		mapSprite.play(0, 0);
		mapSprite.setMirrored(true);
	}

	int mapId;
	int playerX;
	int playerY;
	public static MiniMap instance = new MiniMap();
	private Container arrow;
	/**
	 * -100 marks that no target is set.
	 */
	int targetX;
	int targetY;
	AnimationPlayer mapSprite;
	private PacketHandler arrowListener;
	private PacketHandler hideListener;
	private SelectorPanel panel;
}
