package unnamed;

import javax.microedition.lcdui.Graphics;

import com.mg.sms.tunghung.GameTexts;

/**
 * The title screen (scene -100002): the title row of GameTexts.credits; any key goes on to the
 * scene next.
 */
public class InfoScreen extends Scene implements Callback {
    public InfoScreen(int next) {
        screenId = -100002;
        nextScreenId = next;
        setCenterCommand(new MenuItem(BaseTexts.next, 1));
        setListener(this);
    }

    public void paint(Graphics g) {
        BitmapFont font = Fonts.textFont;
        String title = GameTexts.credits[0][0];
        String line = GameTexts.credits[0][1];
        int lineHeight = font.getHeight();
        int y = (Config.screenHeight - 3 * lineHeight) / 2;
        font.drawString(g, title, (Config.screenWidth - font.stringWidth(title)) / 2, y, 0);
        font.drawString(g, line, (Config.screenWidth - font.stringWidth(line)) / 2, y + 2 * lineHeight, 0);
    }

    public void keyPressed(int key) {
        goOn();
    }

    /**
     * Every soft key (left, right, fire) runs the Tiếp tục command.
     */
    public void softKey(int key) {
        super.softKey(-5);
    }

    public void onCommand(int id, int cmd) {
        goOn();
    }

    private void goOn() {
        Dialogs.getInstance().switchScreen(getId(), nextScreenId, false);
    }
}
