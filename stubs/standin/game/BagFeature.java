/*
 * Keeps each role's inventory and trading state in a Purse made lazily by purse(), and serves
 * inventory, merchant, purchase, trade and vigour requests against it. answer() ignores opcodes
 * outside REQUESTS, parses a copy of the body through read() so the original stays unread, and
 * routes to handlers that change the purse and the role's money or gold, then append replies;
 * refusals go through GameServer.message. update() writes only the fields named by its bitmask,
 * using cells(), item(), nested() and currency(), each nested record length-prefixed by framed().
 * describe() and enter() add the same state to the player record and the entry replies.
 */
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

import app.data.CharacterStats;
import app.data.OptionalFieldRecord;
import app.net.transport.NetMessage;

/**
 * STAND-IN part of the game server (see GameServer): the bag, the store, the mysterious merchant,
 * the trade dialog's lists and vigour. Per role it keeps 武道成就 (currency 8), vigour, the bag
 * (42 cells, the first 24 open), the store (49 cells, 21 open), the role's six equipment slots,
 * what it sold (to buy back), the merchant's turn and the vigour buys left, and spends the role's
 * money (copper) and gold; items come from a small catalogue. It adds the store, bag, vigour and
 * equipment to the player record, and at the entry sends the currencies (8324, EntryList) and the
 * vigour counters (8290). It answers, each change as 8198 (EntityRecord: copper, gold, store
 * cells, bag cells, equipment, vigour) and a refusal as 28672:
 * 8209 equip, 8213 drop (bag 1, store 2), 8215 sort (bag 1, store 2; then 8216), 8217 use (a
 * money bag, or a recipe whose materials are in the bag; then 28673), 8233 sell (then 8240: the
 * sold item joins the trade dialog's second tab), 8242 deposit, 8243 take out of the store, 8297
 * unlock cells (bag 15 gold a cell, store 30);
 * 8230(28) -> 8320 (LabelRecord: six goods, bought mask, the last buyers, seconds to the next
 * turn), 8321 buy -> 8198 and 8320, 8322 refresh for 50 gold -> 8198 and 8320;
 * 16420 -> 16421 (ItemRecord: goods for currency 8, their required levels), 16422 buy -> 8198 and
 * 8325 (OptionalEntryList);
 * 8230(85/89/90) -> 8231 (EntryRecord: trade goods for copper, exchange for gold, upgrade for
 * copper and the lower item; the sold items), 8232 take one -> 8198 (and 8241 after a buy back);
 * 8230(19) vigour -> 8198 and 8290.
 */
final class BagFeature implements Feature {

    /** An item of the catalogue: id (the item's size), name, category (Item level), price, text. */
    static final class Template {
        final int id;
        final String name;
        final int category;
        final int price;
        final String text;
        /** Equipment: required level, 外功攻击 (attribute 2), slot; recipe: material, count, result. */
        final int[] extra;

        Template(int id, String name, int category, int price, String text, int... extra) {
            this.id = id;
            this.name = name;
            this.category = category;
            this.price = price;
            this.text = text;
            this.extra = extra;
        }

        boolean stacks() {
            return category == 0x01 || category == 0x10 || category == 0x20;
        }
    }

