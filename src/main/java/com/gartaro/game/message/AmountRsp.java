/*
 * Carries a single int, amount, as a message whose id "MBRsp1135" is returned by getPath and heads
 * the dump from appendFields. writeFields and readFields move the value through the
 * AbstractMessage helpers. Before that, each sets phase to "pack" or "unpack" and sets label to
 * the field name, so getHandler and getDomain report where processing stood when a failure
 * occurred. Any exception that is not already a MessageProcessException is wrapped in one, and the
 * result leaves unchecked through sneakyThrow.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class AmountRsp extends AbstractMessage {

    public int amount = 0;
    /**
     * Created once by the constructor, and getPath returns this same StringBuffer, so a caller
     * that edits the returned buffer changes this instance's id.
     */
    public StringBuffer messageId = null;
    public String label = null;
    /**
     * Holds "init" until the first writeFields or readFields call, then keeps the last phase set;
     * nothing resets it.
     */
    public String phase = "init";

    public AmountRsp() {
        messageId = new StringBuffer("MBRsp1135");
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public StringBuffer getPath() {
        return messageId;
    }

    @Override
    public String getDomain() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getHandler() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    @Override
    public void writeFields(DataOutput output) {
        try {
            setPhase("pack");
            try {
                // lets the checked exception be caught below although no call declares it
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("amount");
                // label already reads "amount" here, so a failure inside writeInt leaves getDomain
                // naming this field.
                writeInt(output, this.amount);
            } catch (MessageProcessException e) {
                throw e;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput input) {
        try {
            setPhase("unpack");
            try {
                // lets the checked exception be caught below although no call declares it
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("amount");
                // The value is stored only after readInt returns, so on failure amount keeps its
                // previous value.
                setAmount(readInt(input));
            } catch (MessageProcessException e) {
                throw e;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer sb, int indentLevel) {
        final String indent = indent(indentLevel);
        final String spaces = indent(indentLevel + 1);
        final String l = lineSeparator();
        sb.append("message MBRsp1135 {").append(l);
        // For example, amount 250 produces the line "int amount = 250", one indent level deeper
        // than the header.
        sb.append(spaces).append("int amount = ").append(getAmount()).append(l);
        sb.append(indent).append('}').append(l).append(l);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the original throwable is thrown unchanged.
        // The RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
