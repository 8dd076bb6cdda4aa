package standin.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.data.CharacterStats;
import app.data.OptionalFieldRecord;
import app.model.CostTable;
import app.model.Item;
import app.model.TimerRecord;
import app.net.transport.NetMessage;
import app.net.transport.Payload;

/**
 * STAND-IN part of the game server (see GameServer): the role and its growth. Per role it keeps
 * the company (the role and its partners, each with pills taken, trained points and eight fate
 * slots; the partners' six pieces of equipment, the role's being the bag's), the skills and
 * experience, the formations, the arts, the fate bag, the fate hunt, the tavern's offers, the
 * orchard's nine fields, the meridians and the treasure bowl; money and gold are the role's purse
 * (GameServer.Role). All of it goes into the player record (8194) at entry, plus the bowl's
 * counters (8290); then it answers:
 * 8224 -> 8225 (IntTable: each member's fourteen stats); 8264 train -> 8198, 28673;
 * 8265 take a pill -> 8198, 28673; 8326 -> 8327 (ValueSet: a member's attributes);
 * 8328 pass on -> 8198, 28673; 8329/8341 -> 8330/8342 (MapSection: the tavern's offers);
 * 8331 refresh -> 8332, 28673; 8335 -> 8336 (TileGrid: the roles to take); 8337 -> 8338, 8198;
 * 8278 recruit -> 8334, 8198, 8279; 8230(10) bowl -> 8198, 8290; 8229 strengthen, 8339 升阶 ->
 * 8198, 28673;
 * 8227 skill (by kind) -> 8228 (Descriptor), 8198; 13392 -> 13393 (ItemList: the arts);
 * 13395 learn and 13396 upgrade -> 13394 (ItemHolderList), 8198; 8226 formations -> 8198 (its
 * groups); 16411 and 8292 fuse fates -> 8198; 16403 -> 16404 (BlockList: the hunt); 16405 hunt,
 * 16407 pick up, 16409 hunt all, 16414 summon -> 16406/16408/16410 (BlockBundle), 8198;
 * 16416 -> 16417 (RecordList: the fates to exchange); 16418 exchange -> 8198, 28673;
 * 14592 -> 14593 (Container: the fields); 14596 open, 14600 harvest, 14616 ripen, 14610, 14612,
 * 14614 choose the field, crop, partner, 14604/14606 its quality, 14598 a planting more, 14608 the
 * field's level, 14602 plant -> 8198, 14595 (Container: what changed);
 * 13568 -> 13569 (FlaggedStats: the meridians); 13572 buy, 13574 exchange -> 13569, 8198.
 * A battle's experience and 阅历 (WorldFeature, gain) -> 8198.
 * What can't be done is answered with 28672 (GameServer.message).
 */
final class RoleFeature implements Feature {

    /**
     * One piece of equipment: its attribute (ItemDescriptions code) grows with its tier; its
     * stages (升阶) each add an attribute of their own. The role's own is the bag's (BagFeature.Thing).
     */
    static class Gear {
        long id;
        String name;
        short icon;
        byte quality, code, tier = 1;
        int base;
        final int[] stages = new int[STAGES];

        int value() {
            return base + 3 * (tier - 1);
        }

        /** Its app.model.Item as the client holds it. */
        byte[] record() throws IOException {
            return GameServer.bytes(item(this));
        }
    }

    /** A fate (app.model.Item level 64): its level rises with the experience it absorbs. */
    static final class Fate {
        long id;
        String name;
        byte quality, code;
        int exp;

        int level() {
            return 1 + exp / 100;
        }
    }

    /** The role or a partner. */
    static final class Member {
        int type;
        String name, skill;
        short level, look, rank;
        byte sect;
        boolean open = true;
        final Gear[] gear = new Gear[6];
        /** Pills taken, per attribute and pill. */
        final byte[][] pills = new byte[3][6];
        /** Points trained, per attribute. */
        final short[] trained = new short[3];
        final Fate[] fates = new Fate[8];
    }

    /** A skill (Descriptor). */
    static final class Skill {
        byte kind;
        String name, text;
        short rank = 1, icon;
    }

    /** An art (app.items.Item) of a member. */
    static final class Art {
        int owner, key, cost;
        short need;
        String name;
        boolean learned;
    }

    /** A role that the tavern offers (UnitStats). */
    static final class Offer {
        int serial, money;
        String name, skill;
        short grade, speed;
        byte sect, tier = 1;
    }

    /** A field of the orchard: 0 not opened, 1 open, 2 ripe, 4 growing; its crop (1-15), level, ripening time. */
    static final class Field {
        byte mode, level;
        int crop;
        long ripe;

        Field(int mode, int crop) {
            this.mode = (byte) mode;
            this.crop = crop;
            ripe = System.currentTimeMillis() + (mode == 4 ? GROWING : 0);
        }
    }

    static final class Hero {
        final List<Member> company = new ArrayList<Member>();
        final List<Skill> skills = new ArrayList<Skill>();
        final List<Art> arts = new ArrayList<Art>();
        int exp = 500;
        byte[] types = {1, 2};
        byte[][] groups = {{-1, 0, -1, -1, 1, -1, -2, -2, -2}, {0, -1, 2, -1, -1, -1, -2, -2, -2}};
        byte mark;
        /** Pills held, per attribute and pill. */
        final short[][] pillsHeld = new short[3][6];
        final Fate[] bag = new Fate[16];
        final Fate[] hunt = new Fate[12];
        short fragments = 300;
        /** The fate masters called, a bit each (the first always). */
        byte masters = 1;
        int hunts;
        final Offer[] offers = new Offer[4];
        final List<Offer> roster = new ArrayList<Offer>();
        short tavern = 1;
        final Field[] fields = {new Field(2, 5), new Field(4, 2), new Field(1, 0), new Field(0, 0), new Field(0, 0),
                new Field(0, 0), new Field(0, 0), new Field(0, 0), new Field(0, 0)};
        /** The orchard's choices: the field, the crop (its kind), the partner to train; each kind's quality. */
        byte fieldAt, crop = 1;
        int disciple;
        final byte[] quality = new byte[CROPS.length];
        byte plantings = 3;
        byte points, meridian = 1;
        int energy;
        final short[] channels = new short[14];
        short bowlLeft = 10, bowlCost = 10;
        int serial, nextId, trainings;
    }

    static final String[] PARTNERS = {"萧远山", "林婉儿", "秦无衣", "白素心", "韩啸", "柳如烟", "段青锋", "苏小蛮"};
    static final String[] FATES = {"天魁", "天钺", "文昌", "武曲", "禄存", "天马", "红鸾", "天喜"};
    static final String[] POINTS = {"云门", "中府", "天府", "侠白", "尺泽", "孔最", "列缺", "太渊"};
    static final int[] THRESHOLDS = {8000, 10000, 20000, 40000, 60000};
    static final short[] STEPS = {10, 15, 20, 25, 30, 35};
    static final int BOWL_GAIN = 2000, PILL_MAX = 5, FATE_PRICE = 50;
    /** 升阶: three stages, each an attribute from STAGE_CODE on, 5 a time up to STAGE_MAX, for money. */
    static final int STAGES = 3, STAGE_CODE = 8, STAGE_MAX = 30, STAGE_COST = 1000;
    /** The orchard's crops, five qualities each (crop 1 + kind * 5 + quality: UI image 200 + crop). */
    static final String[] CROPS = {"灵芝", "人参", "雪莲"};
    static final long GROWING = 3600000L;

    final Map<Integer, Hero> heroes = new HashMap<Integer, Hero>();

