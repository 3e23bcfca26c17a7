/*
 * Full-screen layer over GameImages.background with a ScrollingBackground drawn on top at the
 * shared ImageSprite view position; that image must be loaded before construction. Saved state is
 * the base layer's part, which adds nothing, followed by the scrolling view's part, and readState
 * must read them in that same order.
 */
package com.mg.sms.tunghung;

import javax.microedition.lcdui.Graphics;

import unnamed.Config;
import unnamed.ImageSprite;
import unnamed.Rect;
import unnamed.ScrollingBackground;

public class MapScreen extends BaseScreen{
	ScrollingBackground mapView;
	public MapScreen() {
		super(GameImages.background,new Rect(0,0,Config.screenWidth,Config.screenHeight), 0, 0);
		mapView = new ScrollingBackground();
		mapView.setOffset(0,80);
	}

	public void paint(Graphics g) {
		super.paint(g);
		mapView.render(g,ImageSprite.viewX,ImageSprite.viewY);
	}

	public void update() {
		mapView.update();
		super.update();
	}

	public int writeState(byte[] buffer, int cursor) {
		int offset = super.writeState(buffer, cursor);
		return mapView.saveState(buffer, offset);
	}
	
	public int readState(byte[] buffer, int cursor) {
		int offset = super.readState(buffer, cursor);
		return mapView.loadState(buffer, offset);
	}
}