    static final Template[] CATALOGUE = {
            new Template(1, "钱袋", 0x10, 10, null),
            new Template(2, "铁矿石", 0x01, 10, "锻造用的矿石"),
            new Template(3, "青钢剑", 0x02, 100, null, 1, 20, 0),
            new Template(4, "精钢剑", 0x02, 300, null, 1, 40, 0),
            new Template(5, "精钢剑图谱", 0x04, 50, "三块铁矿石合成一把精钢剑", 2, 3, 4),
            new Template(6, "玄铁剑", 0x02, 800, null, 30, 90, 0)};
    /** What a money bag gives when used. */
    static final int MONEY_BAG = 100;
    static final int BAG = 42, BAG_OPEN = 24, STORE = 49, STORE_OPEN = 21;
    /** The merchant's goods: item, count, price in copper; six at a time, turning by one. */
    static final int[][] GOODS = {{1, 2, 60}, {2, 5, 40}, {3, 1, 150}, {5, 1, 100}, {4, 1, 400}, {6, 1, 900}};
    static final int MERCHANT_TURN = 2 * 3600, MERCHANT_REFRESH = 50;
    /** The purchase list: item, count, price in currency 8, required level. */
    static final int[][] PURCHASES = {{3, 1, 20, 1}, {4, 1, 50, 1}, {6, 1, 80, 30}};
    /** Trade lists by function id: item, count, currency kind, price, the item given up (0: none). */
    static final Map<Integer, int[][]> OFFERS = new HashMap<Integer, int[][]>();
    static {
        OFFERS.put(85, new int[][] {{1, 1, 0, 20, 0}, {2, 1, 0, 15, 0}, {3, 1, 0, 150, 0}});
        OFFERS.put(89, new int[][] {{5, 1, 1, 20, 0}, {6, 1, 1, 200, 0}});
        OFFERS.put(90, new int[][] {{4, 1, 0, 100, 3}});
    }
    static final int VIGOUR_BUYS = 5, VIGOUR_COST = 20, VIGOUR_AMOUNT = 50;
    static final List<Integer> REQUESTS = Arrays.asList(8209, 8213, 8215, 8217, 8230, 8232, 8233, 8242, 8243, 8297,
            8321, 8322, 16420, 16422);
    /** EntityRecord bits of the 8198 update. */
    static final int COPPER = 0x1, GOLD = 0x2, STORE_CELLS = 0x200, BAG_CELLS = 0x400, EQUIPMENT = 0x2000,
            VIGOUR = 0x100000;

    /** An item held: its template, count and id; equipment with its tier and stages (RoleFeature.Gear). */
    static final class Thing extends RoleFeature.Gear {
        final Template kind;
        int count;
        /** What it was sold for, while it waits to be bought back. */
        int soldFor;

        Thing(Template kind, int count, long id) {
            this.kind = kind;
            this.count = count;
            this.id = id;
            code = 2;
            base = kind.category == 0x02 ? kind.extra[1] : 0;
        }

        byte[] record() throws IOException {
            return item(this, -1, 0, null);
        }
    }

    /** A role's belongings. */
    static final class Purse {
        /** The role, whose money (copper) and gold these trades spend. */
        final GameServer.Role role;
        int merit = 30;
        short vigour = 200;
        int vigourBuys = VIGOUR_BUYS;
        final Thing[] bag = new Thing[BAG];
        final Thing[] store = new Thing[STORE];
        final Thing[] equipment = new Thing[6];
        int bagOpen = BAG_OPEN, storeOpen = STORE_OPEN;
        final List<Thing> sold = new ArrayList<Thing>();
        int turn, bought;
        long turnStart = System.currentTimeMillis();

        Purse(GameServer.Role role) {
            this.role = role;
        }
    }

    private final Map<Integer, Purse> purses = new HashMap<Integer, Purse>();
    /** The merchant's last buyers, shown on its notice board. */
    private final List<String> buyers = new ArrayList<String>();
    private long nextId = 100000;

    /** A role's belongings, made on first use: money bags, a sword, ore and a recipe; ore in the store. */
    Purse purse(GameServer.Role role) {
        Purse purse = purses.get(role.id);
        if (purse == null) {
            purse = new Purse(role);
            purse.bag[0] = thing(1, 3);
            purse.bag[1] = thing(3, 1);
            purse.bag[2] = thing(2, 5);
            purse.bag[3] = thing(5, 1);
            purse.store[0] = thing(2, 3);
            purses.put(role.id, purse);
        }
        return purse;
    }

    public void describe(GameServer.Role role, OptionalFieldRecord player) throws IOException {
        Purse purse = purse(role);
        // The record reads the added fields over its own, keeping the fields it had.
        int flags = new DataInputStream(new ByteArrayInputStream(GameServer.bytes(player))).readInt();
        GameServer.Fields more = new GameServer.Fields(4096 | 8192 | 16777216);
        cells(more.out, purse.store, purse.storeOpen, purse);
        cells(more.out, purse.bag, purse.bagOpen, purse);
        more.out.writeShort(purse.vigour);
        player.readFrom(new DataInputStream(new ByteArrayInputStream(GameServer.bytes(more))));
        player.addPresenceFlags(flags);
        CharacterStats stats = player.getEntries()[0];
        flags = new DataInputStream(new ByteArrayInputStream(GameServer.bytes(stats))).readInt();
        GameServer.Fields equipment = new GameServer.Fields(0x200000);
        cells(equipment.out, purse.equipment, purse.equipment.length, purse);
        stats.readFrom(new DataInputStream(new ByteArrayInputStream(GameServer.bytes(equipment))));
        stats.addFlags(flags);
    }

