/*
 * Holds two shared records, a PageBlock player entry and a RecordEntry status, and applies partial
 * updates to them field by field. applyUpdate copies each present field of a ProfileRecord into
 * the player and, when the arena dialog is attached, refreshes the part that shows that field.
 * applyInfo does the same for the status against the convoy view and select panel, refreshing only
 * those that are visible. setPlayer and setStatus must run before the matching update method,
 * since both dereference their record without a null check.
 */
package app.player;

import app.convoy.ConvoySelectPanel;
import app.convoy.ConvoyView;
import app.game.handlers.ArenaDialog;
import app.layout.PageBlock;
import app.layout.ProfileRecord;
import app.brinolor.BarManager;
import app.store.RecordEntry;
import app.store.RecordInfo;

import java.util.ArrayList;

public final class PlayerState2 {
    public static final PlayerState2 instance = new PlayerState2();

    private RecordEntry status;
    private PageBlock player;

    private PlayerState2() {
    }

    public final RecordEntry getStatus() {
        return status;
    }

    public final PageBlock getPlayer() {
        return player;
    }

    public final void setPlayer(PageBlock player) {
        this.player = player;
    }

    public final void applyUpdate(ProfileRecord update) {
        if (update.hasExtra()) {
            // When the list holds five, the oldest goes first even if the new value turns out
            // null, so a null extra shrinks the list; e.g. [a, b, c, d, e] plus f gives [b, c, d,
            // e, f].
            ArrayList pending = player.getPending();
            // keep at most five pending entries, dropping the oldest
            if (pending.size() == 5) {
                pending.remove(0);
            }
            if (update.getExtra() != null) {
                pending.add(update.getExtra());
            }
            // The dialog receives the value even when it is null and was not stored.
            if (ArenaDialog.instance.isAttached()) {
                ArenaDialog.instance.dispatchArrange(update.getExtra());
            }
        }
        if (update.hasTimestamp()) {
            this.player.setCount(update.getTimestamp());
            if (ArenaDialog.instance.isAttached()) {
                ArenaDialog.instance.updateChallengeCountdown();
            }
        }
        if (update.hasRevision()) {
            this.player.setKind(update.getRevision());
            if (ArenaDialog.instance.isAttached()) {
                ArenaDialog.instance.updateBattles();
            }
        }
        if (update.hasItems()) {
            this.player.setSections(update.getItems());
            if (ArenaDialog.instance.isAttached()) {
                ArenaDialog.instance.updateRankRows();
            }
        }
        if (update.hasEntries()) {
            this.player.setChildren(update.getEntries());
            if (ArenaDialog.instance.isAttached()) {
                ArenaDialog.instance.updateLogText();
            }
        }
        if (update.hasLevel()) {
            this.player.setMode(update.getLevel());
            if (ArenaDialog.instance.isAttached()) {
                ArenaDialog.instance.updateClaimsLeftLabel();
            }
            // The item bar is refreshed on every level change, whether or not the dialog is
            // attached.
            BarManager.instance.getItemBar().refresh();
        }
        if (update.hasTitle()) {
            this.player.setTitle(update.getTitle());
            if (ArenaDialog.instance.isAttached()) {
                ArenaDialog.instance.updateScoreLabel();
            }
        }
    }

    /**
     * A null status is accepted and skips the row refresh; the rows are refreshed in the order
     * first, third, second.
     */
    public final void setStatus(RecordEntry info) {
        this.status = info;
        if (this.status != null) {
            ConvoyView.instance.refreshFirstRow();
            ConvoyView.instance.refreshThirdRow();
            ConvoyView.instance.refreshSecondRow();
        }
    }

    public final void applyInfo(RecordInfo update) {
        // These flags collect changes so several fields in one update cause at most one
        // select-panel call of each kind, made after all fields are stored.
        boolean statusDirty = false;
        boolean listFlagDirty = false;
        if (update.hasTag()) {
            this.status.setTag(update.getTag());
            if (ConvoyView.instance.isVisible()) {
                // The number is cast to int and followed by a fixed suffix before being shown.
                ConvoyView.instance.setCount2Text((int) update.getTag() + "次");
            }
        }
        if (update.hasLevel()) {
            this.status.setLevel(update.getLevel());
            if (ConvoyView.instance.isVisible()) {
                ConvoyView.instance.setCount3Text((int) update.getLevel() + "次");
            }
        }
        if (update.hasLimit()) {
            this.status.setLimit(update.getLimit());
            if (ConvoyView.instance.isVisible()) {
                ConvoyView.instance.refreshThirdRow();
            }
        }
        if (update.hasTimeout()) {
            this.status.setTimeout(update.getTimeout());
            if (ConvoyView.instance.isVisible()) {
                ConvoyView.instance.refreshFirstRow();
            }
        }
        // Priority and labels are stored with no screen refresh.
        if (update.hasPriority()) {
            this.status.setPriority(update.getPriority());
        }
        if (update.hasDelay()) {
            this.status.setDelay(update.getDelay());
            if (ConvoySelectPanel.instance.isVisible()) {
                ConvoySelectPanel.instance.updateCostHint();
            }
        }
        if (update.hasLabels()) {
            this.status.setLabels(update.getLabels());
        }
        if (update.hasMode()) {
            this.status.setMode(update.getMode());
            if (ConvoyView.instance.isVisible()) {
                ConvoyView.instance.setPendingCount(update.getMode());
            }
        }
        if (update.hasTotal()) {
            this.status.setTotal(update.getTotal());
            if (ConvoyView.instance.isVisible()) {
                ConvoyView.instance.refreshSecondRow();
            }
        }
        if (update.hasTitle()) {
            this.status.setTitle(update.getTitle());
            if (ConvoyView.instance.isVisible()) {
                ConvoyView.instance.appendChat(this.status.getTitle());
            }
        }
        // the following fields only trigger a single refresh of the select panel
        if (update.hasFlagByte()) {
            this.status.setFlagByte(update.getFlagByte());
            statusDirty = true;
        }
        if (update.hasCaption()) {
            this.status.setCaption(update.getCaption());
            statusDirty = true;
        }
        if (update.hasSubtitle()) {
            this.status.setSubtitle(update.getSubtitle());
            statusDirty = true;
        }
        if (update.hasCode()) {
            this.status.setCode(update.getCode());
            listFlagDirty = true;
        }
        if (update.hasNote()) {
            this.status.setNote(update.getNote());
            listFlagDirty = true;
        }
        // Both current code and note are passed, so a change to either resends the pair; nothing
        // is refreshed unless the view and the panel are both visible, though the values stay
        // stored.
        if (listFlagDirty && ConvoyView.instance.isVisible() && ConvoySelectPanel.instance.isVisible()) {
            ConvoySelectPanel.instance.setStatus(this.status.getCode(), this.status.getNote());
        }
        if (statusDirty && ConvoyView.instance.isVisible() && ConvoySelectPanel.instance.isVisible()) {
            // When both groups changed, setStatus runs before refresh.
            ConvoySelectPanel.instance.refresh();
        }
    }

    /**
     * After this, applyUpdate cannot be used until setPlayer is called again.
     */
    public final void clearPlayer() {
        this.player = null;
    }
}
