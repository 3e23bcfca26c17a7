/*
 * Actor over an image passed in by the caller; entering state 2 plays frames 0, 1, 2 with
 * animation setting 2.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class PauseScreen extends GameActor {

    public PauseScreen(Image image) {
        super(image, 1, 3);
    }

    protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
        switch (newState) {
            case 2:
                // When the state field already equals the new state, frames and animation are left
                // untouched.
                if (state == newState) {
                    break;
                }
                setFrames(stateBytes);

                setAnimation(2);
                break;
            default:
                break;
        }
    }
    public static final byte[] stateBytes = new byte[]{0, 1, 2};
}
