package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Push message MBPush2703 wrapping a single FurnaceSeed, which may be null. It has no setter and
 * is assigned only when unpacking.
 */
public class GameFurnaceSeedMessage extends com.quararex.mobi.foundation.messagebuffer.a {
	public FurnaceSeed gameFurnaceSeed = null;

	public GameFurnaceSeedMessage() {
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

            setTag("gameFurnaceSeed");
            a(out, this.gameFurnaceSeed);

        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
	}

	@Override
	public void a(final DataInput in) {
		setState("unpack");
		try {

            setTag("gameFurnaceSeed");
            // The result is cast to FurnaceSeed. Any other returned type fails with
            // ClassCastException, which the generic catch then wraps.
            this.gameFurnaceSeed = (FurnaceSeed) a(in, FurnaceSeed.class);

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
        sb.append("message MBPush2703 {").append($LS);
        final FurnaceSeed $gameFurnaceSeed = getGameFurnaceSeed();
        sb.append($is).append("MBGameFurnaceSeed gameFurnaceSeed = ");
        // A null seed prints as the word null; otherwise the seed dumps itself one level deeper.
        if (null == $gameFurnaceSeed) {
            sb.append("null").append($LS);
        } else {
            $gameFurnaceSeed.a(sb, indents + 1);
        }
        sb.append(is).append('}').append($LS).append($LS);
	}
}
