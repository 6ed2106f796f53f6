/*
 * Sends a title string followed by an array of effect strings. writeFields uses writeString then
 * writeStrings, readFields reads them back in the same order, and appendFields prints the title
 * and each effect with an index. state and tag track the phase and field, so a wrapped
 * MessageProcessException can name the failing step.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TitleEffectsMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	public String title = null;
	/**
	 * There is no setter for this array. It is set by readFields or by assigning the public field
	 * directly.
	 */
	public String[] effects = null;

	public TitleEffectsMessage() {
		messageName = new StringBuffer("MBPush2530");
	}

	/**
	 * Title getter method.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Title setter method.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Effects getter method.
	 */
	public String[] getEffects() {
		return effects;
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

	/**
	 * The title is written before the effects, and readFields must keep that order.
	 */
	@Override
	public void writeFields(final DataOutput out) {
		setState("pack");
		try {

            setTag("title");
            writeString(out, this.title);
            setTag("effects");
            writeStrings(out, this.effects);

        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
	}

	@Override
	public void readFields(final DataInput in) {
		setState("unpack");
		try {

            setTag("title");
            setTitle(readString(in));
            setTag("effects");
            // The array read here replaces any array assigned earlier.
            this.effects = readStrings(in);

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
        sb.append("message MBPush2530 {").append($LS);
        // A null title prints as the text null, because StringBuffer.append does that for a null
        // String.
        sb.append($is).append("String title = ").append(getTitle()).append($LS);
        final String[] $effects = getEffects();
        sb.append($is).append("String[] effects = ");
        // A null array prints null. Otherwise each element gets a line with its index in square
        // brackets, and a null element also prints as null.
        if (null != $effects) {
            sb.append('{').append($LS);
            int $i = 0;
            for (final String $effect : $effects) {
                sb.append($is).append('[').append($i).append("] = ")
                   .append($effect).append($LS);
                // The index rises after each line, so the first element is shown as [0].
                $i++;
            }
            sb.append($is).append('}').append($LS).append($LS);
        } else {
            sb.append("null").append($LS);
        }
        sb.append(is).append('}').append($LS).append($LS);

	}
}
