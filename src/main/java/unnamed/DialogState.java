package unnamed;

/**
 * A dialog or screen is shown on top: only it plays, the scene under it waits.
 */
public class DialogState extends GameState {
    public void update(GameManager manager) {
        manager.overlayView.update();
    }
}
