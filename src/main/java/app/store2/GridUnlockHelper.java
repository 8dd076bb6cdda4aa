/*
 * Builds the prompt shown before unlocking bag grid slots. showUnlockPrompt picks one of three
 * slot arrays by gridType and finds where its tag-1 slots start. It then prices the slots up to
 * targetIndex at a fixed cost per slot and compares that with the player's getHeight() gold. If
 * the player can pay, a confirm dialog carries an UnlockGridListener that sends the request;
 * otherwise only a message dialog appears.
 */
package app.store2;

import app.model.Envelope;
import app.player.PlayerState;
import app.ui2.Dialogs;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

public final class GridUnlockHelper {
	
    /**
     * Returns the index just before the first slot whose tag is 1, or the array length when no
     * slot has tag 1. For example, tags [0,0,0,1,1] give 2.
     */
    private static final int findFirstLockedSlot() {
        final Envelope[] slots = PlayerState.INSTANCE.getPlayer().getSlots();
        for (byte index = 0; index < slots.length; index++) {
            if (slots[index].getTag() == 1) {
                return index - 1;
            }
        }
        return slots.length;
    }

    public static void showUnlockPrompt(final byte gridType, final byte targetIndex) {
        final int playerGold = PlayerState.INSTANCE.getPlayer().getHeight();
        boolean canAfford = false;
        String message;
        switch (gridType) {
            case 2: {
                // Continuing that example, targetIndex 5 gives 3 slots at 30 each, a price of 90.
                // With 80 gold the message ends with the unaffordable text and no confirm dialog
                // appears.
                final int locked = targetIndex - findFirstLockedSlot();
                final int price = locked * 30;
                // The gold compared here comes from getHeight(). The BossPanel shows the same
                // value on realMoneyLabel.
                if (playerGold < price) {
                    message = GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_1_text) + locked + GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_5_text) + price + GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_3_text);
                    break;
                }
                message = GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_1_text) + locked + GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_5_text) + price + GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_4_text);
                canAfford = true;
                break;
            }
            case 1: {
                final Envelope[] items = PlayerState.INSTANCE.getPlayer().getItems();
                // This is the same search as findFirstLockedSlot, written inline over getItems().
                // It yields the index before the first tag-1 item, or the length when none is
                // found, and an empty array leaves 0.
                int firstLocked = 0;
                for (byte i = 0; i < items.length; i++) {
                    if (items[i].getTag() == 1) {
                        firstLocked = i - 1;
                        break;
                    }
                    firstLocked = items.length;
                }
                final int locked = targetIndex - firstLocked;
                // Type 1 slots cost 15 each, against 30 for type 2 and 50 for type 4.
                final int price = locked * 15;
                if (playerGold < price) {
                    message = GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_1_text) + locked + GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_2_text) + price + GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_3_text);
                    break;
                }
                message = GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_1_text) + locked + GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_2_text) + price + GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_4_text);
                canAfford = true;
                break;
            }
            case 4: {
                final int locked = targetIndex - findFirstLockedBonusSlot();
                final int price = locked * 50;
                if (playerGold < price) {
                    message = GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_1_text) + locked + GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_6_text) + price + GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_3_text);
                    break;
                }
                message = GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_1_text) + locked + GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_6_text) + price + GameEngine.getInstance().getResourceString(R.string.wxol_open_grid_4_text);
                canAfford = true;
                break;
            }
            // Any other grid type stops here. The return ends the call without a dialog whether or
            // not assertions are enabled.
            default: {
                assert false;
                return;
            }
        }
        // Only the affordable case offers a confirm. Its listener gets the grid type and the
        // target index, not the slot count or price.
        if (canAfford) {
            Dialogs.showConfirm(message, new UnlockGridListener(gridType, targetIndex), null);
        }
        else {
            Dialogs.showMessage(message);
        }
    }

    /**
     * The same search over getBonusItems(), used for type 4.
     */
    private static final int findFirstLockedBonusSlot() {
        final Envelope[] slots = PlayerState.INSTANCE.getPlayer().getBonusItems();
        for (byte i = 0; i < slots.length; i++) {
            if (slots[i].getTag() == 1) {
                return i - 1;
            }
        }
        return slots.length;
    }
}
