package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Plays the dialog or screen on top and paints every one shown, the top one with its soft keys.
 */
public class OverlayView extends Overlay {
    public void update() {
        GameManager manager = Dialogs.getInstance();
        if (!manager.screens.isEmpty())
            manager.top().update();
    }

    public void paint(Graphics g) {
        GameManager manager = Dialogs.getInstance();
        for (int i = 0; i < manager.screens.size(); i++)
            ((Scene) manager.screens.elementAt(i)).paintScene(g);
        if (!manager.screens.isEmpty())
            manager.top().paintCommands(g);
    }
}
