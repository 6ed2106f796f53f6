/*
 * Carries three byte values for a forge: a success rate, a broken rate and a canceled flag.
 * writeFields packs them and readFields unpacks them in that same order, so both sides must keep
 * matching field order. Each step first records the phase in operation and the field name in key,
 * which getHandler and getDomain report. appendFields prints the three values as indented text
 * under the route name.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 锻造成功率响应
 */
public class ForgeRateRsp extends AbstractMessage {

    /**
     * As a byte it holds -128 to 127; a larger int must be cast before setSuccessRate, and the
     * cast wraps it, so (byte) 200 gives -56.
     */
    public byte successRate = 0;

    public byte brokenRate = 0;

    public byte canceled = 0;

    public StringBuffer messageName = null;

    public String key = null;

    public String operation = "init";

    public ForgeRateRsp() {
    	 // The same name appears in the appendFields header and is what getPath returns.
    	 this.messageName = new StringBuffer("MBRsp1603");
    }

    public byte getSuccessRate() {
        return successRate;
    }

    public void setSuccessRate(byte byte0) {
    	successRate = byte0;
    }

    public byte getBrokenRate() {
        return brokenRate;
    }

    public void setBrokenRate(byte byte0) {
    	brokenRate = byte0;
    }

    public byte getCanceled() {
        return canceled;
    }

    public void setCanceled(byte byte0) {
    	canceled = byte0;
    }

    @Override
    public StringBuffer getPath() {
        return messageName;
    }

    @Override
    public String getDomain() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getHandler() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    @Override
    public void writeFields(DataOutput dout) {
        setOperation("pack");
        try {
            setKey("successRate");
            writeByte(dout,successRate);
            setKey("brokenRate");
            writeByte(dout,brokenRate);
            setKey("canceled");
            writeByte(dout,canceled);
        } catch (MessageProcessException mpe) {
            // Framework exceptions pass through unchanged; other failures, such as a stream error,
            // are wrapped with this message, so key still names the byte that failed.
            throw mpe;
        } catch (Exception e) {
            throw new MessageProcessException(this,e.getMessage(),e);
        }
    }

    @Override
    public void readFields(DataInput din) {
        setOperation("unpack");
        try {
            setKey("successRate");
            setSuccessRate(readByte(din));
            setKey("brokenRate");
            setBrokenRate(readByte(din));
            setKey("canceled");
            setCanceled(readByte(din));
        } catch (MessageProcessException mpe) {
            throw mpe;
        } catch (Exception e) {
            throw new MessageProcessException(this,e.getMessage(),e);
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer stringbuffer, int i) {
        String s = indent(i);
        String s1 = indent(i + 1);
        String s2 = lineSeparator();
        stringbuffer.append("message MBRsp1603 {").append(s2);
        stringbuffer.append(s1).append("byte successRate = ").append(getSuccessRate()).append(s2);
        stringbuffer.append(s1).append("byte brokenRate = ").append(getBrokenRate()).append(s2);
        stringbuffer.append(s1).append("byte canceled = ").append(getCanceled()).append(s2);
        // The closing brace uses the outer indent i while the fields use i + 1, and two line
        // separators follow so that nested output leaves a blank line.
        stringbuffer.append(s).append('}').append(s2).append(s2);
    }
}
