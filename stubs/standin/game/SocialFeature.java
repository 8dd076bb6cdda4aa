/*
 * Keeps friend lists, guilds, daily sacrifice counts, pending choices and notices saved for absent
 * roles in memory, and answers social requests by opcode in answer(), which reads each body from a
 * copy through Body.of and appends its replies to the list it is given. describe() and enter() add
 * the role's guild id, friend list, sacrifices left and saved notices when a role enters. Chat
 * lines go back to the sender and are pushed at once to every other online session on the same
 * channel. Guild membership changes through create, apply, member and leave; leave removes a guild
 * once its last member goes and otherwise makes the first remaining member leader if the leader
 * left. A sacrifice takes two requests in order: 8230 registers a choice key for the role, and
 * 28675 answers that key once, and only the same role can answer it.
 */
package standin.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.OptionalFieldRecord;
import app.model.Item;
import app.net.transport.NetMessage;
import app.net.transport.Payload;

/**
 * STAND-IN part of the game server (see GameServer): chat, friends, guilds and their sacrifice and
 * match. It keeps each role's friends, the guilds (members and their ranks 1 leader, 2 officer,
 * 3 member, applicants, notice texts, experience, the sacrifice log), each role's sacrifices left
 * and the choices asked and not yet answered; other roles are the accounts' roles in GameServer.
 * The town's guild NPC (its record in the stage, ItemData) offers guild activities (16) and the
 * role's quests (QuestFeature's).
 * Entry: the guild id in the player record (length), then 8258 (ItemList: the friends), 12586
 * (Attributes: sacrifices left) and the notices kept for the role while it was away (28676).
 * Chat 20481 (Attributes: channel, text, whisper target) -> 20482, the line as the channel shows
 * it (sender, target), to the sender and at once to the other online roles that its channel names
 * (world: the server's, guild: the guild's members, whisper: its target); a line's item (the
 * sender's equipment or its partners', by id) is kept, and 16401 (Item: its id, 查看物品) ->
 * 16402 (Item: the item the line carried). Friends: 8260 add
 * (CharacterStats type) and 8261 remove (Item number) -> 8259 (HolderList); 8249 a role's
 * profile -> 8256 (OptionalFieldRecord). Guilds: 12545 page ->
 * 12546 (SettingsBlock of Profiles); 12544 create -> 8198, 12580 (Profile: the whole guild), a
 * system line 20482 and a notice 28676; 12579 -> 12580, or 12583 when the role has no guild;
 * 12547 -> 12548; 12550/12551 apply and take back -> 12582 (the row's action); 12552 approve,
 * 12554 kick, 12549 settings -> 12581 (Banner: the change); 12553 refuse (-1: the list again);
 * 12555 leave -> 8198 and 12583; 12585 -> 12586; 12588 -> 12589 (ChunkData: level, experience,
 * log); 8230 with a sacrifice's function id (77, 74, 75) -> 28674 (FlaggedRecord: the question
 * and its answers); 28675 answer 0 -> the sacrifice: 12587 (AttributeSnapshot: sacrifices left)
 * and 12590 (ChunkRecord) (the panel's buttons follow the counters' mode, which BagFeature
 * sends); 14336 -> 14337 (Group: the guilds' bracket); 14338 -> 14339 (Record: a guild's
 * members). A request that can't be met gets 28672.
 */
public final class SocialFeature implements Feature {

    /** The sacrifices: their function ids, the experience each gives; a role has SACRIFICES a day. */
    static final short[] SACRIFICE_IDS = {77, 74, 75};
    static final int[] SACRIFICE_EXP = {10, 100, 800};
    static final String[] SACRIFICE_NAMES = {"上香", "供奉", "大祭"};
    static final int SACRIFICES = 10;
    static final int PAGE = 8;
    /** The town's guild NPC (ProfileRecord): id, name, look, where it stands, the function it opens. */
    static final short NPC = 1, NPC_LOOK = 150, NPC_X = 320, NPC_Y = 300;
    static final String NPC_NAME = "帮派总管";
    /** Keys of the choices asked, apart from other features' keys. */
    static final int CHOICES = 17000;

