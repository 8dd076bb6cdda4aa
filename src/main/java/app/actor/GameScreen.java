/*
 * A single screen element that, while state is 0, runs the map scene each frame. prepare updates
 * sprites, scrolls the scene to the player and watches for zone entry, which sends a 12291 zone
 * request through packetDispatcher. draw renders the scene, the sprites and an optional looping
 * effect. handlePacket turns touch packets into player movement, or into boss panel scrolling on
 * stage kind 3. The static sessionData, set by setSessionData, is read by prepare,
 * applyPendingAction and the package's packet handlers. Floating texts are queued by
 * showFloatingText and animated by drawFloatingTexts.
 */
package app.actor;

import android.graphics.Canvas;

import app.animation.AnimationPlayer;
import app.boss.BossPanel;
import app.bundle2.ItemData;
import app.bundle2.ItemHeader;
import app.bundle2.ZoneList;
import app.data.OptionalFieldRecord;
import app.data.ProfileRecord;
import app.layer.LayerManager;
import app.map.MapLayer;
import app.map.Viewport;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.packet.status.StatusPacket;
import app.net.transport.NetMessage;
import app.skill.ui.MapListPanel;
import app.timer.EventTimer;
import app.ui.widget.Container;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.BattleScreen2;
import game.scene.SceneManager;
import game.scene.SpriteManager;
import game.ui.mission.TaskPanel;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.TextPainter;
import ui.layout2.VerticalAlign;

import java.util.ArrayList;

public final class GameScreen extends Element2 implements PacketHandler {
	public static boolean enabled = true;
	/**
	 * Created lazily by getInstance; the private constructor leaves that as the only way to obtain
	 * a GameScreen.
	 */
	private static GameScreen instance;
	/**
	 * prepare calls getRank and getShortIds on this without a null check when a zone is entered,
	 * so it must be set before the player can reach a zone.
	 */
	public static ItemData sessionData;
	private short selectedItemId = 0;
	public int savedHomeX;
	public static EventTimer positionTimer;
	public Monster player;
	public ArrayList floatingTexts = new ArrayList();
	int selectedCompanionId = 0;
	/**
	 * prepare, draw and handlePacket do their work only while this is 0; reset puts it back to 0.
	 */
	public static byte state = 0;
	public int savedHomeY;
	public ArrayList moveList = new ArrayList();
	public PacketHandler moveCallback = new MoveResultHandler(this);
	public PacketHandler packetDispatcher = new PacketDispatcher(this);
	
	private GameScreen() {
	}

	static void onUnitsResponse(OptionalFieldRecord[] records) {
		SpriteManager.instance.applyUpdates(records);
	}

	public final void setSelectedCompanionId(int id) {
		selectedCompanionId = id;
	}


	public final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Floating texts rise in a queue. The first one starts at once, and each later one starts only
	 * after its predecessor is more than 25 pixels above it. They are removed once they reach 60
	 * pixels above the player's top.
	 */
	public final void drawFloatingTexts(Canvas canvas, int x) {
		// drop texts that have risen above the player
		for (int i = floatingTexts.size() - 1; i >= 0; --i) {
			FloatingText text = (FloatingText)floatingTexts.get(i);
			// The limit is 60 pixels above the player's top. With player.y 300 and height 40 it is
			// 200, so a text at y 200 or less is removed.
			if (text.y <= player.y - player.height - 60) {
				text.y -= 5;
				floatingTexts.remove(i);
			}
		}
		
		// Size is read after the removals and the list is not changed in the loop below, so the
		// indexes stay valid.
		int size = floatingTexts.size();
		

		for (int index = 0; index < size; ++index) {
			FloatingText current = (FloatingText)floatingTexts.get(index);
			
			// An unsettled text neither moves nor draws. Only index 0 settles on its own; every
			// later text waits for the check against its predecessor below.
			if (!current.settled) {
				if (index == 0) {
					current.settled = true;
				}
			} else {
				if (current.y > player.y - player.height - 60) {
					// With player.y 300 and height 40, a text starts at 280. It climbs 3 pixels
					// per call until it passes the limit of 200, then the removal loop drops it on
					// a later call.
					current.y -= 3;
				}

				// start the next text once this one has moved far enough away
				if (index < size - 1) {
					FloatingText next = (FloatingText)floatingTexts.get(index + 1);
					// Example: current at 250 and next at 280 gives a gap of 30, which is over 25,
					// so next starts rising on the following call.
					if (!next.settled && next.y - current.y > 25) {
						next.settled = true;
					}
				}

				// A text is drawn only once settled, in the same pass that moved it, and is
				// centred on the caller's x.
				TextPainter.drawOutlined(canvas, current.text, x, current.y, HorizontalAlign.Center, VerticalAlign.Top, -16777216, -45568, 20);
			}
		}

	}

