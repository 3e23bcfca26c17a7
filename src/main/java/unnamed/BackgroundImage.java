package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image drawn behind a screen at a fixed point. Without an image it fills the screen with the
 * background colour.
 */
public class BackgroundImage extends Overlay {
    private Image image;
    private int x, y, anchor;

    public BackgroundImage(Image image, int x, int y, int anchor) {
        this.image = image;
        this.x = x;
        this.y = y;
        this.anchor = anchor;
    }

    public void update() {
    }

    public void paint(Graphics g) {
        if (image == null) {
            g.setColor(Config.backgroundColor);
            g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
        } else {
            g.drawImage(image, x, y, anchor);
        }
    }
}
