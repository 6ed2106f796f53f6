/*
 * Holds a mail record of 15 values (three longs, three ints, nine Strings) and converts it to and
 * from a binary stream and a readable dump. writeFields emits the fields in one fixed sequence via
 * inherited write helpers. readFields consumes them in the identical sequence and types through
 * the setters, so the two lists must stay aligned. During either call, initialTag holds the phase
 * and messageTag holds the label of the field being handled; getHandler and getDomain expose them.
 * appendFields lists the same values under the same labels.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RoleMail extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public long   mailId;
    public long   sendId;
    public String sendName;
    public long   receiveId;
    public String receiveName;
    public String subject;
    public String content;
    /**
     * sendTime is kept and sent as a plain String; nothing here parses or checks its format.
     */
    public String sendTime;
    public int    gold;
    public int    goldIngot;
    public String propId;
    public String propName;
    public int    amount;
    public String attachState;
    public String mailState;
    {
        // Instance initializer: ids and counts start at zero and every String at null, which is
        // what an unset mail packs.
        this.mailId = 0L;
        this.sendId = 0L;
        this.sendName = null;
        this.receiveId = 0L;
        this.receiveName = null;
        this.subject = null;
        this.content = null;
        this.sendTime = null;
        this.gold = 0;
        this.goldIngot = 0;
        this.propId = null;
        this.propName = null;
        this.amount = 0;
        this.attachState = null;
        this.mailState = null;
        // This matches the header name the dump method prints. getPath() returns this buffer itself.
        this.typeNameBuffer = new StringBuffer("MBGMRoleMail");
        // Before any pack or unpack, getDomain gives null and getHandler gives "init".
        this.messageTag = null;
        this.initialTag = "init";
    }


    public long getMailId() {
        return mailId;
    }


    /**
     * readFields assigns through these setters, so code added to one also runs on every unpack.
     */
    public void setMailId(long mailId) {
        this.mailId = mailId;
    }


    public long getSendId() {
        return sendId;
    }


    public void setSendId(long sendId) {
        this.sendId = sendId;
    }


    public String getSendName() {
        return sendName;
    }


    public void setSendName(String sendName) {
        this.sendName = sendName;
    }


    public long getReceiveId() {
        return receiveId;
    }


    public void setReceiveId(long receiveId) {
        this.receiveId = receiveId;
    }


    public String getReceiveName() {
        return receiveName;
    }


    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }


    public String getSubject() {
        return subject;
    }


    public void setSubject(String subject) {
        this.subject = subject;
    }


    public String getContent() {
        return content;
    }


    public void setContent(String content) {
        this.content = content;
    }


    public String getSendTime() {
        return sendTime;
    }


    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }


    public int getGold() {
        return gold;
    }


    public void setGold(int gold) {
        this.gold = gold;
    }


    public int getGoldIngot() {
        return goldIngot;
    }


    public void setGoldIngot(int goldIngot) {
        this.goldIngot = goldIngot;
    }


    public String getPropId() {
        return propId;
    }


    public void setPropId(String propId) {
        this.propId = propId;
    }


    public String getPropName() {
        return propName;
    }


    public void setPropName(String propName) {
        this.propName = propName;
    }


    public int getAmount() {
        return amount;
    }


    public void setAmount(int amount) {
        this.amount = amount;
    }


    public String getAttachState() {
        return attachState;
    }


    public void setAttachState(String attachState) {
        this.attachState = attachState;
    }


    public String getMailState() {
        return mailState;
    }


    public void setMailState(String mailState) {
        this.mailState = mailState;
    }

    /**
     * Set in the initializer block above; an initializer added here would run after it and replace
     * the name.
     */
    public StringBuffer typeNameBuffer;

    /**
     * Written on every pack and unpack and never cleared, so they reflect only the latest call on
     * this object.
     */
    public String messageTag;
    public String initialTag;


    @Override
    public StringBuffer getPath() {
        return this.typeNameBuffer;
    }


    /**
     * Names the field the latest pack or unpack started last; if the content write throws, it
     * returns "content".
     */
    @Override
    public String getDomain() {
        return this.messageTag;
    }


    /**
     * Public, but writeFields and readFields overwrite it before each field.
     */
    public void setMessageTag(String messageTag) {
        this.messageTag = messageTag;
    }


    /**
     * Returns "init" until a call, then "pack" or "unpack", whether or not that call finished.
     */
    @Override
    public String getHandler() {
        return this.initialTag;
    }


    public void setInitialTag(String initialTag) {
        this.initialTag = initialTag;
    }


    /**
     * Writes the 15 fields in readFields order, setting the tag before each so a failure names its
     * field.
     */
    @Override
    public void writeFields(DataOutput output) {
        try {
            this.setInitialTag("pack");
            try {
                // Lets the compiler accept the catch clause below.
                if (false) { throw (MessageProcessException) null; }

                // The tag for mailId is spelled "maiiId"; readFields and appendFields use that
                // same spelling.
                this.setMessageTag("maiiId");
                // mailId, sendId and receiveId are longs. They use writeLong here and
                // come back through readLong in unpack.
                super.writeLong(output, this.mailId);
                this.setMessageTag("sendId");
                super.writeLong(output, this.sendId);
                this.setMessageTag("sendName");
                super.writeString(output, this.sendName);
                this.setMessageTag("receiveId");
                super.writeLong(output, this.receiveId);
                this.setMessageTag("receiveName");
                super.writeString(output, this.receiveName);
                this.setMessageTag("subject");
                super.writeString(output, this.subject);
                this.setMessageTag("content");
                super.writeString(output, this.content);
                this.setMessageTag("sendTime");
                super.writeString(output, this.sendTime);
                this.setMessageTag("gold");
                // gold, goldIngot and amount are ints, written with writeInt and read back with readInt.
                super.writeInt(output, this.gold);
                this.setMessageTag("goldIngot");
                super.writeInt(output, this.goldIngot);
                this.setMessageTag("propId");
                super.writeString(output, this.propId);
                this.setMessageTag("propName");
                super.writeString(output, this.propName);
                this.setMessageTag("amount");
                super.writeInt(output, this.amount);
                // attachState and mailState close the record; a field added later has to go at the
                // same spot in readFields.
                this.setMessageTag("attachState");
                super.writeString(output, this.attachState);
                this.setMessageTag("mailState");
                super.writeString(output, this.mailState);
            }
            catch (MessageProcessException e) {
                // Rethrown unchanged so an existing MessageProcessException is not wrapped again.
                throw e;

            }
            catch (Exception e) {
                // Other Exceptions are wrapped with this message, the cause's message (maybe null)
                // and the cause.
                throw new MessageProcessException(this, e.getMessage(), e);

            }
        }
        catch (Throwable undeclared) {
            // Errors skip the inner catches and land here with the rethrows; sneakyThrow always
            // throws, so this throw exists only for the compiler.
            throw sneakyThrow(undeclared);
        }
    }


    /**
     * Reads the 15 values back with the same types in the same order. If a read fails, fields
     * before it are already replaced while later ones keep their earlier values.
     */
    @Override
    public void readFields(DataInput aInput) {
        try {
            this.setInitialTag("unpack");
            try {
                // Lets the compiler accept the catch clause below.
                if (false) { throw (MessageProcessException) null; }

                // Same "maiiId" tag as the pack side, so failures on mailId report under that
                // label either way.
                this.setMessageTag("maiiId");
                this.setMailId(super.readLong(aInput));
                this.setMessageTag("sendId");
                this.setSendId(super.readLong(aInput));
                this.setMessageTag("sendName");
                this.setSendName(super.readString(aInput));
                this.setMessageTag("receiveId");
                this.setReceiveId(super.readLong(aInput));
                this.setMessageTag("receiveName");
                this.setReceiveName(super.readString(aInput));
                this.setMessageTag("subject");
                this.setSubject(super.readString(aInput));
                this.setMessageTag("content");
                this.setContent(super.readString(aInput));
                this.setMessageTag("sendTime");
                this.setSendTime(super.readString(aInput));
                this.setMessageTag("gold");
                this.setGold(super.readInt(aInput));
                this.setMessageTag("goldIngot");
                this.setGoldIngot(super.readInt(aInput));
                this.setMessageTag("propId");
                this.setPropId(super.readString(aInput));
                this.setMessageTag("propName");
                this.setPropName(super.readString(aInput));
                this.setMessageTag("amount");
                this.setAmount(super.readInt(aInput));
                this.setMessageTag("attachState");
                this.setAttachState(super.readString(aInput));
                this.setMessageTag("mailState");
                // mailState is the last read and must mirror the last write; a mismatch in count
                // or order shifts every value that follows.
                this.setMailState(super.readString(aInput));
            }
            catch (MessageProcessException e) {
                throw e;

            }
            catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);

            }
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }


    /**
     * Nothing to free; the fields stay as they are.
     */
    @Override
    public void cleanup() {
    }


    /**
     * Emits a header line, one "type label = value" line per field read through the getters, and a
     * closing brace, with field lines at indent(initialSpaces + 1).
     */
    @Override
    public void appendFields(StringBuffer buffer, int initialSpaces) {
        String indent = indent(initialSpaces);
        String nestedIndentation = indent(initialSpaces + 1);
        String lineSeparator = lineSeparator();

        // The header is appended without an indent, at the buffer's current end.
        buffer.append("message MBGMRoleMail").append(" {").append(lineSeparator);
        // A fresh object prints "long maiiId = 0", and null Strings such as subject print as
        // "null".
        buffer.append(nestedIndentation).append("long maiiId").append(" = ").append(getMailId())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("long sendId").append(" = ").append(getSendId())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String sendName").append(" = ").append(getSendName())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("long receiveId").append(" = ").append(getReceiveId())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String receiveName").append(" = ").append(getReceiveName())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String subject").append(" = ").append(getSubject())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String content").append(" = ").append(getContent())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String sendTime").append(" = ").append(getSendTime())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int gold").append(" = ").append(getGold()).append(lineSeparator);
        buffer.append(nestedIndentation).append("int goldIngot").append(" = ").append(getGoldIngot())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String propId").append(" = ").append(getPropId())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String propName").append(" = ").append(getPropName())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("int amount").append(" = ").append(getAmount())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String attachState").append(" = ").append(getAttachState())
            .append(lineSeparator);
        buffer.append(nestedIndentation).append("String mailState").append(" = ").append(getMailState())
            .append(lineSeparator);
        // Closing brace at the outer indent, then two separators so a blank line follows.
        buffer.append(indent).append('}').append(lineSeparator).append(lineSeparator);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased and unchecked, so any Throwable is thrown as is without being
        // declared.
        throw (T) thrown;
    }
}
