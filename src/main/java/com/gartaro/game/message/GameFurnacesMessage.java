/*
 * Sends a list of Furnace objects followed by three seed counters: seedSize and maxSeedSize as
 * bytes, and residueSeedTime as an int. writeFields emits list, byte, byte, int, and readFields
 * consumes them in the same sequence, building list elements as Furnace. appendFields prints the
 * list element by element, then the three counters. tag and state track the current field and
 * phase for error reports.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

public class GameFurnacesMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * Raw List with no setter; readFields replaces it with the list from readList. appendFields
	 * casts each element to Furnace, so any element other than a Furnace or null fails there with
	 * a ClassCastException.
	 */
	public List gameFurnaces = null;
	/**
	 * Both byte fields hold -128 to 127, and callers must cast into that range. For example,
	 * (byte) 200 stores -56.
	 */
	public byte seedSize = 0;
	public byte maxSeedSize = 0;
	public int residueSeedTime = 0;

	public GameFurnacesMessage() {
		messageName = new StringBuffer("MBPush2700");
	}

	/**
	 * GameFurnaces getter method.
	 */
	public List getGameFurnaces() {
		return gameFurnaces;
	}

	/**
	 * SeedSize getter method.
	 */
	public byte getSeedSize() {
		return seedSize;
	}

	/**
	 * SeedSize setter method.
	 */
	public void setSeedSize(byte seedSize) {
		this.seedSize = seedSize;
	}

	/**
	 * MaxSeedSize getter method.
	 */
	public byte getMaxSeedSize() {
		return maxSeedSize;
	}

	/**
	 * MaxSeedSize setter method.
	 */
	public void setMaxSeedSize(byte maxSeedSize) {
		this.maxSeedSize = maxSeedSize;
	}

	/**
	 * ResidueSeedTime getter method.
	 */
	public int getResidueSeedTime() {
		return residueSeedTime;
	}

	/**
	 * ResidueSeedTime setter method.
	 */
	public void setResidueSeedTime(int residueSeedTime) {
		this.residueSeedTime = residueSeedTime;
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
	 * The order here is list, byte, byte, int. readFields must match it exactly, or every later
	 * field is read from the wrong bytes.
	 */
	@Override
	public void writeFields(final DataOutput out) {
		setState("pack");
		try {
    
            setTag("gameFurnaces");
            writeList(out, this.gameFurnaces);
            setTag("seedSize");
            writeByte(out, this.seedSize);
            setTag("maxSeedSize");
            writeByte(out, this.maxSeedSize);
            setTag("residueSeedTime");
            writeInt(out, this.residueSeedTime);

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
    
            setTag("gameFurnaces");
            // The list read here replaces any list assigned before the call.
            this.gameFurnaces = readList(in, Furnace.class);
            setTag("seedSize");
            setSeedSize(readByte(in));
            setTag("maxSeedSize");
            setMaxSeedSize(readByte(in));
            setTag("residueSeedTime");
            setResidueSeedTime(readInt(in));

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
        sb.append("message MBPush2700 {").append($LS);
        final List $gameFurnaces = getGameFurnaces();
        sb.append($is).append("List<MBGameFurnace> gameFurnaces = ");
        // A null list prints null on the label line. Otherwise each element gets its own line,
        // labelled by position: two furnaces give <0> and <1>.
        if (null != $gameFurnaces) {
            sb.append('{').append($LS);
            final String $is2 = indent(indents + 2);
            int $i = 0;
            for (final Furnace $gameFurnace : (List<Furnace>) $gameFurnaces) {
                // The counter advances before the null check, so a null element still uses up its
                // position and later labels keep matching list indices.
                sb.append($is2).append('<').append($i++).append("> = ");
                if (null == $gameFurnace) {
                    sb.append("null").append($LS);
                    continue;
                }
                // Each furnace appends its own fields two levels deeper than the message header.
                $gameFurnace.appendFields(sb, indents + 2);
            }
            sb.append($is).append('}').append($LS).append($LS);
        } else {
            sb.append("null").append($LS);
        }
        // The counters are printed after the list, in wire order, one level deeper than the
        // header.
        sb.append($is).append("byte seedSize = ").append(getSeedSize())
           .append($LS);
        sb.append($is).append("byte maxSeedSize = ").append(getMaxSeedSize())
           .append($LS);
        sb.append($is).append("int residueSeedTime = ")
           .append(getResidueSeedTime()).append($LS);
        sb.append(is).append('}').append($LS).append($LS);
	}
}
