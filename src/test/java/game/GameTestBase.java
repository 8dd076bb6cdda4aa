/*
 * Starts the game from its launcher against local SDK and game servers for end-to-end tests, and
 * tears everything down after each one. Tests build up state through chained helpers, account,
 * launch, logIn, toServerList, createRole and enterGame, which tap and type as a user would. Every
 * wait goes through waitFor, which idles the main looper until a condition holds. Widgets are
 * found by walking the engine's three screen layers, top first, and matching the text they show,
 * recovered by reflection. A tap first waits for a new frame and for pending replies, then touches
 * the centre of the widget's on-screen rect.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import app.brinolor.PetBar;
import app.brinolor.RoleBar;
import app.menu.MenuAction;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;
import app.ui2.EffectManager;
import app.ui2.ScreenLevel;
import cn.solvario.sdk.api.SdkUtil;
import com.game.app.GameEngine;
import com.game.app.GestureInput;
import com.game.ui.ActionManager;
import com.game.ui.BattleScreen2;
import com.valnorex.cmge.Wx_solvario_Activity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import screen.HomeScreen;
import screen.LoginScreen;
import standin.game.GameServer;
import standin.sdk.SdkServer;

/**
 * The game started from its launcher under Robolectric, against the stand-ins, and driven as a
 * user drives it: taps on the surface through GestureInput, text through the custom input, the
 * SDK's login view filled in. Each test runs in a sandbox of its own (GameRunner), on an
 * 800x480 screen whose surface the engine's loop draws (BitmapSurface).
 */
