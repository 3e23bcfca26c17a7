/*
 * Plays a six-frame effect once and then hides it. Entering state 1 shows it and starts the
 * frames. Once the animation reaches its idle index, updateState moves it to state 6, which hides
 * it.
 */
package unnamed;

import com.mg.sms.tunghung.GameImages;

public class Spring extends GameActor {

    /**
     * Frame indices for the bounce animation.
     */
    public static final byte[] BOUNCE_FRAMES = {0, 1, 2, 3, 4, 5};

    /**
     * Initializes a spring effect.
     */
    public Spring() {
        super(GameImages.effectGetItem, 1, 6);
        setState(6);
    }

    /**
     * Updates animation based on action.
     */
    protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
        switch (newState) {
            case 1:
                // When state already equals 1, the frames are not restarted.
                if (state != 1) {
                    setFrames(BOUNCE_FRAMES);
                    setAnimation(1);
                    setActive(true);
                    setVisible(true);
                }
                break;
            case 6:
                if (state != 6) {
                    setActive(false);
                    setVisible(false);
                }
                break;
        }
    }

    /**
     * Updates state.
     */
    public void updateState() {
        if (state == 1) {
            // Checked before super.updateState, so the index tested is the one left from the
            // previous tick.
            if (animId == animIdle) {
                setState(6);
            }
        }
        super.updateState();
    }

    /**
     * Checks if spring is bouncing.
     */
    public boolean isBouncing() {
        // True only while active and at the idle index.
        if (active && animId == animIdle) {
            return true;
        }
        return false;
    }
}
