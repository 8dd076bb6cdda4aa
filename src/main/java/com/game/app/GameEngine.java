package com.game.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import app.layer.LayerManager;
import app.net.listener.PacketHandler;
import app.net.transport.SocketClient;
import app.image.GifDecoder;
import app.image.ImageTable;
import app.timer.EventTimer;
import app.ui2.RegisteredView;
import app.bitmap.BitmapLoader;
import game.ui.options.MusicPlayer;

import java.util.Timer;

/**
 * Singleton game engine that manages the rendering loop, network client,
 * and lifecycle of the game.
 *
 * A background thread drives the main loop. Each iteration processes timer
 * events, delegates drawing to the layer manager, and sleeps for half of
 * the remaining frame budget.
 */
public final class GameEngine implements Runnable {

    /** Singleton instance, lazily created. */
    private static GameEngine instance = null;

    /** Surface view that hosts the canvas. */
    private SurfaceView surfaceView = null;

    /** Background thread running the main loop. */
    private Thread gameThread = null;

    /** Target milliseconds between frames (set once at start). */
    private byte frameInterval;

    /** Timestamp of the last completed frame. */
    private long lastFrameTime;

    /** Activity reference kept for context operations. */
    Activity activity = null;

    /** Screen width in logical pixels. */
    private short screenWidth;

    /** Screen height in logical pixels. */
    private short screenHeight;

    /** Registered view that is notified by {@link #release()}. */
    private RegisteredView stateManager = null;

    /**
     * Bitflags that pause drawing to the surface.
     * Bit 0 (0x01) also pauses background music while set.
     * Bit 2 (0x04) is set by {@link #pauseGame()}.
     */
    private byte pauseFlags = 0;

    /** Layer-based renderer that composites all drawable objects. */
    private LayerManager renderer = null;

    /** Cached clip rectangle matching the full surface area. */
    private Rect surfaceRect = null;

    /** Network client that handles the server connection. */
    private SocketClient client = null;

    /** Whether the main loop is currently active. */
    private boolean running = false;

    /** Whether the engine has been initialized with screen dimensions. */
    private boolean initialized = false;

    /** Callback invoked by {@link #release()}. */
    public static PacketHandler releaseCallback = null;

    /** Callback executed after the game thread terminates and before System.exit. */
    public static PacketHandler exitCallback = null;

    /**
     * Default constructor.
     * Creates the game thread and initializes core subsystems (renderer, client).
     */
    private GameEngine() {
        // The thread is created once here but only started by startThread; a Thread cannot be
        // restarted, so after exit clears it the engine cannot run again.
        gameThread = new Thread(this);

        // Initialize the layer-based renderer
        renderer = LayerManager.getInstance();

        // Initialize the network client
        client = new SocketClient();
    }

    /**
     * Returns the singleton instance, creating it if necessary.
     *
     * @return the single GameEngine instance
     */
    public static GameEngine getInstance() {
        // No synchronization: two threads calling this before the first assignment could each
        // build an engine, and each constructor creates a SocketClient.
        if (GameEngine.instance == null) {
            GameEngine.instance = new GameEngine();
        }
        return GameEngine.instance;
    }

    /**
     * Configures the renderer and the surface clip rectangle with the specified screen dimensions.
     *
     * @param width  screen width in logical pixels
     * @param height screen height in logical pixels
     */
    private void setScreenSize(short width, short height) {
        // Configure the renderer with the screen dimensions
        renderer.setSize(width, height);
        // These fields keep the size actually chosen, which may be the design size rather than the
        // surface size; GameSurfaceView reads them for its fixed surface size.
        this.screenWidth = width;
        this.screenHeight = height;

        if (surfaceRect == null) {
            // Cache the full-screen clip rectangle for surface locking
            surfaceRect = new Rect();
        }
        // The rect is reused across calls, so run() always locks exactly the current logical area.
        surfaceRect.set(0, 0, width, height);
    }

    static Toast toast;
    public static Handler toastHandler;
    static Looper toastLooper;

