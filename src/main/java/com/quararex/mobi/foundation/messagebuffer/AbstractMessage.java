/*
 * Base for messages that serialize themselves to DataOutput and read themselves back from
 * DataInput in a fixed binary layout. Subclasses handle their own fields in writeFields and
 * readFields using the static helpers here. Those helpers put a flag byte in front of each
 * nullable value and a 16-bit count in front of each array or list. Nested messages go through
 * writeMessage and readMessage. Each instance takes a new serial number from a shared counter on
 * construction and on every reset.
 */
package com.quararex.mobi.foundation.messagebuffer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 消息抽象基类，提供了公共的属性和方法
 */
public abstract class AbstractMessage {

    /**
     * Shared by all instances and threads; incrementAndGet keeps serial numbers distinct even when
     * messages are built concurrently.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);

    private static boolean flag = false;

    /**
     * 构造函数
     */
    public AbstractMessage() {
        // A subclass that overrides reset has it run here, before the subclass's own field
        // initializers.
        reset();
    }

    public Short getCommand() {
        return command;
    }

    /**
     * The int is narrowed to 16 bits, so 70000 becomes 4464, while values from -32768 to 32767
     * survive unchanged.
     */
    public void setCommand(int code) {
        this.command = new Short((short) code);
    }

    /**
     * Each call takes the next counter value. A message built first gets serial 1, and after a
     * reset its serial is 2 if no other message was made meanwhile.
     */
    public void reset() {
        this.serialNumber = idCounter.incrementAndGet();
        this.command = null;
        this.dirty = false;
    }

    /**
     * Four spaces per level: depth 2 gives eight spaces, and a depth of zero or less gives an
     * empty string.
     */
    protected String indent(int depth) {
        StringBuffer buff = new StringBuffer("");
        for (int i = 0; i < depth; i++) {
            buff.append("    ");
        }

        return buff.toString();
    }

    protected String lineSeparator() {
        return System.getProperty("line.separator");
    }

    @Override
    public String toString() {
        // Delegates to the subclass's appendFields at depth 0, so the text depends wholly on that
        // implementation.
        StringBuffer buffer = new StringBuffer();
        this.appendFields(buffer, 0);
        return buffer.toString();
    }

    /**
     * Writes one flag byte, then the message's own fields only when it is non-null; the command
     * and serial number are not written. A NullMessage thus encodes as the single byte 0.
     */
    protected static void writeMessage(DataOutput out, AbstractMessage msg)
            throws IOException {
        writeNullFlag(out, msg);
        if (msg != null) {
            msg.writeFields(out);
        }

    }

    /**
     * Layout is a flag byte, then a 16-bit count, then each element through writeMessage, so null
     * elements keep their own flag byte. Every element must be an AbstractMessage, or the cast
     * throws ClassCastException.
     */
    protected static void writeList(DataOutput out, List list) throws IOException {
        writeNullFlag(out, list);
        if (list != null) {
            int size = list.size();
            writeShort(out, size);
            for (int i = 0; i < size; i++) {
                writeMessage(out, (AbstractMessage) list.get(i));
            }
        }
    }

    /**
     * Reads the flag written by writeMessage. On any flag but -1, it builds a new instance of
     * clazz and fills it from the stream.
     */
    protected AbstractMessage readMessage(DataInput in, Class clazz)
            throws IOException, IllegalAccessException, InstantiationException {
        AbstractMessage msg = null;
        int nullFlag = readByte(in);
        if (nullFlag != NULL_FLAG) {
            try {
                msg = newInstance(clazz);
                msg.readFields(in);
            } catch (Exception e) {
                // If reading fails, the half-filled message gets cleanup. Errors from cleanup are
                // swallowed, so the first exception is the one rethrown.
                if (msg != null) {
                    try {
                        msg.cleanup();
                    } catch (Exception ignore) {
                    	// ignore it because we throw original exception
                    }
                }
                throw e;
            }
        }
        return msg;
    }

