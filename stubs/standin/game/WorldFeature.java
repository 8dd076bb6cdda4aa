package standin.game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.transport.NetMessage;

/**
 * STAND-IN part of the game server (see GameServer): the map, the battles and the activities
 * (arena, dungeon boss, team dungeon, battlefield, convoy, daily missions, sitting). It keeps per
 * role the dungeons cleared, the stage the role stands in and its monsters left, the arena's
 * wins, challenges and reports, the boss inspiring, the team, the battlefield side, the convoy's
 * runs, intercepts, grade and helper; per server the arena ladder (roles and a few stand-in
 * rivals), the boss, the teams, the battlefield's sides and the convoys on the road. It spends
 * the role's money and gold (GameServer.Role) and vigour (BagFeature's, which sells it). A battle
 * is fought here in turns, the role's blows and life from its level against the foe's, and those
 * turns are what the client plays. It adds to the player record the arena wins and place and
 * the world map's opened maps (and a formation if none is given).
 * Map: 12295 position (kept, no answer); 12291 zone -> 12292 (ZoneList: the dungeons, open or
 * not, cleared or not); 12289 enter (ItemData rank) -> 12288 (ItemData: a dungeon, kind 1, with
 * its monsters, or the town); 12304 leave -> 12288 (the town); 12293 sweep (PlayerProfile: code,
 * runs) -> 12294 (RecordList of WorldSnapshot) and 8198 (EntityRecord: vigour, copper; then the
 * experience, gain).
 * Battles: 24577 (the monster met) -> 24578 (codec2.Packet: the turns, the reward, both sides),
 * 8198 (copper; then, won, the experience and the clearing's 阅历, gain), and, with the
 * dungeon's last monster, 24580 (OptionalSections: the clearing reward and the stage to go back
 * to); 24581 battle seen (no answer).
 * Arena: entry -> 8272 (PageBlock); 8274 challenge a rival / 8296 the one above -> 24578, 8198
 * (place, wins) and 8273 (ProfileRecord, with the place's reward); 8294 -> 8295 (GroupRecord: the
 * top ten); 8293 replay a report -> its 24578.
 * Boss: 13824 -> 13825 (Options) and 12288 (kind 3, the boss); 24577 at the boss -> 24578 (kind 1)
 * and the experience (gain), 13826 (Preferences: life, damage, ranking), and 13830 once it falls;
 * 13827 inspire -> 13828; 13833/13834 auto-join -> 13829.
 * Team dungeon: 8344 -> 8345 (ChannelConfig); 8346 -> 8347 (Catalog), 8353 -> 8354 (EntryIndex);
 * 8348 create / 8349 join / 8365 quick join -> 8350 (wire.ItemInfo room); 8359 start -> 24578 (kind
 * 5), 8198 (copper) and the experience (gain) per wave, and 8363; 8357 the leader breaks the team
 * up -> 8358; 8356 send a member away -> 8351; 8352/8355/8364 leave -> 28673.
 * Battlefield: 8304 -> 8306 (bundle.PlayerState) and 8305 (InventoryData); 8311 attack/defend (a
 * change of side leaves the old list) -> 8309 (RecordBundle), 8308 (PlayerSnapshot) and,
 * attacking, 24578 (kind 4) and 8312 (MatchHistory); 8313 auto -> 8308; 8307 leave -> 8308.
 * Convoy: entry -> 13312 (RecordEntry); 8230(14) -> 13314 (store.RecordList); 13315 -> 13316;
 * 13325 refresh -> 13320 (Record grade); 13319 call (the royal grade, for gold) / 13321 start ->
 * 13320, 13313 (RecordInfo), 13316 (StoreData) and 8198; 13317 intercept -> 24578 (kind 3),
 * 13318, 13316, 13313; 13323 -> 13324 (data.ItemList: helpers); 13327 invite -> 13328 (data.Item,
 * after a moment) and 13313; 13322 arrive at once -> 13313 and 8198.
 * Daily missions: entry -> 8316 (the client then asks), 8314 -> 8315 (SettingsRecord).
 * Sitting: 8230(20) -> 8198 (vigour back).
 * A request that can't be met gets 28672.
 */
public final class WorldFeature implements Feature {

    static final String[] DUNGEONS = {"青竹林", "黑风寨", "落雁谷", "天龙寺"};
    static final String[][] MOBS = {{"山贼", "山贼头目"}, {"黑风喽啰", "黑风寨主"}, {"雁门刀客", "雁门统领"},
            {"武僧", "罗汉"}};
    static final String[] DROPS = {"金创药", "铁矿", "青铜剑", "玄铁"};
    static final String[] BOTS = {"铁面判官", "玉面书生", "追风剑客", "白发渔翁", "青衣女侠", "醉拳老人",
            "断刀客", "紫霞仙子"};
    /** A convoy's run in seconds, by grade (what the client's road is drawn for). */
    static final int[] RUN = {600, 900, 1200, 1200, 1500};
    static final short TOWN_ZONE = 1, FIRST_DUNGEON = 101, BOSS = 900, BOSS_LIFE = 60;
    static final int VIGOUR = 200, RUN_COST = 5;
    /** The animation of every monster and rival that has no role behind it. */
    static final short MOB_LOOK = 150;

    /** What the stand-in keeps of one role. */
    static final class Hero {
        /** The role, whose purse (money, gold) the battles fill and the convoy's call spends. */
        final GameServer.Role role;
        short vigour = VIGOUR;
        int cleared;
        short stage;
        byte kind;
        final List<int[]> mobs = new ArrayList<int[]>();
        int wins, challenges = 15, score;
        final List<byte[]> records = new ArrayList<byte[]>();
        /** The arena's battles by their report's number, for a replay. */
        final Map<Integer, byte[]> battles = new HashMap<Integer, byte[]>();
        int reports;
        byte inspire, inspires;
        boolean bossAuto, fieldAuto;
        Room room;
        byte side = -1;
        int runs = 3, intercepts = 4, robbed;
        byte grade;
        long until;
        String helper;

        Hero(GameServer.Role role) {
            this.role = role;
        }
    }

    static final class Room {
        int serial;
        short code;
        byte tier;
        final List<GameServer.Role> members = new ArrayList<GameServer.Role>();
    }

    static final class Convoy {
        int id;
        String name, helper = "";
        short level;
        byte grade, robbed;
        long until;
    }

    /** What the stand-in keeps of one server. */
    static final class Realm {
        /** The arena ladder, first place first: role ids, or minus the rival's index. */
        final List<Integer> ladder = new ArrayList<Integer>();
        int bossLife = BOSS_LIFE;
        final Map<Integer, Integer> bossDamage = new HashMap<Integer, Integer>();
        final List<Room> rooms = new ArrayList<Room>();
        int nextRoom = 1;
        final List<GameServer.Role> attackers = new ArrayList<GameServer.Role>(), defenders =
                new ArrayList<GameServer.Role>();
        byte progress;
        final List<String> reports = new ArrayList<String>();
        final List<Convoy> convoys = new ArrayList<Convoy>();
    }

    final Map<Integer, Hero> heroes = new HashMap<Integer, Hero>();
    GameServer server;
    final Map<Integer, Realm> realms = new HashMap<Integer, Realm>();

    Hero hero(GameServer.Role role) {
        Hero hero = heroes.get(role.id);
        if (hero == null) {
            hero = new Hero(role);
            hero.stage = role.stage;
            heroes.put(role.id, hero);
        }
        return hero;
    }

    Realm realm(GameServer.Role role) {
        Realm realm = realms.get(role.server);
        if (realm == null) {
            realm = new Realm();
            for (int i = 0; i < BOTS.length; i++) {
                realm.ladder.add(-i);
            }
            for (int i = 0; i < 3; i++) {
                Convoy convoy = new Convoy();
                convoy.id = -1 - i;
                convoy.name = BOTS[BOTS.length - 1 - i];
                convoy.level = (short) (20 + 10 * i);
                convoy.grade = (byte) i;
                convoy.until = System.currentTimeMillis() + RUN[i] * 1000L * (3 - i) / 4;
                realm.convoys.add(convoy);
            }
            realms.put(role.server, realm);
        }
        if (!realm.ladder.contains(role.id)) {
            realm.ladder.add(role.id);
        }
        return realm;
    }

