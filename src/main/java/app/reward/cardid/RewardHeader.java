/*
 * Page used as the body of tabs 0 and 1. It holds a fixed-size title label above a full-width
 * list, description, into which the reply handlers put RewardItemRow rows; the list is added last
 * under the fillLastVertical strategy.
 */
package app.reward.cardid;

import app.ui2.ColoredTextLabel;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import ui.layout.LayoutStrategies;

final class RewardHeader extends ItemGroup {
    final LoginRewardDialog owner;
    ColoredTextLabel        title;
    MainScreen        description;

    RewardHeader(LoginRewardDialog dialog) {
        owner = dialog;
        fillBoth();
        setLayoutListener(LayoutStrategies.fillLastVertical);
        setInsetAll(10);
        title = new ColoredTextLabel(" ", -1, 20);
        title.setFixedSize();
        dispatchArrange(title);
        description = new MainScreen();
        description.fillWidth();
        description.disableHorizontal();
        dispatchArrange(description);
    }

}
