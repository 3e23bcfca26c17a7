package unnamed;

/**
 * Loading: the switch asked for is made as soon as no loading screen holds it back; until then the
 * current scene plays.
 */
public class MenuState extends GameState {
    public void update(GameManager manager) {
        if (manager.pending && (!(manager.currentScene instanceof Screen) || ((Screen) manager.currentScene).isDone()))
            manager.open(manager.pendingFrom, manager.pendingTo);
        else
            manager.mainView.update();
    }
}
