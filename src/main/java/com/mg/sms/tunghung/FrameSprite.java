/*
 * Draws one cell of a sheet image cut into equal cells by the row and column counts. The frame
 * index picks the row, and the flipped flag picks the first column instead of the second.
 */
package com.mg.sms.tunghung;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.DrawUtil;
import unnamed.Sprite;

public class FrameSprite extends Sprite
{
	Image image;
	private int frame;
	
	public FrameSprite(Image image, int rows, int cols, int frame)
	{
		super();
		this.image = image;

		// Integer division drops any remainder, so a 100-pixel image with 3 columns gives 33-pixel
		// cells.
		this.frameWidth = image.getWidth()/cols;
		this.frameHeight = image.getHeight()/rows;
		this.frame = frame;
	}


	public void draw(Graphics g, int parentX, int parentY)
	{
		if(!flipped)
			DrawUtil.drawRegion(g, image, frameWidth,
			     frame*frameHeight, frameWidth, frameHeight,
			     parentX+x, parentY+y,
			     transform);
		else
		{
			DrawUtil.drawRegion(g, image, 0,
			     frame*frameHeight, frameWidth, frameHeight,
			     parentX+x, parentY+y,
			     transform);
		}
	}
	
	
	public void setFlipped(boolean isFlipped)
	{
		flipped = isFlipped;
	}	
}