    static final class Guild {
        short id;
        String name;
        String notice = "", announcement = "", flag = "";
        int exp;
        final List<Integer> members = new ArrayList<Integer>();
        final Map<Integer, Byte> ranks = new HashMap<Integer, Byte>();
        final List<Integer> applicants = new ArrayList<Integer>();
        final Map<Integer, Integer> given = new HashMap<Integer, Integer>();
        /** The sacrifice log, newest first: role id, kind, experience. */
        final List<int[]> log = new ArrayList<int[]>();

        byte level() {
            return (byte) (1 + exp / 1000);
        }

        int max() {
            return 10 + 5 * level();
        }
    }

    final Map<Integer, List<Integer>> friends = new HashMap<Integer, List<Integer>>();
    final List<Guild> guilds = new ArrayList<Guild>();
    final Map<Integer, Integer> left = new HashMap<Integer, Integer>();
    final Map<Integer, int[]> choices = new HashMap<Integer, int[]>();
    final Map<Integer, List<String[]>> notices = new HashMap<Integer, List<String[]>>();
    /** The items that lines carried, by their id. */
    final Map<Long, Item> carried = new HashMap<Long, Item>();
    private short nextGuild = 1;
    private int nextChoice = CHOICES;

    public void describe(GameServer.Role role, OptionalFieldRecord player) {
        Guild guild = guildOf(role.id);
        player.setLength(guild == null ? 0 : guild.id);
        player.addPresenceFlags(64);
    }

    public void enter(GameServer server, GameServer.Session session, List<NetMessage> replies) throws IOException {
        int me = session.role.id;
        GameServer.Fields list = new GameServer.Fields(1);
        List<Integer> mine = friendsOf(me);
        list.out.writeShort(mine.size());
        for (int id : mine) {
            record(list.out, friend(server, id));
        }
        GameServer.reply(replies, 8258, list);
        activities(replies, 12586, me);
        List<String[]> kept = notices.remove(me);
        if (kept != null) {
            for (String[] notice : kept) {
                notice(replies, notice);
            }
        }
    }

    public boolean answer(GameServer server, GameServer.Session session, NetMessage request, List<NetMessage> replies)
            throws IOException {
        GameServer.Role role = session.role;
        Guild guild = guildOf(role.id);
        switch (request.getOpcode()) {
            case 20481:
                chat(server, role, guild, Body.of(request), replies);
                return true;
            case 16401: {
                Body asked = Body.of(request);
                Item item = carried.get((asked.flags & 1) != 0 ? asked.in.readLong() : 0);
                if (item == null) {
                    GameServer.message(replies, "该物品不存在", 16401);
                } else {
                    GameServer.reply(replies, 16402, item);
                }
                return true;
            }
            case 8260:
                addFriend(server, role, Body.of(request).in.readInt(), replies);
                return true;
            case 8261: {
                Integer id = Body.of(request).in.readInt();
                if (!friendsOf(role.id).remove(id)) {
                    GameServer.message(replies, "对方不是你的好友", 8261);
                } else {
                    holders(replies, 2, friend(server, id));
                }
                return true;
            }
            case 8249: {
                GameServer.Role other = role(server, Body.of(request).in.readInt());
                if (other == null) {
                    GameServer.message(replies, "该玩家不存在", 8249);
                } else {
                    GameServer.reply(replies, 8256, GameServer.player(other));
                }
                return true;
            }
            case 12545:
                page(server, role, guild, Body.of(request).in.readShort(), replies);
                return true;
            case 12544:
                create(server, role, guild, Body.of(request).in.readUTF().trim(), replies);
                return true;
            case 12579:
                if (guild == null) {
                    guildId(replies, 0);
                    GameServer.reply(replies, 12583, new GameServer.Fields(0));
                } else {
                    GameServer.reply(replies, 12580, profile(server, guild, true));
                }
                return true;
            case 12547: {
                Guild other = guild(Body.of(request).in.readShort());
                if (other == null) {
                    GameServer.message(replies, "该帮派不存在", 12547);
                } else {
                    GameServer.reply(replies, 12548, profile(server, other, false));
                }
                return true;
            }
            case 12550:
            case 12551:
                apply(role, guild, guild(Body.of(request).in.readShort()), request.getOpcode() == 12550, replies);
                return true;
            case 12552:
            case 12553:
            case 12554:
                member(server, role, guild, request.getOpcode(), Body.of(request).in.readInt(), replies);
                return true;
            case 12549:
                settings(role, guild, Body.of(request), replies);
                return true;
            case 12555:
                if (guild != null) {
                    leave(guild, role.id);
                }
                guildId(replies, 0);
                GameServer.reply(replies, 12583, new GameServer.Fields(0));
                return true;
            case 12585:
                activities(replies, 12586, role.id);
                return true;
            case 12588:
                if (guild == null) {
                    GameServer.message(replies, "你还没有加入帮派", 12588);
                } else {
                    GameServer.reply(replies, 12589, sacrifices(server, guild));
                }
                return true;
            case 8230:
                return ask(role, guild, Body.of(request), replies);
            case 28675:
                return sacrifice(server, role, guild, Body.of(request), replies);
            case 14336:
                bracket(server, replies);
                return true;
            case 14338: {
                Guild other = guild((short) Body.of(request).in.readInt());
                GameServer.Fields members = new GameServer.Fields(4);
                members.out.writeShort(other == null ? 0 : other.members.size());
                for (int id = 0; other != null && id < other.members.size(); id++) {
                    record(members.out, GameServer.stats(role(server, other.members.get(id))));
                }
                GameServer.reply(replies, 14339, members);
                return true;
            }
            default:
                return false;
        }
    }

