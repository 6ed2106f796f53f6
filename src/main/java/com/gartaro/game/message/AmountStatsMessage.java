/*
 * Carries three int counters as one push message: writeFields sends amount, totalAmount and
 * globalTotalAmount in that order, and readFields refills them in the same order. appendFields
 * renders them as a readable text block. During packing or unpacking, each step first records its
 * phase in state and the current field name in tag. getHandler and getDomain hand these back, so a
 * failure can name where it stopped.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class AmountStatsMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public int amount = 0;
    public int totalAmount = 0;
    public int globalTotalAmount = 0;
    /**
     * Path returned by getPath. It is set once in the constructor and never changed afterwards.
     */
    public StringBuffer messageName = null;

    public AmountStatsMessage() {
        messageName = new StringBuffer("MBPush2524");
    }

    /**
     * Amount getter method.
     */
    public int getAmount() {
        return amount;
    }

    /**
     * Amount setter method.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * TotalAmount getter method.
     */
    public int getTotalAmount() {
        return totalAmount;
    }

    /**
     * TotalAmount setter method.
     */
    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * GlobalTotalAmount getter method.
     */
    public int getGlobalTotalAmount() {
        return globalTotalAmount;
    }

    /**
     * GlobalTotalAmount setter method.
     */
    public void setGlobalTotalAmount(int globalTotalAmount) {
        this.globalTotalAmount = globalTotalAmount;
    }

    @Override
    public StringBuffer getPath() {
        return messageName;
    }

    /**
     * Name of the field being written or read. It is null until the first writeFields or
     * readFields call, and afterwards it keeps the last field name set.
     */
    public String tag = null;

    public void setTag(String _tag) {
        this.tag = _tag;
    }

    @Override
    public String getDomain() {
        return tag;
    }

    /**
     * Holds "init" until the first pack or unpack, then "pack" or "unpack" for the most recent
     * call.
     */
    public String state = "init";

    public void setState(String _state) {
        this.state = _state;
    }

    @Override
    public String getHandler() {
        return state;
    }

    /**
     * The stream carries no field names, so readFields must read the three ints back in exactly
     * this order. A swapped pair would silently load totalAmount into amount.
     */
    @Override
    public void writeFields(final DataOutput out) {
        setState("pack");
        try {
            setTag("amount");
            writeInt(out, this.amount);

            setTag("totalAmount");
            writeInt(out, this.totalAmount);

            setTag("globalTotalAmount");
            writeInt(out, this.globalTotalAmount);

        } catch (MessageProcessException e) {
            // A failure that is already a MessageProcessException passes through unchanged, so the
            // general catch below does not wrap it a second time.
            throw e;
        } catch (Exception e) {
            // Any other failure is wrapped with this message, whose tag and state still show the
            // failing field and phase; a failed second read leaves tag "totalAmount" and state
            // "unpack".
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(final DataInput in) {
        setState("unpack");
        try {

            setTag("amount");
            setAmount(readInt(in));

            setTag("totalAmount");
            setTotalAmount(readInt(in));

            setTag("globalTotalAmount");
            setGlobalTotalAmount(readInt(in));

        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Renders the header, then one line per field one indent level deeper, then the closing brace
     * and a blank line. With amount 5, the first field line ends in "int amount = 5".
     */
    @Override
    public void appendFields(StringBuffer sb, int indents) {
        final String is = indent(indents);
        final String $is = indent(indents + 1);
        final String $LS = lineSeparator();
        sb.append("message MBPush2524 {").append($LS);
        sb.append($is).append("int amount = ").append(getAmount())
                .append($LS);
        sb.append($is).append("int totalAmount = ").append(getTotalAmount())
                .append($LS);
        sb.append($is).append("int globalTotalAmount = ")
                .append(getGlobalTotalAmount()).append($LS);
        sb.append(is).append('}').append($LS).append($LS);
    }

}
