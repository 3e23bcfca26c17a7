package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Plays and paints the current scene, with its soft keys when nothing is shown on top of it.
 */
public class MainView extends Overlay {
    public void update() {
        GameManager manager = Dialogs.getInstance();
        if (manager.currentScene != null)
            manager.currentScene.update();
    }

    public void paint(Graphics g) {
        GameManager manager = Dialogs.getInstance();
        if (manager.currentScene == null)
            return;
        manager.currentScene.paintScene(g);
        if (manager.screens.isEmpty())
            manager.currentScene.paintCommands(g);
    }
}
