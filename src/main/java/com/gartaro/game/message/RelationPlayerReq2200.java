/*
 * Moves four fields (two bytes, operation and relationType, then a long playerId and a String
 * playerName) between object form and a binary stream, and prints them as text. writeFields emits
 * them in declaration order with width-matched helpers, and readFields consumes them in that order
 * through the setters. Reordering only one side would, for example, read operation into
 * relationType and misalign the long. Tag and label record the stage and the field in progress.
 * Any failure leaves as MessageProcessException or as the original throwable via sneakyThrow.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RelationPlayerReq2200
        extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    /**
     * A byte read straight into this field, so any value from -128 to 127 is accepted.
     */
    public byte operation = (byte) 0;

    public byte relationType = (byte) 0;

    public long playerId = 0L;

    /**
     * May be null, and it is null until set or read. appendFields prints it as "null" in that
     * case.
     */
    public String playerName = null;

    /**
     * getPath() hands out this same mutable buffer, not a copy.
     */
    public StringBuffer header = null;

    /**
     * Null until a pass runs, then the last field touched, "playerName" after a full pass.
     */
    public String label = null;

    /**
     * Holds "pack" or "unpack" from the latest pass, and stays that way after success.
     */
    public String tag = "init";

    public RelationPlayerReq2200() {
        header = new StringBuffer("MBReq2200");
    }

    public byte getOperation() {
        return operation;
    }

    public void setOperation(byte operation) {
        this.operation = operation;
    }

    public byte getRelationType() {
        return relationType;
    }

    public void setRelationType(byte relationType) {
        this.relationType = relationType;
    }

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    @Override
    public StringBuffer getPath() {
        return header;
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
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Packs the four fields in declaration order. The label is updated before each write, so after
     * a failure getDomain() names the field and getHandler() gives "pack".
     */
    @Override
    public void writeFields(DataOutput out) {
        try {
            setTag("pack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("operation");
                writeByte(out, operation);
                setLabel("relationType");
                writeByte(out, relationType);
                setLabel("playerId");
                writeLong(out, playerId);
                setLabel("playerName");
                writeString(out, playerName);
            } catch (MessageProcessException mpex) {
                // Rethrown unchanged so that it is not wrapped in another MessageProcessException.
                throw mpex;
            } catch (Exception ex) {
                // All other exceptions, unchecked ones included, are wrapped with this message
                // attached.
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }
        } catch (Throwable thrown) {
            // Any throwable caught here, Errors included, leaves as the same object.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput in) {
        // If readLong throws, operation and relationType are already updated, playerId and
        // playerName keep their old values, and getDomain() gives "playerId".
        try {
            setTag("unpack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("operation");
                setOperation(readByte(in));
                setLabel("relationType");
                setRelationType(readByte(in));
                setLabel("playerId");
                setPlayerId(readLong(in));
                setLabel("playerName");
                setPlayerName(readString(in));
            } catch (MessageProcessException mpex) {
                throw mpex;
            } catch (Exception ex) {
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Nothing to release, and the fields keep their values.
     */
    @Override
    public void cleanup() {
    }

    /**
     * The two bytes widen to int when appended, so (byte) 0xFE prints as -2. The long prints in
     * full, a null name prints "null", and a blank line follows the closing brace.
     */
    @Override
    public void appendFields(StringBuffer sb, int intent) {
        String indent = indent(intent);
        String i1 = indent(intent + 1);
        String e = lineSeparator();
        sb.append("message MBReq2200 {").append(e);
        sb.append(i1).append("byte operation = ").append(getOperation()).append(e);
        sb.append(i1).append("byte relationType = ").append(getRelationType()).append(e);
        sb.append(i1).append("long playerId = ").append(getPlayerId()).append(e);
        sb.append(i1).append("String playerName = ").append(getPlayerName()).append(e);
        sb.append(indent).append('}').append(e).append(e);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to an inferred unchecked T lets the original throwable escape
        // undeclared, and it is not checked at run time.
        throw (T) thrown;
    }
}
