/*
 * Carries a time value and an x, y position, and converts them to and from a binary stream as an
 * int followed by two shorts, with an indented text dump as well. readFields must consume the
 * values in the order writeFields produces them. Stage and tag record the phase and the field in
 * progress for getHandler() and getDomain().
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
  *这是一条推送消息
  */
public class TimePositionPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    //时间轴
	public int time = 0;
    public int getTime() {
        return time;
    }
    public void setTime(int time) {
        this.time = time;
    }

    //x坐标
	public short x = 0;
    public short getX() {
        return x;
    }
    public void setX(short x) {
        this.x = x;
    }

    //y坐标
	public short y = 0;
    public short getY() {
        return y;
    }
    public void setY(short y) {
        this.y = y;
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

    public TimePositionPush(){
        // getPath() returns this name, and the text form repeats the same literal, so change both
        // together.
        pushName = new StringBuffer("MBPush3025");
    }

    //按顺序写出各字段
    @Override
    public void writeFields(DataOutput _writer) {
        try{
            setStage("pack"); {
                setTag("time");
				writeInt(_writer, time);
                setTag("x");
				// x and y are written as shorts and setX and setY take short, so a caller
				// narrowing a wider int loses the high bits; for example, 40000 becomes -25536.
				writeShort(_writer, x);
                setTag("y");
				writeShort(_writer, y);
			}
        } catch(MessageProcessException e1){
            // A MessageProcessException is rethrown unchanged. Other failures are wrapped with
            // this message as the source, while tag stays on the field that failed.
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
                setTag("time");
				setTime(readInt(_reader));
                setTag("x");
				// The read order must stay time, x, y to match the write; swapping x and y here
				// would mirror the position without any error.
				setX(readShort(_reader));
                setTag("y");
				setY(readShort(_reader));
			}
        } catch(MessageProcessException e1){
            throw e1;
        }catch(Exception e2){
            throw new MessageProcessException(this, e2.getMessage(), e2);
        }
    }

    /**
     * Does nothing, so the last time and position stay on the object.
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
        buff.append("message MBPush3025").append(" {").append(THE_NEWLINE);
        buff.append(contentIndentStr).append("int time").append(" = ").append(getTime()).append(THE_NEWLINE);
        buff.append(contentIndentStr).append("short x").append(" = ").append(getX()).append(THE_NEWLINE);
        buff.append(contentIndentStr).append("short y").append(" = ").append(getY()).append(THE_NEWLINE);
        buff.append(indentStr).append('}').append(THE_NEWLINE).append(THE_NEWLINE);
    }

}
