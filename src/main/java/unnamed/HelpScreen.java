/*
 * Actor drawn from the map background image; the constructor enters state 1, which plays frames 0
 * then 1 with animation setting 7.
 */
package unnamed;

import com.mg.sms.tunghung.GameImages;

public class HelpScreen extends GameActor{
    
    public HelpScreen() {
        super(GameImages.mapBackground, 1, 2);
        setState(1);
    }
    
    /**
     * Only state 1 sets frames; any other state keeps whatever frames were set before.
     */
    protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
        switch(newState)
        {
            case 1:
            {
                setFrames(stateBytes);
                setAnimation(7);
            }break;
            default:
                break;
        }
    }
    
    public static final byte[]
    stateBytes=new byte[]{0,1};
    
}
