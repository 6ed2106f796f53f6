/*
 * Carries an experience amount and a current experience value as two ints, packed and unpacked in
 * that order through helpers inherited from AbstractMessage. Both directions record the direction
 * in label and the field in progress in name, which getHandler and getDomain report. Any failure
 * that is not already a MessageProcessException is wrapped in one, then rethrown unchanged through
 * sneakyThrow0.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 人物获得经验
 */
public class RoleExperiencePush1210 extends AbstractMessage {
    public int experience = 0;

    public int currExp = 0;

    public StringBuffer messageName = null;

    /**
     * Holds "experience" or "currExp" while that field is being processed and keeps the last one
     * afterwards; it is null before the first pack or unpack.
     */
    public String name = null;

    public String label = "init";

    public RoleExperiencePush1210() {
        this.messageName = new StringBuffer("MBPush1210");
    }

    public int getExperience() {
        return this.experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getCurrExp() {
        return this.currExp;
    }

    public void setCurrExp(int currExp) {
        this.currExp = currExp;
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
     * readFields reads experience first and currExp second, the same order as written here, so the
     * two methods must change together.
     */
    @Override
    public void writeFields(DataOutput output) {
        try {
            setLabel("pack");
            try {
                setName("experience");
                writeInt(output, this.experience);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("currExp");
                writeInt(output, this.currExp);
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
     * If reading experience fails, currExp keeps whatever value it had before the call, because
     * the second read is never reached.
     */
    @Override
    public void readFields(DataInput input) {
        try {
            setLabel("unpack");
            try {
                setName("experience");
                setExperience(readInt(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("currExp");
                setCurrExp(readInt(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable throwable) {
            sneakyThrow0(throwable);
        }
    }

    @Override
    public void cleanup() {}

    /**
     * Prints both ints one indent level deeper than the closing brace, followed by a blank line;
     * the header line itself gets no indent prefix.
     */
    @Override
    public void appendFields(StringBuffer buffer, int indent) {
        String indentSpace = indent(indent);
        indent++;
        String indentSpace1 = indent(indent);
        String newLine = lineSeparator();
        buffer.append("message MBPush1210 {").append(newLine);
        buffer.append(indentSpace1).append("int experience = ").append(getExperience()).append(newLine);
        buffer.append(indentSpace1).append("int currExp = ").append(getCurrExp()).append(newLine);
        buffer.append(indentSpace).append('}').append(newLine).append(newLine);
    }

    /**
     * Rethrows t unchanged; the unchecked generic cast lets checked exceptions leave writeFields
     * and readFields without a throws clause.
     */
    private static <T extends Throwable> void sneakyThrow0(Throwable t) throws T {
        throw (T)t;
    }
}