    /** A line on a channel: 1 world, 2 the guild, 4 a whisper to count; echoed, and sent to those it names. */
    private void chat(GameServer server, GameServer.Role role, Guild guild, Body said, List<NetMessage> replies)
            throws IOException {
        byte kind = (said.flags & 1) != 0 ? said.in.readByte() : 0;
        String text = (said.flags & 2) != 0 ? said.in.readUTF() : "";
        int target = (said.flags & 4) != 0 ? said.in.readInt() : 0;
        long stamp = (said.flags & 64) != 0 ? said.in.readLong() : 0;
        GameServer.Role other = role(server, target);
        if (text.length() == 0 && stamp == 0 || text.length() > 100) {
            GameServer.message(replies, "发言内容不能为空，也不能超过100个字", 20481);
        } else if (kind == 2 && guild == null) {
            GameServer.message(replies, "您还没有加入帮派，不能在帮派频道发言", 20481);
        } else if (kind == 4 && other == null) {
            GameServer.message(replies, "该玩家不存在", 20481);
        } else if (kind == 4 && !online(server, target)) {
            GameServer.message(replies, "【" + other.name + "】不在线", 20481);
        } else if (kind == 1 || kind == 2 || kind == 4) {
            if (stamp != 0) {
                carried.put(stamp, held(server, role, stamp));
            }
            line(replies, kind, text, other, role, stamp);
            for (GameServer.Session session : server.sessions) {
                GameServer.Role hearer = session.role;
                if (hearer != null && hearer.id != role.id && (kind == 1 && hearer.server == role.server
                        || kind == 2 && guild.members.contains(hearer.id) || kind == 4 && hearer.id == target)) {
                    List<NetMessage> heard = new ArrayList<NetMessage>();
                    line(heard, kind, text, other, role, stamp);
                    GameServer.push(session, heard);
                }
            }
        } else {
            GameServer.message(replies, "该频道不能发言", 20481);
        }
    }

    /** The role's equipment or its partners' (RoleFeature) of that id, as app.model.Item; null for none. */
    private static Item held(GameServer server, GameServer.Role role, long id) throws IOException {
        for (Feature feature : server.features) {
            if (feature instanceof RoleFeature) {
                RoleFeature.Hero hero = ((RoleFeature) feature).hero(role);
                for (RoleFeature.Member member : hero.company) {
                    for (RoleFeature.Gear gear : RoleFeature.gear(server, role, hero, member)) {
                        if (gear != null && gear.id == id) {
                            return RoleFeature.parse(new Item(), new DataInputStream(new ByteArrayInputStream(gear.record())));
                        }
                    }
                }
            }
        }
        return null;
    }

    /** 20482, read as app.info.Attributes: kind, text, target id and name, sender id and name, item. */
    private static void line(List<NetMessage> replies, byte kind, String text, GameServer.Role target,
            GameServer.Role sender, long stamp) throws IOException {
        GameServer.Fields line = new GameServer.Fields(1 | 2 | (target == null ? 0 : 4 | 8)
                | (sender == null ? 0 : 16 | 32) | (stamp == 0 ? 0 : 64) | 128);
        line.out.writeByte(kind);
        line.out.writeUTF(text);
        if (target != null) {
            line.out.writeInt(target.id);
            line.out.writeUTF(target.name);
        }
        if (sender != null) {
            line.out.writeInt(sender.id);
            line.out.writeUTF(sender.name);
        }
        if (stamp != 0) {
            line.out.writeLong(stamp);
        }
        line.out.writeByte(0);
        GameServer.reply(replies, 20482, line);
    }

