/*
 * Counts down in ticks, 25 for each unit passed to setValue or addValue. A new gauge starts
 * paused, and each drain call removes one tick only after resume. getLevel converts ticks back to
 * whole units. Saved state is four value bytes followed by one paused byte.
 */
package com.mg.sms.tunghung;

import unnamed.ByteCodec;

public class Gauge
{
	private int value;
	private boolean paused;

	public Gauge(int value)
	{
		this.setValue(value);
		this.paused = true;
	}

	public void setValue(int seconds)
	{
		this.value = seconds * 25;
	}

	public void addValue(int seconds)
	{
		this.value += seconds * 25;
	}

	public int getValue()
	{
		return this.value;
	}

	public void drain()
	{
		if (!this.paused)
			this.value--;
	}

	public boolean isEmpty()
	{
		return this.value <= 0;
	}

	public void resume()
	{
		this.paused = false;
	}

	public void pause()
	{
		this.paused = true;
	}

	public int getLevel()
	{
		if (this.value < 0)
		{
			this.value = 0;
		}
		// Example: 60 ticks gives level 2. A negative value is first clamped to zero, so this
		// getter can change value.
		return this.value / 25;
	}

	public int writeState(byte[] data, int i)
	{
		System.arraycopy(ByteCodec.toBytes(this.value), 0, data, i, 4);
		i += 4;
		data[i++] = Gauge.toByte(this.paused);
		return i;
	}

	public int readState(byte[] data, int i)
	{
		this.value = ByteCodec.toInt(data, i);
		i += 4;
		this.paused = Gauge.toBoolean(data[i++]);
		return i;
	}

	protected final static byte toByte(boolean value)
	{
		return (byte) (value ? 1 : 0);
	}

	protected final static boolean toBoolean(byte value)
	{
		return value == 1;
	}
}
