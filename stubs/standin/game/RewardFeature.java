package standin.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.config2.TextEntry;
import app.data.OptionalFieldRecord;
import app.net.transport.NetMessage;
import app.net.transport.Payload;
import app.save.NamedByteRecord;

/**
 * STAND-IN part of the game server (see GameServer): the rewards, the recharge panel and the
 * options' leaving. Per role it keeps the seven login days (one more opens at each entry) and the
 * pay rewards claimed; per account the gold that the billing confirmed (none, unless a test's own
 * call setPaid says so); and the gift card codes that can be redeemed (those a test puts in cards).
 * Player record (8194): the VIP level (phase) that the gold paid reaches.
 * Entry -> 13058 (ItemData: VIP level, next level, gold charged and needed, privileges), 13060
 * (QuestLog: the cumulative-charge rewards) and 13061 (ItemList2: the VIP gifts);
 * 8298 -> 8299 (TextRecord: each day's reward and its state 0 not open, 1 claimable, 2 received);
 * 8300 claim a day (TextRecord mode) -> 8299; 14080 -> 14081 (ItemGroup: the activity rewards,
 * none: the stand-in runs no activities); 16413 redeem a card (NamedByteRecord) -> 28673
 * (NamedShortRecord: what it gave, and 16413), or 28672 for a code that is unknown or used;
 * 13062 -> 13063 (StringList: the VIP privileges); 13064 claim a pay reward (TextEntry priority)
 * -> 13065 (ItemList: its new state); 8275 (reset or quit) -> the role leaves the game.
 * A request that can't be met gets 28672.
 */
public final class RewardFeature implements Feature {

    /** Gold charged to reach VIP 0..5. */
    static final int[] VIP = {0, 10, 100, 500, 1000, 5000};
    /** Cumulative-charge rewards (ids 1..3): the gold to reach; VIP gifts are ids 11..15. */
    static final int[] TOTALS = {10, 100, 500};
    static final int DAYS = 7;

    static final class Rewards {
        /** Each login day: 0 not open, 1 claimable, 2 received. */
        final byte[] days = new byte[DAYS];
        final Set<Integer> claimed = new HashSet<Integer>();
    }

    final Map<Integer, Rewards> roles = new HashMap<Integer, Rewards>();
    /** Gold confirmed paid per account (the SDK's user id). */
    final Map<String, Integer> paid = new ConcurrentHashMap<String, Integer>();
    /** Gift card codes that can still be redeemed, and what each gives. */
    public final Map<String, String> cards = new ConcurrentHashMap<String, String>();

    /** This stand-in's reward feature in server. */
    public static RewardFeature of(GameServer server) {
        for (Feature feature : server.features) {
            if (feature instanceof RewardFeature) {
                return (RewardFeature) feature;
            }
        }
        return null;
    }

    /** A test's own call: the billing confirmed gold paid by the account userId. */
    public void setPaid(String userId, int gold) {
        Integer before = paid.get(userId);
        paid.put(userId, (before == null ? 0 : before) + gold);
    }

    /** The player record's VIP level (phase): the one that the gold the role's account paid reaches. */
    public void describe(GameServer.Role role, OptionalFieldRecord player) {
        player.setPhase((byte) level(gold(role.account)));
        player.addPresenceFlags(524288);
    }

    public void enter(GameServer server, GameServer.Session session, List<NetMessage> replies) throws IOException {
        Rewards rewards = roles.get(session.role.id);
        if (rewards == null) {
            rewards = new Rewards();
            roles.put(session.role.id, rewards);
        }
        for (int i = 0; i < DAYS; i++) {
            if (rewards.days[i] == 0) {
                rewards.days[i] = 1;
                break;
            }
        }
        int gold = gold(session.account);
        int level = level(gold);
        int next = Math.min(level + 1, VIP.length - 1);
        GameServer.Fields bag = new GameServer.Fields(2 | 4 | 8 | 16 | 32 | 64 | 128 | 256);
        bag.out.writeInt(gold);
        bag.out.writeByte(level);
        bag.out.writeByte(next);
        bag.out.writeBoolean(level == VIP.length - 1);
        bag.out.writeInt(VIP[next]);
        bag.out.writeUTF(privilege(level));
        bag.out.writeUTF(privilege(next));
        bag.out.writeBoolean(false);
        GameServer.reply(replies, 13058, bag);
        List<byte[]> totals = new ArrayList<byte[]>();
        for (int i = 0; i < TOTALS.length; i++) {
            totals.add(entry(i + 1, "累计充值" + TOTALS[i] + "元宝", "奖励：铜钱×" + TOTALS[i] * 100,
                    "已充值" + Math.min(gold, TOTALS[i]) + "/" + TOTALS[i], rewards, gold >= TOTALS[i]));
        }
        GameServer.Fields equip = new GameServer.Fields(1 | 2 | 4);
        equip.out.writeBoolean(true);
        equip.out.writeUTF("您已累计充值" + gold + "元宝");
        list(equip, totals);
        GameServer.reply(replies, 13060, equip);
        List<byte[]> gifts = new ArrayList<byte[]>();
        for (int n = 1; n < VIP.length; n++) {
            gifts.add(entry(10 + n, "VIP" + n + "礼包", "奖励：元宝×" + n * 10, privilege(n), rewards, level >= n));
        }
        GameServer.Fields skill = new GameServer.Fields(1);
        list(skill, gifts);
        GameServer.reply(replies, 13061, skill);
    }

