/*
 * Checks the title screen and pausing on the shared game. The title test restores the InfoScreen
 * if another test left a different scene, presses key 100 + '1' and expects the menu. The pause
 * test counts a loading screen's frames across pauseGame and resumeGame.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void titleGoesOnToTheMenuOnAKey() throws Exception {
        GameManager manager = Game.start();
        if (!(manager.currentScene instanceof InfoScreen))
            MenuTest.menu();
        if (!(manager.currentScene instanceof InfoScreen))
            Game.go(-100003, -100002);
        assertTrue(manager.currentScene instanceof InfoScreen);
        Game.key(100 + '1');
        Game.frames(1);
        assertTrue(manager.currentScene instanceof MenuScreen);
    }

    @Test
    public void pauseStopsTheSceneAndResumeGoesOn() throws Exception {
        MenuTest.menu();
        GameManager manager = Dialogs.getInstance();
        // Switching the menu to itself with true yields a Screen whose frameCount must not move
        // while paused, grow by one per frame once resumed, and hand back to the menu within 60
        // frames.
        manager.switchScreen(-100003, -100003, true);
        Screen loading = (Screen) manager.currentScene;
        Game.frames(3);
        int count = loading.frameCount;
        manager.pauseGame();
        Game.frames(5);
        assertEquals(count, loading.frameCount);
        manager.resumeGame();
        Game.frames(2);
        assertEquals(count + 2, loading.frameCount);
        Game.frames(60);
        assertTrue(manager.currentScene instanceof MenuScreen);
    }
}