    public void enter(GameServer server, GameServer.Session session, List<NetMessage> replies) throws IOException {
        Purse purse = purse(session.role);
        GameServer.Fields currencies = new GameServer.Fields(1);
        currencies.out.writeShort(1);
        framed(currencies.out, currency(8, purse.merit));
        GameServer.reply(replies, 8324, currencies);
        vigourCounters(purse, replies);
    }

    public boolean answer(GameServer server, GameServer.Session session, NetMessage request,
            List<NetMessage> replies) throws IOException {
        short opcode = request.getOpcode();
        if (!REQUESTS.contains((int) opcode)) {
            return false;
        }
        Purse purse = purse(session.role);
        Request ask = opcode == 8322 || opcode == 16420 ? null : read(request);
        switch (opcode) {
            case 8209:
                equip(purse, ask.shade, replies);
                return true;
            case 8213: {
                Thing[] cells = ask.opacity == 2 ? purse.store : purse.bag;
                if (at(cells, ask.shade) != null) {
                    cells[ask.shade] = null;
                    update(replies, purse, ask.opacity == 2 ? STORE_CELLS : BAG_CELLS);
                } else {
                    GameServer.message(replies, "该格子没有物品", opcode);
                }
                return true;
            }
            case 8215:
                sort(ask.opacity == 2 ? purse.store : purse.bag,
                        ask.opacity == 2 ? purse.storeOpen : purse.bagOpen);
                update(replies, purse, ask.opacity == 2 ? STORE_CELLS : BAG_CELLS);
                GameServer.reply(replies, 8216, new GameServer.Fields(0));
                return true;
            case 8217:
                use(purse, ask.shade, replies);
                return true;
            case 8233:
                sell(purse, ask.shade, replies);
                return true;
            case 8242:
                move(purse.bag, ask.shade, purse.store, purse.storeOpen, purse, "仓库已满", opcode, replies);
                return true;
            case 8243:
                move(purse.store, ask.shade, purse.bag, purse.bagOpen, purse, "背包已满", opcode, replies);
                return true;
            case 8297:
                unlock(purse, ask.opacity, ask.shade, replies);
                return true;
            case 8230:
                return function(purse, ask.value, replies);
            case 8321:
                buyGoods(purse, ask.size, replies);
                return true;
            case 8322:
                if (purse.role.gold < MERCHANT_REFRESH) {
                    GameServer.message(replies, "元宝不足", opcode);
                } else {
                    purse.role.gold -= MERCHANT_REFRESH;
                    nextTurn(purse);
                    update(replies, purse, GOLD);
                    goods(purse, replies);
                }
                return true;
            case 16420:
                purchases(replies);
                return true;
            case 16422:
                purchase(purse, ask.size, replies);
                return true;
            case 8232:
                exchange(purse, ask.time, replies);
                return true;
            default:
                return false;
        }
    }

    /** 8230: the function requests of the vigour panel, the merchant and the trade dialog. */
    private boolean function(Purse purse, int id, List<NetMessage> replies) throws IOException {
        if (id == 19) {
            if (purse.vigourBuys == 0) {
                GameServer.message(replies, "今日购买体力的次数已经用完", 8230);
            } else if (purse.role.gold < VIGOUR_COST) {
                GameServer.message(replies, "元宝不足", 8230);
            } else {
                purse.role.gold -= VIGOUR_COST;
                purse.vigour += VIGOUR_AMOUNT;
                purse.vigourBuys--;
                update(replies, purse, GOLD | VIGOUR);
                vigourCounters(purse, replies);
            }
        } else if (id == 28) {
            goods(purse, replies);
        } else if (OFFERS.containsKey(id)) {
            int[][] offers = OFFERS.get(id);
            GameServer.Fields list = new GameServer.Fields(id == 85 ? 1 | 2 : 1);
            list.out.writeShort(offers.length);
            for (int i = 0; i < offers.length; i++) {
                Thing offer = new Thing(template(offers[i][0]), offers[i][1], id * 100 + i);
                framed(list.out, nested(offer, offers[i][2], offers[i][3], purse));
            }
            if (id == 85) {
                sold(list.out, purse);
            }
            GameServer.reply(replies, 8231, list);
        } else {
            return false;
        }
        return true;
    }

