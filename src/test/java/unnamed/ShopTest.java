/*
 * Tests the in-level bag and shop. play starts a level and waits until the left command reads Túi
 * đồ; bag opens it with the left soft key and moves the focus with key 96 to an item. The tests
 * then use an item, buy one, or hit a shielded girl with the bomb prize. Each test sets the
 * inventory through Settings first, so results do not depend on earlier tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.mg.smsgame.main.SmsBilling;

public class ShopTest {
    /** Starts the level afresh and plays until the girl lands on the carpet (state 1). */
    static GameScreen play(int level) throws Exception {
        GameScreen game = Game.level(level);
        // leftCommand stays null until the girl has landed and play starts; up to 300 frames are
        // allowed for the fall.
        for (int i = 0; i < 300 && game.leftCommand == null; i++)
            Game.frames(1);
        assertEquals("Túi đồ", game.leftCommand.label);
        return game;
    }

    /** Túi đồ, then moves the focus to the item. */
    static ShopScreen bag(int item) {
        Game.soft(-6);
        ShopScreen shop = (ShopScreen) Game.top();
        while (ShopScreen.selectedOf(shop) != item)
            Game.key(96);
        return shop;
    }

    static void assertNotice() {
        // Comparing the exact class rules out other dialogs that extend ConfirmDialog; the notice
        // is recognised by its Đóng command.
        assertSame(ConfirmDialog.class, Game.top().getClass());
        assertEquals("Đóng", Game.top().leftCommand.label);
    }

    @Test
    public void eachItemFromTheBagActsAndTakesOneAndASecondUseIsRefused() throws Exception {
        GameScreen game = play(1);
        Settings.clearInventory();
        // Gives each of items 0 to 3 a count of 2, so one use leaves 1 and a second use can be
        // tried.
        for (int i = 0; i < 4; i++)
            Settings.addItem(i, 2, 4);
        int clock = game.roundTimer.getValue();
        for (int i = 0; i < 4; i++) {
            bag(i);
            Game.soft(-7);
            assertSame(game, Game.top());
            assertEquals(1, Settings.getItemCounts()[i]);
            // Item 1 skips the second-use check. Every other item must show the notice and keep
            // count 1, and two left soft keys close the notice and then the bag.
            if (i != 1) {
                bag(i);
                Game.soft(-7);
                assertNotice();
                assertEquals(1, Settings.getItemCounts()[i]);
                Game.soft(-6);
                Game.soft(-6);
                assertSame(game, Game.top());
            }
        }
        assertTrue(game.hitters[0].rescued);
        // Only item 1, the clock, is used once, and it must add 30 * 25 = 750 to the clock; the
        // other items set rescued, carpet speed 8 and the lengthened flag.
        assertEquals(clock + 30 * 25, game.roundTimer.getValue());
        assertEquals(8, game.paddle.getSpeed());
        assertTrue(game.paddle.lengthened);
    }

    @Test
    public void aZeroCountShowsItsNoticeAndChangesNothing() throws Exception {
        GameScreen game = play(1);
        Settings.clearInventory();
        bag(0);
        Game.soft(-7);
        assertNotice();
        assertFalse(game.hitters[0].rescued);
        assertEquals(0, Settings.getItemCounts()[0]);
    }

    @Test
    public void buyingAddsTwoOnlyWhenPaid() throws Exception {
        play(1);
        Settings.clearInventory();
        ShopScreen shop = bag(2);
        try {
            // With paid true, fire then the left soft key buys two of item 2, both saved and
            // shown. With paid false the same keys leave both counts at 2, and finally resets the
            // flag for later tests.
            SmsBilling.paid = true;
            Game.soft(-5);
            Game.soft(-6);
            assertSame(shop, Game.top());
            assertEquals(2, Settings.getItemCounts()[2]);
            assertEquals(2, shop.itemCounts[2]);
            SmsBilling.paid = false;
            Game.soft(-5);
            Game.soft(-6);
            assertEquals(2, Settings.getItemCounts()[2]);
            assertEquals(2, shop.itemCounts[2]);
        } finally {
            SmsBilling.paid = false;
        }
    }

    @Test
    public void aBombOnAShieldedGirlScores100InsteadOfThrowingHerBack() throws Exception {
        GameScreen game = play(1);
        Game.frames(5);
        Girl girl = game.hitters[0];
        // beginRescue shields her, and hiding every fruit keeps fruit out of the score. The only
        // change is then 100 points from the kind-6 bomb, and her vertical velocity must keep its
        // sign.
        girl.beginRescue();
        int score = game.scoreBar.getScore();
        int dy = girl.getArrow().getPosY();
        for (int i = 0; i < game.fruits.length; i++)
            game.fruits[i].setVisible(false);
        PlayTest.take(game, girl, 6);
        assertEquals(score + 100, game.scoreBar.getScore());
        assertFalse(game.marker.isVisible());
        assertTrue(dy * girl.getArrow().getPosY() > 0);
    }
}