    protected List readList(DataInput in, Class clazz) throws IOException,
            IllegalAccessException, InstantiationException {
        List list = null;
        int nullFlag = readByte(in);
        if (nullFlag != NULL_FLAG) {
            list = new ArrayList();
            // The count is a signed 16-bit value, so only 0 to 32767 elements can be read back; a
            // negative count is rejected.
            short size = readShort(in);
            if (size < 0) {
                throw new RuntimeException("列表元素个数为负数:" + size);
            } else {
                for (int i = 0; i < size; i++) {
                    list.add(readMessage(in, clazz));
                }
            }
        }
        return list;
    }

    protected static void writeByte(DataOutput out, int value) throws IOException {
        out.writeByte(value);
    }

    /**
     * Encodes true as the byte -1 and false as 0.
     */
    protected static void writeBoolean(DataOutput out, boolean value)
            throws IOException {
        if (value) {
            out.writeByte(TRUE);
        } else {
            out.writeByte(FALSE);
        }
    }

    /**
     * Layout is a flag byte, a 16-bit length, then the raw bytes. An empty array writes flag 0 and
     * length 0 with no data.
     */
    protected static void writeBytes(DataOutput out, byte b[]) throws IOException {
        writeNullFlag(out, b);
        if (b != null) {
            int size = b.length;
            writeShort(out, size);
            out.write(b, 0, size);
        }
    }

    protected static void writeShort(DataOutput out, int value) throws IOException {
        out.writeShort(value);
    }

    protected static void writeShorts(DataOutput out, short value[])
            throws IOException {
        writeNullFlag(out, value);
        if (value != null) {
            int size = value.length;
            writeShort(out, size);
            for (int i = 0; i < size; i++) {
                writeShort(out, value[i]);
            }
        }
    }

    protected static void writeInt(DataOutput out, int value) throws IOException {
        out.writeInt(value);
    }

    protected static void writeInts(DataOutput out, int value[])
            throws IOException {
        writeNullFlag(out, value);
        if (value != null) {
            int size = value.length;
            writeShort(out, size);
            for (int i = 0; i < size; i++) {
                writeInt(out, value[i]);
            }
        }
    }

    protected static void writeLong(DataOutput out, long value) throws IOException {
        out.writeLong(value);
    }

    protected static void writeLongs(DataOutput out, long value[])
            throws IOException {
        writeNullFlag(out, value);
        if (value != null) {
            int size = value.length;
            writeShort(out, size);
            for (int i = 0; i < size; i++) {
                writeLong(out, value[i]);
            }
        }
    }

    protected static void writeDouble(DataOutput out, double value)
            throws IOException {
        out.writeDouble(value);
    }

    /**
     * writeUTF adds its own two-byte length before the modified UTF-8 bytes, and throws
     * UTFDataFormatException when the encoding exceeds 65535 bytes.
     */
    protected static void writeString(DataOutput out, String value)
            throws IOException {
        writeNullFlag(out, value);
        if (value != null) {
            out.writeUTF(value);
        }
    }

    protected static void writeStrings(DataOutput out, String value[])
            throws IOException {
        writeNullFlag(out, value);
        if (value != null) {
            int size = value.length;
            writeShort(out, size);
            for (int i = 0; i < size; i++) {
                writeString(out, value[i]);
            }
        }
    }

    protected static byte readByte(DataInput in) throws IOException {
        return in.readByte();
    }

    /**
     * Mirrors writeBytes; readFully blocks until the whole length is read and throws EOFException
     * if the stream ends first.
     */
    protected static byte[] readBytes(DataInput in) throws IOException {
        byte[] buff = null;
        int nullFlag = readByte(in);
        if (nullFlag != NULL_FLAG) {
            short size = readShort(in);
            if (size < 0) {
                throw new RuntimeException("数组元素个数为负数。");
            } else {
                buff = new byte[size];
                in.readFully(buff);
            }
        }

        return buff;
    }

    protected static boolean readIsNull(DataInput in) throws IOException {
        int nullFlag = readByte(in);
        return nullFlag == NULL_FLAG;
    }

