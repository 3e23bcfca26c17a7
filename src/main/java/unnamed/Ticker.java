package unnamed;

import java.util.Vector;

/**
 * The sound effects by id. play(id) only asks; once a frame tick() starts the asked effect with the
 * highest priority and drops the other requests of that frame.
 */
public class Ticker {

    private static Ticker instance;

    private Vector effects = new Vector();
    private Vector requests = new Vector();

    private Ticker() {
    }

    public static Ticker getInstance() {
        if (instance == null) {
            instance = new Ticker();
        }
        return instance;
    }

    public void add(SoundEffect effect) {
        effects.addElement(effect);
    }

    /**
     * The effect with this id, or null.
     */
    public SoundEffect find(int id) {
        for (int i = 0; i < effects.size(); i++) {
            SoundEffect effect = (SoundEffect) effects.elementAt(i);
            if (effect.getId() == id) {
                return effect;
            }
        }
        return null;
    }

    public void play(int id) {
        SoundEffect effect = find(id);
        if (effect != null && !requests.contains(effect)) {
            requests.addElement(effect);
        }
    }

    public void tick() {
        if (requests.isEmpty()) {
            return;
        }
        SoundEffect best = null;
        for (int i = 0; i < requests.size(); i++) {
            SoundEffect effect = (SoundEffect) requests.elementAt(i);
            if (best == null || effect.getPriority() > best.getPriority()) {
                best = effect;
            }
        }
        requests.removeAllElements();
        // A playing effect of higher priority is not cut off by a lesser one.
        for (int i = 0; i < effects.size(); i++) {
            SoundEffect effect = (SoundEffect) effects.elementAt(i);
            if (effect != best && effect.getPriority() > best.getPriority() && effect.isPlaying()) {
                return;
            }
        }
        best.play();
    }

    /**
     * Removes every effect and releases its player.
     */
    public void reset() {
        for (int i = 0; i < effects.size(); i++) {
            ((SoundEffect) effects.elementAt(i)).close();
        }
        effects.removeAllElements();
        requests.removeAllElements();
    }
}
