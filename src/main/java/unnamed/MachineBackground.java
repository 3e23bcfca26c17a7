/*
 * Static full-screen overlay that draws one loaded image at the configured origin; update does
 * nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class MachineBackground extends Overlay{

    Image image;
    final MachineScreen parent;
    MachineBackground(MachineScreen parent) {
        this.parent = parent;
        image = ImageLoader.load("/luckymachinescreen/screenluckymachine");
    }

    @Override
    public void update() {
    }

    @Override
    public void paint(Graphics g) {
        
        // In MIDP an anchor of 0 means top-left, so the origin is the image's upper-left corner.
        g.drawImage(image, Config.originX, Config.originY, 0);

    }
    
}
