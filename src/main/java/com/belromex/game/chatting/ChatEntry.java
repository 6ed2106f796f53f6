/*
 * A chat role built from a RelationPlayer, with a pinned flag. Equality, hashing and ordering all
 * depend on getId() alone, so two entries with the same id are equal whatever their pinned state.
 */
package com.belromex.game.chatting;

import com.gartaro.game.message.RelationPlayer;

public class ChatEntry extends ChatRole implements Comparable {
	private boolean pinned;

	/**
	 * Orders entries by ascending id; passing anything other than a ChatEntry throws
	 * ClassCastException.
	 */
	public int compareTo(Object another) {
		return this.compareId((ChatEntry) another);
	}

	public ChatEntry(RelationPlayer player) {
		this(player, false);
	}

	public ChatEntry(RelationPlayer player, boolean top) {
		super(player);
		this.pinned = top;
	}

	public boolean isPinned() {
		return pinned;
	}

	public void setPinned(boolean top) {
		this.pinned = top;
	}

	@Override
	public int hashCode() {
		// Narrows the long id to int; equal ids still give equal hashes, as equals requires.
		return (int) getId();
	}

	public int compareId(ChatEntry another) {
		return Long.compare(this.getId(), another.getId());
	}

	@Override
	public boolean equals(Object object) {
		boolean ret = false;
		if ((object != null) && (object instanceof ChatEntry)) {
			ChatEntry content = (ChatEntry) object;
			if (this.getId() == content.getId()) {
				ret = true;
			}
		}
		return ret;
	}
}
