/*
 * Carries a role's state after a level change: its id, current level, a full-level flag byte,
 * current and next-level experience, a nested Aptitude, and current and maximum HP and MP.
 * writeFields and readFields move these ten values through AbstractMessage's typed helpers in one
 * shared order, with aptitude in the middle, so any change to one list must be made to the other.
 * Each step first records the field name in name and the direction in label, so getDomain and
 * getHandler describe the step in progress when a failure is wrapped in MessageProcessException.
 * appendFields prints the same values as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 升级
 */
public class RoleLevelPush1211 extends AbstractMessage {
    public long roleId = 0L;

    public int currLevel = 0; //当前等级

    /**
     * Sent as a single byte; the code places no limit on it, so any value from -128 to 127 is
     * written and read back as it is.
     */
    public byte isFullLevel = 0; //是否满级

    public int experience = 0; //当前等级经验

    public int nextLevelExperience = 0; //下一等级所需要经验

    /**
     * No setter exists; readFields assigns it directly, and until then, or until the public field
     * is set, it stays null on a new instance.
     */
    public Aptitude aptitude = null; //资质

    public int hp = 0; //hp

    public int mp = 0; //mp

    public int maxHp = 0; //最大hp

    public int maxMp = 0; //最大mp

    /**
     * Filled by the constructor; getPath returns this same buffer on every call rather than a
     * copy.
     */
    public StringBuffer messageName = null;

    /**
     * Name of the field in progress; after a complete pack or unpack it is left at "maxmp".
     */
    public String name = null;

    public String label = "init";

    public RoleLevelPush1211() {
        this.messageName = new StringBuffer("MBPush1211");
    }

    public long getRoleId() {
        return this.roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public int getCurrLevel() {
        return this.currLevel;
    }

    public void setCurrLevel(int currLevel) {
        this.currLevel = currLevel;
    }

    public byte getIsFullLevel() {
        return this.isFullLevel;
    }

    public void setIsFullLevel(byte isFullLevel) {
        this.isFullLevel = isFullLevel;
    }

    public int getExperience() {
        return this.experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getNextLevelExperience() {
        return this.nextLevelExperience;
    }

    public void setNextLevelExperience(int nextLevelExperience) {
        this.nextLevelExperience = nextLevelExperience;
    }

    public Aptitude getAptitude() {
        return this.aptitude;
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

    @Override
    public StringBuffer getPath() {
        return this.messageName;
    }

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
     * Ten values are written, roleId first and maxMp last; readFields expects the same order and
     * the same types.
     */
    @Override
    public void writeFields(DataOutput output) {
        try {
            setLabel("pack");
            try {
                // The name recorded for roleId is "roldId", and readFields and appendFields use
                // the same spelling, so getDomain reports it in that form.
                setName("roldId");
                writeLong(output, this.roleId);
            } catch (MessageProcessException me) {
                // A failure that is already a MessageProcessException passes through untouched;
                // any other exception is wrapped once, with this message as context and the
                // original as the cause.
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("currLevel");
                writeInt(output, this.currLevel);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("isFullLevel");
                writeByte(output, this.isFullLevel);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("experience");
                writeInt(output, this.experience);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("nextLevelExperience");
                writeInt(output, this.nextLevelExperience);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("aptitude");
                // Whatever writeMessage emits for the nested Aptitude sits between
                // nextLevelExperience and hp in the stream.
                writeMessage(output, this.aptitude);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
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
        } catch (Throwable throwable) {
            // Any throwable leaves unchanged through sneakyThrow0, so the method needs no throws
            // clause.
            sneakyThrow0(throwable);
        }
    }

    /**
     * Reads the ten values back in write order. If one read fails, the earlier fields already hold
     * the new values and the later ones keep their old ones.
     */
    @Override
    public void readFields(DataInput input) {
        try {
            setLabel("unpack");
            try {
                setName("roldId");
                setRoleId(readLong(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("currLevel");
                setCurrLevel(readInt(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("isFullLevel");
                setIsFullLevel(readByte(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("experience");
                setExperience(readInt(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("nextLevelExperience");
                setNextLevelExperience(readInt(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("aptitude");
                // readMessage is given Aptitude.class and its result is cast; another runtime type
                // would raise ClassCastException, which is wrapped below.
                this.aptitude = (Aptitude)readMessage(input, Aptitude.class);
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
        } catch (Throwable throwable) {
            sneakyThrow0(throwable);
        }
    }

    /**
     * Does nothing; aptitude is not cleaned up from here either.
     */
    @Override
    public void cleanup() {}

    /**
     * Fields print one indent level deeper than the closing brace: with indent 1, fields go at
     * level 2 and the brace at level 1, while the header line gets no prefix.
     */
    @Override
    public void appendFields(StringBuffer buffer, int indent) {
        String indentSpace = indent(indent);
        indent++;
        String indentSpace1 = indent(indent);
        String newLine = lineSeparator();
        buffer.append("message MBPush1211 {").append(newLine);
        buffer.append(indentSpace1).append("long roldId = ").append(getRoleId()).append(newLine);
        buffer.append(indentSpace1).append("int currLevel = ").append(getCurrLevel()).append(newLine);
        // The byte widens to int for StringBuffer.append, so a flag of 1 prints as the number 1,
        // not as a character.
        buffer.append(indentSpace1).append("byte isFullLevel = ").append(getIsFullLevel()).append(newLine);
        buffer.append(indentSpace1).append("int experience = ").append(getExperience()).append(newLine);
        buffer.append(indentSpace1).append("int nextLevelExperience = ").append(getNextLevelExperience()).append(newLine);
        Aptitude message = getAptitude();
        // If aptitude is set, its appendFields continues on this line with the incremented indent,
        // so its fields nest one level deeper; otherwise the word null ends the line.
        buffer.append(indentSpace1).append("MBAptitude aptitude = ");
        if (message == null) {
            buffer.append("null").append(newLine);
        } else {
            message.appendFields(buffer, indent);
        }
        buffer.append(indentSpace1).append("int hp = ").append(getHp()).append(newLine);
        buffer.append(indentSpace1).append("int mp = ").append(getMp()).append(newLine);
        buffer.append(indentSpace1).append("int maxhp = ").append(getMaxHp()).append(newLine);
        buffer.append(indentSpace1).append("int maxmp = ").append(getMaxMp()).append(newLine);
        // The closing brace plus two line separators leaves a blank line after the block.
        buffer.append(indentSpace).append('}').append(newLine).append(newLine);
    }

    /**
     * T is erased, so the cast is unchecked and t is thrown unchanged. Callers need no throws
     * clause, because the compiler infers an unchecked T.
     */
    private static <T extends Throwable> void sneakyThrow0(Throwable t) throws T {
        throw (T)t;
    }
}
