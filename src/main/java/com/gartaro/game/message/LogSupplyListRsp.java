/*
 * Packs and unpacks a response consisting of a request sequence number and a list of MBGMLogSupply
 * entries using the AbstractMessage helpers. The long is always handled before the list in both
 * writeFields and readFields, and that shared order is what lets a written message be read back.
 * stage and info are updated as each phase and field begins, and getHandler and getDomain return
 * them. appendFields writes a readable, indented dump of both fields, delegating each non-null
 * element to its own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class LogSupplyListRsp extends AbstractMessage {

    public long reqSequence = 0;
    /**
     * Raw list of MBGMLogSupply elements; there is no setter here, so callers assign the field,
     * and readFields replaces it on every unpack.
     */
    public List supplyList = null;
    public StringBuffer messageName = null;
    public String info = null;
    /**
     * Starts as "init" and becomes "pack" or "unpack" when the matching method is entered; it
     * keeps the last value set.
     */
    public String stage = "init";

    public LogSupplyListRsp() {
        messageName = new StringBuffer("MBRsp8021");
    }

    public long getReqSequence() {
        return reqSequence;
    }

    public void setReqSequence(long gsRspSequence) {
        this.reqSequence = gsRspSequence;
    }

    /**
     * @return list of MBGMLogSupply
     */
    public List getSupplyList() {
        return supplyList;
    }

    @Override
    public StringBuffer getPath() {
        return this.messageName;
    }

    /**
     * Gives the label of the last field started by writeFields or readFields, which identifies the
     * failing field after an exception.
     */
    @Override
    public String getDomain() {
        return this.info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String getHandler() {
        return this.stage;
    }

    public void setStage(String s) {
        this.stage = s;
    }

    @Override
    public void writeFields(DataOutput out) throws MessageProcessException {
        setStage("pack");
        try {
            // The label is updated before each field, so info always names the step that is
            // currently running.
            setInfo("reqSequence");
            writeLong(out, this.reqSequence);
            setInfo("supplyList");
            writeList(out, this.supplyList);
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput in) throws MessageProcessException {
        setStage("unpack");
        try {
            setInfo("reqSequence");
            this.setReqSequence(readLong(in));
            setInfo("supplyList");
            // The element class given to readList must match the cast in appendFields, or the dump
            // fails with a ClassCastException.
            this.supplyList = readList(in, MBGMLogSupply.class);
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer s, int indent) {
        s.append("message MBRsp8021 {").append(lineSeparator());
        s.append(indent(indent + 1)).append("long reqSequence = ").append(this.getReqSequence()).append(lineSeparator());
        List _message0 = this.getSupplyList();
        MBGMLogSupply _message1 = null;
        s.append(indent(indent + 1)).append("List<MBGMLogSupply> supplyList = ");
        if (_message0 != null) {
            s.append('{').append(lineSeparator());
            int count = 0;
            for (Iterator iterator = _message0.iterator(); iterator.hasNext();) {
                _message1 = (MBGMLogSupply) iterator.next();
                // Prints a zero-based index before each element; a null entry at position 1
                // produces "<1> = null".
                s.append(indent(indent + 2)).append('<').append(count++).append("> = ");
                if (_message1 == null) {
                    s.append("null").append(lineSeparator());
                } else {
                    _message1.appendFields(s, indent + 2);
                }
            }
            s.append(indent(indent + 1)).append('}').append(lineSeparator());
            s.append(lineSeparator());
        } else {
            // A null list prints "null" inline instead of a brace block, whereas an empty list
            // prints an empty pair of braces.
            s.append("null").append(lineSeparator());
        }
        s.append(indent(indent)).append('}').append(lineSeparator());
        s.append(lineSeparator());
    }
}
