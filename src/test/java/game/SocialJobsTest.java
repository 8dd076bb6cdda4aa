/*
 * Drives the running game through chat, guilds, friends, quests and NPC dialogs, and checks what
 * the widgets show. Each test enters the game, then taps widgets it finds by their text or by
 * fields read reflectively. Each waits on a condition before it asserts. A second role comes
 * online over a raw socket from otherRoleOnline and speaks through say. Server pushes go straight
 * into the client's routing through fromServer, with bodies built by body. switchTo logs out and
 * back in as another account, so a flow that needs two roles runs on one client. The tree searches
 * drawn, drawnIn, showsAny, withListener, quest and server find the widgets to tap or check.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import app.actor.GameScreen;
import app.actor.ItemActor;
import app.chat.ChatHistoryPanel;
import app.chat.ChatPanel;
import app.dialog.npc.NpcDialog;
import app.guild.CreateGuildPanel;
import app.guild.GuildActivityListPanel;
import app.guild.GuildInfoPanel;
import app.guild.GuildListScreen;
import app.guild.GuildSettingsPanel;
import app.guild.GuildViewPanel;
import app.guild.SacrificePanel;
import app.guild.match.GuildMatchScreen;
import app.info.Attributes;
import app.layer.LayerManager;
import app.map.Viewport;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.net.transport.Payload;
import app.player.ActionQueue;
import app.player.PlayerState;
import app.profile.EntryDetails;
import app.role.forge.RoleScreen2;
import app.ui.notice.NoticeWindow;
import app.ui.overlay.TaskLabel;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;
import app.ui2.TabView;
import app.ui2.TextInputView;
import app.ui2.TextLabel;
import game.ui.mission.MissionDetailPanel;
import screen.HomeScreen;
import screen.LoginScreen;
import standin.game.GameServer;

/** Chat, friends, the guild and the server's notices, run from the game screen as a player does. */
public class SocialJobsTest extends GameTestBase {

