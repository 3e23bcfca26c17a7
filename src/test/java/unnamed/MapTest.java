/*
 * Tests the level-select map reached from the main menu. Each test saves a level, rebuilds the
 * menu, switches to the map, presses a soft key and checks which scene or dialog comes up. It then
 * switches back, so the next test starts from a known scene.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.mg.sms.tunghung.LevelProgress;

public class MapTest {
    /** The map at the saved level. */
    private static void map(int level) throws Exception {
        Game.start();
        LevelProgress.getInstance().setLevel(level);
        LevelProgress.getInstance().saveProgress();
        MenuTest.menu();
        // Scene -100003 is the one MenuTest.menu leaves current (a MenuScreen), and switching from
        // it to 6 must yield the map.
        assertTrue(Game.go(-100003, 6) instanceof LevelSelectScreen);
    }

    private static void assertLevelStarted() {
        assertTrue(Dialogs.getInstance().currentScene instanceof GameScreen);
        assertTrue(Game.top() instanceof GameScreen);
        // Switches from the level scene 5 back to -100003, so later tests do not find a level
        // still running.
        Game.go(5, -100003);
    }

    @Test
    public void chooseAtLevelOneGoesThroughTheGuideIntoTheLevel() throws Exception {
        map(1);
        Game.soft(-6);
        assertTrue(Game.top() instanceof com.mg.sms.tunghung.LevelSelectScreen);
        Game.soft(-6);
        assertLevelStarted();
    }

    @Test
    public void chooseShowsTheSupportItemsOnlyAtLevelsWithThem() throws Exception {
        map(2);
        Game.soft(-6);
        assertTrue(Game.top() instanceof InfoDialog);
        Game.soft(-6);
        assertLevelStarted();

        map(4);
        Game.soft(-6);
        assertLevelStarted();
    }

    @Test
    public void itemsOpensTheChest() throws Exception {
        map(1);
        Game.soft(-5);
        assertTrue(Dialogs.getInstance().currentScene instanceof MachineScreen);
        Game.go(-100004, -100003);
    }
}
