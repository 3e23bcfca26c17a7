package com.mg.sms.tunghung;

/**
 * Holds the key the player is pressing. While paused it reports no key; a key press unpauses.
 */
public class GameEngine
{
	private static GameEngine instance;

	private int key;
	private boolean paused;

	private GameEngine()
	{
	}

	public static GameEngine getInstance()
	{
		if (instance == null)
			instance = new GameEngine();
		return instance;
	}

	public void pause()
	{
		this.paused = true;
		this.key = 0;
	}

	public void pressKey(int key)
	{
		this.key = key;
		this.paused = false;
	}

	public void releaseKey()
	{
		this.key = 0;
	}

	public int currentKey()
	{
		if (this.paused)
			return 0;
		return this.key;
	}
}
