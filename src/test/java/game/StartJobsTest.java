/*
 * Runs the game's start-up as a user would: from the launcher through the splash, the login
 * screen, the version check and the SDK login, then to the server list and into the game. Each
 * test drives the real activity under Robolectric and steps through it with the helpers from
 * GameTestBase. Those helpers are launch, logIn, tap, find, waitFor and settle. Server-side state
 * is set up through the account helpers before launch() and read back from server.accounts
 * afterwards.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import app.actor.GameScreen;
import app.bitmap.BitmapLoader;
import app.brinolor.BarManager;
import app.data.CharacterStats;
import app.ui.widget.Container;
import com.game.ui.BattleScreen2;
import com.valnorex.cmge.R;
import com.valnorex.cmge.Wx_solvario_Activity;
import game.scene.SceneManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import screen.HomeScreen;
import screen.LoginScreen;
import standin.game.GameServer;

/** The start's jobs, from the launcher, as a user does them. */
public class StartJobsTest extends GameTestBase {

    @Test
    public void splashThenTheLoginScreen() throws Exception {
        // setup() takes the activity through create, start and resume, so the splash must already
        // be showing and the login screen not yet attached.
        activity = Robolectric.buildActivity(Wx_solvario_Activity.class).setup().get();
        assertNotNull(screen("screen.SplashScreen"));
        assertFalse(LoginScreen.instance.isAttached());
        // The splash is only removed once the login screen attaches, which is why its absence is
        // checked after this wait and not before.
        waitFor("the login screen", () -> LoginScreen.instance.isAttached());
        assertNull(screen("screen.SplashScreen"));
        assertTrue(onScreen().containsAll(Arrays.asList("登录游戏", "版本更新")));
    }

    @Test
    @Config(qualifiers = "w854dp-h480dp-land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void splashPictureFillsAScreenWiderThanIt() throws Exception {
        // 854 is near enough the 800 of the design to be drawn as it is, so the picture stretches.
        activity = Robolectric.buildActivity(Wx_solvario_Activity.class).setup().get();
        // One frame has to be drawn before lastFrame has anything to read.
        nextFrame();
        Bitmap frame = BitmapSurface.lastFrame(surface());
        assertNotNull(screen("screen.SplashScreen"));
        // The frame matches the 854-wide qualifier, so the picture covers the whole width and is
        // not boxed to the design size.
        assertEquals(854, frame.getWidth());
        // Column 0 on row 240 of the frame must equal the same pixel of the loader's image 18,
        // which holds only if the picture is drawn from the left edge without an offset.
        assertEquals(BitmapLoader.getUiImage(18).getPixel(0, 240), frame.getPixel(0, 240));
    }

    @Test
    public void versionCheckOffersTheUpdate() throws Exception {
        launch();
        tap(find("版本更新"));
        waitFor("the update dialog", () -> find("您的客户端较旧,更新可获更好的游戏体验!") != null);
        tap(find("确定"));
        // The update's 确定 opens a browser through an ACTION_VIEW intent, which the application
        // shadow records instead of starting.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The download link is built from the game.server.url system property plus
        // "/download?sp=1", so this test depends on that property being set.
        assertEquals(System.getProperty("game.server.url") + "/download?sp=1", browser.getDataString());
        // Offering the update does not leave the login screen.
        assertTrue(LoginScreen.instance.isAttached());
    }

