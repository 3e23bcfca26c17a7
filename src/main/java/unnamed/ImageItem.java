package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A picture shown inside a dialog text: a whole image, or a region of one (FrameItem).
 */
public class ImageItem {
    protected Image image;
    protected int sx, sy, width, height;

    /**
     * The whole image at path (loaded with ImageLoader.load, which throws when it is missing).
     */
    public ImageItem(String path) {
        image = ImageLoader.load(path);
        width = image.getWidth();
        height = image.getHeight();
    }

    protected ImageItem(Image image, int sx, int sy, int width, int height) {
        this.image = image;
        this.sx = sx;
        this.sy = sy;
        this.width = width;
        this.height = height;
    }

    /**
     * Draws the picture with its top-left corner at (x, y).
     */
    public void paint(Graphics g, int x, int y) {
        DrawUtil.drawRegion(g, image, sx, sy, width, height, x, y, 0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
