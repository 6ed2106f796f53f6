/*
 * Carries a one-byte operation code and one nested ArenaPlayerMessage, writes them to a
 * DataOutput, reads them back from a DataInput in the same order, and renders them as indented
 * text. The stage and tag fields record the phase and the field in progress, are exposed through
 * getHandler() and getDomain(), and keep their last values after a call ends.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
  *这是一条推送消息
  */
public class ArenaPlayerPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    //操作类型
	public byte opType = 0;
    public byte getOpType() {
        return opType;
    }
    public void setOpType(byte opType) {
        this.opType = opType;
    }

    //操作实体
	public ArenaPlayerMessage arenaPlayer = null;
    public ArenaPlayerMessage getArenaPlayer() {
        return arenaPlayer;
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

    public ArenaPlayerPush(){
        // getPath() returns this name, and the text form repeats the same literal, so change both
        // together.
        pushName = new StringBuffer("MBPush3022");
    }

    //按顺序写出各字段
    @Override
    public void writeFields(DataOutput _writer) {
        // A MessageProcessException passes through unchanged, so a failure raised inside the
        // nested message keeps its own context. Any other exception is wrapped with this message
        // as the source. The method declares no throws clause, so that exception type must be
        // unchecked.
        try{
            setStage("pack"); {
                setTag("opType");
				writeByte(_writer, opType);
                setTag("arenaPlayer");
				writeMessage(_writer, arenaPlayer);
			}
        } catch(MessageProcessException e1){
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
                setTag("opType");
				setOpType(readByte(_reader));
                setTag("arenaPlayer");
				// The result is cast to ArenaPlayerMessage, and a ClassCastException is caught
				// below and rethrown as a MessageProcessException while tag is still
				// "arenaPlayer".
				arenaPlayer = (ArenaPlayerMessage)readMessage(_reader, ArenaPlayerMessage.class);
			}
        } catch(MessageProcessException e1){
            throw e1;
        }catch(Exception e2){
            throw new MessageProcessException(this, e2.getMessage(), e2);
        }
    }

    @Override
    public void cleanup() {
    }

    //输出消息的文本形式
    @Override
    public void appendFields(StringBuffer buff, int indent) {
        String indentStr = indent(indent);
        String contentIndentStr = indent(indent+1);
        String THE_NEWLINE = lineSeparator();
        buff.append("message MBPush3022").append(" {").append(THE_NEWLINE);
        // A byte goes through StringBuffer.append(int), so it prints as a signed number; for
        // example, (byte)200 prints -56.
        buff.append(contentIndentStr).append("byte opType").append(" = ").append(getOpType()).append(THE_NEWLINE);
        ArenaPlayerMessage larenaPlayerObj = getArenaPlayer();
                buff.append(contentIndentStr).append("MBArenaPlayer arenaPlayer").append(" = ");
        if (larenaPlayerObj == null) {
            buff.append("null").append(THE_NEWLINE);
        } else {
            // The nested text starts on the same line, right after " = ", and gets indent+1 so
            // that it lines up with this message's fields.
            larenaPlayerObj.appendFields(buff, indent+1);
        }
        buff.append(indentStr).append('}').append(THE_NEWLINE).append(THE_NEWLINE);
    }

}
