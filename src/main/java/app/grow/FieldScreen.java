/*
 * Shows nine farm fields in a diamond around the screen centre, as a full-screen view. Attaching
 * enters a scene stage, loads the bitmaps and requests the field state. The 0x3901 handler then
 * stores mapData, and the 0x3903 handler merges later changes into it. Drawing and tap handling do
 * nothing until mapData is set and the screen is running. After that, each field's mode picks what
 * is drawn (a cover or open plot plus a number or countdown) and which request a tap sends.
 * Detaching undoes the scene and battle state and drops the bitmaps and data.
 */
package app.grow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.bitmap.BitmapLoader;
import app.data.OptionalFieldRecord;
import app.dialog.npc.PlayerPanel;
import app.meta.Properties;
import app.net.listener.PacketHandler;
import app.net.packet.status.StatusPacket;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import app.refs.ClassRefZero;
import app.ui.draw.ToggleImage;
import app.ui.overlay.BlinkingText;
import app.ui.widget.Container;
import app.ui2.CountdownView;
import app.ui2.Dialogs;
import app.bundle2.ItemData;
import app.ui2.RegisteredView;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.BattleDialog;
import com.game.ui.BattleScreen2;
import com.game.ui.MiniMap;
import com.valnorex.cmge.R;
import game.scene.SceneManager;
import ui.layout2.HorizontalAlign;
import ui.shape.BitmapElement;

public final class FieldScreen extends RegisteredView {

    // =========================================================================
    // Constants
    // =========================================================================
    public static final FieldScreen instance = new FieldScreen();

    // =========================================================================
    // Instance fields
    // =========================================================================
    app.meta.Container mapData = null;
    private Bitmap openBitmap = null;
    private Bitmap coverBitmap = null;
    /**
     * Entry k holds UI image 201 + k, for k from 0 to 14. The array is loaded in onAttached and
     * released in onDetached, and drawLayers indexes it by a field's count minus 201.
     */
    Bitmap[] numberBitmaps = null;
    /**
     * Holds the grid offsets of the nine fields, which the constructor overwrites in place with
     * each field's centre in screen pixels. Drawing and hit testing both index it in the same
     * order as mapData's properties.
     */
    private int[][] fieldTiles = new int[][]{{0, -2}, {-1, -1}, {1, -1}, {-2, 0}, {0, 0}, {2, 0}, {-1, 1}, {1, 1}, {0, 2}};
    private boolean running = false;
    /**
     * goldLabel shows the player record's getHeight value and is bound to id 0x1000.
     * gameMoneyLabel shows getWidth and is bound to 0x1001. Both bindings share tabListener.
     */
    Container goldLabel = null;
    Container gameMoneyLabel = null;

    // =========================================================================
    // Listener fields
    // =========================================================================
    // 获取状态信息  0x3901
    private final PacketHandler mapInitListener = new FieldInitListener(this);
    // 更新状态信息  0x3903
    private final PacketHandler mapUpdateListener = new FieldUpdateListener(this);
    // 金币/能量变更
    private PacketHandler tabListener = new FieldTabListener(this);

    // =========================================================================
    // Constructor
    // =========================================================================

    private FieldScreen() {
        this.fillBoth();
        Container close = new Container(new ToggleImage(R.drawable.btn_close_normal, R.drawable.btn_close_press), null);
        close.setPadding(72, 72);
        close.setClickListener(detachListener);
        close.setHorizontalAlign(HorizontalAlign.Right);
        this.appendComponent(close);
        Container t = new Container(new BitmapElement(BitmapLoader.getUiImage(502)), null);
        t.setPadding(107, 21);
        t.setMarginXY(44, 0);
        this.appendComponent(t);
        goldLabel = new Container();
        goldLabel.setPadding(60, 25);
        goldLabel.setMargin(70, 0, 0, 0);
        goldLabel.setBackground(new BlinkingText(0xffffff00));
        goldLabel.bind(ClassRefZero.idFor((short) 0x1000), tabListener);
        this.appendComponent(goldLabel);

        gameMoneyLabel = new Container();
        gameMoneyLabel.setPadding(60, 25);
        gameMoneyLabel.setMargin(150, 0, 0, 0);
        gameMoneyLabel.setBackground(new BlinkingText(0xffffff00));
        gameMoneyLabel.bind(ClassRefZero.idFor((short) 0x1001), tabListener);
        this.appendComponent(gameMoneyLabel);


        // 把九块田地的格子坐标换算成以屏幕中心为基准的像素坐标
        int sCenterX = GameEngine.getInstance().getScreenWidth() >> 1;
        int sCenterY = GameEngine.getInstance().getScreenHeight() >> 1;
        for (int i = 0; i < 9; i++) {
            this.fieldTiles[i][0] = sCenterX + this.fieldTiles[i][0] * 70;
            this.fieldTiles[i][1] = sCenterY + this.fieldTiles[i][1] * 35 + 90;
        }

        this.bind((short) 0x3901, mapInitListener);
        this.bind((short) 0x3903, mapUpdateListener);
    }

