package com.mg.sms.tunghung;

import javax.microedition.midlet.MIDletStateChangeException;

import com.mg.smsgame.main.MGMIDlet;

import unnamed.Config;
import unnamed.Dialogs;
import unnamed.GameScreen;
import unnamed.ImageLoader;
import unnamed.Panel;
import unnamed.Resources;
import unnamed.Settings;

public class THMidlet extends MGMIDlet
{	
	public THMidlet()
	{
		super(false , "HAWAII" , "OLA", "17534"	, "40"		);
	}	
	

	protected void initGame()
	{	
		ImageLoader.cacheEnabled = false;
		Settings.volume = 8;
		Config.inputMode = 0x03;
		Config.setBackgroundColor(0x235BDD);
	}
	
	
	
	
	protected void pauseGame()
	{	
	}
	
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
	{
		System.out.println("unconditional=" + unconditional);
		// Only an unconditional shutdown saves the running game; a conditional destroy request
		// is refused, so the game goes on.
		if (!unconditional) throw new MIDletStateChangeException();
		
		// save a running game before the application is closed
		Panel p = Dialogs.getInstance().currentScene;
		// The cast relies on the screen with id -100006 always being a GameScreen.
		if (p != null && p.getId() == -100006)
			((GameScreen)p).saveGame();
	}
	
	
	protected void tick(long elapsedTime)
	{
	
	}
	
	protected void showMenu(boolean isResume)
	{
		Dialogs.instance = new GameView();
		Resources.load();
		Dialogs.getInstance().switchScreen(-1, -100002, false);
	}
}