    /** The role's state, made at its first entry: two partners, some gear, skills, arts, fates. */
    Hero hero(GameServer.Role role) {
        Hero hero = heroes.get(role.id);
        if (hero == null) {
            hero = new Hero();
            heroes.put(role.id, hero);
            hero.nextId = role.id * 1000;
            Member self = new Member();
            self.type = role.id;
            self.skill = "基本剑法";
            hero.company.add(self);
            hero.company.add(partner(hero, 0, 10));
            hero.company.add(partner(hero, 1, 1));
            // The role's own equipment is the bag's (BagFeature); the partners' is kept here.
            hero.company.get(1).gear[0] = gear(hero, "铁枪", (byte) 2, 10);
            hero.company.get(1).gear[1] = gear(hero, "皮甲", (byte) 3, 8);
            hero.company.get(2).gear[0] = gear(hero, "木剑", (byte) 2, 6);
            // The formations (DeployScreen) are skills under their names; their rank is their level.
            String[] skills = {"基本剑法", "吐纳术", "锋矢阵", "鹤翼阵"};
            for (int i = 0; i < skills.length; i++) {
                Skill skill = new Skill();
                skill.kind = (byte) (i + 1);
                skill.name = skills[i];
                skill.text = skills[i] + "，提升战斗能力";
                skill.icon = (short) (300 + i);
                hero.skills.add(skill);
            }
            for (Member member : hero.company) {
                for (int i = 0; i < 2; i++) {
                    Art art = new Art();
                    art.owner = member.type;
                    art.key = ++hero.nextId;
                    art.name = (i == 0 ? "破军式" : "回风式") + (member == self ? "" : "·" + member.name);
                    art.need = (short) (1 + 4 * i);
                    art.cost = 500 * (i + 1);
                    hero.arts.add(art);
                }
            }
            for (int i = 0; i < 3; i++) {
                hero.pillsHeld[i][0] = 3;
                hero.bag[i] = fate(hero, i, 100 * i);
            }
            for (int i = 0; i < hero.offers.length; i++) {
                hero.offers[i] = offer(hero);
            }
            for (int i = 0; i < 3; i++) {
                hero.roster.add(offer(hero));
            }
        }
        Member self = hero.company.get(0);
        self.name = role.name;
        self.level = role.level;
        self.sect = role.sect;
        return hero;
    }

    static Member partner(Hero hero, int index, int level) {
        Member member = new Member();
        member.type = ++hero.nextId;
        member.name = PARTNERS[index % PARTNERS.length];
        member.level = (short) level;
        member.sect = GameServer.SECTS[index % 3];
        member.look = GameServer.LOOKS[(index % 3) * 2];
        member.rank = (short) (index % 6 + 1);
        member.skill = FATES[index % FATES.length] + "诀";
        return member;
    }

    static Gear gear(Hero hero, String name, byte code, int base) {
        Gear gear = new Gear();
        gear.id = ++hero.nextId;
        gear.name = name;
        gear.icon = (short) (100 + code);
        gear.code = code;
        gear.base = base;
        return gear;
    }

    static Fate fate(Hero hero, int kind, int exp) {
        Fate fate = new Fate();
        fate.id = ++hero.nextId;
        fate.name = FATES[kind % FATES.length];
        fate.quality = (byte) (1 + kind % 4);
        fate.code = (byte) (2 + kind % 13);
        fate.exp = exp;
        return fate;
    }

    static Offer offer(Hero hero) {
        Offer offer = new Offer();
        offer.serial = ++hero.serial;
        offer.name = PARTNERS[(offer.serial + 1) % PARTNERS.length];
        offer.sect = GameServer.SECTS[offer.serial % 3];
        offer.grade = (short) (1 + offer.serial % 5);
        offer.speed = (short) (10 + offer.serial % 7 + hero.tavern);
        offer.skill = FATES[offer.serial % FATES.length] + "诀";
        offer.money = 1000 * offer.grade;
        return offer;
    }

