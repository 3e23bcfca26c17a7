package unnamed;

import com.mg.sms.tunghung.GameImages;

public class Trap extends GameActor {
	/**
	 * Frame indices used when entering state 1.
	 */
	public static final byte[] LEFT_FRAMES = {0, 1, 2};

	/**
	 * Frame indices used when entering state 3.
	 */
	public static final byte[] RIGHT_FRAMES = {0, 3};
	/**
	 * Initializes a trap entity.
	 */
	public Trap() {
		super(GameImages.dizziness, 1, 3);
		setState(1);
	}
	/**
	 * Updates animation based on action.
	 */
	protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
		// Frames change only when entering from another state. The animation mode is set on every
		// entry: 5 for state 1 and 3 for state 3.
		switch (newState) {
			case 1:
				if (state != 1) {
        			setFrames(LEFT_FRAMES);
				}
                setAnimation(5);
        	break;
			case 3:
				if (state != 3) {
        			setFrames(RIGHT_FRAMES);
				}
				setAnimation(3);
        		break;
		}
	}
}
