package standin.game;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.data.CharacterStats;
import app.data.OptionalFieldRecord;
import app.data.ShortValue;
import app.net.transport.NetMessage;
import app.net.transport.Payload;

/**
 * STAND-IN for the game's own server: the HTTP endpoint that app.net.transport.PacketSender posts
 * to (SendWorker routes every frame of a reply body) and the TCP endpoint of SocketClient, both
 * speaking NetMessage frames (built and read with NetMessage itself). A plain stand-in, no second
 * game: it keeps accounts (by the SDK's user id), at most one role per account and server, and the
 * connections in the game, and answers the requests of the start from them:
 * HTTP 4109 version check -> 4107 (NamedShortRecord: optional update, not forced, with a link);
 * HTTP 4097 login -> 4098 (ItemInfo: user id, session token, account id, last server) and 4100
 * (TagSet: the servers, each with this stand-in's TCP address as its alias and the account's role
 * level and sect there); TCP 4105 server chosen -> 4106 (ShortValue: the role's level there, 0 for
 * none); 8202 -> 8203 (CharacterStats: a random free name); 8192 new role -> 8193 (CharacterStats
 * of the role), then the entry below; 4101 -> the entry: 4102, the player record 8194
 * (OptionalFieldRecord), the feature switches (SwitchState, on SWITCHES) and the stage 12288
 * (ItemData: map, name, the other roles in it), then what each feature sends at entry; -4096
 * heartbeat -> -4095. A request that can't be met gets 28672 (NamedShortRecord: the message and
 * the request's opcode).
 * How it starts: in-process on loopback, port 0: GameServer.start() binds 127.0.0.1 for HTTP
 * (/game) and TCP, and points the system property game.server.url (ConfigLoader's setting) at
 * its HTTP address; stop() unbinds.
 */
public final class GameServer implements HttpHandler {

    public static final class Account {
        public int id;
        public String userId;
        public String token;
        public int lastServer;
        /** The account's role on each server, by server id. */
        public final Map<Integer, Role> roles = new HashMap<Integer, Role>();
    }

    public static final class Role {
        public int id;
        public int server;
        public String name;
        /** Sect bit (1, 2, 4) and look (0, 1) as the role screen sends them. */
        public byte sect;
        public byte look;
        public short level = 1;
        /** Experience toward the next level, whose need is 100 a level (stats). */
        public int experience;
        public short stage = 1;
        public short x = 200, y = 300;
        /** The role's purse: money (copper) and gold, a new role's starting sums; features spend them. */
        public int money = 50000, gold = 1000;
        /** The account that holds the role, set as it enters the game. */
        Account account;
        /** Each of QuestFeature's quests: its kind as the client reads it (0 offered, 2 to hand in), or done. */
        public final byte[] quests = new byte[QuestFeature.QUESTS.length];
    }

    /** One TCP connection: the account and server it chose, its role once in the game, its client's stream. */
    static final class Session {
        Account account;
        int server;
        Role role;
        DataOutputStream out;
    }

    /**
     * Feature switches, one per function id (1..99, on): the opcode whose handler parses them into
     * SwitchState.shared, a handler that the tree lacks (assumed).
     */
    public static final short SWITCHES = 8288;
    static final int FUNCTIONS = 99;
    static final String[] SERVERS = {"1区 青龙", "2区 白虎"};
    static final String[] STAGES = {"新手村"};
    static final byte[] SECTS = {1, 2, 4};
    /** The role screen's animation per slot (sect index * 2 + look). */
    static final short[] LOOKS = {150, 151, 37, 0, 148, 149};
    static final String[] SURNAMES = {"慕容", "上官", "欧阳", "南宫", "令狐", "独孤", "东方", "司马"};
    static final String[][] GIVEN = {{"云飞", "长风", "天行", "啸天", "无忌", "逸尘"},
            {"雪晴", "若兰", "紫嫣", "灵儿", "如烟", "婉清"}};

