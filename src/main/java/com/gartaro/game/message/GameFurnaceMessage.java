/*
 * Wraps a single Furnace object as a push message. writeFields hands it to writeMessage,
 * readFields rebuilds it through readMessage with Furnace.class, and appendFields prints it nested
 * inside the message block. state and tag record the phase and field, so a wrapped
 * MessageProcessException can point at gameFurnace.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class GameFurnaceMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * There is no setter for this field. It is filled by readFields or by assigning the public
	 * field directly before writeFields is called.
	 */
	public Furnace gameFurnace = null;

	public GameFurnaceMessage() {
		// messageName is declared further down, but its null initializer runs before this
		// constructor body, so this assignment is the value that stays.
		messageName = new StringBuffer("MBPush2704");
	}

	/**
	 * GameFurnace getter method.
	 */
	public Furnace getGameFurnace() {
		return gameFurnace;
	}

	public StringBuffer messageName = null;

	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	public String tag = null;

	public void setTag(String _tag) {
		this.tag = _tag;
	}

	@Override
	public String getDomain() {
		return tag;
	}

	public String state = "init";

	public void setState(String _state) {
		this.state = _state;
	}

	@Override
	public String getHandler() {
		return state;
	}

	@Override
	public void writeFields(final DataOutput out) {
		setState("pack");
		try {

            setTag("gameFurnace");
            writeMessage(out, this.gameFurnace);

        } catch (MessageProcessException e) {
            // Already-wrapped failures are rethrown as they are, so they do not get wrapped again
            // below.
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
	}

	@Override
	public void readFields(final DataInput in) {
		setState("unpack");
		try {

            setTag("gameFurnace");
            // The cast relies on readMessage returning an instance of the class passed to it, here
            // Furnace.
            this.gameFurnace = (Furnace) readMessage(in, Furnace.class);

        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
	}

	@Override
	public void cleanup() {
	}

	@Override
	public void appendFields(StringBuffer sb, int indents) {
		final String is = indent(indents);
        final String $is = indent(indents + 1);
        final String $LS = lineSeparator();
        sb.append("message MBPush2704 {").append($LS);
        final Furnace $gameFurnace = getGameFurnace();
        sb.append($is).append("MBGameFurnace gameFurnace = ");
        // A null furnace prints as the word null. Otherwise the furnace appends its own fields one
        // level deeper, starting on the label's line.
        if (null == $gameFurnace) {
            sb.append("null").append($LS);
        } else {
            $gameFurnace.appendFields(sb, indents + 1);
        }
        sb.append(is).append('}').append($LS).append($LS);
	}
}