    @Test
    public void logsInThroughTheSdkToTheServerList() throws Exception {
        account("alice", "secret");
        launch();
        // logIn returns the login view's activity; it finishes on success and stays open on
        // failure.
        Activity view = logIn("alice", "secret");
        waitFor("the server list", () -> HomeScreen.getInstance().isAttached());
        assertTrue(view.isFinishing());
        assertFalse(LoginScreen.instance.isAttached());
        assertNotNull(find("1区 青龙"));
        assertNotNull(find("2区 白虎"));
        // A new account has no last server: the dialog says so and hides the 上次登录 button.
        assertNotNull(find("上次登录：空"));
        assertNull(find("上次登录"));
        // Each state's icon, after which the legend draws its label.
        java.lang.reflect.Field icons = Class.forName("arena.serverselect.ServerItem").getDeclaredField("levelIcons");
        icons.setAccessible(true);
        for (Bitmap icon : (Bitmap[]) icons.get(null)) {
            assertNotNull(icon);
        }
        // The SDK login makes exactly one account on the game server.
        assertEquals(1, server.accounts.size());
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreen() throws Exception {
        account("alice", "secret");
        launch();
        Activity view = logIn("alice", "guess");
        waitFor("the SDK's toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失败： 用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // settle lets the failed login finish before the screens are checked, so a late switch to
        // the server list would still be caught.
        settle();
        assertFalse(view.isFinishing());
        assertTrue(LoginScreen.instance.isAttached());
        assertFalse(HomeScreen.getInstance().isAttached());
        // A rejected password never reaches the game server.
        assertTrue(server.accounts.isEmpty());
    }

    @Test
    public void unreachableGameServerShowsTheGamesMessage() throws Exception {
        account("alice", "secret");
        launch();
        // The server is stopped after launch, so the SDK login still succeeds and only the game
        // server's connection fails.
        server.stop();
        logIn("alice", "secret");
        // The message is read from the app's resources, not hard-coded, so the test follows any
        // change to the string.
        String message = activity.getString(R.string.wxol_cannot_connect_server);
        waitFor("the game's message", () -> find(message) != null);
        assertTrue(LoginScreen.instance.isAttached());
        assertFalse(HomeScreen.getInstance().isAttached());
    }

    @Test
    public void newRoleEntersTheGameScreen() throws Exception {
        toServerList("alice");
        String name = createRole(3);
        // The single account's role is read at roles.get(1) and must carry the name createRole
        // returned.
        GameServer.Role role = server.accounts.values().iterator().next().roles.get(1);
        assertEquals(name, role.name);
        assertEquals(2, role.sect);
        assertEquals(1, role.look);
        assertTrue(BattleScreen2.instance.isAttached());
        assertNotNull(SceneManager.instance.getScene());
        assertEquals(name, this.<CharacterStats>field(GameScreen.getInstance().player, "info").getLabel());
        assertTrue(onScreen().contains(name));
        assertTrue(BarManager.instance.getBrinoLor().isAttached());
        assertTrue(BarManager.instance.getItemBar().isAttached());
    }

    @Test
    public void returningPlayerGoesStraightIntoTheGame() throws Exception {
        account("bob", "secret");
        // The server account is keyed by the SDK's user id as a string, which ties the SDK login
        // to this role.
        accountWithRole(100, "" + sdk.accounts.get("bob").userId, "老玩家", 4);
        launch();
        logIn("bob", "secret");
        waitFor("the server list", () -> HomeScreen.getInstance().isAttached());
        Container row = null;
        // There is no break, so the last widget showing text that starts with "1区 青龙 " is taken;
        // the trailing space keeps only the server row and not other labels.
        for (Container widget : widgets()) {
            if (shows(widget) != null && shows(widget).startsWith("1区 青龙 ")) {
                row = widget;
            }
        }
        tap(row);
        waitForGame();
        // A returning player skips role selection entirely.
        assertNull(screen("screen.RoleSelectScreen"));
        assertEquals("老玩家", this.<CharacterStats>field(GameScreen.getInstance().player, "info").getLabel());
        assertTrue(onScreen().contains("老玩家"));
    }

    @Test
    public void endingTheSessionFromTheOptionsGoesBackToTheLoginScreen() throws Exception {
        enterGame();
        // The session is ended from menu 83 through the wxol_set_5_text entry.
        openMenu(83);
        tap(find(activity.getString(R.string.wxol_set_5_text)));
        waitFor("the login screen", () -> find("登录游戏") != null);
        assertFalse(BattleScreen2.instance.isAttached());
        assertFalse(BarManager.instance.getBrinoLor().isAttached());
        tap(find("登录游戏"));
        // Tapping 登录游戏 after the session ends starts another activity, the SDK's login again.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void quitAsksFirstAndCancelKeepsPlaying() throws Exception {
        enterGame();
        openMenu(83);
        tap(find(activity.getString(R.string.wxol_set_6_text)));
        String question = activity.getString(R.string.wxol_ask_exit);
        waitFor("the quit dialog", () -> find(question) != null);
        tap(find("取消"));
        // The dialog must be gone before the checks, or the game screen could be asserted while
        // the dialog still covers it.
        waitFor("the dialog closed", () -> find(question) == null);
        assertTrue(BattleScreen2.instance.isAttached());
        assertTrue(activity.isFinishing() == false);
    }
}
