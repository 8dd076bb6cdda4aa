/*
 * One row in TaskPanel's lists. A full-width rich text label describes an EntryDetails and carries
 * a click handler built from the label and the entry. A small animated badge sits at the top left
 * of the row. The badge starts disabled; TaskPanel enables it through setClaimEnabled for the
 * first row only, and only when that task meets its kind and group test.
 */
package game.ui.mission;

import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.SolidElement;
import app.net.listener.PacketHandler;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui.widget.Container;
import com.dralafen.TextFormatter;
import app.ui.overlay.AnimationWidget;
import app.profile.EntryDetails;

public final class TaskItem extends ItemGroup {
    private Container claimButton;
    EntryDetails task;

    public TaskItem(EntryDetails detail, PacketHandler touchUpOutsideListener) {
        task = detail;
        setWeightAndPriority(80, 40);
        setHorizontalAlign(HorizontalAlign.Right);

        RichTextLabel textView = new RichTextLabel(TextFormatter.describeDetail(task));
        textView = new RichTextLabel(TextFormatter.describeDetail(task));
        textView.setWidthPercent(100);
        textView.setFixedHeight();
        textView.setTextColor(-1);
        textView.setTextSize(16);
        textView.setBackground(new SolidElement(0, -1869047656));
        textView.makeFocusable();
        // The handler passed in fires on a touch-up outside the label; TaskPanel passes its
        // ClaimCheckListener here.
        textView.setTouchUpOutsideListener(touchUpOutsideListener); 
        textView.setClickListener(new AcceptMissionListener(textView, detail, true, false));
        dispatchArrange(textView);

        Container claimBadge = new Container();
        claimButton = claimBadge;
        claimBadge.setFixedSize();
        claimBadge.setBackground(new AnimationWidget(0xd9));
        claimBadge.setAlignment(HorizontalAlign.Left, VerticalAlign.Top);
        claimBadge.setMargin(-45, 6, 0, 0);
        dispatchArrange(claimBadge);
        // Disabled after it is added, so every new row keeps the badge off until
        // setClaimEnabled(true) is called.
        claimBadge.setEnabled(false);
    }

    /**
     * Turns the badge on or off; refreshTasks calls it only for the row at index 0.
     */
    public final void setClaimEnabled(boolean flag) {
        claimButton.setEnabled(flag);
    }
}
