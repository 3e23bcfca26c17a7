/*
 * Drives the main menu in the shared emulator. menu() resets the manager and waits for the menu
 * scene, and choose() walks the entries with key 98 and selects one with the left soft key. Each
 * test then checks the scene or setting the entry leaves behind. Tests undo what they change, such
 * as the sound flag or an open scene, because every test class shares one running game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.mg.sms.tunghung.LevelProgress;

public class MenuTest {
    /** Brings the running game to a fresh main menu, whatever another test left. */
    static Scene menu() throws Exception {
        GameManager manager = Game.start();
        manager.resumeGame();
        // reset alone does not show the menu; the switch from 0 to -100003, plus up to 60 frames,
        // lets the menu scene build whatever scene was current.
        manager.reset();
        Game.go(0, -100003);
        for (int i = 0; i < 60 && !(manager.currentScene instanceof MenuScreen); i++)
            Game.frames(1);
        assertTrue(manager.currentScene instanceof MenuScreen);
        return manager.currentScene;
    }

    /** Moves down to entry n (never to the last one, Thoát) and chooses it. */
    static void choose(int n) {
        for (int i = 0; i < n; i++)
            Game.key(98);
        Game.soft(-6);
    }

    @Test
    public void playOpensTheMap() throws Exception {
        menu();
        choose(0);
        assertTrue(Dialogs.getInstance().currentScene instanceof LevelSelectScreen);
    }

    @Test
    public void newGameStartsTheMapAtLevelOne() throws Exception {
        LevelProgress.getInstance().setLevel(4);
        LevelProgress.getInstance().saveProgress();
        menu();
        choose(1);
        assertEquals(1, LevelProgress.getInstance().getLevel());
        // Reads record 998 of the primary store as an int from offset 0, proving that the new game
        // also stored level 1 and did not only set it in memory.
        assertEquals(1, ByteCodec.toInt(RecordStore.read(Settings.primaryStore, 998), 0));
        assertTrue(Dialogs.getInstance().currentScene instanceof LevelSelectScreen);
    }

    @Test
    public void practiceStartsSceneEleven() throws Exception {
        menu();
        choose(2);
        assertTrue(Dialogs.getInstance().currentScene instanceof GameScreen2);
        Game.go(11, -100003);
    }

    @Test
    public void soundFlipsAndIsKeptAfterARestart() throws Exception {
        menu();
        boolean before = Config.soundEnabled;
        choose(3);
        // The left soft key in finally flips the sound back even if an assertion fails, and the
        // later Settings.load proves the original value was stored again.
        try {
            assertEquals(!before, Config.soundEnabled);
            Settings.load();
            assertEquals(!before, Config.soundEnabled);
        } finally {
            Game.soft(-6);
        }
        Settings.load();
        assertEquals(before, Config.soundEnabled);
    }

    @Test
    public void creditsShowAndCloseWithDong() throws Exception {
        Scene menu = menu();
        choose(4);
        assertTrue(Game.top() instanceof ConfirmDialog);
        Game.soft(-6);
        assertSame(menu, Game.top());
    }
}
