package unnamed;

/**
 * Something the manager shows, known by its id.
 */
public interface Panel {
    int getId();
}
