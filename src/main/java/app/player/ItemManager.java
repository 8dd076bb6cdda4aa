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
 * Holds the bag, equip and skill records for the player and forwards item changes to a single
 * registered listener through the pending callback.
 */
public final class ItemManager {
    public static final ItemManager instance = new ItemManager();

    private ItemData bag;
    private QuestLog equip;
    private ItemList2 skill;
    PacketHandler listener;
    private PendingCallback callback;

    /**
     * The constructor is public, so instances other than the shared one can exist, each with its
     * own records and callback.
     */
    public ItemManager() {
        this.bag = new ItemData();
        this.equip = new QuestLog();
        this.skill = new ItemList2();
        this.callback = new PendingCallback(this);
    }

    /**
     * Returns the first entry with the given priority, searching the equip steps before the skill
     * items; equip wins when both hold the same priority, and null means no match.
     */
    public final TextEntry findItem(short priority) {
        TextEntry[] items;

        if (this.equip != null && this.equip.getSteps() != null) {
            items = this.equip.getSteps();
            for (int index = 0; index < items.length; index++) {
                if (items[index].getPriority() == priority) {
                    return items[index];
                }
            }
        }
        if (this.skill != null && this.skill.getItems() != null) {
            items = this.skill.getItems();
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
    public final void applyBagUpdate(NpcData info) {
        if (info.hasLevel()) {
            this.bag.setKind(info.getLevel());
            PlayerState.INSTANCE.getSkillByType(this.bag.getKind());
            ClassRefZero message = new ClassRefZero((short) 4099);
            LayerManager.getInstance().routeHost(message);
        }
        if (info.hasNick()) {
            this.bag.setLabel(info.getNick());
        }
        if (info.hasFriendly()) {
            this.bag.setStackable(info.isFriendly());
        }
        if (info.hasVariant()) {
            this.bag.setValue(info.getVariant());
        }
        if (info.hasFaction()) {
            this.bag.setTier(info.getFaction());
        }
        if (info.hasTagline()) {
            this.bag.setDescription(info.getTagline());
        }
        if (info.hasScore()) {
            this.bag.setAmount(info.getScore());
        }
        if (info.hasHostile()) {
            this.bag.setEquipped(info.isHostile());
        }
        ClassRefZero update = new ClassRefZero((short) 4105);
        LayerManager.getInstance().routeHost(update);
    }

    /**
     * For each entry, the first item with the same priority gets the present fields copied, and
     * the callback fires once with that priority as its item id. The skill list is searched only
     * when no equip step matched; an entry matching nothing is silently skipped.
     */
    public final void applyEquipUpdate(ItemList update) {
        OptionalFields[] entries = update.getEntries();
        for (int index = 0; index < entries.length; index++) {
            // entries are looked up in the equip list first, then in the skill list
            boolean matched = false;
            if (this.equip != null && this.equip.getSteps() != null) {
                TextEntry[] items = this.equip.getSteps();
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
            if (!matched && this.skill != null && this.skill.getItems() != null) {
                TextEntry[] items = this.skill.getItems();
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

    public final ItemData getBag() {
        return this.bag;
    }

    public final QuestLog getEquip() {
        return this.equip;
    }

    public final ItemList2 getSkill() {
        return this.skill;
    }

    /**
     * Returns the bag to zero, false and empty-string values so stale data cannot leak into the
     * next session.
     */
    public final void resetBag() {
        this.bag.clearWeight();
        this.bag.setValue(0);
        this.bag.setLabel("");
        this.bag.setAmount(0);
        this.bag.setKind((byte) 0);
        this.bag.setStackable(false);
        this.bag.setTier((byte) 0);
        this.bag.setDescription("");
        this.bag.setEquipped(false);
    }

    public final void resetEquip() {
        this.equip.clearCompleted();
        this.equip.clearSteps();
        this.equip.setTitle("");
    }

    public final void resetSkill() {
        this.skill.clear();
    }
}
