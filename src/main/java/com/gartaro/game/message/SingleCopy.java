/*
 * Holds the four text fields of a single copy entry and moves them between a binary stream,
 * another instance and an indented text dump. writeFields and readFields use one fixed field
 * order, which is the wire format, so both must change together. Each pass records its phase in
 * state and the current field in label. Errors leave as MessageProcessException tied to this
 * object.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SingleCopy extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    public String id = null;
    public String name = null;
    public String desc = null;
    public String thumbnail = null;
    public StringBuffer typeName = null;
    public String label = null;
    /**
     * Reads "init" until the first write, read or copy sets it to "pack", "unpack" or "copy".
     */
    public String state = "init";

    public SingleCopy() {
        this.typeName = new StringBuffer("MBSingleCopy");
    }

    public String getId() {
        return this.id;
    }

    public void setId(String pId) {
        this.id = pId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String pName) {
        this.name = pName;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String pDesc) {
        this.desc = pDesc;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(String pThumbnail) {
        this.thumbnail = pThumbnail;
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
        // Setting the phase first means a failure on the very first field still reports the right
        // phase.
        setState("pack");
        try {
            // Labels change just before each field, so after a failure getDomain names the field
            // that was being handled.
            setLabel("id");
            writeString(pOutput, this.id);
            setLabel("name");
            writeString(pOutput, this.name);
            setLabel("desc");
            writeString(pOutput, this.desc);
            setLabel("thumbnail");
            writeString(pOutput, this.thumbnail);
        } catch (MessageProcessException e) {
            // MessageProcessException is rethrown as is; sneakyThrow lets it leave this method
            // although none is declared.
            throw sneakyThrow(e);
        } catch (Exception e2) {
            // Other exceptions, such as an IOException from the stream, are wrapped with this
            // object and the original as cause.
            throw sneakyThrow(new MessageProcessException(this, e2.getMessage(), e2));
        }
    }

    @Override
    public void readFields(DataInput pInput) {
        setState("unpack");
        try {
            setLabel("id");
            setId(readString(pInput));
            setLabel("name");
            setName(readString(pInput));
            setLabel("desc");
            setDesc(readString(pInput));
            setLabel("thumbnail");
            setThumbnail(readString(pInput));
        } catch (MessageProcessException e) {
            throw sneakyThrow(e);
        } catch (Exception e2) {
            throw sneakyThrow(new MessageProcessException(this, e2.getMessage(), e2));
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Copies the four references directly, and since String is immutable, sharing them with the
     * source gives an independent copy. A null source fails on its first getter and comes out
     * wrapped in MessageProcessException.
     */
    public void copyFrom(SingleCopy pMessage) throws MessageProcessException {
        setState("copy");
        try {
            setLabel("id");
            setId(pMessage.getId());
            setLabel("name");
            setName(pMessage.getName());
            setLabel("desc");
            setDesc(pMessage.getDesc());
            setLabel("thumbnail");
            setThumbnail(pMessage.getThumbnail());
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void appendFields(StringBuffer pBuffer, int pIndentLevel) {
        String indent = indent(pIndentLevel);
        String indent2 = indent(pIndentLevel + 1);
        String sep = lineSeparator();
        pBuffer.append("message MBSingleCopy {").append(sep);
        // A null string prints as the word null, because StringBuffer.append does so for a null
        // String.
        pBuffer.append(indent2).append("String id = ").append(getId()).append(sep);
        pBuffer.append(indent2).append("String name = ").append(getName()).append(sep);
        pBuffer.append(indent2).append("String desc = ").append(getDesc()).append(sep);
        pBuffer.append(indent2).append("String thumbnail = ").append(getThumbnail()).append(sep);
        pBuffer.append(indent).append('}').append(sep).append(sep);
    }

    /** Throws the given exception unchanged, even a checked one that this method's caller does not declare. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
