package unnamed;

/**
 * A full-screen scene; the manager gives it the keys, the soft keys and the frames.
 */
public abstract class BaseScreen extends Scene {
}
