/*
 * Carries a nine-field request between object form and a binary stream, and renders it as text.
 * writeFields emits a long, three strings, a byte, two ints, a short and a final int in that exact
 * sequence, and readFields decodes the same sequence with matching helpers into the setters.
 * Because values are consumed positionally, any change to order or width must be made on both
 * sides at once. Each pass keeps its stage in tag and its current field in label. Errors leave as
 * MessageProcessException, or as the original throwable through sneakyThrow, without a throws
 * clause.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MailSendReq2000
        extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public long receiver = 0L;

    /**
     * May be null. appendFields then prints "null" for it.
     */
    public String receiverName = null;

    public String subject = null;

    public String text = null;

    /**
     * A byte, not a boolean, so any value from -128 to 127 round-trips, not just 0 and 1.
     */
    public byte hasAttachment = (byte) 0;

    public int gold = 0;

    public int goldIngot = 0;

    /**
     * Sent with the short helper, so values outside -32768 to 32767 must be narrowed by the caller
     * before setFolderIdx.
     */
    public short folderIdx = (short) 0;

    public int amount = 0;

    /**
     * Assigned in the constructor. getPath() returns this same object, so edits through it change
     * the message.
     */
    public StringBuffer header = null;

    /**
     * Null before the first pass, then the name of the last field touched, "amount" after a full
     * pass.
     */
    public String label = null;

    /**
     * Holds "pack" or "unpack" from the latest pass, even after success.
     */
    public String tag = "init";

    public MailSendReq2000() {
        header = new StringBuffer("MBReq2000");
    }

    public long getReceiver() {
        return receiver;
    }

    public void setReceiver(long receiver) {
        this.receiver = receiver;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public byte getHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(byte hasAttachment) {
        this.hasAttachment = hasAttachment;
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

    public short getFolderIdx() {
        return folderIdx;
    }

    public void setFolderIdx(short folderIdx) {
        this.folderIdx = folderIdx;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public StringBuffer getPath() {
        return header;
    }

    @Override
    public String getDomain() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getHandler() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Packs all nine fields in declaration order. The label is updated before each write, so if an
     * exception escapes, getDomain() still names the field that failed and getHandler() gives "pack".
     */
    @Override
    public void writeFields(DataOutput out) {
        try {
            setTag("pack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("receiver");
                writeLong(out, receiver);
                setLabel("receiverName");
                writeString(out, receiverName);
                setLabel("subject");
                writeString(out, subject);
                setLabel("text");
                writeString(out, text);
                setLabel("hasAttachment");
                writeByte(out, hasAttachment);
                setLabel("gold");
                writeInt(out, gold);
                setLabel("goldIngot");
                writeInt(out, goldIngot);
                setLabel("folderIdx");
                writeShort(out, folderIdx);
                setLabel("amount");
                writeInt(out, amount);
            } catch (MessageProcessException mpex) {
                // Kept as is so an exception already tied to this message is not wrapped again.
                throw mpex;
            } catch (Exception ex) {
                // Every other exception, unchecked ones included, is wrapped with this message
                // attached, so its stage and field can be read back from it.
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }
        } catch (Throwable thrown) {
            // Any throwable, Errors included, leaves here unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput in) {
        // The reads mirror the writes field for field. If the readString for text throws,
        // receiver, receiverName and subject already hold new values, hasAttachment through amount
        // keep their old ones, and getDomain() gives "text".
        try {
            setTag("unpack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("receiver");
                setReceiver(readLong(in));
                setLabel("receiverName");
                setReceiverName(readString(in));
                setLabel("subject");
                setSubject(readString(in));
                setLabel("text");
                setText(readString(in));
                setLabel("hasAttachment");
                setHasAttachment(readByte(in));
                setLabel("gold");
                setGold(readInt(in));
                setLabel("goldIngot");
                setGoldIngot(readInt(in));
                setLabel("folderIdx");
                setFolderIdx(readShort(in));
                setLabel("amount");
                setAmount(readInt(in));
            } catch (MessageProcessException mpex) {
                throw mpex;
            } catch (Exception ex) {
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Holds no resources, so nothing is released and the fields stay as they are.
     */
    @Override
    public void cleanup() {
    }

    /**
     * Each field is printed at indent(intent + 1) in declaration order. The byte and short widen
     * to int when appended, so a folderIdx of (short) 40000 would already be stored as -25536 and
     * prints that way. A blank line follows the closing brace.
     */
    @Override
    public void appendFields(StringBuffer sb, int intent) {
        String indent = indent(intent);
        String i1 = indent(intent + 1);
        String e = lineSeparator();
        sb.append("message MBReq2000 {").append(e);
        sb.append(i1).append("long receiver = ").append(getReceiver()).append(e);
        sb.append(i1).append("String receiverName = ").append(getReceiverName()).append(e);
        sb.append(i1).append("String subject = ").append(getSubject()).append(e);
        sb.append(i1).append("String text = ").append(getText()).append(e);
        sb.append(i1).append("byte hasAttachment = ").append(getHasAttachment()).append(e);
        sb.append(i1).append("int gold = ").append(getGold()).append(e);
        sb.append(i1).append("int goldIngot = ").append(getGoldIngot()).append(e);
        sb.append(i1).append("short folderIdx = ").append(getFolderIdx()).append(e);
        sb.append(i1).append("int amount = ").append(getAmount()).append(e);
        sb.append(indent).append('}').append(e).append(e);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type and the cast is unchecked, so the throwable passes
        // through unchanged; the return type exists only for the throw at the call site.
        throw (T) thrown;
    }
}
