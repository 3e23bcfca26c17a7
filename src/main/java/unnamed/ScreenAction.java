package unnamed;

import com.mg.smsgame.main.Action;

class ScreenAction extends Action{
    ScreenAction(GameScreen _this){
        this.parent=_this;
    }
    final GameScreen parent;
    /**
     * Each call builds a new MachineScreen with six as maxWinnable.
     */
    public void openScreen(){
        Dialogs.getInstance().showScreen(new MachineScreen(6), false, false);
    }
    
}
