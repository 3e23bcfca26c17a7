package unnamed;

/**
 * The framework's own texts: the main menu's entries and the labels of its soft keys and dialogs.
 * The game's texts (GameTexts) extend it.
 */
public class BaseTexts {
    public static final String play = "Chơi";
    public static final String newGame = "Chơi mới";
    public static final String practice = "Luyện tập";
    public static final String sound = "Âm thanh";
    public static final String about = "Giới thiệu";
    public static final String exit = "Thoát";
    // after the sound entry: "Âm thanh: Bật" or "Âm thanh: Tắt"
    public static final String soundOn = "Bật";
    public static final String soundOff = "Tắt";
    public static final String select = "Chọn";
    public static final String close = "Đóng";
    public static final String next = "Tiếp tục";
}
