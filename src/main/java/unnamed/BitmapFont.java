package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text drawn with one of the phone's fonts in one colour; the system fonts carry the Vietnamese
 * letters.
 */
public class BitmapFont {
    // the level label over the map's arrow
    public static BitmapFont levelFont = new BitmapFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), 0xFFFFFF);
    // the coin count beside the lives icon
    public static BitmapFont coinFont = new BitmapFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), 0xFFFF00);

    private Font font;
    private int color;

    protected BitmapFont(Font font, int color) {
        this.font = font;
        this.color = color;
    }

    /**
     * Draws s at (x, y); anchor 0 means the top-left corner, any other value is a Graphics anchor.
     */
    public void drawString(Graphics g, String s, int x, int y, int anchor) {
        g.setFont(font);
        g.setColor(color);
        g.drawString(s, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }

    public int stringWidth(String s) {
        return font.stringWidth(s);
    }

    public int getHeight() {
        return font.getHeight();
    }
}
