/*
 * Carries one role's state as the message MBActiveRole: a nested RoleBase, level, five appearance
 * strings, profession, type and status bytes, current and maximum hp and mp, speed, the physical
 * and magic defence bounds, and a nested ActiveMount. writeFields and readFields stream these
 * fields in one fixed order, and copyFrom and appendFields walk them in that same order. Each
 * method stores its phase in state, and before every field step it stores the field's name in tag,
 * so getHandler and getDomain show how far processing got. Any exception raised during packing,
 * unpacking or copying leaves as a MessageProcessException tied to this message.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Every field is public and also has a getter and setter, except mount, which has only a getter
 * and is filled by readFields, copyFrom or direct field access.
 */
public class ActiveRoleMessage extends AbstractMessage
{
    //角色基本数据
    public RoleBase roleBase;
    //等级
    public short level;
    //头部形象
    public String head;
    //躯体形象
    public String body;
    //手部形象
    public String hand;
    //背部形象
    public String back;
    //肩部形象
    public String shoulder;
    //主系
    public String profession;
    //玩家类型
    public byte type;
    //玩家状态
    public byte stat;
    //当前hp
    public int hp;
    //当前mp
    public int mp;
    //当前最大hp值
    public int maxhp;
    //当前最大mp值
    public int maxmp;
    //移动速度
    public short speed;
    //物理防御下限
    public int minDefend;
    //物理防御上限
    public int maxDefend;
    //魔法防御下限
    public int minMagicDefend;
    //魔法防御上限
    public int maxMagicDefend;
    //坐骑数据
    public ActiveMount mount;

    /**
     * Name returned by getPath; the constructor leaves it holding MBActiveRole, the same name
     * appendFields prints as its header.
     */
    public StringBuffer messageName;
    /**
     * Name of the field currently being packed, unpacked or copied. It is set before each step and
     * is not cleared afterwards, so after a failure it still names the field that failed.
     */
    public String tag;
    /**
     * Phase marker: init after construction, then pack, unpack or copy once the matching method
     * starts. It is returned by getHandler and keeps its last value after the method ends.
     */
    public String state;

    /**
     * Numbers start at zero and strings and nested messages start at null until a setter,
     * readFields or copyFrom fills them.
     */
    public ActiveRoleMessage()
    {
        roleBase = null;
        level = 0;
        head = null;
        body = null;
        hand = null;
        back = null;
        shoulder = null;
        profession = null;
        type = 0;
        stat = 0;
        hp = 0;
        mp = 0;
        maxhp = 0;
        maxmp = 0;
        speed = 0;
        minDefend = 0;
        maxDefend = 0;
        minMagicDefend = 0;
        maxMagicDefend = 0;
        mount = null;
        messageName = null;
        tag = null;
        state =  "init"; 
        messageName = new StringBuffer("MBActiveRole");
    }

    //角色基本数据
    public RoleBase getRoleBase() { return roleBase; }
    //角色基本数据
    public void setRoleBase(RoleBase value) { roleBase = value; }
    //等级
    public short getLevel() { return level; }
    //等级
    public void setLevel(short value) { level = value; }
    //头部形象
    public String getHead() { return head; }
    //头部形象
    public void setHead(String value) { head = value; }
    //躯体形象
    public String getBody() { return body; }
    //躯体形象
    public void setBody(String value) { body = value; }
    //手部形象
    public String getHand() { return hand; }
    //手部形象
    public void setHand(String value) { hand = value; }
    //背部形象
    public String getBack() { return back; }
    //背部形象
    public void setBack(String value) { back = value; }
    //肩部形象
    public String getShoulder() { return shoulder; }
    //肩部形象
    public void setShoulder(String value) { shoulder = value; }
    //主系
    public String getProfession() { return profession; }
    //主系
    public void setProfession(String value) { profession = value; }
    //玩家类型
    public byte getType() { return type; }
    //玩家类型
    public void setType(byte value) { type = value; }
    //玩家状态
    public byte getStat() { return stat; }
    //玩家状态
    public void setStat(byte value) { stat = value; }
    //当前hp
    public int getHp() { return hp; }
    //当前hp
    public void setHp(int value) { hp = value; }
    //当前mp
    public int getMp() { return mp; }
    //当前mp
    public void setMp(int value) { mp = value; }
    //当前最大hp值
    public int getMaxhp() { return maxhp; }
    //当前最大hp值
    public void setMaxhp(int value) { maxhp = value; }
    //当前最大mp值
    public int getMaxmp() { return maxmp; }
    //当前最大mp值
    public void setMaxmp(int value) { maxmp = value; }
    //移动速度
    public short getSpeed() { return speed; }
    //移动速度
    public void setSpeed(short value) { speed = value; }
    //物理防御下限
    public int getMinDefend() { return minDefend; }
    //物理防御下限
    public void setMinDefend(int value) { minDefend = value; }
    //物理防御上限
    public int getMaxDefend() { return maxDefend; }
    //物理防御上限
    public void setMaxDefend(int value) { maxDefend = value; }
    //魔法防御下限
    public int getMinMagicDefend() { return minMagicDefend; }
    //魔法防御下限
    public void setMinMagicDefend(int value) { minMagicDefend = value; }
    //魔法防御上限
    public int getMaxMagicDefend() { return maxMagicDefend; }
    //魔法防御上限
    public void setMaxMagicDefend(int value) { maxMagicDefend = value; }
    //坐骑数据
    public ActiveMount getMount() { return mount; }
    