    private void equip(Purse purse, int cell, List<NetMessage> replies) throws IOException {
        Thing thing = at(purse.bag, cell);
        if (thing == null || thing.kind.category != 0x02) {
            GameServer.message(replies, "该物品不能装备", 8209);
        } else if (thing.kind.extra[0] > purse.role.level) {
            GameServer.message(replies, "等级不足", 8209);
        } else {
            int part = thing.kind.extra[2];
            purse.bag[cell] = purse.equipment[part];
            purse.equipment[part] = thing;
            update(replies, purse, BAG_CELLS | EQUIPMENT);
        }
    }

    /** A money bag gives copper; a recipe whose materials are in the bag makes its item. */
    private void use(Purse purse, int cell, List<NetMessage> replies) throws IOException {
        Thing thing = at(purse.bag, cell);
        if (thing != null && thing.kind.id == 1) {
            take(purse.bag, cell, 1);
            purse.role.money += MONEY_BAG;
            update(replies, purse, COPPER | BAG_CELLS);
            done(replies, 8217);
        } else if (thing != null && thing.kind.category == 0x04) {
            int[] recipe = thing.kind.extra;
            if (count(purse.bag, recipe[0]) < recipe[1]) {
                GameServer.message(replies, "材料不足，无法合成", 8217);
                return;
            }
            for (int left = recipe[1], i = 0; left > 0; i++) {
                if (purse.bag[i] != null && purse.bag[i].kind.id == recipe[0]) {
                    int used = Math.min(left, purse.bag[i].count);
                    take(purse.bag, i, used);
                    left -= used;
                }
            }
            take(purse.bag, cell, 1);
            put(purse.bag, purse.bagOpen, thing(recipe[2], 1));
            update(replies, purse, BAG_CELLS);
            done(replies, 8217);
        } else {
            GameServer.message(replies, "该物品无法使用", 8217);
        }
    }

    private void sell(Purse purse, int cell, List<NetMessage> replies) throws IOException {
        Thing thing = at(purse.bag, cell);
        if (thing == null) {
            GameServer.message(replies, "该格子没有物品", 8233);
            return;
        }
        purse.bag[cell] = null;
        thing.soldFor = thing.kind.price * thing.count;
        purse.role.money += thing.soldFor;
        purse.sold.add(thing);
        update(replies, purse, COPPER | BAG_CELLS);
        // 8240: the sold item as the second tab's next entry (mode: its index there).
        GameServer.Fields entry = new GameServer.Fields(2 | 4);
        entry.out.writeShort(1);
        framed(entry.out, nested(thing, 0, thing.soldFor, purse));
        entry.out.writeByte(purse.sold.size() - 1);
        GameServer.reply(replies, 8240, entry);
    }

    /** Deposit (bag to store) and take out (store to bag); a stack joins a stack of its kind. */
    private void move(Thing[] from, int cell, Thing[] to, int open, Purse purse, String full, int opcode,
            List<NetMessage> replies) throws IOException {
        Thing thing = at(from, cell);
        if (thing == null) {
            GameServer.message(replies, "该格子没有物品", opcode);
        } else if (!put(to, open, thing)) {
            GameServer.message(replies, full, opcode);
        } else {
            from[cell] = null;
            update(replies, purse, STORE_CELLS | BAG_CELLS);
        }
    }

