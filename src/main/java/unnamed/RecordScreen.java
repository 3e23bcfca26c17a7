/*
 * Dialog that draws a record score as digits over a background image, laid out for a 240x320 area
 * centred on the screen. Its single close command closes the dialog.
 */
package unnamed;

import unnamed.Callback;
import com.mg.sms.tunghung.GameImages;
import com.mg.sms.tunghung.NumberDisplay;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class RecordScreen extends ConfirmDialog implements Callback {

    public RecordScreen(int record) {
        super(2000);
        score=record;
        // Centring example: on a 176x208 screen offsetX = -32 and offsetY = -56; since -56 < -20,
        // they become -27 and -46.
        offsetX = (Config.screenWidth - 240) / 2;
        offsetY = (Config.screenHeight - 320) / 2;
        if (offsetY < -20) {
            offsetY += 10;
            offsetX += 5;
        }
        recordView=new NumberDisplay(GameImages.numGoal);
        background=ImageLoader.load("/recordshow");
        setListener(null);
        setRightCommand(new MenuItem("Đóng", 1));
        setListener(this);
    }

    public void paint(Graphics g) {
        g.drawImage(background, 30+offsetX, 70+offsetY, 0);
        recordView.draw(g, score, 100+offsetX, 150+offsetY);
    }

    public void onCommand(int id, int key) {
        // Key 1 is the value given to the close command's MenuItem; the id argument is not
        // checked.
        if (key == 1) {
            Dialogs.getInstance().close();
        }
    }

    int score = 0;
    NumberDisplay recordView;
    private int offsetX;
    private int offsetY;
    Image background;
}
