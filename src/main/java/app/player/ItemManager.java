package app.player;

import app.config2.ItemData;
import app.config2.ItemList;
import app.config2.ItemList2;
import app.config2.NpcData;
import app.config2.OptionalFields;
import app.config2.QuestLog;
import app.config2.TextEntry;
import app.layer.LayerManager;
import app.net.listener.PacketHandler;
import app.refs.ClassRefZero;

/**
 * Holds the VIP status, cumulative and top-up reward records for the player and forwards item changes to a single
 * registered listener through the pending callback.
 */
public final class ItemManager {
    public static final ItemManager instance = new ItemManager();

    private ItemData vipStatus;
    private QuestLog cumulativeRewards;
    private ItemList2 topUpRewards;
    PacketHandler listener;
    private PendingCallback callback;

    /**
     * The constructor is public, so instances other than the shared one can exist, each with its
     * own records and callback.
     */
    public ItemManager() {
        this.vipStatus = new ItemData();
        this.cumulativeRewards = new QuestLog();
        this.topUpRewards = new ItemList2();
        this.callback = new PendingCallback(this);
    }

    /**
     * Returns the first entry with the given priority, searching the cumulative reward steps before the top-up
     * items; cumulative wins when both hold the same priority, and null means no match.
     */
    public final TextEntry findItem(short priority) {
        TextEntry[] items;

        if (this.cumulativeRewards != null && this.cumulativeRewards.getSteps() != null) {
            items = this.cumulativeRewards.getSteps();
            for (int index = 0; index < items.length; index++) {
                if (items[index].getPriority() == priority) {
                    return items[index];
                }
            }
        }
        if (this.topUpRewards != null && this.topUpRewards.getItems() != null) {
            items = this.topUpRewards.getItems();
            for (int index = 0; index < items.length; index++) {
                if (items[index].getPriority() == priority) {
                    return items[index];
                }
            }
        }
        return null;
    }

    public final PendingCallback getCallback() {
        return this.callback;
    }

    /**
     * Applies only the fields present in the update. A level change also posts message 4099 before
     * the rest are applied; message 4105 is posted on every call, even when the update is empty.
     */
    public final void applyVipUpdate(NpcData info) {
        if (info.hasLevel()) {
            this.vipStatus.setKind(info.getLevel());
            PlayerState.INSTANCE.getCurrencyByKind(this.vipStatus.getKind());
            LayerManager.getInstance().routeHost(new ClassRefZero((short) 4099));
        }
        if (info.hasNick()) {
            this.vipStatus.setLabel(info.getNick());
        }
        if (info.hasFriendly()) {
            this.vipStatus.setStackable(info.isFriendly());
        }
        if (info.hasVariant()) {
            this.vipStatus.setValue(info.getVariant());
        }
        if (info.hasFaction()) {
            this.vipStatus.setTier(info.getFaction());
        }
        if (info.hasTagline()) {
            this.vipStatus.setDescription(info.getTagline());
        }
        if (info.hasScore()) {
            this.vipStatus.setAmount(info.getScore());
        }
        if (info.hasHostile()) {
            this.vipStatus.setEquipped(info.isHostile());
        }
        LayerManager.getInstance().routeHost(new ClassRefZero((short) 4105));
    }

    /**
     * For each entry, the first item with the same priority gets the present fields copied, and
     * the callback fires once with that priority as its item id. The top-up list is searched only
     * when no cumulative step matched; an entry matching nothing is silently skipped.
     */
    public final void applyRewardUpdate(ItemList update) {
        OptionalFields[] entries = update.getEntries();
        for (int index = 0; index < entries.length; index++) {
            // entries are looked up in the cumulative list first, then in the top-up list
            boolean matched = false;
            if (this.cumulativeRewards != null && this.cumulativeRewards.getSteps() != null) {
                TextEntry[] items = this.cumulativeRewards.getSteps();
                for (int inner = 0; inner < items.length; inner++) {
                    if (entries[index].getPriority() == items[inner].getPriority()) {
                        if (entries[index].hasName()) {
                            items[inner].setTitle(entries[index].getName());
                        }
                        if (entries[index].hasHidden()) {
                            items[inner].setArchived(entries[index].isHidden());
                        }
                        if (entries[index].hasEnabled()) {
                            items[inner].setPinned(entries[index].isEnabled());
                        }
                        matched = true;
                        if (this.callback != null) {
                            this.callback.itemId = entries[index].getPriority();
                            this.callback.handlePacket(null);
                        }
                        break;
                    }
                }
            }
            if (!matched && this.topUpRewards != null && this.topUpRewards.getItems() != null) {
                TextEntry[] items = this.topUpRewards.getItems();
                for (int inner = 0; inner < items.length; inner++) {
                    if (entries[index].getPriority() == items[inner].getPriority()) {
                        if (entries[index].hasName()) {
                            items[inner].setTitle(entries[index].getName());
                        }
                        if (entries[index].hasHidden()) {
                            items[inner].setArchived(entries[index].isHidden());
                        }
                        if (entries[index].hasEnabled()) {
                            items[inner].setPinned(entries[index].isEnabled());
                        }
                        if (this.callback != null) {
                            this.callback.itemId = entries[index].getPriority();
                            this.callback.handlePacket(null);
                        }
                        break;
                    }
                }
            }
        }
    }

    public final void setListener(PacketHandler listener) {
        this.listener = listener;
    }

    public final ItemData getVipStatus() {
        return this.vipStatus;
    }

    public final QuestLog getCumulativeRewards() {
        return this.cumulativeRewards;
    }

    public final ItemList2 getTopUpRewards() {
        return this.topUpRewards;
    }

    /**
     * Returns the VIP status to zero, false and empty-string values so stale data cannot leak into the
     * next session.
     */
    public final void resetVipStatus() {
        this.vipStatus.clearWeight();
        this.vipStatus.setValue(0);
        this.vipStatus.setLabel("");
        this.vipStatus.setAmount(0);
        this.vipStatus.setKind((byte) 0);
        this.vipStatus.setStackable(false);
        this.vipStatus.setTier((byte) 0);
        this.vipStatus.setDescription("");
        this.vipStatus.setEquipped(false);
    }

    public final void resetCumulativeRewards() {
        this.cumulativeRewards.clearCompleted();
        this.cumulativeRewards.clearSteps();
        this.cumulativeRewards.setTitle("");
    }

    public final void resetTopUpRewards() {
        this.topUpRewards.clear();
    }
}