    public final Map<String, Account> accounts = new HashMap<String, Account>();
    /** What the game's panels ask once in the game, each feature in its own class. */
    final List<Feature> features = new ArrayList<Feature>();
    final List<Session> sessions = new ArrayList<Session>();
    private final Random random = new Random();
    private HttpServer http;
    private ServerSocket tcp;
    private String url;
    private int nextId = 1;

    public static GameServer start() throws IOException {
        final GameServer game = new GameServer();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        game.tcp = new ServerSocket(0, 50, loopback);
        game.http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        game.http.createContext("/game", game);
        game.features.add(new RewardFeature());
        game.features.add(new SocialFeature());
        game.features.add(new BagFeature());
        game.features.add(new WorldFeature());
        game.features.add(new RoleFeature());
        game.features.add(new QuestFeature());
        game.http.start();
        Thread accept = new Thread(new Runnable() {
            public void run() {
                game.accept();
            }
        }, "GameServer");
        accept.setDaemon(true);
        accept.start();
        game.url = "http://127.0.0.1:" + game.http.getAddress().getPort() + "/game";
        System.setProperty("game.server.url", game.url);
        return game;
    }

    public void stop() {
        http.stop(0);
        try {
            tcp.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The alias that the server list gives every server: this stand-in's TCP address. */
    String alias() {
        return "127.0.0.1:" + tcp.getLocalPort();
    }

    public void handle(HttpExchange exchange) throws IOException {
        NetMessage request = NetMessage.createIncoming();
        List<NetMessage> replies = new ArrayList<NetMessage>();
        if (request.receive(new ByteArrayInputStream(read(exchange.getRequestBody())))) {
            synchronized (this) {
                answerHttp(request, replies);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (NetMessage reply : replies) {
            reply.writeTo(out);
        }
        // SendWorker reports anything but 200 as the request's NotFoundPacket.
        exchange.sendResponseHeaders(replies.isEmpty() ? 404 : 200, replies.isEmpty() ? -1 : bytes.size());
        OutputStream body = exchange.getResponseBody();
        bytes.writeTo(body);
        body.close();
    }

    private void accept() {
        while (!tcp.isClosed()) {
            try {
                final Socket socket = tcp.accept();
                Thread connection = new Thread(new Runnable() {
                    public void run() {
                        serve(socket);
                    }
                }, "GameServer connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** Reads whole frames (size first, as NetMessage.receive takes them) until the client leaves. */
    private void serve(Socket socket) {
        Session session = new Session();
        synchronized (this) {
            sessions.add(session);
        }
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            session.out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                int size = in.readUnsignedShort();
                if (size < 14) {
                    break;
                }
                byte[] frame = new byte[size];
                frame[0] = (byte) (size >> 8);
                frame[1] = (byte) size;
                in.readFully(frame, 2, size - 2);
                NetMessage request = NetMessage.createIncoming();
                request.receive(new ByteArrayInputStream(frame));
                List<NetMessage> replies = new ArrayList<NetMessage>();
                synchronized (this) {
                    answerTcp(session, request, replies);
                }
                write(session, replies);
            }
        } catch (IOException e) {
            // the client closed the connection
        } finally {
            synchronized (this) {
                sessions.remove(session);
            }
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Writes frames to a session's client, whole, as its own replies or a line said to it. */
    static void write(Session session, List<NetMessage> frames) throws IOException {
        synchronized (session.out) {
            for (NetMessage frame : frames) {
                frame.writeTo(session.out);
            }
            session.out.flush();
        }
    }

    /** Sends frames to another session's client at once; one that has left is passed over. */
    static void push(Session session, List<NetMessage> frames) {
        try {
            write(session, frames);
        } catch (IOException e) {
            // that client has left
        }
    }

    private void answerHttp(NetMessage request, List<NetMessage> replies) throws IOException {
        Info info = new Info();
        request.parseBody(info);
        if (request.getOpcode() == 4109) {
            Fields version = new Fields(1 | 2);
            version.out.writeUTF(url + "/download?sp=" + info.extra);
            version.out.writeShort(0);
            reply(replies, 4107, version);
        } else if (request.getOpcode() == 4097) {
            if (info.title.length() == 0 || info.description.length() == 0) {
                message(replies, "登录验证失败，请重新登录", 4097);
                return;
            }
            Account account = accounts.get(info.title);
            if (account == null) {
                account = new Account();
                account.id = nextId++;
                account.userId = info.title;
                accounts.put(account.userId, account);
            }
            account.token = Long.toHexString(random.nextLong());
            Info login = new Info();
            login.flags = 1 | 2 | 16 | 32 | 256;
            login.title = account.userId;
            login.description = account.token;
            login.score = account.id;
            login.url = account.token;
            login.offset = account.lastServer;
            reply(replies, 4098, login);
            reply(replies, 4100, serverList(account));
        }
    }

    private void answerTcp(Session session, NetMessage request, List<NetMessage> replies) throws IOException {
        short opcode = request.getOpcode();
        if (opcode == -4096) {
            replies.add(NetMessage.createOutgoing((short) -4095));
        } else if (opcode == 4105) {
            Info choice = new Info();
            request.parseBody(choice);
            Account account = byId(choice.score);
            if (account == null || !account.token.equals(choice.url)) {
                message(replies, "登录验证失败，请重新登录", 4105);
            } else if (choice.rank < 1 || choice.rank > SERVERS.length) {
                message(replies, "该服务器不存在", 4105);
            } else {
                session.account = account;
                session.server = choice.rank;
                Role role = account.roles.get(choice.rank);
                ShortValue level = new ShortValue();
                level.setValue(role == null ? 0 : role.level);
                level.enableValue();
                reply(replies, 4106, level);
            }
        } else if (opcode == 4101) {
            Info enter = new Info();
            request.parseBody(enter);
            Role role = session.account == null || session.account.id != enter.score ? null
                    : session.account.roles.get(session.server);
            if (role == null) {
                message(replies, "该服务器上没有角色", 4101);
            } else {
                enter(session, role, replies);
            }
        } else if (opcode == 8202) {
            CharacterStats look = new CharacterStats();
            request.parseBody(look);
            CharacterStats name = new CharacterStats();
            name.setLabel(randomName(session.server, look.getPower()));
            name.addFlags(4);
            reply(replies, 8203, name);
        } else if (opcode == 8192) {
            CharacterStats wanted = new CharacterStats();
            request.parseBody(wanted);
            createRole(session, wanted, replies);
        } else if (session.role != null) {
            for (Feature feature : features) {
                if (feature.answer(this, session, request, replies)) {
                    return;
                }
            }
        }
    }

    private void createRole(Session session, CharacterStats wanted, List<NetMessage> replies) throws IOException {
        String name = wanted.getLabel() == null ? "" : wanted.getLabel().trim();
        int sect = sectIndex(wanted.getMode());
        if (session.account == null) {
            message(replies, "请先选择服务器", 8192);
        } else if (session.account.roles.containsKey(session.server)) {
            message(replies, "该服务器上已有角色", 8192);
        } else if (name.length() == 0) {
            message(replies, "请输入名字", 8192);
        } else if (nameTaken(session.server, name)) {
            message(replies, "该名字已被使用", 8192);
        } else if (sect < 0 || wanted.getPower() < 0 || wanted.getPower() > 1) {
            message(replies, "请选择门派", 8192);
        } else {
            Role role = new Role();
            role.id = nextId++;
            role.server = session.server;
            role.name = name;
            role.sect = wanted.getMode();
            role.look = (byte) wanted.getPower();
            session.account.roles.put(role.server, role);
            reply(replies, 8193, stats(role));
            enter(session, role, replies);
        }
    }

    /** The entry into the game: reset, the player record, the switches, then the stage. */
    private void enter(Session session, Role role, List<NetMessage> replies) throws IOException {
        session.role = role;
        role.account = session.account;
        session.account.lastServer = role.server;
        reply(replies, 4102, new Info());
        OptionalFieldRecord record = player(role);
        for (Feature feature : features) {
            feature.describe(role, record);
        }
        reply(replies, 8194, record);
        Fields switches = new Fields(1);
        switches.out.writeShort(FUNCTIONS);
        for (int i = 0; i < FUNCTIONS; i++) {
            switches.out.writeBoolean(true);
        }
        reply(replies, SWITCHES, switches);
        // ItemData: kind 0 (a map), rank the stage id, label its name, weight the map id, its one
        // zone (1, the way to the map list), its NPCs, and the other roles on this server's stage
        // as extras.
        List<byte[]> others = new ArrayList<byte[]>();
        for (Session other : sessions) {
            if (other != session && other.role != null && other.role.server == role.server
                    && other.role.stage == role.stage) {
                others.add(bytes(player(other.role)));
            }
        }
        Fields stage = new Fields(1 | 2 | 4 | 8 | 16 | 64 | 128);
        stage.out.writeByte(0);
        stage.out.writeShort(role.stage);
        stage.out.writeUTF(STAGES[role.stage - 1]);
        stage.out.writeShort(role.stage);
        stage.out.writeShort(1);
        stage.out.writeShort(1);
        SocialFeature.npcs(stage.out, role);
        stage.out.writeShort(others.size());
        for (byte[] other : others) {
            stage.out.writeShort(other.length);
            stage.out.write(other);
        }
        reply(replies, 12288, stage);
        for (Feature feature : features) {
            feature.enter(this, session, replies);
        }
    }

    /** TagSet: ids, names, status flags, aliases, levels, sects, title. */
    private Fields serverList(Account account) throws IOException {
        Fields list = new Fields(1 | 2 | 4 | 8 | 32 | 64 | 128);
        list.out.writeShort(SERVERS.length);
        for (int i = 0; i < SERVERS.length; i++) {
            list.out.writeInt(i + 1);
        }
        list.out.writeShort(SERVERS.length);
        for (String name : SERVERS) {
            list.out.writeUTF(name);
        }
        // Low four bits: the load (0 smooth); the upper four are clear only for the newest server,
        // which shows the badge.
        list.out.writeShort(SERVERS.length);
        for (int i = 0; i < SERVERS.length; i++) {
            list.out.writeByte(i == SERVERS.length - 1 ? 0 : 0x10);
        }
        list.out.writeShort(SERVERS.length);
        for (int i = 0; i < SERVERS.length; i++) {
            list.out.writeUTF(alias());
        }
        list.out.writeShort(SERVERS.length);
        for (int i = 0; i < SERVERS.length; i++) {
            Role role = account.roles.get(i + 1);
            list.out.writeShort(role == null ? 0 : role.level);
        }
        list.out.writeShort(SERVERS.length);
        for (int i = 0; i < SERVERS.length; i++) {
            Role role = account.roles.get(i + 1);
            list.out.writeByte(role == null ? 0 : role.sect);
        }
        list.out.writeUTF("选择服务器");
        return list;
    }

    /** The role as the game reads a character: position in atk/def, experience in damage of score. */
    static CharacterStats stats(Role role) {
        int slot = sectIndex(role.sect) * 2 + role.look;
        CharacterStats stats = new CharacterStats();
        stats.setType(role.id);
        stats.setLabel(role.name);
        stats.setLevel(role.level);
        stats.setMode(role.sect);
        stats.setPower(LOOKS[slot]);
        stats.setHp(100 + 20 * role.level);
        stats.setMp(50 + 10 * role.level);
        stats.setAtk(role.x);
        stats.setDef(role.y);
        stats.setDamage(role.experience);
        stats.setScore(100 * role.level);
        stats.setRank(slot + 1);
        stats.addFlags(1 | 4 | 8 | 0x10 | 0x20 | 0x40 | 0x80 | 0x400 | 0x800 | 0x40000 | 0x80000 | 0x1000000);
        return stats;
    }

    /** The player record: id, the role's money and gold, name, the role, vigour full (200). */
    static OptionalFieldRecord player(Role role) {
        OptionalFieldRecord player = new OptionalFieldRecord();
        player.setTypeCode(role.id);
        player.setWidth(role.money);
        player.setHeight(role.gold);
        player.setLabel(role.name);
        player.setEntries(new CharacterStats[] {stats(role)});
        player.setWeight((short) 200);
        player.addPresenceFlags(1 | 4 | 8 | 256 | 512 | 16777216);
        return player;
    }

    private String randomName(int server, int look) {
        String[] given = GIVEN[look == 1 ? 1 : 0];
        String name = "";
        for (int i = 0; i < 50 && (name.length() == 0 || nameTaken(server, name)); i++) {
            name = SURNAMES[random.nextInt(SURNAMES.length)] + given[random.nextInt(given.length)];
        }
        return name;
    }

    private boolean nameTaken(int server, String name) {
        for (Account account : accounts.values()) {
            Role role = account.roles.get(server);
            if (role != null && role.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private Account byId(int id) {
        for (Account account : accounts.values()) {
            if (account.id == id) {
                return account;
            }
        }
        return null;
    }

    private static int sectIndex(byte sect) {
        for (int i = 0; i < SECTS.length; i++) {
            if (SECTS[i] == sect) {
                return i;
            }
        }
        return -1;
    }

    /** 28672, read as a NamedShortRecord: the text shown, and the request whose wait it ends. */
    static void message(List<NetMessage> replies, String text, int request) throws IOException {
        Fields message = new Fields(1 | 2);
        message.out.writeUTF(text);
        message.out.writeShort(request);
        reply(replies, 28672, message);
    }

    static void reply(List<NetMessage> replies, int opcode, Payload body) {
        NetMessage reply = NetMessage.createOutgoing((short) opcode);
        reply.writeBody(body);
        replies.add(reply);
    }

    static byte[] bytes(Payload record) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        record.writeTo(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toByteArray();
    }

    /** A body written field by field after its presence mask, for records that have no setters. */
    static final class Fields implements Payload {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);

        Fields(int flags) throws IOException {
            out.writeInt(flags);
        }

        public void readFrom(DataInputStream in) {
            throw new UnsupportedOperationException();
        }

        public void writeTo(DataOutputStream to) throws IOException {
            bytes.writeTo(to);
        }
    }

    /**
     * app.config.ItemInfo's wire form, with the fields that ItemInfo has no getter or setter for
     * (rank, offset, extra).
     */
    static final class Info implements Payload {
        int flags;
        String title = "", description = "", icon = "", url = "", label = "", extra = "";
        int priority, score, rank, offset;

        public void readFrom(DataInputStream in) throws IOException {
            flags = in.readInt();
            title = (flags & 1) != 0 ? in.readUTF() : title;
            description = (flags & 2) != 0 ? in.readUTF() : description;
            priority = (flags & 4) != 0 ? in.readInt() : priority;
            icon = (flags & 8) != 0 ? in.readUTF() : icon;
            score = (flags & 16) != 0 ? in.readInt() : score;
            url = (flags & 32) != 0 ? in.readUTF() : url;
            label = (flags & 64) != 0 ? in.readUTF() : label;
            rank = (flags & 128) != 0 ? in.readInt() : rank;
            offset = (flags & 256) != 0 ? in.readInt() : offset;
            extra = (flags & 512) != 0 ? in.readUTF() : extra;
        }

        public void writeTo(DataOutputStream out) throws IOException {
            out.writeInt(flags);
            if ((flags & 1) != 0) out.writeUTF(title);
            if ((flags & 2) != 0) out.writeUTF(description);
            if ((flags & 4) != 0) out.writeInt(priority);
            if ((flags & 8) != 0) out.writeUTF(icon);
            if ((flags & 16) != 0) out.writeInt(score);
            if ((flags & 32) != 0) out.writeUTF(url);
            if ((flags & 64) != 0) out.writeUTF(label);
            if ((flags & 128) != 0) out.writeInt(rank);
            if ((flags & 256) != 0) out.writeInt(offset);
            if ((flags & 512) != 0) out.writeUTF(extra);
        }
    }
}