    public boolean answer(GameServer server, GameServer.Session session, NetMessage request, List<NetMessage> replies)
            throws IOException {
        Rewards rewards = roles.get(session.role.id);
        switch (request.getOpcode()) {
        case 8298:
            days(rewards, replies);
            return true;
        case 8300:
            Mode mode = new Mode();
            request.parseBody(mode);
            if (mode.mode < 0 || mode.mode >= DAYS || rewards.days[mode.mode] != 1) {
                GameServer.message(replies, "该奖励不能领取", 8300);
            } else {
                rewards.days[mode.mode] = 2;
                days(rewards, replies);
            }
            return true;
        case 14080:
            GameServer.reply(replies, 14081, new GameServer.Fields(0));
            return true;
        case 16413:
            NamedByteRecord card = new NamedByteRecord();
            request.parseBody(card);
            String gift = card.getText() == null ? null : cards.remove(card.getText());
            if (gift == null) {
                GameServer.message(replies, "卡号无效或已被使用", 16413);
            } else {
                GameServer.Fields given = new GameServer.Fields(1 | 2);
                given.out.writeUTF("兑换成功，获得" + gift);
                given.out.writeShort(16413);
                GameServer.reply(replies, 28673, given);
            }
            return true;
        case 13062:
            GameServer.Fields lines = new GameServer.Fields(1);
            lines.out.writeShort(VIP.length - 1);
            for (int n = 1; n < VIP.length; n++) {
                lines.out.writeUTF("VIP" + n + "：累计充值" + VIP[n] + "元宝，" + privilege(n));
            }
            GameServer.reply(replies, 13063, lines);
            return true;
        case 13064:
            TextEntry wanted = new TextEntry();
            request.parseBody(wanted);
            int id = wanted.getPriority();
            int gold = gold(session.account);
            boolean reached = id >= 1 && id <= TOTALS.length ? gold >= TOTALS[id - 1]
                    : id > 10 && id < 10 + VIP.length && level(gold) >= id - 10;
            if (!reached || !rewards.claimed.add(id)) {
                GameServer.message(replies, "未达到领取条件", 13064);
            } else {
                // ItemList of OptionalFields: enabled (pinned: received), priority, hidden
                // (archived: claimable).
                GameServer.Fields state = new GameServer.Fields(2 | 4 | 8);
                state.out.writeBoolean(true);
                state.out.writeShort(id);
                state.out.writeBoolean(false);
                GameServer.Fields update = new GameServer.Fields(1);
                List<byte[]> entries = new ArrayList<byte[]>();
                entries.add(GameServer.bytes(state));
                list(update, entries);
                GameServer.reply(replies, 13065, update);
            }
            return true;
        case 8275:
            session.role = null;
            return true;
        default:
            return false;
        }
    }

    private int gold(GameServer.Account account) {
        Integer gold = paid.get(account.userId);
        return gold == null ? 0 : gold;
    }

    private static int level(int gold) {
        int level = 0;
        while (level + 1 < VIP.length && gold >= VIP[level + 1]) {
            level++;
        }
        return level;
    }

    private static String privilege(int level) {
        return "每日体力上限+" + level * 10;
    }

    /** 8299: each day's reward, then its state. */
    private static void days(Rewards rewards, List<NetMessage> replies) throws IOException {
        GameServer.Fields list = new GameServer.Fields(1 | 2);
        list.out.writeShort(DAYS);
        for (int i = 0; i < DAYS; i++) {
            list.out.writeUTF("铜钱×" + (i + 1) * 1000);
        }
        list.out.writeShort(DAYS);
        list.out.write(rewards.days);
        GameServer.reply(replies, 8299, list);
    }

    /** A pay reward as TextEntry: title, subtitle, body, id, received, claimable. */
    private static byte[] entry(int id, String title, String subtitle, String body, Rewards rewards, boolean reached)
            throws IOException {
        GameServer.Fields entry = new GameServer.Fields(1 | 2 | 4 | 8 | 16 | 32);
        entry.out.writeUTF(title);
        entry.out.writeUTF(subtitle);
        entry.out.writeUTF(body);
        entry.out.writeShort(id);
        entry.out.writeBoolean(rewards.claimed.contains(id));
        entry.out.writeBoolean(reached && !rewards.claimed.contains(id));
        return GameServer.bytes(entry);
    }

    /** A list of records, each after its length. */
    private static void list(GameServer.Fields fields, List<byte[]> records) throws IOException {
        fields.out.writeShort(records.size());
        for (byte[] record : records) {
            fields.out.writeShort(record.length);
            fields.out.write(record);
        }
    }

    /** TextRecord's mode, the one field of a login claim. */
    static final class Mode implements Payload {
        byte mode = -1;

        public void readFrom(DataInputStream in) throws IOException {
            if ((in.readInt() & 4) != 0) {
                mode = in.readByte();
            }
        }

        public void writeTo(DataOutputStream out) {
            throw new UnsupportedOperationException();
        }
    }
}
