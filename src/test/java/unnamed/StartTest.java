package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void titleGoesOnToTheMenuOnAKey() throws Exception {
        GameManager manager = Game.start();
        assertTrue(manager.currentScene instanceof InfoScreen);
        Game.key(100 + '1');
        Game.frames(1);
        assertTrue(manager.currentScene instanceof MenuScreen);
    }
}