    @Test
    public void chatLineShowsOnItsChannelAndInTheHistory() throws Exception {
        // The role's name that enterGame returns goes into the expected chat markup below.
        String name = enterGame();
        tap(ChatHistoryPanel.instance);
        waitFor("the chat panel", () -> ChatPanel.instance.isAttached());
        tap(field(ChatPanel.instance, "inputField"));
        type("大家好");
        tap(find(" 发送 "));
        // Lines are compared as the whole shown string, so the channel tag, its colour and the
        // name's colour markup must match exactly.
        String line = "@{#fffdab0c|<世界>}@{#fffff600|" + name + ":}大家好";
        // Both conditions must hold at once: the line on the history strip and the same line in
        // the panel's localMessages list.
        waitFor("the line in the history and on its tab", () -> showsAny(ChatHistoryPanel.instance, line)
                && showsAny(field(ChatPanel.instance, "localMessages"), line));
        // Sending empties the input field, so it shows the empty string.
        assertEquals("", shows(field(ChatPanel.instance, "inputField")));
        // The 世界 tab, tapped, shows its channel's lines in place of 综合's.
        tap(find("世界"));
        // After 世界 is tapped, localMessages becomes the visible list and allMessages is hidden.
        waitFor("the 世界 tab's lines", () -> visible(field(ChatPanel.instance, "localMessages")));
        assertFalse(visible(field(ChatPanel.instance, "allMessages")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longChatLineTappedKeepsTheCursorInIt() throws Exception {
        // Real glyph widths (native graphics): the field scrolls a line wider than it to its end.
        enterGame();
        tap(ChatHistoryPanel.instance);
        waitFor("the chat panel", () -> ChatPanel.instance.isAttached());
        TextInputView input = field(ChatPanel.instance, "inputField");
        tap(input);
        String text = "see you all at the gate tonight 大家好大家好大家好大家好大家好大家好大家好大家好";
        type(text);
        // The second tap lands inside a field already scrolled past its width. The assertions only
        // require that the text is unchanged and that the cursor stays within its length.
        tap(input);
        assertEquals(text, input.getText());
        assertTrue("cursor " + input.getCursor(), input.getCursor() <= text.length());
    }

    @Test
    public void emoticonLineShownThenAPlainLine() throws Exception {
        String name = enterGame();
        tap(ChatHistoryPanel.instance);
        waitFor("the chat panel", () -> ChatPanel.instance.isAttached());
        tap(find("表情"));
        // The cell class is looked up by name and matched with isInstance, so the filter needs no
        // compile-time reference to it.
        Class<?> cell = Class.forName("app.chat.EmoticonCell");
        Callable<List<Container>> faces = () -> widgets().stream().filter(w -> cell.isInstance(w) && visible(w))
                .collect(Collectors.toList());
        // Exactly 30 visible cells must be open before one is picked.
        waitFor("the 30 faces", () -> faces.call().size() == 30);
        // Index 3 is the fourth face. Its code comes out as @{$3} in the input, which is then sent
        // as the line's body.
        tap(faces.call().get(3));
        waitFor("the face in the input", () -> "@{$3}".equals(shows(field(ChatPanel.instance, "inputField"))));
        tap(find(" 发送 "));
        String face = "@{#fffdab0c|<世界>}@{#fffff600|" + name + ":}@{$3}";
        // drawnIn needs the line both visible and drawn (non-empty clip bounds), not only present
        // in the tree.
        waitFor("the face's line on the strip and its tab", () -> drawnIn(ChatHistoryPanel.instance, face) != null
                && drawnIn(field(ChatPanel.instance, "allMessages"), face) != null);
        tap(field(ChatPanel.instance, "inputField"));
        type("大家好");
        tap(find(" 发送 "));
        // A plain line must still come through after a face line, on the strip and on the 综合 list
        // alike.
        String plain = "@{#fffdab0c|<世界>}@{#fffff600|" + name + ":}大家好";
        waitFor("a plain line after it", () -> drawnIn(ChatHistoryPanel.instance, plain) != null
                && drawnIn(field(ChatPanel.instance, "allMessages"), plain) != null);
    }

    @Test
    public void guildCreatedFromTheListWithItsSystemLine() throws Exception {
        String name = enterGame();
        createGuild("青龙帮");
        // Body 0 of the view's tabs holds the member rows, where the creator's name is looked for.
        Container members = ((TabView) field(GuildViewPanel.instance, "tabs")).getBody(0);
        assertTrue(showsAny(members, name));
        // The guild's creation is announced as a system-channel line that names the creator and
        // the guild.
        String line = "@{#FF00FF00|<系统>}【" + name + "】创建了帮派【青龙帮】";
        waitFor("the system line", () -> showsAny(ChatHistoryPanel.instance, line)
                && showsAny(field(ChatPanel.instance, "systemMessages"), line));
    }

    @Test
    public void emptyGuildNameIsRefused() throws Exception {
        enterGame();
        openMenu(9);
        waitFor("the guild list", () -> visible(field(GuildListScreen.instance, "createButton")));
        tap(field(GuildListScreen.instance, "createButton"));
        // The create button is tapped with the name field never filled.
        tap(field(CreateGuildPanel.instance, "createButton"));
        waitFor("the message", () -> find("帮派名称不能为空") != null);
        // The refusal leaves the create panel in place.
        assertTrue(CreateGuildPanel.instance.isAttached());
    }

    @Test
    public void guildSettingsSavedShowInTheView() throws Exception {
        enterGame();
        createGuild("青龙帮");
        tap(find("帮派设置"));
        waitFor("the settings", () -> GuildSettingsPanel.instance.isAttached());
        // The text typed into the settings field nameInput is what the view then shows as
        // noticeText.
        tap(field(GuildSettingsPanel.instance, "nameInput"));
        type("今晚八点集合");
        tap(find("保存"));
        waitFor("the notice in the view", () -> "今晚八点集合".equals(shows(field(GuildViewPanel.instance, "noticeText"))));
    }

    @Test
    public void sacrificeAskedAndMade() throws Exception {
        String name = enterGame();
        createGuild("青龙帮");
        // Head 2 opens the tab whose menu slots lead to the sacrifice panel.
        tap(((TabView) field(GuildViewPanel.instance, "tabs")).getHead(2));
        tap(menuSlot(77));
        // The panel's sacrificeData must have arrived too, or the slots below are not yet filled.
        waitFor("the sacrifice", () -> SacrificePanel.instance.isAttached()
                && field(SacrificePanel.instance, "sacrificeData") != null);
        Object[] slots = field(SacrificePanel.instance, "slots");
        // The offering's own picture stands on the skin.
        Container picture = ((ComponentContainer) ((ComponentContainer) slots[0]).getComponent(0)).getComponent(0);
        assertTrue(picture.getBackground() instanceof ui.shape.BitmapElement);
        // The slot's own button asks a question first; only 确定 makes the sacrifice.
        tap(field(slots[0], "button"));
        waitFor("the question", () -> find("确定") != null);
        tap(find("确定"));
        ComponentContainer[] log = field(SacrificePanel.instance, "itemRows");
        // Both the ratio 10/1000 and the first log row filled are needed before the row's text is
        // read.
        waitFor("the sacrifice logged", () -> "10/1000".equals(shows(field(SacrificePanel.instance, "ratioLabel")))
                && log[0].hasChildren());
        // The log row's first component shows the giver's name after a single leading space.
        assertEquals(" " + name, shows(log[0].getComponent(0)));
    }

    @Test
    public void guildActivitiesFromTheTownNpc() throws Exception {
        enterGame();
        ItemActor npc = tapNpc();
        // The option's text carries the underline markup, so it is searched for with it.
        waitFor("the NPC's dialog", () -> NpcDialog.instance.isAttached() && find("@{u}[帮派活动]") != null);
        tap(find("@{u}[帮派活动]"));
        waitFor("the guild activities", () -> GuildActivityListPanel.instance.isAttached());
        Object[] entries = field(GuildActivityListPanel.instance, "entries");
        // The first activity's statusText shows the day's remaining entries.
        assertEquals("今日剩余参加：10次", shows(field(entries[0], "statusText")));
    }

    @Test
    public void questTakenAtTheTownNpcIsHandedInForItsReward() throws Exception {
        enterGame();
        ItemActor npc = tapNpc();
        // quest matches the option by its TaskLabel's task title, not by the text the option
        // shows.
        waitFor("the NPC's quest", () -> NpcDialog.instance.isAttached() && quest("初入江湖") != null);
        tap(quest("初入江湖"));
        waitFor("the quest's details", () -> MissionDetailPanel.instance.isAttached() && find("接受任务") != null);
        tap(find("接受任务"));
        waitFor("the quest to hand in", () -> MissionDetailPanel.instance.isAttached() && find("提交") != null);
        tap(find("提交"));
        waitFor("the reward", () -> find("任务【初入江湖】完成，获得铜钱1000") != null);
        // The player's getWidth value is expected at 51000 once the reward line with its 1000
        // copper has shown.
        assertEquals(51000, PlayerState.INSTANCE.getPlayer().getWidth());
        // Quest 1 is gone both from the action queue and from the NPC's items, so it cannot be
        // taken again.
        assertNull(ActionQueue.instance.findAction((short) 1));
        assertNull(npc.findItem((short) 1));
    }

    @Test
    public void whisperReachesAnotherOnlineRole() throws Exception {
        enterGame();
        // The receiver's getTypeCode goes into the whisper through setCount.
        int me = PlayerState.INSTANCE.getPlayer().getTypeCode();
        // The second role's socket is closed when the block ends, taking that role offline.
        try (Socket other = otherRoleOnline()) {
            Attributes whisper = new Attributes();
            whisper.addFlags(1 | 2 | 4);
            whisper.setKind((byte) 4);
            whisper.setLabel("在吗");
            whisper.setCount(me);
            say(other, whisper);
            // A whisper shows with the sender's name in its own colour and with no channel tag.
            String line = "@{#FF00FFFF}[独孤求败对你说]:在吗";
            waitFor("the whisper in the history", () -> showsAny(ChatHistoryPanel.instance, line));
        }
    }

    @Test
    public void itemOnAnotherRolesLineIsLookedAt() throws Exception {
        enterGame();
        try (Socket other = otherRoleOnline()) {
            // A world line with its partner's 铁枪: the stand-in numbers role 901's things from 901000.
            Attributes said = new Attributes();
            said.addFlags(1 | 2 | 64);
            said.setKind((byte) 1);
            said.setLabel("看我的枪");
            said.setStamp(901003L);
            say(other, said);
            tap(ChatHistoryPanel.instance);
            String line = "@{#fffdab0c|<世界>}@{#fffff600|独孤求败:}看我的枪";
            waitFor("the line", () -> drawnIn(field(ChatPanel.instance, "allMessages"), line) != null);
            // Tapping the drawn line opens the sender's menu, where 查看物品 leads to the item.
            tap(drawnIn(field(ChatPanel.instance, "allMessages"), line));
            waitFor("the sender's menu", () -> drawn("查看物品") != null);
            tap(drawn("查看物品"));
            // asSubclass gives a Class typed as Container, so find(Class) accepts it.
            Class<? extends Container> profile = Class.forName("app.chat.PlayerProfilePanel").asSubclass(Container.class);
            waitFor("the spear", () -> find(profile) != null
                    && String.valueOf(shows(field(find(profile), "nameLabel"))).startsWith("@{#FFFFFFFF}铁枪 [凡铁1级]\n"));
        }
    }

    /**
     * The other role, 独孤求败: an account and its role in the server's state, online through a
     * plain socket that chooses the server (4105) and enters (4101).
     */
    private Socket otherRoleOnline() throws Exception {
        GameServer.Account account = accountWithRole(900, "other", "独孤求败", 1);
        // The token set here is the one the choose-server request sends below.
        account.token = "token";
        // The port is the one the server's tcp listener is bound to, read from its field.
        Socket other = new Socket("127.0.0.1", ((ServerSocket) field(server, "tcp")).getLocalPort());
        DataOutputStream out = new DataOutputStream(other.getOutputStream());
        // The server is chosen before entering; send writes the ints, string and int in that
        // order.
        send(out, 4105, 16 | 32 | 128, account.id, account.token, 1);
        send(out, 4101, 16, account.id);
        // The socket is returned open, and the caller's try block owns closing it.
        return other;
    }

    /** A chat line (20481) sent from the other role's socket. */
    private static void say(Socket other, Attributes line) throws IOException {
        DataOutputStream out = new DataOutputStream(other.getOutputStream());
        // 20481 carries the Attributes as its body, written by the Attributes itself.
        NetMessage request = NetMessage.createOutgoing((short) 20481);
        request.writeBody(line);
        request.writeTo(out);
        // The frame is flushed before the test waits on its effect in the client.
        out.flush();
    }

    /** Sends a request whose body is the fields in order (see body). */
    private static void send(DataOutputStream out, int opcode, Object... fields) throws IOException {
        NetMessage request = NetMessage.createOutgoing((short) opcode);
        request.writeBody(body(fields));
        request.writeTo(out);
    }

    /** A frame from the server, received and routed as the game's socket does. */
    private static void fromServer(int opcode, Payload body) throws IOException {
        // The frame is built as an outgoing message and written to bytes. It is then read back
        // through createIncoming, so the client's parsing of the wire format runs as for a real
        // frame.
        NetMessage frame = NetMessage.createOutgoing((short) opcode);
        frame.writeBody(body);
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        frame.writeTo(new DataOutputStream(wire));
        NetMessage received = NetMessage.createIncoming();
        received.receive(new ByteArrayInputStream(wire.toByteArray()));
        // The parsed frame is handed to the layer manager's routeHost wrapped in a ResponsePacket,
        // the same entry a server frame takes.
        LayerManager.getInstance().routeHost(new ResponsePacket(received));
    }

    /**
     * A body of the fields in order: ints, shorts, bytes, booleans, strings as UTF, and records
     * after their length.
     */
    private static Payload body(Object... fields) {
        return new Payload() {
            // Only writeTo is used by these helpers; the body is never read back.
            public void readFrom(DataInputStream in) {
            }

            public void writeTo(DataOutputStream body) throws IOException {
                for (Object field : fields) {
                    // Order matters. Short and Byte are tested before the int fallback, so (short)
                    // 1 writes two bytes and (byte) 2 one, not four.
                    if (field instanceof String) {
                        body.writeUTF((String) field);
                    } else if (field instanceof Short) {
                        body.writeShort((Short) field);
                    } else if (field instanceof Byte) {
                        body.writeByte((Byte) field);
                    } else if (field instanceof Boolean) {
                        body.writeBoolean((Boolean) field);
                    } else if (field instanceof Payload) {
                        // A nested payload is written to its own buffer first, so its size can go
                        // before it as a short.
                        ByteArrayOutputStream record = new ByteArrayOutputStream();
                        ((Payload) field).writeTo(new DataOutputStream(record));
                        // writeShort keeps only the low 16 bits, so a record over 65535 bytes
                        // would get a wrong length.
                        body.writeShort(record.size());
                        record.writeTo(body);
                    } else {
                        // Anything not matched above is cast to Integer; another type, such as a
                        // long, throws ClassCastException.
                        body.writeInt((Integer) field);
                    }
                }
            }
        };
    }

    /** The NPC dialog's option of the quest titled so, or null. */
    private static Container quest(String title) {
        // Only visible options with a TaskLabel background are checked, and the first whose task
        // title matches wins.
        for (Container option : (Container[]) field(NpcDialog.instance, "optionButtons")) {
            if (visible(option) && option.getBackground() instanceof TaskLabel
                    && title.equals(((EntryDetails) field(option.getBackground(), "task")).getTitle())) {
                return option;
            }
        }
        return null;
    }

    @Test
    public void guildMatchShowsTheGuilds() throws Exception {
        enterGame();
        createGuild("青龙帮");
        tap(((TabView) field(GuildViewPanel.instance, "tabs")).getHead(2));
        // The bracket opens from the guild's menu slot 79.
        tap(menuSlot(79));
        waitFor("the bracket", () -> GuildMatchScreen.instance.isAttached()
                && field(GuildMatchScreen.instance, "matchData") != null);
        Object[] rounds = field(GuildMatchScreen.instance, "rounds");
        Object[] teams = field(rounds[0], "teamLabels");
        // With only one guild, the second team label of the first round shows 无.
        waitFor("the guild and its bye in the bracket",
                () -> "青龙帮".equals(shows(teams[0])) && "无".equals(shows(teams[1])));
    }

    @Test
    public void memberAppliesIsApprovedKickedAndToldOnEntry() throws Exception {
        enterGame();
        createGuild("青龙帮");
        tap(GuildViewPanel.instance.getIconView());
        // A new account and role is made; the returned name is the member's shown name.
        String member = switchTo("member", true);
        // The member's getTypeCode is read while logged in as the member, for the pushed row
        // below.
        int memberId = PlayerState.INSTANCE.getPlayer().getTypeCode();
        // Entering the map may put up the notices window, which would cover the menu taps.
        dismissNotices();
        openMenu(9);
        waitFor("the guild in the list", () -> drawn("申请加入") != null && find("青龙帮") != null);
        tap(drawn("申请加入"));
        // 移除 shows once the application is on record.
        waitFor("the application taken", () -> drawn("移除") != null);
        tap(GuildListScreen.instance.getIconView());
        // Back to the account "player" with its existing role, so logIn picks its server row.
        switchTo("player", false);
        dismissNotices();
        openMenu(9);
        waitFor("the guild's view", () -> drawn("帮派设置") != null);
        // The guild view settles before its tabs field is read and its head tapped.
        settle();
        TabView tabs = field(GuildViewPanel.instance, "tabs");
        // Head 3 lists the pending applications, each with 同意.
        tap(tabs.getHead(3));
        waitFor("the application", () -> drawn("同意") != null);
        tap(drawn("同意"));
        waitFor("the new member", () -> showsAny(tabs.getBody(0), member));
        // The server's change of the member's row (12581, kind 0): made 副帮主.
        fromServer(12581, body(32, (short) 1, body(1 | 2, (byte) 0, body(1 | 2 | 8 | 16 | 32 | 64 | 128 | 256 | 512,
                memberId, member, (short) 1, (byte) 2, 0, 0, 0, "离线", false))));
        // The pushed rank 副帮主 must appear in the member rows, replacing the row's earlier rank.
        waitFor("the member's new rank", () -> showsAny(tabs.getBody(0), "副帮主"));
        tap(tabs.getHead(0));
        waitFor("the member's row", () -> drawn(member) != null);
        tap(drawn(member));
        waitFor("the member menu", () -> drawn("逐出帮派") != null);
        tap(drawn("逐出帮派"));
        // After the kick, no row under the member body shows the member's name.
        waitFor("the member gone", () -> !showsAny(tabs.getBody(0), member));
        tap(GuildViewPanel.instance.getIconView());
        switchTo("member", false);
        // The member learns of the kick by the notice on their next entry, not while logged out.
        waitFor("the notice", () -> NoticeWindow.getInstance().isAttached()
                && showsAny(NoticeWindow.getInstance(), "你已被请出帮派【青龙帮】"));
    }

    @Test
    public void friendAddedFromAGuildViewedWhisperedAndRemoved() throws Exception {
        // The first account's role is the one the friend account will find and add.
        String other = enterGame();
        createGuild("白虎堂");
        tap(GuildViewPanel.instance.getIconView());
        switchTo("friend", true);
        dismissNotices();
        openMenu(9);
        waitFor("the guild in the list", () -> drawn("查看") != null);
        tap(drawn("查看"));
        waitFor("the guild's members", () -> GuildInfoPanel.instance.isAttached()
                && drawnIn(field(GuildInfoPanel.instance, "memberList"), other) != null);
        tap(drawnIn(field(GuildInfoPanel.instance, "memberList"), other));
        waitFor("the member menu", () -> drawn("加为好友") != null);
        tap(drawn("加为好友"));
        // The info panel is closed through the widget whose click listener is
        // GuildInfoCloseListener.
        tap(withListener("app.guild.GuildInfoCloseListener"));
        tap(GuildListScreen.instance.getIconView());
        openMenu(8);
        // The friend row's full markup is matched, colour and level included.
        String row = "@{#888888|" + other + "(1级)}";
        waitFor("the friend in the list", () -> drawn(row) != null);
        tap(drawn(row));
        waitFor("the friend's menu", () -> drawn("查看信息") != null);
        tap(drawn("查看信息"));
        // The friend's roles screen shows name, level and school on one line, with two spaces
        // between the parts.
        waitFor("the friend's roles", () -> RoleScreen2.instance.isAttached() && drawn(other + "  1级  拳宗") != null);
        tap(RoleScreen2.instance.getIconView());
        tap(drawn(row));
        waitFor("the friend's menu", () -> drawn("私聊") != null);
        tap(drawn("私聊"));
        waitFor("the whisper", () -> ChatPanel.instance.isAttached() && drawn("[对" + other + "说]") != null);
        tap(field(ChatPanel.instance, "inputField"));
        type("在吗");
        tap(drawn(" 发送 "));
        // The first account was logged out by switchTo, so the whisper comes back as the 不在线
        // message.
        waitFor("the system message", () -> drawn("【" + other + "】不在线") != null);
        tap(drawn("关闭"));
        tap(ChatPanel.instance.getIconView());
        tap(drawn(row));
        waitFor("the friend's menu", () -> drawn("删除好友") != null);
        tap(drawn("删除好友"));
        // find, not drawn: the row must be gone from the tree, not just hidden.
        waitFor("the friend gone", () -> find(row) == null);
    }

    /** Ends the session from the options, logs in as user and enters the game, with a new role if asked. */
    private String switchTo(String user, boolean newRole) throws Exception {
        // Menu 83 holds the options with 重新登录.
        openMenu(83);
        waitFor("the options", () -> drawn("重新登录") != null);
        tap(drawn("重新登录"));
        waitFor("the login screen", () -> LoginScreen.instance.isAttached() && find("登录游戏") != null);
        if (newRole) {
            // A new login name needs its account made first, with the same password that logIn
            // uses.
            account(user, "secret");
        }
        logIn(user, "secret");
        if (newRole) {
            // A fresh account's server row shows only the server's name; createRole(1) makes the
            // role and returns its name.
            waitFor("the server list", () -> HomeScreen.getInstance().isAttached() && find("1区 青龙") != null);
            return createRole(1);
        }
        // For an existing role, the row text goes on after the server's name, which is what
        // server() matches.
        waitFor("the server list", () -> HomeScreen.getInstance().isAttached() && server() != null);
        tap(server());
        waitForGame();
        // The name is returned only when a role was made here.
        return null;
    }

    /** Closes the notices window that the map's loading showed, if it did. */
    private void dismissNotices() throws Exception {
        // Settling first lets a notices window that opens late be seen and closed.
        settle();
        if (NoticeWindow.getInstance().isAttached()) {
            tap(NoticeWindow.getInstance().getIconView());
        }
    }

    /** The server list's row of the first server where the account has a role. */
    private static Container server() {
        // The first widget in widgets() order whose text starts with the prefix wins.
        for (Container widget : widgets()) {
            if (shows(widget) != null && shows(widget).startsWith("1区 青龙 ")) {
                return widget;
            }
        }
        return null;
    }

    /** Opens the guild list (9), creates a guild and waits for its view. */
    private void createGuild(String name) throws Exception {
        openMenu(9);
        waitFor("the guild list", () -> visible(field(GuildListScreen.instance, "createButton")));
        tap(field(GuildListScreen.instance, "createButton"));
        tap(field(CreateGuildPanel.instance, "nameInput"));
        type(name);
        tap(field(CreateGuildPanel.instance, "createButton"));
        waitFor("the guild's view", () -> GuildViewPanel.instance.isAttached()
                && name.equals(shows(((TextLabel[]) field(GuildViewPanel.instance, "infoLabels"))[0])));
        // The leader's 帮派设置 button comes after the view's labels; callers tap it right after.
        waitFor("the leader's buttons", () -> drawn("帮派设置") != null);
        settle();
    }

    /** Taps the town's NPC where the view shows it once the view has settled on the role. */
    private ItemActor tapNpc() throws Exception {
        settle();
        // After settle, the extra frame lets the viewport's offset follow the role before it is
        // read.
        nextFrame();
        ItemActor npc = GameScreen.findUnit((short) 1);
        // World position minus the viewport offset gives screen coordinates; the tap lands 20
        // above the unit's anchor.
        tap(npc.getX() - Viewport.INSTANCE.getOffsetX(), npc.getY() - Viewport.INSTANCE.getOffsetY() - 20);
        return npc;
    }

    /** The visible widget that shows text once it has been drawn, or null. */
    private static Container drawn(String text) {
        Container widget = find(text);
        // A widget found but with empty clip bounds has not been drawn yet, so it counts as
        // absent.
        return widget == null || widget.getClipBounds().isEmpty() ? null : widget;
    }

    /** The visible widget whose click listener is of the named class, or null. */
    private static Container withListener(String className) {
        for (Container widget : widgets()) {
            // The listener's full class name, package included, must match exactly.
            if (widget.getClickListener() != null && widget.getClickListener().getClass().getName().equals(className)
                    && visible(widget)) {
                return widget;
            }
        }
        return null;
    }

    /** The widget under root that shows text once it has been drawn, or null. */
    private static Container drawnIn(Container root, String text) {
        // The root itself is checked first, needing matching text, visibility and non-empty clip
        // bounds. Then its children are searched depth first, in order.
        if (text.equals(shows(root)) && visible(root) && !root.getClipBounds().isEmpty()) {
            return root;
        }
        if (root instanceof ComponentContainer) {
            for (Object child : ((ComponentContainer) root).getChildren().toArray()) {
                Container found = drawnIn((Container) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether some widget under root shows the text. */
    private static boolean showsAny(Container root, String text) {
        // Unlike drawnIn, visibility and drawing are ignored: any matching widget in the tree
        // counts.
        if (text.equals(shows(root))) {
            return true;
        }
        if (root instanceof ComponentContainer) {
            for (Object child : ((ComponentContainer) root).getChildren().toArray()) {
                if (showsAny((Container) child, text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
