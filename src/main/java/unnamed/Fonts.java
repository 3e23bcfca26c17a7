package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The shared fonts: main for dialog texts, soft keys and the time; textFont for light text on dark
 * screens; accent for the floating scores and the running-out time (PulsingGauge makes it red).
 */
public class Fonts {
    public static BitmapFont main = new GameFont(Font.STYLE_BOLD);
    public static BitmapFont textFont = new ColorFont(0xFFFFFF);
    public static ColorFont accent = new ColorFont(0xFFFF00);
}
