/*
 * Sends a default seed byte followed by a list of FurnaceSeed objects. Unlike the furnace list
 * message, the byte comes first and the list last. writeFields and readFields share that order,
 * readFields builds list elements as FurnaceSeed, and appendFields prints the byte and then each
 * seed. state and tag name the phase and field for a wrapped MessageProcessException.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

public class SeedDefaultsMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * The byte range is -128 to 127, so callers must cast wider values. For example, (byte) 130
	 * stores -126.
	 */
	public byte defaultSeed = 0;
	/**
	 * Raw List with no setter; readFields replaces it. appendFields casts each element to
	 * FurnaceSeed, so only FurnaceSeed or null elements can be printed.
	 */
	public List gameFurnaceSeeds = null;

	public SeedDefaultsMessage() {
		messageName = new StringBuffer("MBPush2702");
	}

	/**
	 * DefaultSeed getter method.
	 */
	public byte getDefaultSeed() {
		return defaultSeed;
	}

	/**
	 * DefaultSeed setter method.
	 */
	public void setDefaultSeed(byte defaultSeed) {
		this.defaultSeed = defaultSeed;
	}

	/**
	 * GameFurnaceSeeds getter method.
	 */
	public List getGameFurnaceSeeds() {
		return gameFurnaceSeeds;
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
	 * The byte goes before the list. Reversing this order in only one of writeFields or readFields
	 * would misread every byte that follows.
	 */
	@Override
	public void writeFields(final DataOutput out) {
		setState("pack");
		try {
    
            setTag("defaultSeed");
            writeByte(out, this.defaultSeed);
            setTag("gameFurnaceSeeds");
            writeList(out, this.gameFurnaceSeeds);

        } catch (MessageProcessException e) {
            // Already-wrapped failures are rethrown unchanged rather than wrapped again.
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
	}

	@Override
	public void readFields(final DataInput in) {
		setState("unpack");
		try {
    
            setTag("defaultSeed");
            setDefaultSeed(readByte(in));
            setTag("gameFurnaceSeeds");
            // The list read here replaces any list set earlier.
            this.gameFurnaceSeeds = readList(in, FurnaceSeed.class);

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
        sb.append("message MBPush2702 {").append($LS);
        // defaultSeed is printed first, matching the wire order.
        sb.append($is).append("byte defaultSeed = ").append(getDefaultSeed())
           .append($LS);
        final List $gameFurnaceSeeds = getGameFurnaceSeeds();
        sb.append($is).append("List<MBGameFurnaceSeed> gameFurnaceSeeds = ");
        // A null list prints null on the label line. Otherwise each seed gets a line labelled by
        // its position.
        if (null != $gameFurnaceSeeds) {
            sb.append('{').append($LS);
            final String $is2 = indent(indents + 2);
            int $i = 0;
            for (final FurnaceSeed $gameFurnaceSeed : (List<FurnaceSeed>) $gameFurnaceSeeds) {
                // The position counter also advances for null entries, so labels stay equal to
                // list indices.
                sb.append($is2).append('<').append($i++).append("> = ");
                if (null == $gameFurnaceSeed) {
                    sb.append("null").append($LS);
                    continue;
                }
                // Each seed appends its own fields two levels deeper than the header.
                $gameFurnaceSeed.appendFields(sb, indents + 2);
            }
            sb.append($is).append('}').append($LS).append($LS);
        } else {
            sb.append("null").append($LS);
        }
        sb.append(is).append('}').append($LS).append($LS);
	}
}
