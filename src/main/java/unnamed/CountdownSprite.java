/*
 * A sprite that takes its animation frames from its direction and switches between frame sets by
 * state. update first counts down delay and calls finish(true) when it reaches zero. Otherwise it
 * counts down timer, calling finish(false) at zero and entering state 7 at 50, before the state-5
 * check and the base update. setDirection fills the buffers that updateAnimation later passes to
 * setFrames, so a direction should be set before states 5 or 7 show its code.
 */
package unnamed;

import com.mg.sms.tunghung.GameImages;
import com.mg.sms.tunghung.Gauge;

/**
 * Sprite with a countdown timer and an optional delay. Its saved state is the base actor, then the
 * effect, then timer and delay as 4 bytes each.
 */
public class CountdownSprite extends GameActor {
    
	public static final byte[] CODE_4 = {4};
	public static final byte[] CODE_9 = {9};
	public static final byte[] CODE_5 = {5};
	public static final byte[] CODE_7 = {7};
	public static final byte[] CODE_8 = {8};
	public static final byte[] CODE_6 = {6};
	private byte[] codeBuffer = new byte[2];
	/**
	 * Slots 0 to 3 are fixed at 0..3 here and slot 4 takes the direction code, so state 5 plays
	 * 0,1,2,3 and then that code.
	 */
	private byte[] stateBuffer = new byte[5];
    int timer = 0;
    public int delay = 0;
	Spring effect;
	
	public CountdownSprite() {		
		super(GameImages.itemSupport, 1, 11);		
		// The hit box sits 3 pixels inside the sprite's position and is 22 by 22; getItem moves it
		// to the current position on each call.
		item = new Rect(posX+3, posY+3, 22, 22);
		initTimer();
		
		stateBuffer[0] = 0;
		stateBuffer[1] = 1;
		stateBuffer[2] = 2;
		stateBuffer[3] = 3;
		
		effect = new Spring();
	}
	
	public Spring getEffect() {
		return effect;
	}
	
	public void initTimer() {
		Gauge gauge = new Gauge(0);
		gauge.setValue(5);
		timer = gauge.getValue();
	}
	
	public void setDirection(int direction) {
		super.setDirection(direction);

		switch(direction)
		{
			case 1:
				setFrames(CODE_4);
				codeBuffer[0] = 4;
				stateBuffer[4] = 4;
				break;
			case 2:
				setFrames(CODE_9);
				codeBuffer[0] = 9;
				stateBuffer[4] = 9;
				break;
			case 3:
				setFrames(CODE_5);
				codeBuffer[0] = 5;
				stateBuffer[4] = 5;
				break;
			case 4:
				setFrames(CODE_7);
				codeBuffer[0] = 7;
				stateBuffer[4] = 7;
				break;
			case 5:
				setFrames(CODE_8);
				codeBuffer[0] = 8;
				stateBuffer[4] = 8;
				break;
			case 6:
				setFrames(CODE_6);
				codeBuffer[0] = 6;
				stateBuffer[4] = 6;
				break;
		}
		// Slot 1 is always 10, even when the direction matched no case, so state 7 plays the
		// direction code and then 10.
		codeBuffer[1] = 10;
	}
	
	protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
		switch (newState) {
		case 1:
			setDirection(getDirection());
			setAnimation(1);	
			break;
		case 5:
			setFrames(stateBuffer);
			setAnimation(2);
			break;
		case 7:
			setFrames(codeBuffer);
			setAnimation(5);
			break;
		}
	}
	
	public Rect getItem() {
		item.x = posX+3;
		item.y = posY+3;
		return item;
	}
	
	public void update() {
	    // while a delay is pending, only count it down
	    if (delay >= 0) {
	        delay--;
	        // For example, delay 3 becomes 2, 1, then 0 and finishes on the third call. Delay 0
	        // drops to -1 without finishing, and only a negative delay lets the timer run.
	        if (delay == 0) {
	            finish(true);
	        }
	        return;
	    }
	    
        // A negative timer stops counting.
        if (timer >= 0) {
            --timer;
            if (timer == 0) {
                finish(false);
            } else if (timer == 50) {
                this.setState(7);
            }
        }
        
		switch (state) {
		case 5:
			// State 5 goes back to state 1 once its animation has reached idle.
			if(animId==animIdle) {
				this.setState(1);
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
        int pos = super.saveState(buffer, offset);
        int end = effect.saveState(buffer, pos);
        // Each int takes 4 bytes, and the returned offset points just past the last byte written,
        // so callers can chain saves.
        System.arraycopy(ByteCodec.toBytes(timer), 0, buffer, end, 4);
        end += 4;
        System.arraycopy(ByteCodec.toBytes(delay), 0, buffer, end, 4);
        end += 4;
        return end;
    }

    public int loadState(byte[] buffer, int offset) {
        int pos = super.loadState(buffer, offset);
        int end = effect.loadState(buffer, pos);
        timer = ByteCodec.toInt(buffer, end);
        end += 4;
        delay = ByteCodec.toInt(buffer, end);
        end += 4;
        return end;
    }
}
