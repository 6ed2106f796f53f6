package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Request MBReq1130 carrying a single function id byte.
 */
public class FunctionRequest extends com.quararex.mobi.foundation.messagebuffer.a {
    public byte functionId = 0;

    public StringBuffer messageName = null;
    public String tag = null;
    public String stage = "init";

    public FunctionRequest() {
        this.messageName = new StringBuffer("MBReq1130");
    }

    public byte getFunctionId() {
        return this.functionId;
    }

    /**
     * The byte range is -128 to 127, so (byte) 130 stores -126.
     */
    public void setFunctionId(byte value) {
        this.functionId = value;
    }

    // Name of this message type.
    @Override
    public StringBuffer h() {
        return this.messageName;
    }

    // Field currently being processed.
    @Override
    public String i() {
        return this.tag;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    // Current processing stage.
    @Override
    public String j() {
        return this.stage;
    }

    public void setStage(String value) {
        this.stage = value;
    }

    // Writes the fields in wire order.
    @Override
    public void a(DataOutput output) {
        // The stage is set first, so a failure reports "pack" rather than "init".
        this.setStage("pack");
        try {
            this.setTag("functionId");
            this.a(output, this.functionId);
        } catch (MessageProcessException e) {
            // Passed through so its original message and context are kept.
            throw e;
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    // Reads the fields in wire order.
    @Override
    public void a(DataInput input) {
        this.setStage("unpack");
        try {
            this.setTag("functionId");
            this.setFunctionId(this.b(input));
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * Empty override: this message adds nothing for k().
     */
    @Override
    public void k() {
    }

    // Appends a readable dump of the message.
    @Override
    public void a(StringBuffer buffer, int deep) {
        String indent = this.B(deep);
        String nextIndent = this.B(deep + 1);
        String lineSeparator = this.Q();
        // This header literal repeats the constructor's name, so change both together.
        buffer.append("message MBReq1130 {").append(lineSeparator);
        buffer.append(nextIndent).append("byte functionId = ").append(this.getFunctionId()).append(lineSeparator);
        buffer.append(indent).append('}').append(lineSeparator).append(lineSeparator);
    }
}
