package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sprite cut from a rows x cols sheet. A frame table lists the cells it plays, each held for the
 * frame delay, in a loop; the animation is at its idle frame on the last index of the table. A
 * change of state or move state goes through updateAnimation before the field changes.
 */
public class ImageSprite extends Overlay {
    /**
     * The camera's view origin: sprites paint at posX - viewX, posY - viewY.
     */
    public static int viewX, viewY;
    private static ImageLayer screen;

    protected Image image;
    protected int rows, cols;
    protected int width, height;
    protected int posX, posY;
    private int offsetX, offsetY;
    protected int state, moveState;
    protected int speed;
    protected boolean active = true, visible = true;
    protected byte[] frameTable = new byte[1];
    protected int animId, animIdle;
    protected int frameTicks, frameDelay;
    private int facing;
    protected ImageLayer anchor;
    protected Rect landingRect;

    public ImageSprite(Image image, int rows, int cols) {
        this.image = image;
        this.rows = rows;
        this.cols = cols;
        width = image.getWidth() / cols;
        height = image.getHeight() / rows;
        landingRect = new Rect(0, 0, width, height);
        if (screen == null)
            screen = new ImageLayer(null, new Rect(0, 0, Config.screenWidth, Config.screenHeight), 0, 0);
        anchor = screen;
    }

    public void setFrames(byte[] frames) {
        frameTable = frames;
        animId = 0;
        animIdle = frames.length - 1;
        frameTicks = 0;
    }

    public void setAnimation(int delay) {
        frameDelay = delay;
    }

    public void setState(int newState) {
        updateAnimation(state, moveState, newState, moveState);
        state = newState;
    }

    public int getState() {
        return state;
    }

    public void setMoveState(int newMoveState) {
        updateAnimation(state, moveState, state, newMoveState);
        moveState = newMoveState;
    }

    protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
    }

    public void update() {
        if (active)
            updateState();
    }

    /**
     * Moves the animation on by one tick.
     */
    public void updateState() {
        if (frameTicks >= frameDelay) {
            frameTicks = 0;
            animId = animId < animIdle ? animId + 1 : 0;
        }
        frameTicks++;
    }

    public void paint(Graphics g) {
        if (!visible)
            return;
        int frame = frameTable[animId];
        DrawUtil.drawRegion(g, image, (frame % cols) * width, (frame / cols) * height, width, height, posX - viewX, posY - viewY, facing);
    }

    public void setPosition(int px, int py) {
        posX = px;
        posY = py;
    }

    /**
     * Shifts the sprite by the change of its offset, so the offset is always added to where it was set.
     */
    public void setOffset(int ox, int oy) {
        posX += ox - offsetX;
        posY += oy - offsetY;
        offsetX = ox;
        offsetY = oy;
    }

    public int getX() {
        return posX;
    }

    public int getY() {
        return posY;
    }

    public int getFrameWidth() {
        return width;
    }

    public int getFrameHeight() {
        return height;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isTouchable() {
        return active && visible;
    }

    /**
     * The transform the cells are drawn with (a javax.microedition.lcdui.game.Sprite TRANS_ value).
     */
    public void setFacing(int transform) {
        facing = transform;
    }

    /**
     * Ends a wait: true shows the sprite and plays its appearing state 5, false takes it away.
     */
    public void finish(boolean appear) {
        setActive(appear);
        setVisible(appear);
        if (appear)
            setState(5);
    }

    public int getPopupX() {
        return posX - viewX;
    }

    public int getPopupY() {
        return posY - viewY;
    }

    public int getCenterX() {
        return posX + width / 2 - viewX;
    }

    public int getCenterY() {
        return posY + height / 2 - viewY;
    }
}
