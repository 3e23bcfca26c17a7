package unnamed;

import javax.microedition.lcdui.Graphics;

import com.mg.sms.tunghung.Bootstrap;
import com.mg.sms.tunghung.GameFlow;
import com.mg.sms.tunghung.GameTexts;
import com.mg.smsgame.main.MGMIDlet;

/**
 * The main menu (scene -100003): a list of entries; up and down move the selection, fire or the
 * left soft key (Chọn) chooses it.
 */
public class MenuScreen extends BaseScreen implements Callback {
    private static final int PLAY = 0, NEW_GAME = 1, PRACTICE = 2, SOUND = 3, ABOUT = 4, EXIT = 5;
    private static final String[] labels = { BaseTexts.play, BaseTexts.newGame, BaseTexts.practice,
            BaseTexts.sound, BaseTexts.about, BaseTexts.exit };
    // command ids: the menu's Chọn and the credits' Đóng
    private static final int CHOOSE = 1, CLOSE = 2;
    private int selected;

    public MenuScreen() {
        screenId = Config.mainMenuId;
        setLeftCommand(new MenuItem(BaseTexts.select, CHOOSE));
        setListener(this);
        GameFlow.getInstance().playMenuMusic();
    }

    /**
     * 99 (up) and 98 (down) move the selection, wrapping at the ends.
     */
    public void keyPressed(int key) {
        if (key == 99)
            selected = (selected + labels.length - 1) % labels.length;
        else if (key == 98)
            selected = (selected + 1) % labels.length;
    }

    public void onCommand(int id, int cmd) {
        if (cmd == CHOOSE)
            choose();
        else if (cmd == CLOSE)
            Dialogs.getInstance().close();
    }

    /**
     * Runs the selected entry.
     */
    private void choose() {
        switch (selected) {
        case PLAY:
            // a won game (level 19 saved) shows the final screen again, as the last level's Chơi tiếp does
            Dialogs.getInstance().switchScreen(Config.mainMenuId, com.mg.sms.tunghung.LevelProgress.getInstance().getLevel() > 18 ? 9 : 6, false);
            break;
        case NEW_GAME:
            // clears the saved game, progress, items, scores and options; the map opens at level 1
            Bootstrap.initGame();
            Dialogs.getInstance().switchScreen(Config.mainMenuId, 6, false);
            break;
        case PRACTICE:
            Dialogs.getInstance().switchScreen(Config.mainMenuId, 11, false);
            break;
        case SOUND:
            if (Settings.toggleSound())
                GameFlow.getInstance().playMenuMusic();
            break;
        case ABOUT:
            showCredits();
            break;
        case EXIT:
            MGMIDlet.getInstance().exitGame();
            break;
        default:
            break;
        }
    }

    // The rows of GameTexts.credits, each heading over its value, closed with Đóng.
    private void showCredits() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < GameTexts.credits.length; i++) {
            if (i > 0)
                text.append('@');
            text.append(GameTexts.credits[i][0]).append('@').append(GameTexts.credits[i][1]);
        }
        ConfirmDialog dialog = Dialogs.createNotice(BaseTexts.about, text.toString(), BaseTexts.close, CLOSE, 1);
        dialog.setListener(this);
        Dialogs.getInstance().show(dialog);
    }

    private String label(int i) {
        if (i == SOUND)
            return labels[i] + ": " + (Config.soundEnabled ? BaseTexts.soundOn : BaseTexts.soundOff);
        return labels[i];
    }

    /**
     * The entries centred on the screen; the selected one in dark text on a light bar.
     */
    public void paint(Graphics g) {
        int rowHeight = Fonts.main.getHeight() + 8;
        int top = (Config.screenHeight - labels.length * rowHeight) / 2;
        for (int i = 0; i < labels.length; i++) {
            String text = label(i);
            int y = top + i * rowHeight;
            BitmapFont font = Fonts.textFont;
            if (i == selected) {
                DrawUtil.fillRect(g, 0xFFF3C0, 40, y, Config.screenWidth - 80, rowHeight);
                font = Fonts.main;
            }
            font.drawString(g, text, (Config.screenWidth - font.stringWidth(text)) / 2, y + 4, 0);
        }
    }
}
