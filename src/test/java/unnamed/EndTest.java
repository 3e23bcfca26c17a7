/*
 * Drives whole rounds through the shared test helpers and checks how a round ends. It covers what
 * a win or loss at a given score saves to the level record (998) and the best-score record (100),
 * and which screen or centre label follows. It also checks that a game left by a pause or through
 * the menu comes back once, with its score, clock and positions. The helpers start a level, step
 * frames and press soft keys, so each test reads the state they leave in the store and in Dialogs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import com.mg.sms.tunghung.LevelData2;
import com.mg.sms.tunghung.LevelProgress;

public class EndTest {
    /**
     * Decodes the first four bytes of a primary-store record as an int.
     */
    static int record(int id) {
        return ByteCodec.toInt(RecordStore.read(Settings.primaryStore, id), 0);
    }

    /** Lets the clock reach 0 with the score, then plays until the bounce ends. */
    static void end(GameScreen game, int score) {
        game.scoreBar.addScore(score);
        game.roundTimer.setValue(0);
        // Stops after 100 frames at most, so a round whose centre command never appears fails at
        // the next assertion rather than looping.
        for (int i = 0; i < 100 && game.centerCommand == null; i++)
            Game.frames(1);
    }

    @Test
    public void aWinAtTheTargetAdvancesAndSavesTheLevelAndABeatenBest() throws Exception {
        GameScreen game = ShopTest.play(1);
        // A best of 190 is below the 200 the win must save, so the record is beaten.
        RecordStore.write(Settings.primaryStore, 100, ByteCodec.toBytes(190));
        end(game, LevelData2.getScoreThreshold(1));
        assertEquals(2, LevelProgress.getInstance().getLevel());
        assertEquals(2, record(998));
        assertEquals(200, record(100));
        // Beating the best puts a RecordScreen on top, and right then fire must reach the
        // LevelSelectScreen.
        assertTrue(Game.top() instanceof RecordScreen);
        Game.soft(-7);
        Game.soft(-5);
        assertTrue(Dialogs.getInstance().currentScene instanceof LevelSelectScreen);
    }

    @Test
    public void aWinThatOnlyEqualsTheBestKeepsItAndShowsNoRecord() throws Exception {
        GameScreen game = ShopTest.play(1);
        // With the best already at 200, an equal score is not a new record, so the game stays on
        // top with its own centre command.
        RecordStore.write(Settings.primaryStore, 100, ByteCodec.toBytes(200));
        end(game, 200);
        assertEquals("Chơi tiếp", game.centerCommand.label);
        assertEquals(200, record(100));
        assertSame(game, Game.top());
    }

    @Test
    public void aLossBelowTheTargetKeepsTheLevelAndPlaysItAgain() throws Exception {
        GameScreen game = ShopTest.play(1);
        // Saves level 1 first so record 998 exists and can be checked to stay at 1.
        LevelProgress.getInstance().saveProgress();
        end(game, 190);
        assertEquals("Chơi lại", game.centerCommand.label);
        assertEquals(1, LevelProgress.getInstance().getLevel());
        assertEquals(1, record(998));
        // Fire on the replay label must build a new GameScreen, not reuse the finished one.
        Game.soft(-5);
        assertTrue(Dialogs.getInstance().currentScene instanceof GameScreen);
        assertNotSame(game, Dialogs.getInstance().currentScene);
    }

    @Test
    public void aGameLeftByAPauseOrForTheMenuComesBackWhereItWasOnceOnly() throws Exception {
        // Way 0 leaves by pause and resume, way 1 by the back key, the confirm and the menu; both
        // must restore the same snapshot.
        for (int way = 0; way < 2; way++) {
            GameScreen game = ShopTest.play(4);
            game.scoreBar.addScore(150);
            // Holding key 96 for five frames changes the state before it is captured.
            Dialogs.getInstance().keyPressed(96);
            Game.frames(5);
            Dialogs.getInstance().keyReleased(96);
            int score = game.scoreBar.getScore(), clock = game.roundTimer.getValue();
            int x = game.hitters[0].getX(), y = game.hitters[0].getY(), carpet = game.paddle.getX();
            if (way == 0) {
                Dialogs.getInstance().pauseGame();
                Dialogs.getInstance().resumeGame();
                Game.go(6, 5);
            } else {
                // Trở về, Có, then the menu's Chơi and the map's Chọn
                Game.soft(-7);
                Game.soft(-6);
                for (int i = 0; i < 100 && !(Dialogs.getInstance().currentScene instanceof MenuScreen); i++)
                    Game.frames(1);
                MenuTest.choose(0);
                Game.soft(-6);
                Game.frames(1);
            }
            GameScreen back = (GameScreen) Dialogs.getInstance().currentScene;
            assertNotSame(game, back);
            // The restore removes the saved game in record 1001, so it can come back only once.
            assertFalse(RecordStore.has(Settings.secondaryStore, 1001));
            assertEquals(score, back.scoreBar.getScore());
            assertEquals(clock, back.roundTimer.getValue());
            assertEquals(x, back.hitters[0].getX());
            assertEquals(y, back.hitters[0].getY());
            assertEquals(carpet, back.paddle.getX());
            assertTrue(carpet != 208);
            // Fifty frames later the hitter has not moved, so the restored game waits instead of
            // playing on at once.
            Game.frames(50);
            assertEquals(y, back.hitters[0].getY());
        }
    }

    @Test
    public void backDuringPlayAsksAndNoResumesThroughTheCountdown() throws Exception {
        GameScreen game = ShopTest.play(1);
        Game.soft(-7);
        // The back key asks first; a second right key closes the dialog and returns to the same
        // game.
        assertSame(ConfirmDialog.class, Game.top().getClass());
        Game.soft(-7);
        assertSame(game, Game.top());
        // Until the countdown ends the game has no right command and its hitter stays still; after
        // 110 frames both have changed.
        assertNull(game.rightCommand);
        int y = game.hitters[0].getY();
        Game.frames(50);
        assertEquals(y, game.hitters[0].getY());
        Game.frames(60);
        assertEquals("Trở về", game.rightCommand.label);
        assertTrue(y != game.hitters[0].getY());
    }

    @Test
    public void aGamePausedThenPlayedOnIsNotRestoredIntoTheNextGame() throws Exception {
        GameScreen game = ShopTest.play(1);
        game.scoreBar.addScore(50);
        Dialogs.getInstance().pauseGame();
        Dialogs.getInstance().resumeGame();
        // Ending with no extra score and replaying must start from 0, so the snapshot taken by the
        // pause was dropped once play went on.
        end(game, 0);
        Game.soft(-5);
        GameScreen again = (GameScreen) Dialogs.getInstance().currentScene;
        assertEquals(0, again.scoreBar.getScore());
    }

    @Test
    public void playAfterTheLastLevelIsWonAndTheGameRestartsShowsTheFinalScreen() throws Exception {
        end(ShopTest.play(18), LevelData2.getScoreThreshold(18));
        // Clears the LevelProgress singleton so the next getInstance reads the level the win
        // saved.
        Field instance = LevelProgress.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        try {
            MenuTest.menu();
            MenuTest.choose(0);
            Game.frames(1);
            assertTrue(Dialogs.getInstance().currentScene instanceof WinScreen);
        } finally {
            // Puts level 1 back in the store for the tests that follow, even when an assertion
            // fails.
            LevelProgress.getInstance().setLevel(1);
            LevelProgress.getInstance().saveProgress();
            Game.go(6, -100003);
        }
    }
}
