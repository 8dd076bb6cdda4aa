/*
 * Holds the single ActionBar and ItemBar, both created eagerly in the static initializer, and
 * offers entry points that refresh them and attach or detach them as a pair. Every path that
 * attaches a bar refreshes it first, so a bar is never attached with stale slot state.
 */
package app.brinolor;

public final class BarManager {
    public static BarManager instance;
    private ActionBar brinoLor;
    private ItemBar itemBar;

    static {
        BarManager.instance = new BarManager();
    }

    private BarManager() {
        this.brinoLor = new ActionBar();
        this.itemBar = new ItemBar();
    }

    public final ActionBar getBrinoLor() {
        return this.brinoLor;
    }

    public final ItemBar getItemBar() {
        return this.itemBar;
    }

    public final void refreshAll() {
        this.brinoLor.refresh();
        if (!this.brinoLor.isAttached()) {
            this.brinoLor.attach();
        }
        this.itemBar.refresh();
        if (!this.itemBar.isAttached()) {
            this.itemBar.attach();
        }
    }

    /**
     * Detaches both bars.
     */
    public final void hideBars() {
        if (this.brinoLor.isAttached()) {
            this.brinoLor.detach3();
        }
        if (this.itemBar.isAttached()) {
            this.itemBar.detach3();
        }
    }

    /**
     * Shows only the action bar; the item bar is detached without being refreshed.
     */
    public final void refreshSkills() {
        this.brinoLor.refresh();
        if (!this.brinoLor.isAttached()) {
            this.brinoLor.attach();
        }
        if (this.itemBar.isAttached()) {
            this.itemBar.detach3();
        }
    }

    /**
     * Updates both bars without changing whether either one is attached.
     */
    public final void reset() {
        this.brinoLor.refresh();
        this.itemBar.refresh();
    }
}
