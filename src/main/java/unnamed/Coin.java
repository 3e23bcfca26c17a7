package unnamed;

import com.mg.sms.tunghung.GameImages;

/**
 * A fruit on the board. Its kind 1..9 is its direction and shows cell 4..12 of the item sheet.
 * State 1 shows the fruit, state 5 plays the appearing cells 0..3 and then the fruit and goes back
 * to 1, state 7 blinks. A fruit is shown exactly while it is active; taking it (setActive(false))
 * plays its burst (the effect) where it is and hides it.
 */
public class Coin extends GameActor {

    private int code = 4;
    private byte[] codeFrames = new byte[1];
    private byte[] appearFrames = {0, 1, 2, 3, 4};
    /**
     * The second cell, 14, is past the 14 cells of the sheet, so it draws nothing.
     */
    private byte[] blinkFrames = {4, 14};

    Spring effect;

    public Coin() {
        super(GameImages.item, 1, 14);
        item = new Rect(posX + 3, posY + 3, 22, 22);
        effect = new Spring();
    }

    public Spring getEffect() {
        return effect;
    }

    /**
     * Gives the fruit a kind and shows it (state 1). Kinds outside 1..9 keep the previous cell.
     */
    public void setDirection(int kind) {
        super.setDirection(kind);
        if (kind >= 1 && kind <= 9) {
            code = kind + 3;
        }
        setState(1);
    }

    protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
        switch (newState) {
            case 1:
                codeFrames[0] = (byte) code;
                setFrames(codeFrames);
                break;
            case 5:
                appearFrames[4] = (byte) code;
                setFrames(appearFrames);
                setAnimation(2);
                break;
            case 7:
                blinkFrames[0] = (byte) code;
                setFrames(blinkFrames);
                setAnimation(5);
                break;
        }
    }

    public void updateState() {
        // The appearing state plays once and then shows the fruit.
        if (state == 5 && animId == animIdle) {
            setState(1);
        }
        super.updateState();
    }

    /**
     * Only a fruit shown whole (not while it appears) can be taken.
     */
    public boolean isCollectible() {
        return state == 1 || state == 7;
    }

    public void setActive(boolean active) {
        if (!active && isTouchable()) {
            // Centres the burst on the fruit.
            effect.setPosition(posX - (effect.getFrameWidth() - width) / 2,
                    posY - (effect.getFrameHeight() - height) / 2);
            effect.setState(1);
            super.setVisible(false);
        }
        super.setActive(active);
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        super.setActive(visible);
    }

    public Rect getItem() {
        item.x = posX + 3;
        item.y = posY + 3;
        return item;
    }

    public int saveState(byte[] buffer, int offset) {
        // The effect follows the base data; loadState reads in the same order.
        int pos = super.saveState(buffer, offset);
        return effect.saveState(buffer, pos);
    }

    public int loadState(byte[] buffer, int offset) {
        int pos = super.loadState(buffer, offset);
        return effect.loadState(buffer, pos);
    }
}
