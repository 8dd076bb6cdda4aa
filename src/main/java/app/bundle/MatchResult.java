/*
 * Holds one match outcome as up to twelve mask-gated fields and renders it as a display line with
 * inline color tags. readFrom and writeTo visit mask bits 1 through 2048 in the same order, each
 * bit guarding one field. A field is on the wire only when its bit is set, and fields whose bit is
 * clear keep their prior values. toString reads the decoded fields and builds text with tags of
 * the form @{#...} between plain segments.
 */
package app.bundle;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MatchResult implements Payload {
    private int score;
    /**
     * Set only by readFrom and replayed by writeTo; no other member changes it.
     */
    private int mask;

    private int roundId;
    private String playerName;
    private String opponentName;
    private byte wins;
    private byte streak;
    private short reputation;
    private int coins;
    private byte repGain;
    private short coinGain;
    private byte outcome;
    private byte color;

    public MatchResult() {
    }

    public final int getScore() {
        return score;
    }

    public final int getRoundId() {
        return roundId;
    }

    @Override
    public final void readFrom(DataInputStream pull) throws IOException {
        // Example: mask 5 (bits 1 and 4) reads roundId and then score, and nothing else.
        this.mask = pull.readInt();
        if ((mask & 1) != 0) {
            roundId = pull.readInt();
        }
        if ((mask & 2) != 0) {
            // Strings use the stream's modified UTF-8 form with a two-byte length prefix.
            playerName = pull.readUTF();
        }
        if ((mask & 4) != 0) {
            score = pull.readInt();
        }
        if ((mask & 8) != 0) {
            opponentName = pull.readUTF();
        }
        if ((mask & 16) != 0) {
            wins = pull.readByte();
        }
        if ((mask & 32) != 0) {
            streak = pull.readByte();
        }
        if ((mask & 64) != 0) {
            reputation = pull.readShort();
        }
        if ((mask & 128) != 0) {
            coins = pull.readInt();
        }
        if ((mask & 256) != 0) {
            repGain = pull.readByte();
        }
        if ((mask & 512) != 0) {
            coinGain = pull.readShort();
        }
        if ((mask & 1024) != 0) {
            outcome = pull.readByte();
        }
        if ((mask & 2048) != 0) {
            color = pull.readByte();
        }
    }

    @Override
    public final void writeTo(DataOutputStream push) throws IOException {
        push.writeInt(mask);
        if ((mask & 1) != 0) {
            push.writeInt(roundId);
        }
        if ((mask & 2) != 0) {
            // A null name is written as an empty string, so a round trip yields "" rather than
            // null.
            push.writeUTF(playerName == null ? "" : playerName);
        }
        if ((mask & 4) != 0) {
            push.writeInt(score);
        }
        if ((mask & 8) != 0) {
            push.writeUTF(opponentName == null ? "" : opponentName);
        }
        if ((mask & 16) != 0) {
            push.writeByte(wins);
        }
        if ((mask & 32) != 0) {
            push.writeByte(streak);
        }
        if ((mask & 64) != 0) {
            push.writeShort(reputation);
        }
        if ((mask & 128) != 0) {
            push.writeInt(coins);
        }
        if ((mask & 256) != 0) {
            push.writeByte(repGain);
        }
        if ((mask & 512) != 0) {
            push.writeShort(coinGain);
        }
        if ((mask & 1024) != 0) {
            push.writeByte(outcome);
        }
        if ((mask & 2048) != 0) {
            push.writeByte(color);
        }
    }

    @Override
    public final String toString() {
        // The text opens with a color tag chosen by outcome; only outcomes 0 and 1 append a color
        // code after the tag opener.
        StringBuffer sb = new StringBuffer();
        sb.append("@{#");
        switch (outcome) {
            case 0:
                sb.append("FFff4200}");
                break;
            case 1:
                sb.append("FF00ff9c}");
                break;
        }
        sb.append(playerName);
        sb.append("@{#FFFFFFFF}");
        // A score of zero takes the short branch: a fixed sentence, then the reputation and coin
        // amounts, with no opponent text at all.
        if (score == 0) {
            sb.append("本轮轮空。");
            // A zero amount prints a fixed phrase instead of a number; otherwise the number is
            // wrapped in its own color tags. The same rule applies to coins here and to repGain
            // and coinGain further down.
            if (reputation == 0) {
                sb.append("获得声望已满,");
            } else {
                sb.append("获得");
                sb.append("@{#FFFcFF00}");
                sb.append(reputation);
                sb.append("@{#FFFFFFFF}");
                sb.append("声望,");
            }
            if (coins == 0) {
                sb.append("获得铜钱已满");
            } else {
                sb.append("@{#FFFcFF00}");
                sb.append(coins);
                sb.append("@{#FFFFFFFF}");
                sb.append("铜钱");
            }
            sb.append("。");
        } else {
            // A streak above 1 picks the wording that names the opponent's streak and its length;
            // 1 or less uses the plain defeat wording.
            if (streak > 1) {
                sb.append("终结了");
                sb.append("@{#");
                // The opponent's name color is keyed on color, with a different pair of codes from
                // the plain defeat wording.
                switch (color) {
                    case 0:
                        sb.append("FFff7c01}");
                        break;
                    case 1:
                        sb.append("FF9df7ff}");
                        break;
                }
                sb.append(opponentName);
                sb.append("@{#FFFFFFFF}");
                sb.append("的");
                // The streak length gets one of three tags by size: for example, 3 takes the
                // middle tag and 7 takes the last.
                if (streak < 2)
                    sb.append("@{#FF00ff12}");
                else if (streak < 5)
                    sb.append("@{#FF00ccff}");
                else
                    sb.append("@{#FFff00c0}");
                sb.append(streak);
                sb.append("连胜");
                sb.append("@{#FFFFFFFF}");
            } else {
                sb.append("击败了");
                sb.append("@{#");
                switch (color) {
                    case 0:
                        sb.append("FFff4200}");
                        break;
                    case 1:
                        sb.append("FF00ff9c}");
                        break;
                }
                sb.append(opponentName);
            }
            sb.append("@{#FFFFFFFF}");
            sb.append(",");
            // The player's own win count is shown only when above 1, tiered with the same
            // thresholds as the streak.
            if (wins > 1) {
                sb.append("已");
                if (wins < 2)
                    sb.append("@{#FF00ff12}");
                else if (wins < 5)
                    sb.append("@{#FF00ccff}");
                else
                    sb.append("@{#FFff00c0}");
                sb.append(wins);
                sb.append("连胜");
                sb.append("@{#FFFFFFFF}");
                sb.append(",");
            }
            if (reputation == 0) {
                sb.append("获得声望已满,");
            } else {
                sb.append("获得");
                sb.append("@{#FFFcFF00}");
                sb.append(reputation);
                sb.append("@{#FFFFFFFF}");
                sb.append("声望,");
            }
            if (coins == 0) {
                sb.append("获得铜钱已满");
            } else {
                sb.append("@{#FFFcFF00}");
                sb.append(coins);
                sb.append("@{#FFFFFFFF}");
                sb.append("铜钱");
            }
            sb.append("。");
            // The second line describes the opponent's side, using repGain and coinGain in place
            // of reputation and coins.
            sb.append("\n");
            sb.append("@{#");
            // Uses the same two color codes as the plain defeat wording, keyed on color.
            switch (color) {
                case 0:
                    sb.append("FFff4200}");
                    break;
                case 1:
                    sb.append("FF00ff9c}");
                    break;
            }
            sb.append(opponentName);
            sb.append("@{#FFFFFFFF}");
            sb.append("战败,");
            sb.append("获得");
            if (repGain == 0) {
                sb.append("声望已满,");
            } else {
                sb.append("@{#FFFcFF00}");
                sb.append(repGain);
                sb.append("@{#FFFFFFFF}");
                sb.append("声望,");
            }
            if (coinGain == 0) {
                sb.append("铜钱已满");
            } else {
                sb.append("@{#FFFcFF00}");
                sb.append(coinGain);
                sb.append("@{#FFFFFFFF}");
                sb.append("铜钱");
            }
        }
        return sb.toString();
    }
}
