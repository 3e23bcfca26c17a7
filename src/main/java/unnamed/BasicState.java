package unnamed;

/**
 * Running: the current scene plays, and a screen the manager asks for is shown on top.
 */
public class BasicState extends GameState {
    public void update(GameManager manager) {
        manager.mainView.update();
        MachineScreenBase screen = manager.checkTransition();
        if (screen != null)
            manager.show(screen);
    }
}
