package com.mg.sms.tunghung;

import unnamed.GameActor;

public class SoundButton extends GameActor
{
	public final static byte toggleStates[] = new byte[]
	{
		0, 1
	};

	public SoundButton()
	{
		super(GameImages.focal, 1, 1);
	}

	protected void updateAnimation(int eventID, int par1, int par2, int x)
	{
		// When par2 is 1, plays the two-frame toggle sequence unless state is already 1.
		switch (par2)
		{
			case 1:
			{
				if (state != 1)
					setFrames(toggleStates);
				break;
			}
		}
	}
}
