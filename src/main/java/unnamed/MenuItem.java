package unnamed;

/**
 * A soft-key command: its label and the id passed to the listener.
 */
public class MenuItem {
    public String label;
    public int id;

    public MenuItem(String label, int id) {
        this.label = label;
        this.id = id;
    }
}
