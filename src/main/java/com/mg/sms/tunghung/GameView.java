/*
 * Game manager for the app: it starts on a LoadingScreen, builds the state table and the main and
 * overlay views, and keeps the music paused and resumed in step with the game. createScene maps a
 * target id to a newly built scene and clears Config.transitionLocked, the flag that
 * checkTransition checks first.
 */
package com.mg.sms.tunghung;

import unnamed.BasicState;
import unnamed.Config;
import unnamed.DialogState;
import unnamed.ExitState;
import unnamed.GameManager;
import unnamed.GameScreen;
import unnamed.GameScreen2;
import unnamed.GameState;
import unnamed.InfoScreen;
import unnamed.LuckyMachineScreen;
import unnamed.MachineScreen;
import unnamed.MachineScreenBase;
import unnamed.MainView;
import unnamed.MenuScreen;
import unnamed.MenuState;
import unnamed.MusicPlayer;
import unnamed.OverlayView;
import unnamed.PauseState;
import unnamed.Scene;
import unnamed.WinScreen;

public class GameView extends GameManager {
    /**
     * Set to true only by createScene, on a switch from 5 to 7.
     */
    public static boolean hasSeenIntro = false;
    
    public GameView() {
        super(true);
        
        this.setActiveScreen(new LoadingScreen());
    }
    
    public MachineScreenBase checkTransition() {
    	if (Config.transitionLocked) {
            return null;
        }
        
        // Used when there is no current scene; because it is negative, the method then returns
        // null.
        int nav = -100003;
        if (this.currentScene != null) {
            nav = this.currentScene.getNextScreenId();
        }
        
        if (nav < 0) {
            return null;
        }
        if (nav == 0) {
            int target = -100003;
        }
        return null;
    }
    
    public void pauseGame() {
        super.pauseGame();
        MusicPlayer.getInstance().pause();
    }
    
    public void resumeGame() {
        super.resumeGame();
        MusicPlayer.getInstance().resume();
    }
    
    public void initStates() {
        // Six slots; slots 0 and 3 each hold their own BasicState.
        this.states = new GameState[6];
        this.states[0] = new BasicState();
        this.states[1] = new MenuState();
        this.states[2] = new PauseState();
        this.states[3] = new BasicState();
        this.states[4] = new DialogState();
        this.states[5] = new ExitState();
    }
    
    public void initViews() {
        this.mainView = new MainView();
        this.overlayView = new OverlayView();
    }
    
    protected Scene createScene(int from, int to) {
        // Clearing the lock here reopens checkTransition once a new scene is being created.
        Config.transitionLocked = false;
        
        // Scene 7 has no case below, so this call marks the intro as seen but returns null.
        if (from == 5 && to == 7) {
            GameView.hasSeenIntro = true;
        }
        
        switch (to) {
        case -100004:
            return new MachineScreen(from);
        case Config.mainMenuId:
            return new MenuScreen();
        case -100002:
            return new InfoScreen(Config.mainMenuId);
        case 5:
            return new GameScreen();
        case 6:
            // Uses the LevelSelectScreen from the unnamed package, not the one in this package.
            return new unnamed.LevelSelectScreen();
        case 9:
            return new WinScreen();
        case 10:
        	return new LuckyMachineScreen(); 
        case 11:
            return new GameScreen2();
        default:
            return null;
        }
    }
    
    /**
     * System.gc only requests a collection; it pairs with the GameImages release methods, whose
     * nulled images a collection can then reclaim.
     */
    public void collectGarbage() {
        System.gc();
    }
}
