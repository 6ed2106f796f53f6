/*
 * Wraps a single FurnaceSeed object as a push message. writeFields passes it to writeMessage,
 * readFields rebuilds it through readMessage with FurnaceSeed.class, and appendFields prints it
 * nested inside the message block. Before each step, state and tag are set to the phase and field
 * name, so a MessageProcessException built from this message can name gameFurnaceSeed.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class GameFurnaceSeedMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * There is no setter for this field. It is filled by readFields or by assigning the public
	 * field directly before writeFields is called.
	 */
	public FurnaceSeed gameFurnaceSeed = null;

	public GameFurnaceSeedMessage() {
		// The null initializer of messageName runs before this body, even though the field is
		// declared below, so this assignment is the value that remains.
		messageName = new StringBuffer("MBPush2703");
	}

	/**
	 * GameFurnaceSeed getter method.
	 */
	public FurnaceSeed getGameFurnaceSeed() {
		return gameFurnaceSeed;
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

            setTag("gameFurnaceSeed");
            writeMessage(out, this.gameFurnaceSeed);

        } catch (MessageProcessException e) {
            // Already-wrapped failures are rethrown untouched, so the general catch does not wrap
            // them twice.
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
	}

	@Override
	public void readFields(final DataInput in) {
		setState("unpack");
		try {

            setTag("gameFurnaceSeed");
            // The cast holds only if readMessage returns an instance of the FurnaceSeed class
            // passed to it.
            this.gameFurnaceSeed = (FurnaceSeed) readMessage(in, FurnaceSeed.class);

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
        sb.append("message MBPush2703 {").append($LS);
        final FurnaceSeed $gameFurnaceSeed = getGameFurnaceSeed();
        sb.append($is).append("MBGameFurnaceSeed gameFurnaceSeed = ");
        // A null seed prints as null. Otherwise the seed appends its own fields one indent level
        // deeper, continuing the label line.
        if (null == $gameFurnaceSeed) {
            sb.append("null").append($LS);
        } else {
            $gameFurnaceSeed.appendFields(sb, indents + 1);
        }
        sb.append(is).append('}').append($LS).append($LS);
	}
}
