package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing helpers that tolerate regions reaching past their image.
 */
public class DrawUtil {
    /**
     * Draws the w x h region of img at (sx, sy), drawn as is (0) or mirrored (2), with its top-left
     * corner at (dx, dy). The region is first cut to the image: the part left is drawn where it
     * would have been in the whole region, and nothing is drawn when no part is left (so a frame
     * index past the sheet shows nothing).
     */
    public static void drawRegion(Graphics g, Image img, int sx, int sy, int w, int h, int dx, int dy, int transform) {
        int cutLeft = sx < 0 ? -sx : 0;
        int cutTop = sy < 0 ? -sy : 0;
        int cutRight = sx + w > img.getWidth() ? sx + w - img.getWidth() : 0;
        int cutBottom = sy + h > img.getHeight() ? sy + h - img.getHeight() : 0;
        w -= cutLeft + cutRight;
        h -= cutTop + cutBottom;
        if (w <= 0 || h <= 0)
            return;
        // mirrored (TRANS_MIRROR, the only turn the game uses), the cut right side ends up on the left
        dx += transform == 2 ? cutRight : cutLeft;
        dy += cutTop;
        g.drawRegion(img, sx + cutLeft, sy + cutTop, w, h, transform, dx, dy, Graphics.TOP | Graphics.LEFT);
    }

    public static void fillRect(Graphics g, int rgb, int x, int y, int w, int h) {
        g.setColor(rgb);
        g.fillRect(x, y, w, h);
    }
}
