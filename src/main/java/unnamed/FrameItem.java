package unnamed;

import javax.microedition.lcdui.Image;

/**
 * One cell of a sheet of rows x cols equal cells: the one at row, col (from 0).
 */
public class FrameItem extends ImageItem {
    public FrameItem(Image image, int rows, int cols, int row, int col) {
        super(image, col * (image.getWidth() / cols), row * (image.getHeight() / rows),
                image.getWidth() / cols, image.getHeight() / rows);
    }
}
