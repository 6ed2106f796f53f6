/*
 * Carries nine scalar fields plus a list of DefenderMessage entries as the message MBPush1202.
 * writeFields sends them to a DataOutput in declaration order. readFields restores them in that
 * identical order, using the setters for the scalars and direct assignment for the list. Before
 * each field, mode is set to pack or unpack and tag to the field name, so getHandler and getDomain
 * identify the field in progress if a step throws. appendFields prints every field at one indent
 * level, with list entries one level deeper.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SkillAttackPush extends AbstractMessage {
    
    public long source;

    public byte skillType;

    /**
     * Starts as null, and both writeString and appendFields receive it unchanged in that state.
     */
    public String showEffect;

    public byte doubleAttack;

    public int attackerHp;

    public int attackerMp;

    public byte lockMode;

    public short x;

    public short y;

    /**
     * This is a raw List. readFields fills it with DefenderMessage objects, and appendFields casts
     * every element to DefenderMessage, so foreign element types fail only when the message is
     * printed.
     */
    public java.util.List defenders;

    public StringBuffer messageName;

    public String tag;

    public String mode;

    public SkillAttackPush() {
        super();
        source = 0;
        skillType = 0;
        showEffect = null;
        doubleAttack = 0;
        attackerHp = 0;
        attackerMp = 0;
        lockMode = 0;
        x = 0;
        y = 0;
        defenders = null;
        // The same name is written out literally as the header in appendFields.
        messageName = new StringBuffer("MBPush1202");
        tag = null;
        mode = "init";
    }

    public long getSource() {
        return source;
    }

    public void setSource(long source) {
        this.source = source;
    }

    public byte getSkillType() {
        return skillType;
    }

    public void setSkillType(byte skillType) {
        this.skillType = skillType;
    }

    public String getShowEffect() {
        return showEffect;
    }

    public void setShowEffect(String showEffect) {
        this.showEffect = showEffect;
    }

    public byte getDoubleAttack() {
        return doubleAttack;
    }

    public void setDoubleAttack(byte doubleAttack) {
        this.doubleAttack = doubleAttack;
    }

    public int getAttackerHp() {
        return attackerHp;
    }

    public void setAttackerHp(int attackerHp) {
        this.attackerHp = attackerHp;
    }

    public int getAttackerMp() {
        return attackerMp;
    }

    public void setAttackerMp(int attackerMp) {
        this.attackerMp = attackerMp;
    }

    public byte getLockMode() {
        return lockMode;
    }

    public void setLockMode(byte lockMode) {
        this.lockMode = lockMode;
    }

    public short getX() {
        return x;
    }

    public void setX(short x) {
        this.x = x;
    }

    public short getY() {
        return y;
    }

    public void setY(short y) {
        this.y = y;
    }

    public java.util.List getDefenders() {
        return defenders;
    }

    public void setDefenders(java.util.List defenders) {
        this.defenders = defenders;
    }

    @Override
    public StringBuffer getPath() {
        return messageName;
    }

    @Override
    public String getDomain() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getHandler() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public void writeFields(DataOutput out) throws MessageProcessException {
		setMode("pack");
        try {
            // Each setTag comes before its write, so if a write throws, tag names that field.
            // Inserting, removing or reordering a write here requires the same change in
            // readFields, or every later field is decoded from the wrong bytes.
            setTag("source");
            writeLong(out, source);
            setTag("skillType");
            writeByte(out, skillType);
            setTag("showEffect");
            writeString(out, showEffect);
            setTag("doubleAttack");
            writeByte(out, doubleAttack);
            setTag("attackerHp");
            writeInt(out, attackerHp);
            setTag("attackerMp");
            writeInt(out, attackerMp);
            setTag("lockMode");
            writeByte(out, lockMode);
            setTag("x");
            writeShort(out, x);
            setTag("y");
            writeShort(out, y);
            setTag("defenders");
            // The list goes last, after y; readFields reads it last as well.
            writeList(out, defenders);
        } catch (MessageProcessException mpe) {
            throw mpe;
        } catch (Exception e) {
            // Non-message exceptions are wrapped with this message attached, keeping tag at the
            // failing field; a MessageProcessException is rethrown untouched.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput in) throws MessageProcessException {
        // The read order mirrors writeFields step by step. Reading one field with a different
        // width shifts the position of every field after it.
        setMode("unpack");
        try {
            setTag("source");
            setSource(readLong(in));
            setTag("skillType");
            setSkillType(readByte(in));
            setTag("showEffect");
            setShowEffect(readString(in));
            setTag("doubleAttack");
            setDoubleAttack(readByte(in));
            setTag("attackerHp");
            setAttackerHp(readInt(in));
            setTag("attackerMp");
            setAttackerMp(readInt(in));
            setTag("lockMode");
            setLockMode(readByte(in));
            setTag("x");
            setX(readShort(in));
            setTag("y");
            setY(readShort(in));
            setTag("defenders");
            // DefenderMessage.class tells readList which element type to build. Unlike the scalar
            // fields, the list is assigned directly instead of going through setDefenders.
            defenders = readList(in, com.gartaro.game.message.DefenderMessage.class);
        } catch (MessageProcessException mpe) {
            throw mpe;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void cleanup() {}

    @Override
    public void appendFields(StringBuffer sb, int flags) {
        final String li0 = indent(flags);
        final String li1 = indent(flags + 1);
        final String nl = lineSeparator();
        sb.append("message MBPush1202 {").append(nl);
        sb.append(li1).append("long source = ").append(getSource()).append(nl);
        sb.append(li1).append("byte skillType = ").append(getSkillType()).append(nl);
        // StringBuffer.append(String) writes a null as the text null, so a null showEffect and the
        // literal string "null" print identically.
        sb.append(li1).append("String showEffect = ").append(getShowEffect()).append(nl);
        // Bytes and shorts widen to int when appended and print as signed decimals, for example a
        // byte of -1 prints as -1.
        sb.append(li1).append("byte doubleAttack = ").append(getDoubleAttack()).append(nl);
        sb.append(li1).append("int attackerHp = ").append(getAttackerHp()).append(nl);
        sb.append(li1).append("int attackerMp = ").append(getAttackerMp()).append(nl);
        sb.append(li1).append("byte lockMode = ").append(getLockMode()).append(nl);
        sb.append(li1).append("short x = ").append(getX()).append(nl);
        sb.append(li1).append("short y = ").append(getY()).append(nl);
        java.util.List defenders_ = getDefenders();
        sb.append(li1).append("List<MBDefender> defenders = ");
        // A null list prints as null, while an empty list prints as an empty pair of braces.
        if (defenders_ == null) {
            sb.append("null").append(nl);
        } else {
            sb.append('{').append(nl);
            java.util.Iterator __defenders_ = defenders_.iterator();
            String li2 = indent(flags + 2);
            // __i numbers entries for the <n> labels, starting from 0. For example, three
            // defenders print <0>, <1> and <2> at indent level flags + 2.
            for (int __i = 0; __defenders_.hasNext(); __i++) {
                com.gartaro.game.message.DefenderMessage __defender = ((com.gartaro.game.message.DefenderMessage) (__defenders_.next()));
                sb.append(li2).append('<').append(__i).append("> = ");
                // Null elements are printed rather than dereferenced, so the rendering does not
                // fail on gaps in the list.
                if (__defender == null) {
                    sb.append("null").append(nl);
                } else {
                    __defender.appendFields(sb, flags + 2);
                }
            }
            // Closes the list at field indent, before the message's own closing brace.
            sb.append(li1).append('}').append(nl).append(nl);
        }
        sb.append(li0).append('}').append(nl).append(nl);
    }
}
