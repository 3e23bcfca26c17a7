package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A boy at one end of the carpet: state 1 stands, state 2 walks (two cells), state 8 cheers with
 * the two cells of the win sheet that GameScreen puts in first. His dizzy sprite (a Trap) is shown
 * by the Raft while the controls are reversed.
 */
public class ButtonSprite extends GameActor {

    public static final byte[] IDLE_FRAMES = {0};

    public static final byte[] WALK_FRAMES = {0, 1};

    public static final byte[] WIN_FRAMES = {0, 1};

    private Trap sound;

    public ButtonSprite(Image image) {
        super(image, 1, 2);
        sound = new Trap();
        sound.setActive(false);
        sound.setVisible(false);
        setState(1);
    }

    public Trap getSound() {
        return sound;
    }

    protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
        // The Raft sets 1 or 2 on every frame, so only a change of state restarts the frames.
        switch (newState) {
            case 1:
                if (state != 1) {
                    setFrames(IDLE_FRAMES);
                }
                break;
            case 2:
                if (state != 2) {
                    setFrames(WALK_FRAMES);
                    setAnimation(3);
                }
                break;
            case 8:
                setFrames(WIN_FRAMES);
                setAnimation(5);
                break;
        }
    }
}