    /**
     * The player record's arena wins and place, its world map (the maps opened: the town, at its
     * place on the world map) and, if no other feature gave one, the formation (the role alone in
     * group 0), which the battle and sweep rewards list.
     */
    public void describe(GameServer.Role role, app.data.OptionalFieldRecord player) throws IOException {
        int flags = new DataInputStream(new ByteArrayInputStream(GameServer.bytes(player))).readInt();
        GameServer.Fields more = new GameServer.Fields(32 | 128 | 8388608 | (flags & 2048) ^ 2048);
        more.out.writeInt(hero(role).wins);
        more.out.writeInt(realm(role).ladder.indexOf(role.id) + 1);
        if ((flags & 2048) == 0) {
            more.out.writeShort(1);
            more.out.writeShort(1);
            more.out.writeByte(0);
        }
        GameServer.Fields map = new GameServer.Fields(1 | 2 | 4);
        map.out.writeShort(role.stage);
        map.out.writeShort(2);
        map.out.writeShort(GameServer.STAGES.length);
        map.out.writeShort(TOWN_ZONE);
        map.out.writeShort(2);
        map.out.writeShort(240);
        map.out.writeShort(200);
        List<byte[]> maps = new ArrayList<byte[]>();
        maps.add(GameServer.bytes(map));
        nest(more.out, maps);
        player.readFrom(new DataInputStream(new ByteArrayInputStream(GameServer.bytes(more))));
        player.addPresenceFlags(flags);
    }

    public void enter(GameServer server, GameServer.Session session, List<NetMessage> replies) throws IOException {
        this.server = server;
        Hero hero = hero(session.role);
        hero.stage = session.role.stage;
        hero.kind = 0;
        GameServer.reply(replies, 8272, arena(session));
        GameServer.reply(replies, 13312, convoyStatus(hero, 0x7fff));
        // The daily missions changed: the client, which has no record of them yet, asks for it.
        GameServer.reply(replies, 8316, new GameServer.Fields(0));
    }

    public boolean answer(GameServer server, GameServer.Session session, NetMessage request, List<NetMessage> replies)
            throws IOException {
        this.server = server;
        GameServer.Role role = session.role;
        Hero hero = hero(role);
        Realm realm = realm(role);
        DataInputStream in = body(request);
        switch (request.getOpcode()) {
            case 12295:
                int flags = in.readInt();
                if ((flags & 1024) != 0 && (flags & 2048) != 0) {
                    skip(in, flags & 1023);
                    role.x = in.readShort();
                    role.y = in.readShort();
                }
                return true;
            case 12291:
                in.readInt();
                short stage = in.readShort();
                short zone = in.readShort();
                GameServer.reply(replies, 12292, zones(hero, stage, zone));
                return true;
            case 12289:
                enterStage(session, hero, stageOf(in), replies);
                return true;
            case 12304:
                hero.mobs.clear();
                town(session, hero, replies);
                return true;
            case 12293:
                sweep(hero, in, replies);
                return true;
            case 24577:
                meet(session, hero, realm, in, replies);
                return true;
            case 24581:
            case 8317:
            case 13326:
            case 13831:
            case 13832:
            case 13835:
                return true;
            case 8230:
                return function(session, hero, realm, in, replies);
            case 8274:
                challenge(session, hero, realm, readInt(in, 1), replies);
                return true;
            case 8296:
                int place = realm.ladder.indexOf(role.id);
                challenge(session, hero, realm, place > 0 ? realm.ladder.get(place - 1) : 0, replies);
                return true;
            case 8294:
                GameServer.reply(replies, 8295, topTen(session, realm));
                return true;
            case 8293:
                replay(hero, in, replies);
                return true;
            case 13824:
                bossEnter(session, hero, realm, replies);
                return true;
            case 13827:
                inspire(hero, replies);
                return true;
            case 13833:
            case 13834:
                hero.bossAuto = request.getOpcode() == 13833;
                GameServer.Fields auto = new GameServer.Fields(512);
                auto.out.writeBoolean(hero.bossAuto);
                GameServer.reply(replies, 13829, auto);
                return true;
            case 8314:
                GameServer.reply(replies, 8315, missions(session, hero));
                return true;
            default:
                return team(session, hero, realm, request.getOpcode(), in, replies)
                        || battlefield(session, hero, realm, request.getOpcode(), in, replies)
                        || convoy(session, hero, realm, request.getOpcode(), in, replies);
        }
    }

    // ------------------------------------------------------------------ the map

    /** ZoneList: the dungeons behind the zone, each a PlayerProfile. */
    GameServer.Fields zones(Hero hero, short stage, short zone) throws IOException {
        GameServer.Fields list = new GameServer.Fields(1 | 2 | 4);
        list.out.writeShort(stage);
        List<byte[]> maps = new ArrayList<byte[]>();
        for (int i = 0; i < DUNGEONS.length; i++) {
            GameServer.Fields map = new GameServer.Fields(1 | 2 | 4 | 8 | 16 | 64 | 128 | 256 | 512);
            map.out.writeShort(FIRST_DUNGEON + i);
            map.out.writeByte(i + 1);
            map.out.writeUTF(DUNGEONS[i]);
            map.out.writeBoolean(i < hero.cleared);
            map.out.writeShort(0);
            map.out.writeBoolean(i <= hero.cleared);
            map.out.writeShort(2);
            map.out.writeUTF(DROPS[i]);
            map.out.writeUTF("铜钱");
            map.out.writeShort(2);
            map.out.writeByte(1);
            map.out.writeByte(50 + 10 * i);
            map.out.writeUTF(RUN_COST + "点体力");
            maps.add(GameServer.bytes(map));
        }
        nest(list.out, maps);
        list.out.writeShort(zone);
        return list;
    }

    void enterStage(GameServer.Session session, Hero hero, short id, List<NetMessage> replies) throws IOException {
        int index = id - FIRST_DUNGEON;
        if (index < 0 || index >= DUNGEONS.length) {
            hero.mobs.clear();
            town(session, hero, replies);
        } else if (index > hero.cleared) {
            GameServer.message(replies, "该地图尚未开启", 12289);
            town(session, hero, replies);
        } else {
            vigour(hero, -RUN_COST);
            GameServer.reply(replies, 8198, delta(hero, 1048576));
            hero.stage = id;
            hero.kind = 1;
            hero.mobs.clear();
            // One monster more in each dungeon: id, level, x; the last one leads them.
            for (int i = 0; i <= index; i++) {
                hero.mobs.add(new int[] {id * 10 + i, 1 + index * 10 + i, 380 + 140 * i});
            }
            List<byte[]> mobs = new ArrayList<byte[]>();
            for (int[] mob : hero.mobs) {
                mobs.add(unit(mob[0], 2, mobName(hero, mob), mob[1], MOB_LOOK, mob[2], 300, 0));
            }
            GameServer.reply(replies, 12288, stage((byte) 1, id, DUNGEONS[index], mobs, null));
        }
    }

    static String mobName(Hero hero, int[] mob) {
        return MOBS[hero.stage - FIRST_DUNGEON][mob[0] % 10 == hero.stage - FIRST_DUNGEON ? 1 : 0];
    }

    /** Back to the role's town: kind 0, with the zone that leads to the dungeons. */
    void town(GameServer.Session session, Hero hero, List<NetMessage> replies) throws IOException {
        hero.stage = session.role.stage;
        hero.kind = 0;
        GameServer.reply(replies, 12288, stage((byte) 0, hero.stage, GameServer.STAGES[hero.stage - 1], null,
                session.role));
    }

    /**
     * ItemData: kind, the stage id, its name, the map (the town's, 1), the zones, the monsters,
     * the town's NPCs (with the role's quests).
     */
    static GameServer.Fields stage(byte kind, short id, String name, List<byte[]> mobs, GameServer.Role role)
            throws IOException {
        GameServer.Fields stage = new GameServer.Fields(1 | 2 | 4 | 8 | 16 | (mobs != null ? 32 : 0)
                | (kind == 0 ? 64 : 0));
        stage.out.writeByte(kind);
        stage.out.writeShort(id);
        stage.out.writeUTF(name);
        stage.out.writeShort(1);
        stage.out.writeShort(kind == 0 ? 1 : 0);
        if (kind == 0) {
            stage.out.writeShort(TOWN_ZONE);
        }
        if (mobs != null) {
            nest(stage.out, mobs);
        }
        if (kind == 0) {
            SocialFeature.npcs(stage.out, role);
        }
        return stage;
    }

