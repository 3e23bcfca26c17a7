package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.mg.sms.tunghung.LevelProgress;
import com.mg.smsgame.main.MGMIDlet;

/**
 * Starts THMidlet once in MicroEmulator inside the test JVM, then stops its frame loop so that the
 * tests play the frames themselves: input, update and paint, as the loop does.
 */
final class Game {
    private static Graphics screen;

    static synchronized GameManager start() throws Exception {
        if (screen == null) {
            Thread host = new Thread() {
                public void run() {
                    org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "240", "320", "--appclassloader", "system",
                            "com.mg.sms.tunghung.THMidlet"});
                }
            };
            host.setDaemon(true);
            host.start();
            long end = System.currentTimeMillis() + 30000;
            while (!(Dialogs.getInstance() != null && Dialogs.getInstance().currentScene instanceof InfoScreen)) {
                if (System.currentTimeMillis() > end)
                    throw new IllegalStateException("the title screen did not show");
                Thread.sleep(20);
            }
            Field running = MGMIDlet.class.getDeclaredField("running");
            running.setAccessible(true);
            running.setBoolean(MGMIDlet.getInstance(), false);
            Thread.sleep(200);
            screen = Image.createImage(Config.screenWidth, Config.screenHeight).getGraphics();
        }
        return Dialogs.getInstance();
    }

    /** Starts the game if needed, resumes it and closes every screen shown on top. */
    static GameManager fresh() throws Exception {
        GameManager manager = start();
        manager.resumeGame();
        while (top() != manager.currentScene)
            manager.close();
        return manager;
    }

    /** Opens the level afresh (no saved game) and plays until its scene is current. */
    static GameScreen level(int level) throws Exception {
        GameManager manager = fresh();
        LevelProgress.getInstance().setLevel(level);
        RecordStore.delete(Settings.secondaryStore, 1001);
        go(6, 5);
        for (int i = 0; i < 200 && !(manager.currentScene instanceof GameScreen && top() == manager.currentScene); i++)
            frames(1);
        return (GameScreen) manager.currentScene;
    }

    /** Plays n frames. */
    static void frames(int n) {
        GameManager manager = Dialogs.getInstance();
        for (int i = 0; i < n; i++) {
            manager.update();
            manager.paint(screen);
        }
    }

    /** Presses and releases a game key, then plays a frame. */
    static void key(int code) {
        Dialogs.getInstance().keyPressed(code);
        Dialogs.getInstance().keyReleased(code);
        frames(1);
    }

    /** Presses a soft key (-6 left, -7 right, -5 fire), then plays a frame. */
    static void soft(int key) {
        Dialogs.getInstance().softKey(key);
        frames(1);
    }

    /** Switches to a scene the way the game does and plays the frame that builds it. */
    static Scene go(int from, int to) {
        Dialogs.getInstance().switchScreen(from, to, false);
        frames(1);
        return Dialogs.getInstance().currentScene;
    }

    static Scene top() {
        return Dialogs.getInstance().top();
    }
}