    private void addFriend(GameServer server, GameServer.Role role, int id, List<NetMessage> replies)
            throws IOException {
        List<Integer> mine = friendsOf(role.id);
        if (role(server, id) == null) {
            GameServer.message(replies, "该玩家不存在", 8260);
        } else if (id == role.id) {
            GameServer.message(replies, "不能添加自己为好友", 8260);
        } else if (mine.contains(id)) {
            GameServer.message(replies, "对方已经是你的好友", 8260);
        } else {
            mine.add(id);
            holders(replies, 1, friend(server, id));
        }
    }

    /** 8259, read as a HolderList: one change (1 added, 2 removed) of the friend list. */
    private static void holders(List<NetMessage> replies, int tag, Payload friend) throws IOException {
        GameServer.Fields holder = new GameServer.Fields(1 | 2);
        holder.out.writeByte(tag);
        record(holder.out, friend);
        GameServer.Fields list = new GameServer.Fields(1);
        list.out.writeShort(1);
        record(list.out, holder);
        GameServer.reply(replies, 8259, list);
    }

    /** A friend as app.data.Item: id, name, level, online. */
    private GameServer.Fields friend(GameServer server, int id) throws IOException {
        GameServer.Role role = role(server, id);
        GameServer.Fields friend = new GameServer.Fields(1 | 2 | 16 | 32);
        friend.out.writeInt(id);
        friend.out.writeUTF(role.name);
        friend.out.writeUTF(role.level + "级");
        friend.out.writeBoolean(online(server, id));
        return friend;
    }

    /** 12546: one page of the guilds by rank; the row's action 1 apply, 2 take back, 0 none. */
    private void page(GameServer server, GameServer.Role role, Guild mine, short page, List<NetMessage> replies)
            throws IOException {
        List<Guild> ranked = ranked();
        int pages = Math.max(1, (ranked.size() + PAGE - 1) / PAGE);
        page = (short) Math.max(1, Math.min(page, pages));
        GameServer.Fields list = new GameServer.Fields(1 | 2 | 4);
        int from = (page - 1) * PAGE, to = Math.min(ranked.size(), from + PAGE);
        list.out.writeShort(to - from);
        for (int i = from; i < to; i++) {
            Guild guild = ranked.get(i);
            GameServer.Fields row = new GameServer.Fields(1 | 2 | 4 | 32 | 64 | 128 | 256 | 32768);
            row.out.writeShort(guild.id);
            row.out.writeUTF(guild.name);
            row.out.writeByte(guild.level());
            row.out.writeUTF(role(server, guild.members.get(0)).name);
            row.out.writeByte(guild.members.size());
            row.out.writeByte(guild.max());
            row.out.writeShort(i + 1);
            row.out.writeByte(mine != null ? 0 : guild.applicants.contains(role.id) ? 2 : 1);
            record(list.out, row);
        }
        list.out.writeShort(page);
        list.out.writeShort(pages);
        GameServer.reply(replies, 12546, list);
    }

    private void create(GameServer server, GameServer.Role role, Guild mine, String name, List<NetMessage> replies)
            throws IOException {
        if (mine != null) {
            GameServer.message(replies, "你已经加入了帮派", 12544);
        } else if (name.length() == 0 || name.length() > 5) {
            GameServer.message(replies, "帮派名称须为1到5个字", 12544);
        } else if (named(name) != null) {
            GameServer.message(replies, "帮派名称【" + name + "】已被使用", 12544);
        } else {
            Guild guild = new Guild();
            guild.id = nextGuild++;
            guild.name = name;
            for (Guild other : guilds) {
                other.applicants.remove((Integer) role.id);
            }
            guild.members.add(role.id);
            guild.ranks.put(role.id, (byte) 1);
            guilds.add(guild);
            guildId(replies, guild.id);
            GameServer.reply(replies, 12580, profile(server, guild, true));
            line(replies, (byte) 5, "【" + role.name + "】创建了帮派【" + name + "】", null, null, 0);
            notice(replies, new String[] {"帮派活动", "加入帮派后可参加帮派活动和帮派祭祀", "16"});
        }
    }