    void sweep(Hero hero, DataInputStream in, List<NetMessage> replies) throws IOException {
        int flags = in.readInt();
        short code = in.readShort();
        int runs = (flags & 2) != 0 ? in.readByte() : 1;
        int index = code - FIRST_DUNGEON;
        if (index < 0 || index >= hero.cleared) {
            GameServer.message(replies, "只能扫荡已通关的地图", 12293);
            return;
        }
        runs = Math.min(runs, vigour(hero, 0) / RUN_COST);
        if (runs <= 0) {
            GameServer.message(replies, "体力不足", 12293);
            return;
        }
        GameServer.Fields list = new GameServer.Fields(1);
        List<byte[]> rounds = new ArrayList<byte[]>();
        for (int i = 1; i <= runs; i++) {
            int exp = 30 + 10 * index, copper = 50 + 10 * index;
            GameServer.Fields round = new GameServer.Fields(1 | 2 | 4);
            round.out.writeByte(i);
            List<byte[]> groups = new ArrayList<byte[]>();
            GameServer.Fields group = new GameServer.Fields(1);
            group.out.writeInt(exp);
            groups.add(GameServer.bytes(group));
            nest(round.out, groups);
            List<byte[]> coins = new ArrayList<byte[]>();
            coins.add(currency(0, copper));
            nest(round.out, coins);
            rounds.add(GameServer.bytes(round));
            hero.role.money += copper;
        }
        vigour(hero, -runs * RUN_COST);
        nest(list.out, rounds);
        GameServer.reply(replies, 12294, list);
        GameServer.reply(replies, 8198, delta(hero, 1 | 1048576));
        gain(hero.role, runs * (30 + 10 * index), 0, replies);
    }

    // ------------------------------------------------------------------ battles

    /** The monster met: in a dungeon one of its monsters, at the boss the boss. */
    void meet(GameServer.Session session, Hero hero, Realm realm, DataInputStream in, List<NetMessage> replies)
            throws IOException {
        int id = readInt(in, 1);
        GameServer.Role role = session.role;
        if (hero.kind == 3) {
            byte[][] battle = fight(role, null, "黑风老妖", 40, realm.bossLife, 1);
            int damage = realm.bossLife - remaining(battle);
            realm.bossLife -= damage;
            Integer before = realm.bossDamage.get(role.id);
            realm.bossDamage.put(role.id, (before == null ? 0 : before) + damage);
            GameServer.reply(replies, 24578, packet(1, battle, realm.bossLife == 0 ? 0 : 1, 10, 0));
            gain(role, 10, 0, replies);
            GameServer.Fields update = new GameServer.Fields(64 | 128 | 256);
            update.out.writeShort(1);
            update.out.writeInt(damage);
            List<byte[]> ranks = new ArrayList<byte[]>();
            for (Map.Entry<Integer, Integer> entry : realm.bossDamage.entrySet()) {
                GameServer.Fields tag = new GameServer.Fields(1 | 2);
                tag.out.writeUTF(nameOf(session, entry.getKey()));
                tag.out.writeShort(entry.getValue() * 10000 / BOSS_LIFE);
                ranks.add(GameServer.bytes(tag));
            }
            nest(update.out, ranks);
            update.out.writeInt(realm.bossLife);
            GameServer.reply(replies, 13826, update);
            if (realm.bossLife == 0) {
                GameServer.reply(replies, 13830, new GameServer.Fields(0));
            }
            return;
        }
        int[] mob = null;
        for (int[] candidate : hero.mobs) {
            if (candidate[0] == id) {
                mob = candidate;
            }
        }
        if (mob == null) {
            GameServer.message(replies, "找不到这个对手", 24577);
            return;
        }
        int index = hero.stage - FIRST_DUNGEON;
        byte[][] battle = fight(role, null, mobName(hero, mob), mob[1],
                15 * mob[1], 5 * mob[1]);
        boolean won = remaining(battle) == 0;
        int exp = won ? 20 + 5 * mob[1] : 0;
        GameServer.reply(replies, 24578, packet(0, battle, won ? 0 : 1, exp, won ? 30 + 5 * mob[1] : 0));
        if (won) {
            hero.role.money += 30 + 5 * mob[1];
            hero.mobs.remove(mob);
            if (hero.mobs.isEmpty()) {
                // The clearing's copper goes in the same update as the battle's.
                hero.role.money += 100 + 50 * index;
            }
            GameServer.reply(replies, 8198, delta(hero, 1));
            gain(role, exp, hero.mobs.isEmpty() ? 50 + 20 * index : 0, replies);
            if (hero.mobs.isEmpty()) {
                if (index == hero.cleared) {
                    hero.cleared++;
                }
                GameServer.Fields reward = new GameServer.Fields(1 | 4 | 8 | 16);
                List<byte[]> coins = new ArrayList<byte[]>();
                coins.add(currency(0, 100 + 50 * index));
                coins.add(currency(3, 50 + 20 * index));
                nest(reward.out, coins);
                reward.out.writeByte(0);
                reward.out.writeByte(0);
                reward.out.writeShort(session.role.stage);
                GameServer.reply(replies, 24580, reward);
            }
        }
    }

    /**
     * The battle in turns, the role first: one ExtendedRecord per blow until a side falls (at
     * most 12 blows). [0..n-1] the blows, [n] the role's side, [n+1] the foe's, the last the foe's
     * life left (4 bytes).
     */
    static byte[][] fight(GameServer.Role role, GameServer.Role rival, String name, int level, int life, int attack)
            throws IOException {
        int hp = 100 + 20 * role.level, blow = 20 + 10 * role.level;
        int foe = rival != null ? 100 + 20 * rival.level : life;
        int foeBlow = rival != null ? 20 + 10 * rival.level : attack;
        List<byte[]> blows = new ArrayList<byte[]>();
        for (int turn = 0; turn < 12 && hp > 0 && foe > 0; turn++) {
            boolean mine = turn % 2 == 0;
            int damage = mine ? Math.min(blow, foe) : Math.min(foeBlow, hp);
            if (mine) {
                foe -= damage;
            } else {
                hp -= damage;
            }
            // ExtendedRecord: the striker's slot, the target's, the blow (MessageBody: life taken),
            // the damage, and a walk up to the target.
            GameServer.Fields record = new GameServer.Fields(1 | 32 | 64 | 1024 | 32768);
            record.out.writeByte(mine ? 0 : 10);
            record.out.writeShort(1);
            record.out.writeByte(mine ? 10 : 0);
            GameServer.Fields hit = new GameServer.Fields(1 | 2 | 4);
            hit.out.writeByte(0);
            hit.out.writeByte(mine ? 10 : 0);
            hit.out.writeInt(damage);
            List<byte[]> hits = new ArrayList<byte[]>();
            hits.add(GameServer.bytes(hit));
            nest(record.out, hits);
            record.out.writeInt(damage);
            record.out.writeShort(2);
            blows.add(GameServer.bytes(record));
        }
        byte[][] battle = new byte[blows.size() + 3][];
        for (int i = 0; i < blows.size(); i++) {
            battle[i] = blows.get(i);
        }
        battle[blows.size()] = side(0, role.name, GameServer.LOOKS[look(role)], hp, 100 + 20 * role.level);
        battle[blows.size() + 1] = side(10, rival != null ? rival.name : name,
                rival != null ? GameServer.LOOKS[look(rival)] : MOB_LOOK, foe, rival != null ? 100 + 20 * rival.level
                        : life);
        battle[blows.size() + 2] = new byte[] {(byte) (foe >> 24), (byte) (foe >> 16), (byte) (foe >> 8), (byte) foe};
        return battle;
    }

    static int remaining(byte[][] battle) {
        byte[] left = battle[battle.length - 1];
        return ((left[0] & 255) << 24) | ((left[1] & 255) << 16) | ((left[2] & 255) << 8) | (left[3] & 255);
    }

