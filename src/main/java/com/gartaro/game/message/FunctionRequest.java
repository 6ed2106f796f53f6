/*
 * Serializes a single byte, functionId, and restores it through the inherited byte reader and
 * writer. Each direction first records its stage and the current field name in public fields,
 * which getHandler and getDomain expose for error reports. A failure that is not already a
 * MessageProcessException is rewrapped with this instance attached. appendFields renders the field
 * as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class FunctionRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    public byte functionId = 0;

    /**
     * Null until the constructor runs. It holds the same literal that appendFields writes in its
     * header line.
     */
    public StringBuffer messageName = null;
    public String tag = null;
    /**
     * Stays "init" until writeFields or readFields is called on this instance.
     */
    public String stage = "init";

    public FunctionRequest() {
        this.messageName = new StringBuffer("MBReq1130");
    }

    public byte getFunctionId() {
        return this.functionId;
    }

    public void setFunctionId(byte value) {
        this.functionId = value;
    }

    // Name of this message type.
    @Override
    public StringBuffer getPath() {
        return this.messageName;
    }

    // Field currently being processed.
    @Override
    public String getDomain() {
        return this.tag;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    // Current processing stage.
    @Override
    public String getHandler() {
        return this.stage;
    }

    public void setStage(String value) {
        this.stage = value;
    }

    // Writes the fields in wire order.
    @Override
    public void writeFields(DataOutput output) {
        this.setStage("pack");
        try {
            this.setTag("functionId");
            this.writeByte(output, this.functionId);
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception ex) {
            // Anything else, such as a stream exception, is wrapped with this instance, so its tag
            // and stage tell which field and direction failed.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    // Reads the fields in wire order.
    @Override
    public void readFields(DataInput input) {
        this.setStage("unpack");
        try {
            this.setTag("functionId");
            // This must read the same type that writeFields writes. Changing the type on only one
            // side breaks decoding for the peer.
            this.setFunctionId(this.readByte(input));
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * Empty override: this message adds nothing for cleanup().
     */
    @Override
    public void cleanup() {
    }

    // Appends a readable dump of the message.
    @Override
    public void appendFields(StringBuffer buffer, int deep) {
        String indent = this.indent(deep);
        String nextIndent = this.indent(deep + 1);
        String lineSeparator = this.lineSeparator();
        buffer.append("message MBReq1130 {").append(lineSeparator);
        // nextIndent is indent(deep + 1), so the field line sits one level deeper than the closing
        // brace.
        buffer.append(nextIndent).append("byte functionId = ").append(this.getFunctionId()).append(lineSeparator);
        buffer.append(indent).append('}').append(lineSeparator).append(lineSeparator);
    }
}
