/*
 * Holds five values (a byte idx, a title string, an int value, a byte operator and an int color),
 * writes them to a binary stream, reads them back, and renders them as text. writeFields and
 * readFields go through the fields in one fixed order, and that order is the layout of the stream.
 * While a pass runs, label holds the name of the current field and defaultLabel holds the phase.
 * After a failure, these two fields show where the pass stopped.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class FeatherPropertyMessage extends AbstractMessage {
    // field
    public byte idx = 0;
    public String title = null;
    public int value = 0;
    public byte operator = 0;
    public int color = 0;

    // system field
    public StringBuffer typeName = null;
    /**
     * Name of the field being processed; a pass that ends or throws leaves it at the last field it
     * reached.
     */
    public String label = null;
    /**
     * Phase marker: "init" until the first pass, then "pack" or "unpack" after the latest
     * writeFields or readFields call.
     */
    public String defaultLabel = "init";

    // constructor
    public FeatherPropertyMessage() {
        typeName = new StringBuffer("MBFeatherProperty");
    }

    // getter and setter
    public byte getIdx() {
        return idx;
    }

    public void setIdx(byte idx) {
        this.idx = idx;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public byte getOperator() {
        return operator;
    }

    public void setOperator(byte operator) {
        this.operator = operator;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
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
            setLabel("idx");
            // The order here (idx, title, value, operator, color) must match readFields exactly; a
            // field moved or added in only one method shifts every later read.
            writeByte(dataOutput, idx);
            setLabel("title");
            writeString(dataOutput, title);
            setLabel("value");
            writeInt(dataOutput, value);
            setLabel("operator");
            writeByte(dataOutput, operator);
            setLabel("color");
            writeInt(dataOutput, color);
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            // MessageProcessException is rethrown as is and any other exception is wrapped with
            // this message attached, so callers only get that one type; label still names the
            // failing field.
            MessageProcessException mpe2 = new MessageProcessException(this, e.getMessage(), e);
            throw mpe2;
        }
    }

    @Override
    public void readFields(DataInput dataInput) throws MessageProcessException {
        // Values are read in the order writeFields wrote them; if a read throws partway, the
        // earlier fields already hold new values and the later ones keep their old ones.
        setDefaultLabel("unpack");
        try {
            setLabel("idx");
            setIdx(readByte(dataInput));
            setLabel("title");
            setTitle(readString(dataInput));
            setLabel("value");
            setValue(readInt(dataInput));
            setLabel("operator");
            setOperator(readByte(dataInput));
            setLabel("color");
            setColor(readInt(dataInput));
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            MessageProcessException mpe2 = new MessageProcessException(this, e.getMessage(), e);
            throw mpe2;
        }
    }

    /**
     * Holds nothing to release; the field values stay as they are.
     */
    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer sb, int indent) {
        String indentation = indent(indent);
        String indentation2 = indent(indent + 1);
        String linebreak = lineSeparator();
        sb.append("message MBFeatherProperty {").append(linebreak);
        // A byte is appended as a signed decimal, so an idx set to (byte) 200 prints as -56; a
        // null title prints as null.
        sb.append(indentation2).append("byte idx = ").append(getIdx()).append(linebreak);
        sb.append(indentation2).append("String title = ").append(getTitle()).append(linebreak);
        sb.append(indentation2).append("int value = ").append(getValue()).append(linebreak);
        sb.append(indentation2).append("byte operator = ").append(getOperator()).append(linebreak);
        sb.append(indentation2).append("int color = ").append(getColor()).append(linebreak);
        sb.append(indentation).append('}').append(linebreak);
        sb.append(linebreak);
    }
}