    /** MessageHeader: the slot, the animation, the name, life and its most. */
    static byte[] side(int slot, String name, short look, int life, int most) throws IOException {
        GameServer.Fields side = new GameServer.Fields(1 | 2 | 8 | 16 | 32 | 64);
        side.out.writeByte(slot);
        side.out.writeShort(look);
        side.out.writeUTF(name);
        side.out.writeInt(life);
        side.out.writeInt(most);
        side.out.writeShort(0);
        return GameServer.bytes(side);
    }

    /**
     * codec2.Packet: one wave with both sides and the blows, the reward (PacketBody: 0 won, 1
     * lost, experience, copper), and both sides as CharacterStats for the dialog's panels.
     */
    static GameServer.Fields packet(int kind, byte[][] battle, int result, int exp, int copper) throws IOException {
        int blows = battle.length - 3;
        GameServer.Fields wave = new GameServer.Fields(1 | 2 | 4);
        wave.out.writeInt(1);
        List<byte[]> sides = new ArrayList<byte[]>();
        sides.add(battle[blows]);
        sides.add(battle[blows + 1]);
        nest(wave.out, sides);
        List<byte[]> turns = new ArrayList<byte[]>();
        for (int i = 0; i < blows; i++) {
            turns.add(battle[i]);
        }
        nest(wave.out, turns);
        GameServer.Fields reward = new GameServer.Fields(1 | 2 | 8 | 16);
        reward.out.writeByte(result);
        reward.out.writeInt(exp);
        List<byte[]> coins = new ArrayList<byte[]>();
        coins.add(currency(0, copper));
        nest(reward.out, coins);
        reward.out.writeBoolean(false);
        GameServer.Fields packet = new GameServer.Fields(1 | 2 | 4 | 8 | 16);
        packet.out.writeInt(1);
        packet.out.writeShort(0);
        packet.out.writeByte(kind);
        List<byte[]> waves = new ArrayList<byte[]>();
        waves.add(GameServer.bytes(wave));
        nest(packet.out, waves);
        byte[] body = GameServer.bytes(reward);
        packet.out.writeShort(body.length);
        packet.out.write(body);
        return packet;
    }

    // ------------------------------------------------------------------ arena

    String nameOf(GameServer.Session session, int id) {
        if (id <= 0) {
            return BOTS[-id];
        }
        GameServer.Role role = roleOf(session, id);
        return role != null ? role.name : "";
    }

    GameServer.Role roleOf(GameServer.Session session, int id) {
        for (GameServer.Account account : server.accounts.values()) {
            GameServer.Role role = account.roles.get(session.server);
            if (role != null && role.id == id) {
                return role;
            }
        }
        return null;
    }

    /** The stand-in's rivals: the higher their place, the stronger (40 at the top, 5 at eighth). */
    static int botLevel(int id) {
        return 40 - 5 * -id;
    }

    /** A rival on the ladder as the arena reads it: level the place, power the level, rank the head. */
    byte[] rival(GameServer.Session session, Realm realm, int id) throws IOException {
        int place = realm.ladder.indexOf(id) + 1;
        GameServer.Role role = id > 0 ? roleOf(session, id) : null;
        int level = role != null ? role.level : botLevel(id);
        return unit(id, 0, nameOf(session, id), place, level, 0, 0, role != null ? look(role) + 1 : 1 + -id % 6);
    }

    /** PageBlock: challenges left, the place's reward, score, the rivals above, claims, records. */
    GameServer.Fields arena(GameServer.Session session) throws IOException {
        GameServer.Role role = session.role;
        Hero hero = hero(role);
        Realm realm = realm(role);
        GameServer.Fields page = new GameServer.Fields(1 | 2 | 4 | 8 | 16 | 32 | 64);
        page.out.writeShort(hero.challenges);
        nest(page.out, reward(realm, role));
        page.out.writeUTF(String.valueOf(hero.score));
        nest(page.out, rivals(session, realm));
        page.out.writeByte(1);
        nest(page.out, hero.records);
        page.out.writeInt(0);
        return page;
    }

    /** The place's reward: copper, 2000 at the top and 100 less a place, 100 at least. */
    List<byte[]> reward(Realm realm, GameServer.Role role) throws IOException {
        List<byte[]> coins = new ArrayList<byte[]>();
        coins.add(currency(0, Math.max(100, 2000 - 100 * realm.ladder.indexOf(role.id))));
        return coins;
    }

    List<byte[]> rivals(GameServer.Session session, Realm realm) throws IOException {
        int place = realm.ladder.indexOf(session.role.id);
        List<byte[]> rivals = new ArrayList<byte[]>();
        for (int i = Math.max(0, place - 5); i < place; i++) {
            rivals.add(rival(session, realm, realm.ladder.get(i)));
        }
        return rivals;
    }

    void challenge(GameServer.Session session, Hero hero, Realm realm, int id, List<NetMessage> replies)
            throws IOException {
        GameServer.Role role = session.role;
        int mine = realm.ladder.indexOf(role.id), theirs = realm.ladder.indexOf(id);
        if (hero.challenges <= 0) {
            GameServer.message(replies, "今日挑战次数已用完", 8274);
            return;
        }
        if (theirs < 0 || theirs >= mine || id == role.id) {
            GameServer.message(replies, "只能挑战排名在你之前的对手", 8274);
            return;
        }
        GameServer.Role other = id > 0 ? roleOf(session, id) : null;
        int level = other != null ? other.level : botLevel(id);
        byte[][] battle = other != null ? fight(role, other, null, 0, 0, 0)
                : fight(role, null, BOTS[-id], level, 20 + 10 * level, 2 + level);
        boolean won = remaining(battle) == 0;
        hero.challenges--;
        if (won) {
            // The two trade places.
            realm.ladder.set(mine, id);
            realm.ladder.set(theirs, role.id);
            hero.wins++;
            hero.score += 10;
        } else {
            hero.wins = 0;
        }
        GameServer.Fields fought = packet(2, battle, won ? 0 : 1, 0, 0);
        GameServer.reply(replies, 24578, fought);
        GameServer.Fields record = new GameServer.Fields(1 | 2 | 4 | 8 | 16);
        byte[] me = unit(role.id, 0, role.name, 0, GameServer.LOOKS[look(role)], 0, 0, role.level);
        byte[] them = rival(session, realm, id);
        record.out.writeShort(me.length);
        record.out.write(me);
        record.out.writeShort(them.length);
        record.out.write(them);
        record.out.writeBoolean(won);
        record.out.writeInt(realm.ladder.indexOf(role.id) + 1);
        record.out.writeInt(++hero.reports);
        byte[] report = GameServer.bytes(record);
        if (hero.records.size() == 5) {
            hero.records.remove(0);
            hero.battles.remove(hero.reports - 5);
        }
        hero.records.add(report);
        hero.battles.put(hero.reports, GameServer.bytes(fought));
        // The place first (8198), then the page's update, whose reward line reads it.
        GameServer.Fields delta = new GameServer.Fields(8 | 32);
        delta.out.writeInt(hero.wins);
        delta.out.writeInt(realm.ladder.indexOf(role.id) + 1);
        GameServer.reply(replies, 8198, delta);
        GameServer.Fields update = new GameServer.Fields(1 | 2 | 4 | 8 | 32);
        update.out.writeShort(hero.challenges);
        nest(update.out, reward(realm, role));
        update.out.writeUTF(String.valueOf(hero.score));
        nest(update.out, rivals(session, realm));
        update.out.writeShort(report.length);
        update.out.write(report);
        GameServer.reply(replies, 8273, update);
    }

    /** GroupRecord: the first ten places, each an OptionalFieldRecord (place, the rival, score). */
    GameServer.Fields topTen(GameServer.Session session, Realm realm) throws IOException {
        GameServer.Fields group = new GameServer.Fields(1);
        List<byte[]> places = new ArrayList<byte[]>();
        for (int i = 0; i < Math.min(10, realm.ladder.size()); i++) {
            int id = realm.ladder.get(i);
            GameServer.Role role = id > 0 ? roleOf(session, id) : null;
            GameServer.Fields place = new GameServer.Fields(1 | 128 | 512 | 33554432);
            place.out.writeInt(id);
            place.out.writeInt(i + 1);
            List<byte[]> entries = new ArrayList<byte[]>();
            entries.add(unit(id, 0, nameOf(session, id), role != null ? role.level : botLevel(id),
                    role != null ? GameServer.LOOKS[look(role)] : MOB_LOOK, 0, 0, 0));
            nest(place.out, entries);
            Hero hero = id > 0 ? heroes.get(id) : null;
            place.out.writeInt(hero != null ? hero.score : 100 - 10 * i);
            places.add(GameServer.bytes(place));
        }
        nest(group.out, places);
        return group;
    }

