/*
 * Holds the single player record and the currency list, and applies incoming delta records to
 * them. applyUpdate checks each optional field of the update in turn and copies it into the
 * record. For several counters it compares the old and new values, shows a floating "get N" text
 * only on a gain, and routes a fixed ClassRefZero code through LayerManager. Slot arrays are
 * patched in place by slot index, while part, attachment and entry arrays are rebuilt one element
 * larger or smaller. applyBattleEvents does the same for currencies, and reset returns everything
 * to its starting values.
 */
package app.player;

import app.actor.GameScreen;
import app.data.CharacterStats;
import app.data.Descriptor;
import app.data.EntityRecord;
import app.data.EntryList;
import app.data.IndexTable;
import app.data.OptionalEntryList;
import app.data.OptionalFieldRecord;
import app.data.SaveRecord;
import app.data.StatsHolder;
import app.layer.LayerManager;
import app.model.CurrencyRecord;
import app.model.Envelope;
import app.model.Item;
import app.refs.ClassRefZero;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

public final class PlayerState {
	public static final PlayerState INSTANCE = new PlayerState();
	/**
	 * The record every update writes into; other classes read it through getPlayer.
	 */
	private OptionalFieldRecord player;
	/**
	 * Set only by markDirty and cleared only by reset.
	 */
	private boolean dirty;
	private EntryList currencies;
	/**
	 * Only stored and returned; reset leaves it untouched.
	 */
	private short state;

	public PlayerState() {
		player = new OptionalFieldRecord();
		dirty = false;
		currencies = new EntryList();
	}

