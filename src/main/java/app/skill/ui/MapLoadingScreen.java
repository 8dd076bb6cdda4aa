/*
 * Loading screen shown while a map loads. MapListPanel calls resetProgress and attaches the screen
 * at stage 0; startLoad, given the load task, takes down the game screen and jumps to stage 3.
 * onChanged then applies the task, waits for the resource slot, flushes the game screen and steps
 * the bar to 100 before it detaches the screen at stage 9. onDetached restores the game screen and
 * sets it up by task kind, and resetState clears what a kind-0 load builds so that it can be built
 * again.
 */
package app.skill.ui;

import android.graphics.Bitmap;

import com.valnorex.cmge.R;

import com.game.app.GameEngine;
import com.game.ui.BattleScreen2;
import com.game.ui.ActionManager;

import app.ui2.RegisteredView;
import app.ui2.TextLabel;
import app.ui.widget.Container;
import app.ui.draw.ProgressBar2;
import app.ui.draw.ProgressCallback;
import app.ui.draw.ImageView2;
import ui.shape.BitmapElement;
import ui.shape.SolidElement;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.bundle2.ItemData;
import app.bitmap.BitmapLoader;
import app.actor.GameScreen;
import app.dialog.npc.NpcDialog;
import app.dialog.npc.ActionMenu;
import app.dialog.npc.PlayerPanel;
import app.boss.BossPanel;
import app.game.handlers.ArenaDialog;
import app.brinolor.BarManager;
import app.timer.EventTimer;
import app.player.PlayerState;
import app.player.ActionQueue;
import app.layer.LayerManager;
import game.scene.SceneManager;
import game.ui.mission.TaskPanel;
import game.ui.mission.AcceptMissionListener;
import game.ui.options.MusicPlayer;

import java.util.Random;

/**
 * Full-screen loading view. onChanged(), called by the progress bar on every frame, moves it
 * through stages 0 to 9, and each stage sets a fixed progress percentage.
 */
public final class MapLoadingScreen extends RegisteredView implements ProgressCallback {
    /**
     * Fourteen tip strings loaded at class load; resetProgress shows one of them at random.
     */
    public static final String[] mapInitTexts = new String[]{
            GameEngine.getInstance().getResourceString(R.string.wxol_map_init_1_text) ,
            GameEngine.getInstance().getResourceString(R.string.wxol_map_init_2_text) ,
            GameEngine.getInstance().getResourceString(R.string.wxol_map_init_3_text) ,
            GameEngine.getInstance().getResourceString(R.string.wxol_map_init_4_text) ,
            GameEngine.getInstance().getResourceString(R.string.wxol_map_init_5_text) ,
            GameEngine.getInstance().getResourceString(R.string.wxol_map_init_6_text) ,
            GameEngine.getInstance().getResourceString(R.string.wxol_map_init_7_text) ,
            GameEngine.getInstance().getResourceString(R.string.wxol_map_init_8_text) ,
            GameEngine.getInstance().getResourceString(R.string.wxol_map_init_9_text) ,
            GameEngine.getInstance().getResourceString(R.string.wxol_map_init_10_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_map_init_11_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_map_init_12_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_map_init_13_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_map_init_14_text)
    };
    public static MapLoadingScreen INSTANCE = new MapLoadingScreen();

    private TextLabel statusLabel;
    private Container progressImage;
    private ProgressBar2 progressBar;
    private TextLabel tipLabel;
    /**
     * Task set by startLoad and read at stage 3 of onChanged and in onDetached, both of which need
     * it non-null.
     */
    private ItemData loadTask;
    /**
     * Current stage, 0 to 9; written by resetProgress, startLoad and onChanged.
     */
    private byte loadStage;

