/*
 * Holds one arena history ranking entry and moves it to and from a binary stream. writeFields and
 * readFields visit ranking, score, profession, name and week in one fixed order through the base
 * class's typed helpers. Before each step they record the operation and the field name, which
 * getHandler and getDomain report. Any failure surfaces as MessageProcessException. appendFields
 * prints the current values as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class ArenaHistoryRankingMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public ArenaHistoryRankingMessage() {
        // getPath returns this buffer itself, not a copy, so a caller that edits it changes the
        // name this instance reports; appendFields prints its own literal header and is not
        // affected.
        nameBuffer = new StringBuffer("MBArenaHistoryRanking");
    }

    public short getRanking() {
        return this.ranking;
    }

    public void setRanking(short s) {
        this.ranking = s;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int i) {
        this.score = i;
    }

    public byte getProfession() {
        return this.profession;
    }

    public void setProfession(byte b) {
        this.profession = b;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public short getWeek() {
        return this.week;
    }

    public void setWeek(short s) {
        this.week = s;
    }

    // Message name
    @Override
    public StringBuffer getPath() {
        return this.nameBuffer;
    }

    // Field currently being processed
    @Override
    public String getDomain() {
        return this.fieldName;
    }

    public void setFieldName(String str) {
        this.fieldName = str;
    }

    // Current operation ("init", "pack" or "unpack")
    @Override
    public String getHandler() {
        return this.operation;
    }

    public void setOperation(String str) {
        this.operation = str;
    }

    @Override
    public void writeFields(DataOutput datastream) {
        // Set first so a failure at any step is reported under "pack"; after success the operation
        // stays "pack" and fieldName stays "week".
        setOperation("pack");
        try {
            // This order is the wire layout: short, int, byte, string, short. readFields must read
            // the same types in the same order, so adding or moving a field needs the same change
            // in both methods.
            setFieldName("ranking");
            writeShort(datastream, ranking);

            setFieldName("score");
            writeInt(datastream, score);

            setFieldName("profession");
            writeByte(datastream, profession);

            setFieldName("name");
            writeString(datastream, name);

            setFieldName("week");
            writeShort(datastream, week);

        } catch (MessageProcessException processexc) {
            // Already carries this message's context, so it is rethrown as is rather than wrapped
            // twice.
            throw processexc;
        } catch (Exception ex) {
            // Other errors, such as an IOException from the stream, are wrapped with this message
            // as context and the original as cause; the exception is unchecked, since neither
            // method declares it.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }

    }

    @Override
    public void readFields(DataInput datastream) {
        setOperation("unpack");
        try {
            // Each value is assigned as soon as it is read, so a failure partway leaves earlier
            // fields updated and later ones unchanged.
            setFieldName("ranking");
            setRanking(
                    readShort(datastream));

            setFieldName("score");
            setScore(
                    readInt(datastream));

            setFieldName("profession");
            setProfession(
                    readByte(datastream));

            setFieldName("name");
            setName(
                    readString(datastream));

            setFieldName("week");
            setWeek(
                    readShort(datastream));

        } catch (MessageProcessException processexc) {
            throw processexc;
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }

    }

    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer buff, int deep) {
        String blankStr = indent(deep);
        String blankSubStr = indent(deep + 1);
        String newLine = lineSeparator();
        // The header has no leading indent, so the caller supplies the prefix. Field lines sit at
        // deep + 1 and the closing brace at deep; a null name prints as "null".
        buff.append("message MBArenaHistoryRanking {").append(newLine);

        buff.append(blankSubStr).append("short ranking = ").append(getRanking()).append(newLine);
        buff.append(blankSubStr).append("int score = ").append(getScore()).append(newLine);
        buff.append(blankSubStr).append("byte profession = ").append(getProfession()).append(newLine);
        buff.append(blankSubStr).append("String name = ").append(getName()).append(newLine);
        buff.append(blankSubStr).append("short week = ").append(getWeek()).append(newLine);

        buff.append(blankStr).append('}').append(newLine).append(newLine);
    }

    public short ranking = 0;
    public int score = 0;
    public byte profession = 0;
    public String name = null;
    public short week = 0;
    public StringBuffer nameBuffer = null;
    public String fieldName = null;
    public String operation = "init";

}
