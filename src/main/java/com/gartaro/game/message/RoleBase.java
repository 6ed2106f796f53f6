/*
 * Holds a long id, a name, a gender byte, four more strings and three ints under the type name
 * MBRoleBase. writeFields and readFields carry these ten fields through the inherited helpers in
 * one fixed order, and copyFrom copies them from another instance. appendFields prints them as an
 * indented text block. Every pack, unpack and copy stores its stage and then each field's name
 * just before that field is handled, and leaves both in place when it ends.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RoleBase extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    public long roleId;
    public String name;
    public byte gender;
    public String faceId;
    public String figure;
    public String title;
    public String hairStyle;
    public int hairColor;
    public int wingHaloStyle;
    public int wingColor;
    public StringBuffer typeBuffer;
    /**
     * Holds the name of the field in progress. It is set before each step, so after a failure getDomain()
     * names the field that was being handled.
     */
    public String domain;
    /**
     * Holds the current stage, which is "init", "pack", "unpack" or "copy", and is returned by
     * getHandler().
     */
    public String handler;

    public RoleBase() {
        this.roleId = 0L;
        this.name = null;
        this.gender = 0;
        this.faceId = null;
        this.figure = null;
        this.title = null;
        this.hairStyle = null;
        this.hairColor = 0;
        this.wingHaloStyle = 0;
        this.wingColor = 0;
        this.typeBuffer = null;
        this.domain = null;
        // A new instance reports the stage "init" and a null domain until the first pack, unpack
        // or copy.
        this.handler = "init";
        // Replaces the null set above. getPath() returns this same buffer rather than a copy, so
        // appending to the result changes the type name of this instance.
        this.typeBuffer = new StringBuffer("MBRoleBase");
    }

    /**
     * roleId is a long, so it is paired with writeLong on pack and readLong on unpack.
     */
    public long getRoleId() {
        return this.roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte getGender() {
        return this.gender;
    }

    public void setGender(byte gender) {
        this.gender = gender;
    }

    public String getFaceId() {
        return this.faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getFigure() {
        return this.figure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHairStyle() {
        return this.hairStyle;
    }

    public void setHairStyle(String hairStyle) {
        this.hairStyle = hairStyle;
    }

    public int getHairColor() {
        return this.hairColor;
    }

    public void setHairColor(int hairColor) {
        this.hairColor = hairColor;
    }

    public int getWingHaloStyle() {
        return this.wingHaloStyle;
    }

    public void setWingHaloStyle(int wingHaloStyle) {
        this.wingHaloStyle = wingHaloStyle;
    }

    public int getWingColor() {
        return this.wingColor;
    }

    public void setWingColor(int wingColor) {
        this.wingColor = wingColor;
    }

    @Override
    public StringBuffer getPath() {
        return this.typeBuffer;
    }

    @Override
    public String getDomain() {
        return this.domain;
    }

    public void setLabel(String label) {
        this.domain = label;
    }

    @Override
    public String getHandler() {
        return this.handler;
    }

    public void setStage(String stage) {
        this.handler = stage;
    }

    @Override
    public void writeFields(DataOutput output) {
        // Stage and label are not reset afterwards. After a failure at hairColor, getHandler() returns
        // "pack" and getDomain() returns "hairColor".
        this.setStage("pack");

        try {
            this.setLabel("roleId");
            // The ten fields go out in this order: roleId, name, gender, faceId, figure, title,
            // hairStyle, hairColor, wingHaloStyle, wingColor. readFields must consume the same
            // sequence, with the matching read helper for each write helper.
            this.writeLong(output, this.roleId);
            this.setLabel("name");
            this.writeString(output, this.name);
            this.setLabel("gender");
            this.writeByte(output, this.gender);
            this.setLabel("faceId");
            this.writeString(output, this.faceId);
            this.setLabel("figure");
            this.writeString(output, this.figure);
            this.setLabel("title");
            this.writeString(output, this.title);
            this.setLabel("hairStyle");
            this.writeString(output, this.hairStyle);
            this.setLabel("hairColor");
            this.writeInt(output, this.hairColor);
            this.setLabel("wingHaloStyle");
            this.writeInt(output, this.wingHaloStyle);
            this.setLabel("wingColor");
            this.writeInt(output, this.wingColor);
        } catch (MessageProcessException e) {
            // A MessageProcessException from a helper is rethrown as it is. The throw keyword only
            // marks the end of the branch for the compiler, because sneakyThrow never returns.
            throw sneakyThrow(e);
        } catch (Exception e) {
            // Any other exception is wrapped with this message and the original cause. Because
            // this method declares no checked exception, sneakyThrow is what lets the wrapper out.
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void readFields(DataInput input) {
        // The stage is set before the try and is not reset afterwards.
        this.setStage("unpack");

        try {
            this.setLabel("roleId");
            // Values pass through the setters as they are read. If reading title fails, roleId
            // through figure hold new values, while title and the three ints keep their old ones.
            this.setRoleId(this.readLong(input));
            this.setLabel("name");
            this.setName(this.readString(input));
            this.setLabel("gender");
            this.setGender(this.readByte(input));
            this.setLabel("faceId");
            this.setFaceId(this.readString(input));
            this.setLabel("figure");
            this.setFigure(this.readString(input));
            this.setLabel("title");
            this.setTitle(this.readString(input));
            this.setLabel("hairStyle");
            this.setHairStyle(this.readString(input));
            this.setLabel("hairColor");
            this.setHairColor(this.readInt(input));
            this.setLabel("wingHaloStyle");
            this.setWingHaloStyle(this.readInt(input));
            this.setLabel("wingColor");
            this.setWingColor(this.readInt(input));
        } catch (MessageProcessException e) {
            throw sneakyThrow(e);
        } catch (Exception e) {
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Copies the ten data fields from other, through other's getters and this instance's setters;
     * typeBuffer is not copied. If other is null, the first getter throws NullPointerException,
     * which is wrapped while domain still reads "roleId".
     */
    public void copyFrom(RoleBase other) throws MessageProcessException {
        this.setStage("copy");

        try {
            this.setLabel("roleId");
            this.setRoleId(other.getRoleId());
            this.setLabel("name");
            // The five strings are shared by reference with other, which is harmless because
            // String is immutable.
            this.setName(other.getName());
            this.setLabel("gender");
            this.setGender(other.getGender());
            this.setLabel("faceId");
            this.setFaceId(other.getFaceId());
            this.setLabel("figure");
            this.setFigure(other.getFigure());
            this.setLabel("title");
            this.setTitle(other.getTitle());
            this.setLabel("hairStyle");
            this.setHairStyle(other.getHairStyle());
            this.setLabel("hairColor");
            this.setHairColor(other.getHairColor());
            this.setLabel("wingHaloStyle");
            this.setWingHaloStyle(other.getWingHaloStyle());
            this.setLabel("wingColor");
            this.setWingColor(other.getWingColor());
        } catch (Exception e) {
            // Every exception is wrapped here, and MessageProcessException is declared by this
            // method, so it is thrown directly without sneakyThrow.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void appendFields(StringBuffer buffer, int depth) {
        // The header carries no indent, because a parent message writes the indent and a "name = "
        // prefix on the same line first. Fields use depth + 1, and the closing brace uses depth.
        String outerIndent = indent(depth);
        String innerIndent = indent(depth + 1);
        String newline = lineSeparator();
        buffer.append("message MBRoleBase {").append(newline);
        buffer.append(innerIndent).append("long roleId = ").append(this.getRoleId()).append(newline);
        // StringBuffer.append prints a null string as the word null.
        buffer.append(innerIndent).append("String name = ").append(this.getName()).append(newline);
        // The byte is widened to int before it is printed, so a gender of -1 appears as -1.
        buffer.append(innerIndent).append("byte gender = ").append(this.getGender()).append(newline);
        buffer.append(innerIndent).append("String faceId = ").append(this.getFaceId()).append(newline);
        buffer.append(innerIndent).append("String figure = ").append(this.getFigure()).append(newline);
        buffer.append(innerIndent).append("String title = ").append(this.getTitle()).append(newline);
        buffer.append(innerIndent).append("String hairStyle = ").append(this.getHairStyle()).append(newline);
        buffer.append(innerIndent).append("int hairColor = ").append(this.getHairColor()).append(newline);
        buffer.append(innerIndent).append("int wingHaloStyle = ").append(this.getWingHaloStyle()).append(newline);
        buffer.append(innerIndent).append("int wingColor = ").append(this.getWingColor()).append(newline);
        // The empty line after the closing brace separates this block from whatever is appended
        // next.
        buffer.append(outerIndent).append('}').append(newline).append(newline);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler needs no throws
        // clause. The cast is erased at run time, so the original throwable leaves as it is.
        throw (T) thrown;
    }
}
