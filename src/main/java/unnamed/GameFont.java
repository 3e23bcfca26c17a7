package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The small system font in black, in a Font style (Font.STYLE_PLAIN, STYLE_BOLD, ...).
 */
public class GameFont extends BitmapFont {
    public GameFont(int style) {
        super(Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_SMALL), 0x000000);
    }
}
