/*
 * Animates a panel's floating messages on each draw call. Messages that have risen 60 pixels above
 * the anchor top are dropped. Shown messages then move up 6 pixels per call and are drawn outlined
 * and centred on the anchor.
 */
package app.dialog.npc;

import android.graphics.Canvas;

import app.ui.widget.Container;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.TextPainter;
import ui.layout2.VerticalAlign;

final class BubbleRenderer extends Element2 {

	private final BubblePanel owner;

	BubbleRenderer(BubblePanel bubblePanel) {
		this.owner = bubblePanel;
	}

	@Override
	public final void draw(Canvas surface, Container container) {

		// 检测是否已消失的信息，并移除
		int objectCount;
		// Walks backward so that removing an entry doesn't shift the indices still to be visited.
		for (objectCount = owner.messages.size() - 1; objectCount >= 0; objectCount--) {
			final BubbleMessage message = (BubbleMessage) owner.messages.get(objectCount);
			if (message.y <= owner.anchor.top - 60) {
				message.y -= 5;
				owner.messages.remove(objectCount);
			}
		}

		// 更新所有的动画
		BubbleMessage message;

		objectCount = owner.messages.size();
		for (int i = 0; i < objectCount; i++) {
			message = (BubbleMessage) owner.messages.get(i);

			// 应用动画，绘制可以看到的文字
			if (message.shown) {
				// 是否即将到达动画终点
				if (message.y > owner.anchor.top - 60) {
					message.y -= 6;
				}

				// 更新后续数据
				if (i < objectCount - 1) {
					final BubbleMessage nextMessage = (BubbleMessage) owner.messages.get(i + 1);
					// A later entry is revealed once it sits more than 60 pixels below the one
					// before it, or when it becomes first in the list.
					if (!nextMessage.shown && nextMessage.y - message.y > 60) {
						nextMessage.shown = true;
					}
				}

				// 绘制部分
				TextPainter.drawOutlined(surface, message.text, owner.anchor.centerX(), message.y, HorizontalAlign.Center, VerticalAlign.Top,
						0xFF000000, 0xFF00FF00, 20);
			} else {
				// 没显示，则尝试是否显示
				if (i == 0) {
					// Only the first entry is revealed here, and it is drawn from the following
					// call on.
					message.shown = true;
				}
			}
		}
	}
}
