package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen shown while the game loads. It counts its frames, and a switch waiting behind it is made
 * once it has been shown for a while.
 */
public abstract class Screen extends Scene {
    protected int frameCount;

    protected abstract void paintLoading(Graphics g);

    protected void update() {
        frameCount++;
    }

    public void paint(Graphics g) {
        paintLoading(g);
    }

    public boolean isDone() {
        return frameCount >= 50;
    }
}
