/*
 * Plays levels frame by frame to check the in-level rules: prizes the girl takes, landing on and
 * steering the carpet, scoring, fruit layouts, losing girls and the clock, and her motion under
 * gravity. The helpers reach into the running GameScreen: state reads its private state field,
 * hold keeps a key down across frames, and take plants a prize on the girl. The tests expect state
 * 4 before she lands, 1 in play and 2 on the lose overlay.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import org.junit.Test;

import com.mg.sms.tunghung.LevelData;
import com.mg.sms.tunghung.PositionState;
import com.mg.sms.tunghung.ScoreBoard;

public class PlayTest {
    /**
     * Reads GameScreen's private int field state by reflection; this throws NoSuchFieldException
     * if the field is absent.
     */
    static int state(GameScreen g) throws Exception {
        Field f = GameScreen.class.getDeclaredField("state");
        f.setAccessible(true);
        return f.getInt(g);
    }

    /** Holds a direction key for n frames. */
    static void hold(int key, int n) {
        // The key stays pressed through all n frames, so its movement is applied once per frame
        // before the release.
        Dialogs.getInstance().keyPressed(key);
        Game.frames(n);
        Dialogs.getInstance().keyReleased(key);
    }

    /** Puts a prize of the kind where the girl is, ready to take, and plays the frame she takes it in. */
    static void take(GameScreen g, Girl girl, int kind) {
        // Reuses the first prize sprite: setDirection sets its kind, finish and setState(1) arm
        // it, and delay -1 takes it off its countdown. Moving it onto the girl makes the next
        // frame's collision take it, which the invisibility check confirms.
        CountdownSprite prize = g.prizes[0];
        prize.setDirection(kind);
        prize.finish(true);
        prize.setState(1);
        prize.delay = -1;
        prize.setPosition(girl.getX(), girl.getY());
        Game.frames(1);
        assertFalse(prize.isVisible());
    }

    @Test
    public void eachPrizeTheGirlTakesDoesWhatItsKindSays() throws Exception {
        GameScreen wait = Game.level(4);
        Game.frames(3);
        // Only three frames in, the level is still in state 4 waiting for the landing, and a delay
        // at or below 0 shows no prize countdown is running.
        assertEquals(4, state(wait));
        assertTrue("no prize while the clock stands in the launch wait", wait.prizes[0].delay <= 0);

        GameScreen g = ShopTest.play(1);
        Game.frames(5);
        Girl girl = g.hitters[0];
        girl.setPosition(10, 10);
        take(g, girl, 1);
        assertTrue("the balloon", g.meter.isVisible());
        take(g, girl, 3);
        assertTrue("a second girl", g.hitters[1].isVisible());

        // The kind-4 prize must add 30 for each fruit counted visible before it, with fruit 0
        // forced to kind 3; with 5 shown that is 150. A new set must then be placed.
        g.fruits[0].setDirection(3);
        int score = g.scoreBar.getScore(), shown = 0;
        for (int i = 0; i < g.fruits.length; i++)
            if (g.fruits[i].isVisible())
                shown++;
        take(g, girl, 4);
        assertEquals("30 a fruit of kind 3", score + 30 * shown, g.scoreBar.getScore());
        assertTrue("a new set is placed", g.fruits[0].isVisible() || g.fruits[1].isVisible());

        take(g, girl, 5);
        assertTrue(g.paddle.reversed);
        // Records the vertical velocity before the kind-6 prize; its product with the velocity
        // after is negative only when the sign flipped, meaning she was thrown back.
        int dy = girl.getArrow().getPosY();
        take(g, girl, 6);
        assertTrue("thrown back", g.marker.isVisible() && dy * girl.getArrow().getPosY() < 0);
    }

    @Test
    public void aLevelIsPlayedTakingFruitUntilTheClockRunsOut() throws Exception {
        GameScreen g = Game.level(1);
        Girl girl = g.hitters[0];
        // x 63 is the left end of the carpet's strip, as the strip test below checks.
        g.paddle.setPosition(63, 254);
        // Steer the carpet under the falling girl: from the left end she is missed without the keys.
        for (int i = 0; i < 400 && state(g) == 4; i++) {
            // d is the gap from the carpet's centre to the girl's centre. Beyond 4 pixels either
            // way, the key toward her is held (96 right, 97 left); within that, keys are released
            // so the carpet stops.
            int d = girl.getX() + girl.getFrameWidth() / 2 - (g.paddle.getX() + g.paddle.getFrameWidth() / 2);
            if (d > 4)
                Dialogs.getInstance().keyPressed(96);
            else if (d < -4)
                Dialogs.getInstance().keyPressed(97);
            else
                Dialogs.getInstance().keyReleased(0);
            Game.frames(1);
        }
        Dialogs.getInstance().keyReleased(0);
        assertEquals("she lands on the carpet and play starts", 1, state(g));

        int before = g.scoreBar.getScore();
        Coin fruit = g.fruits[0];
        // Placing fruit 0 on the girl makes the next frame count it as taken and raise the score.
        fruit.setPosition(girl.getX(), girl.getY());
        Game.frames(1);
        assertFalse(fruit.isVisible());
        assertTrue(g.scoreBar.getScore() > before);

        // A clock of 1 runs out within a few frames; 30 frames bound the wait for state 2.
        g.roundTimer.setValue(1);
        for (int i = 0; i < 30 && state(g) == 1; i++)
            Game.frames(1);
        assertEquals("the lose overlay below the target", 2, state(g));
        assertTrue("ended by the clock", g.lost);
    }

    @Test
    public void carpetStaysInItsStripAndReversedControlsSwapKeys() throws Exception {
        GameScreen g = Game.level(1);
        Raft raft = g.paddle;
        // Starting 7 pixels right of the left edge, three frames of key 97 must stop exactly at 63
        // rather than pass it.
        raft.setPosition(70, 254);
        hold(97, 3);
        assertEquals(63, raft.getX());
        raft.setPosition(320, 254);
        hold(96, 3);
        // The strip's right edge is 63 + 363 = 426, so the carpet's right side must stop there
        // after three frames of key 96.
        assertEquals(63 + 363, raft.getX() + raft.getFrameWidth());

        raft.setPosition(200, 254);
        // With reversed set, key 96 moves the carpet left by one speed step (200 to 200 - speed)
        // and key 97 moves it back to 200.
        raft.reversed = true;
        hold(96, 1);
        assertEquals(200 - raft.getSpeed(), raft.getX());
        hold(97, 1);
        assertEquals(200, raft.getX());
    }

    @Test
    public void bounceDirectionFollowsWhereSheLands() throws Exception {
        GameScreen g = Game.level(1);
        Girl girl = g.hitters[0];
        Raft raft = g.paddle;
        int w = raft.getFrameWidth();
        // Landing points at one tenth, one half and nine tenths of the carpet width. The girl is
        // centred on each, 15 pixels above the carpet top, so hitRaft must report a hit.
        int[] landing = {w / 10, w / 2, w * 9 / 10};
        int[] dx = new int[3];
        for (int i = 0; i < 3; i++) {
            girl.setPosition(raft.getX() + landing[i] - girl.getFrameWidth() / 2, raft.getY() - 15);
            assertTrue(girl.hitRaft(raft));
            assertTrue("she goes up", girl.getArrow().getPosY() < 0);
            dx[i] = girl.getArrow().getPosX();
        }
        assertTrue("ends send her opposite ways", dx[0] * dx[2] < 0);
        assertEquals("centre sends her straight up", 0, dx[1]);
    }

    @Test
    public void scoreStepsByTensAndNeverGoesBelowZero() throws Exception {
        ScoreBoard score = Game.level(1).scoreBar;
        try {
            // addScore must reject a delta that is not a multiple of 10 with
            // IllegalArgumentException.
            score.addScore(15);
            fail("a delta that is not a multiple of 10 is refused");
        } catch (IllegalArgumentException expected) {
        }
        score.addScore(30);
        // shownScore climbs 10 per call toward the real score: after adding 30, one call shows 10,
        // and four calls in total show 30.
        score.animateScore();
        assertEquals(10, score.shownScore);
        score.animateScore();
        score.animateScore();
        score.animateScore();
        assertEquals(30, score.shownScore);

        // Subtracting 100 from 30 must clamp the score at 0, and five animation steps bring the
        // shown score down to 0 as well.
        score.addScore(-100);
        assertEquals(0, score.getScore());
        for (int i = 0; i < 5; i++)
            score.animateScore();
        assertEquals(0, score.shownScore);
    }

    @Test
    public void takingEveryFruitPlacesANewLayout() throws Exception {
        GameScreen g = Game.level(1);
        // With every fruit inactive, the next frame must place a new layout with at least one
        // touchable fruit.
        for (int i = 0; i < g.fruits.length; i++)
            g.fruits[i].setActive(false);
        Game.frames(1);
        int shown = 0;
        for (int i = 0; i < g.fruits.length; i++)
            if (g.fruits[i].isTouchable())
                shown++;
        assertTrue(shown > 0);

        // Places the full layout into the first 15 fruit sprites and removes those overlapping the
        // reels; nothing is asserted, so the test only requires that both calls complete.
        Coin[] full = new Coin[15];
        System.arraycopy(g.fruits, 0, full, 0, full.length);
        LevelData.placePieces(full, LevelData.layoutFull, 1);
        LevelData.removeCollidingPieces(full, g.reels);
    }

    @Test
    public void girlsBelowTheLineAreLostAndLosingAllLosesTheLevel() throws Exception {
        GameScreen g = Game.level(1);
        // A second girl is added so that losing the first still leaves one in play; y 260 is below
        // the line where girls are lost.
        g.addHitter();
        g.hitters[0].setPosition(200, 260);
        Game.frames(60);
        assertFalse(g.hitters[0].isVisible());
        assertTrue("one girl is still in play", state(g) != 2);

        g.hitters[1].setPosition(200, 260);
        Game.frames(60);
        assertEquals(2, state(g));
        // lost stays false here, which tells a loss by girls apart from a loss by the clock, where
        // it is true.
        assertFalse("lost by the girls, not the clock", g.lost);
    }

    @Test
    public void arrowMovesTheGirlByHerVelocityAndAddsGravity() throws Exception {
        Girl girl = Game.level(1).hitters[0];
        girl.setPosition(100, 100);
        PositionState arrow = girl.getArrow();
        // setState(30, 100, 0, 4) makes each update move her by a tenth of the velocity and add 4
        // to posY. x goes 100, 103, 106 and y goes 100, 110, 120, because 104 / 10 still truncates
        // to 10.
        arrow.setState(30, 100, 0, 4);
        arrow.updateState();
        assertEquals(103, girl.getX());
        assertEquals(110, girl.getY());
        assertEquals(104, arrow.getPosY());
        arrow.updateState();
        assertEquals(106, girl.getX());
        assertEquals(120, girl.getY());
    }
}
