package unnamed;

import javax.microedition.lcdui.Image;

public class PauseScreen extends GameActor {

    public PauseScreen(Image image) {
        super(image, 1, 3);
    }

    protected void updateAnimation(int param, int param0, int key, int arg) {
        switch (key) {
            case 2:
                // If state already equals 2, frames and delay are left as they are.
                if (state == key) {
                    break;
                }
                setFrames(stateBytes);

                // Three frames, each held for 2 ticks.
                setAnimation(2);
                break;
            default:
                break;
        }
    }
    public static final byte[] stateBytes = new byte[]{0, 1, 2};
}
