package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

/**
 * Push message MBPush2700: the furnace list, two byte seed counts and an int remaining seed time.
 */
public class GameFurnacesMessage extends com.quararex.mobi.foundation.messagebuffer.a {
	public List gameFurnaces = null;
	/**
	 * seedSize and maxSeedSize are bytes, so they range from -128 to 127 and the dump prints them
	 * as signed decimals.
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
	public StringBuffer h() {
		return messageName;
	}

	public String tag = null;

	public void setTag(String _tag) {
		this.tag = _tag;
	}

	@Override
	public String i() {
		return tag;
	}

	public String state = "init";

	public void setState(String _state) {
		this.state = _state;
	}

	@Override
	public String j() {
		return state;
	}

	@Override
	public void a(final DataOutput out) {
		setState("pack");
		try {
    
            // Write order gameFurnaces, seedSize, maxSeedSize, residueSeedTime must stay in step
            // with the read order below.
            setTag("gameFurnaces");
            a(out, this.gameFurnaces);
            setTag("seedSize");
            a(out, this.seedSize);
            setTag("maxSeedSize");
            a(out, this.maxSeedSize);
            setTag("residueSeedTime");
            c(out, this.residueSeedTime);

        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            // Any exception that is not already a message exception is wrapped with this message
            // attached, while tag still holds the field name.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
	}

	@Override
	public void a(final DataInput in) {
		setState("unpack");
		try {
    
            setTag("gameFurnaces");
            // Replaces the list reference, since gameFurnaces has no setter.
            this.gameFurnaces = b(in, Furnace.class);
            setTag("seedSize");
            setSeedSize(b(in));
            setTag("maxSeedSize");
            setMaxSeedSize(b(in));
            setTag("residueSeedTime");
            setResidueSeedTime(g(in));

        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
	}

	@Override
	public void k() {
	}

	@Override
	public void a(StringBuffer sb, int indents) {
		final String is = B(indents);
        final String $is = B(indents + 1);
        final String $LS = Q();
        sb.append("message MBPush2700 {").append($LS);
        final List $gameFurnaces = getGameFurnaces();
        sb.append($is).append("List<MBGameFurnace> gameFurnaces = ");
        if (null != $gameFurnaces) {
            sb.append('{').append($LS);
            final String $is2 = B(indents + 2);
            int $i = 0;
            // Elements are cast to Furnace here, so the list must hold only Furnace instances or
            // nulls.
            for (final Furnace $gameFurnace : (List<Furnace>) $gameFurnaces) {
                // Null entries still use up an index, so the numbering matches list positions.
                sb.append($is2).append('<').append($i++).append("> = ");
                if (null == $gameFurnace) {
                    sb.append("null").append($LS);
                    continue;
                }
                // Nested entries print two levels below this message's indent.
                $gameFurnace.a(sb, indents + 2);
            }
            sb.append($is).append('}').append($LS).append($LS);
        } else {
            sb.append("null").append($LS);
        }
        sb.append($is).append("byte seedSize = ").append(getSeedSize())
           .append($LS);
        sb.append($is).append("byte maxSeedSize = ").append(getMaxSeedSize())
           .append($LS);
        sb.append($is).append("int residueSeedTime = ")
           .append(getResidueSeedTime()).append($LS);
        sb.append(is).append('}').append($LS).append($LS);
	}
}
