/*
 * Image layer whose writeState and readState store nothing and return the cursor unchanged, so
 * subclasses can chain their own state after calling them.
 */
package com.mg.sms.tunghung;

import javax.microedition.lcdui.Image;

import unnamed.ImageLayer;
import unnamed.Rect;

public class BaseScreen extends ImageLayer {
	public BaseScreen(Image image, Rect rect, int viewX, int viewY){
		super(image, rect, viewX, viewY);
	}
    
    public int writeState(byte[] buffer, int cursor) {
		return cursor;
	}
	
	public int readState(byte[] buffer, int cursor) {
		return cursor;
	}
}
