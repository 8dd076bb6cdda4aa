/*
 * Keeps the player's ordered list of EntryDetails actions, replaced whole by setActions and edited
 * entry by entry by applyUpdate, which finds entries by their code. handleAction turns one action
 * into navigation: on the current map the player walks toward a target, otherwise the mini map
 * opens on the target map. The kind value drives both that routing and the filters that split the
 * list into kinds 1 and 2 versus kinds 0 and 3.
 */
package app.player;

import app.actor.GameScreen;
import app.bundle2.ItemHeader;
import app.data.ProfileRecord;
import app.layer.LayerManager;
import app.map.Viewport;
import app.profile.EntryDetails;
import app.profile.EntryDetailsList;
import app.profile.EntryWrapper;
import app.profile.WrapperList;
import app.refs.ClassRefTwo;
import app.skill.ui.MapListPanel;
import com.game.ui.MiniMap;
import game.ui.mission.AcceptMissionListener;

import java.util.ArrayList;
import java.util.List;

public final class ActionQueue {

	public static final ActionQueue instance = new ActionQueue();

	/**
	 * Raw list holding EntryDetails; applyUpdate moves actions that switch to kind 2 to the front,
	 * so order is not purely arrival order.
	 */
	private List actions;

	private ActionQueue() {
		this.actions = new ArrayList();
	}

	// On the current map the player scrolls to the target; otherwise the mini map opens on the target map.
	public static void handleAction(EntryDetails action) {
		// The session's rank value is compared against each action's map id to choose between
		// walking and opening the mini map.
		short currentMapId = GameScreen.sessionData.getRank();
		switch (action.getKind()) {
			case 0:
				short actionMapId = action.getWidth();
				if (currentMapId == actionMapId) {
					GameScreen.getInstance();
					ProfileRecord sprite = GameScreen.findUnitData(action.getOrder());
					short x = sprite.getSize();
					short y = sprite.getLevel();
					// The unit's position minus the viewport offset is the walk target; e.g. a
					// unit at (300, 200) with offset (100, 50) gives (200, 150).
					GameScreen.getInstance().getPlayer().moveToward(x - Viewport.INSTANCE.getOffsetX(), y - Viewport.INSTANCE.getOffsetY());
					GameScreen.getInstance().setSelectedItemId(sprite.getCode());
					// Every branch that acts also enables AcceptMissionListener and stores this
					// action's code as its sequence.
					AcceptMissionListener.enabled = true;
					AcceptMissionListener.sequence = action.getCode();
				} else {
					MiniMap.instance.refresh();
					MiniMap.instance.setMapId(actionMapId);
					MiniMap.instance.attach();
					AcceptMissionListener.enabled = true;
					AcceptMissionListener.sequence = action.getCode();
				}
				break;
			case 1:
				// Kind 1 acts only when the action carries an ItemHeader; its first id is the map
				// compared and opened, its second id the row selected.
				if (action.getDetail() != null) {
					ItemHeader portal = action.getDetail();
					if (currentMapId == portal.getFirstId()) {
						// On the same map, group 2 actions do nothing; otherwise the player walks
						// to the map's first position and the selected item id is reset to 0.
						if (action.getGroup() != 2) {
							GameScreen.getInstance();
							short[] pos = GameScreen.getMap().getFirstPosition();
							GameScreen.getInstance().getPlayer().moveToward(pos[0] - Viewport.INSTANCE.getOffsetX(), pos[1] - Viewport.INSTANCE.getOffsetY());
							MapListPanel.INSTANCE.setSelectedRow(portal.getSecondId());
							AcceptMissionListener.enabled = true;
							AcceptMissionListener.sequence = action.getCode();
							GameScreen.getInstance().setSelectedItemId((short) 0);
						}
					} else {
						MiniMap.instance.refresh();
						MiniMap.instance.setMapId(portal.getFirstId());
						MiniMap.instance.attach();
						AcceptMissionListener.enabled = true;
						AcceptMissionListener.sequence = action.getCode();
						GameScreen.getInstance().setSelectedItemId((short) 0);
					}
				}
				break;
			// Same steps as kind 0, but the map id comes from getHeight and the unit from
			// getOffset instead of getWidth and getOrder.
			case 2:
				short targetMapId = action.getHeight();
				if (currentMapId == targetMapId) {
					GameScreen.getInstance();
					ProfileRecord sprite = GameScreen.findUnitData(action.getOffset());
					short x = sprite.getSize();
					short y = sprite.getLevel();
					GameScreen.getInstance().getPlayer().moveToward(x - Viewport.INSTANCE.getOffsetX(), y - Viewport.INSTANCE.getOffsetY());
					GameScreen.getInstance().setSelectedItemId(sprite.getCode());
					AcceptMissionListener.enabled = true;
					AcceptMissionListener.sequence = action.getCode();
				} else {
					MiniMap.instance.refresh();
					MiniMap.instance.setMapId(targetMapId);
					MiniMap.instance.attach();
					AcceptMissionListener.enabled = true;
					AcceptMissionListener.sequence = action.getCode();
				}
				break;
		}
	}

