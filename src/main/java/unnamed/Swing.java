package unnamed;

import javax.microedition.lcdui.Image;

public class Swing extends GameActor {
	/**
	 * Static animation frame indices for the swing component.
	 * <p>
	 * These frames define the visual swinging sequence of the object.
	 * </p>
	 */
	public static final byte[] SWING_FRAMES = {0, 1, 2, 3};

	/**
	 * The rectangular bounds used to represent the hitbox of the swing.
	 */
	private Rect hitBox = new Rect(0, 0, 50, 50);
	/**
 	 * Constructs a Swing object using the specified sprite sheet.
 	 *
 	 * @param image The sprite sheet used for rendering the swing.
 	 */
	public Swing(Image image) {
		super(image, 1, 4);
		setState(1);
	}

	/**
   * Selects the swing frames when entering state 1.
   */
	protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
		// SWING_FRAMES are installed only when entering state 1 from another state. Animation mode
		// 5 is set on every entry.
		switch (newState) {
			case 1:
				if (state != 1)  {
        			setFrames(SWING_FRAMES);
				}
                setAnimation(5);
        	break;
		}
	}

  /**
   * Checks whether the swing is currently in its "normal" frame (frameTable[animId] == 1).
   */
	public boolean isSwinging() {
		// Tests the frame value shown, not the animation index.
		if (frameTable[animId] == 1) {
			return true;
		}
		return false;
	}

	/**
 	 * Updates the state of the swing based on current animation conditions.
 	 * <p>
 	 * When the animation is at its idle frame and {@code frameTicks} equals
 	 * {@code frameDelay}, the swing is placed inside {@code hitBox} relative to the anchor.
 	 * </p>
 	 */
	public void updateState() {
		// Repositions only while both conditions hold; otherwise the current position is kept.
		if (animId == animIdle && frameTicks == frameDelay) {
        	pushToTarget(hitBox);
        }
		super.updateState();
    }

	/**
   * Sets the hit box for this swing.
   *
   * @param h The Rect specifying the new hit box for the swing.
   */
	public void setHitBox(Rect h) {
		hitBox = h;
	}

  /**
   * Positions the entity relative to the anchor using a target rectangle's location and size.
   */
	private void pushToTarget(Rect targetRect) {
		// The target is hitBox, offset from the anchor's rect. hitBox is at 0, 0 and 50 by 50
		// until setHitBox replaces it.
		int centerX = Geometry.random(targetRect.width);
		int centerY = Geometry.random(targetRect.height);
        Rect current = anchor.getRect();
        int x = current.x + targetRect.x + centerX;
        int y = current.y + targetRect.y + centerY;
        setPosition(x, y);
    }
}
