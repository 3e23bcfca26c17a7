package unnamed;

import java.util.Vector;

/**
 * The pictures a dialog text shows in place of its "{i}" markers, in order.
 */
public class ItemList {
    private Vector items = new Vector();

    public void add(ImageItem item) {
        items.addElement(item);
    }

    public int size() {
        return items.size();
    }

    public ImageItem get(int i) {
        return (ImageItem) items.elementAt(i);
    }
}
