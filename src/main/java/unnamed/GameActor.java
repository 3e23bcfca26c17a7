/*
 * Base for the game's sprites: adds a confining rectangle, a direction value, horizontal stepping
 * from key codes, a fixed byte layout for saving and restoring fields, and frame-grid setup for a
 * sprite sheet. Subclasses override the save and load pair and call these versions first, so their
 * own bytes follow the 30 base bytes.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class GameActor extends ItemSprite {

    private int direction;

    /**
     * Null means no confinement; clampToBounds then does nothing.
     */
    protected Rect bounds;

    public GameActor(Image image, int rows, int cols) {
        super(image, rows, cols);
    }

    public void onKeyPressed(int key) {
    }

    public void onKeyReleased(int key) {
    }

    /**
     * The right edge is checked after the left and the bottom after the top, so a frame wider than
     * bounds ends up aligned to the right edge. Example: bounds x 63, width 363 and a frame width
     * of 40 with posX 400 gives posX 386.
     */
    protected void clampToBounds() {
        if (this.bounds == null) {
            return;
        }
        if (posX < bounds.x) {
            posX = bounds.x;
        }
        if (posX + width > bounds.x + bounds.width) {
            posX = bounds.x + bounds.width - width;
        }
        if (posY < bounds.y) {
            posY = bounds.y;
        }
        if (posY + height > bounds.y + bounds.height) {
            posY = bounds.y + bounds.height - height;
        }
    }

    public void handleBaseMove(int direction) {
        // Key code 97 steps left and 96 steps right by speed, each entering state 2; 0 returns
        // state 2 to state 1, and any other value changes nothing.
        if (direction == 97) {
            setState(2);
            posX -= speed;
        }
        if (direction == 96) {
            setState(2);
            posX += speed;
        } else if (direction == 0) {
            if (state == 2) {
                setState(1);
            }
        }
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Writes 7 four-byte ints, then 2 flag bytes, for 30 bytes from off, and returns the offset
     * after them; dst needs that room, and loadState reads the same order.
     */
    public int saveState(byte[] dst, int off) {
        System.arraycopy(ByteCodec.toBytes(direction), 0, dst, off, 4);
        off += 4;
        System.arraycopy(ByteCodec.toBytes(state), 0, dst, off, 4);
        off += 4;
        System.arraycopy(ByteCodec.toBytes(moveState), 0, dst, off, 4);
        off += 4;
        System.arraycopy(ByteCodec.toBytes(speed), 0, dst, off, 4);
        off += 4;
        System.arraycopy(ByteCodec.toBytes(posX), 0, dst, off, 4);
        off += 4;
        System.arraycopy(ByteCodec.toBytes(posY), 0, dst, off, 4);
        off += 4;
        System.arraycopy(ByteCodec.toBytes(animId), 0, dst, off, 4);
        off += 4;
        dst[off++] = toByte(active);
        dst[off++] = toByte(visible);
        return off;
    }

    /**
     * Reads every field before applying any, then calls the setters with state and move state
     * first.
     */
    public int loadState(byte[] src, int off) {
        int _direction = ByteCodec.toInt(src, off);
        off += 4;
        int _state = ByteCodec.toInt(src, off);
        off += 4;
        int _moveState = ByteCodec.toInt(src, off);
        off += 4;
        int _speed = ByteCodec.toInt(src, off);
        off += 4;
        int _posX = ByteCodec.toInt(src, off);
        off += 4;
        int _posY = ByteCodec.toInt(src, off);
        off += 4;
        int _animId = ByteCodec.toInt(src, off);
        off += 4;
        boolean _active = toBoolean(src[off++]);
        boolean _visible = toBoolean(src[off++]);
        setDirection(_direction);
        setState(_state);
        setMoveState(_moveState);
        setPosition(_posX, _posY);
        setActive(_active);
        setVisible(_visible);
        setSpeed(_speed);
        // Assigned directly and last, so no setter called above changes the restored frame index.
        animId = _animId;
        return off;
    }

    public void setFrames(Image image, int rows, int cols) {
        // The image is stored before the checks, so it stays replaced even when one of them
        // throws.
        this.image = image;
        if (image.getWidth() % cols != 0)
            throw new IllegalArgumentException(" Chieu dai khong phu hop voi so cot");
        if (image.getHeight() % rows != 0)
            throw new IllegalArgumentException(" Chieu rong khong phu hop voi so hang");
        // Example: a 120 by 30 image with 3 columns and 1 row gives 40 by 30 frames.
        width = image.getWidth() / cols;
        height = image.getHeight() / rows;
        this.rows = rows;
        this.cols = cols;
    }

    public static final byte toByte(boolean bool) {
        return bool ? (byte) 1 : (byte) 0;
    }

    public static final boolean toBoolean(byte b) {
        // Only 1 reads as true; any other byte reads as false.
        return b == 1;
    }
}
