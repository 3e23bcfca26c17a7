package unnamed;

/**
 * A cell drawn at its own x, y added to a parent position (FrameSprite's base).
 */
public class Sprite {
    protected int x, y;
    protected int frameWidth, frameHeight;
    protected int transform;
    protected boolean flipped;
}