    /**
     * Displays a short toast notification with the given text via the toast
     * handler thread. While the handler does not exist yet, a task is
     * scheduled to create it and the message is dropped.
     *
     * @param str the message to display
     */
    public static void showToast(String str) {
        // The first call only schedules the looper task, about one second later, and its message
        // is dropped because the handler is still null. Every call made before the handler exists
        // schedules another task and a new Timer thread.
        if (toastHandler == null) {
            Timer timer = new Timer();
            timer.schedule(new ToastLooperTask(), 1000);
        }

        // Empty or null text is ignored, and so is any call made before the looper thread has
        // stored both fields.
        if (str != null && str.length() > 0 && toastLooper != null
                && toastHandler != null) {
            // A fresh Message per call; msg.obj carries the String that ToastHandler casts back.
            Message msg = new Message();
            msg.obj = str;
            toastHandler.sendMessage(msg);
        }
    }

    /**
     * Pauses the game by adding the user-pause flag and pausing the music player.
     *
     * The pause flag is bit 2 (0x04) of the pauseFlags field. While any pause
     * flag is set, the main game loop does not lock or draw to the surface.
     */
    public static void pauseGame() {

        // Creating the engine here means pause and resume never fail before startup code has
        // called getInstance.
        if (GameEngine.instance == null)
            GameEngine.instance = new GameEngine();

        // Bit 0x04 marks a user pause; addPauseFlag pauses music only for bit 0x01, so the
        // explicit pause below is needed.
        GameEngine.instance.addPauseFlag((byte) 4);

        // Pause background music when the game is paused by the user
        MusicPlayer.INSTANCE.pause();
    }

    /**
     * Resumes the game by removing the user-pause flag. Music resumes once
     * neither flag 0x01 nor flag 0x04 remains set.
     */
    public static void resumeGame() {

        if (GameEngine.instance == null)
            GameEngine.instance = new GameEngine();

        // Music resumes only when bit 0x01 is also clear, so a resume during a 0x01 pause leaves
        // the music paused.
        GameEngine.instance.removePauseFlag((byte) 4);
    }

    /**
     * Loads the image at the next free slot of the image table, creating the
     * 30-slot table on first use.
     *
     * @return true once all 30 slots have been processed
     */
    public static boolean loadResourceSlot() {

        // Returns true once all 30 slots have been tried, so a caller can call this once per step
        // until it reports completion.
        if (ImageTable.count >= 30)
            return true;

        // The table is created lazily and sized to match the 30-slot limit checked above.
        if (ImageTable.images == null)
            ImageTable.images = new GifDecoder[30];

        // The count advances even when getFace returns null, so a failed slot is skipped and stays
        // null instead of being retried.
        int idx = ImageTable.count++;
        GifDecoder g = BitmapLoader.getFace(idx);
        if (g != null) {
            ImageTable.images[idx] = g;
        }
        return false;
    }

    /**
     * Cancels any visible toast notification.
     */
    public static void cancelToast() {
        if (toast != null)
            toast.cancel();
    }

    /**
     * Resolves a string resource by its Android resource ID.
     *
     * @param resourceId the R.string identifier
     * @return the localized string for the current configuration
     */
    public final String getResourceString(int resourceId) {
        // Needs setupDisplay to have run first; before that activity is null.
        return activity.getResources().getString(resourceId);
    }

    /**
     * Returns the android context associated with this engine.
     */
    public final Context getContext() {
        return activity;
    }

    /**
     * Sets one or more pause flags.
     *
     * @param flags bitmask of pause reasons to activate
     */
    public final void addPauseFlag(byte flags) {
        // Flags are ORed in, so several pause reasons can be active at once and each one is
        // cleared separately.
        this.pauseFlags |= flags;

        // Pause background music while flag 0x01 is set
        if (MusicPlayer.INSTANCE.isPlaying() && (this.pauseFlags & 1) != 0) {
            MusicPlayer.INSTANCE.pause();
        }
    }