    /** A report's battle, played again (LayoutBlock: its number). */
    void replay(Hero hero, DataInputStream in, List<NetMessage> replies) throws IOException {
        byte[] battle = hero.battles.get(readInt(in, 16));
        if (battle == null) {
            GameServer.message(replies, "战报已过期", 8293);
            return;
        }
        GameServer.reply(replies, 24578, raw(battle));
    }

    // ------------------------------------------------------------------ boss

    void bossEnter(GameServer.Session session, Hero hero, Realm realm, List<NetMessage> replies) throws IOException {
        GameServer.Fields boss = new GameServer.Fields(1 | 2 | 4 | 8 | 32 | 64 | 128 | 256 | 512 | 1024 | 2048
                | 4096 | 8192);
        boss.out.writeInt(0);
        boss.out.writeByte(hero.inspire);
        boss.out.writeInt(0);
        boss.out.writeInt(100);
        boss.out.writeShort(0);
        boss.out.writeInt(realm.bossLife);
        boss.out.writeBoolean(hero.bossAuto);
        boss.out.writeUTF("黑风老妖");
        boss.out.writeShort(1);
        boss.out.writeShort(40);
        boss.out.writeShort(5);
        for (int i = 0; i < 5; i++) {
            boss.out.writeByte(inspired(hero, i) ? 1 : 0);
        }
        boss.out.writeShort(40);
        boss.out.writeInt(BOSS_LIFE);
        GameServer.reply(replies, 13825, boss);
        hero.stage = BOSS;
        hero.kind = 3;
        hero.inspires = 0;
        List<byte[]> mobs = new ArrayList<byte[]>();
        if (realm.bossLife > 0) {
            mobs.add(unit(BOSS, 4, "黑风老妖", 40, MOB_LOOK, 600, 300, 0));
        }
        GameServer.reply(replies, 12288, stage((byte) 3, BOSS, "黑风洞", mobs.isEmpty() ? null : mobs, null));
    }

    /** The inspiring outcomes are fixed per role: every other try succeeds. */
    static boolean inspired(Hero hero, int attempt) {
        return attempt % 2 == 0;
    }

    /** The role's 阅历, which the client checks (500 at least), is left to the feature that keeps it. */
    void inspire(Hero hero, List<NetMessage> replies) throws IOException {
        if (inspired(hero, hero.inspires++) && hero.inspire < 100) {
            hero.inspire += 20;
        }
        GameServer.Fields update = new GameServer.Fields(1);
        update.out.writeByte(hero.inspire);
        GameServer.reply(replies, 13828, update);
    }

    // ------------------------------------------------------------------ team dungeon

    boolean team(GameServer.Session session, Hero hero, Realm realm, short opcode, DataInputStream in,
            List<NetMessage> replies) throws IOException {
        switch (opcode) {
            case 8344:
                GameServer.Fields config = new GameServer.Fields(1 | 2 | 4);
                config.out.writeShort(3);
                config.out.writeShort(hero.challenges > 0 ? 1 : 0);
                List<byte[]> dungeons = new ArrayList<byte[]>();
                for (int i = 0; i < DUNGEONS.length; i++) {
                    GameServer.Fields dungeon = new GameServer.Fields(1 | 2 | 8 | 16 | 64);
                    dungeon.out.writeShort(FIRST_DUNGEON + i);
                    dungeon.out.writeUTF(DUNGEONS[i]);
                    dungeon.out.writeBoolean(session.role.level >= 10 * i);
                    dungeon.out.writeByte(i < 2 ? 3 : 7);
                    dungeon.out.writeShort(1);
                    dungeon.out.writeUTF(DUNGEONS[i] + "：" + (10 * i) + "级以上可进入");
                    dungeons.add(GameServer.bytes(dungeon));
                }
                nest(config.out, dungeons);
                GameServer.reply(replies, 8345, config);
                return true;
            case 8346:
            case 8353:
                int flags = in.readInt();
                short code = (flags & 1) != 0 ? in.readShort() : 0;
                byte tier = (flags & 16) != 0 ? in.readByte() : 1;
                GameServer.reply(replies, opcode == 8346 ? 8347 : 8354, rooms(session, realm, code, tier,
                        opcode == 8353));
                return true;
            case 8348:
                flags = in.readInt();
                Room room = new Room();
                room.serial = realm.nextRoom++;
                room.code = (flags & 8) != 0 ? in.readShort() : FIRST_DUNGEON;
                room.tier = (flags & 16) != 0 ? in.readByte() : 1;
                leave(hero, realm);
                room.members.add(session.role);
                realm.rooms.add(room);
                hero.room = room;
                GameServer.reply(replies, 8350, room(room));
                return true;
            case 8349:
            case 8365:
                int serial = opcode == 8349 ? readInt(in, 1) : 0;
                Room found = null;
                for (Room candidate : realm.rooms) {
                    if ((serial == 0 || candidate.serial == serial) && candidate.members.size() < 3) {
                        found = candidate;
                    }
                }
                if (found == null) {
                    GameServer.message(replies, opcode == 8365 ? "匹配失败，请稍后再试" : "队伍已满或已解散", opcode);
                    return true;
                }
                leave(hero, realm);
                found.members.add(session.role);
                hero.room = found;
                GameServer.reply(replies, 8350, room(found));
                return true;
            case 8357:
                if (hero.room == null || hero.room.members.get(0) != session.role) {
                    GameServer.message(replies, "只有队长才能解散队伍", opcode);
                    return true;
                }
                for (GameServer.Role member : hero.room.members) {
                    hero(member).room = null;
                }
                realm.rooms.remove(hero.room);
                hero.room = null;
                GameServer.reply(replies, 8358, new GameServer.Fields(0));
                return true;
            case 8359:
                if (hero.room == null || hero.room.members.get(0) != session.role) {
                    GameServer.message(replies, "只有队长才能开始挑战", opcode);
                    return true;
                }
                Room started = hero.room;
                int index = started.code - FIRST_DUNGEON;
                int waves = 0;
                for (int wave = 0; wave < 2; wave++, waves++) {
                    int level = 1 + 10 * index + wave;
                    byte[][] battle = fight(session.role, null, MOBS[index][wave], level, 15 * level, 5 * level);
                    GameServer.reply(replies, 24578, packet(5, battle, remaining(battle) == 0 ? 0 : 1,
                            20 + level, 20 + level));
                    hero.role.money += 20 + level;
                    GameServer.reply(replies, 8198, delta(hero, 1));
                    gain(session.role, 20 + level, 0, replies);
                    if (remaining(battle) > 0) {
                        waves++;
                        break;
                    }
                }
                for (GameServer.Role member : started.members) {
                    hero(member).room = null;
                }
                realm.rooms.remove(started);
                GameServer.reply(replies, 8363, new GameServer.Fields(0));
                return true;
            case 8352:
            case 8355:
            case 8364:
                boolean was = hero.room != null;
                leave(hero, realm);
                if (opcode != 8364 || was) {
                    GameServer.Fields done = new GameServer.Fields(2);
                    done.out.writeShort(opcode == 8364 ? 8352 : opcode);
                    GameServer.reply(replies, 28673, done);
                }
                return true;
            case 8356:
                int kicked = readInt(in, 1);
                if (hero.room != null && hero.room.members.get(0) == session.role) {
                    for (GameServer.Role member : new ArrayList<GameServer.Role>(hero.room.members)) {
                        if (member.id == kicked && member != session.role) {
                            hero.room.members.remove(member);
                            hero(member).room = null;
                        }
                    }
                    GameServer.Fields parts = new GameServer.Fields(32);
                    nest(parts.out, members(hero.room));
                    GameServer.reply(replies, 8351, parts);
                } else {
                    GameServer.message(replies, "只有队长才能请离队员", 8356);
                }
                return true;
            case 8360:
            case 8366:
                return true;
            default:
                return false;
        }
    }

