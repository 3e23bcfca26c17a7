/*
 * Checks the end of the game and the practice mode after it. One test walks the win screen to its
 * final question. It checks that either answer wipes the level, items, chest, best score and saved
 * game and lands on the menu, with the portal request made once over both rounds. The other tests
 * open the practice screen, empty its board tile by tile and let its player fall. Each test starts
 * from Game.fresh at level 1 and sets level 1 again afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import com.mg.sms.tunghung.GameImages;
import com.mg.sms.tunghung.LevelProgress;

public class FinalTest {
    @Before
    public void clean() throws Exception {
        Game.fresh();
        LevelProgress.getInstance().setLevel(1);
    }

    @After
    public void levelBack() {
        LevelProgress.getInstance().setLevel(1);
    }

    @Test
    public void bothAnswersToTheFinalQuestionRestartTheGameAtTheMenu() throws Exception {
        // Collects the text of every message shown, where the portal request is looked for at the
        // end.
        final StringBuffer requests = new StringBuffer();
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable thrown) {
                requests.append(text);
            }
        });
        // Right is tried first, then left, and each round must end in the same wiped state.
        int[] answers = {-7, -6};
        for (int a = 0; a < answers.length; a++) {
            LevelProgress.getInstance().setLevel(19);
            LevelProgress.getInstance().saveProgress();
            // Gives state to wipe: three of item 2 (capped at 4), one opened chest cell, a best of
            // 5000 and a saved game.
            Settings.addItem(2, 3, 4);
            Settings.openItem(Settings.nextItemId());
            RecordStore.write(Settings.primaryStore, 100, ByteCodec.toBytes(5000));
            RecordStore.write(Settings.secondaryStore, 1001, new byte[8]);

            // the won level 18 leaves the game images (the diamond) loaded
            GameImages.loadGameImages();
            WinScreen win = (WinScreen) Game.go(5, 9);
            // Steps until the win screen leaves the top, up to 300 frames.
            for (int n = 0; Game.top() == win && n < 300; n++)
                Game.frames(1);
            assertTrue("the diamond passed the end picture", win.ball.getX() > win.player.x + win.player.width);
            assertTrue(Game.top() instanceof ConfirmDialog);
            Game.soft(answers[a]);

            assertTrue(Dialogs.getInstance().currentScene instanceof MenuScreen);
            // The level record is back at 1, items are zero, the first chest cell is next again,
            // and there is no best score or saved game.
            assertEquals(1, ByteCodec.toInt(RecordStore.read(Settings.primaryStore, 998), 0));
            assertEquals(1, LevelProgress.getInstance().getLevel());
            assertTrue(Arrays.equals(new int[4], Settings.getItemCounts()));
            assertEquals(0, Settings.nextItemId());
            assertNull(RecordStore.read(Settings.primaryStore, 100));
            assertNull(RecordStore.read(Settings.secondaryStore, 1001));
        }
        // Có (the second answer) asked the device, once, to open the portal
        for (int n = 0; requests.indexOf("portal") < 0 && n < 100; n++)
            Thread.sleep(20);
        // Extra wait so a second, late request would still be caught by the count that follows.
        Thread.sleep(100);
        assertTrue(requests.toString(), requests.indexOf("portal") >= 0);
        // Equal first and last positions mean the request text appears exactly once.
        assertEquals(requests.indexOf("portal"), requests.lastIndexOf("portal"));
    }

    @Test
    public void practiceRefillsItsBoardOnlyWhenAllFruitIsTaken() {
        GameScreen2 practice = (GameScreen2) Game.go(-100003, 11);
        Coin last = null;
        // Keeps only the first active tile and switches every other one off.
        for (int i = 0; i < practice.tiles.length; i++) {
            if (last == null && practice.tiles[i].isActive())
                last = practice.tiles[i];
            else
                practice.tiles[i].setActive(false);
        }
        Game.frames(1);
        // One tile left does not refill the board.
        assertEquals(1, activeTiles(practice));
        last.setActive(false);
        Game.frames(1);
        // Taking the last tile refills the board within one frame.
        assertTrue(activeTiles(practice) > 0);
    }

    @Test
    public void practiceOpensWhenTheWonGameLeftLevel19Saved() {
        LevelProgress.getInstance().setLevel(19);
        // With level 19 set, these arguments must still give the practice screen.
        assertTrue(Game.go(-100003, 11) instanceof GameScreen2);
    }

    @Test
    public void practiceFallGivesTheLoseOverlayWhoseReplayRestartsPractice() {
        GameScreen2 practice = (GameScreen2) Game.go(-100003, 11);
        Girl girl = practice.paddle;
        // Sets the girl's bottom edge at y 281, which within one frame must make her state 6.
        girl.setPosition(girl.getX(), 281 - girl.getFrameHeight());
        Game.frames(1);
        assertEquals("falling", 6, girl.getState());
        // Waits up to 300 frames for the lose overlay to give a left command.
        for (int n = 0; practice.leftCommand == null && n < 300; n++)
            Game.frames(1);
        assertEquals("Chơi lại", practice.leftCommand.label);
        // Its replay must build a new GameScreen2 rather than keep the old one.
        Game.soft(-6);
        Scene again = Dialogs.getInstance().currentScene;
        assertTrue(again instanceof GameScreen2 && again != practice);
    }

    private static int activeTiles(GameScreen2 practice) {
        int n = 0;
        for (int i = 0; i < practice.tiles.length; i++)
            if (practice.tiles[i].isActive())
                n++;
        return n;
    }
}