    /** Opens the cells from the first locked one to the one tapped: 15 gold a bag cell, 30 a store cell. */
    private void unlock(Purse purse, int kind, int target, List<NetMessage> replies) throws IOException {
        boolean store = kind == 2;
        int open = store ? purse.storeOpen : purse.bagOpen;
        int cells = target - open + 1;
        int price = cells * (store ? 30 : 15);
        if ((kind != 1 && !store) || cells <= 0 || target >= (store ? STORE : BAG)) {
            GameServer.message(replies, "该格子无法开启", 8297);
        } else if (purse.role.gold < price) {
            GameServer.message(replies, "元宝不足", 8297);
        } else {
            purse.role.gold -= price;
            if (store) {
                purse.storeOpen = target + 1;
            } else {
                purse.bagOpen = target + 1;
            }
            update(replies, purse, GOLD | (store ? STORE_CELLS : BAG_CELLS));
        }
    }

    /** Joins the stacks of a kind, then packs the items from the first cell in catalogue order. */
    private void sort(Thing[] cells, int open) {
        List<Thing> things = new ArrayList<Thing>();
        for (int i = 0; i < open; i++) {
            Thing thing = cells[i];
            cells[i] = null;
            if (thing != null && !join(things, thing)) {
                things.add(thing);
            }
        }
        things.sort((a, b) -> a.kind.id - b.kind.id);
        things.toArray(cells);
    }

    /** 8320: this role's six goods of the merchant's turn, those bought, the last buyers, seconds left. */
    private void goods(Purse purse, List<NetMessage> replies) throws IOException {
        long left = MERCHANT_TURN - (System.currentTimeMillis() - purse.turnStart) / 1000;
        if (left <= 0) {
            nextTurn(purse);
            left = MERCHANT_TURN;
        }
        GameServer.Fields shop = new GameServer.Fields(1 | 2 | 4 | 8);
        shop.out.writeShort(6);
        for (int s = 0; s < 6; s++) {
            int[] goods = GOODS[(purse.turn + s) % GOODS.length];
            Thing thing = new Thing(template(goods[0]), goods[1], 0);
            framed(shop.out, item(thing, 0, goods[2], purse));
        }
        shop.out.writeByte(purse.bought);
        shop.out.writeShort(buyers.size());
        for (String line : buyers) {
            shop.out.writeUTF(line);
        }
        shop.out.writeInt((int) left);
        GameServer.reply(replies, 8320, shop);
    }

    private void nextTurn(Purse purse) {
        purse.turn++;
        purse.bought = 0;
        purse.turnStart = System.currentTimeMillis();
    }

    private void buyGoods(Purse purse, int id, List<NetMessage> replies) throws IOException {
        for (int s = 0; s < 6; s++) {
            int[] goods = GOODS[(purse.turn + s) % GOODS.length];
            if (goods[0] != id || (purse.bought & 1 << s) != 0) {
                continue;
            }
            if (purse.role.money < goods[2]) {
                GameServer.message(replies, "您的铜钱不足", 8321);
            } else if (!put(purse.bag, purse.bagOpen, thing(id, goods[1]))) {
                GameServer.message(replies, "背包已满，请先整理背包", 8321);
            } else {
                purse.role.money -= goods[2];
                purse.bought |= 1 << s;
                buyers.add(0, purse.role.name + "购买了" + template(id).name);
                if (buyers.size() > 10) {
                    buyers.remove(10);
                }
                update(replies, purse, COPPER | BAG_CELLS);
                goods(purse, replies);
            }
            return;
        }
        GameServer.message(replies, "该商品已售出", 8321);
    }

    /** 16421: the goods bought with currency 8, and the level each needs. */
    private void purchases(List<NetMessage> replies) throws IOException {
        GameServer.Fields list = new GameServer.Fields(1 | 2);
        list.out.writeShort(PURCHASES.length);
        for (int[] goods : PURCHASES) {
            framed(list.out, item(new Thing(template(goods[0]), goods[1], 0), 8, goods[2], null));
        }
        list.out.writeShort(PURCHASES.length);
        for (int[] goods : PURCHASES) {
            list.out.writeShort(goods[3]);
        }
        GameServer.reply(replies, 16421, list);
    }

