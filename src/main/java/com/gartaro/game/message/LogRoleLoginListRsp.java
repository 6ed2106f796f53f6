/*
 * Holds a response made of a request sequence number and a list of MBGMLogRoleLogin entries,
 * serialised with the AbstractMessage helpers. writeFields emits the long and then the list, and
 * readFields consumes them in that same order, which a round trip depends on. Both set stage to
 * the current phase and info to the field being handled, so getHandler and getDomain can say where
 * a failure happened. appendFields prints the fields as indented text and delegates each non-null
 * list element to its own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class LogRoleLoginListRsp extends AbstractMessage {

    public long reqSequence = 0;
    /**
     * Raw list of MBGMLogRoleLogin elements with no setter here; senders fill the public field,
     * and readFields overwrites it with the list that readList returns.
     */
    public List loginList = null;
    public StringBuffer messageName = null;
    public String info = null;
    /**
     * Holds "init" until writeFields sets "pack" or readFields sets "unpack"; the value is never
     * reset afterwards.
     */
    public String stage = "init";

    public LogRoleLoginListRsp() {
        messageName = new StringBuffer("MBRsp8020");
    }

    public long getReqSequence() {
        return reqSequence;
    }

    public void setReqSequence(long gsRspSequence) {
        this.reqSequence = gsRspSequence;
    }

    /**
     * @return list of MBGMLogRoleLogin
     */
    public List getLoginList() {
        return loginList;
    }

    @Override
    public StringBuffer getPath() {
        return this.messageName;
    }

    /**
     * Reports the label of the field most recently started during packing or unpacking, or null if
     * neither has run.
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
            setInfo("loginList");
            writeList(out, this.loginList);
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
            setInfo("loginList");
            // Reads the list only after the long, matching the order used by writeFields.
            this.loginList = readList(in, MBGMLogRoleLogin.class);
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
        // The header line carries no leading indent, so the caller decides where it sits, for
        // example right after a parent's "<n> = " prefix.
        s.append("message MBRsp8020 {").append(lineSeparator());
        s.append(indent(indent + 1)).append("long reqSequence = ").append(this.getReqSequence()).append(lineSeparator());
        List _message0 = this.getLoginList();
        MBGMLogRoleLogin _message1 = null;
        s.append(indent(indent + 1)).append("List<MBGMLogRoleLogin> loginList = ");
        if (_message0 != null) {
            s.append('{').append(lineSeparator());
            int count = 0;
            for (Iterator iterator = _message0.iterator(); iterator.hasNext();) {
                _message1 = (MBGMLogRoleLogin) iterator.next();
                // Each element is labelled with its zero-based index, so a three-element list
                // prints <0>, <1> and <2>.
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
            // A null list is printed as "null" with no braces, unlike an empty list, which prints
            // an empty brace pair.
            s.append("null").append(lineSeparator());
        }
        s.append(indent(indent)).append('}').append(lineSeparator());
        s.append(lineSeparator());
    }
}
