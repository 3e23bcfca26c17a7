/*
 * Image sprite that also carries one Rect, stored and returned through plain accessors with no
 * checks.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class ItemSprite extends ImageSprite {

    public ItemSprite(Image image, int rows, int cols) {
        super(image, rows, cols);
    }

    public Rect getItem() {
        return item;
    }

    public void setItem(Rect item) {
        this.item = item;
    }

    Rect item;

    
    
    
}