    /**
     * Initializes the display dimensions and input scaling factors.
     *
     * Only the first call has an effect.
     *
     * @param context the activity whose surface was created
     * @param width   actual surface width in pixels
     * @param height  actual surface height in pixels
     */
    public final void setupDisplay(Activity context, int width, int height) {
        // Later calls, even with a different size or activity, are ignored.
        if (!initialized) {
            assert (context != null);

            // Store the activity reference and configure the renderer
            this.activity = context;
            // The packet-handler registry is attached to the renderer here, so handlers only bind
            // once the display is set up.
            renderer.setHost(PacketHandlers.instance);

            UiSetup.init();

            // Use the actual screen dimensions when both are within 10% of
            // the design dimensions, otherwise scale to the design resolution
            int deltaWidth = Math.abs(ConfigLoader.designWidth
                    - width);
            // Example: with a design width of 800, any width from 721 to 879 counts as close,
            // because the difference must be below 80.
            int deltaHeight = Math.abs(ConfigLoader.designHeight
                    - height);
            // Both axes must be within tolerance; otherwise the game renders at the design size
            // and input is rescaled.
            if (deltaWidth < (ConfigLoader.designWidth / 10f)
                    && deltaHeight < (ConfigLoader.designHeight / 10f)) {
                // Screen size is close to the design — no scaling needed
                GestureInput.getInstance().setScale(1f, 1f);
                setScreenSize((short) width, (short) height);
            } else {
                // Scale input coordinates from actual screen to design resolution
                float scaleWidth = ((float) ConfigLoader.designWidth / (float) width);
                // Example: a design width of 800 on a 1600-pixel surface gives a scale of 0.5,
                // mapping touches back into design coordinates.
                float scaleHeight = ((float) ConfigLoader.designHeight / (float) height);
                GestureInput.getInstance().setScale(scaleWidth, scaleHeight);
                // The surface then stays at design size; the SurfaceView scaling stretches it to
                // the real display.
                setScreenSize(ConfigLoader.designWidth,
                        ConfigLoader.designHeight);
            }

            // Set last, so setting the activity and screen size above are one-time steps.
            initialized = true;
        }
    }

    /**
     * Sets the surface view used for locking canvas per frame.
     *
     * @param surfaceView the surface view, or null if destroyed
     */
    public final void setSurfaceView(SurfaceView surfaceView) {
        // Setting the same view again does nothing. A new non-null surface releases renderer
        // resources tied to the old one; a null surface only clears the reference, and the loop
        // then skips drawing.
        if (this.surfaceView != surfaceView) {
            this.surfaceView = surfaceView;
            if (surfaceView != null) {
                renderer.release();
            }
        }
    }

    /**
     * Sets the registered view that is notified by {@link #release()}.
     *
     * @param controller the view instance
     */
    public final void setStateManager(RegisteredView controller) {
        this.stateManager = controller;
    }

    /**
     * Forwards the given string to the network client.
     *
     * @param address the server address to forward
     */
    public final void setServerAddress(String address) {
        client.setServer(address);
    }

    /**
     * Returns the logical screen width.
     *
     * @return screen width in pixels
     */
    public final short getScreenWidth() {
        return this.screenWidth;
    }

    /**
     * Clears pause flags and resumes the music if neither flag 0x01 nor 0x04 remains.
     *
     * @param flags bitmask of pause reasons to deactivate
     */
    public final void removePauseFlag(byte flags) {
        // Only the given bits are cleared; other pause reasons stay active.
        pauseFlags = (byte) (pauseFlags & (~flags));

        // Resume is called whenever neither bit 0x01 nor 0x04 remains, even if the music was never
        // paused.
        if ((pauseFlags & 0x01) == 0 && (pauseFlags & 0x04) == 0) {

            // Resume background music once no pause flag remains
            MusicPlayer.INSTANCE.resume();
        }
    }

