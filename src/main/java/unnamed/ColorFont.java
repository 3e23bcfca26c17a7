package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The small bold system font in a given colour (numbers and short labels).
 */
public class ColorFont extends BitmapFont {
    public ColorFont(int rgb) {
        super(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), rgb);
    }
}