    private void apply(GameServer.Role role, Guild mine, Guild guild, boolean apply, List<NetMessage> replies)
            throws IOException {
        int request = apply ? 12550 : 12551;
        if (guild == null) {
            GameServer.message(replies, "该帮派不存在", request);
        } else if (mine != null) {
            GameServer.message(replies, "你已经加入了帮派", request);
        } else if (apply && guild.applicants.contains(role.id)) {
            GameServer.message(replies, "你已经申请过该帮派", request);
        } else {
            if (apply) {
                guild.applicants.add(role.id);
            } else {
                guild.applicants.remove((Integer) role.id);
            }
            GameServer.Fields row = new GameServer.Fields(1 | 32768);
            row.out.writeShort(guild.id);
            row.out.writeByte(apply ? 2 : 1);
            GameServer.reply(replies, 12582, row);
        }
    }

    /** 12552 approve, 12553 refuse an applicant (-1: the list again), 12554 kick a member. */
    private void member(GameServer server, GameServer.Role role, Guild guild, short opcode, int id,
            List<NetMessage> replies) throws IOException {
        // The kick's wait is registered under 8249.
        int request = opcode == 12554 ? 8249 : opcode;
        byte rank = guild == null ? 3 : guild.ranks.get(role.id);
        if (guild == null) {
            GameServer.message(replies, "你还没有加入帮派", request);
        } else if (opcode == 12553 && id == -1) {
            GameServer.reply(replies, 12580, profile(server, guild, true));
        } else if (rank > 2 || opcode == 12554 && (!guild.members.contains(id) || guild.ranks.get(id) <= rank)) {
            GameServer.message(replies, "你没有这个权限", request);
        } else if (opcode != 12554 && !guild.applicants.contains(id)) {
            GameServer.message(replies, "该申请已不存在", request);
        } else if (opcode == 12552 && (guildOf(id) != null || guild.members.size() >= guild.max())) {
            guild.applicants.remove((Integer) id);
            GameServer.message(replies, guildOf(id) != null ? "对方已加入其他帮派" : "帮派人数已满", request);
        } else if (opcode == 12553) {
            guild.applicants.remove((Integer) id);
        } else {
            GameServer.Fields change = new GameServer.Fields(1 | 2);
            if (opcode == 12552) {
                for (Guild other : guilds) {
                    other.applicants.remove((Integer) id);
                }
                guild.members.add(id);
                guild.ranks.put(id, (byte) 3);
                change.out.writeByte(1);
                keep(id, new String[] {"帮派", "你已加入帮派【" + guild.name + "】", "9"});
            } else {
                leave(guild, id);
                change.out.writeByte(2);
                keep(id, new String[] {"帮派", "你已被请出帮派【" + guild.name + "】", "9"});
            }
            record(change.out, member(server, guild, id));
            GameServer.Fields banner = new GameServer.Fields(2 | 32);
            banner.out.writeByte(guild.members.size());
            banner.out.writeShort(1);
            record(banner.out, change);
            GameServer.reply(replies, 12581, banner);
        }
    }

    /** 12549: the notice, announcement and flag texts, as Profile author, subject and note. */
    private void settings(GameServer.Role role, Guild guild, Body sent, List<NetMessage> replies) throws IOException {
        if (guild == null || guild.ranks.get(role.id) > 2) {
            GameServer.message(replies, "你没有这个权限", 12549);
            return;
        }
        guild.notice = (sent.flags & 512) != 0 ? sent.in.readUTF() : guild.notice;
        guild.announcement = (sent.flags & 1024) != 0 ? sent.in.readUTF() : guild.announcement;
        guild.flag = (sent.flags & 4096) != 0 ? sent.in.readUTF() : guild.flag;
        GameServer.Fields banner = new GameServer.Fields(4 | 8 | 16);
        banner.out.writeUTF(guild.notice);
        banner.out.writeUTF(guild.announcement);
        banner.out.writeUTF(guild.flag);
        GameServer.reply(replies, 12581, banner);
    }

    private void leave(Guild guild, int id) {
        guild.members.remove((Integer) id);
        if (guild.members.isEmpty()) {
            guilds.remove(guild);
        } else if (guild.ranks.remove(id) == 1) {
            guild.ranks.put(guild.members.get(0), (byte) 1);
        }
    }

