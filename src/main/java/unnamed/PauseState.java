package unnamed;

import com.mg.sms.tunghung.GameEngine;

/**
 * Paused: nothing plays, and a key held when the game stopped is let go.
 */
public class PauseState extends GameState {
    public void update(GameManager manager) {
        GameEngine.getInstance().pause();
    }
}