    void leave(Hero hero, Realm realm) {
        if (hero.room != null) {
            for (GameServer.Role member : new ArrayList<GameServer.Role>(hero.room.members)) {
                if (heroes.get(member.id) == hero) {
                    hero.room.members.remove(member);
                }
            }
            if (hero.room.members.isEmpty()) {
                realm.rooms.remove(hero.room);
            }
            hero.room = null;
        }
    }

    /** Catalog of the dungeon's rooms, or (update) an EntryIndex that adds each of them. */
    GameServer.Fields rooms(GameServer.Session session, Realm realm, short code, byte tier, boolean update)
            throws IOException {
        List<byte[]> rooms = new ArrayList<byte[]>();
        for (Room room : realm.rooms) {
            if (room.code == code && room.tier == tier) {
                if (update) {
                    GameServer.Fields wrapper = new GameServer.Fields(1 | 2);
                    wrapper.out.writeByte(0);
                    byte[] info = GameServer.bytes(room(room));
                    wrapper.out.writeShort(info.length);
                    wrapper.out.write(info);
                    rooms.add(GameServer.bytes(wrapper));
                } else {
                    rooms.add(GameServer.bytes(room(room)));
                }
            }
        }
        if (update) {
            GameServer.Fields index = new GameServer.Fields(1);
            nest(index.out, rooms);
            return index;
        }
        GameServer.Fields catalog = new GameServer.Fields(1 | 2 | 4);
        catalog.out.writeShort(code);
        catalog.out.writeByte(tier);
        nest(catalog.out, rooms);
        return catalog;
    }

    /** wire.ItemInfo: the room's serial, name, state, dungeon, tier and members (kind 1 leads). */
    GameServer.Fields room(Room room) throws IOException {
        GameServer.Fields info = new GameServer.Fields(1 | 2 | 4 | 8 | 16 | 32);
        info.out.writeInt(room.serial);
        info.out.writeUTF(room.members.isEmpty() ? "" : room.members.get(0).name);
        info.out.writeByte(room.members.size());
        info.out.writeShort(room.code);
        info.out.writeByte(room.tier);
        nest(info.out, members(room));
        return info;
    }

    /** The room's members, kind 1 the one who leads. */
    static List<byte[]> members(Room room) throws IOException {
        List<byte[]> members = new ArrayList<byte[]>();
        for (GameServer.Role member : room.members) {
            members.add(unit(member.id, member == room.members.get(0) ? 1 : 0, member.name, member.level,
                    GameServer.LOOKS[look(member)], 0, 0, look(member) + 1));
        }
        return members;
    }

    // ------------------------------------------------------------------ battlefield

    boolean battlefield(GameServer.Session session, Hero hero, Realm realm, short opcode, DataInputStream in,
            List<NetMessage> replies) throws IOException {
        GameServer.Role role = session.role;
        switch (opcode) {
            case 8304:
                GameServer.reply(replies, 8306, camp(realm, hero, 1 | 2 | 16 | 32 | 128 | 256));
                GameServer.Fields lists = new GameServer.Fields(1 | 2 | 4);
                lists.out.writeInt(1800);
                List<byte[]> entries = new ArrayList<byte[]>();
                for (GameServer.Role attacker : realm.attackers) {
                    entries.add(unit(attacker.id, 0, attacker.name, Math.max(15, attacker.level), 0, 0, 0, 0));
                }
                for (GameServer.Role defender : realm.defenders) {
                    entries.add(unit(defender.id, 1, defender.name, Math.max(15, defender.level), 0, 0, 0, 0));
                }
                nest(lists.out, entries);
                nest(lists.out, new ArrayList<byte[]>());
                GameServer.reply(replies, 8305, lists);
                return true;
            case 8311:
                byte side = in.readInt() == 128 ? in.readByte() : 0;
                if (hero.side == side) {
                    GameServer.message(replies, "您已在" + (side == 0 ? "进攻" : "防守") + "的名单中", 8311);
                    return true;
                }
                // StatusBlock: 1 leaves the list of the old side, 0 joins the new one.
                List<byte[]> changes = new ArrayList<byte[]>();
                for (int old = 0; old < 2; old++) {
                    if (old == 0 ? hero.side >= 0 : true) {
                        GameServer.Fields change = new GameServer.Fields(1 | 2);
                        change.out.writeByte(old == 0 ? 1 : 0);
                        byte[] entry = unit(role.id, old == 0 ? hero.side : side, role.name, Math.max(15, role.level),
                                0, 0, 0, 0);
                        change.out.writeShort(entry.length);
                        change.out.write(entry);
                        changes.add(GameServer.bytes(change));
                    }
                }
                if (hero.side >= 0) {
                    (hero.side == 0 ? realm.attackers : realm.defenders).remove(role);
                }
                hero.side = side;
                (side == 0 ? realm.attackers : realm.defenders).add(role);
                GameServer.Fields update = new GameServer.Fields(1);
                nest(update.out, changes);
                GameServer.reply(replies, 8309, update);
                String foe = BOTS[realm.reports.size() % BOTS.length];
                boolean won = true;
                if (side == 0) {
                    byte[][] battle = fight(role, null, foe, 15, 100, 10);
                    won = remaining(battle) == 0;
                    GameServer.reply(replies, 24578, packet(4, battle, won ? 0 : 1, 0, 0));
                    if (won) {
                        realm.progress = (byte) Math.min(100, realm.progress + 20);
                    }
                }
                if (side == 0) {
                    // MatchResult: the winner (id, name, camp colour), the loser (id, name, colour),
                    // what each got.
                    realm.reports.add(role.name);
                    GameServer.Fields history = new GameServer.Fields(1);
                    GameServer.Fields result = new GameServer.Fields(1 | 2 | 4 | 8 | 64 | 128 | 256 | 512 | 1024
                            | 2048);
                    result.out.writeInt(won ? role.id : 0);
                    result.out.writeUTF(won ? role.name : foe);
                    result.out.writeInt(won ? 1 : role.id);
                    result.out.writeUTF(won ? foe : role.name);
                    result.out.writeShort(10);
                    result.out.writeInt(100);
                    result.out.writeByte(2);
                    result.out.writeShort(20);
                    result.out.writeByte(won ? 0 : 1);
                    result.out.writeByte(won ? 1 : 0);
                    List<byte[]> results = new ArrayList<byte[]>();
                    results.add(GameServer.bytes(result));
                    nest(history.out, results);
                    GameServer.reply(replies, 8312, history);
                }
                GameServer.reply(replies, 8308, camp(realm, hero, 1 | 2 | (realm.progress > 0 ? 128 : 0)));
                return true;
            case 8313:
                in.readInt();
                hero.fieldAuto = in.readBoolean();
                GameServer.reply(replies, 8308, camp(realm, hero, 64));
                return true;
            case 8307:
                if (hero.side >= 0) {
                    (hero.side == 0 ? realm.attackers : realm.defenders).remove(role);
                    hero.side = -1;
                }
                GameServer.reply(replies, 8308, camp(realm, hero, 1 | 2 | 64));
                return true;
            default:
                return false;
        }
    }

    /** bundle.PlayerState / PlayerSnapshot: the lists' sizes, reports, side, progress. */
    GameServer.Fields camp(Realm realm, Hero hero, int flags) throws IOException {
        GameServer.Fields camp = new GameServer.Fields(flags);
        if ((flags & 1) != 0) {
            camp.out.writeByte(realm.attackers.size());
        }
        if ((flags & 2) != 0) {
            camp.out.writeByte(realm.defenders.size());
        }
        if ((flags & 16) != 0) {
            camp.out.writeInt(realm.reports.size());
        }
        if ((flags & 32) != 0) {
            camp.out.writeInt(hero.score);
        }
        if ((flags & 64) != 0) {
            camp.out.writeBoolean(hero.fieldAuto && hero.side >= 0);
        }
        if ((flags & 128) != 0) {
            camp.out.writeByte(realm.progress);
        }
        if ((flags & 256) != 0) {
            camp.out.writeBoolean(false);
        }
        return camp;
    }

