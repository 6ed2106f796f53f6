/*
 * Holds a response made of a request sequence number and a list of RolePropInfo entries, written
 * and read with the AbstractMessage helpers. In both writeFields and readFields the long comes
 * first and the list second, and a round trip relies on that matching order. stage and info are
 * set as each phase and field starts, so getHandler and getDomain can show where processing
 * stopped. appendFields prints the fields as indented text, handing each non-null element to its
 * own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class RolePropListRsp extends AbstractMessage {

    public long reqSequence = 0;
    /**
     * Raw list of RolePropInfo elements; no setter exists here, so senders assign the field, and
     * readFields overwrites it on each unpack.
     */
    public List propList = null;
    public StringBuffer messageName = null;
    public String info = null;
    /**
     * "init" until a pack or unpack begins; afterwards it keeps "pack" or "unpack" and is never
     * reset.
     */
    public String stage = "init";

    public RolePropListRsp() {
        messageName = new StringBuffer("MBRsp8014");
    }

    public long getReqSequence() {
        return reqSequence;
    }

    public void setReqSequence(long gsRspSequence) {
        this.reqSequence = gsRspSequence;
    }

    /**
     * @return list of RolePropInfo
     */
    public List getPropList() {
        return propList;
    }

    @Override
    public StringBuffer getPath() {
        return this.messageName;
    }

    /**
     * Gives the field label last set by writeFields or readFields, which is null before either has
     * run.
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
            // Each label is assigned before its field is processed, so an exception leaves info
            // naming the field that failed.
            setInfo("reqSequence");
            writeLong(out, this.reqSequence);
            setInfo("propList");
            writeList(out, this.propList);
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
            setInfo("propList");
            // The class passed to readList matches the cast in appendFields; a list holding any
            // other type would fail when dumped.
            this.propList = readList(in, RolePropInfo.class);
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
        s.append("message MBRsp8014 {").append(lineSeparator());
        s.append(indent(indent + 1)).append("long reqSequence = ").append(this.getReqSequence()).append(lineSeparator());
        List _message0 = this.getPropList();
        RolePropInfo _message1 = null;
        s.append(indent(indent + 1)).append("List<MBGMRolePropInfo> propList = ");
        if (_message0 != null) {
            s.append('{').append(lineSeparator());
            int count = 0;
            for (Iterator iterator = _message0.iterator(); iterator.hasNext();) {
                _message1 = (RolePropInfo) iterator.next();
                // Index labels start at zero; a null second element prints as "<1> = null".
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
            // A null list is rendered as "null" inline, while an empty list is rendered as an
            // empty brace pair.
            s.append("null").append(lineSeparator());
        }
        s.append(indent(indent)).append('}').append(lineSeparator());
        s.append(lineSeparator());
    }
}