	public static byte getState() {
		return state;
	}

	@Override
	public final void prepare() {
		super.prepare();
		if (state == 0) {
			SpriteManager.instance.updateAll();
			if (player != null) {
				int playerX = player.getX();
				int playerY = player.getY();
				player.getFacing();
				// The scene scrolls to the player's position on every prepare.
				SceneManager.instance.scroll(playerX, playerY);
				// Zone checks are skipped while ActionManager reports a pending action, such as
				// the 12291/12292 pair registered below.
				if (!ActionManager.hasPending()) {
					byte zoneIndex;
					// Level acts as a latch. At 0 the player is outside a zone; entering one sends
					// a single 12291 request and sets the level to 1. The level returns to 0 only
					// when hitTest reports -1, so staying inside a zone does not resend.
					if (player.getLevel() == 0) {
						if ((zoneIndex = SceneManager.instance.getScene().hitTest(player.getX(), player.getY())) >= 0) {
							// Before the request, the mid layer is cleared, the low layer keeps
							// only the screens in moveList, and the map list panel is attached.
							LayerManager.getInstance().getMidLayer().clearScreens();
							LayerManager.getInstance().getLowLayer().retainScreens(getInstance().moveList);
							MapListPanel.INSTANCE.attach();

							ActionManager.addAction((short)12291, (short)12292);


							NetMessage message = NetMessage.createOutgoing((short)12291);

							ZoneList zoneList = new ZoneList();

							zoneList.setVersion(sessionData.getRank());
							// The checksum is the session's short id at the index returned by
							// hitTest, so every zone index must fall inside that array.
							zoneList.setChecksum(sessionData.getShortIds()[zoneIndex]);
							zoneList.addDefaultFlags();


							message.writeBody(zoneList);

							ResponsePacket response = new ResponsePacket(message);

							// The request goes through packetDispatcher, which forwards opcode 12291
							// to the engine scene.
							getInstance().packetDispatcher.handlePacket(response);
							// The latch is set after the request has been dispatched.
							player.setLevel((byte)1);
						}
					} else if (SceneManager.instance.getScene().hitTest(player.getX(), player.getY()) == -1) {
						player.setLevel((byte)0);
					}

				}
			}
		}
	}

	/**
	 * Clears floating texts before switching sessions, because they are positioned relative to the
	 * old player.
	 */
	public final void setSessionData(ItemData data) {
		floatingTexts.clear();
		sessionData = data;
		// sessionData is assigned first, so the scene enters the new stage with it already in
		// place.
		SceneManager.instance.enterStage(data);
	}

	public static MapLayer getMap() {
		return SceneManager.instance.getScene();
	}

	public static ProfileRecord findUnitData(short id) {
		return SpriteManager.instance.findDropData(id);
	}

	public static ItemActor findUnit(short id) {
		return SpriteManager.instance.findDropById(id);
	}

	public static Companion findCompanion(int id) {
		return SpriteManager.instance.findActorById(id);
	}

	public static void flush() {
		SpriteManager.instance.reload();
	}

	public static void stopInput() {
		SceneManager.instance.setActive(false);
	}

	public static void reset() {
		state = 0;
	}

	@Override
	public final void handlePacket(Packet packet) {
		// Touch packets must be StatusPackets. x is used as the first move coordinate and y as the
		// second.
		StatusPacket touch = (StatusPacket)packet;
		int level = touch.x;
		int flags = touch.y;
		if (state == 0) {
			// On stage kind 3 a touch only scrolls the boss panel and never moves the player.
			if (SceneManager.instance.getCurrentStage().getKind() == 3) {
				if (BossPanel.INSTANCE.isAttached()) {
					BossPanel.INSTANCE.scrollTo(level, flags);
				}
			} else {
				if (TaskPanel.INSTANCE.isAttached()) {
					TaskPanel.INSTANCE.refreshTitle();
				}
				// Any flags value below 254 is replaced by 270 before the player moves.
				if (flags < 254) {
					flags = 270;
				}

				// SpriteManager gets the unmodified touch packet; only moveToward sees the
				// replaced flags value.
				SpriteManager.instance.onTouch(touch);
				player.moveToward(level, flags);
			}
		}

		// Runs in every branch, including when state is not 0 and the touch is ignored.
		packet.markSent();
	}

