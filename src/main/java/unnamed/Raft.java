package unnamed;

import com.mg.sms.tunghung.GameEngine;
import com.mg.sms.tunghung.GameImages;
import javax.microedition.lcdui.Image;

/**
 * A raft steered from the engine's current key. It is kept inside a fixed strip, and two button
 * sprites follow it and mirror its input state.
 */
public class Raft extends GameActor {

    /**
     * Frame indices for idle animation.
     */
    public static final byte[] IDLE_FRAMES = new byte[1];

    /**
     * Frame indices for movement animation.
     */
    public static final byte[] MOVE_FRAMES = {1,2};
    /**
     * Width of each slot within the raft.
     */
    public int cellWidth = (width - 2)/5;

    /**
     * X-position offsets for each slot in the raft layout.
     */
    public int[] offsets = {
        cellWidth + 2, cellWidth + 1, cellWidth - 6,
        cellWidth + 1, cellWidth + 16
    };

    public boolean reversed;
    public boolean fast;
    ButtonSprite leftButton,rightButton;
    public boolean lengthened = false;

    /**
     * Initializes the raft entity.
     */
    public Raft() {
        super(GameImages.carpet, 1, 3);
        setState(1);
        speed = 5;
        leftButton = new ButtonSprite(GameImages.boyLeft);
        rightButton = new ButtonSprite(GameImages.boyRight);
        leftButton.setPosition(180, 237);
        rightButton.setPosition(280, 235);
        // The collision strip is inset 1 px on each side and is 12 px tall. getItem places it 8 px
        // below posY, not the 10 used here.
        item = new Rect(posX + 1, posY + 10, width - 2, 12);
        setBounds(new Rect(63, 255, 363, height));
        GameEngine.getInstance().releaseKey();
    }

    /**
     * Returns the left movement button.
     * @return left button sprite
     */
    public ButtonSprite getLeftButton() {
        return leftButton;
    }

    /**
     * Returns the right movement button.
     * @return right button sprite
     */
    public ButtonSprite getRightButton() {
        return rightButton;
    }

    /**
     * Updates animation based on action.
     */
    protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
        // Only state 4 plays the two-frame move animation, and only when entered from another
        // state. States 1 to 3 show the single idle frame.
        switch (newState) {
            case 1: setFrames(IDLE_FRAMES); break;
            case 2: setFrames(IDLE_FRAMES); break;
            case 3: setFrames(IDLE_FRAMES); break;
            case 4:
                 if (state != 4) {
                     setFrames(MOVE_FRAMES);
                 }
                 break;
        }
    }

    /**
     * Returns the collision rectangle.
     */
    public Rect getItem() {
        item.x = posX + 1;
        item.y = posY + 8;
        return item;
    }

    /**
     * Updates state, handles input, and syncs button positions.
     */
    public void updateState() {
        // Move first, then clamp, then place the buttons, so the buttons hug the clamped position.
        handleBaseMove(GameEngine.getInstance().currentKey());
        clampToBounds();
        leftButton.setPosition(posX - leftButton.getFrameWidth(), 237);
        rightButton.setPosition(posX + width, 235);
        // Girl.hitRaft sets state 4. The raft falls back to 1 once its animation reaches the idle
        // frame.
        switch (state) {
           case 4:
              if (animId == animIdle) {
                  setState(1);
              }
             break;
        }
        // fast and reversed only restyle the buttons' sound sprites. The raft's speed is not
        // touched here.
        if(fast){
            leftButton.getSound().setState(3);
            rightButton.getSound().setState(3);
        }else{
            leftButton.getSound().setState(1);
            rightButton.getSound().setState(1);
        }
        if(reversed){
            leftButton.getSound().setActive(true);
            leftButton.getSound().setVisible(true);
            leftButton.getSound().setPosition(leftButton.getX()-5, leftButton.getY()-8);
            rightButton.getSound().setActive(true);
            rightButton.getSound().setVisible(true);
            rightButton.getSound().setPosition(rightButton.getX()-2, rightButton.getY()-7);
        }else{
            leftButton.getSound().setActive(false);
            leftButton.getSound().setVisible(false);
            rightButton.getSound().setActive(false);
            rightButton.getSound().setVisible(false);
        }
        super.updateState();
    }

    /**
     * Handles key input.
     */
    public void onKeyPressed(int key) {
        GameEngine.getInstance().pressKey(key);
    }

    /**
     * Resets key state.
     */
    public void onKeyReleased(int key) {
         GameEngine.getInstance().releaseKey();
    }

    /**
     * Moves raft based on input direction.
     */
    public void handleBaseMove(int direction) {
          // When reversed, the two direction codes swap before any movement.
          if(reversed){
            if(direction == 97) {
                direction = 96;
            } else if (direction == 96) {
                direction = 97;
            }
        }
        // 97 moves left and 96 moves right; 0 sets both buttons idle. Any other code leaves
        // position and buttons unchanged.
        if (direction == 97) {
            leftButton.setState(2);
            rightButton.setState(2);
            posX -= speed;
        }
        if (direction == 96) {
            leftButton.setState(2);
            rightButton.setState(2);
            posX += speed;
        } else if (direction == 0) {
            leftButton.setState(1);
            rightButton.setState(1);
        }
    }

    /**
     * Sets tile grid with layout validation.
     */
    public void setFrames(Image image, int rows, int cols) {
        this.image = image;
        // Throws unless width divides by cols and height by rows. The image field is already
        // replaced when that happens.
        if (image.getWidth() % cols != 0)
            throw new IllegalArgumentException(" Chieu dai khong phu hop voi so cot");
        if (image.getHeight() % rows != 0)
            throw new IllegalArgumentException(" Chieu rong khong phu hop voi so hang");
        width = image.getWidth() / cols;
        height = image.getHeight() / rows;
        this.rows = rows;
        this.cols = cols;
        // Slot widths and the collision strip derive from width, so they must be rebuilt whenever
        // the tile grid changes.
        cellWidth = (width - 2)/5;
        offsets = new int[]{
            cellWidth + 2, cellWidth + 1, cellWidth - 6,
            cellWidth + 1, cellWidth + 16
        };
        item = new Rect(posX + 1, posY + 10, width - 2, 12);
    }

    /**
     * Saves raft state.
     */
    public int saveState(byte[] dst, int off) {
        // Layout is base actor fields, lengthened, left button, right button, reversed. loadState must
        // read in the same order.
        off = super.saveState(dst, off);
        dst[off++] = GameActor.toByte(lengthened);
        off = leftButton.saveState(dst, off);
        off = rightButton.saveState(dst, off);
        dst[off++] = GameActor.toByte(reversed);
        return off;
    }

    /**
     * Loads raft state.
     */
    public int loadState(byte[] src, int off) {
        off = super.loadState(src, off);
        lengthened = GameActor.toBoolean(src[off++]);
        // lengthen runs before the buttons load, so the saved button positions overwrite the ones
        // lengthen computes.
        if (lengthened) {
            lengthen();
        }
        off = leftButton.loadState(src, off);
        off = rightButton.loadState(src, off);
        reversed = GameActor.toBoolean(src[off++]);
        return off;
    }
    
    /**
     * Switches to the long carpet image and realigns the buttons.
     */
    public void lengthen() {
        setFrames(GameImages.carpetLong, 1, 3);
        leftButton.setPosition(posX - leftButton.getFrameWidth(), 237);
        rightButton.setPosition(posX + width, 235);
        lengthened = true;
    }
}