    // ------------------------------------------------------------------ convoy and functions

    boolean function(GameServer.Session session, Hero hero, Realm realm, DataInputStream in, List<NetMessage> replies)
            throws IOException {
        short function = in.readInt() != 0 ? in.readShort() : 0;
        if (function == 14) {
            GameServer.Fields list = new GameServer.Fields(1);
            List<byte[]> convoys = new ArrayList<byte[]>();
            for (Convoy convoy : realm.convoys) {
                convoys.add(convoy(convoy));
            }
            nest(list.out, convoys);
            GameServer.reply(replies, 13314, list);
            return true;
        } else if (function == 20) {
            if (vigour(hero, 0) >= VIGOUR) {
                GameServer.message(replies, "体力已满，无需打坐", 8230);
            } else {
                vigour(hero, Math.min(50, VIGOUR - vigour(hero, 0)));
                GameServer.reply(replies, 8198, delta(hero, 1048576));
            }
            return true;
        }
        return false;
    }

    boolean convoy(GameServer.Session session, Hero hero, Realm realm, short opcode, DataInputStream in,
            List<NetMessage> replies) throws IOException {
        GameServer.Role role = session.role;
        switch (opcode) {
            case 13315:
                GameServer.Fields moved = new GameServer.Fields(1);
                GameServer.Fields list = new GameServer.Fields(1);
                List<byte[]> convoys = new ArrayList<byte[]>();
                for (Convoy convoy : realm.convoys) {
                    convoys.add(convoy(convoy));
                }
                nest(list.out, convoys);
                byte[] body = GameServer.bytes(list);
                moved.out.writeShort(body.length);
                moved.out.write(body);
                GameServer.reply(replies, 13316, moved);
                return true;
            case 13325:
                hero.grade = (byte) ((hero.grade + 1) % 4);
                grade(hero, replies);
                return true;
            case 13319:
            case 13321:
                int cost = opcode == 13319 ? 50 : 0;
                if (hero.until > System.currentTimeMillis()) {
                    GameServer.message(replies, "您的镖车正在途中", opcode);
                } else if (hero.runs <= 0) {
                    GameServer.message(replies, "今日运镖次数已用完", opcode);
                } else if (hero.role.gold < cost) {
                    GameServer.message(replies, "您的元宝不足", opcode);
                } else {
                    hero.role.gold -= cost;
                    if (opcode == 13319) {
                        hero.grade = 4;
                        grade(hero, replies);
                        GameServer.reply(replies, 8198, delta(hero, 2));
                    }
                    hero.runs--;
                    hero.until = System.currentTimeMillis() + RUN[hero.grade] * 1000L;
                    Convoy convoy = new Convoy();
                    convoy.id = role.id;
                    convoy.name = role.name;
                    convoy.level = role.level;
                    convoy.grade = hero.grade;
                    convoy.until = hero.until;
                    convoy.helper = hero.helper != null ? hero.helper : "";
                    realm.convoys.add(convoy);
                    GameServer.reply(replies, 13313, convoyStatus(hero, 1 | 8 | 1024));
                    GameServer.reply(replies, 13316, road(convoy, null));
                }
                return true;
            case 13317:
                int id = readInt(in, 4);
                Convoy target = null;
                for (Convoy convoy : realm.convoys) {
                    if (convoy.id == id) {
                        target = convoy;
                    }
                }
                if (target == null || target.id == role.id || target.robbed >= 2) {
                    GameServer.message(replies, "这支镖车无法拦截", 13317);
                } else if (hero.intercepts <= 0) {
                    GameServer.message(replies, "今日拦截次数已用完", 13317);
                } else {
                    hero.intercepts--;
                    byte[][] battle = fight(role, null, target.name + "的镖师", target.level, 60 + 10 * target.level,
                            4 + target.level / 2);
                    boolean won = remaining(battle) == 0;
                    int loot = won ? 100 * (target.grade + 1) : 0;
                    GameServer.reply(replies, 24578, packet(3, battle, won ? 0 : 1, 0, loot));
                    if (won) {
                        target.robbed++;
                        hero.role.money += loot;
                        GameServer.reply(replies, 8198, delta(hero, 1));
                        GameServer.reply(replies, 13318, raw(convoy(target)));
                        GameServer.Fields robbery = new GameServer.Fields(1 | 2 | 4 | 8 | 16 | 32);
                        robbery.out.writeInt(target.id);
                        robbery.out.writeUTF(role.name);
                        robbery.out.writeByte(target.grade);
                        robbery.out.writeUTF(target.name);
                        robbery.out.writeUTF(loot + "铜钱");
                        robbery.out.writeByte(target.robbed);
                        GameServer.reply(replies, 13316, road(null, GameServer.bytes(robbery)));
                    }
                    GameServer.reply(replies, 13313, convoyStatus(hero, 2));
                }
                return true;
            case 13322:
                in.readInt();
                if (in.readByte() == 1 && hero.until > System.currentTimeMillis()) {
                    hero.until = System.currentTimeMillis();
                    for (Convoy convoy : new ArrayList<Convoy>(realm.convoys)) {
                        if (convoy.id == role.id) {
                            realm.convoys.remove(convoy);
                        }
                    }
                    hero.role.money += 300 * (hero.grade + 1);
                    GameServer.reply(replies, 8198, delta(hero, 1));
                }
                GameServer.reply(replies, 13313, convoyStatus(hero, 8 | 32));
                return true;
            case 13323:
                GameServer.Fields helpers = new GameServer.Fields(1);
                List<byte[]> items = new ArrayList<byte[]>();
                for (int i = 0; i < 3; i++) {
                    GameServer.Fields helper = new GameServer.Fields(1 | 2 | 8 | 16 | 64);
                    helper.out.writeInt(-1 - i);
                    helper.out.writeUTF(BOTS[i]);
                    helper.out.writeByte(GameServer.SECTS[i]);
                    helper.out.writeUTF(String.valueOf(1000 + 500 * i));
                    helper.out.writeShort(20 + 5 * i);
                    items.add(GameServer.bytes(helper));
                }
                nest(helpers.out, items);
                GameServer.reply(replies, 13324, helpers);
                return true;
            case 13327:
                int helper = -readInt(in, 1) - 1;
                if (helper < 0 || helper >= 3) {
                    GameServer.message(replies, "该玩家不存在", 13327);
                    return true;
                }
                hero.helper = BOTS[helper];
                // The one asked takes a moment to answer, as a player would (the client puts up its
                // waiting dialog right after the request).
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                GameServer.Fields answer = new GameServer.Fields(1 | 2 | 4);
                answer.out.writeInt(-1 - helper);
                answer.out.writeUTF(hero.helper);
                answer.out.writeByte(0);
                GameServer.reply(replies, 13328, answer);
                GameServer.reply(replies, 13313, convoyStatus(hero, 8192 | 16384));
                return true;
            default:
                return false;
        }
    }

    void grade(Hero hero, List<NetMessage> replies) throws IOException {
        GameServer.Fields grade = new GameServer.Fields(1);
        grade.out.writeByte(hero.grade);
        GameServer.reply(replies, 13320, grade);
    }

    /** RecordEntry / RecordInfo: the fields of flags. */
    GameServer.Fields convoyStatus(Hero hero, int flags) throws IOException {
        flags &= 1 | 2 | 4 | 8 | 16 | 32 | 128 | 256 | 512 | 1024 | 2048 | 4096 | 8192 | 16384;
        GameServer.Fields status = new GameServer.Fields(flags);
        int left = (int) Math.max(0, (hero.until - System.currentTimeMillis()) / 1000);
        if ((flags & 1) != 0) status.out.writeByte(hero.runs);
        if ((flags & 2) != 0) status.out.writeByte(hero.intercepts);
        if ((flags & 4) != 0) status.out.writeByte(hero.robbed);
        if ((flags & 8) != 0) status.out.writeInt(left);
        if ((flags & 16) != 0) status.out.writeInt(0);
        if ((flags & 32) != 0) status.out.writeInt(0);
        if ((flags & 128) != 0) status.out.writeShort(50);
        if ((flags & 256) != 0) status.out.writeShort(0);
        if ((flags & 512) != 0) status.out.writeUTF("运镖途中可能被其他玩家拦截");
        if ((flags & 1024) != 0) status.out.writeByte(hero.grade);
        if ((flags & 2048) != 0) status.out.writeUTF(String.valueOf(300 * (hero.grade + 1)));
        if ((flags & 4096) != 0) status.out.writeUTF(String.valueOf(10 * (hero.grade + 1)));
        if ((flags & 8192) != 0) status.out.writeInt(hero.helper != null ? 1 : 0);
        if ((flags & 16384) != 0) status.out.writeUTF(hero.helper != null ? hero.helper : "");
        return status;
    }