@RunWith(GameRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", shadows = BitmapSurface.class)
public abstract class GameTestBase {
    /**
     * Both servers start before each test and stop after it, in stopAll.
     */
    protected SdkServer sdk;
    protected GameServer server;
    /**
     * Set by launch; surface(), tap and doubleTap read it, so they need launch first.
     */
    protected Wx_solvario_Activity activity;

    @Before
    public void startStandIns() throws Exception {
        sdk = SdkServer.start();
        // Every media source reports a 1000 ms duration with no preparation delay, so the sounds
        // can be prepared and played.
        server = GameServer.start();
        // The host plays the game's sounds (res/drawable/*.wav) as a device does.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void stopAll() throws Exception {
        // The engine's loop and its connection would outlive the test's sandbox.
        Field running = GameEngine.class.getDeclaredField("running");
        running.setAccessible(true);
        running.set(GameEngine.getInstance(), false);
        // The scene is stopped only when one exists and is still active.
        if (GameEngine.getInstance().getScene() != null && GameEngine.getInstance().getScene().isActive()) {
            GameEngine.getInstance().getScene().stop();
        }
        // Null when the engine never made its toast looper; otherwise quitting lets that thread
        // end.
        Looper toasts = field(GameEngine.getInstance(), "toastLooper");
        if (toasts != null) {
            toasts.quit();
        }
        sdk.stop();
        server.stop();
    }

    /** Starts the launcher and waits past the splash for the login screen. */
    protected void launch() throws Exception {
        activity = Robolectric.buildActivity(Wx_solvario_Activity.class).setup().get();
        waitFor("the login screen", () -> LoginScreen.instance.isAttached() && find("登录游戏") != null);
    }

    /** An account at the SDK's stand-in. */
    protected void account(String name, String password) {
        SdkServer.Account account = new SdkServer.Account();
        // Ids count up from 1000 by the accounts already held: the first account gets 1000, the
        // second 1001.
        account.userId = 1000 + sdk.accounts.size();
        account.userName = name;
        // The SDK server stores the password's MD5 in hex as SdkUtil makes it, not the password
        // itself.
        account.passwordMd5 = SdkUtil.md5Hex(password);
        sdk.accounts.put(name, account);
    }

    /** Taps 登录游戏 and fills in and sends the SDK's login view; returns that view. */
    protected Activity logIn(String name, String password) throws Exception {
        tap(find("登录游戏"));
        // Robolectric records the SDK's login activity instead of starting it, so it is built here
        // from the recorded intent's class name.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the SDK's login view", intent);
        Activity view = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        View root = view.getWindow().getDecorView();
        List<EditText> fields = views(root, EditText.class);
        // The first two EditTexts in tree order are taken to be the name and password fields.
        fields.get(0).setText(name);
        fields.get(1).setText(password);
        // Every button labelled 登录 is clicked; if there is none, nothing is sent.
        for (Button button : views(root, Button.class)) {
            if (button.getText().toString().equals("登录")) {
                button.performClick();
            }
        }
        return view;
    }

    /** Launches, logs in as a new account and waits for the server list. */
    protected void toServerList(String name) throws Exception {
        // Each account made this way has the password "secret".
        account(name, "secret");
        launch();
        logIn(name, "secret");
        waitFor("the server list", () -> HomeScreen.getInstance().isAttached() && find("1区 青龙") != null);
    }

    /**
     * Creates a role of slot (0..5: two looks for each of the three classes) on server 1 with a
     * random name, and waits for the game screen with its HUD; returns the name.
     */
    protected String createRole(int slot) throws Exception {
        tap(find("1区 青龙"));
        waitFor("the role screen", () -> find("随机取名") != null);
        // The role screen is found by class name among the layers' children, and its root panel's
        // components are the class and look tiles.
        ComponentContainer slots = field(screen("screen.RoleSelectScreen"), "rootPanel");
        tap(slots.getComponent(slot));
        // The chosen class tile and the back and enter buttons show their pictures.
        assertNotNull(field(((Container) slots.getComponent(slot)).getBackground(), "hostDrawable"));
        for (String button : new String[] {"backButton", "enterButton"}) {
            // Both buttons' background images must be 86 px wide.
            assertEquals(86, this.<Container>field(screen("screen.RoleSelectScreen"), button).getBackground().getWidth());
        }
        tap(find("随机取名"));
        Container name = field(screen("screen.RoleSelectScreen"), "nameField");
        // The name field shows nothing until the server's random name arrives.
        waitFor("a random name", () -> !shows(name).isEmpty());
        tap(field(screen("screen.RoleSelectScreen"), "enterButton"));
        waitForGame();
        return shows(name);
    }

    /**
     * An account that already has a role on the first server, put in the game server's state; the
     * role's id is the account's plus one.
     */
    protected GameServer.Account accountWithRole(int id, String userId, String name, int sect) {
        GameServer.Account account = new GameServer.Account();
        account.id = id;
        account.userId = userId;
        GameServer.Role role = new GameServer.Role();
        role.id = id + 1;
        role.server = 1;
        role.name = name;
        role.sect = (byte) sect;
        account.roles.put(1, role);
        synchronized (server) {
            server.accounts.put(userId, account);
        }
        return account;
    }

    /** Launch, log in, create a role and enter the game screen, as a new user does. */
    protected String enterGame() throws Exception {
        toServerList("player");
        return createRole(0);
    }

    /** Waits for the game screen: the map loaded, BattleScreen2 and its HUD up. */
    protected static void waitForGame() throws Exception {
        // The bag's slot, function 2, being visible marks the HUD as ready.
        waitFor("the game screen", () -> BattleScreen2.instance.isAttached() && BattleScreen2.instance.isEnabled()
                && menuSlot(2) != null);
    }

    /**
     * Opens a function through the HUD as a user does: taps its slot on the bars, first opening
     * the bar that holds it (92 for RoleBar's ids, 84 for PetBar's).
     */
    protected void openMenu(int id) throws Exception {
        // Only when the slot is hidden is the bar that lists the id opened first; an id on neither
        // bar is simply waited for, and the wait times out.
        if (menuSlot(id) == null) {
            for (short held : RoleBar.slotIds) {
                if (held == id) {
                    tap(menuSlot(92));
                }
            }
            for (short held : PetBar.slotIds) {
                if (held == id) {
                    tap(menuSlot(84));
                }
            }
            waitFor("the slot of function " + id, () -> menuSlot(id) != null);
        }
        tap(menuSlot(id));
    }

    /** The visible widget whose click opens function id, or null. */
    protected static Container menuSlot(int id) {
        // functionId is a boxed Short, and comparing it with the int id unboxes it and compares
        // values.
        for (Container widget : widgets()) {
            if (widget.getClickListener() instanceof MenuAction && visible(widget)
                    && ((Short) field(widget.getClickListener(), "functionId")) == id) {
                return widget;
            }
        }
        return null;
    }

    /** Idles the main looper until the condition holds (replies come on the network threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // On timeout, the error lists the screens on each layer, top first, to show where the game
        // had got to.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                List<String> screens = new ArrayList<String>();
                for (ScreenLevel level : new ScreenLevel[] {ScreenLevel.top, ScreenLevel.mid, ScreenLevel.low}) {
                    for (Object screen : EffectManager.getInstance(level).getChildren().toArray()) {
                        screens.add(screen.getClass().getSimpleName());
                    }
                }
                throw new AssertionError("timed out waiting for " + what + "; screens: " + screens);
            }
            // idle runs only what is due now; the real sleep lets network threads deliver replies
            // and the engine draw.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lets the engine draw a few frames and the main looper run. */
    protected static void settle() throws Exception {
        // Ten rounds of idling with a 30 ms sleep each give the engine roughly 300 ms of real
        // time.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /** Every widget on the layers, the top layer first, parents before their children. */
    protected static List<Container> widgets() {
        // The order matters: find returns the first match, so a widget on a higher layer wins over
        // one below it.
        List<Container> all = new ArrayList<Container>();
        for (ScreenLevel level : new ScreenLevel[] {ScreenLevel.top, ScreenLevel.mid, ScreenLevel.low}) {
            collect(EffectManager.getInstance(level), all);
        }
        return all;
    }

    private static void collect(Container widget, List<Container> all) {
        all.add(widget);
        if (widget instanceof ComponentContainer) {
            // Depth first, children in list order, so every descendant comes after its parent.
            for (Object child : ((ComponentContainer) widget).getChildren().toArray()) {
                collect((Container) child, all);
            }
        }
    }

    /** Whether the widget and all its parents are enabled (shown). */
    protected static boolean visible(Container widget) {
        // Walks from the widget up through getParent; one disabled ancestor is enough to hide it.
        for (Container c = widget; c != null; c = c.getParent()) {
            if (!c.isEnabled()) {
                return false;
            }
        }
        return true;
    }

    /** The first shown widget that shows text (see shows), or null. */
    protected static Container find(String text) {
        for (Container widget : widgets()) {
            // The whole shown text must match exactly; widgets that show null never match.
            if (visible(widget) && text.equals(shows(widget))) {
                return widget;
            }
        }
        return null;
    }

    /** The first shown widget of the type, or null. */
    protected static <T> T find(Class<T> type) {
        for (Container widget : widgets()) {
            if (type.isInstance(widget) && visible(widget)) {
                return type.cast(widget);
            }
        }
        return null;
    }

    /** The attached screen (a layer's child) of the named class, or null. */
    protected static Container screen(String className) {
        for (ScreenLevel level : new ScreenLevel[] {ScreenLevel.top, ScreenLevel.mid, ScreenLevel.low}) {
            for (Object child : EffectManager.getInstance(level).getChildren().toArray()) {
                if (child.getClass().getName().equals(className)) {
                    return (Container) child;
                }
            }
        }
        return null;
    }

    /**
     * The text a widget shows: its getText(), else the text its background draws, else its own
     * non-empty string fields joined by spaces; null for none.
     */
    protected static String shows(Object widget) {
        if (widget == null) {
            return null;
        }
        try {
            Method getText = widget.getClass().getMethod("getText");
            // Only a public getText, declared or inherited, that returns String counts, and if it
            // returns null the result is null without trying the background.
            if (getText.getReturnType() == String.class) {
                return (String) getText.invoke(widget);
            }
        } catch (ReflectiveOperationException e) {
            // no getText
        }
        if (widget instanceof Container) {
            // A null background gives null here, so the search falls through to the widget's own
            // fields.
            String text = shows(((Container) widget).getBackground());
            if (text != null) {
                return text;
            }
        }
        StringBuilder text = new StringBuilder();
        // Only fields declared by the widget's own class are read, not inherited ones; for
        // example, non-static String fields "a", "" and "b" give "a b".
        for (Field field : widget.getClass().getDeclaredFields()) {
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                Object value = field(widget, field.getName());
                if (value != null && !value.toString().isEmpty()) {
                    text.append(text.length() > 0 ? " " : "").append(value);
                }
            }
        }
        return text.length() == 0 ? null : text.toString();
    }

    /** A field of an object, private or not, declared by its class or a superclass. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        // Walks up from the runtime class, so a field in a subclass hides a superclass field of
        // the same name.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // A missing field fails the test as an AssertionError rather than returning null.
        throw new AssertionError("no field " + name + " in " + owner.getClass());
    }

    /** Waits until the engine has drawn a whole frame after this call. */
    protected void nextFrame() throws Exception {
        int frame = BitmapSurface.frames(surface());
        // A frame posted right after the count was read may have begun before this call, so
        // waiting for two more posts guarantees that one was drawn entirely after it.
        waitFor("a frame", () -> BitmapSurface.frames(surface()) > frame + 1);
    }

    /** The texts that the next whole frame draws on the surface, in drawing order. */
    protected List<String> onScreen() throws Exception {
        nextFrame();
        return BitmapSurface.lastTexts(surface());
    }

    /** The game's surface (GameSurfaceView). */
    protected SurfaceView surface() {
        // The content view's first child is the engine's surface view.
        return (SurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps the centre of a widget's on-screen rect, as the next frame lays it out. */
    protected void tap(Container widget) throws Exception {
        assertNotNull("the widget to tap", widget);
        // Waiting a frame lets the engine lay out the widget's clip bounds for the current screen.
        nextFrame();
        // The wait spinner takes every touch until the reply that a screen asked for comes.
        waitFor("the replies", () -> !ActionManager.hasPending());
        // A widget not drawn on this screen has empty clip bounds, so the wait also catches taps
        // on widgets that are not visible yet.
        waitFor("the widget on screen", () -> !widget.getClipBounds().isEmpty());
        Rect rect = widget.getClipBounds();
        tap(rect.centerX(), rect.centerY());
    }

    /** A tap on the surface at (x, y): down, up, then the wait that makes it a single tap. */
    protected void tap(int x, int y) throws Exception {
        View surface = surface();
        long down = SystemClock.uptimeMillis();
        touch(surface, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, a press short enough to count
        // as a tap.
        touch(surface, MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Moving the looper past the double-tap timeout lets the gesture detector settle on a
        // single tap and keeps the next tap from pairing with this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
    }

    private static void touch(View surface, MotionEvent event) {
        GestureInput.getInstance().onTouch(surface, event);
        // Each event goes back to the pool once GestureInput has handled it.
        event.recycle();
    }

    /** Types text into the custom input that a tapped text field opened, and confirms it. */
    protected void type(String text) throws Exception {
        waitFor("the custom input", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The dialog's custom view is the EditText itself, so its text is set directly.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        // The positive button confirms the input, and idling then runs whatever the confirmation
        // posted.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth first, the root before its children, in child order; the root itself is included when
     * it matches.
     */
    private static <T> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
