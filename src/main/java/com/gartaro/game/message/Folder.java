/*
 * Pairs a short id, a nested Goods2 message, a byte quantity and an int amount, and moves them to
 * and from a stream in that order; writeMessage and readMessage handle the nested message. As in
 * the sibling messages, phase and currentTag record the direction and the field in progress for
 * getHandler and getDomain.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class Folder extends AbstractMessage {

    public short folderId;

    /**
     * Null until set or read; appendFields then prints null for it instead of descending into it.
     */
    public Goods2 goods;

    /**
     * A signed byte, so a count of 128 or more cannot be held; (byte) 130 stores -126.
     */
    public byte quantity;

    public int golden;

    public StringBuffer typeName;

    public String currentTag;

    public String phase;

    public Folder() {
        this.phase = "init";
        this.folderId = 0;
        this.goods = null;
        this.quantity = (byte) 0;
        this.golden = 0;
        this.typeName = new StringBuffer("MBFolder");
    }

    public short getFolderId() {
        return this.folderId;
    }

    public void setFolderId(short folderId) {
        this.folderId = folderId;
    }

    public Goods2 getGoods() {
        return this.goods;
    }

    public void setGoods(Goods2 goods) {
        this.goods = goods;
    }

    public byte getQuantity() {
        return this.quantity;
    }

    public void setQuantity(byte quantity) {
        this.quantity = quantity;
    }

    public int getGolden() {
        return this.golden;
    }

    public void setGolden(int golden) {
        this.golden = golden;
    }

    @Override
	public StringBuffer getPath() {
        return this.typeName;
    }

    @Override
	public String getDomain() {
        return this.currentTag;
    }

    public void setCurrentTag(String currentTag) {
        this.currentTag = currentTag;
    }

    @Override
	public String getHandler() {
        return this.phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    @Override
	public void writeFields(DataOutput out) {
        setPhase("pack");
        try {
            setCurrentTag("id");
            writeShort(out, this.folderId);
            setCurrentTag("goods");
            // The nested message is written inside this one, between id and quantity. goods is
            // passed as is, null included, and the helper decides how it is encoded.
            writeMessage(out, this.goods);
            setCurrentTag("quantity");
            writeByte(out, this.quantity);
            setCurrentTag("golden");
            writeInt(out, this.golden);
        } catch (MessageProcessException e) {
            throw rethrowUnchecked(e);
        } catch (Exception e) {
            throw rethrowUnchecked(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
	public void readFields(DataInput in) {
        setPhase("unpack");
        try {
            setCurrentTag("id");
            setFolderId(readShort(in));
            setCurrentTag("goods");
            // Assigned directly rather than through setGoods; the field takes whatever readMessage
            // builds for Goods2, cast to that type.
            this.goods = (Goods2) readMessage(in, Goods2.class);
            setCurrentTag("quantity");
            setQuantity(readByte(in));
            setCurrentTag("golden");
            setGolden(readInt(in));
        } catch (MessageProcessException e) {
            throw rethrowUnchecked(e);
        } catch (Exception e) {
            throw rethrowUnchecked(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
	public void cleanup() {
    }

    @Override
	public void appendFields(StringBuffer buffer, int level) {
        String indent = indent(level);
        String ndt = indent(level + 1);
        String NEWLINE = lineSeparator();
        buffer.append("message MBFolder {").append(NEWLINE);
        buffer.append(ndt).append("short id = ").append(getFolderId()).append(NEWLINE);
        final Goods2 goods = getGoods();
        buffer.append(ndt).append("MBGoods goods = ");
        // A null goods prints the word null on the label's line. Otherwise the nested dump starts
        // on that line and is passed level + 1, the depth of Folder's own field lines.
        if (goods == null) {
            buffer.append("null").append(NEWLINE);
        } else {
            goods.appendFields(buffer, level + 1);
        }
        // No separator is added after the nested dump, so quantity starts wherever the Goods2
        // output ends.
        buffer.append(ndt).append("byte quantity = ").append(getQuantity()).append(NEWLINE);
        buffer.append(ndt).append("int golden = ").append(getGolden()).append(NEWLINE);
        buffer.append(indent).append('}').append(NEWLINE).append(NEWLINE);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The same unchecked rethrow as in the other messages: T is inferred as RuntimeException
        // at each call site, and the cast is erased.
        throw (T) thrown;
    }

}
