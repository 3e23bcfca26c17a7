package unnamed;

import javax.microedition.lcdui.Graphics;

import com.mg.sms.tunghung.FloatingScore;
import com.mg.sms.tunghung.GameImages;

/**
 * The hot-air balloon. Move state 2 flies it from the left edge across the top of the 480-wide
 * field; past the right edge it is gone. Taken by a girl (state 4) it is gone too, and its own
 * "+300" pop-up, which it updates and draws itself, rises where it was.
 */
public class Bonus extends GameActor {

    public FloatingScore popup = new FloatingScore();

    public Bonus() {
        super(GameImages.balloon, 1, 1);
        setSpeed(2);
        item = new Rect(posX, posY, width, height);
    }

    public Rect getItem() {
        item.x = posX;
        item.y = posY;
        return item;
    }

    public void setMoveState(int newMoveState) {
        // Every launch starts again just left of the field, at the height it was given, and can be
        // taken again.
        if (newMoveState == 2) {
            posX = -width;
            setState(1);
        }
        super.setMoveState(newMoveState);
    }

    protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
        if (newState == 4) {
            setActive(false);
            setVisible(false);
        }
    }

    public void updateState() {
        if (moveState == 2) {
            posX += speed;
            if (posX > 480) {
                setActive(false);
                setVisible(false);
            }
        }
        super.updateState();
    }

    public void update() {
        popup.update();
        super.update();
    }

    public void paint(Graphics g) {
        super.paint(g);
        popup.draw(g);
    }
}
