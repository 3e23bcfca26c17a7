/*
 * Animated wave layer: two counters step through a 40-entry pattern of row numbers, ten each of 0
 * to 3. Each counter that is not negative draws that row twice, 240 pixels apart. A counter that
 * runs off the end restarts at a random negative value, so it stays hidden until it counts back up
 * to zero. Both counters are saved before the superclass state and loaded in the same order.
 */
package unnamed;

import com.mg.sms.tunghung.GameImages;

import javax.microedition.lcdui.Graphics;

public class ScrollingBackground
        extends GameActor {

    public ScrollingBackground() {
        super(GameImages.wave, 4, 1);
        layerPattern=new byte[]{0,0,0,0,0,0,0,0,0,0,1,1,1,1,1,1,1,1,1,1,2,2,2,2,2,2,2,2,2,2,3,3,3,3,3,3,3,3,3,3};
        // Layer 2 starts negative while layer 1 starts at 0; if random returns 5, it is -40 + 12 +
        // 5 = -23 and appears after 23 updates.
        layer2Index=-layerPattern.length+12+Geometry.random(20);
        tileWidth=GameImages.wave.getWidth();
        width=2*tileWidth;
    }
    
    public void render(Graphics g, int cameraX, int cameraY) {
        int x=posX-cameraX;
        int y=posY-cameraY;
        // a negative index keeps the layer hidden until it counts up to zero
        if(layer1Index>=0)
        {
            // The same height*pattern value moves both the source row and the draw y, so each row
            // is drawn at its own offset.
            DrawUtil.drawRegion(g,GameImages.wave,0,height*layerPattern[layer1Index], width, height, x, y+height*layerPattern[layer1Index], 0);
            DrawUtil.drawRegion(g,GameImages.wave,0,height*layerPattern[layer1Index], width, height, x+240, y+height*layerPattern[layer1Index], 0);
        }
        if (layer2Index >= 0) {
            DrawUtil.drawRegion(g, GameImages.wave, 0, height * layerPattern[layer2Index], width, height, x, y + height * layerPattern[layer2Index], 0);
            DrawUtil.drawRegion(g, GameImages.wave, 0, height * layerPattern[layer2Index], width, height, x+240, y + height * layerPattern[layer2Index], 0);
        }
    }

    public void update() {
        layer1Index++;
        if (layer1Index >= layerPattern.length) {
            // The reset is 15 lower than the starting range: if random returns 5, the index
            // becomes -40 + 12 + 5 - 15 = -38.
            layer1Index = -layerPattern.length + 12 + Geometry.random(20) - 15;
        }
        layer2Index++;
        if (layer2Index >= layerPattern.length) {
            layer2Index = -layerPattern.length + 12 + Geometry.random(20) - 15;
        }
    }
    

    /**
     * Writes 8 bytes, layer 1 then layer 2, then returns the offset after the superclass data;
     * loadState must read in this same order.
     */
    public int saveState(byte[] storage, int offset) {
        System.arraycopy(ByteCodec.toBytes(layer1Index), 0, storage, offset, 4);
        offset+=4;
        System.arraycopy(ByteCodec.toBytes(layer2Index), 0, storage, offset, 4);
        offset+=4;
        return super.saveState(storage, offset);
    }
    
    public int loadState(byte[] storage, int offset) {
        layer1Index = ByteCodec.toInt(storage, offset);
        offset+=4;
        layer2Index = ByteCodec.toInt(storage, offset);
        offset+=4;
        return super.loadState(storage, offset);
    }
    
    byte[] layerPattern;
    int layer1Index=0;
    int layer2Index;
    int tileWidth;
}