    private MapLoadingScreen() {
        fillBoth();
        setBackground(new SolidElement(-16777216));
        statusLabel = new TextLabel();
        statusLabel.setHorizontalAlign(HorizontalAlign.Center);
        statusLabel.setVerticalAlign(VerticalAlign.Bottom);
        statusLabel.setFixedSize();
        statusLabel.setTextColor(-1);
        statusLabel.setTextSize(20);
        statusLabel.setMargin(0, 0, 0, 40);
        appendComponent(statusLabel);

        progressImage = new Container();
        progressImage.setHorizontalAlign(HorizontalAlign.Center);
        progressImage.setVerticalAlign(VerticalAlign.Bottom);
        progressImage.setPadding(400, 30);
        progressImage.setBackground(ImageView2.create(R.drawable.ui_progress_xml));
        progressImage.setMargin(0, 0, 0, 70);
        progressBar = new ProgressBar2();
        progressBar.setMax(100);
        progressBar.setDrawable(GameEngine.getInstance().getContext().getResources().getDrawable(R.drawable.ui_progress_inside_xml));
        progressImage.setBackground(progressBar);
        appendComponent(progressImage);
        progressBar.setCallback(this);

        tipLabel = new TextLabel();
        tipLabel.enableOutline();
        tipLabel.setOutlineColor(-16777216);
        tipLabel.setTextColor(-16711936);
        tipLabel.setHorizontalAlign(HorizontalAlign.Center);
        tipLabel.setVerticalAlign(VerticalAlign.Bottom);
        tipLabel.setTextSize(18);
        tipLabel.setMargin(0, 0, 0, 10);
        tipLabel.setFixedSize();
        appendComponent(tipLabel);
    }

