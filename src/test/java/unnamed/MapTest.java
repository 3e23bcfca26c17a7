package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.mg.sms.tunghung.LevelProgress;

public class MapTest {
    /** The map at the saved level. */
    private static void map(int level) throws Exception {
        Game.start();
        LevelProgress.getInstance().setLevel(level);
        LevelProgress.getInstance().saveProgress();
        MenuTest.menu();
        assertTrue(Game.go(-100003, 6) instanceof LevelSelectScreen);
    }

    private static void assertLevelStarted() {
        assertTrue(Dialogs.getInstance().currentScene instanceof GameScreen);
        assertTrue(Game.top() instanceof GameScreen);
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

    @Test
    public void infoTextPutsTheItemsInOrderAndBreaksLines() throws Exception {
        Game.start();
        ItemList items = new ItemList();
        int[] widths = { 20, 10, 20, 20 };
        for (int i = 0; i < widths.length; i++)
            items.add(new FrameItem(Image.createImage(widths[i], 30), 1, 1, 0, 0));
        InfoDialog dialog = InfoDialog.create("t", "{i}@{i} {i} {i} {i}", null, items, null, new MenuItem("x", 1));
        int space = Fonts.main.stringWidth(" ");
        // line 1: the first item; '@'; line 2: the next two; the fourth wraps; the fifth marker has no item
        assertArrayEquals(new int[] { 0, 0, 0, 30, 10 + space, 30, 0, 60 }, dialog.layout(40 + space));
    }
}
