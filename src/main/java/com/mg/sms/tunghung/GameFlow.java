/*
 * Singleton that drives the game's audio: it switches looping music tracks for the menu, map,
 * victory and each level, registers sound effects with the Ticker by numeric id, and plays them on
 * game events. prepareLevel must run before the trigger methods, because it is what adds effects 1
 * to 6 to the Ticker. Until effects 1 and 2 exist, effectsBlocked keeps every trigger method
 * silent. Music goes through the MusicPlayer singleton, and each track change stops the current
 * track first.
 */
package com.mg.sms.tunghung;

import unnamed.Config;
import unnamed.MusicPlayer;
import unnamed.SoundEffect;
import unnamed.Ticker;

public class GameFlow {
	private static GameFlow instance;
	
	private GameFlow() {}
	
	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static GameFlow getInstance() {
		if (instance == null)
			instance = new GameFlow();
		return instance;
	}
	
	public void playMenuMusic() {
		MusicPlayer.getInstance().stop();
        MusicPlayer.getInstance().play("menu", -1);
	}
	
	public void playVictoryMusic() {
		MusicPlayer.getInstance().stop();
	    MusicPlayer.getInstance().play("victory", -1);
	}
	
	public void playMapMusic() {
		MusicPlayer.getInstance().stop();
	    MusicPlayer.getInstance().play("map", -1);
	}

	public void prepareLevel() {
		System.out.println("do it init sound play");
		MusicPlayer.getInstance().stop();
		Ticker.getInstance().reset();
		
		MusicPlayer music = MusicPlayer.getInstance();
		// Two entries per track: levels 1 and 2 play lv1, and so on up to levels 17 and 18, which
		// play lv9, as does level 19 (the game won, which practice may still be played at).
		String[] musicCodes = {"lv1", "lv1",
				"lv2", "lv2",
				"lv3", "lv3",
				"lv4", "lv4",
				"lv5", "lv5",
				"lv6", "lv6",
				"lv7", "lv7",
				"lv8", "lv8",
				"lv9", "lv9"};
		// Clamped at 18 so that higher levels reuse the last table entry; the level must be at
		// least 1 for the index level - 1. Example: level 7 gives index 6, track lv4, and case 7
		// below sets 180049.
		int level = Math.min(LevelProgress.getInstance().getLevel(), 18);
		music.play(musicCodes[level - 1], -1);
		
		// Starts from the track's own duration; every level from 1 to 18 overrides it below, so
		// this value survives only in the default branch.
		int timelimit = music.getDuration();
		
		switch (level) {
		case 1:
			timelimit = 200000;
			break;
		case 2:
			timelimit = 200000;
			break;
		case 3:
			timelimit = 176298;
			break;
		case 4:
			timelimit = 176298;
			break;
		case 5:
			timelimit = 196080;
			break;
		case 6:
			timelimit = 196080;
			break;
		case 7:
			timelimit = 180049;
			break;
		case 8:
			timelimit = 180049;
			break;
		case 9:
			timelimit = 110296;
			break;
		case 10:
			timelimit = 110296;
			break;
		case 11:
			timelimit = 150000;
			break;
		case 12:
			timelimit = 150000;
			break;
		case 13:
			timelimit = 120000;
			break;
		case 14:
			timelimit = 120000;
			break;
		case 15:
			timelimit = 120000;
			break;
		case 16:
			timelimit = 120000;
			break;
		case 17:
			timelimit = 120000;
			break;
		case 18:
			timelimit = 120000;
			break;
		default:
			break;
		}
		
		// Set before the sound-option checks, so the limit applies even when sound is off.
		music.setDuration(timelimit);
		
		// With sound off no effect is registered, so effectsBlocked later finds ids 1 and 2
		// missing and blocks every trigger method.
		if (!Config.soundEnabled) return;
		
		// Each effect is looked up by id before it is created, so repeated prepareLevel calls do
		// not add a second copy of an id already found.
		SoundEffect loseSound = Ticker.getInstance().find(2);
		if (loseSound == null) {
			loseSound = new SoundEffect("lose");
			loseSound.setId(2);
			// Win and lose get priority 10; the in-play effects get 3.
			loseSound.setPriority(10);
			
			Ticker.getInstance().add(loseSound);
		}
		SoundEffect winSound = Ticker.getInstance().find(1);
		if (winSound == null) {
			winSound = new SoundEffect("win");
			winSound.setId(1);
			winSound.setPriority(10);
			
			Ticker.getInstance().add(winSound);
		}
		
		// Reduced sound keeps only the win and lose effects; ids 3 to 6 are left unregistered.
		if (Config.reducedSound) return;
		
		SoundEffect itemSound = Ticker.getInstance().find(4);
		if (itemSound == null) {
			itemSound = new SoundEffect("item");
			itemSound.setId(4);
			itemSound.setPriority(3);
			
			Ticker.getInstance().add(itemSound);
		}
		SoundEffect bombExplodeSound = Ticker.getInstance().find(3);
		if (bombExplodeSound == null) {
			bombExplodeSound = new SoundEffect("bombexplode");
			bombExplodeSound.setId(3);
			bombExplodeSound.setPriority(3);
			
			Ticker.getInstance().add(bombExplodeSound);
		}
		
		SoundEffect fallSound = Ticker.getInstance().find(5);
		if (fallSound == null) {
			fallSound = new SoundEffect("fall");
			fallSound.setId(5);
			fallSound.setPriority(3);
			
			Ticker.getInstance().add(fallSound);
		}

		SoundEffect cannonSound = Ticker.getInstance().find(6);
		if (cannonSound == null) {
			cannonSound = new SoundEffect("cannonexplosion");
			cannonSound.setId(6);
			cannonSound.setPriority(3);
			
			Ticker.getInstance().add(cannonSound);
		}
	}
	
	public void stopMusic() {
		MusicPlayer.getInstance().pause();
	}
	
	/**
	 * True when the win or lose effect is missing or either one is playing, so in-play effects
	 * never start while the win or lose sound is on.
	 */
	private boolean effectsBlocked() {
		Ticker ticker = Ticker.getInstance();
		SoundEffect loseSound = ticker.find(2);
		SoundEffect winSound = ticker.find(1);
		if ((loseSound == null) || (winSound == null)) return true;
		if (!loseSound.isPlaying() && !winSound.isPlaying()) {
			return false;
		}
		return true;
	}

	public void triggerBomb() {
		if (effectsBlocked()) return;
		Ticker.getInstance().play(3);
	}


	public void triggerItem() {
		if (effectsBlocked()) return;
		Ticker.getInstance().play(4);
	}


	public void triggerCannon() {
		if (effectsBlocked()) return;
		Ticker.getInstance().play(6);
	}

	public void triggerFall() {
		if (effectsBlocked()) return;
		Ticker.getInstance().play(5);
	}
	/**
	 * Playing id 1 here also makes effectsBlocked return true while that sound is playing, which
	 * mutes the trigger methods; showLoseScreen does the same with id 2.
	 */
	public void showWinScreen() {
		MusicPlayer.getInstance().stop();
		Ticker.getInstance().play(1);
	}	

	public void showLoseScreen() {
		MusicPlayer.getInstance().stop();
		Ticker.getInstance().play(2);
	}
}
