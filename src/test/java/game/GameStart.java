/*
 * Launches the game and keeps the main looper in step with the real clock. Every few seconds it
 * saves the frame the engine last posted as a PNG, until game.seconds have passed or, when that is
 * 0, until the process is stopped. Each file is written beside its target and renamed into place.
 */
package game;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test (surefire's patterns leave it out): the stand-ins and the launcher
 * Wx_solvario_Activity under Robolectric, the engine's thread drawing on its surface, and every
 * few seconds the frame that the loop last drew written to a PNG file.
 *
 *   mvn -B test -Dtest=GameStart -Dsurefire.failIfNoSpecifiedTests=false [-Dgame.screen=target/screen.png]
 *       [-Dgame.seconds=0 (until stopped)] [-Dgame.every=3]
 *
 * Graphics run natively here, so the frames hold real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart extends GameTestBase {

    @Test
    public void run() throws Exception {
        File screen = new File(System.getProperty("game.screen", "target/screen.png"));
        long seconds = Long.getLong("game.seconds", 0);
        // The interval is given in seconds and held in milliseconds; 3 gives 3000.
        long every = Long.getLong("game.every", 3) * 1000;
        launch();
        // Zero or less means no deadline.
        long end = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : Long.MAX_VALUE;
        // next starts at 0, so the first pass writes a frame at once if one exists.
        long next = 0;
        while (System.currentTimeMillis() < end) {
            // The main thread runs in step with the clock, as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep lets the engine's thread draw between steps of the looper.
            Thread.sleep(50);
            if (System.currentTimeMillis() >= next) {
                next = System.currentTimeMillis() + every;
                write(BitmapSurface.lastFrame(surface()), screen);
            }
        }
    }

    private static void write(Bitmap frame, File file) throws Exception {
        // Before the engine posts its first frame there is nothing to write, and the loop simply
        // tries again after the next interval.
        if (frame == null) {
            return;
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        // Writing to a .part file and then renaming it means the PNG path only ever changes by a
        // rename.
        File part = new File(file.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        part.renameTo(file);
        System.out.println("GameStart: wrote " + file);
    }
}
