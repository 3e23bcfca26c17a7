package com.mg.sms.tunghung;

import unnamed.ByteCodec;
import unnamed.GameActor;

/**
 * A velocity in tenths of a pixel per step (posX, posY) and the gravity added to it on each step
 * (velX, velY). For example, posX 125 moves the actor 12 pixels right on a step. Integer division
 * truncates toward zero, so a velocity of -5 does not move it.
 */
public class PositionState {
	private int posX;
	private int posY;
	private int velX;
	private int velY;
	GameActor listener;

	/**
	 * x and y are the velocity; w and h become the gravity, not a size.
	 */
	public PositionState(int x, int y, int w, int h, GameActor listener) {
		this.listener = listener;
		setState(x, y, w, h);
	}

	public void updateState() {
		posX += velX;
		posY += velY;
		listener.setPosition(listener.getX() + posX / 10, listener.getY() + posY / 10);
	}

	public void setState(int x, int y, int w, int h) {
		this.posX = x;
		this.posY = y;
		this.velX = w;
		this.velY = h;
	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}

	/**
	 * Writes posX, posY, velX and velY in that order. loadState reads the same order and assumes
	 * 4 bytes each, so the buffer needs 16 bytes from cursor.
	 */
	public int saveState(byte[] buffer, int cursor) {
		int offset = cursor;
		byte[] tmp = ByteCodec.toBytes(posX);
		System.arraycopy(tmp, 0, buffer, offset, tmp.length);
		offset += tmp.length;
		tmp = ByteCodec.toBytes(posY);
		System.arraycopy(tmp, 0, buffer, offset, tmp.length);
		offset += tmp.length;
		tmp = ByteCodec.toBytes(velX);
		System.arraycopy(tmp, 0, buffer, offset, tmp.length);
		offset += tmp.length;
		tmp = ByteCodec.toBytes(velY);
		System.arraycopy(tmp, 0, buffer, offset, tmp.length);
		offset += tmp.length;
		return offset;
	}

	public int loadState(byte[] buffer, int cursor) {
		int offset = cursor;
		posX = ByteCodec.toInt(buffer, offset);
		offset += 4;

		posY = ByteCodec.toInt(buffer, offset);
		offset += 4;

		velX = ByteCodec.toInt(buffer, offset);
		offset += 4;

		velY = ByteCodec.toInt(buffer, offset);
		offset += 4;

		return offset;
	}
}
