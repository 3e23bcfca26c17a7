/*
 * Moves a one-frame projectile right across a band 300 wide and 60 tall, bouncing vertically off
 * the band's top and bottom, and turns it back left once its right edge passes the band's right
 * side. On the way back it switches to the bounce frames within 40 pixels of the left edge and
 * disappears past that edge. isHit reads the current frame table, while the hit flag is what
 * saveState stores after the base actor bytes.
 */
package unnamed;

import com.mg.sms.tunghung.GameImages;
import javax.microedition.lcdui.Graphics;

public class Ball extends GameActor {

    private int dirY;
    /**
     * Bounce frame table; isHit compares the current frame table with this array by identity, so
     * it must stay the same instance.
     */
    private byte[] bounceBytes = new byte[2];

    /**
     * Frame indices used when entering state 2.
     */
    public static final byte[] NO_FRAMES = new byte[1];

    private boolean hit;

    /**
     * Initializes a ball projectile.
     */
    public Ball() {
        super(GameImages.diamond, 1, 1);
        setSpeed(3);
        dirY = 2;
        // Band spans x 100 to 400 and y 60 to 120.
        bounds = new Rect(100, 60, 300, 60);
        setState(2);
        setMoveState(2);
        // Collision box inset 2 pixels from the left and top; getItem moves it to the current
        // position on each call.
        item = new Rect(posX + 2, posY + 2, width - 4, height - 3);
    }

    /**
     * Returns collision rectangle.
     */
    public Rect getItem() {
        item.x = posX + 2;
        item.y = posY + 2;
        return item;
    }

    /**
     * Updates logic.
     */
    public void updateState() {
        if (state == 2) {
            if (moveState == 1) {
                posX -= speed;
                posY += dirY;
                // dirY only flips sign and keeps its size of 2, so the ball can step one move past
                // an edge before coming back.
                if (posY < bounds.y) {
                    dirY = -dirY;
                } else if (posY + height > bounds.y + bounds.height) {
                    dirY = -dirY;
                }
                if (posX < bounds.x) {
                    setActive(false);
                    setVisible(false);
                } else {
                    // Example: with bounds.x 100, any posX from 100 to 139 starts the bounce
                    // frames.
                    if (posX < bounds.x + 40) {
                        setHit(true);
                    }
                }
            }
            if (moveState == 2) {
                posX += speed;
                posY += dirY;
                if (posY < bounds.y) {
                    dirY = -dirY;
                } else if (posY + height > bounds.y + bounds.height) {
                    dirY = -dirY;
                }
                // Example: with a frame width of 20, the ball turns back once posX passes 380.
                if (posX + width > bounds.x + bounds.width) {
                    setMoveState(1);
                }
            }
        }
        super.updateState();
    }

    /**
     * Updates animation set.
     */
    protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
        setAnimation(1);
        switch (newState) {
            case 2:
                setFrames(NO_FRAMES);
                bounceBytes[0] = (byte) 0;
                break;
        }
        hit = false;
        bounceBytes[1] = 1;
    }

    /**
     * Paints ball.
     */
    public void paint(Graphics g) {
        super.paint(g);
    }

    /**
     * Marks ball as hit.
     */
    public void setHit(boolean hit) {
        this.hit = hit;
        if (hit) {
            // Tests the frame table rather than the flag just set, so the bounce frames are
            // installed only once.
            if (!isHit()) {
                setFrames(bounceBytes);
                setAnimation(2);

            }
        } else {
            setState(state);
        }
    }

    /**
     * Returns hit state.
     */
    public boolean isHit() {
        if (frameTable == bounceBytes) {
            return true;
        }
        return false;
    }

    public int saveState(byte[] dst, int off) {
        off = super.saveState(dst, off);
        dst[off++] = GameActor.toByte(hit);
        return off;
    }

    public int loadState(byte[] src, int off) {
        off = super.loadState(src, off);
        setHit(GameActor.toBoolean(src[off++]));
        return off;
    }
}