    private void purchase(Purse purse, int id, List<NetMessage> replies) throws IOException {
        for (int[] goods : PURCHASES) {
            if (goods[0] != id) {
                continue;
            }
            if (purse.role.level < goods[3]) {
                GameServer.message(replies, "等级不足", 16422);
            } else if (purse.merit < goods[2]) {
                GameServer.message(replies, "您的武道成就不足", 16422);
            } else if (!put(purse.bag, purse.bagOpen, thing(id, goods[1]))) {
                GameServer.message(replies, "背包已满，请先整理背包", 16422);
            } else {
                purse.merit -= goods[2];
                update(replies, purse, BAG_CELLS);
                GameServer.Fields currencies = new GameServer.Fields(1);
                currencies.out.writeShort(1);
                framed(currencies.out, currency(8, purse.merit));
                GameServer.reply(replies, 8325, currencies);
            }
            return;
        }
        GameServer.message(replies, "该商品不存在", 16422);
    }

    /** 8232: an offer of a trade list (its id: function id * 100 + index) or a sold item bought back. */
    private void exchange(Purse purse, long id, List<NetMessage> replies) throws IOException {
        int[][] offers = OFFERS.get((int) id / 100);
        if (offers != null && id % 100 < offers.length) {
            int[] offer = offers[(int) id % 100];
            if (balance(purse, offer[2]) < offer[3]) {
                GameServer.message(replies, offer[2] == 0 ? "您的铜钱不足" : "元宝不足", 8232);
            } else if (offer[4] != 0 && count(purse.bag, offer[4]) == 0) {
                GameServer.message(replies, "背包中没有" + template(offer[4]).name, 8232);
            } else {
                for (int i = 0; offer[4] != 0; i++) {
                    if (purse.bag[i] != null && purse.bag[i].kind.id == offer[4]) {
                        take(purse.bag, i, 1);
                        break;
                    }
                }
                if (!put(purse.bag, purse.bagOpen, thing(offer[0], offer[1]))) {
                    GameServer.message(replies, "背包已满，请先整理背包", 8232);
                    return;
                }
                pay(purse, offer[2], -offer[3]);
                update(replies, purse, (offer[2] == 0 ? COPPER : GOLD) | BAG_CELLS);
            }
            return;
        }
        for (Thing thing : purse.sold) {
            if (thing.id != id) {
                continue;
            }
            if (purse.role.money < thing.soldFor) {
                GameServer.message(replies, "您的铜钱不足", 8232);
            } else if (!put(purse.bag, purse.bagOpen, thing)) {
                GameServer.message(replies, "背包已满，请先整理背包", 8232);
            } else {
                purse.role.money -= thing.soldFor;
                purse.sold.remove(thing);
                update(replies, purse, COPPER | BAG_CELLS);
                GameServer.Fields list = new GameServer.Fields(2);
                sold(list.out, purse);
                GameServer.reply(replies, 8241, list);
            }
            return;
        }
        GameServer.message(replies, "该物品已不存在", 8232);
    }

    private static int balance(Purse purse, int kind) {
        return kind == 0 ? purse.role.money : kind == 1 ? purse.role.gold : purse.merit;
    }

    private static void pay(Purse purse, int kind, int amount) {
        if (kind == 0) {
            purse.role.money += amount;
        } else if (kind == 1) {
            purse.role.gold += amount;
        } else {
            purse.merit += amount;
        }
    }

    /** 8290: the vigour counters (mode: buys left, level: their price, offset: the vigour each gives). */
    private static void vigourCounters(Purse purse, List<NetMessage> replies) throws IOException {
        GameServer.Fields counters = new GameServer.Fields(8 | 16 | 32);
        counters.out.writeShort(purse.vigourBuys);
        counters.out.writeShort(VIGOUR_COST);
        counters.out.writeInt(VIGOUR_AMOUNT);
        GameServer.reply(replies, 8290, counters);
    }

    /** 28673: the request succeeded (NamedShortRecord with no text, the request's opcode). */
    private static void done(List<NetMessage> replies, int request) throws IOException {
        GameServer.Fields done = new GameServer.Fields(2);
        done.out.writeShort(request);
        GameServer.reply(replies, 28673, done);
    }

