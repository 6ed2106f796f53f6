/*
 * Carries a team byte and an int amount, writing them to a binary stream in that order, reading
 * them back the same way and rendering them as indented text. Stage and tag, read through
 * getHandler() and getDomain(), record the phase and the field in progress.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
  *这是一条推送消息
  */
public class TeamIntegralPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	/**
	 * Written as one byte before integral, so it must also be read first.
	 */
	public byte team = 0;
    public byte getTeam() {
        return team;
    }
    public void setTeam(byte team) {
        this.team = team;
    }

	/**
	 * Stored through setIntegral when read, and stays 0 if it is never set or read.
	 */
	public int integral = 0;
    public int getIntegral() {
        return integral;
    }
    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public StringBuffer pushName = null;
    @Override
    public StringBuffer getPath() {
        return pushName;
    }

    public String tag = null;
    @Override
    public String getDomain() {
        return tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String stage = "init";
    @Override
    public String getHandler() {
        return stage;
    }
    public void setStage(String stage) {
        this.stage = stage;
    }

    public TeamIntegralPush(){
        // getPath() returns this name, and the text form repeats the same literal in its header, so a
        // rename must change both.
        pushName = new StringBuffer("MBPush3013");
    }

    //按顺序写出各字段
    @Override
    public void writeFields(DataOutput _writer) {
        try{
            // Stage and tag are updated before each field, so if a write fails, getHandler() and getDomain() still
            // report "pack" and the field in progress.
            setStage("pack"); {
                setTag("team");
				writeByte(_writer, team);
                setTag("integral");
				writeInt(_writer, integral);
			}
        } catch(MessageProcessException e1){
            // A MessageProcessException passes through unwrapped; anything else becomes one, with
            // this message as its source and the original as its cause.
            throw e1;
        }catch(Exception e2){
            throw new MessageProcessException(this, e2.getMessage(), e2);
        }
    }

    //按顺序读入各字段
    @Override
    public void readFields(DataInput _reader) {
        try{
            setStage("unpack"); {
                setTag("team");
				// The reads mirror writeFields step for step, so if reading team fails, integral
				// keeps its earlier value.
				setTeam(readByte(_reader));
                setTag("integral");
				setIntegral(readInt(_reader));
			}
        } catch(MessageProcessException e1){
            throw e1;
        }catch(Exception e2){
            throw new MessageProcessException(this, e2.getMessage(), e2);
        }
    }

    /**
     * Empty, so team, integral, stage and tag are not reset.
     */
    @Override
    public void cleanup() {
    }

    //输出消息的文本形式
    @Override
    public void appendFields(StringBuffer buff, int indent) {
        String indentStr = indent(indent);
        String contentIndentStr = indent(indent+1);
        String THE_NEWLINE = lineSeparator();
        buff.append("message MBPush3013").append(" {").append(THE_NEWLINE);
        // The byte is appended as an int, so (byte)200 prints -56.
        buff.append(contentIndentStr).append("byte team").append(" = ").append(getTeam()).append(THE_NEWLINE);
        buff.append(contentIndentStr).append("int integral").append(" = ").append(getIntegral()).append(THE_NEWLINE);
        buff.append(indentStr).append('}').append(THE_NEWLINE).append(THE_NEWLINE);
    }

}
