package unnamed;

/**
 * What one frame does in one mode of the manager.
 */
public abstract class GameState {
    public abstract void update(GameManager manager);
}