    /** 8198, the EntityRecord fields named in bits, in its order. */
    private void update(List<NetMessage> replies, Purse purse, int bits) throws IOException {
        GameServer.Fields update = new GameServer.Fields(bits);
        if ((bits & COPPER) != 0) {
            update.out.writeInt(purse.role.money);
        }
        if ((bits & GOLD) != 0) {
            update.out.writeInt(purse.role.gold);
        }
        if ((bits & STORE_CELLS) != 0) {
            cells(update.out, purse.store, purse.storeOpen, purse);
        }
        if ((bits & BAG_CELLS) != 0) {
            cells(update.out, purse.bag, purse.bagOpen, purse);
        }
        if ((bits & EQUIPMENT) != 0) {
            // One SaveRecord: the role's id (bit 1) and its equipment slots (bit 131072).
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream save = new DataOutputStream(bytes);
            save.writeInt(1 | 131072);
            save.writeInt(purse.role.id);
            cells(save, purse.equipment, purse.equipment.length, purse);
            update.out.writeShort(1);
            framed(update.out, bytes.toByteArray());
        }
        if ((bits & VIGOUR) != 0) {
            update.out.writeShort(purse.vigour);
        }
        GameServer.reply(replies, 8198, update);
    }

    /** Envelopes, one a cell: tag (1: locked), the item, flag (the cell's index). */
    private void cells(DataOutputStream out, Thing[] cells, int open, Purse purse) throws IOException {
        out.writeShort(cells.length);
        for (int i = 0; i < cells.length; i++) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream cell = new DataOutputStream(bytes);
            cell.writeInt(cells[i] == null ? 1 | 4 : 1 | 2 | 4);
            cell.writeByte(i < open ? 0 : 1);
            if (cells[i] != null) {
                framed(cell, item(cells[i], -1, 0, purse));
            }
            cell.writeByte(i);
            framed(out, bytes.toByteArray());
        }
    }

    /** The sold items as the trade dialog's second tab (EntryRecord bit 2). */
    private void sold(DataOutputStream out, Purse purse) throws IOException {
        out.writeShort(purse.sold.size());
        for (Thing thing : purse.sold) {
            framed(out, nested(thing, 0, thing.soldFor, purse));
        }
    }

    /** NestedRecord: the item and its price. */
    private byte[] nested(Thing thing, int kind, int price, Purse purse) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(1 | 2);
        framed(out, item(thing, -1, 0, purse));
        framed(out, currency(kind, price));
        return bytes.toByteArray();
    }

    /**
     * Item: id (time), catalogue id (size), name, icon (weight), category (level), colour (kind),
     * a price when kind >= 0 (attributes), count (speed), and by category its equipment stats
     * (timing), text (caption) or recipe (effects: the material, how many the bag holds, how many
     * it needs).
     */
    static byte[] item(Thing thing, int kind, int price, Purse purse) throws IOException {
        Template t = thing.kind;
        boolean text = t.category == 0x01 || t.category == 0x20;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(1 | 2 | 4 | 8 | 16 | 32 | 128 | (kind >= 0 ? 64 : 0) | (t.category == 0x02 ? 512 : 0)
                | (text ? 4096 : 0) | (t.category == 0x04 ? 8192 : 0));
        out.writeLong(thing.id);
        out.writeInt(t.id);
        out.writeUTF(t.name);
        out.writeShort(t.id);
        out.writeInt(t.category);
        out.writeByte(t.category == 0x02 ? 2 : t.category == 0x04 ? 1 : 0);
        if (kind >= 0) {
            framed(out, currency(kind, price));
        }
        out.writeByte(thing.count);
        if (t.category == 0x02) {
            // StatRecord: its rank, tier and attributes as RoleFeature's equipment; required level, sects (all three).
            framed(out, GameServer.bytes(RoleFeature.timing(thing).with(2, (short) t.extra[0]).with(4, (byte) 7)));
        }
        if (text) {
            ByteArrayOutputStream label = new ByteArrayOutputStream();
            DataOutputStream caption = new DataOutputStream(label);
            caption.writeInt(1);
            caption.writeUTF(t.text);
            framed(out, label.toByteArray());
        }
        if (t.category == 0x04) {
            // CompositeRecord: needed counts, text, where the material is found, the material.
            Template material = template(t.extra[0]);
            ByteArrayOutputStream recipe = new ByteArrayOutputStream();
            DataOutputStream effects = new DataOutputStream(recipe);
            effects.writeInt(1 | 2 | 4 | 8);
            effects.writeShort(1);
            effects.writeByte(t.extra[1]);
            effects.writeUTF(t.text);
            effects.writeShort(1);
            ByteArrayOutputStream where = new ByteArrayOutputStream();
            DataOutputStream header = new DataOutputStream(where);
            header.writeInt(4);
            header.writeUTF(material.name + "：神秘商人处有售");
            framed(effects, where.toByteArray());
            effects.writeShort(1);
            int owned = purse == null ? 0 : Math.min(127, count(purse.bag, material.id));
            framed(effects, item(new Thing(material, owned, 0), -1, 0, purse));
            framed(out, recipe.toByteArray());
        }
        return bytes.toByteArray();
    }

    private static byte[] currency(int kind, int amount) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(1 | 2);
        out.writeByte(kind);
        out.writeInt(amount);
        return bytes.toByteArray();
    }

    private static void framed(DataOutputStream out, byte[] bytes) throws IOException {
        out.writeShort(bytes.length);
        out.write(bytes);
    }

    private Thing thing(int kind, int count) {
        return new Thing(template(kind), count, nextId++);
    }

    private static Template template(int id) {
        return CATALOGUE[id - 1];
    }

    private static Thing at(Thing[] cells, int cell) {
        return cell >= 0 && cell < cells.length ? cells[cell] : null;
    }

    private static int count(Thing[] cells, int kind) {
        int count = 0;
        for (Thing thing : cells) {
            count += thing != null && thing.kind.id == kind ? thing.count : 0;
        }
        return count;
    }

    private static void take(Thing[] cells, int cell, int count) {
        cells[cell].count -= count;
        if (cells[cell].count <= 0) {
            cells[cell] = null;
        }
    }

    /** Into a stack of its kind, else the first free open cell; false when there is none. */
    private static boolean put(Thing[] cells, int open, Thing thing) {
        for (int i = 0; i < open && thing.kind.stacks(); i++) {
            if (cells[i] != null && cells[i].kind == thing.kind && cells[i].count + thing.count <= 99) {
                cells[i].count += thing.count;
                return true;
            }
        }
        for (int i = 0; i < open; i++) {
            if (cells[i] == null) {
                cells[i] = thing;
                return true;
            }
        }
        return false;
    }

    private static boolean join(List<Thing> things, Thing thing) {
        for (Thing other : things) {
            if (thing.kind.stacks() && other.kind == thing.kind && other.count + thing.count <= 99) {
                other.count += thing.count;
                return true;
            }
        }
        return false;
    }

    /** Reads a copy of the request, leaving its body for the other features. */
    private static Request read(NetMessage request) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        request.writeTo(new DataOutputStream(frame));
        NetMessage copy = NetMessage.createIncoming();
        copy.receive(new ByteArrayInputStream(frame.toByteArray()));
        Request ask = new Request(request.getOpcode());
        copy.parseBody(ask);
        return ask;
    }

    /**
     * The fields that these requests carry: Settings (opacity: the count or where, 1 bag and 2
     * store; shade: the cell; width: the role), the ShortValue of 8230 and the Item of a purchase
     * (time: its id, size: its catalogue id).
     */
    static final class Request implements app.net.transport.Payload {
        final int opcode;
        byte opacity, shade;
        int value, size;
        long time;

        Request(int opcode) {
            this.opcode = opcode;
        }

        public void readFrom(DataInputStream in) throws IOException {
            // Every body starts with its presence mask; the rest depends on the request.
            int flags = in.readInt();
            if (in.available() == 0) {
                return;
            }
            if (opcode == 8230) {
                value = (flags & 1) != 0 ? in.readShort() : 0;
            } else if (opcode == 8321 || opcode == 16422 || opcode == 8232) {
                time = (flags & 1) != 0 ? in.readLong() : 0;
                size = (flags & 2) != 0 ? in.readInt() : 0;
            } else {
                opacity = (flags & 1) != 0 ? in.readByte() : 0;
                shade = (flags & 2) != 0 ? in.readByte() : 0;
            }
        }

        public void writeTo(DataOutputStream out) {
            throw new UnsupportedOperationException();
        }
    }
}
