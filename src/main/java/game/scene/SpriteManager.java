/*
 * Keeps the list of actors drawn on the current stage and answers lookups on it. reload rebuilds
 * the list from SceneManager's current stage and the player's record, so a stage must have been
 * entered first. draw sorts the actors by y on every frame and then draws them, updateAll advances
 * each actor, and applyUpdates removes, moves or adds companions from incoming records.
 * advanceStage writes the level and stageId fields it shares with SceneManager. The list is
 * copy-on-write, so loops over it see a snapshot and removals inside a loop do not break the
 * iteration.
 */
package game.scene;

import android.graphics.Canvas;

import app.actor.Actor;
import app.actor.Companion;
import app.actor.GameScreen;
import app.actor.ItemActor;
import app.actor.Monster;
import app.bundle2.ItemData;
import app.data.CharacterStats;
import app.data.OptionalFieldRecord;
import app.data.ProfileRecord;
import app.map.Viewport;
import app.net.packet.status.StatusPacket;
import app.player.PlayerState;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SpriteManager {
	/** single instance */
	public static SpriteManager instance = new SpriteManager();
	/** number of companions added on reload */
	private byte     companionCount;
	/** current actor list */
	private CopyOnWriteArrayList<Actor>     sprites;

	private SpriteManager() {
		sprites = new CopyOnWriteArrayList<Actor>();
	}
	
	/**
	 * Moves on to the next sub item of the current stage, if there is one.
	 * */
	public static void advanceStage() {
		CharacterStats[] data = SceneManager.instance.getCurrentStage().getSubItems();
		// level indexes the current stage's sub items, and stageId is that item's atk plus 100,
		// the same value enterStage sets for item 0; with 3 sub items, levels 0 and 1 advance,
		// while at level 2 the effect is hidden instead. Nothing happens when the stage has no sub
		// items.
		if(data != null) {
			int count = data.length;
			if(SceneManager.instance.level < count - 1) {
				SceneManager.instance.level++;
				SceneManager.instance.stageId = (short) (data[SceneManager.instance.level].getAtk() + 100);
				GameScreen.getInstance().setEffectVisible(true);
				Viewport.INSTANCE.setZoom(SceneManager.instance.stageId);
			} else {
				GameScreen.getInstance().setEffectVisible(false);
			}
		}
	}

	/**
	 * Bubble-sorts the actors by their y coordinate.
	 * */
	private void sortSprites() {
		// Ascending y puts lower actors later in the list, so draw paints them over the ones
		// above; exceptions during the sort are ignored and leave the list partly sorted.
		try {
			if(sprites != null && sprites.size() > 1) {
				for (int i = 0; i < sprites.size(); i++) {
					for (int j = 0; j < sprites.size() - i - 1; j++) {
						Actor alg1 = sprites.get(j);
						Actor alg2 = sprites.get(j + 1);
						if(alg1 != null && alg2 != null) {
							if(alg1.getY() > alg2.getY()) {
								sprites.set(j, alg2);
								sprites.set(j + 1, alg1);
							}
						} else {
							j--;
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public final Companion findActorById(int actorId) {
		int c = sprites.size();
		for (int i = 0; i < c; i++) {
			Actor aly = sprites.get(i);
			if(aly instanceof Companion) {
				Companion cat = (Companion) aly;
				// Matches on the owner type code, the same value that applyUpdates and onTouch
				// use.
				if(cat.getOwner().getTypeCode() == actorId) {
					return cat;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first item actor whose record code matches, or null.
	 */
	public final ItemActor findDropById(short actorId) {
		int c = sprites.size();
		for (int i = 0; i < c; i++) {
			Actor aly = sprites.get(i);
			if(aly instanceof ItemActor) {
				ItemActor npcActor = (ItemActor) aly;
				if(npcActor.getData().getCode() == actorId) {
					return npcActor;
				}
			}
		}
		return null;
	}

	/**
	 * Releases all actors and rebuilds them from the current stage.
	 * */
	public final void reload() {
		// Every old actor is released before the list is emptied.
		for (Actor actor : sprites) {
			// Release actor  action resources
			actor.release();
		}
		sprites.clear();
		companionCount = 0;
		ItemData data = SceneManager.instance.getCurrentStage();
		// The player's actor is built from the first entry of the player's record; when the
		// scene's hitTest at its atk and def returns zero or more, its atk is reset to the scene's
		// first position minus 100.
		CharacterStats player = PlayerState.INSTANCE.getPlayer().getEntries()[0];
		if(SceneManager.instance.getScene().hitTest(player.getAtk(), player.getDef()) >= 0) {
			player.setAtk((short) (SceneManager.instance.getScene().getFirstPosition()[0] - 100));
		}
		// Load player actor
		Monster me = new Monster(player);
		// The player is added first and is also stored on GameScreen; then come monsters with
		// their animation stopped, then drops, then companions.
		GameScreen.getInstance().player = me;
		CharacterStats[] monsters = data.getSubItems();
		ProfileRecord[] drops = data.getRecords();
		OptionalFieldRecord[] owners = data.getExtras();
		//Add actor player to AList
		sprites.add(me);
		if(monsters != null) {
			for (int i = 0; i < monsters.length; i++) {
				Monster aly = new Monster(monsters[i]);
				aly.stopAnimation();
				sprites.add(aly);
			}
		}
		if(drops != null) {
			for (int i = 0; i < drops.length; i++) {
				ItemActor aly = new ItemActor(drops[i]);
				sprites.add(aly);
			}
		}
		if(owners != null) {
			for (int i = 0; i < owners.length; i++) {
				Companion ai = new Companion(owners[i]);
				sprites.add(ai);
				this.companionCount++;
				// The counter rises before the check, so at most 30 companions are added, even if
				// more records arrive.
				if(this.companionCount == 30) {
					break;
				}
			}
		}
		sortSprites();
	}

	public final void draw(Canvas canvas) {
		int cox = Viewport.INSTANCE.getOffsetX();
		int coy = Viewport.INSTANCE.getOffsetY();
		// Sorted on every draw so the order follows the current y values; the offsets are read
		// once so all actors are drawn against the same view.
		sortSprites();
		for (Actor actor : sprites) {
			if(actor != null) {
				actor.draw(canvas, cox, coy);
			}
		}
	}

	/**
	 * Pausing calls attachPlayer on every companion, and resuming calls detachPlayer; other actors
	 * are untouched.
	 */
	public final void setPaused(boolean pause) {
		if(pause) {
			for (Actor actor : sprites) {
				if(actor instanceof Companion) {
					((Companion) actor).attachPlayer();
				}
			}
		} else {
			for (Actor actor : sprites) {
				if(actor instanceof Companion) {
					((Companion) actor).detachPlayer();
				}
				
			}
		}
	}

	/**
	 * Removes, moves or adds companions as the records say.
	 * */
	public final void applyUpdates(OptionalFieldRecord[] snatchers) {
		for (int i = 0; i < snatchers.length; i++) {
			if(snatchers[i] != null) {
				// The record's weight picks the action; null records and other weights are
				// skipped.
				switch(snatchers[i].getWeight()) {
					case -1: //remove snatcher
						int id = snatchers[i].getTypeCode();
						// Only the first companion with that owner code is removed; removing while
						// looping works because the loop runs over a snapshot.
						for(Actor actor : sprites) {
							if (actor instanceof Companion) {
								if (((Companion) actor).getOwner().getTypeCode() == id) {
									sprites.remove(actor);
									break;
								}
							}
						}
						continue;
					case 0: //move snatcher
						Companion c = findActorById(snatchers[i].getTypeCode());
						if(c != null) {
							// The target is the atk and def of the record's first entry, minus the
							// viewport offset.
							c.getActor().moveToward(snatchers[i].getEntries()[0].getAtk() - Viewport.INSTANCE.getOffsetX(), snatchers[i].getEntries()[0].getDef() - Viewport.INSTANCE.getOffsetY());
						}
						break;
					case 1: //create snatcher
						// A new companion is added only if none has the same owner code and fewer
						// than 20 companions exist, a lower cap than the 30 in reload.
						int len = 0;
						Companion cc = new Companion(snatchers[i]);
						if(findActorById(snatchers[i].getTypeCode()) == null) {
							for(Actor actor : sprites) {
								if(actor instanceof Companion) {
									len++;
								}
							}
							if(len < 20) {
								sprites.add(cc);
							}
						}
						break;
				}
			}
		}
	}

	/**
	 * Selects the item or companion under the touch point.
	 * */
	public final boolean onTouch(StatusPacket e) {
		// Checks actors in list order and selects the first hit. An item sets the selected item
		// code; a companion sets the selected owner code, but only while GameScreen.enabled is
		// set. Returns false when nothing is hit.
		int cx = e.x;
		int cy = e.y; 
		int cox = Viewport.INSTANCE.getOffsetX();
		int coy = Viewport.INSTANCE.getOffsetY();
		int len = sprites.size();
		for (int i = 0; i < len; i++) {
			Actor actor = sprites.get(i);
			if(actor instanceof ItemActor) {
				ItemActor npcActor = (ItemActor) actor;
				if(npcActor.hitTest(cx, cy, cox, coy)) {
					float x = npcActor.getX();
					float y = npcActor.getY();
					GameScreen.getInstance().setSelectedItemId(npcActor.getData().getCode());
					return true;
				}
			} else if(actor instanceof Companion) {
				if(GameScreen.enabled) {
					Companion ai = (Companion) actor;
					if(ai.getActor().hitTest(cx, cy, cox, coy)) {
						float x = ai.getX();
						float y = ai.getY();
						GameScreen.getInstance().setSelectedCompanionId(ai.getOwner().getTypeCode());
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Same search as findDropById, but returns the record instead of the actor.
	 */
	public final ProfileRecord findDropData(short actorId) {
		int c = sprites.size();
		for (int i = 0; i < c; i++) {
			Actor aly = sprites.get(i);
			if(aly instanceof ItemActor) {
				ItemActor npcActor = (ItemActor) aly;
				if(npcActor.getData().getCode() == actorId) {
					return npcActor.getData();
				}
			}
		}
		return null;
	}

	/**
	 * Updates every actor.
	 * */
	public final void updateAll() {
		for (Actor actor : sprites) {
			if(actor != null) {
				actor.update();
			}
		}
	}
	
	/**
	 * Whether any actor has the given source id.
	 * */
	public final boolean containsActorType(int actorId) {
		// Compares source ids, not owner or record codes.
		for (Actor actor : sprites) {
			if(actor.getSourceId() == actorId) {
				return true;
			}
		}
		return false;
	}

	public final void markFirstReady() {
		// Only the first monster whose info kind is 4 gets state 1; later ones keep theirs.
		for (Actor actor : sprites) {
			if(actor instanceof Monster) {
				Monster mAlg = (Monster) actor;
				if(mAlg.getInfo().getKind() == 4) {
					mAlg.setState((byte) 1);
					break;
				}
			}
		}
	}
}
