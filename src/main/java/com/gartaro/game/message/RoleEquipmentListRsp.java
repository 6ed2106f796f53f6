/*
 * Carries a response made of a request sequence number and a list of RoleEquipment entries, moved
 * to and from streams by the AbstractMessage helpers. writeFields and readFields both process the
 * long before the list, and reading works only if it follows the order in which the message was
 * written. Each method records its phase in stage and the field label in info, and getHandler and
 * getDomain expose them. appendFields prints both fields as indented text and passes each non-null
 * element to its own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class RoleEquipmentListRsp extends AbstractMessage {

    public long reqSequence = 0;
    /**
     * Raw list of RoleEquipment elements; no setter exists here, so senders set the public field,
     * and readFields swaps in the list it reads.
     */
    public List equipmentList = null;
    public StringBuffer messageName = null;
    public String info = null;
    /**
     * "init" until packing or unpacking begins, then "pack" or "unpack"; it is never set back.
     */
    public String stage = "init";

    public RoleEquipmentListRsp() {
        messageName = new StringBuffer("MBRsp8015");
    }

    public long getReqSequence() {
        return reqSequence;
    }

    public void setReqSequence(long gsRspSequence) {
        this.reqSequence = gsRspSequence;
    }

    /**
     * @return list of RoleEquipment
     */
    public List getEquipmentList() {
        return equipmentList;
    }

    @Override
    public StringBuffer getPath() {
        return this.messageName;
    }

    /**
     * Returns the label most recently stored by setInfo during writeFields or readFields, or null
     * if neither has run yet.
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
            // Labels are set before each field is touched, so a failure leaves info on the field
            // that was in progress.
            setInfo("reqSequence");
            writeLong(out, this.reqSequence);
            setInfo("propList");
            writeList(out, this.equipmentList);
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
            // readList builds RoleEquipment instances, the same type appendFields casts each
            // element to.
            this.equipmentList = readList(in, RoleEquipment.class);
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
        s.append("message MBRsp8015 {").append(lineSeparator());
        s.append(indent(indent + 1)).append("long reqSequence = ").append(this.getReqSequence()).append(lineSeparator());
        List _message0 = this.getEquipmentList();
        RoleEquipment _message1 = null;
        s.append(indent(indent + 1)).append("List<MBGMRoleEquipment> propList = ");
        if (_message0 != null) {
            s.append('{').append(lineSeparator());
            int count = 0;
            for (Iterator iterator = _message0.iterator(); iterator.hasNext();) {
                _message1 = (RoleEquipment) iterator.next();
                // Zero-based index label per element; for a two-element list the lines begin "<0>
                // = " and "<1> = ".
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
            // A null list appears as "null" on the same line, while an empty list appears as an
            // empty brace pair.
            s.append("null").append(lineSeparator());
        }
        s.append(indent(indent)).append('}').append(lineSeparator());
        s.append(lineSeparator());
    }
}
