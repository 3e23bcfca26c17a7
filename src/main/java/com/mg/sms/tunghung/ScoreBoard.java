package com.mg.sms.tunghung;

import javax.microedition.lcdui.Graphics;

import unnamed.ByteCodec;

/**
 * Keeps the real score and a shown score that counts toward it by 10 on each animateScore call.
 */
public class ScoreBoard
{
	/**
	 * scoreStep is 10, so every delta passed to addScore must be a multiple of 10 or it throws.
	 */
	private int score, scoreStep = 10;
	public int shownScore;
	public int target;
	public NumberDisplay scoreDigits = new NumberDisplay(GameImages.number);
	private NumberDisplay targetDigits = new NumberDisplay(GameImages.numGoal);

	public void draw(Graphics g, int right, int bottom)
	{
		int offsetX = 0;
		// Each part is drawn at right plus the widths returned so far, giving the order score,
		// separator, target from left to right.
		offsetX += this.drawScore(g, right + offsetX, bottom);
		offsetX += this.drawSeparator(g, right + offsetX, bottom);
		offsetX += this.drawTarget(g, right + offsetX, bottom);
	}
	
	/**
	 * Draws separator between Score and Bonus on the screen
	 * @param g Graphics object
	 * @param right Defines starting draw position in X axis
	 * @param bottom Defines starting draw position in Y axis
	 * @return separator image width
	 */
	private int drawSeparator(Graphics g, int right, int bottom)
	{
		int gfxWidth = GameImages.dash.getWidth();
		g.drawImage(GameImages.dash, right, bottom, 0);
		return gfxWidth;
	}

	/**
	 * Draws score on the screen
	 * @param g Graphics object
	 * @param right Defines starting draw position in X axis
	 * @param bottom Defines starting draw position in Y axis
	 * @return measured score width plus a gap of 10
	 */
	public int drawScore(Graphics g, int right, int bottom)
	{
		// The width is the last digit's offset plus a 10 px gap; 1234 with 8 px digits gives 24 +
		// 10 = 34.
		int dashWidth = scoreDigits.measure(this.shownScore)+(10);
		this.scoreDigits.draw(g, this.shownScore, right, bottom);

		return dashWidth;
	}

	/**
	 * Draws the target score on the screen
	 * @param g Graphics object
	 * @param right Defines starting draw position in X axis
	 * @param bottom Defines starting draw position in Y axis
	 * @return Bonus width, measured with the score digits
	 */
	private int drawTarget(Graphics g, int right, int bottom)
	{
		int width = scoreDigits.measure(this.target);
		this.targetDigits.draw(g, this.target, right, bottom);

		return width;
	}

	/**
	 * Moves the shown score one step toward the real score.
	 */
	public void animateScore()
	{
		if (this.shownScore != this.score)
		{
			// shownScore lands exactly on score only when the two differ by a multiple of 10;
			// addScore keeps that by rejecting other deltas.
			if (this.shownScore > this.score)
			{
				this.shownScore -= this.scoreStep;
				
				if (this.shownScore < 0)
				{
					this.shownScore = 0;
				}
			}
			else if (this.shownScore < this.score)
			{
				this.shownScore += this.scoreStep;
			}
		}
	}

	public void addScore(int delta)
	{
		if (delta % this.scoreStep != 0)
		{
			throw new IllegalArgumentException(this.getClass().getName() + ": delta % deltaChangeScore != 0 ");
		}

		this.score += delta;
		// The score never goes below 0, so a large negative delta just empties it.
		if (this.score < 0)
		{
			this.score = 0;
		}
	}

	public int getScore()
	{
		return this.score;
	}

	public void setScore(int value)
	{
		// Sets both values, so the new score shows at once without counting.
		this.score = value;
		this.shownScore = value;
	}
	
	public void setTarget(int value)
	{
		this.target = value;
	}

	/**
	 * Writes ScoreBoard's state to byte array
	 * - real score (introduced by player's achievements)
	 * - shown score (visual effect)
	 * @param data Input byte array pointer to array where state values will be written to
	 * @param i Input integer defining the indexing offset to start writing from
	 * @return new indexing offset
	 */
	public int writeState(byte[] data, int i)
	{
		// Writes 8 bytes, score then shownScore; target is not saved.
		System.arraycopy(ByteCodec.toBytes(this.score), 0, data, i, 4);
		i += 4;
		System.arraycopy(ByteCodec.toBytes(this.shownScore), 0, data, i, 4);
		i += 4;
		return i;
	}

	/**
	 * Reads ScoreBoard's state from byte array
	 * - real score (introduced by player's achievements)
	 * - shown score (visual effect)
	 * @param data Input byte array pointer to array where state values will be read from
	 * @param i Input integer defining the indexing offset to start reading from
	 * @return new indexing offset
	 */
	public int readState(byte[] data, int i)
	{
		this.score = ByteCodec.toInt(data, i);
		i += 4;
		this.shownScore = ByteCodec.toInt(data, i);
		i += 4;
		return i;
	}
}
