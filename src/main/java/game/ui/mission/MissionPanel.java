/*
 * Centered mission dialog held as a lazily created singleton. The constructor sets alignment,
 * weight and title, and onStart builds a tab view with two labelled MissionPanel2 lists. The first
 * list takes entries from getTypeOneAndTwo and the second from getTypeThreeAndZero, the same split
 * TaskPanel uses, and onFrame refills both on each call.
 */
package game.ui.mission;

import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui2.TabView;
import app.ui2.TabViewPainter;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import app.player.ActionQueue;

public final class MissionPanel
extends BattleScreen {
    private static MissionPanel INSTANCE = null;
    private MissionPanel2 firstList = null;
    private MissionPanel2 secondList = null;
    private TabView scroll = null;

    private MissionPanel() {
        setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        setWeightAndPriority(80, 90);
        setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_mission_text));
    }

    /**
     * Creates the panel on the first call and returns that same panel on every later call.
     */
    public static MissionPanel getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MissionPanel();
        }
        return INSTANCE;
    }

    @Override
    protected final void onStart() {
        // The tab view and both list fields are rebuilt on each onStart. onFrame dereferences
        // firstList and secondList, which start null, so it depends on onStart having run first.
        scroll = new TabView();
        scroll.setBackground(new TabViewPainter());
        scroll.setPosition((byte) 0);
        scroll.setTabSize(25);
        scroll.fillBoth();
        TextLabel textLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_mission_1_text));
        textLabel.setFixedSize();
        textLabel.setInsetXY(5, 0);
        textLabel.setTextColor(-1);
        firstList = new MissionPanel2();
        scroll.addTab(textLabel, firstList);
        TextLabel textLabel1 = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_mission_2_text));
        textLabel1.setFixedSize();
        textLabel1.setInsetXY(5, 0);
        textLabel1.setTextColor(-1);
        secondList = new MissionPanel2();
        scroll.addTab(textLabel1, secondList);
        dispatchArrange(scroll);
    }

    /**
     * Pushes the current ActionQueue entries into both lists and refreshes their detail views on
     * each call.
     */
    @Override
    public final void onFrame() {
        firstList.showMissions(ActionQueue.instance.getTypeOneAndTwo());
        secondList.showMissions(ActionQueue.instance.getTypeThreeAndZero());
        firstList.refreshDetail();
        secondList.refreshDetail();
    }
}
