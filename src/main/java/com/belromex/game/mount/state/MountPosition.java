/*
 * Singleton holding the latest mount position push, riding push and mount type byte; syncPosition
 * writes the player's current coordinates into the stored position push, and reset clears all
 * three.
 */
package com.belromex.game.mount.state;

import com.gartaro.game.message.MountPositionPush;
import com.gartaro.game.message.RidingPush;
import com.belromex.game.GameController;

public class MountPosition {
	private static final MountPosition instance = new MountPosition();
	private MountPositionPush coords;
	private RidingPush mapState;
	private byte mountType;

	public byte getMountType() {
		return this.mountType;
	}

	public void setMountType(byte type) {
		this.mountType = type;
	}

	public MountPositionPush getCoords() {
		return this.coords;
	}

	public void setCoords(MountPositionPush positions) {
		this.coords = positions;
	}

	public static MountPosition getInstance() {
		return instance;
	}

	public void setMapState(RidingPush push) {
		this.mapState = push;
	}

	public RidingPush getMapState() {
		return this.mapState;
	}

	/**
	 * Requires setCoords with a non-null push first; after reset() the coords are null and this
	 * throws.
	 */
	public void syncPosition() {
		this.coords.x = GameController.getInstance().gameScene.playerRole.getX();
		this.coords.y = GameController.getInstance().gameScene.playerRole.getY();
	}

	public void reset() {
		setCoords((MountPositionPush) null);
		setMapState((RidingPush) null);
		// Type 0 is also the value a fresh instance starts with.
		setMountType((byte) 0);
	}
}
