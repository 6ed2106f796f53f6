/*
 * Holds a pass record with a text id and two byte values, and moves it to and from a binary stream
 * and an indented text dump. Fields go out and come back in the order id, status, grade, which is
 * the wire format shared by writeFields and readFields. While packing or unpacking, state and
 * label record the phase and the current field. Failures leave as MessageProcessException tied to
 * this object.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SingleCustomsPass extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    public String id = null;
    public byte status = 0;
    public byte grade = 0;
    public StringBuffer typeName = null;
    public String label = null;
    public String state = "init";

    public SingleCustomsPass() {
        this.typeName = new StringBuffer("MBSingleCustomsPass");
    }

    public String getId() {
        return this.id;
    }

    public void setId(String pId) {
        this.id = pId;
    }

    public byte getStatus() {
        return this.status;
    }

    public void setStatus(byte pStatus) {
        this.status = pStatus;
    }

    public byte getGrade() {
        return this.grade;
    }

    public void setGrade(byte pGrade) {
        this.grade = pGrade;
    }

    @Override
    public StringBuffer getPath() {
        return this.typeName;
    }

    @Override
    public String getDomain() {
        return this.label;
    }

    public void setLabel(String pLabel) {
        this.label = pLabel;
    }

    @Override
    public String getHandler() {
        return this.state;
    }

    public void setState(String pState) {
        this.state = pState;
    }

    @Override
    public void writeFields(DataOutput pOutput) {
        // The phase is set before the try, so even a failure on id reports "pack".
        setState("pack");
        try {
            setLabel("id");
            writeString(pOutput, this.id);
            setLabel("status");
            writeByte(pOutput, this.status);
            setLabel("grade");
            writeByte(pOutput, this.grade);
        } catch (MessageProcessException e) {
            // An existing MessageProcessException passes through without being wrapped again;
            // sneakyThrow lets it leave although this method declares no exception.
            throw sneakyThrow(e);
        } catch (Exception e2) {
            // Any other exception is wrapped with this object and the original as cause.
            throw sneakyThrow(new MessageProcessException(this, e2.getMessage(), e2));
        }
    }

    @Override
    public void readFields(DataInput pInput) {
        setState("unpack");
        try {
            setLabel("id");
            setId(readString(pInput));
            setLabel("status");
            setStatus(readByte(pInput));
            setLabel("grade");
            setGrade(readByte(pInput));
        } catch (MessageProcessException e) {
            throw sneakyThrow(e);
        } catch (Exception e2) {
            throw sneakyThrow(new MessageProcessException(this, e2.getMessage(), e2));
        }
    }

    /**
     * Nothing is released or reset here, so all fields keep their values.
     */
    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer pBuffer, int pIndentLevel) {
        String indent = indent(pIndentLevel);
        String indent2 = indent(pIndentLevel + 1);
        String sep = lineSeparator();
        pBuffer.append("message MBSingleCustomsPass {").append(sep);
        pBuffer.append(indent2).append("String id = ").append(getId()).append(sep);
        // Bytes widen to int when appended, so a stored 0x80 prints as -128.
        pBuffer.append(indent2).append("byte status = ").append(getStatus()).append(sep);
        pBuffer.append(indent2).append("byte grade = ").append(getGrade()).append(sep);
        pBuffer.append(indent).append('}').append(sep).append(sep);
    }

    /** Throws the given exception unchanged, even a checked one that this method's caller does not declare. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
