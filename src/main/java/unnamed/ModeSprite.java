package unnamed;

import com.mg.sms.tunghung.GameImages;

/**
 * Sprite whose animation code follows its direction; its state serializes as the base actor
 * followed by the Spring effect.
 */
public class ModeSprite extends GameActor {
    private static final byte [] CODE_4 = {4};
    private static final byte [] CODE_5 = {5};
    private static final byte [] CODE_6 = {6};
    private static final byte [] CODE_7 = {7};
    private static final byte [] CODE_8 = {8};
    private static final byte [] CODE_9 = {9};
    private static final byte [] CODE_10 = {10};
    private static final byte [] CODE_11 = {11};
    private static final byte [] CODE_12 = {12};
    
    /**
     * Slots 0-3 are fixed at 0..3; slot 4 takes the direction code, so state 5 plays 0,1,2,3 and
     * then the direction's own code.
     */
    private byte [] stateBuffer = new byte[5];

    Spring effect;
    
    public ModeSprite() { 
		super(GameImages.item, 1, 14);		
		item = new Rect(posX + 3, posY + 3, 22, 22);
		
		stateBuffer[0] = 0;
		stateBuffer[1] = 1;
		stateBuffer[2] = 2;
		stateBuffer[3] = 3;
		
		effect = new Spring();
	}
	
	public Spring getEffect() {
		return effect;
	}

	public void setDirection(int direction) {
		super.setDirection(direction);
		// Directions outside 1..9 keep the previous code and slot 4 unchanged. Slot 4 starts at 0.
		switch (direction) {
			case 1:
				setFrames(CODE_4);
				stateBuffer[4] = 4;
				break;
			case 2:
				setFrames(CODE_5);
				stateBuffer[4] = 5;
				break;
			case 3:
				setFrames(CODE_6);
				stateBuffer[4] = 6;
				break;
			case 4:
				setFrames(CODE_7);
				stateBuffer[4] = 7;
				break;
			case 5:
				setFrames(CODE_8);
				stateBuffer[4] = 8;
				break;
			case 6:
				setFrames(CODE_9);
				stateBuffer[4] = 9;
				break;
			case 7:
				setFrames(CODE_10);
				stateBuffer[4] = 10;
				break;
			case 8:
				setFrames(CODE_11);
				stateBuffer[4] = 11;
				break;
			case 9:
				setFrames(CODE_12);
				stateBuffer[4] = 12;
				break;
		}
	}
	
	protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
		switch (newState) {
		case 1:
			// Re-applies the current direction's code for state 1.
			setDirection(getDirection());
			setAnimation(1);	
			break;
		case 5:
			setFrames(stateBuffer);
			setAnimation(2);
			break;
		}
	}
	
	public Rect getItem() {
		// Returns one shared Rect, inset by 3, that is repositioned on every call.
		item.x = posX + 3;
		item.y = posY + 3;
		return item;
	}
	
	public void update() {		
		switch (state) {
	        case 5:
	            // State 5 plays once and then returns to state 1.
	            if (animId == animIdle) {
	                setState(1);
	            }
	            break;
		}
		super.update();
	}
	
    public boolean isActive() {
        if (state == 1 || state == 7) {
            return true;
        }
        return false;
    }
    
    public int saveState(byte[] buffer, int offset) {
        // The effect follows the base data, so loadState must read in the same order.
        int pos = super.saveState(buffer, offset);
        return this.effect.saveState(buffer, pos);
    }

    public int loadState(byte[] buffer, int offset) {
        int pos = super.loadState(buffer, offset);
        return effect.loadState(buffer, pos);
    }
}