	public static boolean isBusy() {
		SceneManager.instance.getScene();
		return false;
	}

	public static void setPaused(boolean paused) {
		SpriteManager.instance.setPaused(paused);
	}

	@Override
	public final void draw(Canvas canvas, Container container) {
		if (state == 0) {
			SceneManager.instance.render(canvas);
			SpriteManager.instance.draw(canvas);
			if (effectAnimation != null) {
				// The effect is drawn 150 pixels left of the screen's right edge, at half the
				// screen height.
				effectAnimation.draw(canvas, GameEngine.getInstance().getScreenWidth() - 150, GameEngine.getInstance().getScreenHeight() / 2);
				effectAnimation.advanceFrame();
				// hide the effect after it has looped 15 times
				if (effectFrame < 15) {
					// effectFrame counts completed loops. On the draw after the 15th loop,
					// setEffectVisible(false) releases the animation, and the null check above
					// stops further drawing.
					if (effectAnimation.frame == effectAnimation.getFrameCount() - 1) {
						++effectFrame;
					}
				} else {
					setEffectVisible(false);
				}
			}

		}
	}

	public final void showFloatingText(String text) {
		// Outside an attached and enabled BattleScreen2, the text is dropped.
		if (BattleScreen2.instance.isAttached() && BattleScreen2.instance.isEnabled()) {
			// Start y is the player's y minus half its height, as set in FloatingText.
			floatingTexts.add(new FloatingText(this, text, getInstance().player.y));
		}
	}

	public final void setSelectedItemId(short id) {
		selectedItemId = id;
	}

	private byte effectFrame;
	private AnimationPlayer effectAnimation;

	public final void setEffectVisible(boolean visible) {
		if (visible) {
			if (effectAnimation == null) {
				// The animation is created only once. Later visible calls keep the same player and
				// only reset the loop count.
				effectAnimation = new AnimationPlayer(312);
				effectAnimation.play(0, 0);
			}

			// Resetting the count gives the effect another 15 loops before it hides.
			effectFrame = 0;
		} else {
			if (effectAnimation != null) {
				// The animation is released before the field is cleared, so draw stops at its null
				// check.
				effectAnimation.release();
				effectAnimation = null;
			}

			effectFrame = 0;
		}
	}

	public final Monster getPlayer() {
		return player;
	}

	public final void focusCursor() {
		Viewport.INSTANCE.clampCenterOn(player.getX(), player.getY());
	}

	
	public static GameScreen getInstance() {
		if (instance == null) {
			instance = new GameScreen();
		}

		return instance;
	}

	public final short getSelectedItemId() {
		return selectedItemId;
	}

	public final PacketHandler createPlaceHandler() {
		// Each call returns a new PlaceHandler bound to this screen.
		return new PlaceHandler(this);
	}

	public final void applyPendingAction() {
		if (pendingAction != null) {
			short id;
			// The action applies only when its first id equals the session rank. Otherwise it
			// stays pending for a later call. A positive second id takes precedence over the
			// third.
			if (GameScreen.sessionData.getRank() == (id = pendingAction.getFirstId())) {
				if (pendingAction.getSecondId() > 0) {
					short[] pos = SceneManager.instance.getScene().getFirstPosition();
					// The scene's first position is moved by subtracting the viewport offsets
					// before the player is sent there.
					player.moveToward(pos[0] - Viewport.INSTANCE.getOffsetX(), pos[1] - Viewport.INSTANCE.getOffsetY());
					MapListPanel.INSTANCE.setSelectedRow(pendingAction.getSecondId());
				} else if (pendingAction.getThirdId() > 0) {
					id = pendingAction.getThirdId();
					
					ItemActor monster = SpriteManager.instance.findDropById(id);


					int monsterX = monster.x - Viewport.INSTANCE.getOffsetX();
					int monsterY = monster.y - Viewport.INSTANCE.getOffsetY();
					// The monster's data code becomes the selected item before the player starts
					// moving toward it.
					selectedItemId = monster.getData().getCode();
					player.moveToward(monsterX, monsterY);
				}

				// Cleared whenever the rank matches, even if neither the second nor the third id
				// is positive.
				pendingAction = null;
			}
		}
	}

	public ItemHeader pendingAction;
}
