package standin.game;

import java.io.IOException;
import java.util.List;

import app.net.transport.NetMessage;

/**
 * STAND-IN part of the game server (see GameServer): the quests of the town's NPC (SocialFeature's
 * guild NPC), each a talk with it, taken and handed in there. Its state is each role's quests
 * (GameServer.Role.quests): offered (kind 0), taken and so ready to hand in (kind 2), or done.
 * Entry: 8244 (EntryDetailsList: the role's quests not yet done), and the same in the NPC's record
 * of the stage (SocialFeature.npcs). 8246 take (EntryDetails code) -> 12297 (RecordBatch: the
 * NPC's quest changed) and 8245 (WrapperList: the same change of the role's list); 8247 hand in
 * -> 12297 and 8245 (the quest gone), 8198 (EntityRecord: copper, gold, the reward added) and
 * 28673 (the reward told). A request that can't be met gets 28672.
 */
public final class QuestFeature implements Feature {

    /** The quests, by code (index + 1): group (0 main, 1 side), copper and gold given. */
    static final int[][] QUESTS = {{0, 1000, 0}, {1, 500, 10}};
    static final String[] TITLES = {"初入江湖", "江湖规矩"};
    static final String[] TEXTS = {"少侠初到新手村，先来帮派总管这里报个到吧。",
            "行走江湖，先要懂得规矩。去听帮派总管讲讲帮派中的事。"};
    static final String[] NEEDS = {"与帮派总管对话", "听帮派总管讲规矩"};
    /** The kinds the client reads: offered, taken and ready to hand in; and the stand-in's own: done. */
    static final byte OFFERED = 0, READY = 2, DONE = 4;

    public void enter(GameServer server, GameServer.Session session, List<NetMessage> replies) throws IOException {
        GameServer.Fields tasks = tasks(session.role);
        if (tasks != null) {
            GameServer.reply(replies, 8244, tasks);
        }
    }

    public boolean answer(GameServer server, GameServer.Session session, NetMessage request, List<NetMessage> replies)
            throws IOException {
        short opcode = request.getOpcode();
        if (opcode != 8246 && opcode != 8247) {
            return false;
        }
        GameServer.Role role = session.role;
        SocialFeature.Body sent = SocialFeature.Body.of(request);
        int index = ((sent.flags & 1) != 0 ? sent.in.readShort() : 0) - 1;
        byte kind = index < 0 || index >= QUESTS.length ? DONE : role.quests[index];
        if (opcode == 8246 && kind != OFFERED) {
            GameServer.message(replies, "这个任务不能接取", opcode);
        } else if (opcode == 8247 && kind != READY) {
            GameServer.message(replies, "这个任务还不能交付", opcode);
        } else if (opcode == 8246) {
            role.quests[index] = READY;
            change(replies, role, index, 0);
        } else {
            role.quests[index] = DONE;
            role.money += QUESTS[index][1];
            role.gold += QUESTS[index][2];
            change(replies, role, index, 2);
            GameServer.Fields purse = new GameServer.Fields(BagFeature.COPPER | BagFeature.GOLD);
            purse.out.writeInt(role.money);
            purse.out.writeInt(role.gold);
            GameServer.reply(replies, 8198, purse);
            GameServer.Fields told = new GameServer.Fields(1 | 2);
            told.out.writeUTF("任务【" + TITLES[index] + "】完成，获得铜钱" + QUESTS[index][1]
                    + (QUESTS[index][2] > 0 ? "、元宝" + QUESTS[index][2] : ""));
            told.out.writeShort(opcode);
            GameServer.reply(replies, 28673, told);
        }
        return true;
    }

    /** The role's quests not yet done as an EntryDetailsList, or null for none (the client reads no empty one). */
    static GameServer.Fields tasks(GameServer.Role role) throws IOException {
        GameServer.Fields list = new GameServer.Fields(1);
        int count = 0;
        for (byte kind : role.quests) {
            count += kind == DONE ? 0 : 1;
        }
        list.out.writeShort(count);
        for (int i = 0; i < QUESTS.length; i++) {
            if (role.quests[i] != DONE) {
                SocialFeature.record(list.out, quest(role, i));
            }
        }
        return count == 0 ? null : list;
    }

    /**
     * A quest as EntryDetails: code, title, the NPC who gives it and its name, the NPC who takes it
     * and its name, group, kind, the reward (CurrencyRecords), text, need, progress, the maps of
     * both NPCs (the role's town).
     */
    private static GameServer.Fields quest(GameServer.Role role, int index) throws IOException {
        GameServer.Fields quest = new GameServer.Fields(0x1 | 0x2 | 0x4 | 0x8 | 0x10 | 0x20 | 0x40 | 0x80 | 0x100
                | 0x400 | 0x800 | 0x1000 | 0x4000 | 0x8000);
        quest.out.writeShort(index + 1);
        quest.out.writeUTF(TITLES[index]);
        quest.out.writeShort(SocialFeature.NPC);
        quest.out.writeUTF(SocialFeature.NPC_NAME);
        quest.out.writeShort(SocialFeature.NPC);
        quest.out.writeUTF(SocialFeature.NPC_NAME);
        quest.out.writeByte(QUESTS[index][0]);
        quest.out.writeByte(role.quests[index]);
        quest.out.writeShort(QUESTS[index][2] > 0 ? 2 : 1);
        for (int kind = 0; kind < 2; kind++) {
            if (kind == 0 || QUESTS[index][2] > 0) {
                GameServer.Fields coin = new GameServer.Fields(1 | 2);
                coin.out.writeByte(kind);
                coin.out.writeInt(QUESTS[index][1 + kind]);
                SocialFeature.record(quest.out, coin);
            }
        }
        quest.out.writeUTF(TEXTS[index]);
        quest.out.writeUTF(NEEDS[index]);
        progress(quest, role, index);
        quest.out.writeShort(role.stage);
        quest.out.writeShort(role.stage);
        return quest;
    }

    /** The talk's progress (values): 1 of 1 once taken. */
    private static void progress(GameServer.Fields quest, GameServer.Role role, int index) throws IOException {
        quest.out.writeShort(2);
        quest.out.writeShort(role.quests[index] == READY ? 1 : 0);
        quest.out.writeShort(1);
    }

    /**
     * The change of a quest (wrapper type 0 its kind and progress, 2 gone) as the NPC's record
     * takes it (12297, RecordBatch: the NPC's id, the change) and the role's list (8245).
     */
    private static void change(List<NetMessage> replies, GameServer.Role role, int index, int type)
            throws IOException {
        for (int opcode : new int[] {12297, 8245}) {
            GameServer.Fields detail = new GameServer.Fields(0x1 | (type == 0 ? 0x80 | 0x1000 : 0));
            detail.out.writeShort(index + 1);
            if (type == 0) {
                detail.out.writeByte(role.quests[index]);
                progress(detail, role, index);
            }
            GameServer.Fields wrapper = new GameServer.Fields(1 | 2);
            wrapper.out.writeByte(type);
            SocialFeature.record(wrapper.out, detail);
            GameServer.Fields batch = new GameServer.Fields(opcode == 12297 ? 1 | 4 : 1);
            if (opcode == 12297) {
                batch.out.writeShort(SocialFeature.NPC);
            }
            batch.out.writeShort(1);
            SocialFeature.record(batch.out, wrapper);
            GameServer.reply(replies, opcode, batch);
        }
    }
}