    /** 8230 with a sacrifice's id: asks 28674 before it is made. */
    private boolean ask(GameServer.Role role, Guild guild, Body sent, List<NetMessage> replies) throws IOException {
        int kind = kind((sent.flags & 1) != 0 ? sent.in.readShort() : 0);
        if (kind < 0) {
            return false;
        } else if (guild == null) {
            GameServer.message(replies, "你还没有加入帮派", 8230);
        } else if (left(role.id) == 0) {
            GameServer.message(replies, "今日祭祀次数已用完", 8230);
        } else {
            int key = nextChoice++;
            choices.put(key, new int[] {role.id, kind});
            GameServer.Fields choice = new GameServer.Fields(1 | 2 | 4);
            choice.out.writeInt(key);
            choice.out.writeUTF(SACRIFICE_NAMES[kind] + "可为帮派【" + guild.name + "】增加" + SACRIFICE_EXP[kind]
                    + "点经验，今日还可祭祀" + left(role.id) + "次。确定祭祀吗？");
            choice.out.writeShort(2);
            choice.out.writeUTF("确定");
            choice.out.writeUTF("取消");
            GameServer.reply(replies, 28674, choice);
        }
        return true;
    }

    /** 28675: the answer to a choice asked here; 0 makes the sacrifice. */
    private boolean sacrifice(GameServer server, GameServer.Role role, Guild guild, Body answer,
            List<NetMessage> replies) throws IOException {
        int key = (answer.flags & 1) != 0 ? answer.in.readInt() : 0;
        byte index = (answer.flags & 8) != 0 ? answer.in.readByte() : -1;
        int[] asked = choices.get(key);
        if (asked == null || asked[0] != role.id) {
            return false;
        }
        choices.remove(key);
        if (index != 0) {
            return true;
        } else if (guild == null || left(role.id) == 0) {
            GameServer.message(replies, guild == null ? "你还没有加入帮派" : "今日祭祀次数已用完", 28675);
            return true;
        }
        int exp = SACRIFICE_EXP[asked[1]];
        left.put(role.id, left(role.id) - 1);
        guild.exp += exp;
        Integer given = guild.given.get(role.id);
        guild.given.put(role.id, (given == null ? 0 : given) + exp);
        guild.log.add(0, new int[] {role.id, asked[1], exp});
        activities(replies, 12587, role.id);
        GameServer.Fields done = new GameServer.Fields(1 | 2 | 4 | 8 | 16 | 32);
        done.out.writeByte(guild.level());
        done.out.writeInt(guild.exp);
        done.out.writeInt(guild.level() * 1000);
        record(done.out, GameServer.stats(role));
        done.out.writeByte(asked[1]);
        done.out.writeInt(exp);
        GameServer.reply(replies, 12590, done);
        return true;
    }

    /** 12589, read as ChunkData: level, experience and the next level's, the log. */
    private GameServer.Fields sacrifices(GameServer server, Guild guild) throws IOException {
        GameServer.Fields data = new GameServer.Fields(1 | 2 | 4 | 8 | 16 | 32);
        data.out.writeByte(guild.level());
        data.out.writeInt(guild.exp);
        data.out.writeInt(guild.level() * 1000);
        data.out.writeShort(guild.log.size());
        for (int[] entry : guild.log) {
            record(data.out, GameServer.stats(role(server, entry[0])));
        }
        data.out.writeShort(guild.log.size());
        for (int[] entry : guild.log) {
            data.out.writeByte(entry[1]);
        }
        data.out.writeShort(guild.log.size());
        for (int[] entry : guild.log) {
            data.out.writeInt(entry[2]);
        }
        return data;
    }

