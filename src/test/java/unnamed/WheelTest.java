/*
 * Tests the lucky wheel and the prize chest. clean resets the game, the inventory and the level
 * before each test. spin fixes the wheel's private prizeType by reflection, starts and stops the
 * wheel with the left soft key, and plays until it leaves the top. The tests check the item each
 * prize gives, the trip from a level to the wheel and back, opening chest cells, and the chest
 * cursor, read from painted pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import com.mg.sms.tunghung.ItemPrompt;
import com.mg.sms.tunghung.LevelProgress;

public class WheelTest {
    @Before
    public void clean() throws Exception {
        Game.fresh();
        Settings.clearInventory();
        LevelProgress.getInstance().setLevel(1);
    }

    /** Fixes the prize of the wheel shown, presses B.Đầu and Dừng and plays until it stops. */
    private static LuckyMachineScreen spin(Scene scene, int prize) throws Exception {
        LuckyMachineScreen wheel = (LuckyMachineScreen) scene;
        Field prizeType = LuckyMachineScreen.class.getDeclaredField("prizeType");
        prizeType.setAccessible(true);
        // prizeType is set before the first press, so the spin ends on a known prize.
        prizeType.setInt(wheel, prize);
        Game.soft(-6);
        Game.soft(-6);
        int frames = 1;
        while (Game.top() == wheel && frames < 300) {
            Game.frames(1);
            frames++;
        }
        // 8..15 slow steps of 10 frames, less the ticks already counted before Dừng
        assertTrue("stopped after " + frames + " frames", frames > 70 && frames <= 150);
        return wheel;
    }

    @Test
    public void wheelGivesItsFixedPrizeAndExactlyItsItem() throws Exception {
        // 0 shield, 1 clock, 2 energy drink, 3 carpet (item ids 0..3); 7 nothing
        int[] prizes = {0, 1, 2, 3, 7};
        for (int p = 0; p < prizes.length; p++) {
            int[] expected = Settings.getItemCounts();
            if (prizes[p] < 4)
                expected[prizes[p]]++;
            // Scene 5 to 10 opens a new wheel each round; the ConfirmDialog reports the prize, and
            // the left soft key closes it before the next round.
            spin(Game.go(5, 10), prizes[p]);
            assertTrue(Game.top() instanceof ConfirmDialog);
            assertTrue("prize " + prizes[p], Arrays.equals(expected, Settings.getItemCounts()));
            Game.soft(-6);
        }
    }

    @Test
    public void theLiXiLeavesTheLevelForTheWheelAndContinueGoesBackWhereItWas() throws Exception {
        GameScreen game = ShopTest.play(2);
        // 150 points are added before the kind-2 prize is taken, and up to 20 frames are allowed
        // for it to put a dialog over the level.
        game.scoreBar.addScore(150);
        Game.frames(5);
        PlayTest.take(game, game.hitters[0], 2);
        for (int i = 0; i < 20 && Game.top() == game; i++)
            Game.frames(1);
        // Score and clock are read after the prize, so the level that comes back can be compared
        // with them.
        int score = game.scoreBar.getScore(), clock = game.roundTimer.getValue();
        Game.soft(-6);
        for (int i = 0; i < 100 && !(Dialogs.getInstance().currentScene instanceof LuckyMachineScreen); i++)
            Game.frames(1);
        spin(Dialogs.getInstance().currentScene, 7);
        Game.soft(-6);
        // After the spin with no prize, the left soft key closes its notice and the right one
        // continues. The level returns as a new GameScreen with wheelOffered set and the same
        // score and clock.
        Game.soft(-7);
        GameScreen back = (GameScreen) Dialogs.getInstance().currentScene;
        assertTrue(back != game && back.wheelOffered);
        assertEquals(score, back.scoreBar.getScore());
        assertEquals(clock, back.roundTimer.getValue());
    }

    @Test
    public void chestPrizeIsOpenedInTheChestAndTheNextItemTakesAnotherCell() throws Exception {
        // Prize 4 leads to the chest. Fire on the first cell turns the centre command into Đóng,
        // fire closes it, and key 96 moves to cell 1, where fire must only show a notice.
        LuckyMachineScreen wheel = spin(Game.go(5, 10), 4);
        Game.soft(-6);
        Scene chest = Game.top();
        assertTrue(chest instanceof MachineScreen);
        Game.soft(-5);
        assertEquals("Đóng", chest.centerCommand.label);
        Game.soft(-5);
        Game.key(96);
        Game.soft(-5);
        assertTrue("cell 1 is not received", Game.top() instanceof ConfirmDialog);
        Game.soft(-6);
        Game.soft(-7);
        assertSame(wheel, Game.top());

        // A new ItemPrompt must acquire an item, and once its prompt is dismissed only cells 0 and
        // 1 are open, so the next item took the second cell.
        ItemPrompt prompt = new ItemPrompt();
        assertTrue(prompt.acquireItem());
        prompt.showItemPrompt();
        Game.soft(-6);
        boolean[] open = new boolean[8];
        open[0] = open[1] = true;
        assertTrue(Arrays.equals(open, Settings.getOpenedItems()));
    }

    @Test
    public void chestCursorFollowsNeighboursAndStaysWhereThereIsNone() {
        MachineScreen chest = (MachineScreen) Game.go(6, -100004);
        // The array index is the direction d looked up in neighbors[cell][d].
        int[] keys = {99, 96, 98, 97};
        // a walk of 80 keys that tries every key on every cell
        Random walk = new Random(10);
        int cell = 0;
        for (int step = 0; step < 80; step++) {
            int d = walk.nextInt(4);
            Game.key(keys[d]);
            // A negative neighbour means there is no cell that way, so the expected cursor stays
            // put.
            if (chest.neighbors[cell][d] >= 0)
                cell = chest.neighbors[cell][d];
            assertEquals("step " + step, cell, cursor(chest));
        }
        // The right soft key leaves the chest for the map.
        Game.soft(-7);
        assertTrue(Dialogs.getInstance().currentScene instanceof LevelSelectScreen);
    }

    /** The cell the chest paints its yellow cursor frame around (-1 none, -2 several). */
    private static int cursor(MachineScreen chest) {
        Image image = Image.createImage(Config.screenWidth, Config.screenHeight);
        chest.paint(image.getGraphics());
        int[] rgb = new int[1];
        int found = -1;
        for (int i = 0; i < chest.cellX.length; i++) {
            // Samples one pixel 2 left of each cell, at half the closed image's height. Pure
            // yellow there marks the cursor frame, and a second yellow cell turns found into -2.
            image.getRGB(rgb, 0, 1, chest.cellX[i] - 2, chest.cellY[i] + chest.closedImage.getHeight() / 2, 1, 1);
            if ((rgb[0] & 0xFFFFFF) == 0xFFFF00)
                found = found == -1 ? i : -2;
        }
        return found;
    }
}
