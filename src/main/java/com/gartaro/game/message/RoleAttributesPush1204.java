/*
 * Carries one role's attributes: its id, current, maximum and reserve HP and MP, a nested Aptitude
 * message and a status code. writeFields sends these nine values through typed helpers inherited
 * from AbstractMessage, and readFields reads them back in exactly the same order and with the same
 * types, so the two lists must always change together. Before each value, both methods store the
 * field's name in name and the direction in label, which getDomain and getHandler then report.
 * appendFields renders the same values as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 人物属性
 */
public class RoleAttributesPush1204 extends AbstractMessage {
    public long roleId = 0L;

    public int hp = 0;

    public int mp = 0;

    public int maxHp = 0;

    public int maxMp = 0;

    public int reserveHp = 0;

    public int reserveMp = 0;

    /**
     * Has no setter, so only readFields or a direct assignment to the public field fills it; on a
     * newly built instance it is null.
     */
    public Aptitude aptitude = null;

    public short status = 0;

    /**
     * Created once in the constructor; getPath hands out this same mutable buffer each time, so
     * appending to what it returns changes this instance's path.
     */
    public StringBuffer messageName = null;

    /**
     * Name of the field currently being packed or unpacked; it is null before the first
     * writeFields or readFields call and is left at "status" after a complete run.
     */
    public String name = null;

    /**
     * Reported by getHandler; it stays "init" until the first pack or unpack, which sets it to
     * "pack" or "unpack" and leaves it there.
     */
    public String label = "init";

    public RoleAttributesPush1204() {
        this.messageName = new StringBuffer("MBPush1204");
    }

    public long getRoleId() {
        return this.roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public int getHp() {
        return this.hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public int getMp() {
        return this.mp;
    }

    public void setMp(int mp) {
        this.mp = mp;
    }

    public int getMaxHp() {
        return this.maxHp;
    }

    public void setMaxHp(int maxHp) {
        this.maxHp = maxHp;
    }

    public int getMaxMp() {
        return this.maxMp;
    }

    public void setMaxMp(int maxMp) {
        this.maxMp = maxMp;
    }

    public int getReserveHp() {
        return this.reserveHp;
    }

    public void setReserveHp(int reserveHp) {
        this.reserveHp = reserveHp;
    }

    public int getReserveMp() {
        return this.reserveMp;
    }

    public void setReserveMp(int reserveMp) {
        this.reserveMp = reserveMp;
    }

    public Aptitude getAptitude() {
        return this.aptitude;
    }

    public short getStatus() {
        return this.status;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    @Override
    public StringBuffer getPath() {
        return this.messageName;
    }

    /**
     * Returns the last name stored by setName rather than a fixed value, so the result depends on
     * how far the last pack or unpack got.
     */
    @Override
    public String getDomain() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getHandler() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Writes the nine fields in turn, from roleId through to status; readFields must consume
     * exactly this sequence.
     */
    @Override
    public void writeFields(DataOutput output) {
        try {
            setLabel("pack");
            try {
                // The name is set before the write so that, if the write fails, getDomain already
                // names this field when the MessageProcessException is built from this.
                setName("roleId");
                writeLong(output, this.roleId);
            } catch (MessageProcessException me) {
                // A MessageProcessException from the helper is passed on unchanged, so it is not
                // wrapped a second time.
                throw me;
            } catch (Exception e) {
                // Any other exception is wrapped with this message object, its text and the
                // original exception as the cause.
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("hp");
                writeInt(output, this.hp);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("mp");
                writeInt(output, this.mp);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("maxhp");
                writeInt(output, this.maxHp);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("maxmp");
                writeInt(output, this.maxMp);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("reserveHp");
                writeInt(output, this.reserveHp);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("reserveMp");
                writeInt(output, this.reserveMp);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("aptitude");
                // Whatever writeMessage emits for the nested Aptitude lies between reserveMp and
                // status in the stream.
                writeMessage(output, this.aptitude);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("status");
                writeShort(output, this.status);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable throwable) {
            // Every throwable, checked or not, leaves unchanged through sneakyThrow0, so
            // writeFields needs no throws clause.
            sneakyThrow0(throwable);
        }
    }

    /**
     * Mirrors writeFields. It reads the nine values in the same order and stores each one through
     * its setter, except aptitude, which is assigned directly.
     */
    @Override
    public void readFields(DataInput input) {
        try {
            setLabel("unpack");
            try {
                setName("roleId");
                setRoleId(readLong(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("hp");
                setHp(readInt(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("mp");
                setMp(readInt(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("maxhp");
                setMaxHp(readInt(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("maxmp");
                setMaxMp(readInt(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("reserveHp");
                setReserveHp(readInt(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("reserveMp");
                setReserveMp(readInt(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("aptitude");
                // readMessage is given Aptitude.class and its result is cast; a result of any
                // other runtime type raises ClassCastException, which the catch below wraps like
                // any other failure.
                this.aptitude = (Aptitude)readMessage(input, Aptitude.class);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("status");
                setStatus(readShort(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable throwable) {
            // Nothing is rolled back: if a field fails, the fields before it already hold the new
            // values and the fields after it keep their old ones.
            sneakyThrow0(throwable);
        }
    }

    /**
     * Does nothing; the nested aptitude is not cleaned up from here either.
     */
    @Override
    public void cleanup() {}

    /**
     * The closing brace uses the indent level passed in, and each field line uses one level
     * deeper; with indent 0, fields sit at level 1 and the brace at level 0.
     */
    @Override
    public void appendFields(StringBuffer buffer, int indent) {
        String indentSpace = indent(indent);
        indent++;
        String indentSpace1 = indent(indent);
        String newLine = lineSeparator();
        // The header gets no indent prefix, so when this message is printed nested inside another,
        // it continues the parent's line after that field's label.
        buffer.append("message MBPush1204 {").append(newLine);
        buffer.append(indentSpace1).append("long roleId = ").append(getRoleId()).append(newLine);
        buffer.append(indentSpace1).append("int hp = ").append(getHp()).append(newLine);
        buffer.append(indentSpace1).append("int mp = ").append(getMp()).append(newLine);
        buffer.append(indentSpace1).append("int maxhp = ").append(getMaxHp()).append(newLine);
        buffer.append(indentSpace1).append("int maxmp = ").append(getMaxMp()).append(newLine);
        buffer.append(indentSpace1).append("int reserveHp = ").append(getReserveHp()).append(newLine);
        buffer.append(indentSpace1).append("int reserveMp = ").append(getReserveMp()).append(newLine);
        Aptitude message = getAptitude();
        // The label is written first; when aptitude is present, its own appendFields continues on
        // the same line with the already incremented indent, so its fields go one level deeper
        // than these.
        buffer.append(indentSpace1).append("MBAptitude aptitude = ");
        if (message == null) {
            // A missing aptitude prints as the word null instead of failing.
            buffer.append("null").append(newLine);
        } else {
            message.appendFields(buffer, indent);
        }
        // StringBuffer has no append(short), so the value widens to int and prints in decimal; a
        // status of -3 appears as -3.
        buffer.append(indentSpace1).append("short status = ").append(getStatus()).append(newLine);
        // The closing brace is followed by two line separators, which leaves a blank line after
        // each rendered message.
        buffer.append(indentSpace).append('}').append(newLine).append(newLine);
    }

    /**
     * Generic rethrow: T is erased, so the cast checks nothing at runtime and t is thrown as it
     * is. The compiler infers an unchecked type for T at each call site, so no throws clause is
     * required.
     */
    private static <T extends Throwable> void sneakyThrow0(Throwable t) throws T {
        throw (T)t;
    }
}