    /** store.Record: grade, owner, id, owner again, reward, level, state, robbed, time left (ms). */
    static byte[] convoy(Convoy convoy) throws IOException {
        GameServer.Fields record = new GameServer.Fields(1 | 2 | 4 | 8 | 16 | 32 | 64 | 128 | 256);
        record.out.writeByte(convoy.grade);
        record.out.writeUTF(convoy.name);
        record.out.writeInt(convoy.id);
        record.out.writeUTF(convoy.name);
        record.out.writeUTF(convoy.helper);
        record.out.writeShort(convoy.level);
        record.out.writeUTF("运镖中");
        record.out.writeByte(convoy.robbed);
        record.out.writeInt((int) Math.max(0, convoy.until - System.currentTimeMillis()));
        return GameServer.bytes(record);
    }

    /** StoreData: a convoy on the road, or a robbery. */
    static GameServer.Fields road(Convoy convoy, byte[] robbery) throws IOException {
        GameServer.Fields data = new GameServer.Fields(convoy != null ? 1 : 2);
        GameServer.Fields list = new GameServer.Fields(1);
        List<byte[]> items = new ArrayList<byte[]>();
        items.add(convoy != null ? convoy(convoy) : robbery);
        nest(list.out, items);
        byte[] body = GameServer.bytes(list);
        data.out.writeShort(body.length);
        data.out.write(body);
        return data;
    }

    // ------------------------------------------------------------------ daily missions

    /** SettingsRecord: which daily activities can still be done, and their rewards. */
    GameServer.Fields missions(GameServer.Session session, Hero hero) throws IOException {
        GameServer.Fields record = new GameServer.Fields(1 | 2 | 4 | 8 | 16 | 32 | 64 | 128 | 256 | 1024 | 2048
                | 4096);
        record.out.writeBoolean(hero.side < 0);
        record.out.writeUTF("声望+50");
        record.out.writeShort(1);
        record.out.writeBoolean(realm(session.role).bossLife > 0);
        record.out.writeShort(1);
        record.out.writeUTF("铜钱+1000");
        record.out.writeShort(1);
        record.out.writeShort(40);
        record.out.writeShort(1);
        record.out.writeUTF("黑风老妖");
        record.out.writeBoolean(hero.runs > 0);
        record.out.writeUTF("铜钱+" + 300 * (hero.grade + 1));
        record.out.writeBoolean(hero.challenges > 0);
        record.out.writeBoolean(false);
        record.out.writeBoolean(false);
        record.out.writeUTF("帮贡+20");
        return record;
    }

    // ------------------------------------------------------------------ records

    /** Vigour changed by change (not below 0): the bag feature's, which sells it, if it is there. */
    short vigour(Hero hero, int change) {
        for (Feature feature : server.features) {
            if (feature instanceof BagFeature) {
                BagFeature.Purse purse = ((BagFeature) feature).purse(hero.role);
                purse.vigour = (short) Math.max(0, purse.vigour + change);
                return purse.vigour;
            }
        }
        hero.vigour = (short) Math.max(0, hero.vigour + change);
        return hero.vigour;
    }

    /** Experience and 阅历 won: the role's part (RoleFeature) credits them, if it is there. */
    void gain(GameServer.Role role, int exp, int seen, List<NetMessage> replies) throws IOException {
        for (Feature feature : server.features) {
            if (feature instanceof RoleFeature) {
                ((RoleFeature) feature).gain(role, exp, seen, replies);
            }
        }
    }

    /** EntityRecord with the fields of flags: copper, gold, vigour. */
    GameServer.Fields delta(Hero hero, int flags) throws IOException {
        GameServer.Fields delta = new GameServer.Fields(flags);
        if ((flags & 1) != 0) delta.out.writeInt(hero.role.money);
        if ((flags & 2) != 0) delta.out.writeInt(hero.role.gold);
        if ((flags & 1048576) != 0) delta.out.writeShort(vigour(hero, 0));
        return delta;
    }

    /** CharacterStats: id, kind, name, level, look, position, rank. */
    static byte[] unit(int id, int kind, String name, int level, int look, int x, int y, int rank)
            throws IOException {
        GameServer.Fields unit = new GameServer.Fields(1 | 2 | 4 | 8 | 32 | 1024 | 2048 | 16777216);
        unit.out.writeInt(id);
        unit.out.writeByte(kind);
        unit.out.writeUTF(name);
        unit.out.writeShort(level);
        unit.out.writeShort(look);
        unit.out.writeShort(x);
        unit.out.writeShort(y);
        unit.out.writeShort(rank);
        return GameServer.bytes(unit);
    }

    static app.net.transport.Payload raw(final byte[] bytes) {
        return new app.net.transport.Payload() {
            public void readFrom(DataInputStream in) {
            }

            public void writeTo(DataOutputStream out) throws IOException {
                out.write(bytes);
            }
        };
    }

    static byte[] currency(int kind, int amount) throws IOException {
        GameServer.Fields coin = new GameServer.Fields(1 | 2);
        coin.out.writeByte(kind);
        coin.out.writeInt(amount);
        return GameServer.bytes(coin);
    }

    static int look(GameServer.Role role) {
        for (int i = 0; i < GameServer.SECTS.length; i++) {
            if (GameServer.SECTS[i] == role.sect) {
                return i * 2 + role.look;
            }
        }
        return 0;
    }

    /** A count, then each record with its length before it. */
    static void nest(DataOutputStream out, List<byte[]> records) throws IOException {
        out.writeShort(records.size());
        for (byte[] record : records) {
            out.writeShort(record.length);
            out.write(record);
        }
    }

    /** The request's body, read from a copy so that it stays unread for the other features. */
    static DataInputStream body(NetMessage request) throws IOException {
        java.io.ByteArrayOutputStream frame = new java.io.ByteArrayOutputStream();
        request.writeTo(new DataOutputStream(frame));
        if (frame.size() <= 14) {
            return new DataInputStream(new ByteArrayInputStream(new byte[0]));
        }
        NetMessage copy = NetMessage.createIncoming();
        copy.receive(new ByteArrayInputStream(frame.toByteArray()));
        final byte[][] holder = new byte[1][];
        copy.parseBody(new app.net.transport.Payload() {
            public void readFrom(DataInputStream in) throws IOException {
                holder[0] = GameServer.read(in);
            }

            public void writeTo(DataOutputStream out) {
            }
        });
        return new DataInputStream(new ByteArrayInputStream(holder[0] == null ? new byte[0] : holder[0]));
    }

    /** ItemData's rank, the stage asked for. */
    static short stageOf(DataInputStream in) throws IOException {
        int flags = in.readInt();
        if ((flags & 1) != 0) {
            in.readByte();
        }
        return (flags & 2) != 0 ? in.readShort() : 0;
    }

    /** The first int field of a record whose flag is bit, after its lower fields (ints only). */
    static int readInt(DataInputStream in, int bit) throws IOException {
        int flags = in.readInt();
        if ((flags & bit) == 0) {
            return 0;
        }
        skip(in, flags & (bit - 1));
        return in.readInt();
    }

    /** Skips CharacterStats' leading fields of flags (type, kind, label, level, mode, power, ...). */
    static void skip(DataInputStream in, int flags) throws IOException {
        int[] sizes = {4, 1, -1, 2, 1, 2, 4, 4, 2, 4};
        for (int i = 0; i < sizes.length; i++) {
            if ((flags & (1 << i)) != 0) {
                if (sizes[i] < 0) {
                    in.readUTF();
                } else {
                    in.skipBytes(sizes[i]);
                }
            }
        }
    }
}