    protected static short readShort(DataInput in) throws IOException {
        return in.readShort();
    }

    /**
     * Like the other array readers, it returns null for flag -1, rejects a negative count before
     * allocating, and allocates exactly the stored count.
     */
    protected static short[] readShorts(DataInput in) throws IOException {
        short[] buff = null;
        int nullFlag = readByte(in);
        if (nullFlag != NULL_FLAG) {
            short size = readShort(in);
            if (size < 0) {
                throw new RuntimeException("数组元素个数为负数。");
            } else {
                buff = new short[size];
                for (int i = 0; i < size; i++) {
                    buff[i] = readShort(in);
                }
            }
        }
        return buff;
    }

    protected static int readInt(DataInput in) throws IOException {
        return in.readInt();
    }

    protected static int[] readInts(DataInput in) throws IOException {
        int[] buff = null;
        int nullFlag = readByte(in);
        if (nullFlag != NULL_FLAG) {
            short size = readShort(in);
            if (size < 0) {
                throw new RuntimeException("数组元素个数为负数。");
            } else {
                buff = new int[size];
                for (int i = 0; i < size; i++) {
                    buff[i] = readInt(in);
                }
            }
        }
        return buff;
    }

    protected static long readLong(DataInput in) throws IOException {
        return in.readLong();
    }

    protected static long[] readLongs(DataInput in) throws IOException {
        long[] buff = null;
        int nullFlag = readByte(in);
        if (nullFlag != NULL_FLAG) {
            short size = readShort(in);
            if (size < 0) {
                throw new RuntimeException("数组元素个数为负数。");
            } else {
                buff = new long[size];
                for (int i = 0; i < size; i++) {
                    buff[i] = readLong(in);
                }
            }
        }
        return buff;
    }

    protected static double readDouble(DataInput in) throws IOException {
        return in.readDouble();
    }

    /**
     * A null written by writeString reads back as null; any flag other than -1 counts as present.
     */
    protected static String readString(DataInput in) throws IOException {
        String value = null;
        int nullFlag = readByte(in);
        if (nullFlag != NULL_FLAG) {
            value = in.readUTF();
        }
        return value;
    }

    protected static String[] readStrings(DataInput in) throws IOException {
        String buff[] = null;
        int nullFlag = readByte(in);
        if (nullFlag != NULL_FLAG) {
            short size = readShort(in);
            if (size < 0) {
                throw new RuntimeException("数组元素个数为负数。");
            } else {
                buff = new String[size];
                for (int i = 0; i < size; i++) {
                    buff[i] = readString(in);
                }
            }

        }

        return buff;
    }

    /**
     * Null is marked with -1 and anything else with 0. Readers test only for -1, so any other byte
     * counts as present.
     */
    protected static void writeNullFlag(DataOutput out, Object obj) throws IOException {
        if (obj == null) {
            writeByte(out, NULL_FLAG);
        } else {
            writeByte(out, 0);
        }
    }

    /**
     * Class.newInstance throws InstantiationException for abstract classes or classes lacking a
     * no-argument constructor, and IllegalAccessException when that constructor is not accessible.
     */
    protected AbstractMessage newInstance(Class clazz)
            throws IllegalAccessException, InstantiationException {
        return (AbstractMessage) clazz.newInstance();
    }

    public abstract void readFields(DataInput in);

    public abstract void writeFields(DataOutput out);

    public abstract void appendFields(StringBuffer output, int deep);

    public abstract StringBuffer getPath();

    public abstract String getDomain();

    public abstract String getHandler();

    /**
     * readMessage calls this on a message whose readFields failed.
     */
    public abstract void cleanup();

    /**
     * TRUE has the same value, -1, as NULL_FLAG, so a true boolean byte and a null flag look the
     * same on the wire.
     */
    protected static final int NULL_FLAG = -1;

    protected static final int TRUE = -1;

    protected static final int FALSE = 0;

    public static final Charset UTF8 = Charset.forName("UTF-8");

    private int serialNumber;

    private boolean dirty;

    private Short command = null;
}
