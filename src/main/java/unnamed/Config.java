package unnamed;

/**
 * Screen size and the game's global flags.
 */
public class Config {
    public static int screenWidth = 240;
    public static int screenHeight = 320;
    // top-left corner of the centred 240x320 layout
    public static int originX;
    public static int originY;
    // y of the win and lose pictures
    public static int topOffset;
    public static int backgroundColor;
    public static int inputMode;
    public static boolean _inGame;
    public static boolean initialized;
    public static boolean ready;
    public static boolean transitionLocked;
    public static boolean soundEnabled = true;
    public static boolean reducedSound;
    public static final int mainMenuId = -100003;

    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        originX = (width - 240) / 2;
        originY = (height - 320) / 2;
        topOffset = originY + 60;
    }

    public static void setBackgroundColor(int rgb) {
        backgroundColor = rgb;
    }
}
