package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Sprites and layers updated and painted together, in the order they were added. A layer painted
 * in the group is the camera for the sprites after it; after the group everything is in screen
 * space again.
 */
public class SpriteGroup {
    private Vector items = new Vector();

    public void add(Overlay item) {
        items.addElement(item);
    }

    public void update() {
        for (int i = 0; i < items.size(); i++)
            ((Overlay) items.elementAt(i)).update();
    }

    public void paint(Graphics g) {
        for (int i = 0; i < items.size(); i++)
            ((Overlay) items.elementAt(i)).paint(g);
        ImageSprite.viewX = 0;
        ImageSprite.viewY = 0;
    }
}