	/**
	 * Returns the rank of the first part whose label equals the name, or 0 when none matches. The
	 * parts array must be set, because the loop reads it without a null check.
	 */
	public final int getIdByName(String name) {
		short id = 0;
		Descriptor[] parts = player.getParts();
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].getLabel().equals(name)) {
				id = parts[i].getRank();
				break;
			};
		}
		return id;
	}

	/**
	 * Never returns null: a missing kind yields a new record with amount 0 that is not added to
	 * the currencies.
	 */
	public final CurrencyRecord getCurrencyByKind(byte type) {
		// Scans in order and returns the first entry of the matching kind. A null entry array goes
		// straight to the fallback record.
		if (currencies.getEntries() != null) {
			for (int i = 0; i < currencies.getEntries().length; i++) {
				if (currencies.getEntries()[i].getKind() == type)
					return currencies.getEntries()[i];
			}
		}
		CurrencyRecord assets = new CurrencyRecord();
		assets.setKind(type);
		assets.setAmount(0);

		return assets;
	}

	/**
	 * Returns null unless the item has bit 2 of its level set and a positive timing total.
	 * Example: with total 3, the first package envelope whose item has level bit 4 and size 3
	 * wins. The slots are searched only if no package envelope matches.
	 */
	public final Envelope findEquivalentItem(Item item) {
		Envelope resin = null;
		if ((item.getLevel() & 2) != 0) {
			int refine = (item.getTiming().getTotal());
			if (refine > 0) {
				for (int i = 0; i < player.getItems().length; i++) {
					Item packageResin = player.getItems()[i].getItem();
					if (packageResin != null
							&& (packageResin.getLevel() & 4) != 0) {
						if (refine == packageResin.getSize()) {
							resin = player.getItems()[i];
							break;
						}
					}
				}
				if (resin == null) {
					for (int i = 0; i < player.getSlots().length; i++) {
						Item equipResin = player.getSlots()[i].getItem();
						if (equipResin != null
								&& (equipResin.getLevel() & 4) != 0) {
							if (refine == equipResin.getSize()) {
								resin = player.getSlots()[i];
								break;
							}
						}
					}
				}
			}
		}
		return resin;
	}

	public final void applyUpdate(EntityRecord update) {
		// Each counter block follows the same pattern: read the old value, store the new one, then
		// re-read it through the getter and take the difference. Example: width 100 becoming 150
		// shows "get" + 50 + the money text, while a drop or no change shows nothing. The route
		// code is sent whenever the field is present, even without a gain.
		if (update.hasLevel()) {
			int oldMoney = player.getWidth();
			player.setWidth(update.getLevel());

			int newMoney = player.getWidth();
			int add = newMoney - oldMoney;
			if (add > 0) {
				StringBuilder sb = new StringBuilder();
				sb.append(GameEngine.getInstance().getResourceString(
						R.string.wxol_get));
				sb.append(add);
				sb.append(GameEngine.getInstance().getResourceString(
						R.string.wxol_game_money_text));

				GameScreen.getInstance().showFloatingText(sb.toString());
			}

			LayerManager.getInstance().routeHost(new ClassRefZero((short) 4096));
		}
		if (update.hasCode()) {
			int oldIngots = player.getHeight();
			player.setHeight(update.getCode());

			int add = player.getHeight() - oldIngots;
			if (add > 0) {
				StringBuilder sb = new StringBuilder();
				sb.append(GameEngine.getInstance().getResourceString(
						R.string.wxol_get));
				sb.append(add);
				sb.append(GameEngine.getInstance().getResourceString(
						R.string.wxol_real_money_text));

				GameScreen.getInstance().showFloatingText(sb.toString());
			}

			LayerManager.getInstance().routeHost(new ClassRefZero((short) 4097));
		}
		// Experience shows a gain but routes no code.
		if (update.hasGroup()) {
			int oldExperience = player.getDepth();
			player.setDepth(update.getGroup());

			int add = player.getDepth() - oldExperience;
			if (add > 0) {
				StringBuilder sb = new StringBuilder();
				sb.append(GameEngine.getInstance().getResourceString(
						R.string.wxol_get));
				sb.append(add);
				sb.append(GameEngine.getInstance().getResourceString(
						R.string.wxol_experience_text));

				GameScreen.getInstance().showFloatingText(sb.toString());
			}
		}
		if (update.hasRank()) {
			int oldCredit = player.getOffset();
			player.setOffset(update.getRank());

			int add = player.getOffset() - oldCredit;
			if (add > 0) {
				StringBuilder sb = new StringBuilder();
				sb.append(GameEngine.getInstance().getResourceString(
						R.string.wxol_get));
				sb.append(add);
				sb.append(GameEngine.getInstance().getResourceString(
						R.string.wxol_credit_text));

				GameScreen.getInstance().showFloatingText(sb.toString());
			}

			LayerManager.getInstance().routeHost(new ClassRefZero((short) 4104));
		}
		// These fields are copied as they are, with no gain text; only count routes a code.
		if (update.hasMode())
			player.setLength(update.getMode());
		if (update.hasCount()) {
			player.setCount(update.getCount());

			LayerManager.getInstance().routeHost(new ClassRefZero((short) 4103));
		}
		if (update.hasLabel())
			player.setLabel(update.getLabel());
		if (update.hasKind())
			player.setKind(update.getKind());
		if (update.hasTier())
			player.setMark(update.getTier());
		if (update.hasBlobs())
			player.setGroups(update.getBlobs());
		if (update.hasPrimaryHandles()) {
			Envelope[] oldSlots = player.getSlots();
			for (final Envelope slot : update.getPrimaryHandles()) {
				// getSlotIndex picks the slot; the array is patched in place and an index outside it
				// throws.
				oldSlots[slot.getSlotIndex()] = slot;
			}
			LayerManager.getInstance().routeHost(new ClassRefZero((short) 8199));
		}
		// Same in-place patching as the slots, on the package array.
		if (update.hasSecondaryHandles()) {
			Envelope[] oldPackage = player.getItems();
			for (final Envelope slot : update.getSecondaryHandles()) {
				oldPackage[slot.getSlotIndex()] = slot;
			}
			LayerManager.getInstance().routeHost(new ClassRefZero((short) 8198));
		}
		// The pending array is patched the same way, but no route code is sent.
		if (update.hasQuaternaryHandles()) {
			Envelope[] oldRepository = player.getPendingItems();
			for (final Envelope slot : update.getQuaternaryHandles()) {
				oldRepository[slot.getSlotIndex()] = slot;
			}
		}
		if (update.hasTertiaryHandles()) {
			Envelope[] oldTianGong = player.getBonusItems();
			for (final Envelope slot : update.getTertiaryHandles()) {
				oldTianGong[slot.getSlotIndex()] = slot;
			}
			LayerManager.getInstance().routeHost(new ClassRefZero((short) 12298));
		}
		// Each annotation finds its stats by base id and hands the change to PlayerUpdater. The
		// assert is checked only when assertions are enabled.
		if (update.hasAnnotations()) {
			SaveRecord[] partners = update.getAnnotations();
			for (int i = 0; i < partners.length; i++) {
				final int id = partners[i].getBaseId();
				assert (id != 0);
				final CharacterStats stats = player.findEntry(id);
				PlayerUpdater.applyUpdate(stats, partners[i]);
			}
		}
		if (update.hasShade()) {
			player.setTypeCode(update.getShade());
		}
		if (update.hasBindings()) {
			player.setFrames(update.getBindings());
		}
		// The codes array is read as row, column, value, and must have at least three elements.
		// Example: {2, 5, 7} stores 7 at matrix[2][5].
		if (update.hasCodes()) {
			short[][] oHangPoint = player.getMatrix();
			short[] hangPoint = update.getCodes();
			oHangPoint[hangPoint[0]][hangPoint[1]] = hangPoint[2];
		}
		// Appends the detail as the new last attachment, treating null attachments as empty.
		// Example: 2 existing attachments become a new array of 3.
		if (update.hasDetail()) {
			IndexTable[] oldShortcut = player.getAttachments();
			if (oldShortcut == null)
				oldShortcut = new IndexTable[0];
			IndexTable[] newShortcut = new IndexTable[oldShortcut.length + 1];

			System.arraycopy(oldShortcut, 0, newShortcut, 0, oldShortcut.length);
			newShortcut[newShortcut.length - 1] = update.getDetail();

			player.setAttachments(newShortcut);
		}
		if (update.hasVersion()) {
			int oldVigour = player.getWeight();
			player.setWeight(update.getVersion());

			int add = player.getWeight() - oldVigour;
			if (add > 0) {
				StringBuilder sb = new StringBuilder();
				sb.append(GameEngine.getInstance().getResourceString(
						R.string.wxol_get));
				sb.append(add);
				sb.append(GameEngine.getInstance().getResourceString(
						R.string.wxol_vigour_text));

				GameScreen.getInstance().showFloatingText(sb.toString());
			}

			LayerManager.getInstance().routeHost(new ClassRefZero((short) 4100));
		}
		// Mode 0 appends the stats as the last entry. Mode 1 rebuilds the array one shorter,
		// dropping entries of the same type, so exactly one matching entry is expected: with none,
		// the copy overruns the shorter array and throws. Any other mode changes nothing.
		if (update.hasMeta()) {
			CharacterStats[] oldSubjoin = player.getEntries();
			StatsHolder statsHolder = update.getMeta();
			CharacterStats stats = statsHolder.getItem();
			switch (statsHolder.getMode()) {
			case 0: {
				if (oldSubjoin == null)
					oldSubjoin = new CharacterStats[0];
				CharacterStats[] newSubjoin = new CharacterStats[oldSubjoin.length + 1];
				System.arraycopy(oldSubjoin, 0, newSubjoin, 0,
						oldSubjoin.length);
				newSubjoin[newSubjoin.length - 1] = stats;
				player.setEntries(newSubjoin);
				break;
			}
			case 1: {
				if (oldSubjoin == null)
					break;
				CharacterStats[] newSubjoin = new CharacterStats[oldSubjoin.length - 1];
				int index = 0;
				for (int i = 0; i < oldSubjoin.length; i++) {
					if (oldSubjoin[i].getType() != stats.getType()) {
						newSubjoin[index++] = oldSubjoin[i];
					}
				}
				player.setEntries(newSubjoin);
				break;
			}
			}
		}
		// The new children go after the existing parts, and order is kept. When there are no parts
		// yet, the update's array is stored as it is.
		if (update.hasChildren()) {
			Descriptor[] oldPartner = player.getParts();
			Descriptor[] addPartner = update.getChildren();

			if (oldPartner != null) {
				Descriptor[] newPartner = new Descriptor[oldPartner.length
						+ addPartner.length];

				int index = 0;
				for (int i = 0; i < oldPartner.length; i++) {
					newPartner[index++] = oldPartner[i];
				}
				for (int i = 0; i < addPartner.length; i++) {
					newPartner[index++] = addPartner[i];
				}

				player.setParts(newPartner);
			} else {
				player.setParts(addPartner);
			}
		}
		if (update.hasRaw()) {
			player.setBlob(update.getRaw());
		}
		if (update.hasSpare()) {
			player.setTrailer(update.getSpare());

			LayerManager.getInstance().routeHost(new ClassRefZero((short) 4101));
		}
	}

	/**
	 * Does nothing unless the list's flag is set.
	 */
	public final void applyBattleEvents(OptionalEntryList updatedList) {
		if (updatedList.isFlagSet()) {
			CurrencyRecord[] updated = updatedList.getEntries();
			for (int i = 0; i < updated.length; i++) {
				CurrencyRecord oldAssets = getCurrencyByKind(updated[i].getKind());
				int oldNum = 0;
				// getCurrencyByKind never returns null, so a missing kind updates a detached record
				// and counts from 0.
				if (oldAssets != null) {
					oldNum = oldAssets.getAmount();
					oldAssets.setAmount(updated[i].getAmount());
				}
				// For kind 8 the route code is sent even when the amount did not rise. Example:
				// old 20 and new 35 shows a gain of 15.
				if (updated[i].getKind() == 8) {
					LayerManager.getInstance().routeHost(new ClassRefZero((short) 4102));

					int add = updated[i].getAmount() - oldNum;
					if (add > 0) {
						StringBuilder sb = new StringBuilder();
						sb.append(GameEngine.getInstance().getResourceString(
								R.string.wxol_get));
						sb.append(add);
						sb.append(GameEngine.getInstance().getResourceString(
								R.string.wxol_wdcj_text));

						GameScreen.getInstance().showFloatingText(sb.toString());
					}
				}
			}
		}
	}

	public final void setState(short state) {
		this.state = state;
	}

	public final boolean isDirty() {
		return dirty;
	}

	public final void markDirty() {
		dirty = true;
	}

	public final OptionalFieldRecord getPlayer() {
		return player;
	}

	/**
	 * Returns the record to its starting values and empties the currencies; kind returns to 1, not 0.
	 */
	public final void reset() {
		player.setTypeCode(0);
		player.clearMode();
		player.setWidth(0);
		player.setHeight(0);
		player.setDepth(0);
		player.setOffset(0);
		player.setLength(0);
		player.setCount(0);
		player.setLabel(null);
		player.setEntries(null);
		player.setKind((byte) 1);
		player.setGroups(null);
		player.clearSlots();
		player.clearItems();
		player.clearBonusItems();
		player.clearPendingItems();
		player.setMark((byte) 0);
		player.clearIndices();
		player.setParts(null);
		player.setPhase((byte) 0);
		player.setTier((byte) 0);
		player.setFrames(null);
		player.clearMatrix();
		player.setAttachments(null);
		player.setWeight((short) 0);
		player.clearTotal();
		player.setBlob(null);
		player.setTrailer((short) 0);
		// Dirty is cleared here as well, but state keeps its value.
		dirty = false;
		currencies.clearEntries();
	}

	public final EntryList getCurrencies() {
		return currencies;
	}

	public final short getState() {
		return state;
	}

}
