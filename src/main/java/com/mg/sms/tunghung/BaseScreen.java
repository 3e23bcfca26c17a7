package com.mg.sms.tunghung;

import javax.microedition.lcdui.Image;

import unnamed.ImageLayer;
import unnamed.Rect;

public class BaseScreen extends ImageLayer {
	public BaseScreen(Image image, Rect rect, int l, int r){
		super(image, rect, l, r);
	}
    
    public int writeState(byte[] buffer, int cursor) {
		return cursor;
	}
	
	public int readState(byte[] buffer, int cursor) {
		return cursor;
	}
}
