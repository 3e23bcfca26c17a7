package unnamed;

import com.mg.sms.tunghung.FloatingScore;
import com.mg.sms.tunghung.GameFlow;
import com.mg.sms.tunghung.GameImages;
import com.mg.sms.tunghung.Gauge;
import com.mg.sms.tunghung.PositionState;
import com.mg.sms.tunghung.SoundButton;
import javax.microedition.lcdui.Graphics;

/**
 * Falling girl. She bounces off the raft and enemies by resetting her arrow, collects items, and
 * in state 1 waits for the crate's full frame before dropping.
 */
public class Girl extends GameActor {

    /**
     * Arrow values chosen by where the girl lands on the raft.
     */
    public static final int[] BOUNCE_OFFSETS = {50, 20, 0, -20, -50};

    /**
     * Frame indices for idle animation.
     */
    public static final byte[] IDLE_FRAMES = new byte[1];

    /**
     * Frame indices for walking animation.
     */
    public static final byte[] WALK_FRAMES = {0, 1, 2, 3, 9, 8, 7, 6, 5, 4};

    /**
     * Frame indices for falling animation.
     */
    public static final byte[] FALL_FRAMES = {3,4,5,6,7,8,9};

    /**
     * Frame indices for lifting animation.
     */
    public static final byte[] LIFT_FRAMES = {0,0,0,1,2,3};

    private int centerX, centerY;
    PositionState arrow;
    public Gauge timer = new Gauge(3);
    Crate crate;
    Raft raft;
    SoundButton indicator;
    public boolean rescued = false;
    /**
     * Creates a new instance of Girl for the specified Raft.
     *
     * @param raft The associated Raft instance.
     */
    public Girl(Raft raft) {
        super(GameImages.girl, 1, 10);
        // The collision box is inset 2 px at the top and left and is 5 px smaller in each
        // dimension. getItem keeps it at posX + 2, posY + 2.
        item = new Rect(posX + 2, posY + 2,width - 5,height - 5);
        // hitBonus restores these same arrow values on respawn.
        arrow = new PositionState(-10, -50, 0, 4, this);
        setState(1);
        this.raft = raft;
        crate = new Crate(GameImages.explosion);
        // Crate and indicator sit by the respawn point (288, 48) and start hidden and inactive.
        crate.setPosition(288,48);
        crate.setState(1);
        crate.setVisible(false);
        crate.setActive(false);
        indicator = new SoundButton();
        indicator.setState(1);
        indicator.setPosition(280,46);
        indicator.setActive(false);
        indicator.setVisible(false);
    }

    /**
     * Returns the indicator sound button.
     * @return indicator button
     */
    public SoundButton getIndicator() {
        return indicator;
    }

    /**
     * Returns the crate.
     */
    public Crate getCrate() {
        return crate;
    }

    public void resetCrate(){
        // A crate that has played out is at its last frame; a new shot starts it again.
        if (!crate.isActive()) {
            crate.setState(1);
        }
        crate.setActive(true);
        crate.setVisible(true);
    }

    /**
     * Returns the aiming pulse.
     *
     * @return PositionState instance
     */
    public PositionState getArrow() {
        return arrow;
    }

