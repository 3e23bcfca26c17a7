package com.mg.sms.tunghung;

import javax.microedition.lcdui.Graphics;

import unnamed.ByteCodec;
import unnamed.Fonts;
import unnamed.GameActor;

/**
 * Shows a "+amount" label that rises one pixel per update and hides itself after 10 updates.
 */
public class FloatingScore
{
	private int posX;
	private int posY;
	private int age;
	private int amount;
	private boolean visible;

	public void draw(Graphics g)
	{
		if (this.visible)
		{
			Fonts.accent.drawString(g, "+" + this.amount, this.posX, this.posY - this.age, 0);
		}
	}

	public void update()
	{
		if (this.visible)
		{
			this.age++;
			if (this.age >= 10)
			{
				this.age = 0;
				this.visible = false;
			}
		}
	}

	/**
	 * age is not reset here. It is 0 after a finished rise, but a show during a running rise
	 * continues from the current age.
	 */
	public void show(int score, int x, int y)
	{
		this.amount = score;
		this.visible = true;

		this.posX = x;
		this.posY = y;
	}

	/**
	 * Used to write state data to byte array
	 * - position (on screen)
	 * - score amount
	 * - visibility
	 * @param data Input byte array pointer to array where state values will be written to
	 * @param i Input integer defining the indexing offset to start writing from
	 * @return new indexing offset
	 */
	public int writeState(byte[] data, int i)
	{
		// age is not written, so a restored label keeps whatever age the object already had.
		System.arraycopy(ByteCodec.toBytes(this.posX), 0, data, i, 4);
		i += 4;
		System.arraycopy(ByteCodec.toBytes(this.posY), 0, data, i, 4);
		i += 4;
		System.arraycopy(ByteCodec.toBytes(this.amount), 0, data, i, 4);
		i += 4;
		// 13 bytes in total: three 4-byte ints, then one visibility byte.
		data[i++] = GameActor.toByte(this.visible);
		return i;
	}

	/**
	 * Used to read state data from byte array
	 * - position (on screen)
	 * - score amount
	 * - visibility
	 * @param data Input byte array pointer to array where state values will be read from
	 * @param i Input integer defining the indexing offset to start reading from
	 * @return new indexing offset
	 */
	public int readState(byte[] data, int i)
	{
		this.posX = ByteCodec.toInt(data, i);
		i += 4;
		this.posY = ByteCodec.toInt(data, i);
		i += 4;
		this.amount = ByteCodec.toInt(data, i);
		i += 4;
		this.visible = GameActor.toBoolean(data[i++]);
		return i;
	}
}
