/*
 * Full-screen layer over GameImages.background1, which must be loaded before construction.
 */
package com.mg.sms.tunghung;

import unnamed.Config;
import unnamed.Rect;

public class StageScreen extends BaseScreen {
	public StageScreen(){
		super(GameImages.background1,new Rect(0, 0, Config.screenWidth, Config.screenHeight), 0, 0);
	}
}
