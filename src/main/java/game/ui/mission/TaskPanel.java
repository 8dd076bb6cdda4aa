/*
 * Right-aligned task tracker with a clickable title, two tab buttons, a mission menu button and a
 * translucent list pane holding two scroll lists. The tab buttons' primary mode decides which list
 * is live: refreshTasks reads it to rebuild that list from ActionQueue. The package-private
 * handlers flip the mode together with the lists' enabled flags before they call refreshTasks. The
 * title toggles state between 0, list open, and 1, list collapsed. A bound refresh handler and
 * updateTabState rebuild the list from outside.
 */
package game.ui.mission;

import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.SolidElement;
import app.net.listener.PacketHandler;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.RegisteredView;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import app.ui.widget.Container;
import app.refs.ClassRefTwo;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import app.player.ActionQueue;
import app.ui.draw.ImageView2;
import app.profile.EntryDetails;

public final class TaskPanel
extends RegisteredView {
    /**
     * Index 0 is the title while the list is open and index 1 the title while it is collapsed; the
     * handlers read this array too.
     */
    static final String[] titles = {
        GameEngine.getInstance().getResourceString(R.string.wxol_task_title_1),
        GameEngine.getInstance().getResourceString(R.string.wxol_task_title_2)
    };

    /**
     * Built when the class loads, and its constructor reads titles[0], so titles must stay
     * declared above this line or the constructor sees a null array.
     */
    public static TaskPanel INSTANCE = new TaskPanel();
    /**
     * 0 while the list pane is open, 1 while it is collapsed; TaskToggleListener flips it and
     * refreshTitle acts only on 0.
     */
    byte state;
    /**
     * Index 0 selects firstList and index 1 selects secondList; every switch sets one to primary
     * and the other not.
     */
    StyledShape[] tabButtons = new StyledShape[2];

    /**
     * Each handler gets this panel as its owner; most of them read or change the package-private
     * fields below.
     */
    private PacketHandler toggleListener = new TaskToggleListener(this);
    private PacketHandler firstTabListener = new FirstTabListener(this);
    private PacketHandler secondTabListener = new SecondTabListener(this);
    private PacketHandler missionListener = new MissionOpenListener(this);
    private PacketHandler refreshListener = new RefreshListener(this);
    private PacketHandler noopListener = new NoopListener(this);
    private PacketHandler claimListener = new ClaimCheckListener(this);

    private ItemGroup root;
    private ItemGroup content;
    TextLabel titleLabel;
    private Container menuButton;
    /**
     * The title handler collapses and reopens this pane with setEnabled; the tab handlers and
     * updateTabState test isVisible to decide whether to reopen it.
     */
    ItemGroup listPane;
    /**
     * Only the list matching the primary tab is kept enabled.
     */
    MainScreen firstList;
    MainScreen secondList;

    public TaskPanel() {
        setFixedSize();
        setWeightAndPriority(30, 31);
        setHorizontalAlign(HorizontalAlign.Right);
        setMargin(0, 5, 0, 0);

        root = new ItemGroup();
        root.fillBoth();
        appendComponent(root);

        content = new ItemGroup();
        content.setWeightAndPriority(100, 100);
        content.setLayoutListener(Arrangers.VERTICAL_STACK);
        // Clicks on the content group go to NoopListener, which only calls markSent.
        content.setClickListener(noopListener);
        root.dispatchArrange(content);

        titleLabel = new TextLabel(titles[0]);
        titleLabel.setFixedSize();
        titleLabel.setTextColor(-1);
        titleLabel.enableOutline();
        titleLabel.setOutlineColor(0xff000000);
        titleLabel.setHorizontalAlign(HorizontalAlign.Right);
        titleLabel.setMargin(0, 10, 5, 0);
        titleLabel.setTextSize(18);
        // Tapping the title collapses or reopens the list through TaskToggleListener.
        titleLabel.setClickListener(toggleListener);
        titleLabel.makeFocusable();
        root.dispatchArrange(titleLabel);

        ItemGroup group = new ItemGroup();
        group.setWidthPercent(80);
        group.setPaddingTop(54);
        content.dispatchArrange(group);

        tabButtons[0] = new StyledShape();
        tabButtons[0].setPadding(70, 30);
        tabButtons[0].setRenderers(ImageView2.create(R.drawable.mission_cur_btn_normal), ImageView2.create(R.drawable.mission_cur_btn_normal),
                ImageView2.create(R.drawable.mission_cur_btn_vain));
        tabButtons[0].setVerticalAlign(VerticalAlign.Center);
        tabButtons[0].setHorizontalAlign(HorizontalAlign.Left);
        tabButtons[0].setClickListener(firstTabListener);
        // The first tab starts primary and firstList starts enabled, which matches state 0 and the
        // first title.
        tabButtons[0].setPrimaryMode(true);
        group.dispatchArrange(tabButtons[0]);

        tabButtons[1] = new StyledShape();
        tabButtons[1].setPadding(70, 30);
        tabButtons[1].setRenderers(ImageView2.create(R.drawable.mission_norec_btn_normal), ImageView2.create(R.drawable.mission_norec_btn_normal),
                ImageView2.create(R.drawable.mission_norec_btn_vain));
        tabButtons[1].setVerticalAlign(VerticalAlign.Center);
        tabButtons[1].setHorizontalAlign(HorizontalAlign.Right);
        tabButtons[1].setClickListener(secondTabListener);
        tabButtons[1].setPrimaryMode(false);
        group.dispatchArrange(tabButtons[1]);

        menuButton = new Container();
        menuButton.setPadding(54, 54);
        menuButton.setVerticalAlign(VerticalAlign.Center);
        menuButton.setHorizontalAlign(HorizontalAlign.Center);
        menuButton.setBackground(ImageView2.create(R.drawable.menu_task));
        menuButton.setClickListener(missionListener);
        group.dispatchArrange(menuButton);

        listPane = new ItemGroup();
        listPane.setWidthPercent(90);
        listPane.setBackground(new SolidElement(0x60000000));
        content.dispatchArrange(listPane);

        firstList = new MainScreen();
        firstList.fillBoth();
        firstList.disableHorizontal();
        firstList.setEnabled(true);
        listPane.dispatchArrange(firstList);

        secondList = new MainScreen();
        secondList.fillBoth();
        secondList.disableHorizontal();
        secondList.setEnabled(false);
        listPane.dispatchArrange(secondList);

        // Registers RefreshListener under ClassRefTwo.defaultId(); its handler rebuilds the live
        // list through refreshTasks.
        bind(ClassRefTwo.defaultId(), refreshListener);
    }

    /**
     * Bubble sort by getGroup, ascending and in place, with no early exit. Only a strict
     * greater-than swaps, so equal groups keep their order. Example: groups [2, 0, 1] become [0,
     * 2, 1] and then [0, 1, 2] within the first pass. Later passes make no further swaps. A null
     * array is not handled, so callers check for null first.
     */
    private static void sortTasks(EntryDetails[] taskPacks) {
        for (int i = 0; i < taskPacks.length; i++) {
            for (int j = 0; j < taskPacks.length - i - 1; j++) {
                if (taskPacks[j].getGroup() > taskPacks[j + 1].getGroup()) {
                    EntryDetails tmp = taskPacks[j];
                    taskPacks[j] = taskPacks[j + 1];
                    taskPacks[j + 1] = tmp;
                }
            }
        }
    }

    /**
     * Rebuilds only the list whose tab is primary. The list is cleared, entries are fetched and
     * sorted by group, and each entry becomes a TaskItem inside its own row group. The claim badge
     * is decided only for the first row. If neither tab is primary, nothing changes.
     */
    final void refreshTasks() {
        if (tabButtons[0].isPrimaryMode()) {
            firstList.removeAllChildren();
            EntryDetails[] pendingTasks = ActionQueue.instance.getTypeOneAndTwo();
            // A null array leaves the list empty, since it was cleared just above.
            if (pendingTasks != null) {
                sortTasks(pendingTasks);
                TaskItem[] taskItems = new TaskItem[pendingTasks.length];
                for (int i = 0; i < pendingTasks.length; i++) {
                    ItemGroup group = new ItemGroup();
                    group.setWeightAndPriority(100, 50);
                    firstList.dispatch(group);
                    taskItems[i] = new TaskItem(pendingTasks[i], claimListener);
                    group.dispatchArrange(taskItems[i]);
                    // After sorting, this row has the smallest group, so only the lowest group can
                    // carry a badge; other rows keep TaskItem's disabled default.
                    if (i == 0) {
                        // On the first tab, kind 2 or kind 1 in group 0 qualifies. For example,
                        // kind 1 with group 0 gets the badge, while kind 1 with group 3 does not.
                        if (pendingTasks[i].getKind() == 2 && pendingTasks[i].getGroup() == 0) {
                            taskItems[i].setClaimEnabled(true);
                        } else if (pendingTasks[i].getKind() == 1 && pendingTasks[i].getGroup() == 0) {
                            taskItems[i].setClaimEnabled(true);
                        } else {
                            taskItems[i].setClaimEnabled(false);
                        }
                    }
                }
                firstList.scrollBy(0, 0);
            }
        } else if (tabButtons[1].isPrimaryMode()) {
            secondList.removeAllChildren();
            EntryDetails[] acceptedTasks = ActionQueue.instance.getTypeThreeAndZero();
            if (acceptedTasks != null) {
                sortTasks(acceptedTasks);
                TaskItem[] taskItems = new TaskItem[acceptedTasks.length];
                for (int i = 0; i < acceptedTasks.length; i++) {
                    ItemGroup group = new ItemGroup();
                    group.setWeightAndPriority(100, 50);
                    secondList.dispatch(group);
                    taskItems[i] = new TaskItem(acceptedTasks[i], claimListener);
                    group.dispatchArrange(taskItems[i]);
                    if (i == 0) {
                        // On the second tab only kind 0 in group 0 qualifies; a first row of any
                        // other kind or group stays disabled.
                        if (acceptedTasks[i].getKind() == 0 && acceptedTasks[i].getGroup() == 0) {
                            taskItems[i].setClaimEnabled(true);
                        } else {
                            taskItems[i].setClaimEnabled(false);
                        }
                    }
                }
                secondList.scrollBy(0, 0);
            }
        }
    }

    /**
     * Empties both lists without touching the tab flags, state or title.
     */
    public final void clearLists() {
        firstList.removeAllChildren();
        secondList.removeAllChildren();
    }

    /**
     * Reopens the list and picks a tab from ActionQueue. Type two or type one entries select the
     * first tab, otherwise type zero selects the second, and with none of these the first tab is
     * used. The checks run in that order, so two wins when zero is also present. Each branch ends
     * with refreshTasks, even when the tab did not change.
     */
    public final void updateTabState() {
        if (ActionQueue.instance.hasTypeTwo()) {
            // Same reopen step as the tab handlers: a hidden pane is enabled, state returns to 0
            // and the first title is restored.
            if (!listPane.isVisible()) {
                listPane.setEnabled(true);
                state = 0;
                titleLabel.setText(titles[0]);
            }
            listPane.requestLayout();
            if (!tabButtons[0].isPrimaryMode()) {
                tabButtons[0].setPrimaryMode(true);
                tabButtons[1].setPrimaryMode(false);
                firstList.setEnabled(true);
                secondList.setEnabled(false);
            }
            refreshTasks();
        } else if (ActionQueue.instance.hasTypeOne()) {
            if (!listPane.isVisible()) {
                listPane.setEnabled(true);
                state = 0;
                titleLabel.setText(titles[0]);
            }
            listPane.requestLayout();
            if (!tabButtons[0].isPrimaryMode()) {
                tabButtons[0].setPrimaryMode(true);
                tabButtons[1].setPrimaryMode(false);
                firstList.setEnabled(true);
                secondList.setEnabled(false);
            }
            refreshTasks();
        } else if (ActionQueue.instance.hasTypeZero()) {
            if (!listPane.isVisible()) {
                listPane.setEnabled(true);
                state = 0;
                titleLabel.setText(titles[0]);
            }
            listPane.requestLayout();
            // The primary flags change before refreshTasks, which reads them to choose secondList.
            if (!tabButtons[1].isPrimaryMode()) {
                tabButtons[1].setPrimaryMode(true);
                tabButtons[0].setPrimaryMode(false);
                firstList.setEnabled(false);
                secondList.setEnabled(true);
            }
            refreshTasks();
        } else {
            if (!listPane.isVisible()) {
                listPane.setEnabled(true);
                state = 0;
                titleLabel.setText(titles[0]);
            }
            listPane.requestLayout();
            if (!tabButtons[0].isPrimaryMode()) {
                tabButtons[0].setPrimaryMode(true);
                tabButtons[1].setPrimaryMode(false);
                firstList.setEnabled(true);
                secondList.setEnabled(false);
            }
            refreshTasks();
        }
    }

    /**
     * Invalidates the title's layout only while the list is open; in state 1 it does nothing.
     */
    public final void refreshTitle() {
        if (state == 0) {
            titleLabel.invalidateLayout();
        }
    }
}