    /** 14337, read as a Group: the guilds by rank paired in the first round of a bracket. */
    private void bracket(GameServer server, List<NetMessage> replies) throws IOException {
        List<Guild> ranked = ranked();
        int pairs = ranked.size() <= 2 ? 1 : ranked.size() <= 4 ? 2 : ranked.size() <= 8 ? 4 : 8;
        GameServer.Fields group = new GameServer.Fields(2 | (ranked.isEmpty() ? 0 : 4));
        group.out.writeUTF(ranked.isEmpty() ? "暂无帮派参赛" : ranked.size() + "个帮派参赛");
        if (!ranked.isEmpty()) {
            GameServer.Fields round = new GameServer.Fields(1 | 2 | 4);
            round.out.writeByte(pairs == 1 ? 0 : pairs == 2 ? 1 : pairs == 4 ? 2 : 3);
            round.out.writeShort(pairs);
            for (int i = 0; i < pairs; i++) {
                Guild right = 2 * pairs - 1 - i < ranked.size() ? ranked.get(2 * pairs - 1 - i) : null;
                GameServer.Fields pair = new GameServer.Fields(1 | (right == null ? 0 : 2));
                for (Guild guild : right == null ? new Guild[] {ranked.get(i)} : new Guild[] {ranked.get(i), right}) {
                    GameServer.Fields team = new GameServer.Fields(1 | 2 | 8 | 16);
                    team.out.writeInt(guild.id);
                    team.out.writeUTF(guild.name);
                    team.out.writeUTF(role(server, guild.members.get(0)).name);
                    team.out.writeByte(guild.level());
                    record(pair.out, team);
                }
                record(round.out, pair);
            }
            round.out.writeBoolean(true);
            group.out.writeShort(1);
            record(group.out, round);
        }
        GameServer.reply(replies, 14337, group);
    }

    /** The whole guild as Profile (12580, 12548): members and, when whole, the applicants. */
    private GameServer.Fields profile(GameServer server, Guild guild, boolean whole) throws IOException {
        GameServer.Fields profile = new GameServer.Fields(1 | 2 | 4 | 8 | 16 | 32 | 64 | 128 | 256 | 512 | 1024
                | 2048 | 4096 | 8192 | (whole ? 16384 : 0));
        profile.out.writeShort(guild.id);
        profile.out.writeUTF(guild.name);
        profile.out.writeByte(guild.level());
        profile.out.writeInt(guild.exp % 1000);
        profile.out.writeInt(1000);
        profile.out.writeUTF(role(server, guild.members.get(0)).name);
        profile.out.writeByte(guild.members.size());
        profile.out.writeByte(guild.max());
        profile.out.writeShort(ranked().indexOf(guild) + 1);
        profile.out.writeUTF(guild.notice);
        profile.out.writeUTF(guild.announcement);
        profile.out.writeInt(guild.exp);
        profile.out.writeUTF(guild.flag);
        profile.out.writeShort(guild.members.size());
        for (int id : guild.members) {
            record(profile.out, member(server, guild, id));
        }
        if (whole) {
            profile.out.writeShort(guild.applicants.size());
            for (int id : guild.applicants) {
                record(profile.out, member(server, guild, id));
            }
        }
        return profile;
    }

    /** A member or applicant as ItemRecord: id, name, level, rank, power, given today and in all, online. */
    private GameServer.Fields member(GameServer server, Guild guild, int id) throws IOException {
        GameServer.Role role = role(server, id);
        Byte rank = guild.ranks.get(id);
        Integer given = guild.given.get(id);
        GameServer.Fields member = new GameServer.Fields(1 | 2 | 8 | 16 | 32 | 64 | 128 | 256 | 512);
        member.out.writeInt(id);
        member.out.writeUTF(role.name);
        member.out.writeShort(role.level);
        member.out.writeByte(rank == null ? 3 : rank);
        member.out.writeInt(GameServer.stats(role).getHp());
        member.out.writeInt(given == null ? 0 : given);
        member.out.writeInt(given == null ? 0 : given);
        member.out.writeUTF(online(server, id) ? "在线" : "离线");
        member.out.writeBoolean(online(server, id));
        return member;
    }

    /** 8198, read as an EntityRecord: mode, the role's guild id. */
    private static void guildId(List<NetMessage> replies, int id) throws IOException {
        GameServer.Fields player = new GameServer.Fields(0x10);
        player.out.writeInt(id);
        GameServer.reply(replies, 8198, player);
    }

    /** 12586 (Attributes) or 12587 (AttributeSnapshot): level, the sacrifices left. */
    private void activities(List<NetMessage> replies, int opcode, int id) throws IOException {
        GameServer.Fields state = new GameServer.Fields(4);
        state.out.writeByte(left(id));
        GameServer.reply(replies, opcode, state);
    }

    /** 28676, read as a NamedRecord: title, text, the function id whose icon it shows. */
    private static void notice(List<NetMessage> replies, String[] notice) throws IOException {
        GameServer.Fields record = new GameServer.Fields(1 | 2 | 4);
        record.out.writeUTF(notice[0]);
        record.out.writeUTF(notice[1]);
        record.out.writeShort(Short.parseShort(notice[2]));
        GameServer.reply(replies, 28676, record);
    }

