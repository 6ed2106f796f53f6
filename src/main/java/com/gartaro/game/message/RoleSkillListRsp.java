/*
 * Carries a response made of a request sequence number and a list of RoleSkill entries, serialised
 * with the AbstractMessage helpers. writeFields and readFields both handle the long before the
 * list, and that shared order is what lets a written message decode correctly. Each method sets
 * stage to its phase and info to the current field, and getHandler and getDomain return them.
 * appendFields renders both fields as indented text, delegating each non-null skill element to its
 * own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class RoleSkillListRsp extends AbstractMessage {

    public long reqSequence = 0;
    /**
     * Raw list of RoleSkill elements; there is no setter here, so callers fill the public field,
     * and readFields replaces it when a message is read.
     */
    public List skillList = null;
    public StringBuffer messageName = null;
    public String info = null;
    /**
     * Becomes "pack" or "unpack" when the matching method starts and otherwise stays "init"; it is
     * never set back.
     */
    public String stage = "init";

    public RoleSkillListRsp() {
        messageName = new StringBuffer("MBRsp8016");
    }

    public long getReqSequence() {
        return reqSequence;
    }

    public void setReqSequence(long gsRspSequence) {
        this.reqSequence = gsRspSequence;
    }

    /**
     * @return list of RoleSkill
     */
    public List getSkillList() {
        return skillList;
    }

    @Override
    public StringBuffer getPath() {
        return this.messageName;
    }

    /**
     * Returns the last label stored by setInfo, which after a failure names the field being
     * written or read.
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
            // Setting the label before each field makes info track the step that is running when
            // an exception occurs.
            setInfo("reqSequence");
            writeLong(out, this.reqSequence);
            setInfo("skillList");
            writeList(out, this.skillList);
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
            setInfo("skillList");
            // readList is told to build RoleSkill objects, the same type appendFields casts each
            // element to.
            this.skillList = readList(in, RoleSkill.class);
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
        s.append("message MBRsp8016 {").append(lineSeparator());
        s.append(indent(indent + 1)).append("long reqSequence = ").append(this.getReqSequence()).append(lineSeparator());
        List _message0 = this.getSkillList();
        RoleSkill _message1 = null;
        s.append(indent(indent + 1)).append("List<MBGMRoleSkill> skillList = ");
        if (_message0 != null) {
            s.append('{').append(lineSeparator());
            int count = 0;
            for (Iterator iterator = _message0.iterator(); iterator.hasNext();) {
                _message1 = (RoleSkill) iterator.next();
                // Zero-based index before each element, so a two-element list prints lines
                // starting "<0> = " and "<1> = ".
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
            // A null list prints "null" with no braces, whereas an empty list prints an empty
            // brace pair.
            s.append("null").append(lineSeparator());
        }
        s.append(indent(indent)).append('}').append(lineSeparator());
        s.append(lineSeparator());
    }
}
