/*
 * Applies a per-character delta record to a CharacterStats entry. PlayerState.applyUpdate calls it
 * once per annotation. A record is treated as major when its base id equals the type of the
 * player's first entry; only major records route the level code and show floating texts. Changes
 * to the two fields handled just before the panel check trigger a refresh of PlayerPanel when it
 * is enabled. getHeadIcon maps a rank to its head icon image.
 */
package app.player;

import app.actor.GameScreen;
import app.data.CharacterStats;
import app.data.Patch;
import app.data.SaveRecord;
import app.dialog.npc.PlayerPanel;
import app.layer.LayerManager;
import app.model.Envelope;
import app.refs.ClassRefZero;
import app.ui.draw.ImageView2;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.Element2;

public class PlayerUpdater {
	/**
	 * Ranks 1 to 6 map to the matching icon. Any other rank returns null and trips the assert only
	 * when assertions are enabled.
	 */
	public static Element2 getHeadIcon(final CharacterStats partner) {
		ImageView2 headIcon = null;
		switch (partner.getRank()) {
		case 1:
			headIcon = ImageView2.create(R.drawable.head_icon_1);
			break;
		case 2:
			headIcon = ImageView2.create(R.drawable.head_icon_2);
			break;
		case 3:
			headIcon = ImageView2.create(R.drawable.head_icon_3);
			break;
		case 4:
			headIcon = ImageView2.create(R.drawable.head_icon_4);
			break;
		case 5:
			headIcon = ImageView2.create(R.drawable.head_icon_5);
			break;
		case 6:
			headIcon = ImageView2.create(R.drawable.head_icon_6);
			break;
		default:
			assert (false);
			break;
		}

		return headIcon;
	}

	public static void applyUpdate(final CharacterStats stats,
			final SaveRecord update) {

		boolean dirty = false;
		boolean major = false;
		// Reads the first player entry without checks, so the entries array must be set and
		// non-empty.
		if (update.getBaseId() == PlayerState.INSTANCE.getPlayer().getEntries()[0]
				.getType()) {
			major = true;
		}

		if (update.hasCount()) {
			stats.setLevel(update.getCount());
			if (major) {
				LayerManager.getInstance().routeHost(new ClassRefZero((short) 4098));
			}
		}
		if (update.hasScore()) {
			stats.setHp(update.getScore());
		}
		if (update.hasTimer()) {
			stats.setMp(update.getTimer());
		}
		if (update.hasPower()) {
			stats.setSpeed(update.getPower());
		}
		if (update.hasTime()) {
			stats.setExp(update.getTime());
		}
		if (update.hasSpeed()) {
			stats.setAtk(update.getSpeed());
		}
		if (update.hasAttack()) {
			stats.setDef(update.getAttack());
		}
		if (update.hasDefense()) {
			stats.setRes(update.getDefense());
		}
		if (update.hasStamina()) {
			stats.setAgi(update.getStamina());
		}
		if (update.hasSpAttack()) {
			stats.setType(update.getSpAttack());
		}
		if (update.hasSpDefense()) {
			stats.setMp(update.getSpDefense());
		}
		if (update.hasHp()) {
			stats.setExp(update.getHp());
		}
		if (update.hasAccuracy()) {
			stats.setDamage(update.getAccuracy());
		}
		// For a major record, this shows a level-up text when count came in the same update, and
		// otherwise a gain text. Example: 200 becoming 260 shows 60.
		if (update.hasExpires()) {
			int olderExp = stats.getDamage();
			stats.setDamage(update.getExpires());
			if (major) {
				if (update.hasCount()) {
					StringBuilder sb = new StringBuilder();
					sb.append(GameEngine.getInstance().getResourceString(
							R.string.wxol_levelup_to));
					sb.append(stats.getLevel());
					sb.append(GameEngine.getInstance().getResourceString(
							R.string.wxol_battle_5_text));
					GameScreen.getInstance().showFloatingText(sb.toString());
				} else {
					StringBuilder sb = new StringBuilder();
					sb.append(GameEngine.getInstance().getResourceString(
							R.string.wxol_get));
					sb.append(stats.getDamage() - olderExp);
					sb.append(GameEngine.getInstance().getResourceString(
							R.string.wxol_exp_text));
					GameScreen.getInstance().showFloatingText(sb.toString());
				}
			}
			dirty = true;
		}
		if (update.hasCreated()) {
			stats.setScore(update.getCreated());
			dirty = true;
		}
		// The refresh runs before the remaining fields below are applied.
		if (dirty && PlayerPanel.instance.isEnabled()) {
			PlayerPanel.instance.refreshExp();
		}
		if (update.hasName()) {
			stats.setTitle(update.getName());
		}
		if (update.hasPrimaryParts()) {
			final Envelope[] oldParts = stats.getSubItems();
			for (final Envelope part : update.getPrimaryParts()) {
				// getSlotIndex is the index into the part array; an index outside it throws.
				oldParts[part.getSlotIndex()] = part;
			}
		}
		// Patched in place like the primary parts, and routes a fixed code afterwards.
		if (update.hasSecondaryParts()) {
			final Envelope[] oldParts = stats.getExtraItems();
			for (final Envelope part : update.getSecondaryParts()) {
				oldParts[part.getSlotIndex()] = part;
			}

			LayerManager.getInstance().routeHost(new ClassRefZero((short) 12299));
		}
		if (update.hasTertiaryParts()) {
			final Envelope[] oldParts = stats.getLinkedItems();
			for (final Envelope part : update.getTertiaryParts()) {
				oldParts[part.getSlotIndex()] = part;
			}
		}
		// Merges the patch into the existing detail rather than replacing it, so the stats must
		// already hold a detail.
		if (update.hasDetail()) {
			final Patch patch = update.getDetail();
			stats.getDetail().merge(patch);
		}
		if (update.hasLabel()) {
			stats.setTag(update.getLabel());
		}
		if (update.hasRank()) {
			stats.setRank(update.getRank());
		}
		if (update.hasLocked()) {
			stats.setEnabled(update.isLocked());
		}
		if (update.hasVisible()) {
			stats.setFlag(update.isVisible());
		}
	}
}
