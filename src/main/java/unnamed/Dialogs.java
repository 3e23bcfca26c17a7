package unnamed;

import javax.microedition.lcdui.Display;

import com.mg.smsgame.main.MGMIDlet;

/**
 * Reaches the game's manager and builds its dialogs.
 */
public class Dialogs {
    public static GameManager instance;

    public static GameManager getInstance() {
        return instance;
    }

    /**
     * A question: the yes answer on the left soft key, the no answer on the right one.
     */
    public static ConfirmDialog createConfirm(String title, String text, String yes, int yesId, String no, int noId, int cancelable) {
        ConfirmDialog dialog = createNotice(title, text, yes, yesId, cancelable);
        dialog.setRightCommand(new MenuItem(no, noId));
        return dialog;
    }

    /**
     * A message with one answer on the left soft key, which fire also chooses.
     */
    public static ConfirmDialog createNotice(String title, String text, String label, int id, int cancelable) {
        ConfirmDialog dialog = new ConfirmDialog(0);
        dialog.setText(title, text);
        dialog.setLeftCommand(new MenuItem(label, id));
        dialog.setCancelable(cancelable != 0);
        return dialog;
    }

    public static void vibrate(int ms) {
        Display.getDisplay(MGMIDlet.getInstance()).vibrate(ms);
    }
}
