/*
 * Carries five int amounts (gold, bindGold, goldIngot, bindGoldIngot, exploit) and a byte
 * goldIngotChanged, and writes them to and reads them from a binary stream in that exact order.
 * Before each field, label is set to the field's name, and defaultLabel records the phase as
 * "pack", "unpack" or "copy". A failure therefore leaves both values pointing at the step that was
 * running. copyFrom duplicates another instance field by field, and appendFields renders the
 * values as text under the type name held in typeName.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class WalletMessage2 extends AbstractMessage {
    // field
    public int gold = 0;
    public int bindGold = 0;
    public int goldIngot = 0;
    public int bindGoldIngot = 0;
    public int exploit = 0;
    /**
     * Kept as a byte and sent as one, separate from the int amounts before it.
     */
    public byte goldIngotChanged = 0;

    // system field
    public StringBuffer typeName = null;
    /**
     * Name of the field currently being processed; it keeps the last name after a pass.
     */
    public String label = null;
    /**
     * Phase of the last pass; it stays "init" until a pass runs.
     */
    public String defaultLabel = "init";

    // constructor
    public WalletMessage2() {
        typeName = new StringBuffer("MBWallet");
    }

    // getter and setter
    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getBindGold() {
        return bindGold;
    }

    public void setBindGold(int bindGold) {
        this.bindGold = bindGold;
    }

    public int getGoldIngot() {
        return goldIngot;
    }

    public void setGoldIngot(int goldIngot) {
        this.goldIngot = goldIngot;
    }

    public int getBindGoldIngot() {
        return bindGoldIngot;
    }

    public void setBindGoldIngot(int bindGoldIngot) {
        this.bindGoldIngot = bindGoldIngot;
    }

    public int getExploit() {
        return exploit;
    }

    public void setExploit(int exploit) {
        this.exploit = exploit;
    }

    public byte getGoldIngotChanged() {
        return goldIngotChanged;
    }

    public void setGoldIngotChanged(byte goldIngotChanged) {
        this.goldIngotChanged = goldIngotChanged;
    }

    // system setter and getter
    @Override
    public StringBuffer getPath() {
        return typeName;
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
        return defaultLabel;
    }

    public void setDefaultLabel(String defaultLabel) {
        this.defaultLabel = defaultLabel;
    }

    // internal method
    @Override
    public void writeFields(DataOutput dataOutput) throws MessageProcessException {
        setDefaultLabel("pack");
        try {
            setLabel("gold");
            // The five ints come first and the byte last; readFields relies on this exact
            // sequence, so a change here must be mirrored there.
            writeInt(dataOutput, gold);
            setLabel("bindGold");
            writeInt(dataOutput, bindGold);
            setLabel("goldIngot");
            writeInt(dataOutput, goldIngot);
            setLabel("bindGoldIngot");
            writeInt(dataOutput, bindGoldIngot);
            setLabel("exploit");
            writeInt(dataOutput, exploit);
            setLabel("goldIngotChanged");
            writeByte(dataOutput, goldIngotChanged);
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            // Anything other than MessageProcessException is wrapped with this message attached; a
            // MessageProcessException is rethrown unchanged. In both cases label names the field
            // that failed.
            MessageProcessException mpe2 = new MessageProcessException(this, e.getMessage(), e);
            throw mpe2;
        }
    }

    @Override
    public void readFields(DataInput dataInput) throws MessageProcessException {
        // Each value is read in write order and stored through its setter; a throw partway leaves
        // the fields before it updated and those after it unchanged.
        setDefaultLabel("unpack");
        try {
            setLabel("gold");
            setGold(readInt(dataInput));
            setLabel("bindGold");
            setBindGold(readInt(dataInput));
            setLabel("goldIngot");
            setGoldIngot(readInt(dataInput));
            setLabel("bindGoldIngot");
            setBindGoldIngot(readInt(dataInput));
            setLabel("exploit");
            setExploit(readInt(dataInput));
            setLabel("goldIngotChanged");
            setGoldIngotChanged(readByte(dataInput));
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            MessageProcessException mpe2 = new MessageProcessException(this, e.getMessage(), e);
            throw mpe2;
        }
    }

    /**
     * Holds no resources, so there is nothing to clean up.
     */
    @Override
    public void cleanup() {
    }

    /**
     * Copies all six values from source through its getters. A null source fails at getGold with
     * NullPointerException, which is wrapped with label "gold" before any field changes.
     */
    public void copyFrom(WalletMessage2 source) throws MessageProcessException {
        setDefaultLabel("copy");
        try {
            setLabel("gold");
            setGold(source.getGold());
            setLabel("bindGold");
            setBindGold(source.getBindGold());
            setLabel("goldIngot");
            setGoldIngot(source.getGoldIngot());
            setLabel("bindGoldIngot");
            setBindGoldIngot(source.getBindGoldIngot());
            setLabel("exploit");
            setExploit(source.getExploit());
            setLabel("goldIngotChanged");
            setGoldIngotChanged(source.getGoldIngotChanged());
        } catch (Exception e) {
            // Only wrapping happens here; a setter or getter throwing anything becomes a
            // MessageProcessException carrying this message.
            MessageProcessException mpe2 = new MessageProcessException(this, e.getMessage(), e);
            throw mpe2;
        }
    }

    @Override
    public void appendFields(StringBuffer sb, int indent) {
        String indentation = indent(indent);
        String indentation2 = indent(indent + 1);
        String linebreak = lineSeparator();
        sb.append("message MBWallet {").append(linebreak);
        // Each amount is printed as a decimal, for example gold 1500 gives the line int gold =
        // 1500, one indent level in from the closing brace.
        sb.append(indentation2).append("int gold = ").append(getGold()).append(linebreak);
        sb.append(indentation2).append("int bindGold = ").append(getBindGold()).append(linebreak);
        sb.append(indentation2).append("int goldIngot = ").append(getGoldIngot()).append(linebreak);
        sb.append(indentation2).append("int bindGoldIngot = ").append(getBindGoldIngot()).append(linebreak);
        sb.append(indentation2).append("int exploit = ").append(getExploit()).append(linebreak);
        // The byte prints as a signed number, so (byte) 255 shows as -1.
        sb.append(indentation2).append("byte goldIngotChanged = ").append(getGoldIngotChanged()).append(linebreak);
        sb.append(indentation).append('}').append(linebreak);
        sb.append(linebreak);
    }
}
