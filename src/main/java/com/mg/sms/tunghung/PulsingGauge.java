/*
 * Extends the gauge with a clock icon and a value readout. Above level 10 the value uses the main
 * font; otherwise it uses the red accent font set by the constructor. Once drain sees level 10 or
 * lower it turns on a warning that never turns off. From then on the icon rests for 15 calls, then
 * shakes through the five offsets one per call, and repeats.
 */
package com.mg.sms.tunghung;

import javax.microedition.lcdui.Graphics;

import unnamed.ColorFont;
import unnamed.Fonts;

public class PulsingGauge extends Gauge
{
	private int[] offsets = new int[]
	{
		0, -1, 2, -2, 1
	};
	private int offsetIndex = 0;
	private int countdown = 15;
	private boolean bouncing;
	private boolean warning;

	public PulsingGauge(int maxValue)
	{
		super(maxValue);

		// This replaces the shared accent font for every user of Fonts.accent, FloatingScore
		// included.
		Fonts.accent = new ColorFont(0xFF0000);
	}

	public void draw(Graphics g, int right, int bottom)
	{
		if (super.getLevel() > 10)
			this.drawBigValue(g, right, bottom);
		else
			this.drawSmallValue(g, right, bottom);
		this.drawIcon(g, right - 2, bottom);
	}

	private int drawIcon(Graphics g, int x, int y)
	{
		int gfxWidth = GameImages.clock.getWidth();
		g.drawImage(GameImages.clock, x - gfxWidth + this.offsets[this.offsetIndex], y - 2, 0);
		return gfxWidth;
	}

	/**
	 * The pulse runs on every call, even while paused. Only the decrement in super.drain honours
	 * the paused flag.
	 */
	public void drain()
	{
		//pulse
		if (this.warning)
		{
			if (bouncing)
			{
				offsetIndex++;
				if (offsetIndex >= offsets.length)
				{
					bouncing = false;
					countdown = 15;
					offsetIndex = 0;
				}
			}
			else
			{
				countdown--;
				if (countdown <= 0)
				{
					bouncing = true;
				}
			}
		}
		else
		{
			if (this.getLevel() <= 10)
			{
				this.warning = true;
			}
		}
		super.drain();
	}

	private int drawBigValue(Graphics g, int right, int y)
	{
		String str = String.valueOf(this.getLevel());
		int textWidth = Fonts.main.stringWidth(str);
		Fonts.main.drawString(g, str, right, y, 0);

		return textWidth;
	}

	private int drawSmallValue(Graphics g, int right, int y)
	{
		String str = String.valueOf(this.getLevel());
		int textWidth = Fonts.accent.stringWidth(str);
		Fonts.accent.drawString(g, str, right, y, 0);

		return textWidth;
	}
}
