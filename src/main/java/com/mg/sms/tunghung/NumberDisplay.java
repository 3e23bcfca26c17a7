/*
 * Draws non-negative integers from a strip image split into ten equal digit cells, where the cell
 * index equals the digit. Digits are drawn from right to left.
 */
package com.mg.sms.tunghung;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.DrawUtil;

public class NumberDisplay
{
	private Image image;
	private int digitWidth;
	private int spacing = 0;

	public NumberDisplay(Image image)
	{
		setImage(image);
	}

	public void draw(Graphics g, int value, int x, int y)
	{
		if (value < 0)
		{
			return;
		}

		int numDigits = String.valueOf(value).length();
		// Starts at the rightmost digit. For 345 with 12-pixel digits and no spacing, x moves 24
		// right, then steps back 12 for each digit.
		x += (this.digitWidth + this.spacing) * (numDigits - 1);
		do
		{
			DrawUtil.drawRegion(g, this.image,
			     (value % 10) * this.digitWidth, 0,
			     this.digitWidth, this.image.getHeight(),
			     x, y, 0);

			x -= this.digitWidth + this.spacing;
			value /= 10;
		}
		while (value > 0);
	}

	public int measure(int value)
	{
		int numDigits = String.valueOf(value).length();

		// Returns the offset of the last digit, not the full width, so a single digit measures 0.
		return (this.digitWidth + this.spacing) * (numDigits - 1);
	}

	public void setImage(Image image)
	{
		if (image != this.image)
		{
			this.image = image;
			this.digitWidth = image.getWidth() / 10;
		}
	}
}