    static Member member(Hero hero, int type) {
        for (Member member : hero.company) {
            if (member.type == type) {
                return member;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- the entry

    public void describe(GameServer.Role role, OptionalFieldRecord player) throws IOException {
        Hero hero = hero(role);
        CharacterStats self = player.getEntries()[0];
        int mask = mask(self);
        parse(self, member(hero.company.get(0), false));
        self.addFlags(mask);
        CharacterStats[] entries = new CharacterStats[hero.company.size()];
        entries[0] = self;
        for (int i = 1; i < entries.length; i++) {
            entries[i] = parse(new CharacterStats(), member(hero.company.get(i), true));
        }
        player.setEntries(entries);
        mask = mask(player);
        Rec record = new Rec();
        record.put(16).writeInt(hero.exp);
        groups(record.put(2048), hero.groups);
        fates(record.put(16384), hero.bag);
        record.put(65536).writeByte(hero.mark);
        DataOutputStream skills = record.put(262144);
        skills.writeShort(hero.skills.size());
        for (Skill skill : hero.skills) {
            nest(skills, skill(skill, true));
        }
        DataOutputStream matrix = record.put(4194304);
        matrix.writeShort(3);
        for (short[] row : hero.pillsHeld) {
            matrix.writeShort(row.length);
            for (short held : row) {
                matrix.writeShort(held);
            }
        }
        DataOutputStream blob = record.put(67108864);
        blob.writeShort(hero.types.length);
        blob.write(hero.types);
        record.put(134217728).writeShort(hero.fragments);
        parse(player, record);
        player.addPresenceFlags(mask);
    }

    public void enter(GameServer server, GameServer.Session session, List<NetMessage> replies)
            throws IOException {
        bowl(hero(session.role), replies);
    }

    /**
     * A member's CharacterStats: the whole record of a partner; of the role, the parts its record
     * lacks (its 绝技, its fates, its pills) but its equipment, which is the bag's.
     */
    static Rec member(Member member, boolean whole) throws IOException {
        Rec stats = new Rec();
        if (whole) {
            stats.put(1).writeInt(member.type);
            stats.put(4).writeUTF(member.name);
            stats.put(8).writeShort(member.level);
            stats.put(0x10).writeByte(member.sect);
            stats.put(0x20).writeShort(member.look);
            stats.put(0x40).writeInt(100 + 20 * member.level);
            stats.put(0x80).writeInt(50 + 10 * member.level);
            stats.put(0x1000000).writeShort(member.rank);
            stats.put(0x10000000).writeBoolean(member.open);
            DataOutputStream gear = stats.put(0x200000);
            gear.writeShort(member.gear.length);
            for (int i = 0; i < member.gear.length; i++) {
                nest(gear, envelope(i, member.gear[i] == null ? null : item(member.gear[i])));
            }
        }
        stats.put(0x100000).writeUTF(member.skill);
        fates(stats.put(0x400000), member.fates);
        nest(stats.put(0x2000000), detail(member));
        return stats;
    }

    /** StatGrid: per attribute and pill {most, taken}, then the points trained. */
    static Rec detail(Member member) throws IOException {
        Rec grid = new Rec();
        DataOutputStream counts = grid.put(1);
        counts.writeShort(3);
        for (byte[] pills : member.pills) {
            counts.writeShort(pills.length);
            for (byte taken : pills) {
                counts.writeShort(2);
                counts.writeByte(PILL_MAX);
                counts.writeByte(taken);
            }
        }
        DataOutputStream trained = grid.put(2);
        trained.writeShort(3);
        for (short points : member.trained) {
            trained.writeShort(points);
        }
        return grid;
    }

    // ---------------------------------------------------------------- answers

    public boolean answer(GameServer server, GameServer.Session session, NetMessage request, List<NetMessage> replies)
            throws IOException {
        GameServer.Role role = session.role;
        Hero hero = hero(role);
        DataInputStream in = body(request);
        int op = request.getOpcode();
        switch (op) {
            case 8224:
                stats(server, role, hero, replies);
                return true;
            case 8264:
                train(role, hero, in, replies);
                return true;
            case 8265:
                pill(hero, in, replies);
                return true;
            case 8326:
                attributes(hero, in, replies);
                return true;
            case 8328:
                passOn(role, hero, in, replies);
                return true;
            case 8329:
            case 8341:
                GameServer.reply(replies, op + 1, offers(hero));
                return true;
            case 8331:
                refresh(role, hero, replies);
                return true;
            case 8335:
                Rec list = new Rec();
                grid(list.put(1), hero.roster);
                GameServer.reply(replies, 8336, list);
                return true;
            case 8337:
            case 8278:
                recruit(role, hero, in, op, replies);
                return true;
            case 8230:
                return bowl(role, hero, in, replies);
            case 8229:
            case 8339:
                forge(server, role, hero, in, op, replies);
                return true;
            case 8227:
                skill(hero, in, replies);
                return true;
            case 13392:
                Rec arts = new Rec();
                DataOutputStream items = arts.put(1);
                items.writeShort(hero.arts.size());
                for (Art art : hero.arts) {
                    nest(items, art(art));
                }
                GameServer.reply(replies, 13393, arts);
                return true;
            case 13395:
            case 13396:
                learn(role, hero, in, op, replies);
                return true;
            case 8226:
                deploy(hero, in, replies);
                return true;
            case 16411:
            case 8292:
                fuse(hero, in, op, replies);
                return true;
            case 16403:
                Rec hunt = new Rec();
                hunt.put(1).writeByte(hero.masters);
                fates(hunt.put(2), hero.hunt);
                GameServer.reply(replies, 16404, hunt);
                return true;
            case 16405:
            case 16407:
            case 16409:
            case 16414:
                hunt(role, hero, request, op, replies);
                return true;
            case 16416:
                Rec offers = new Rec();
                DataOutputStream records = offers.put(1);
                records.writeShort(FATES.length);
                for (int i = 0; i < FATES.length; i++) {
                    nest(records, fateItem(fate(hero, i, 0), price(i)));
                }
                DataOutputStream levels = offers.put(2);
                levels.writeShort(FATES.length);
                for (int i = 0; i < FATES.length; i++) {
                    levels.writeShort(1 + 5 * (i % 4));
                }
                GameServer.reply(replies, 16417, offers);
                return true;
            case 16418:
                exchange(hero, in, replies);
                return true;
            case 14592:
                GameServer.reply(replies, 14593, fields(hero, -1, 0));
                return true;
            case 14596:
            case 14598:
            case 14600:
            case 14602:
            case 14604:
            case 14606:
            case 14608:
            case 14610:
            case 14612:
            case 14614:
            case 14616:
                orchard(role, hero, in, op, replies);
                return true;
            case 13568:
                GameServer.reply(replies, 13569, meridians(hero, false));
                return true;
            case 13572:
            case 13574:
                channel(role, hero, op, replies);
                return true;
            default:
                return false;
        }
    }

    /** 8225: per member its fourteen stats (codes 2..15): level, equipment, pills and training. */
    static void stats(GameServer server, GameServer.Role role, Hero hero, List<NetMessage> replies)
            throws IOException {
        Rec table = new Rec();
        DataOutputStream rows = table.put(1);
        rows.writeShort(hero.company.size());
        for (Member member : hero.company) {
            rows.writeShort(14);
            for (int code = 2; code < 16; code++) {
                int value = 5 * member.level;
                for (Gear gear : gear(server, role, hero, member)) {
                    value += gear != null && gear.code == code ? gear.value() : 0;
                }
                int attribute = (code - 2) % 3;
                for (int pill = 0; pill < 6; pill++) {
                    for (int taken = 0; taken < member.pills[attribute][pill]; taken++) {
                        value += STEPS[pill] - 5 * taken;
                    }
                }
                rows.writeInt(value + member.trained[attribute]);
            }
        }
        table.put(2).writeInt(hero.company.get(0).type);
        GameServer.reply(replies, 8225, table);
    }

    /** 8264 (Attributes: kind 1 money or 2 gold, extra the member): 1..5 points per attribute. */
    static void train(GameServer.Role role, Hero hero, DataInputStream in, List<NetMessage> replies)
            throws IOException {
        int flags = in.readInt();
        byte kind = (flags & 1) != 0 ? in.readByte() : 1;
        skip(in, flags, 2, 8, 2);
        Member member = member(hero, (flags & 16) != 0 ? in.readInt() : 0);
        if (member == null) {
            GameServer.message(replies, "该角色不存在", 8264);
            return;
        }
        if (kind == 2 ? role.gold < 5 : role.money < 2000) {
            GameServer.message(replies, kind == 2 ? "元宝不足，无法培养" : "铜钱不足，无法培养", 8264);
            return;
        }
        if (kind == 2) {
            role.gold -= 5;
        } else {
            role.money -= 2000;
        }
        Rec update = purse(role);
        DataOutputStream notes = update.put(0x2000);
        notes.writeShort(3);
        for (int i = 0; i < 3; i++) {
            member.trained[i] += 1 + (member.trained[i] * 7 + i * 3 + kind * 2 + hero.trainings++) % 5;
            Rec patch = new Rec();
            DataOutputStream values = patch.put(2);
            values.writeShort(2);
            values.writeShort(i);
            values.writeShort(member.trained[i]);
            nest(notes, new Rec().with(1, member.type).nested(1048576, patch));
        }
        GameServer.reply(replies, 8198, update);
        ok(replies, 8264);
    }

    /** 8265 (StatGrid: offset the member, mode the attribute, phase the pill): takes one held. */
    static void pill(Hero hero, DataInputStream in, List<NetMessage> replies) throws IOException {
        int flags = in.readInt();
        Member member = member(hero, (flags & 8) != 0 ? in.readInt() : 0);
        int attribute = (flags & 16) != 0 ? in.readByte() : -1;
        int pill = (flags & 32) != 0 ? in.readByte() : -1;
        if (member == null || attribute < 0 || attribute > 2 || pill < 0 || pill > 5) {
            GameServer.message(replies, "该丹药不存在", 8265);
        } else if (hero.pillsHeld[attribute][pill] <= 0) {
            GameServer.message(replies, "背包中没有该丹药", 8265);
        } else if (member.pills[attribute][pill] >= PILL_MAX) {
            GameServer.message(replies, "该丹药已服用到上限", 8265);
        } else {
            hero.pillsHeld[attribute][pill]--;
            member.pills[attribute][pill]++;
            Rec patch = new Rec();
            patch.put(1).write(new byte[] {0, 3, (byte) attribute, (byte) pill, member.pills[attribute][pill]});
            Rec update = new Rec();
            DataOutputStream notes = update.put(0x2000);
            notes.writeShort(1);
            nest(notes, new Rec().with(1, member.type).nested(1048576, patch));
            DataOutputStream held = update.put(0x40000);
            held.writeShort(3);
            held.writeShort(attribute);
            held.writeShort(pill);
            held.writeShort(hero.pillsHeld[attribute][pill]);
            GameServer.reply(replies, 8198, update);
            ok(replies, 8265);
        }
    }

    /** 8327 (ValueSet): a member's {base, trained} per attribute. */
    static void attributes(Hero hero, DataInputStream in, List<NetMessage> replies) throws IOException {
        int flags = in.readInt();
        Member member = member(hero, (flags & 1) != 0 ? in.readInt() : 0);
        if (member == null) {
            GameServer.message(replies, "该角色不存在", 8326);
            return;
        }
        Rec values = new Rec();
        DataOutputStream out = values.put(2);
        out.writeShort(6);
        for (int i = 0; i < 3; i++) {
            out.writeShort(10 + 2 * member.level + 3 * i);
            out.writeShort(member.trained[i]);
        }
        GameServer.reply(replies, 8327, values);
    }

    /**
     * 8328 (CharacterStats: type the member, hp the target, enabled the whole of it): the target
     * takes the member's level and training (whole, or half) as the window previews it, for gold;
     * it is sent again (removed, then added).
     */
    void passOn(GameServer.Role role, Hero hero, DataInputStream in, List<NetMessage> replies)
            throws IOException {
        CharacterStats wanted = parse(new CharacterStats(), in);
        Member from = member(hero, wanted.getType());
        Member to = member(hero, wanted.getHp());
        if (from == null || to == null || to.level >= from.level) {
            GameServer.message(replies, "请先选择目标角色", 8328);
            return;
        }
        if (to == hero.company.get(0)) {
            GameServer.message(replies, "主角不能接受传承", 8328);
            return;
        }
        int cost = Math.min(from.level * 30, 2000);
        if (role.gold < cost) {
            GameServer.message(replies, "元宝不足，无法传承", 8328);
            return;
        }
        role.gold -= cost;
        boolean whole = wanted.isEnabled();
        to.level = (short) Math.max(whole ? from.level - 10 : (from.level + 1) / 2, to.level);
        for (int i = 0; i < 3; i++) {
            to.trained[i] = (short) Math.max(whole ? from.trained[i] : (from.trained[i] + 1) / 2, to.trained[i]);
        }
        hero.company.remove(to);
        hero.company.add(to);
        GameServer.reply(replies, 8198, purse(role));
        GameServer.reply(replies, 8198, new Rec().nested(0x200000, holder(1, new Rec().with(1, to.type))));
        GameServer.reply(replies, 8198, new Rec().nested(0x200000, holder(0, member(to, true))));
        ok(replies, 8328);
    }

    /** 8331: new offers for 10 gold. */
    static void refresh(GameServer.Role role, Hero hero, List<NetMessage> replies) throws IOException {
        if (role.gold < 10) {
            GameServer.message(replies, "元宝不足，无法刷新", 8331);
            return;
        }
        role.gold -= 10;
        for (int i = 0; i < hero.offers.length; i++) {
            hero.offers[i] = offer(hero);
        }
        GameServer.reply(replies, 8198, purse(role));
        GameServer.reply(replies, 8332, offers(hero));
        ok(replies, 8331);
    }

    /** MapSection: countdown (s), tavern level and the four offers. */
    static Rec offers(Hero hero) throws IOException {
        Rec section = new Rec();
        section.put(1).writeInt(600);
        section.put(2).writeShort(hero.tavern);
        Rec grid = new Rec();
        grid(grid.put(1), Arrays.asList(hero.offers));
        return section.nested(8, grid);
    }

    /** TileGrid cells as one row of UnitStats. */
    static void grid(DataOutputStream out, List<Offer> row) throws IOException {
        out.writeShort(1);
        out.writeShort(row.size());
        for (Offer offer : row) {
            nest(out, unit(offer));
        }
    }

    /** UnitStats: serial, name, tier (2 taken), grade, aptitude, sect, attributes, skill, price, text. */
    static Rec unit(Offer offer) throws IOException {
        Rec unit = new Rec();
        unit.put(1).writeInt(offer.serial);
        unit.put(2).writeUTF(offer.name);
        unit.put(4).writeByte(offer.tier);
        unit.put(8).writeShort(offer.grade);
        unit.put(0x10).writeInt(offer.speed);
        unit.put(0x20).writeByte(offer.sect);
        DataOutputStream slots = unit.put(0x40);
        slots.writeShort(3);
        for (int i = 0; i < 3; i++) {
            slots.writeShort(offer.speed + 3 * i);
        }
        unit.put(0x80).writeUTF(offer.skill);
        unit.put(0x100).writeInt(offer.money);
        unit.put(0x200).writeInt(0);
        unit.put(0x400).writeInt(offer.grade);
        unit.put(0x1000).writeUTF(offer.name + "，" + offer.skill + "的传人");
        return unit;
    }

    /** 8278 (an offer) or 8337 (a role of the list), by serial: it joins the company for money. */
    static void recruit(GameServer.Role role, Hero hero, DataInputStream in, int op, List<NetMessage> replies)
            throws IOException {
        int flags = in.readInt();
        int serial = (flags & 1) != 0 ? in.readInt() : 0;
        Offer found = null;
        for (Offer offer : op == 8278 ? Arrays.asList(hero.offers) : hero.roster) {
            found = offer.serial == serial && offer.tier != 2 ? offer : found;
        }
        if (found == null) {
            GameServer.message(replies, "该伙伴已被招募", op);
        } else if (hero.company.size() > PARTNERS.length) {
            GameServer.message(replies, "队伍已满，无法招募", op);
        } else if (role.money < found.money) {
            GameServer.message(replies, "铜钱不足，无法招募", op);
        } else {
            role.money -= found.money;
            Member member = partner(hero, found.serial + 1, found.grade);
            member.name = found.name;
            member.sect = found.sect;
            member.skill = found.skill;
            hero.company.add(member);
            GameServer.reply(replies, 8198, purse(role));
            GameServer.reply(replies, 8198, new Rec().nested(0x200000, holder(0, member(member, true))));
            if (op == 8337) {
                hero.roster.remove(found);
                GameServer.reply(replies, 8338, unit(found));
            } else {
                found.tier = 2;
                Rec news = new Rec();
                DataOutputStream text = news.put(4);
                text.writeShort(1);
                text.writeUTF(found.name + "加入了队伍");
                Rec grid = new Rec();
                grid(grid.put(1), Arrays.asList(found));
                GameServer.reply(replies, 8334, news.nested(8, grid));
                GameServer.reply(replies, 8279, new Rec());
            }
        }
    }

    /** 8230 (ShortValue 10): the treasure bowl turns gold into money; other functions aren't its. */
    static boolean bowl(GameServer.Role role, Hero hero, DataInputStream in, List<NetMessage> replies)
            throws IOException {
        int flags = in.readInt();
        if ((flags & 1) == 0 || in.readShort() != 10) {
            return false;
        }
        if (hero.bowlLeft <= 0) {
            GameServer.message(replies, "今日聚宝盆的使用次数已经用完", 8230);
        } else if (role.gold < hero.bowlCost) {
            GameServer.message(replies, "元宝不足", 8230);
        } else {
            role.gold -= hero.bowlCost;
            role.money += BOWL_GAIN;
            hero.bowlLeft--;
            hero.bowlCost += 10;
            GameServer.reply(replies, 8198, purse(role));
            bowl(hero, replies);
        }
        return true;
    }

    /** 8290 (CounterSnapshotRecord): uses left, the next cost in gold, the money it gives. */
    static void bowl(Hero hero, List<NetMessage> replies) throws IOException {
        GameServer.reply(replies, 8290, new Rec().with(1, hero.bowlLeft).with(2, hero.bowlCost).with(4, BOWL_GAIN));
    }

    /** A member's equipment: the role's own is the bag's (BagFeature), kept there alone. */
    static Gear[] gear(GameServer server, GameServer.Role role, Hero hero, Member member) {
        for (Feature feature : server.features) {
            if (member == hero.company.get(0) && feature instanceof BagFeature) {
                return ((BagFeature) feature).purse(role).equipment;
            }
        }
        return member.gear;
    }

    /**
     * 8229 (Item: its id) strengthens: one tier more for money (CostTable, as the client counts
     * it), to the role's level; 8339 (Item: its id, the stage as level) raises a stage (升阶), a
     * stage opening after the one before it.
     */
    static void forge(GameServer server, GameServer.Role role, Hero hero, DataInputStream in, int op,
            List<NetMessage> replies) throws IOException {
        int flags = in.readInt();
        long id = (flags & 1) != 0 ? in.readLong() : 0;
        skip(in, flags, 2, 2, 4);
        skip(in, flags, 4, 4, 0);
        skip(in, flags, 8, 8, 2);
        int stage = (flags & 16) != 0 ? in.readInt() : 0;
        for (Member member : hero.company) {
            Gear[] worn = gear(server, role, hero, member);
            for (int slot = 0; slot < worn.length; slot++) {
                Gear gear = worn[slot];
                if (gear == null || gear.id != id) {
                    continue;
                }
                int cost = op == 8229 ? CostTable.computeCost(parse(new Item(),
                        new DataInputStream(new ByteArrayInputStream(gear.record())))) : STAGE_COST * (stage + 1);
                String refusal = op == 8229 && gear.tier >= role.level ? "强化等级不能超过角色等级"
                        : op == 8339 && (stage < 0 || stage >= STAGES || stage > 0 && gear.stages[stage - 1] == 0)
                                ? "请先升阶前一品阶"
                        : op == 8339 && gear.stages[stage] >= STAGE_MAX ? "已升至该品阶上限"
                        : role.money < cost ? (op == 8229 ? "铜钱不足，无法强化" : "铜钱不足，无法升阶") : null;
                if (refusal != null) {
                    refuse(replies, refusal, op);
                    return;
                }
                role.money -= cost;
                if (op == 8229) {
                    gear.tier++;
                } else {
                    gear.stages[stage] += 5;
                }
                Rec update = purse(role);
                Rec note = new Rec().with(1, member.type);
                DataOutputStream parts = note.put(131072);
                parts.writeShort(1);
                nest(parts, envelope(slot, gear.record()));
                DataOutputStream notes = update.put(0x2000);
                notes.writeShort(1);
                nest(notes, note);
                GameServer.reply(replies, 8198, update);
                ok(replies, op);
                return;
            }
        }
        refuse(replies, "请选择要强化的装备", op);
    }

    /** A refusal; of 8339 as 28673 of 8340 with its text, which ends the 升阶 tab's wait. */
    static void refuse(List<NetMessage> replies, String text, int op) throws IOException {
        if (op == 8339) {
            GameServer.reply(replies, 28673, new Rec().with(1, text).with(2, (short) 8340));
        } else {
            GameServer.message(replies, text, op);
        }
    }

    /** 8227 (Descriptor: its kind, or name): one rank more for the experience and level it needs. */
    static void skill(Hero hero, DataInputStream in, List<NetMessage> replies) throws IOException {
        int flags = in.readInt();
        int kind = (flags & 1) != 0 ? in.readByte() : -1;
        String name = (flags & 2) != 0 ? in.readUTF() : "";
        for (Skill skill : hero.skills) {
            if (skill.kind != kind && !skill.name.equals(name)) {
                continue;
            }
            if (skill.rank >= 10) {
                GameServer.message(replies, "已达到最高等级", 8227);
            } else if (hero.company.get(0).level < skill.rank || hero.exp < need(skill)) {
                GameServer.message(replies, "等级或阅历不足，无法学习", 8227);
            } else {
                hero.exp -= need(skill);
                skill.rank++;
                GameServer.reply(replies, 8198, new Rec().with(4, hero.exp));
                GameServer.reply(replies, 8228, skill(skill, false));
            }
            return;
        }
        GameServer.message(replies, "该武学不存在", 8227);
    }

    static int need(Skill skill) {
        return 100 * skill.rank;
    }

    /** Descriptor: kind, name, text, rank, icon, the level and the experience the next rank needs. */
    static Rec skill(Skill skill, boolean whole) throws IOException {
        Rec out = new Rec().with(1, skill.kind);
        if (whole) {
            out.with(2, skill.name).with(4, skill.text).with(0x10, skill.icon);
        }
        out.with(8, skill.rank).with(0x20, (short) (skill.rank >= 10 ? 0 : skill.rank));
        return out.with(0x40, need(skill));
    }

    /** app.items.Item of an art: its member, name, key, text, cost in money, level, learned. */
    static Rec art(Art art) throws IOException {
        Rec item = new Rec().with(1, art.owner).with(2, art.name).with(4, art.key);
        item.with(8, art.name + "：对单个敌人造成伤害");
        item.nested(16, new Rec().with(1, (byte) 0).with(2, art.cost));
        return item.with(32, art.need).with(64, art.learned);
    }

    /** 13395 learns an art, 13396 upgrades at once (twice the cost; the next art opens too), by its key. */
    static void learn(GameServer.Role role, Hero hero, DataInputStream in, int op, List<NetMessage> replies)
            throws IOException {
        int flags = in.readInt();
        skip(in, flags, 1, 1, 4);
        skip(in, flags, 2, 2, 0);
        int key = (flags & 4) != 0 ? in.readInt() : 0;
        for (Art art : hero.arts) {
            if (art.key != key) {
                continue;
            }
            Member member = member(hero, art.owner);
            int cost = op == 13396 ? 2 * art.cost : art.cost;
            if (art.learned) {
                GameServer.message(replies, "已学会该武技", op);
            } else if (member.level < art.need) {
                GameServer.message(replies, "职业等级不足，无法学习", op);
            } else if (role.money < cost) {
                GameServer.message(replies, "铜钱不足，无法学习", op);
            } else {
                role.money -= cost;
                art.learned = true;
                Art next = null;
                if (op == 13396) {
                    next = new Art();
                    next.owner = art.owner;
                    next.key = ++hero.nextId;
                    next.name = art.name + "·二重";
                    next.need = (short) (art.need + 5);
                    next.cost = 2 * art.cost;
                    hero.arts.add(next);
                }
                Rec changes = new Rec();
                DataOutputStream boxes = changes.put(1);
                boxes.writeShort(next == null ? 1 : 2);
                Rec learned = new Rec().with(1, art.owner).with(4, art.key).with(64, true);
                nest(boxes, new Rec().with(1, (byte) 0).nested(2, learned));
                if (next != null) {
                    nest(boxes, new Rec().with(1, (byte) 1).nested(2, art(next)));
                }
                GameServer.reply(replies, 8198, purse(role));
                GameServer.reply(replies, 13394, changes);
            }
            return;
        }
        GameServer.message(replies, "该武技不存在", op);
    }

    /** 8226 (OptionalFieldRecord: the chosen formation, the formations): kept, and sent back. */
    static void deploy(Hero hero, DataInputStream in, List<NetMessage> replies) throws IOException {
        OptionalFieldRecord deploy = parse(new OptionalFieldRecord(), in);
        if ((mask(deploy) & 65536) != 0) {
            hero.mark = deploy.getMark();
        }
        if (deploy.getGroups() != null) {
            hero.groups = deploy.getGroups();
        }
        Rec echo = new Rec();
        groups(echo.put(0x100), hero.groups);
        GameServer.reply(replies, 8198, echo);
    }

    /**
     * 16411: the bag's fates all go into the strongest; 8292 (Settings: the first and the second
     * cell, each a place (4 the bag, 5 the member's slots) and an index): the stronger of the two
     * takes the other into the second's place, or the first moves into it when it is empty.
     */
    static void fuse(Hero hero, DataInputStream in, int op, List<NetMessage> replies) throws IOException {
        Rec update = new Rec();
        if (op == 16411) {
            int best = -1;
            for (int i = 0; i < hero.bag.length; i++) {
                best = hero.bag[i] != null && (best < 0 || hero.bag[i].exp > hero.bag[best].exp) ? i : best;
            }
            int fused = 0;
            for (int i = 0; i < hero.bag.length; i++) {
                if (hero.bag[i] != null && i != best) {
                    hero.bag[best].exp += 100 + hero.bag[i].exp;
                    hero.bag[i] = null;
                    fused++;
                }
            }
            if (fused == 0) {
                GameServer.message(replies, "没有可以合成的命格", op);
                return;
            }
        } else {
            int flags = in.readInt();
            int firstPlace = (flags & 1) != 0 ? in.readByte() : 4;
            int first = (flags & 2) != 0 ? in.readByte() : 0;
            Member member = member(hero, (flags & 4) != 0 ? in.readInt() : 0);
            int second = (flags & 8) != 0 ? in.readByte() : 0;
            int secondPlace = (flags & 16) != 0 ? in.readByte() : 4;
            Fate[] from = firstPlace == 5 && member != null ? member.fates : hero.bag;
            Fate[] to = secondPlace == 5 && member != null ? member.fates : hero.bag;
            if (first < 0 || first >= from.length || second < 0 || second >= to.length || from[first] == null) {
                GameServer.message(replies, "没有可以合成的命格", op);
                return;
            }
            Fate kept = from[first];
            if (to[second] != null) {
                // The stronger, by quality then level (ties to the first), absorbs the other's
                // worth, as the client's confirmation tells it.
                Fate other = to[second];
                if (other.quality > kept.quality || other.quality == kept.quality && other.level() > kept.level()) {
                    other = kept;
                    kept = to[second];
                }
                kept.exp += TimerRecord.DURATIONS_SECONDS[other.quality] + other.exp;
            }
            to[second] = kept;
            from[first] = null;
            if (member != null && (from == member.fates || to == member.fates)) {
                Rec note = new Rec().with(1, member.type);
                fates(note.put(262144), member.fates);
                DataOutputStream notes = update.put(0x2000);
                notes.writeShort(1);
                nest(notes, note);
            }
        }
        fates(update.put(0x800), hero.bag);
        GameServer.reply(replies, 8198, update);
    }

    /**
     * The hunt: 16405 (the master in the header's bytes 6-7) hunts one fate for money, which may
     * call the next master; 16409 hunts until the field is full or the money short; 16407 picks
     * them up into the bag; 16414 summons the fourth master for gold.
     */
    static void hunt(GameServer.Role role, Hero hero, NetMessage request, int op, List<NetMessage> replies)
            throws IOException {
        Rec purse = purse(role);
        List<Integer> found = new ArrayList<Integer>();
        List<Integer> levels = new ArrayList<Integer>();
        if (op == 16407) {
            for (int i = 0; i < hero.hunt.length; i++) {
                int free = free(hero.bag);
                if (hero.hunt[i] != null && free >= 0) {
                    hero.bag[free] = hero.hunt[i];
                    hero.hunt[i] = null;
                    found.add(i);
                }
            }
            if (found.isEmpty()) {
                GameServer.message(replies, free(hero.bag) < 0 ? "命格背包已满，请先整理" : "没有可以拾取的命格", op);
                return;
            }
            fates(purse.put(0x800), hero.bag);
        } else if (op == 16414) {
            if ((hero.masters & 8) != 0) {
                GameServer.message(replies, "圣命师已经出现，无需再召唤", op);
                return;
            }
            if (role.gold < 20) {
                GameServer.message(replies, "元宝不足，无法召唤命师", op);
                return;
            }
            role.gold -= 20;
            hero.masters |= 8;
            purse = purse(role);
        } else {
            int level = op == 16405 ? header(request) : -1;
            do {
                int master = level >= 0 ? level : highest(hero.masters);
                int slot = free(hero.hunt);
                if ((hero.masters & (1 << master)) == 0 || role.money < THRESHOLDS[master] || slot < 0) {
                    break;
                }
                role.money -= THRESHOLDS[master];
                hero.hunt[slot] = fate(hero, hero.hunts + master, 50 * master);
                hero.hunts++;
                found.add(slot);
                levels.add(master);
                if (master > 0) {
                    hero.masters &= ~(1 << master);
                }
                if (master < 4 && hero.hunts % 2 == 0) {
                    hero.masters |= 1 << (master + 1);
                }
            } while (level < 0);
            if (found.isEmpty()) {
                GameServer.message(replies, "铜钱不足或猎命处已满，无法猎命", op);
                return;
            }
            purse = purse(role);
        }
        Rec update = new Rec().with(1, hero.masters);
        if (!found.isEmpty()) {
            DataOutputStream blocks = update.put(2);
            blocks.writeShort(found.size());
            for (int slot : found) {
                nest(blocks, envelope(slot, hero.hunt[slot] == null ? null : fateItem(hero.hunt[slot], 0)));
            }
        }
        if (!levels.isEmpty()) {
            DataOutputStream data = update.put(4);
            DataOutputStream indexes = update.put(8);
            data.writeShort(levels.size());
            indexes.writeShort(levels.size());
            for (int i = 0; i < levels.size(); i++) {
                data.writeByte(levels.get(i));
                indexes.writeShort(i);
            }
        }
        GameServer.reply(replies, 8198, purse);
        GameServer.reply(replies, op == 16414 ? 16406 : op + 1, update);
    }

    static int price(int kind) {
        return FATE_PRICE * (1 + kind % 4);
    }

    /** 16418 (Item: its key): the fate into the bag for its price in fragments. */
    static void exchange(Hero hero, DataInputStream in, List<NetMessage> replies) throws IOException {
        int flags = in.readInt();
        skip(in, flags, 1, 1, 8);
        int kind = ((flags & 2) != 0 ? in.readInt() : 0) - 1;
        int free = free(hero.bag);
        if (kind < 0 || kind >= FATES.length) {
            GameServer.message(replies, "该命格不能兑换", 16418);
        } else if (free < 0) {
            GameServer.message(replies, "命格背包已满，请先整理", 16418);
        } else if (hero.fragments < price(kind)) {
            GameServer.message(replies, "您的碎片不足", 16418);
        } else {
            hero.fragments -= price(kind);
            hero.bag[free] = fate(hero, kind, 0);
            Rec update = new Rec();
            fates(update.put(0x800), hero.bag);
            GameServer.reply(replies, 8198, update.with(0x2000000, hero.fragments));
            ok(replies, 16418);
        }
    }

    /**
     * The orchard (app.meta.Container): the fields' Properties (index, state, ripening time, crop
     * as UI image 200 + crop, harvest bonus, crop name), all or the one at field; the crops'
     * Descriptors (kind, quality, name, 加速's price, harvest, plantings left, the partner to
     * train), all or the one of kind.
     */
    static Rec fields(Hero hero, int field, int kind) throws IOException {
        Rec container = new Rec();
        DataOutputStream list = container.put(1);
        list.writeShort(field < 0 ? hero.fields.length : 1);
        for (int i = field < 0 ? 0 : field; i < (field < 0 ? hero.fields.length : field + 1); i++) {
            Field f = hero.fields[i];
            Rec properties = new Rec().with(1, (byte) i).with(2, f.mode);
            properties.put(4).writeLong(f.ripe);
            properties.with(8, f.crop == 0 ? 0 : 200 + f.crop).with(0x10, "收获加成：+" + 10 * f.level + "%");
            nest(list, properties.with(0x20, f.crop == 0 ? "空闲" : CROPS[(f.crop - 1) / 5]));
        }
        if (kind != 0) {
            list = container.put(2);
            list.writeShort(kind < 0 ? CROPS.length : 1);
            for (int k = kind < 0 ? 0 : kind - 1; k < (kind < 0 ? CROPS.length : kind); k++) {
                Rec crop = new Rec().with(1, (byte) (k + 1)).with(2, hero.quality[k]).with(4, CROPS[k]);
                crop.with(8, "10元宝").with(0x10, "收获" + 100 * (1 + 5 * k + hero.quality[k]) + "铜钱");
                nest(list, crop.with(0x20, hero.plantings).with(0x40, hero.disciple));
            }
        }
        return container;
    }

    /**
     * The orchard's requests, each answered with the purse (8198) when it spends and 14595 with
     * what changed: 14596 opens a field for 500 gold; 14600 harvests a ripe one for its crop's
     * money, 10% more a level of the field; 14616 ripens a growing one at once, 1 gold each 10
     * minutes left; 14610 chooses an open field and the first crop, whose tab the dialog opens on,
     * 14612 a crop, 14614 the partner to train; 14604
     * raises the crop's quality for 1000 money, 14606 to the top for 20 gold; 14598 buys one
     * planting more today for 10 gold; 14608 raises the field's level for 1000 money a level;
     * 14602 plants the crop there, growing for an hour.
     */
    static void orchard(GameServer.Role role, Hero hero, DataInputStream in, int op, List<NetMessage> replies)
            throws IOException {
        int flags = in.readInt();
        int value = op == 14614 ? ((flags & 64) != 0 ? in.readInt() : 0) : (flags & 1) != 0 ? in.readByte() : -1;
        int i = op == 14596 || op == 14600 || op == 14610 || op == 14616 ? value : hero.fieldAt;
        Field field = i >= 0 && i < hero.fields.length ? hero.fields[i] : null;
        int k = hero.crop - 1, cost = 0, gold = 0;
        String refusal = null;
        if (field == null) {
            refusal = "该田地不存在";
        } else if (op == 14596) {
            refusal = field.mode != 0 ? "该田地已开垦" : role.gold < 500 ? "您的元宝不足500，无法开垦土地" : null;
            gold = 500;
        } else if (op == 14600 || op == 14616) {
            refusal = field.mode != (op == 14600 ? 2 : 4) ? "该田地没有可收获的作物" : null;
            gold = op == 14616 ? (int) Math.max(0, (field.ripe - System.currentTimeMillis() + 599999) / 600000) : 0;
        } else if (op == 14610 || op == 14602) {
            refusal = field.mode != 1 ? "该田地不能种植" : op == 14602 && hero.plantings <= 0 ? "今日种植次数已用完"
                    : op == 14602 && member(hero, hero.disciple) == null ? "请先选择要培养的弟子" : null;
        } else if (op == 14612) {
            refusal = value < 1 || value > CROPS.length ? "该作物不存在" : null;
        } else if (op == 14614) {
            refusal = member(hero, value) == null || value == hero.company.get(0).type ? "请先选择要培养的弟子" : null;
        } else if (op == 14604 || op == 14606) {
            refusal = hero.quality[k] >= 4 ? "作物品质已是最高" : null;
            cost = op == 14604 ? 1000 : 0;
            gold = op == 14606 ? 20 : 0;
        } else if (op == 14608) {
            refusal = field.level >= 5 ? "土地等级已是最高" : null;
            cost = 1000 * (field.level + 1);
        } else {
            gold = 10;
        }
        if (refusal == null && (role.money < cost || role.gold < gold)) {
            refusal = role.money < cost ? "铜钱不足" : "元宝不足";
        }
        if (refusal != null) {
            GameServer.message(replies, refusal, op);
            return;
        }
        role.money -= cost;
        role.gold -= gold;
        int kind = 0;
        switch (op) {
            case 14596:
                field.mode = 1;
                break;
            case 14600:
                role.money += 100 * field.crop * (10 + field.level) / 10;
                field.crop = 0;
                field.mode = 1;
                break;
            case 14616:
                field.mode = 2;
                break;
            case 14610:
                hero.fieldAt = (byte) i;
                hero.crop = 1;
                kind = -1;
                break;
            case 14612:
                hero.crop = (byte) value;
                kind = value;
                break;
            case 14614:
                hero.disciple = value;
                kind = -1;
                break;
            case 14604:
            case 14606:
                hero.quality[k] = (byte) (op == 14604 ? hero.quality[k] + 1 : 4);
                kind = hero.crop;
                break;
            case 14598:
                hero.plantings++;
                kind = -1;
                break;
            case 14608:
                field.level++;
                break;
            default:
                hero.plantings--;
                field.crop = 1 + 5 * k + hero.quality[k];
                field.mode = 4;
                field.ripe = System.currentTimeMillis() + GROWING;
                hero.quality[k] = 0;
                kind = -1;
        }
        if (cost + gold > 0 || op == 14600) {
            GameServer.reply(replies, 8198, purse(role));
        }
        GameServer.reply(replies, 14595, fields(hero, i, kind));
    }

    /** FlaggedStats: points opened, their names, energy and what the next needs, level, values. */
    static Rec meridians(Hero hero, boolean opened) throws IOException {
        Rec stats = new Rec().with(1, hero.points);
        DataOutputStream names = stats.put(2);
        names.writeShort(POINTS.length);
        for (String name : POINTS) {
            names.writeUTF(name);
        }
        stats.with(4, hero.energy).with(8, 100 * hero.meridian).with(16, opened).with(32, hero.meridian);
        DataOutputStream codes = stats.put(64);
        codes.writeShort(hero.channels.length);
        for (short value : hero.channels) {
            codes.writeShort(value);
        }
        return stats;
    }

    /** 13572 buys energy for 20 gold; 13574 opens the next point at once for 400. */
    static void channel(GameServer.Role role, Hero hero, int op, List<NetMessage> replies)
            throws IOException {
        int cost = op == 13572 ? 20 : 400;
        if (role.gold < cost) {
            GameServer.message(replies, "您的元宝不足，无法完成此操作", op);
            return;
        }
        role.gold -= cost;
        hero.energy += op == 13572 ? 40 : 100 * hero.meridian;
        boolean opened = hero.energy >= 100 * hero.meridian;
        if (opened) {
            hero.energy = 0;
            hero.channels[hero.points] += 10 * hero.meridian;
            hero.points++;
            if (hero.points == POINTS.length) {
                hero.points = 0;
                hero.meridian++;
            }
        }
        GameServer.reply(replies, 8198, purse(role));
        GameServer.reply(replies, 13569, meridians(hero, opened));
    }

    // ---------------------------------------------------------------- records

    /** app.model.Item of equipment: id, name, icon, level 2, quality, StatRecord. */
    static Rec item(Gear gear) throws IOException {
        Rec item = new Rec().with(4, gear.name).with(8, gear.icon).with(16, 2).with(32, gear.quality);
        item.put(1).writeLong(gear.id);
        return item.nested(512, timing(gear));
    }

    /** StatRecord of equipment: rank 1, tier, code and value; the stages opened: codes, values, their most. */
    static Rec timing(Gear gear) throws IOException {
        Rec timing = new Rec().with(1, (byte) 1).with(8, gear.tier);
        timing.put(0x10).write(new byte[] {0, 1, gear.code});
        DataOutputStream values = timing.put(0x20);
        values.writeShort(1);
        values.writeInt(gear.value());
        int opened = 0;
        while (opened < STAGES && gear.stages[opened] > 0) {
            opened++;
        }
        if (opened > 0) {
            DataOutputStream codes = timing.put(0x40), stages = timing.put(0x80), most = timing.put(0x200);
            codes.writeShort(opened);
            stages.writeShort(opened);
            most.writeShort(opened);
            for (int i = 0; i < opened; i++) {
                codes.writeByte(STAGE_CODE + i);
                stages.writeInt(gear.stages[i]);
                most.writeInt(STAGE_MAX);
            }
        }
        return timing;
    }

    /** app.model.Item of a fate: id, key, name, animation, level 64, quality, price, TimerRecord. */
    static Rec fateItem(Fate fate, int price) throws IOException {
        Rec item = new Rec().with(2, 1 + Arrays.asList(FATES).indexOf(fate.name)).with(4, fate.name);
        item.put(1).writeLong(fate.id);
        item.with(8, (short) 150).with(16, 64).with(32, fate.quality);
        item.nested(64, new Rec().with(1, (byte) 0).with(2, price));
        Rec layout = new Rec().with(1, fate.code).with(2, fate.exp).with(4, (byte) fate.level());
        return item.nested(1024, layout.with(8, 100 * fate.level()).with(0x10, 5 * fate.level()));
    }

    /** Envelope: its item, if any, and its index (flag). */
    static Rec envelope(int index, Rec item) throws IOException {
        return envelope(index, item == null ? null : GameServer.bytes(item));
    }

    static Rec envelope(int index, byte[] item) throws IOException {
        Rec envelope = new Rec().with(4, (byte) index);
        if (item != null) {
            DataOutputStream out = envelope.put(2);
            out.writeShort(item.length);
            out.write(item);
        }
        return envelope;
    }

    static void fates(DataOutputStream out, Fate[] fates) throws IOException {
        out.writeShort(fates.length);
        for (int i = 0; i < fates.length; i++) {
            nest(out, envelope(i, fates[i] == null ? null : fateItem(fates[i], 0)));
        }
    }

    static void groups(DataOutputStream out, byte[][] groups) throws IOException {
        out.writeShort(groups.length);
        for (byte[] group : groups) {
            out.writeShort(group.length);
            out.write(group);
        }
    }

    /** StatsHolder: mode 0 adds the member, 1 removes it. */
    static Rec holder(int mode, Rec member) throws IOException {
        return new Rec().with(1, (byte) mode).nested(2, member);
    }

    /** 8198 with the purse: money (flag 1) and gold (flag 2). */
    static Rec purse(GameServer.Role role) throws IOException {
        return new Rec().with(1, role.money).with(2, role.gold);
    }

    /**
     * What a battle gives (WorldFeature): 阅历, and experience, the role's level rising as it
     * passes the need (100 a level, as GameServer.stats sends it) -> 8198 (阅历, and the role's
     * SaveRecord: level, experience, need).
     */
    void gain(GameServer.Role role, int exp, int seen, List<NetMessage> replies) throws IOException {
        Hero hero = hero(role);
        hero.exp += seen;
        role.experience += exp;
        Rec self = new Rec().with(1, role.id);
        if (role.experience >= 100 * role.level) {
            while (role.experience >= 100 * role.level) {
                role.experience -= 100 * role.level;
                role.level++;
            }
            self.with(2, role.level).with(32768, 100 * role.level);
        }
        Rec update = new Rec().with(4, hero.exp);
        DataOutputStream notes = update.put(0x2000);
        notes.writeShort(1);
        nest(notes, self.with(16384, role.experience));
        GameServer.reply(replies, 8198, update);
    }

    /** 28673: the request succeeded (NamedShortRecord: no text, the request's opcode). */
    static void ok(List<NetMessage> replies, int request) throws IOException {
        GameServer.reply(replies, 28673, new Rec().with(2, (short) request));
    }

    static int free(Fate[] fates) {
        for (int i = 0; i < fates.length; i++) {
            if (fates[i] == null) {
                return i;
            }
        }
        return -1;
    }

    static int highest(byte masters) {
        int highest = 0;
        for (int i = 0; i < 5; i++) {
            highest = (masters & (1 << i)) != 0 ? i : highest;
        }
        return highest;
    }

    /** A request's frame: header, body length, body. */
    static byte[] frame(NetMessage request) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        request.writeTo(new DataOutputStream(frame));
        return frame.toByteArray();
    }

    /** Bytes 6-7 of a request's header, where FateSlotClickHandler puts the master. */
    static int header(NetMessage request) throws IOException {
        byte[] bytes = frame(request);
        return Math.max(0, Math.min(4, bytes[6] << 8 | (bytes[7] & 0xff)));
    }

    /**
     * The request's body, to be read field by field, taken from its frame, so that the message
     * stays unread for the features after this one.
     */
    static DataInputStream body(NetMessage request) throws IOException {
        byte[] bytes = frame(request);
        return new DataInputStream(bytes.length < 16 ? new ByteArrayInputStream(new byte[4])
                : new ByteArrayInputStream(bytes, 16, bytes.length - 16));
    }

    /** Skips the fields of the bits from..to that flags holds (each size bytes; 0: a string). */
    static void skip(DataInputStream in, int flags, int from, int to, int size) throws IOException {
        for (int bit = from; bit <= to; bit <<= 1) {
            if ((flags & bit) != 0) {
                if (size == 0) {
                    in.readUTF();
                } else {
                    in.skipBytes(size);
                }
            }
        }
    }

    /** Reads a record into a project's record class (fields it doesn't carry keep their values). */
    static <T extends Payload> T parse(T record, Payload bytes) throws IOException {
        return parse(record, new DataInputStream(new ByteArrayInputStream(GameServer.bytes(bytes))));
    }

    static <T extends Payload> T parse(T record, DataInputStream in) throws IOException {
        record.readFrom(in);
        return record;
    }

    /** A record's presence mask, which readFrom replaces and addFlags/addPresenceFlags restore. */
    static int mask(Payload record) throws IOException {
        return new DataInputStream(new ByteArrayInputStream(GameServer.bytes(record))).readInt();
    }

    /** A nested record, preceded by its length as the readers take it. */
    static void nest(DataOutputStream out, Payload record) throws IOException {
        byte[] bytes = GameServer.bytes(record);
        out.writeShort(bytes.length);
        out.write(bytes);
    }

    /** A record of optional fields: each written under its presence bit, in the bits' order. */
    static final class Rec implements Payload {
        private final TreeMap<Long, ByteArrayOutputStream> fields = new TreeMap<Long, ByteArrayOutputStream>();

        DataOutputStream put(int bit) {
            ByteArrayOutputStream field = new ByteArrayOutputStream();
            fields.put(bit & 0xffffffffL, field);
            return new DataOutputStream(field);
        }

        /** A field of the value's own width: int, short, byte, boolean or a string. */
        Rec with(int bit, Object value) throws IOException {
            DataOutputStream out = put(bit);
            if (value instanceof Integer) {
                out.writeInt((Integer) value);
            } else if (value instanceof Short) {
                out.writeShort((Short) value);
            } else if (value instanceof Byte) {
                out.writeByte((Byte) value);
            } else if (value instanceof Boolean) {
                out.writeBoolean((Boolean) value);
            } else {
                out.writeUTF(String.valueOf(value));
            }
            return this;
        }

        Rec nested(int bit, Payload record) throws IOException {
            nest(put(bit), record);
            return this;
        }

        public void readFrom(DataInputStream in) {
            throw new UnsupportedOperationException();
        }

        public void writeTo(DataOutputStream out) throws IOException {
            int mask = 0;
            for (long bit : fields.keySet()) {
                mask |= (int) bit;
            }
            out.writeInt(mask);
            for (ByteArrayOutputStream field : fields.values()) {
                field.writeTo(out);
            }
        }
    }
}
