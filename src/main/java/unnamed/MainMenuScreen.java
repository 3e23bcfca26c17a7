/*
 * Actor drawn from the tree image that rests on frame 0 in state 1. In state 4 it shows frames 1
 * then 0, and update returns it to state 1 once its animation id matches the idle one. A Rect
 * placed relative to the actor's position is built at construction.
 */
package unnamed;

import com.mg.sms.tunghung.GameImages;

import javax.microedition.lcdui.Graphics;

public class MainMenuScreen extends GameActor {
    
    public MainMenuScreen() {
        super(GameImages.tree, 1, 2);

        // Uses posX/posY as they stand during construction: the rect sits 70 right and 40 down,
        // one pixel wide and one frame tall.
        item=new Rect(posX + 70, posY + 40, 1, getFrameHeight());
        setState(1);
    }
    

    protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
        switch (newState) {
            case 1:
                setFrames(emptyBytes);
                break;
            case 4:
                setFrames(firstStateBytes);
                break;
            default:
                break;
        }
    }
    
    public void paint(Graphics g) {
        super.paint(g);
    }

    
    public void update() {
        // The state check runs before super.update, so the switch back to state 1 happens ahead of
        // that frame's update.
        switch (state) {
            case 4:
                // back to state 1 once the last frame is reached
                if (animId == animIdle) {
                    setState(1);
                }
                break;
            default:
                break;
        }
        super.update();
    }
    
    /**
     * Parallel with offsetsY and sizes: entry i of each of the five-entry arrays belongs together.
     */
    public int[] offsetsX={
        20,40,40,50,300
    };
    
    public int[] offsetsY={
        20,60,90,110,120
    };
    
    public int[] sizes={
        30,30,20,20,20
    };
    
    /**
     * One zero byte, so state 1 shows frame 0 alone.
     */
    public static final byte[] emptyBytes=new byte[1];
    
    public static final byte[] firstStateBytes=new byte[]{1,0};
}
