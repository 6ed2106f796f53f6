package com.belromex.game.client.element;

import com.gartaro.game.message.ActiveRoleMessage;
import com.gartaro.game.message.RoleBase;

public class ItemDescription extends ActiveRoleMessage {

	private String note;

	// 阵营，2 为恶人
	public byte camp;

	/** Display mode (1: a second facing) and the display offsets and size handed to the role node. */
	public byte mode;
	public short offsetX, offsetY, width, height;

	// Tints of the weapon and cloth layers; white leaves them untinted.
	public int weaponColor = 0xFFFFFFFF;
	public int clothColor = 0xFFFFFFFF;

	// The body kept while a chibang body replaces it.
	private String savedBody;

	/**
	 * Gives roleBase a fresh instance so it is non-null right after construction.
	 */
	public ItemDescription() {
		this.roleBase = new RoleBase();
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getX() {
		return this.savedBody;
	}

	public void setX(String body) {
		this.savedBody = body;
	}
}