    /**
     * Opens a URL in the Android browser.
     *
     * @param url the URL to open
     * @return true if the URL was non-empty and the browser was launched
     */
    public final boolean openBrowser(String url) {

        boolean done = false;
        // A null or empty URL returns false without launching anything.
        if (url != null && url.length() > 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    android.net.Uri.parse(url));
            // The intent is pinned to the stock browser component; if that activity does not
            // exist on the device, false is returned.
            intent.setClassName("com.android.browser",
                    "com.android.browser.BrowserActivity");
            try {
                activity.startActivity(intent);
                done = true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        return done;
    }

    /**
     * Returns the logical screen height.
     *
     * @return screen height in pixels
     */
    public final short getScreenHeight() {
        return this.screenHeight;
    }

    /**
     * Starts the background game thread.
     *
     * No-op if the thread is already running.
     */
    public final void startThread() {
        // Guarded by running, because Thread.start throws if it is called twice.
        if (!running) {
            this.running = true;
            gameThread.start();
            // The interval is assigned after the thread starts, so the first frame may be computed
            // with an interval of 0.
            this.frameInterval = ConfigLoader.frameInterval;
        }
    }

    /**
     * Stops the game loop, disconnects from the server, and exits.
     */
    public final void exit() {

        // Persist user preferences before shutting down
        UserPrefs.INSTANCE.save();

        // Stop the network connection
        if (client != null) {
            // Stopping the client before joining keeps network callbacks from running while the
            // loop winds down.
            if (client.isActive()) {
                client.stop();
            }
            client = null;
        }

        // Signal the game thread to terminate and wait for it
        running = false;

        // join is retried after an interrupt, so this call blocks until the game thread has really
        // ended.
        boolean retry = true;
        while (retry) {
            try {
                // Wait for the game thread to finish its current frame
                gameThread.join();
                retry = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // After this the engine cannot start again; exit is meant to end the process.
        gameThread = null;

        // Notify external code that the thread has terminated
        if (exitCallback != null) {
            // Called with null, after the loop has stopped and before the activity finishes.
            exitCallback.handlePacket(null);
        }

        activity.finish();
        // Kills the process so singletons and static state do not survive into the next launch.
        System.exit(-1);
    }

    /**
     * Resets the renderer and the registered view and notifies {@link #releaseCallback}.
     */
    public final void release() {
        renderer.reset();
        // Throws if setStateManager has not been called with a non-null view.
        stateManager.attach();

        if (releaseCallback != null) {
            releaseCallback.handlePacket(null);
        }
    }

    /**
     * Returns whether the main loop is currently running.
     *
     * @return true if the game loop is active
     */
    public final boolean isRunning() {
        return this.running;
    }

    /**
     * Main game loop executed on the background thread.
     *
     * Each iteration:
     * 1. Locks the canvas and clears it to black (only when not paused).
     * 2. Processes all due timer events.
     * 3. Delegates drawing to the layer manager.
     * 4. Sleeps for half of the remaining frame budget.
     * 5. Unlocks and posts the canvas.
     */
    @Override
    public final void run() {

        // Seeds the frame clock so the first budget is measured from when the loop starts.
        lastFrameTime = System.currentTimeMillis();

        Canvas canvas = null;
        SurfaceHolder holder = null;
        while (running) {
            try {

                // Lock the canvas for drawing (skip when paused)
                if (surfaceView != null && this.pauseFlags == 0) {
                    // Drawing happens only with a live surface and no pause bits at all; otherwise
                    // null is passed so the timers and renderer logic keep running.
                    holder = surfaceView.getHolder();
                    canvas = holder.lockCanvas(surfaceRect);

                    // Clear entire canvas to avoid artifacts
                    if (canvas != null) {
                        // Opaque black, so each frame starts from a cleared surface.
                        canvas.drawColor(0xFF000000);
                    }
                } else {
                    canvas = null;
                }

                // Process timer events that are due
                EventTimer.runDue();

                // Render all layers to the canvas
                renderer.draw(canvas);

                // Calculate the remaining frame budget and sleep for half of it
                long currentTime = System.currentTimeMillis();
                // Time left in this frame's budget. Example: interval 40, last frame at 1000, now
                // 1030, leaves 10 ms, so the loop sleeps 5 ms.
                long remaining = (lastFrameTime + frameInterval) - currentTime;
                if (remaining > 0) {
                    // The loop sleeps for half the remaining budget; the canvas stays locked while
                    // it sleeps, because posting happens in finally.
                    Thread.sleep(remaining >> 1);
                    lastFrameTime = System.currentTimeMillis();
                } else {
                    // An overrun frame does not sleep, and the clock restarts at the current time
                    // so the lag does not carry over.
                    lastFrameTime = currentTime;
                }

            } catch (Exception e) {
                // An exception in one frame is logged and the loop continues while running stays
                // true.
                e.printStackTrace();
            } finally {

                // Always unlock the canvas
                if (canvas != null) {
                    try {
                        // The canvas is posted even if drawing threw, so the surface is never left
                        // locked.
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns the current pause flags.
     *
     * @return bitmask of active pause reasons
     */
    public final byte getPauseFlags() {
        return this.pauseFlags;
    }

    /**
     * Returns the network client.
     *
     * @return the socket client instance
     */
    public final SocketClient getScene() {
        return this.client;
    }

}
