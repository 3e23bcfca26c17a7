package unnamed;

import com.mg.smsgame.main.MGMIDlet;

/**
 * Leaving: the MIDlet is closed from the frame loop.
 */
public class ExitState extends GameState {
    public void update(GameManager manager) {
        MGMIDlet.getInstance().quit();
    }
}