    /**
     * The mutable buffer itself is returned, not a copy, so a caller that appends to it changes
     * this message's name for every later call.
     */
    @Override
    public StringBuffer getPath()
    {
    	return this.messageName;
    }
    
    /**
     * Returns the tag of the last field stepped into, or null if no write, read or copy has
     * started yet.
     */
    @Override
    public String getDomain()
    {
    	return this.tag;
    }
    
    public void setTag(String tag)
    {
    	this.tag = tag;
    }
    
    @Override
    public String getHandler()
    {
    	return this.state;
    }
    
    public void setState(String state)
    {
    	this.state = state;
    }

    /**
     * Fields are written in a fixed order: roleBase, level, the five appearance strings,
     * profession, type, stat, hp, mp, maxhp, maxmp, speed, the four defence bounds, then mount.
     * readFields must consume exactly this order and these widths (short, String, byte, int), or
     * every later field is read from the wrong place in the stream.
     */
    @Override
    public void writeFields(DataOutput out)
    {
        // The phase is set before the try block, so it already reads pack even if the very first
        // write fails.
        setState("pack");
        try
        {
            setTag("roleBase");
            // The nested RoleBase is written first, so its whole encoding sits ahead of level in
            // the stream.
            writeMessage(out, roleBase);
            setTag("level");
            writeShort(out, level);
            setTag("head");
            writeString(out, head);
            setTag("body");
            writeString(out, body);
            setTag("hand");
            writeString(out, hand);
            setTag("back");
            writeString(out, back);
            setTag("shoulder");
            writeString(out, shoulder);
            setTag("profession");
            writeString(out, profession);
            setTag("type");
            writeByte(out, type);
            setTag("stat");
            writeByte(out, stat);
            setTag("hp");
            writeInt(out, hp);
            setTag("mp");
            writeInt(out, mp);
            setTag("maxhp");
            writeInt(out, maxhp);
            setTag("maxmp");
            writeInt(out, maxmp);
            setTag("speed");
            writeShort(out, speed);
            setTag("minDefend");
            writeInt(out, minDefend);
            setTag("maxDefend");
            writeInt(out, maxDefend);
            setTag("minMagicDefend");
            writeInt(out, minMagicDefend);
            setTag("maxMagicDefend");
            writeInt(out, maxMagicDefend);
            //坐骑信息
            setTag("mount");
            writeMessage(out, mount);

        }
        catch(MessageProcessException ex)
        {
            // An exception that is already a MessageProcessException, such as one raised for a
            // nested message, is passed on unchanged so it is not wrapped a second time.
            throw ex;
        }
        catch(Exception ex)
        {
            // Any other exception is wrapped with this message, its text and the original cause.
            // At that point tag still holds the field being written.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * Reads values back in writeFields' order and stores each one through its setter. roleBase and
     * mount are replaced by whatever readMessage returns for RoleBase.class and ActiveMount.class.
     */
    @Override
    public void readFields(DataInput in)
    {
        setState("unpack");
        try
        {
            setTag("roleBase");
            roleBase = (RoleBase)readMessage(in, RoleBase.class);
            setTag("level");
            setLevel(readShort(in));
            setTag("head");
            setHead(readString(in));
            setTag("body");
            setBody(readString(in));
            setTag("hand");
            setHand(readString(in));
            setTag("back");
            setBack(readString(in));
            setTag("shoulder");
            setShoulder(readString(in));
            setTag("profession");
            setProfession(readString(in));
            setTag("type");
            setType(readByte(in));
            setTag("stat");
            setStat(readByte(in));
            setTag("hp");
            setHp(readInt(in));
            setTag("mp");
            setMp(readInt(in));
            setTag("maxhp");
            setMaxhp(readInt(in));
            setTag("maxmp");
            setMaxmp(readInt(in));
            setTag("speed");
            setSpeed(readShort(in));
            setTag("minDefend");
            setMinDefend(readInt(in));
            setTag("maxDefend");
            setMaxDefend(readInt(in));
            setTag("minMagicDefend");
            setMinMagicDefend(readInt(in));
            setTag("maxMagicDefend");
            setMaxMagicDefend(readInt(in));
            setTag("mount");
            //坐骑信息
            mount = (ActiveMount)readMessage(in, ActiveMount.class);

        }
        catch(MessageProcessException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    @Override
    public void cleanup()
    {
        
    }

    /**
     * Copies every field from other in the same order. roleBase and mount get fresh instances from
     * newInstance, each filled by its own copyFrom, so the two messages do not share nested
     * objects. Strings are shared as references.
     */
    public void copyFrom(ActiveRoleMessage other) throws MessageProcessException
    {
        setState("copy");
        try
        {
            setTag("roleBase");
            // When other's roleBase is null, nothing is assigned, so this object keeps the
            // roleBase it already had.
            if(other.getRoleBase() != null) {
                RoleBase value = (RoleBase)newInstance(RoleBase.class);
                value.copyFrom(other.getRoleBase());
                roleBase = value;
            }
            setTag("level");
            setLevel(other.getLevel());
            setTag("head");
            setHead(other.getHead());
            setTag("body");
            setBody(other.getBody());
            setTag("hand");
            setHand(other.getHand());
            setTag("back");
            setBack(other.getBack());
            setTag("shoulder");
            setShoulder(other.getShoulder());
            setTag("profession");
            setProfession(other.getProfession());
            setTag("type");
            setType(other.getType());
            setTag("stat");
            setStat(other.getStat());
            setTag("hp");
            setHp(other.getHp());
            setTag("mp");
            setMp(other.getMp());
            setTag("maxhp");
            setMaxhp(other.getMaxhp());
            setTag("maxmp");
            setMaxmp(other.getMaxmp());
            setTag("speed");
            setSpeed(other.getSpeed());
            setTag("minDefend");
            setMinDefend(other.getMinDefend());
            setTag("maxDefend");
            setMaxDefend(other.getMaxDefend());
            setTag("minMagicDefend");
            setMinMagicDefend(other.getMinMagicDefend());
            setTag("maxMagicDefend");
            setMaxMagicDefend(other.getMaxMagicDefend());
            setTag("mount");
            //坐骑信息
            if(other.getMount() != null) {
                ActiveMount value = (ActiveMount)newInstance(ActiveMount.class);
                value.copyFrom(other.getMount());
                mount = value;
            }

        }
        catch(Exception ex)
        {
            // This method has no separate MessageProcessException catch, so an exception thrown by
            // a nested copyFrom is wrapped again inside a new one for this message. A null other
            // fails at its first getter and is reported here with tag roleBase and state copy.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * Appends a readable dump with one "type name = value" line per field. The header line gets no
     * indent because it continues a line the caller started. That is how the nested roleBase and
     * mount are printed right after their "MBRoleBase roleBase = " and "MBActiveMount mount = "
     * prefixes.
     */
    @Override
    public void appendFields(StringBuffer buf, int ilevel)
    {
        String indent = indent(ilevel);
        // With ilevel 0, fields go at indent(1) and the closing brace at indent(0). A nested
        // message is passed ilevel 1, so its fields land at indent(2) and its brace at indent(1),
        // lined up under the parent's fields.
        String indent1 = indent(ilevel + 1);
        String S = lineSeparator();
        buf.append("message MBActiveRole {").append(S);
        RoleBase roleBaseValue = getRoleBase();
        buf.append(indent1).append("MBRoleBase roleBase = ");
        // A null nested message prints the word null and ends the line. Otherwise the nested dump
        // supplies its own line endings.
        if(roleBaseValue == null) {
            buf.append("null").append(S);
        } else {
            roleBaseValue.appendFields(buf, ilevel + 1);
        }
        buf.append(indent1).append("short level = ").append(getLevel()).append(S);
        buf.append(indent1).append("String head = ").append(getHead()).append(S);
        buf.append(indent1).append("String body = ").append(getBody()).append(S);
        buf.append(indent1).append("String hand = ").append(getHand()).append(S);
        buf.append(indent1).append("String back = ").append(getBack()).append(S);
        buf.append(indent1).append("String shoulder = ").append(getShoulder()).append(S);
        buf.append(indent1).append("String profession = ").append(getProfession()).append(S);
        buf.append(indent1).append("byte type = ").append(getType()).append(S);
        buf.append(indent1).append("byte stat = ").append(getStat()).append(S);
        buf.append(indent1).append("int hp = ").append(getHp()).append(S);
        buf.append(indent1).append("int mp = ").append(getMp()).append(S);
        buf.append(indent1).append("int maxhp = ").append(getMaxhp()).append(S);
        buf.append(indent1).append("int maxmp = ").append(getMaxmp()).append(S);
        buf.append(indent1).append("short speed = ").append(getSpeed()).append(S);
        buf.append(indent1).append("int minDefend = ").append(getMinDefend()).append(S);
        buf.append(indent1).append("int maxDefend = ").append(getMaxDefend()).append(S);
        buf.append(indent1).append("int minMagicDefend = ").append(getMinMagicDefend()).append(S);
        buf.append(indent1).append("int maxMagicDefend = ").append(getMaxMagicDefend()).append(S);
        ActiveMount mountValue = getMount();
        buf.append(indent1).append("MBActiveMount mount = ");
        if(mountValue == null) {
            buf.append("null").append(S);
        } else {
            mountValue.appendFields(buf, ilevel + 1);
        }
        // Two separators after the brace leave a blank line after every message, nested ones
        // included, so a nested dump is followed by an empty line before the parent's next field.
        buf.append(indent).append('}').append(S).append(S);
    }
}