    @Override
    protected final void drawLayers(Canvas canvas) {
        // The scene is rendered before the early exit, so the background still shows while the
        // field state is loading.
        SceneManager.instance.render(canvas);
        if (mapData == null || !this.running) {
            return;
        }
        Properties[] prop = mapData.getProperties();

        // The first pass draws every plot: the cover for mode 0 and the open image otherwise. Each
        // plot's top-left corner is 64 pixels left of and 35 above the field centre. The second
        // pass then draws numbers and timers, so no plot image covers a neighbour's overlay.
        for (int i = 0; i < 9; i++) {
            switch (prop[i].getMode()) {
                case 0:
                    canvas.drawBitmap(coverBitmap, this.fieldTiles[i][0] - 64, this.fieldTiles[i][1] - 35, null);
                    break;
                default:
                    canvas.drawBitmap(openBitmap, this.fieldTiles[i][0] - 64, this.fieldTiles[i][1] - 35, null);
            }
        }

        Long now = System.currentTimeMillis();
        for (int i = 0; i < 9; i++) {
            Properties data = prop[i];
            switch (data.getMode()) {
                case 2:
                    // Counts from 201 upward map onto numberBitmaps. For example, a count of 205
                    // gives index 4 and draws UI image 205, while a count below 201 gives a
                    // negative index and draws nothing.
                    int j = prop[i].getCount() - 201;
                    if (j >= 0) {
                        Bitmap bitmap = this.numberBitmaps[j];
                        canvas.drawBitmap(bitmap, this.fieldTiles[i][0] - (bitmap.getWidth() >> 1), this.fieldTiles[i][1] + 35 - bitmap.getHeight(), null);
                    }
                    break;
                case 4:
                    // The remaining time is the stamp minus the current System.currentTimeMillis
                    // value, so the stamp is read as a millisecond time on that clock.
                    String s = "CD:" + CountdownView.formatDuration(Long.valueOf(data.getStamp() - now));
                    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                    p.setTextSize(12);
                    p.setColor(Color.GREEN);
                    float f = p.measureText(s) / 2;
                    // The text is centred on the field by shifting it left by half its measured
                    // width, and it sits 5 pixels above the centre.
                    canvas.drawText(s, this.fieldTiles[i][0] - f, this.fieldTiles[i][1] - 5, p);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void handleStatus(StatusPacket event) {
        super.handleStatus(event);
        // The event is marked sent before any early exit, so it is consumed even when no field is
        // hit.
        if (!event.isSent()) {
            event.markSent();
        }
        // While GrowDialog is open, taps are not passed to the fields underneath.
        if (this.mapData == null || !this.running || GrowDialog.INSTANCE.isAttached()) {
            return;
        }
        for (int i = 0; i < 9; i++) {
            // The touch x and y are tested against each field. The hit box reaches 32 pixels either
            // side and 22 up or down, and the first matching field wins.
            int f = Math.abs(this.fieldTiles[i][0] - event.x);
            int f2 = Math.abs(this.fieldTiles[i][1] - event.y);
            if (f <= 32 && f2 <= 22) {
                Properties data = this.mapData.getProperties()[i];
                switch (data.getMode()) {
                    case 0: {
                        byte data2 = data.getLevel();
                        // A locked field can only be opened when the player's getHeight value (the
                        // same number the gold label shows) is at least 500. The confirm dialog
                        // hands this field's level to FieldOpenListener for the request sent on
                        // acceptance.
                        if (PlayerState.INSTANCE.getPlayer().getHeight() >= 500) {
                            Dialogs.showConfirm(GameEngine.getInstance().getResourceString(R.string.wxol_query_open_field), new FieldOpenListener(this, data2), null);
                        } else {
                            Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_wrong_open_field));
                        }
                        return;
                    }
                    case 1: {
                        byte data2 = data.getLevel();
                        // The grow dialog receives the whole mapData and this field's level, and
                        // it is attached before request 14610 goes out. That order lets the later
                        // 0x3903 merge refresh it.
                        GrowDialog.INSTANCE.setData(this.mapData, data2);
                        GrowDialog.INSTANCE.attach();
                        NetMessage net = NetMessage.createOutgoing((short) 14610);
                        app.meta.Properties p = new app.meta.Properties();
                        p.setLevel(data2);
                        p.enableLevel();
                        net.writeBody(p);
                        GameEngine.getInstance().getScene().send(net);
                        // 14595 equals 0x3903, the opcode bound to mapUpdateListener.
                        ActionManager.addAction((short) 14610, (short) 14595);
                        return;
                    }
                    case 2: {
                        // Sends request 14600 for this field, then falls through into the shared
                        // return below.
                        byte i2 = data.getLevel();
                        NetMessage net = NetMessage.createOutgoing((short) 14600);
                        app.meta.Properties p = new app.meta.Properties();
                        p.setLevel(i2);
                        p.enableLevel();
                        net.writeBody(p);
                        GameEngine.getInstance().getScene().send(net);
                    }
                    case 3:
                    default:
                        return;
                    case 4: {
                        byte i2 = data.getLevel();
                        NetMessage net = NetMessage.createOutgoing((short) 14616);
                        app.meta.Properties p = new app.meta.Properties();
                        p.setLevel(i2);
                        p.enableLevel();
                        net.writeBody(p);
                        GameEngine.getInstance().getScene().send(net);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void onAttached() {
        if (MiniMap.instance.isAttached()) {
            MiniMap.instance.detach3();
        }
        super.onAttached();
        ItemData s = new ItemData();
        s.setKind((byte) 1);
        s.setWeight((short) 1247);
        // SceneManager.state 2 and the BattleDialog fields mark this screen as the active one.
        // onDetached sets them back to 0 and null.
        SceneManager.state = (byte) 2;
        SceneManager.instance.enterStage(s);
        BattleDialog.phase = 1;
        BattleDialog.savedPhase = (byte) 2;
        BattleDialog.activeWidget = this;
        // The battle screen's overlays are cleared and it stays disabled while the fields are
        // shown. onDetached re-enables it.
        BattleScreen2 bs = BattleScreen2.instance;
        BattleScreen2.clearOverlays();
        bs.setEnabled(false);
        // Bitmaps are loaded only when their field is null, which holds on the first attach and
        // after each detach clears them.
        if (this.numberBitmaps == null) {
            this.numberBitmaps = new Bitmap[15];
            for (int i = 0; i < 15; i++) {
                this.numberBitmaps[i] = BitmapLoader.getUiImage(i + 201);
            }
        }
        if (this.openBitmap == null) {
            this.openBitmap = BitmapLoader.getMapImage(0);
        }
        if (this.coverBitmap == null) {
            this.coverBitmap = BitmapLoader.getMapImage(16);
        }
        this.running = true;
        OptionalFieldRecord data = PlayerState.INSTANCE.getPlayer();
        ((BlinkingText) this.goldLabel.getBackground()).setText(PlayerPanel.formatCount(data.getHeight()));
        OptionalFieldRecord data2 = PlayerState.INSTANCE.getPlayer();
        ((BlinkingText) this.gameMoneyLabel.getBackground()).setText(PlayerPanel.formatCount(data2.getWidth()));
        // Requests the field state with an empty body. Until a reply is stored, mapData stays null
        // and drawing and taps stop at their checks.
        NetMessage net = NetMessage.createOutgoing((short) 14592);
        GameEngine.getInstance().getScene().send(net);
    }

    @Override
    public final void onDetached() {
        // Reverses onAttached: the scene state goes back to 0 and active, the 15 number images are
        // released, the bitmap references are dropped, and running is cleared before the base
        // detach.
        SceneManager.state = (byte) 0;
        SceneManager.instance.setActive(true);
        if (this.numberBitmaps != null) {
            for (int i = 0; i < 15; i++) {
                BitmapLoader.releaseUiImage(i + 201);
                this.numberBitmaps[i] = null;
            }
            this.numberBitmaps = null;
        }
        this.openBitmap = null;
        this.coverBitmap = null;
        this.running = false;
        BattleDialog.phase = 0;
        BattleDialog.savedPhase = (byte) 0;
        BattleDialog.activeWidget = null;
        super.onDetached();
        BattleScreen2.switchBattleMode();
        BattleScreen2.instance.setEnabled(true);
        // mapData is cleared last, so the next attach draws no fields until a fresh state arrives.
        this.mapData = null;
    }
}