    /**
     * Picks frames and image for the new state and facing for the new move state.
     */
    protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
        switch (newState) {
            case 1:
                setFrames(IDLE_FRAMES);
                // Entering state 1, even from state 1, re-picks the image from rescued, so a
                // rescue shows on the next idle.
                if(rescued){
                     setFrames(GameImages.girlProtect, 1, 10);
                }else{
                     setFrames(GameImages.girl, 1, 10);
                }
                break;
            case 2:
                if (state != 2) {
                    setFrames(FALL_FRAMES);
                    setAnimation(1);
                }
                break;
            case 5:
                if (state != 5) {
                    setFrames(WALK_FRAMES);
                    setAnimation(5);
                }
                break;
            case 6:
                if (state != 6) {
                    rescued = false;
                    // The falling image has 4 columns, not 10. The 10 px shift left happens once
                    // per entry, and rescued is cleared here.
                    setFrames(GameImages.girlFall, 1, 4);
                    setFrames(LIFT_FRAMES);
                    posX -= 10;
                }
                setAnimation(5);
                break;
        }
        // Move state 1 uses facing 2 and move state 2 uses facing 0; other values keep the current
        // facing.
        switch (newMoveState) {
            case 1:
                setFacing(2);
                break;
            case 2:
                setFacing(0);
                break;
        }
    }

    /**
     * Renders this instance using the provided graphics context.
     * <p>
     * The appearance may vary depending on the current state, such
     * as running, idle, falling, or special effects.
     *
     * @param g the graphics object used for drawing
     */
    public void paint(Graphics g) {
        super.paint(g);
    }

    /**
     * Handles collision between the girl and the raft.
     *
     * @param r The raft to check collision against.
     * @return true if collision occurred, false otherwise.
     */
    public boolean hitRaft(Raft r) {
        centerX = posX + width / 2;
        if (getItem().intersects(r.getItem())) {
            r.setState(4);
            // If her bottom sits more than 8 px below the raft's top, she is lifted so it sits 10
            // px below it.
            if (getY() + getFrameHeight() > r.getY() + 8) {
                posY = r.getY() + 10 - getFrameHeight();
            }
            // Example with raft x 100 and cellWidth 20: edges at 123, 144, 158, 179 and 215. A
            // centre at 150 falls in slot 2 and gets arrow value 0. A centre past the last edge
            // leaves the arrow unchanged but still counts as a hit.
            int hitCount = r.getX() + 1;
            for (int i = 0; i < r.offsets.length; i++) {
                hitCount += r.offsets[i];
                if (centerX <= hitCount) {
                    arrow.setState(BOUNCE_OFFSETS[i], -125, 0, 4);
                    break;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Handles collision between the girl and an enemy.
     *
     * @param e The enemy to check collision against.
     */
    public void hitEnemy(MainMenuScreen e) {
        centerY = posY + height / 2;
        // The horizontal arrow sign picks the side. Negative places her at the enemy's item x and
        // uses e.sizes[i] as is. Positive places her one width left of it and negates e.sizes[i].
        // The vertical sign is kept. A zero horizontal value changes nothing beyond state 4.
        if (getItem().intersects(e.getItem())) {
            e.setState(4);
            // Rows start 40 px below the enemy's y. The first row boundary at or below her centre
            // picks the values.
            int hitCount = e.getY() + 40;
            for (int i = 0; i < e.offsetsX.length; i++) {
                hitCount += e.offsetsX[i];
                if (arrow.getPosX() < 0) {
                    this.posX = e.getItem().x;
                    if (centerY <= hitCount) {
                        if (arrow.getPosY() >= 0) {
                            arrow.setState(e.sizes[i], e.offsetsY[i], 0, 4);
                        } else {
                            arrow.setState(e.sizes[i], -e.offsetsY[i], 0, 4);
                        }
                        break;
                    }
                } else if (arrow.getPosX() > 0) {
                    this.posX = e.getItem().x - width;
                    if (centerY <= hitCount) {
                        if (arrow.getPosY() >= 0) {
                            arrow.setState(-e.sizes[i], e.offsetsY[i], 0, 4);
                        } else {
                            arrow.setState(-e.sizes[i], -e.offsetsY[i], 0, 4);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Handles collision between the girl and a bonus.
     *
     * @param b The bonus to check collision against.
     * @return Points earned.
     */
    public int hitBonus(Bonus b) {
        int result = 0;
        // A bonus hit scores 300 and shows the popup 6 px right of and 50 px below the bonus. It
        // also removes the girl.
        if (getItem().intersects(b.getItem()) && b.isTouchable()) {
            b.setState(4);
            result += 300;
            b.popup.show(300, b.getPopupX() + 6, b.getPopupY() + 50);
            this.setActive(false);
            this.setVisible(false);
        }
        // Runs on every call, hit or not. Whenever she is not touchable, she respawns at (288, 48)
        // in state 1 with the starting arrow.
        if(!this.isTouchable()){
            this.setActive(true);
            this.setState(1);
            this.setPosition(288,48);
            this.setVisible(true);
            this.getArrow().setState(-10, -50, 0, 4);
        }
        return result;
    }

    /**
     * Handles collision between the girl and a ball.
     *
     * @param b     The ball to check collision against.
     * @param popup The FloatingScore for displaying points.
     * @return Points earned.
     */
    public int hitBall(Ball b, FloatingScore popup) {
        int result = 0;
        if (getItem().intersects(b.getItem()) && b.isTouchable()) {
            GameFlow.getInstance().triggerItem();
            // The ball is taken away.
            b.finish(false);
            result += 100;
            popup.show(100, b.getPopupX(), b.getPopupY());
        }
        return result;
    }

    /**
     * Handles collision between the girl and coins.
     *
     * @param c     The array of coins to check.
     * @param popup The array of FloatingScore for displaying points.
     * @return Total points earned.
     */
    public int hitCoins(Coin[] c, FloatingScore[] popup) {
        int result = 0;
        for (int i = 0; i < c.length; i++) {
            // popup[i] pairs with c[i], so popup must be at least as long as c. Kinds 1 to 5 score
            // 10 times the kind, and 6 to 9 score 10 times (kind - 4). Any other kind scores 0,
            // but the coin is still taken.
            if(c[i].isCollectible()){
                if (getItem().intersects(c[i].getItem()) && c[i].isTouchable()) {
                    c[i].setActive(false);
                    GameFlow.getInstance().triggerItem();
                    switch (c[i].getDirection()) {
                        case 1:
                            result += 10;
                            popup[i].show(10, c[i].getPopupX(), c[i].getPopupY());
                        break;
                        case 2:
                            result += 20;
                            popup[i].show(20, c[i].getPopupX(), c[i].getPopupY());
                        break;
                        case 3:
                            result += 30;
                            popup[i].show(30, c[i].getPopupX(), c[i].getPopupY());
                        break;
                        case 4:
                            result += 40;
                            popup[i].show(40, c[i].getPopupX(), c[i].getPopupY());
                        break;
                        case 5:
                            result += 50;
                            popup[i].show(50, c[i].getPopupX(), c[i].getPopupY());
                        break;
                        case 6:
                            result += 20;
                            popup[i].show(20, c[i].getPopupX(), c[i].getPopupY());
                        break;
                        case 7:
                            result += 30;
                            popup[i].show(30, c[i].getPopupX(), c[i].getPopupY());
                        break;
                        case 8:
                            result += 40;
                            popup[i].show(40, c[i].getPopupX(), c[i].getPopupY());
                        break;
                        case 9:
                            result += 50;
                            popup[i].show(50, c[i].getPopupX(), c[i].getPopupY());
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Handles collision between the girl and cages.
     *
     * @param c The array of cages to check.
     * @return The kind of the cage picked, or -1 if none.
     */
    public int pickCage(ModeSprite[] c) {
        for (int i = 0; i < c.length; i++) {
            if (c[i].isActive() && getItem().intersects(c[i].getItem()) && c[i].isTouchable()) {
                // Picking any cage deactivates the whole set, so only one can be picked.
                for (int j = 0; j < c.length; j++) {
                    c[j].setActive(false);
                }
                Spring s = c[i].effect;
                // Centres the spring on the cage. For example, a 40 px spring on a 20 px cage sits
                // 10 px left of it.
                s.setPosition(c[i].getX() - (s.getFrameWidth() - c[i].getFrameWidth()) / 2, c[i].getY() - (s.getFrameHeight() - c[i].getFrameHeight()) / 2);
                s.setState(1);
                return c[i].getDirection();
            }
        }
        return -1;
    }

    /**
     * Handles collision between the girl and fruits.
     *
     * @param b The array of fruits to check.
     * @return The kind of fruit collected, or -1 if none.
     */
    public int pickFruit(CountdownSprite[] b) {
        for (int i = 0; i < b.length; i++) {
            if (b[i].isActive() && getItem().intersects(b[i].getItem()) && b[i].isTouchable()) {
                Spring s = b[i].effect;
                // Kind 6 gives no effect. Only the first touching fruit is taken per call, and it is
                // taken away.
                if (b[i].getDirection() != 6) {
                    s.setPosition(b[i].getX() - (s.getFrameWidth() - b[i].getFrameWidth()) / 2, b[i].getY() - (s.getFrameHeight() - b[i].getFrameHeight()) / 2);
                    s.setState(1);
                }
                b[i].finish(false);
                return b[i].getDirection();
            }
        }
        return -1;
    }

    /**
     * Returns the collision rectangle for the girl.
     * Updates the position of the item based on current position.
     *
     * @return The Rect representing the collision area.
     */
    public Rect getItem() {
        item.x = posX + 2;
        item.y = posY + 2;
        return item;
    }

    /**
     * Updates the state of the girl in the game.
     */
    public void updateState() {
        // The timer is drained every frame, in every state, before the state logic.
        timer.drain();
        switch (state) {
            case 1:
                timer.resume();
                indicator.setActive(true);
                indicator.setVisible(true);
                // When the timer empties, the cannon fires and the crate appears. Once the crate
                // shows its full frame, the timer resets to 3 and pauses, and she starts falling
                // in state 5.
                if(timer.isEmpty()){
                    GameFlow.getInstance().triggerCannon();
                    indicator.setActive(false);
                    indicator.setVisible(false);
                    resetCrate();
                }
                if(crate.isFull()){
                    timer.setValue(3);
                    timer.pause();
                    setState(5);
                }
                break;
            case 2:
                // A positive horizontal arrow means move state 2; zero or negative means 1.
                if (arrow.getPosX() > 0) {
                    setMoveState(2);
                } else if (arrow.getPosX() <= 0) {
                    setMoveState(1);
                }
                arrow.updateState();
                break;
            case 5:
                arrow.updateState();
                	centerX = posX + width / 2;
                // Touching the raft in state 5 switches her to state 2, with move state taken from
                // the arrow's sign.
                if (getItem().intersects(raft.getItem())) {
                    if (arrow.getPosX() > 0) {
                        setMoveState(2);
                    } else if (arrow.getPosX() <= 0) {
                        setMoveState(1);
                    }
                    setState(2);
                }
                break;
            case 6:
                // She is removed once the lift animation reaches its idle frame.
                if (animId == animIdle) {
                    setActive(false);
                    setVisible(false);
                }
                break;
        }
        super.updateState();
    }

    /**
     * Gets gallery landing Rect.
     */
    public Rect getLandingRect() {
        // Only x follows the girl; the other fields of landingRect keep their values.
        landingRect.x = posX + 5;
        return landingRect;
    }

    public int saveState(byte[] dst, int off) {
        System.out.println("---- save girl");
        System.out.println(this.animId);
        System.out.println(this.state);
        System.out.println(this.moveState);
        // Layout is base fields, arrow, indicator, crate, rescued. loadState reads in the same
        // order.
        off = super.saveState(dst, off);
        off = arrow.saveState(dst, off);
        off = indicator.saveState(dst, off);
        off = crate.saveState(dst, off);
        dst[off++] = GameActor.toByte(rescued);
        return off;
    }

    public int loadState(byte[] src, int off) {
        off = super.loadState(src, off);
        off = arrow.loadState(src, off);
        off = indicator.loadState(src, off);
        off = crate.loadState(src, off);
        rescued = GameActor.toBoolean(src[off++]);
        // Reapplies the protect image, which loading the fields alone does not restore.
        if(rescued){
            beginRescue();
        }
        System.out.println("---- load girl");
        System.out.println(this.animId);
        System.out.println(this.state);
        System.out.println(this.moveState);
        return off;
    }

    public void beginRescue() {
        setFrames(GameImages.girlProtect, 1, 10);
        rescued = true;
    }

}
