/*
 * Holds initGame, which wipes the saved data for a new game; LevelProgress.getInstance may first
 * load the old level from record 998, after which setLevel and saveProgress overwrite it with 1.
 */
package com.mg.sms.tunghung;

import unnamed.RecordStore;
import unnamed.Settings;

public class Bootstrap extends Settings {
	// Resets the saved data to that of a fresh game.
	public static void initGame() {
		Settings.clearPlayerData();
		Settings.clearInventory();

		Settings.clearScores();
		Settings.clearOptions();
		
		LevelProgress.getInstance().setLevel(1);
		LevelProgress.getInstance().saveProgress();
		
		RecordStore.delete(Settings.secondaryStore, 1001);
		RecordStore.close(Settings.secondaryStore);
		
		RecordStore.delete(Settings.primaryStore, 100);
		RecordStore.close(Settings.primaryStore);
	}
}
