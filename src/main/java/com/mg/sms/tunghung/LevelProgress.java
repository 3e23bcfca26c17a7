/*
 * Persistent current level kept in record 998 of Settings.primaryStore. The first getInstance call
 * builds the singleton at level 1 and replaces that with the stored value if the record exists.
 * saveProgress writes the level back as 4 bytes and closes the store. setLevel changes only the
 * value in memory until saveProgress runs.
 */
package com.mg.sms.tunghung;

import unnamed.ByteCodec;
import unnamed.RecordStore;
import unnamed.Settings;

public class LevelProgress {
	private static LevelProgress instance;
	private int level;
	
	public static LevelProgress getInstance() {
		if (instance == null) {
			instance = new LevelProgress();
			instance.loadProgress();
		}
		return instance;
	}
	
	private LevelProgress() {
		this.level = 1;
	}
	
	public int getLevel() {
		return level;
	}
	
	public void setLevel(int l) {
		this.level = l;
	}
	
	public void saveProgress() {
		System.out.println("Save Level" + this.level);
		byte[] data = new byte[4];
		byte[] tmp = ByteCodec.toBytes(this.level);
		System.arraycopy(tmp, 0, data, 0, tmp.length);
		
		RecordStore.write(Settings.primaryStore, 998, data);
		RecordStore.close(Settings.primaryStore);
	}

	private void loadProgress() {
		byte[] data = RecordStore.read(Settings.primaryStore, 998);
		if (data != null) {
			this.level = ByteCodec.toInt(data, 0);
			System.out.println("Level" + this.level);
		}
		System.out.println("Load Level" + this.level);
	}
}
