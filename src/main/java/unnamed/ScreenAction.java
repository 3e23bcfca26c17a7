package unnamed;

import com.mg.smsgame.main.DialogAction;

class ScreenAction extends DialogAction{
    ScreenAction(GameScreen parent){
        this.parent=parent;
    }
    final GameScreen parent;
    /**
     * Each call builds a new MachineScreen over the won level; the game goes on to the map (6).
     */
    public void perform(){
        Dialogs.getInstance().show(new MachineScreen(6));
    }
    
}