    /** Keeps a notice for a role, sent when it next enters the game. */
    private void keep(int id, String[] notice) {
        List<String[]> kept = notices.get(id);
        if (kept == null) {
            kept = new ArrayList<String[]>();
            notices.put(id, kept);
        }
        kept.add(notice);
    }

    private int left(int id) {
        Integer count = left.get(id);
        return count == null ? SACRIFICES : count;
    }

    private static int kind(short function) {
        for (int i = 0; i < SACRIFICE_IDS.length; i++) {
            if (SACRIFICE_IDS[i] == function) {
                return i;
            }
        }
        return -1;
    }

    private List<Integer> friendsOf(int id) {
        List<Integer> mine = friends.get(id);
        if (mine == null) {
            mine = new ArrayList<Integer>();
            friends.put(id, mine);
        }
        return mine;
    }

    private Guild guildOf(int id) {
        for (Guild guild : guilds) {
            if (guild.members.contains(id)) {
                return guild;
            }
        }
        return null;
    }

    private Guild guild(short id) {
        for (Guild guild : guilds) {
            if (guild.id == id) {
                return guild;
            }
        }
        return null;
    }

    private Guild named(String name) {
        for (Guild guild : guilds) {
            if (guild.name.equals(name)) {
                return guild;
            }
        }
        return null;
    }

    /** The guilds by experience (so by level), then age. */
    private List<Guild> ranked() {
        List<Guild> ranked = new ArrayList<Guild>(guilds);
        Collections.sort(ranked, new Comparator<Guild>() {
            public int compare(Guild a, Guild b) {
                return a.exp != b.exp ? b.exp - a.exp : a.id - b.id;
            }
        });
        return ranked;
    }

    static GameServer.Role role(GameServer server, int id) {
        for (GameServer.Account account : server.accounts.values()) {
            for (GameServer.Role role : account.roles.values()) {
                if (role.id == id) {
                    return role;
                }
            }
        }
        return null;
    }

    static boolean online(GameServer server, int id) {
        for (GameServer.Session session : server.sessions) {
            if (session.role != null && session.role.id == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * The town's NPCs as ItemData's records: the guild NPC, whose dialog opens guild activities
     * (16) and lists the role's quests.
     */
    static void npcs(DataOutputStream out, GameServer.Role role) throws IOException {
        GameServer.Fields tasks = QuestFeature.tasks(role);
        GameServer.Fields npc = new GameServer.Fields(1 | 2 | 4 | 8 | 16 | 32 | 64 | (tasks == null ? 0 : 128));
        npc.out.writeShort(NPC);
        npc.out.writeUTF(NPC_NAME);
        npc.out.writeShort(NPC_LOOK);
        npc.out.writeShort(1);
        npc.out.writeShort(16);
        npc.out.writeUTF("帮派中的事，都可以来找我。");
        npc.out.writeShort(NPC_X);
        npc.out.writeShort(NPC_Y);
        if (tasks != null) {
            record(npc.out, tasks);
        }
        out.writeShort(1);
        record(out, npc);
    }

    /** A nested record as the readers take it: its length, then its bytes; 0 for none. */
    static void record(DataOutputStream out, Payload record) throws IOException {
        byte[] bytes = record == null ? new byte[0] : GameServer.bytes(record);
        out.writeShort(bytes.length);
        out.write(bytes);
    }

    /** A request's body: its presence mask, then its fields to read in order. */
    static final class Body implements Payload {
        int flags;
        DataInputStream in;

        /** Reads a copy of the request, leaving its body for the other features (8230, 28675). */
        static Body of(NetMessage request) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            request.writeTo(new DataOutputStream(frame));
            NetMessage copy = NetMessage.createIncoming();
            copy.receive(new ByteArrayInputStream(frame.toByteArray()));
            Body body = new Body();
            copy.parseBody(body);
            return body;
        }

        public void readFrom(DataInputStream from) throws IOException {
            flags = from.readInt();
            in = new DataInputStream(new ByteArrayInputStream(GameServer.read(from)));
        }

        public void writeTo(DataOutputStream to) {
            throw new UnsupportedOperationException();
        }
    }
}
