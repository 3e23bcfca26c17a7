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

	protected void updateAnimation(int oldState, int oldMoveState, int newState, int newMoveState)
	{
		// When the new state is 1, plays the two-frame toggle sequence unless state is already 1.
		switch (newState)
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
