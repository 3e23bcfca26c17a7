package unnamed;

import com.mg.sms.tunghung.GameImages;

public class Pickup extends GameActor {
	/**
 	 * Defines the sequence of animation frames used by the object.
 	 * <p>
 	 * The animation cycles through the defined frame indices to produce
 	 * the associated visual behavior.
 	 */
	public static final byte[] FRAMES = {0, 1, 2, 3};
	/**
 	 * Constructs a new {@code Pickup} using the default focus sprite sheet.
 	 */
	public Pickup() {
		super(GameImages.focus, 1, 4);
		setState(2);
	}
	/**
 	 * Updates the animation frames based on the new state.
 	 *
 	 * @param oldState      unused parameter
 	 * @param oldMoveState  unused parameter
 	 * @param newState      The state being entered, used to determine which frame sequence to apply.
 	 * @param newMoveState  unused parameter
 	 */
	protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
		// FRAMES are set only when entering state 2 from another state. Other states keep the
		// frames already set.
		switch (newState) {
			case 2:
				if (state != 2) {
        			setFrames(FRAMES);
				}
        		break;
		}
	}

	/**
 	 * Gets the x coordinate used for score pop-ups.
 	 */
	public int getPopupX() {
		// Popups start at the pickup's top-left corner; callers add their own offsets.
		return posX;
	}
	/**
 	 * Gets the y coordinate used for score pop-ups.
 	 */
	public int getPopupY() {
		return posY;
	}
}
