/*
 * Holds one skill entry and moves it between an object and a binary stream, with a text dump for
 * inspection. writeFields and readFields handle skillId, skillName, level and skillType in one
 * fixed order, so both must change together. While a codec call runs, status names the operation
 * and label the field in progress. Failures leave both methods as the message's own exception type
 * without a checked throws clause.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RoleSkill extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    public String skillId;

    public String skillName;

    /**
     * level is the only numeric field; the other three are strings that stay null until set.
     */
    public int level;

    public String skillType;

    public StringBuffer messageName;

    public String label;

    /**
     * Reads "init" until a codec call sets "pack" or "unpack"; it is not reset afterwards.
     */
    public String status;

    public RoleSkill()
    {
        skillId = null;
        skillName = null;
        level = 0;
        skillType = null;
        messageName = null;
        label = null;
        status = "init";
        // getPath() returns this buffer, not the null assigned above. getPath() hands out the same instance
        // every time, so appending to it changes this message's name.
        messageName = new StringBuffer("MBGMRoleSkill");
    }

    public String getSkillId()
    {
        return skillId;
    }

    public void setSkillId(String skillId)
    {
        this.skillId = skillId;
    }

    public String getSkillName()
    {
        return skillName;
    }

    public void setSkillName(String skillName)
    {
        this.skillName = skillName;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public String getSkillType()
    {
        return skillType;
    }

    public void setSkillType(String skillType)
    {
        this.skillType = skillType;
    }

    @Override
    public StringBuffer getPath()
    {
        return messageName;
    }

    @Override
    public String getDomain()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    @Override
    public String getHandler()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    @Override
    public void writeFields(DataOutput out)
    {
        // Set before the try block, so a failure at any field is reported while status reads
        // "pack".
        setStatus("pack");
        try
        {
            // The label is set before each field, so if that field's step throws, getDomain() still names
            // the field that was in progress.
            setLabel("skillId");
            writeString(out, skillId);
            setLabel("skillName");
            writeString(out, skillName);
            setLabel("level");
            writeInt(out, level);
            setLabel("skillType");
            writeString(out, skillType);
        }
        catch(MessageProcessException me)
        {
            // Already of the message type, so it passes through without another wrapper.
            throw rethrow(me);
        }
        catch(Exception e)
        {
            // Any other exception is wrapped with this message and its cause. rethrow never
            // returns, so the throw keyword only satisfies the compiler.
            throw rethrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void readFields(DataInput in)
    {
        setStatus("unpack");
        try
        {
            // Reads string, string, int, string, the order writeFields uses; reading level as
            // anything but an int would misalign skillType. Values are stored as they are read, so
            // a failure leaves earlier fields replaced.
            setLabel("skillId");
            setSkillId(readString(in));
            setLabel("skillName");
            setSkillName(readString(in));
            setLabel("level");
            setLevel(readInt(in));
            setLabel("skillType");
            setSkillType(readString(in));
        }
        catch(MessageProcessException me)
        {
            throw rethrow(me);
        }
        catch(Exception e)
        {
            throw rethrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void cleanup()
    {
    }

    @Override
    public void appendFields(StringBuffer sb, int indentation)
    {
        String indent = indent(indentation);
        String indent2 = indent(indentation + 1);
        String lineSep = lineSeparator();
        // For skillId "s1", level 3 and the rest unset, the body reads "String skillId = s1",
        // "String skillName = null", "int level = 3" and "String skillType = null", each after
        // indent(indentation + 1).
        sb.append("message MBGMRoleSkill {").append(lineSep);
        sb.append(indent2).append("String skillId = ").append(getSkillId()).append(lineSep);
        sb.append(indent2).append("String skillName = ").append(getSkillName()).append(lineSep);
        sb.append(indent2).append("int level = ").append(getLevel()).append(lineSep);
        sb.append(indent2).append("String skillType = ").append(getSkillType()).append(lineSep);
        sb.append(indent).append('}').append(lineSep).append(lineSep);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
