/*
 * Builds the display prefix for a chat message once and caches it in the message's tag, so later
 * calls leave it unchanged. The prefix depends on the message kind: a coloured channel marker, an
 * optional VIP badge, the sender's note, or wording chosen by comparing the message with the
 * current player in PlayerState. The label is always appended last.
 */
package app.player;

import app.info.Attributes;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

public final class ChatFormatter {
	public static void formatChatMessage(Attributes talk) {
		// Runs only while no tag is cached, so repeated calls reuse the first result; a null
		// message is ignored.
		if (talk != null && talk.getTag() == null) {
			StringBuilder tag = new StringBuilder();
			switch (talk.getKind()) {
			case 1: {
				byte vip = talk.getMode();
				tag.append("@{#fffdab0c|<" + GameEngine.getInstance().getResourceString(R.string.wxol_world) + ">}");
				// Mode 0 or below adds no badge; otherwise the colour follows the range, e.g. mode
				// 5 falls in 4 to 6 and gives "V5." in the second colour.
				if (vip > 0) {
					if (vip <= 3) {
						tag.append("@{#FF09f513|V").append(vip).append(".}");
					} else if (vip <= 6) {
						tag.append("@{#FF1493ff|V").append(vip).append(".}");
					} else {
						tag.append("@{#FFf01f3d|V").append(vip).append(".}");
					}
				}
				tag.append("@{#fffff600|").append(talk.getNote()).append(":}");
				break;
			}
			case 2: {
				tag.append("@{#ff00fe30|<" + GameEngine.getInstance().getResourceString(R.string.wxol_name_func_9_text) + ">}").append(
						talk.getNote()).append(':');
				break;
			}
			case 4: {
				tag.append("@{#FF00FFFF}");
				// Kind 4 picks its wording by comparing the message's count with the current
				// player's type code.
				if (talk.getCount() == PlayerState.INSTANCE.getPlayer()
						.getTypeCode()) {
					tag.append("[").append(talk.getNote()).append(GameEngine.getInstance().getResourceString(R.string.wxol_chat_1_text));
				} else {
					tag.append(GameEngine.getInstance().getResourceString(R.string.wxol_chat_2_text)).append(talk.getTitle())
							.append(GameEngine.getInstance().getResourceString(R.string.wxol_chat_3_text));
				}
				break;
			}
			case 5: {
				tag.append("@{#FF00FF00|<" + GameEngine.getInstance().getResourceString(R.string.wxol_name_func_83_text) + ">}");
				break;
			}
			}

			// Kinds other than 1, 2, 4 and 5 add no prefix, so the tag is just the label.
			tag.append(talk.getLabel());
			talk.setTag(tag.toString());
		}
	}
}
