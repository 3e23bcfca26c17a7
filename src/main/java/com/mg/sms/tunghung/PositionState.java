package com.mg.sms.tunghung;

import unnamed.ByteCodec;
import unnamed.GameActor;

/**
 * Position and per-step velocity are kept in tenths of a pixel. For example, posX 125 puts the
 * actor at x 12. Integer division truncates toward zero, so -5 gives 0.
 */
public class PositionState {
	private int posX;
	private int posY;
	private int velX;
	private int velY;
	GameActor listener;

	/**
	 * w and h become the velocity, not a size.
	 */
	public PositionState(int x, int y, int w, int h, GameActor listener) {
		this.listener = listener;
		setState(x, y, w, h);
	}

	public void step() {
		posX += velX;
		posY += velY;
		listener.setPosition(posX / 10, posY / 10);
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
	 * Writes posX, posY, velX and velY in that order. deserialize reads the same order and assumes
	 * 4 bytes each, so the buffer needs 16 bytes from cursor.
	 */
	public int serialize(byte[] buffer, int cursor) {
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

	public int deserialize(byte[] buffer, int cursor) {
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
