package unnamed;

import javax.microedition.lcdui.Image;

public class ItemSprite extends ImageSprite {

    public ItemSprite(Image image, int width, int height) {
        super(image, width, height);
    }

    public Rect getItem() {
        return item;
    }

    public void setItem(Rect item) {
        this.item = item;
    }

    /**
     * Only stored and returned here; this class never reads it.
     */
    Rect item;

    
    
    
}
