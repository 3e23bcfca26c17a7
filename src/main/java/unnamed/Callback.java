package unnamed;

/**
 * Receives the commands of a screen's soft keys and of its dialogs.
 */
public interface Callback {
    void onCommand(int id, int cmd);
}
