package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A background image seen through a rect on the screen. Its view is the camera: it follows a point
 * inside the image and gives its origin to the sprites (ImageSprite.viewX, viewY).
 */
public class ImageLayer extends Overlay {
    public int x, y, width, height;
    protected Image image;
    private int viewX, viewY;

    public ImageLayer(Image image, Rect rect, int viewX, int viewY) {
        this.image = image;
        x = rect.x;
        y = rect.y;
        width = rect.width;
        height = rect.height;
        this.viewX = viewX;
        this.viewY = viewY;
    }

    /**
     * Centres the view on (cx, cy), kept inside the image.
     */
    public void follow(int cx, int cy) {
        viewX = Math.max(0, Math.min(cx - width / 2, image.getWidth() - width));
        viewY = Math.max(0, Math.min(cy - height / 2, image.getHeight() - height));
        update();
    }

    public void update() {
        ImageSprite.viewX = viewX;
        ImageSprite.viewY = viewY;
    }

    public void paint(Graphics g) {
        update();
        DrawUtil.drawRegion(g, image, viewX, viewY, width, height, x, y, 0);
    }

    public Rect getRect() {
        return new Rect(x, y, width, height);
    }
}
