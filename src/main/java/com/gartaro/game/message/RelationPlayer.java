/*
 * Holds eight values: a long id, three strings, an int level and three bytes. writeFields and
 * readFields handle them in one fixed interleaved order (long, string, string, byte, int, byte,
 * string, byte), so both must change together. Before each step the action and a field label
 * matching the Java name are stored, so getHandler and getDomain say where a failure happened.
 * copyFrom copies all eight values between instances, and appendFields prints them as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RelationPlayer extends AbstractMessage {

    public long playerId = 0;
    public String playerName = null;
    public String face = null;
    /**
     * A byte, not a boolean; any value from -128 to 127 passes through unchanged.
     */
    public byte onLine = 0;
    /**
     * The only int field; it sits between the onLine and profession bytes on the stream.
     */
    public int level = 0;
    public byte profession = 0;
    public String guildName = null;
    public byte canPresent = 0;
    /**
     * Returned by getPath as the same object, and not copied by copyFrom.
     */
    public StringBuffer messageName = null;
    public String currentField = null;
    /**
     * Records the last action: copyFrom leaves it at "copy", and the stream methods leave it at
     * "pack" or "unpack".
     */
    public String currentAction = "init";

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long value) {
        playerId = value;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String value) {
        playerName = value;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String value) {
        face = value;
    }

    public byte getOnLine() {
        return onLine;
    }

    public void setOnLine(byte value) {
        onLine = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int value) {
        level = value;
    }

    public byte getProfession() {
        return profession;
    }

    public void setProfession(byte value) {
        profession = value;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String value) {
        guildName = value;
    }

    public byte getCanPresent() {
        return canPresent;
    }

    public void setCanPresent(byte value) {
        canPresent = value;
    }

    public RelationPlayer() {
        messageName = new StringBuffer("MBRelationPlayer");
    }

    @Override
    public StringBuffer getPath() {
        return messageName;
    }

    @Override
    public String getDomain() {
        return currentField;
    }

    public void setCurrentField(String value) {
        currentField = value;
    }

    @Override
    public String getHandler() {
        return currentAction;
    }

    public void setCurrentAction(String value) {
        currentAction = value;
    }

    @Override
    public void writeFields(DataOutput out) {
        try {
            try {
                setCurrentAction("pack");

                // pack field playerId
                setCurrentField("playerId");
                // The order below is the format, so a reader that skips or reorders a field
                // misreads every value after it.
                writeLong(out, playerId);

                // pack field playerName
                setCurrentField("playerName");
                writeString(out, playerName);

                // pack field face
                setCurrentField("face");
                writeString(out, face);

                // pack field onLine
                setCurrentField("onLine");
                writeByte(out, onLine);

                // pack field level
                setCurrentField("level");
                // level is written as an int between two single bytes; changing its type here
                // alone would put readFields out of step.
                writeInt(out, level);

                // pack field profession
                setCurrentField("profession");
                writeByte(out, profession);

                // pack field guildName
                setCurrentField("guildName");
                writeString(out, guildName);

                // pack field canPresent
                setCurrentField("canPresent");
                writeByte(out, canPresent);

            } catch (MessageProcessException langEx) {
                // Passed through as-is rather than wrapped again.
                throw langEx;
            } catch (Exception ex) {
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }

        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput in) {
        try {
            try {
                setCurrentAction("unpack");

                // unpack field playerId
                setCurrentField("playerId");
                // Values are stored as they are read, so a failure at guildName leaves playerId
                // through profession updated and guildName and canPresent unchanged.
                setPlayerId(readLong(in));

                // unpack field playerName
                setCurrentField("playerName");
                setPlayerName(readString(in));

                // unpack field face
                setCurrentField("face");
                setFace(readString(in));

                // unpack field onLine
                setCurrentField("onLine");
                setOnLine(readByte(in));

                // unpack field level
                setCurrentField("level");
                setLevel(readInt(in));

                // unpack field profession
                setCurrentField("profession");
                setProfession(readByte(in));

                // unpack field guildName
                setCurrentField("guildName");
                setGuildName(readString(in));

                // unpack field canPresent
                setCurrentField("canPresent");
                setCanPresent(readByte(in));

            } catch (MessageProcessException langEx) {
                throw langEx;
            } catch (Exception ex) {
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }

        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Empty; the strings and numbers stay set after this call.
     */
    @Override
    public void cleanup() {
    }

    public void copyFrom(RelationPlayer that) throws MessageProcessException {
        // Set before the try, so a failure while copying reports "copy" plus the field label; a
        // null that fails at getPlayerId reports the label "playerId".
        setCurrentAction("copy");
        try {
            // copy field playerId
            setCurrentField("playerId");
            this.setPlayerId(that.getPlayerId());
            // copy field playerName
            setCurrentField("playerName");
            // String references are shared with that; because Strings are immutable, later changes
            // to one instance do not alter the other.
            this.setPlayerName(that.getPlayerName());
            // copy field face
            setCurrentField("face");
            this.setFace(that.getFace());
            // copy field onLine
            setCurrentField("onLine");
            this.setOnLine(that.getOnLine());
            // copy field level
            setCurrentField("level");
            this.setLevel(that.getLevel());
            // copy field profession
            setCurrentField("profession");
            this.setProfession(that.getProfession());
            // copy field guildName
            setCurrentField("guildName");
            this.setGuildName(that.getGuildName());
            // copy field canPresent
            setCurrentField("canPresent");
            // On success currentField ends as "canPresent".
            this.setCanPresent(that.getCanPresent());
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    @Override
    public void appendFields(StringBuffer buf, int indent) {
        String indentStr = indent(indent);
        String fIndentStr = indent(indent + 1);
        String lineEnd = lineSeparator();
        // The header has no indentStr prefix while the closing brace has one, and field lines go
        // one level deeper.
        buf.append("message MBRelationPlayer").append(" {").append(lineEnd);
        buf.append(fIndentStr).append("long playerId = ").append(getPlayerId()).append(lineEnd);
        // A null name is appended as "null", so the printed text cannot tell a null from the
        // string "null".
        buf.append(fIndentStr).append("String playerName = ").append(getPlayerName()).append(lineEnd);
        buf.append(fIndentStr).append("String face = ").append(getFace()).append(lineEnd);
        // Bytes widen to int, so a stored -1 prints as -1, not 255.
        buf.append(fIndentStr).append("byte onLine = ").append(getOnLine()).append(lineEnd);
        buf.append(fIndentStr).append("int level = ").append(getLevel()).append(lineEnd);
        buf.append(fIndentStr).append("byte profession = ").append(getProfession()).append(lineEnd);
        buf.append(fIndentStr).append("String guildName = ").append(getGuildName()).append(lineEnd);
        buf.append(fIndentStr).append("byte canPresent = ").append(getCanPresent()).append(lineEnd);
        buf.append(indentStr).append('}').append(lineEnd);
        buf.append(lineEnd);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
