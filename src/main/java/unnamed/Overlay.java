package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Anything that is updated once a frame and painted: sprites, layers and views.
 */
public abstract class Overlay {
    public abstract void update();

    public abstract void paint(Graphics g);
}