    /**
     * Sets the bar and the status text, which shows the stage out of 9 and the percent. onChanged
     * passes the same value for both, so stage 5 with 64 appends "5/9)   64%".
     */
    public final void updateProgress(int stage, int percent, int progress) {
        progressBar.setProgress(progress);
        statusLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_map_init_15_text) + stage + "/9)   " + percent + "%");
    }

    public final synchronized void startLoad(ItemData task) {
        // Takes down the game screen, the mid layer's screens and any visible NPC dialog before
        // the load; onDetached attaches the game screen again.
        BattleScreen2.instance.detach3();
        LayerManager.getInstance().getMidLayer().clearScreens();
        if (NpcDialog.instance.isVisible()) {
            NpcDialog.instance.detach3();
        }
        loadTask = task;
        // Starting at stage 3 skips the stages 0 to 2 wait path and goes straight to loading the
        // map. The stage comes on the network thread while onChanged advances on the engine's; both
        // hold this screen, so no advance from stage 0 or 1 writes over it.
        loadStage = 3;
    }

    /**
     * Returns the screen to stage 0 with an empty bar, an empty status and a random tip; stage 0
     * then waits for the player state to become dirty.
     */
    public final void resetProgress() {
        progressBar.setProgress(0);
        statusLabel.setText("");
        loadStage = 0;
        // A new Random seeded with the current time is made on every call.
        int tipIndex = new Random(System.currentTimeMillis()).nextInt(mapInitTexts.length - 1);
        tipLabel.setText(mapInitTexts[tipIndex]);
    }

    @Override
    public final void onAttached() {
        ItemData stage = SceneManager.instance.getCurrentStage();
        // When the current stage is of kind 3, the boss is reset before the load begins.
        if (stage != null && stage.getKind() == 3) {
            BossPanel.INSTANCE.resetBoss();
        }
        BattleScreen2.clearOverlays();
        BattleScreen2.instance.setEnabled(false);
        GameScreen.getInstance();
        GameScreen.stopInput();
        // UI image 99 is shown centred as the background until onDetached releases it.
        Bitmap bitmap = BitmapLoader.getUiImage(99);
        BitmapElement element = new BitmapElement(bitmap);
        element.setAlign(HorizontalAlign.Center, VerticalAlign.Center);
        setBackground(element);
        super.onAttached();
    }

    @Override
    public final void onDetached() {
        setBackground(null);
        // Releases the image that onAttached loaded, so each get is paired with one release.
        BitmapLoader.releaseUiImage(99);
        super.onDetached();
        // loadTask must have been set by startLoad before detaching, or this throws a
        // NullPointerException. Kind 0 sets up the shared timer and the screens the map keeps
        // once, when GameScreen.positionTimer is null; kind 3 hides the player panel and shows the
        // boss panel.
        // The game screen that startLoad took down goes back under the overlays that follow (the
        // boss panel among them).
        BattleScreen2.instance.attach();
        switch (loadTask.getKind()) {
            case 0:
                if (GameScreen.positionTimer == null) {
                    GameScreen.positionTimer = new EventTimer(1000, GameScreen.getInstance().createPlaceHandler(), true);
                    GameScreen.positionTimer.schedule();
                    GameScreen.getInstance().moveList.add(BattleScreen2.instance);
                    GameScreen.getInstance().moveList.add(TaskPanel.INSTANCE);
                    GameScreen.getInstance().moveList.add(BarManager.instance.getBrinoLor());
                    GameScreen.getInstance().moveList.add(BarManager.instance.getItemBar());
                }
                if (PlayerState.INSTANCE.getPlayer() != null) {
                    PlayerPanel.instance.refresh();
                    BattleScreen2.instance.setPanelVisible(true);
                }
                break;
            case 3:
                BattleScreen2.instance.setPanelVisible(false);
                BossPanel.INSTANCE.hideBoss();
                break;
        }

        // These steps run for every kind, after the kind-specific setup above.
        BattleScreen2.switchBattleMode();
        ActionMenu.instance.refresh();
        BattleScreen2.instance.setEnabled(true);
        MusicPlayer.INSTANCE.setResource(R.drawable.scene);
        GameScreen.getInstance().applyPendingAction();
        if (loadTask.getKind() == 0) {
            // Only kind-0 loads show the task's label as a toast.
            GameEngine.showToast(loadTask.getLabel());
        }
    }

    public final void resetState() {
        // Clearing positionTimer lets the next kind-0 load build the timer and kept screens again.
        GameScreen.positionTimer = null;
        // Emptying moveList goes with the null timer: the kind-0 branch adds its four screens only
        // when the timer is null, so without this they would be added a second time.
        GameScreen.getInstance().moveList.clear();
        TaskPanel.INSTANCE.clearLists();
        AcceptMissionListener.enabled = false;
        AcceptMissionListener.sequence = 0;
        ArenaDialog.instance.hideRecordList();
        // Ends back at stage 0 with an empty bar.
        resetProgress();
    }

    @Override
    public final synchronized void onChanged() {
        // The default progress is the bar's current value, so stages that set no value keep it.
        int progress = (byte)progressBar.getProgress();
        switch (loadStage) {
            case 0:
                // Stages 0 and 1 wait: each advances only when its condition holds, and until then
                // the bar keeps its value.
                if (PlayerState.INSTANCE.isDirty()) {
                    ActionManager.clearAll();
                    loadStage = 1;
                    progress = 13;
                }
                break;
            case 1:
                if (ActionQueue.instance.getActions() != null) {
                    loadStage = 2;
                    progress = 20;
                }
                break;
            case 2:
                // Stage 2 sets 25 but never advances by itself; only startLoad moves the screen on
                // to stage 3.
                progress = 25;
                break;
            case 3:
                // Deactivates the scene manager, zeroes its state and hands the task to the game
                // screen, all in one call.
                SceneManager.instance.setActive(false);
                SceneManager.state = 0;
                GameScreen.getInstance().setSessionData(loadTask);
                progress = 33;
                loadStage = 4;
                break;
            case 4:
                GameEngine.getInstance();
                // Polls loadResourceSlot on each call. Until it returns true the bar creeps up by
                // one per call but stops at 63, below the 64 set on success; at 62 it goes to 63
                // and then stays there until the slot is loaded.
                if (GameEngine.loadResourceSlot()) {
                    loadStage = 5;
                    progress = 64;
                } else if (progress < 63) {
                    ++progress;
                    progress = (byte)progress;
                }
                break;
            case 5:
                GameScreen.getInstance();
                // Flushes and focuses the game screen once the resources are in.
                GameScreen.flush();
                GameScreen.getInstance().focusCursor();
                progress = 72;
                loadStage = 6;
                break;
            case 6:
                // Stages 6 to 8 only move the bar, to 78, 94 and 100, one stage per call.
                progress = 78;
                loadStage = 7;
                break;
            case 7:
                progress = 94;
                loadStage = 8;
                break;
            case 8:
                progress = 100;
                loadStage = 9;
                break;
            case 9:
                // Detaches the screen; loadStage stays at 9 until resetProgress or startLoad sets
                // it again.
                detach3();
        }

        // Reports the stage as it is after this call's switch, so the text already shows 4 for the
        // call that handled stage 3.
        updateProgress(loadStage, progress, progress);
    }
}