	/**
	 * Removes only the first action with this code; the break is needed because removal shifts
	 * later items and leaves count stale, so continuing would read past the end.
	 */
	private void removeAction(short code) {
		int count = actions.size();
		for (int i = 0; i < count; i++) {
			EntryDetails action = (EntryDetails) actions.get(i);
			if (action.getCode() == code) {
				actions.remove(i);
				break;
			}
		}
	}

	public final EntryDetails findAction(short code) {
		int count = actions.size();
		for (int i = 0; i < count; i++) {
			EntryDetails action = (EntryDetails) actions.get(i);
			if (action.getCode() == code) {
				return action;
			}
		}
		return null;
	}

	/**
	 * Returns the live list, so changes made by callers alter the queue itself.
	 */
	public final List getActions() {
		return this.actions;
	}

	/**
	 * Clears before copying, so a null list leaves the queue empty; entries keep the order given.
	 */
	public final void setActions(EntryDetailsList data) {
		if (!this.actions.isEmpty()) {
			this.actions.clear();
		}
		if (data != null) {
			app.profile.EntryDetails[] details = data.getEntries();
			for (EntryDetails detail : details) {
				this.actions.add(detail);
			}
		}
	}

	public final void applyUpdate(WrapperList update) {
		if (update != null) {
			EntryWrapper[] entries = update.getEntries();
			if (entries != null && entries.length > 0) {
				for (int i = 0; i < entries.length; i++) {
					EntryDetails actionData = entries[i].getDetail();
					short code = entries[i].getDetail().getCode();
					// type 0 updates an existing action, 1 adds one, 2 removes one
					switch (entries[i].getType()) {
						case 0: {
							// The entry to update is the first queued action with this code; each
							// field is copied only when the incoming data marks it present.
							EntryDetails action = findAction(code);
							if (actionData.hasKind()) {
								action.setKind(actionData.getKind());
								if (action.getKind() == 2) {
									// Removing then inserting at index 0 moves the same object to
									// the front, so the list still holds one copy.
									removeAction(code);
									actions.add(0, action);
									// Kind 2 is handled at once only for group 0 while the session
									// kind is also 0; kind 1 needs just group 0.
									if (action.getGroup() == 0 && GameScreen.sessionData.getKind() == 0) {
										handleAction(action);
									}
								} else if (action.getKind() == 1) {
									if (action.getGroup() == 0) {
										handleAction(action);
									}
								}
							}
							if (actionData.hasLabel()) {
								action.setLabel(actionData.getLabel());
							}
							if (actionData.hasValues()) {
								action.setValues(actionData.getValues());
							}
							break;
						}
						case 1:
							actions.add(actionData);
							break;
						case 2:
							removeAction(code);
							break;
					}
				}
				// Runs once after the whole batch, not per entry, and is skipped for a null or
				// empty update.
				LayerManager.getInstance().routeHost(new ClassRefTwo());
			}
		}
	}

	/**
	 * These three checks scan the list and stop at the first action of the asked kind.
	 */
	public final boolean hasTypeTwo() {
		for (EntryDetails action : (List<EntryDetails>) actions) {
			if (action.getKind() == 2) {
				return true;
			}
		}
		return false;
	}

	public final boolean hasTypeOne() {
		for (EntryDetails action : (List<EntryDetails>) actions) {
			if (action.getKind() == 1) {
				return true;
			}
		}
		return false;
	}

	public final boolean hasTypeZero() {
		for (EntryDetails action : (List<EntryDetails>) actions) {
			if (action.getKind() == 0) {
				return true;
			}
		}
		return false;
	}

	public final EntryDetails[] getTypeOneAndTwo() {
		int count = actions.size();
		int filtered = 0;
		for (int i = 0; i < count; i++) {
			EntryDetails entry = (EntryDetails) actions.get(i);
			// The first pass counts matches so the array can be sized exactly; e.g. kinds [0, 2,
			// 1, 3] give 2 and the result [kind 2, kind 1] in list order.
			filtered += (entry.getKind() != 2 && entry.getKind() != 1) ? 0 : 1;
		}
		// With no match the result stays null, not an empty array.
		EntryDetails[] result = null;
		if (filtered > 0) {
			result = new EntryDetails[filtered];
			int resultPos = 0;
			for (int i = 0; i < count; i++) {
				EntryDetails entry = (EntryDetails) actions.get(i);
				if (entry.getKind() == 2 || entry.getKind() == 1) {
					result[resultPos++] = entry;
				}
			}
		}
		return result;
	}

	/**
	 * Mirrors getTypeOneAndTwo for kinds 3 and 0, also returning null when none match.
	 */
	public final EntryDetails[] getTypeThreeAndZero() {
		int count = actions.size();
		int filtered = 0;
		for (int i = 0; i < count; i++) {
			EntryDetails entry = (EntryDetails) actions.get(i);
			filtered += (entry.getKind() != 3 && entry.getKind() != 0) ? 0 : 1;
		}
		EntryDetails[] result = null;
		if (filtered > 0) {
			result = new EntryDetails[filtered];
			int resultPos = 0;
			for (int i = 0; i < count; i++) {
				EntryDetails entry = (EntryDetails) actions.get(i);
				if (entry.getKind() == 3 || entry.getKind() == 0) {
					result[resultPos++] = entry;
				}
			}
		}
		return result;
	}
}
