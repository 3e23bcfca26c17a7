/*
 * Full-screen panel that shows the end-screen image over the whole display.
 */
package com.mg.sms.tunghung;

import unnamed.Config;
import unnamed.Rect;

public class MenuButton extends BaseScreen
{	
	public MenuButton()
	{
		super(GameImages.endScreen, new Rect(0,0, Config.screenWidth, Config.screenHeight), 0, 0);
	}
}
