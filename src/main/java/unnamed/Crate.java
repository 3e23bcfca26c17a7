package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Crate extends GameActor {

	/**
	 * Frame indices used when entering state 1.
	 */
	public static final byte[] LEFT_FRAMES = {0, 1, 2, 1, 0};

	/**
	 * Frame indices used when entering state 2.
	 */
	public static final byte[] RIGHT_FRAMES = {0, 1, 2};

	/**
	 * Initializes a crate entity.
	 */
	public Crate(Image image) {
		super(image, 1, 3);
	}

	/**
	 * Updates animation based on action.
	 */
	protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState) {
		// Animation mode 4 is set on every state entry. States other than 1 and 2 keep the
		// previous frames.
		setAnimation(4);
		switch (newState) {
			case 1:
				setFrames(LEFT_FRAMES);
			  	break;
			case 2:
				setFrames(RIGHT_FRAMES);
			  	break;
		}
	}

	/**
   * Checks if the crate is in the designated "full" frame (frameTable[animId] == 2).
   *
   * @return
   *         {@code true} if the current frame equals 2; otherwise {@code false}.
   */
	public boolean isFull() {
		// Tests the frame value, not the index. LEFT_FRAMES shows value 2 at index 2, and Girl
		// waits for this before leaving state 1.
		if (frameTable[animId] == 2) {
			return true;
		}
		return false;
	}

	/**
   * Renders the crate sprite to the screen using the provided Graphics context.
   *
   * @param g The Graphics object used to draw the sprite on the screen.
   */
  	public void paint(Graphics g) {
        super.paint(g);
    }

  /**
   * Updates the crate's logical state.
   */
	public void updateState() {
		// Both states hide the crate once its animation reaches the idle frame.
		switch (state) {
			case 1:
				if (animId == animIdle) {
					setActive(false);
					setVisible(false);
				}
				break;
			case 2:
				if (animId == animIdle) {
					setActive(false);
					setVisible(false);
				}
				break;
		}
        super.updateState();
  	}
}
