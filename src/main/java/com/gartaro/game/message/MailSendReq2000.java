package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Request MBReq2000 with nine fields. The packing and unpacking methods walk them in one fixed
 * order, and that order is the wire layout.
 */
public class MailSendReq2000
        extends com.quararex.mobi.foundation.messagebuffer.a {

    public long receiver = 0L;

    public String receiverName = null;

    public String subject = null;

    public String text = null;

    public byte hasAttachment = (byte) 0;

    public int gold = 0;

    public int goldIngot = 0;

    public short folderIdx = (short) 0;

    public int amount = 0;

    public StringBuffer header = null;

    public String label = null;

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
    public StringBuffer h() {
        return header;
    }

    @Override
    public String i() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String j() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Packs all nine fields in declaration order. The label is updated before each write, so if an
     * exception escapes, i() still names the field that failed and j() gives "pack".
     */
    @Override
    public void a(DataOutput out) {
        try {
            setTag("pack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("receiver");
                a(out, receiver);
                setLabel("receiverName");
                a(out, receiverName);
                setLabel("subject");
                a(out, subject);
                setLabel("text");
                a(out, text);
                setLabel("hasAttachment");
                a(out, hasAttachment);
                setLabel("gold");
                c(out, gold);
                setLabel("goldIngot");
                c(out, goldIngot);
                setLabel("folderIdx");
                b(out, folderIdx);
                setLabel("amount");
                c(out, amount);
            } catch (MessageProcessException mpex) {
                // Rethrown unchanged so it is not wrapped twice.
                throw mpex;
            } catch (Exception ex) {
                // Any other failure is wrapped with this message and the original exception as
                // cause.
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }
        } catch (Throwable thrown) {
            // Returning the result of sneakyThrow lets the compiler see that the method ends here,
            // while the original exception travels on unchecked.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void a(DataInput in) {
        try {
            setTag("unpack");
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                // Reads must follow the packing order exactly. Each read consumes the next value
                // in the stream, so one out-of-place line shifts every field after it.
                setLabel("receiver");
                setReceiver(i(in));
                setLabel("receiverName");
                setReceiverName(l(in));
                setLabel("subject");
                setSubject(l(in));
                setLabel("text");
                setText(l(in));
                setLabel("hasAttachment");
                setHasAttachment(b(in));
                setLabel("gold");
                setGold(g(in));
                // gold, goldIngot and amount are read with the same call. Swapping two of these
                // lines still parses without error but exchanges their values.
                setLabel("goldIngot");
                setGoldIngot(g(in));
                setLabel("folderIdx");
                setFolderIdx(e(in));
                setLabel("amount");
                setAmount(g(in));
            } catch (MessageProcessException mpex) {
                throw mpex;
            } catch (Exception ex) {
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void k() {
    }

    @Override
    public void a(StringBuffer sb, int intent) {
        String indent = B(intent);
        String i1 = B(intent + 1);
        String e = Q();
        sb.append("message MBReq2000 {").append(e);
        sb.append(i1).append("long receiver = ").append(getReceiver()).append(e);
        // A null string field prints as the text "null".
        sb.append(i1).append("String receiverName = ").append(getReceiverName()).append(e);
        sb.append(i1).append("String subject = ").append(getSubject()).append(e);
        sb.append(i1).append("String text = ").append(getText()).append(e);
        // The byte goes through append(int), so it prints as a signed decimal, for example -1
        // rather than 255.
        sb.append(i1).append("byte hasAttachment = ").append(getHasAttachment()).append(e);
        sb.append(i1).append("int gold = ").append(getGold()).append(e);
        sb.append(i1).append("int goldIngot = ").append(getGoldIngot()).append(e);
        sb.append(i1).append("short folderIdx = ").append(getFolderIdx()).append(e);
        sb.append(i1).append("int amount = ").append(getAmount()).append(e);
        sb.append(indent).append('}').append(e).append(e);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
