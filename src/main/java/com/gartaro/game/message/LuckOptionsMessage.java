/*
 * Sends a list of LuckOption objects followed by two int values, time and globalTime. writeFields
 * emits list, int, int, and readFields reads them back in that order, building list elements as
 * LuckOption. appendFields prints the list with positional labels, then both ints. state and tag
 * record the phase and the field being handled, so a wrapped MessageProcessException points to it.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

public class LuckOptionsMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * Raw List with no setter; readFields replaces it. appendFields casts each element to
	 * LuckOption, so the list must hold only LuckOption instances or nulls.
	 */
	public List options = null;
	public int time = 0;
	public int globalTime = 0;

	public LuckOptionsMessage() {
		messageName = new StringBuffer("MBPush2540");
	}

	/**
	 * Options getter method.
	 */
	public List getOptions() {
		return options;
	}

	/**
	 * Time getter method.
	 */
	public int getTime() {
		return time;
	}

	/**
	 * Time setter method.
	 */
	public void setTime(int time) {
		this.time = time;
	}

	/**
	 * GlobalTime getter method.
	 */
	public int getGlobalTime() {
		return globalTime;
	}

	/**
	 * GlobalTime setter method.
	 */
	public void setGlobalTime(int globalTime) {
		this.globalTime = globalTime;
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
	 * The order here is list, time, globalTime. readFields must use the same order, because the
	 * stream holds values only.
	 */
	@Override
	public void writeFields(final DataOutput out) {
		setState("pack");
		try {
    
            setTag("options");
            writeList(out, this.options);
            setTag("time");
            writeInt(out, this.time);
            // The tag text "globleTime" is the same in readFields and appendFields, so error
            // reports and the dump show one label for this field.
            setTag("globleTime");
            writeInt(out, this.globalTime);

        } catch (MessageProcessException e) {
            // Existing MessageProcessExceptions pass through so they are not wrapped twice.
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
	}

	@Override
	public void readFields(final DataInput in) {
		setState("unpack");
		try {
    
            setTag("options");
            // The list read here replaces any list assigned earlier.
            this.options = readList(in, LuckOption.class);
            setTag("time");
            setTime(readInt(in));
            setTag("globleTime");
            setGlobalTime(readInt(in));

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
        sb.append("message MBPush2540 {").append($LS);
        final List $options = getOptions();
        sb.append($is).append("List<MBGameLuckOption> options = ");
        // A null list prints null. Otherwise each option gets a line labelled <0>, <1> and so on,
        // and a null option prints null without ending the loop.
        if (null != $options) {
            sb.append('{').append($LS);
            final String $is2 = indent(indents + 2);
            int $i = 0;
            for (final LuckOption $option : (List<LuckOption>) $options) {
                sb.append($is2).append('<').append($i++).append("> = ");
                if (null == $option) {
                    sb.append("null").append($LS);
                    continue;
                }
                // Each option appends its own fields two levels below the header.
                $option.appendFields(sb, indents + 2);
            }
            sb.append($is).append('}').append($LS).append($LS);
        } else {
            sb.append("null").append($LS);
        }
        // Both ints follow the list, one level deeper than the header.
        sb.append($is).append("int time = ").append(getTime()).append($LS);
        sb.append($is).append("int globleTime = ").append(getGlobalTime())
           .append($LS);
        sb.append(is).append('}').append($LS).append($LS);
	}
}
