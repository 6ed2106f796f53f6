/*
 * Represents a response made of a request sequence number and a list of RoleMail entries,
 * serialised with the AbstractMessage helpers. writeFields sends the long and then the list, and
 * readFields reads them back in that same order, which decoding depends on. As each phase and
 * field begins, stage and info are updated, and getHandler and getDomain report them. appendFields
 * produces an indented text dump of both fields and delegates each non-null mail element to its
 * own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class RoleMailListRsp extends AbstractMessage {

    public long reqSequence = 0;
    /**
     * Raw list of RoleMail elements; with no setter here, callers assign the field directly, and
     * readFields replaces it when unpacking.
     */
    public List mailList = null;
    public StringBuffer messageName = null;
    public String info = null;
    /**
     * Holds "init" until writeFields or readFields sets "pack" or "unpack"; the last value set
     * stays.
     */
    public String stage = "init";

    public RoleMailListRsp() {
        messageName = new StringBuffer("MBRsp8017");
    }

    public long getReqSequence() {
        return reqSequence;
    }

    public void setReqSequence(long gsRspSequence) {
        this.reqSequence = gsRspSequence;
    }

    /**
     * @return list of RoleMail
     */
    public List getMailList() {
        return mailList;
    }

    @Override
    public StringBuffer getPath() {
        return this.messageName;
    }

    /**
     * Reports the last field label set during packing or unpacking, so after a failure it points
     * at the field being processed.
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
            setInfo("reqSequence");
            writeLong(out, this.reqSequence);
            setInfo("mailList");
            writeList(out, this.mailList);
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
            setInfo("mailList");
            // Runs after the long has been read, mirroring the write order; RoleMail is also the
            // type appendFields casts each element to.
            this.mailList = readList(in, RoleMail.class);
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
        s.append("message MBRsp8017 {").append(lineSeparator());
        s.append(indent(indent + 1)).append("long reqSequence = ").append(this.getReqSequence()).append(lineSeparator());
        List _message0 = this.getMailList();
        RoleMail _message1 = null;
        s.append(indent(indent + 1)).append("List<MBGMRoleMail> mailList = ");
        if (_message0 != null) {
            s.append('{').append(lineSeparator());
            int count = 0;
            for (Iterator iterator = _message0.iterator(); iterator.hasNext();) {
                _message1 = (RoleMail) iterator.next();
                // Each element gets a zero-based index prefix, so a list of three yields <0>, <1>
                // and <2>.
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
            // A null list prints "null" on the same line, whereas an empty list prints braces with
            // nothing inside.
            s.append("null").append(lineSeparator());
        }
        s.append(indent(indent)).append('}').append(lineSeparator());
        s.append(lineSeparator());
    }
}
