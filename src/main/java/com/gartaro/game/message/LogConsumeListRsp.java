/*
 * Carries a response made of a request sequence number and a list of LogConsumeMessage entries,
 * packed and unpacked through the AbstractMessage stream helpers. writeFields and readFields both
 * handle the long first and the list second, so the two methods must keep the same order for a
 * round trip to succeed. While they run, stage and info record the phase and the field in
 * progress, and getHandler and getDomain expose them. appendFields renders the same two fields as
 * indented text and hands each non-null element to its own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class LogConsumeListRsp extends AbstractMessage {

    /**
     * Stays zero until setReqSequence or readFields assigns it.
     */
    public long reqSequence = 0;
    /**
     * Raw list of LogConsumeMessage elements; no setter exists here, so senders assign the field
     * directly, and readFields replaces it with whatever readList returns.
     */
    public List consumeList = null;
    public StringBuffer messageName = null;
    public String info = null;
    /**
     * Phase marker that holds "init" after construction, "pack" once writeFields starts and
     * "unpack" once readFields starts; nothing resets it afterwards.
     */
    public String stage = "init";

    public LogConsumeListRsp() {
        messageName = new StringBuffer("MBRsp8019");
    }

    public long getReqSequence() {
        return reqSequence;
    }

    public void setReqSequence(long gsRspSequence) {
        this.reqSequence = gsRspSequence;
    }

    /**
     * @return list of LogConsumeMessage
     */
    public List getConsumeList() {
        return consumeList;
    }

    @Override
    public StringBuffer getPath() {
        return this.messageName;
    }

    /**
     * Returns the label of the last field begun by writeFields or readFields, so after a failure
     * it names the field that was in progress; it is null before either runs.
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
            // Each label is set before its field is handled, so an exception leaves info naming
            // that field.
            setInfo("reqSequence");
            writeLong(out, this.reqSequence);
            setInfo("consumeList");
            writeList(out, this.consumeList);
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
            setInfo("consumeList");
            // The element class tells readList what to build for each entry, and appendFields
            // casts to the same class, so any other element type would fail there.
            this.consumeList = readList(in, LogConsumeMessage.class);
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
        s.append("message MBRsp8019 {").append(lineSeparator());
        s.append(indent(indent + 1)).append("long reqSequence = ").append(this.getReqSequence()).append(lineSeparator());
        List _message0 = this.getConsumeList();
        LogConsumeMessage _message1 = null;
        s.append(indent(indent + 1)).append("List<MBGMLogConsume> consumeList = ");
        if (_message0 != null) {
            s.append('{').append(lineSeparator());
            // Zero-based position printed before each element: for a two-element list whose second
            // entry is null, the output is "<0> = " followed by the first element's dump, then
            // "<1> = null".
            int count = 0;
            for (Iterator iterator = _message0.iterator(); iterator.hasNext();) {
                _message1 = (LogConsumeMessage) iterator.next();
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
            // A null list prints "null" on the same line, while an empty list prints an opening
            // and a closing brace with nothing between them.
            s.append("null").append(lineSeparator());
        }
        s.append(indent(indent)).append('}').append(lineSeparator());
        s.append(lineSeparator());
    }
}
