/*
 * Wraps a single text string for a push message, moving it to and from a binary stream and into
 * indented text. msg is the only payload, and stage and tag record the phase and the field in
 * progress for getHandler() and getDomain().
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
  *这是一条推送消息
  */
public class StringMsgPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	/**
	 * May be null; appendFields then prints the text null.
	 */
	public String msg = null;
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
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

    public StringMsgPush(){
        // getPath() returns this name, and the text form repeats the same literal, so change both
        // together.
        pushName = new StringBuffer("MBPush3023");
    }

    //按顺序写出各字段
    @Override
    public void writeFields(DataOutput _writer) {
        try{
            // The stage and tag set here let getHandler() and getDomain() report "pack" and "msg" if the write
            // fails.
            setStage("pack"); {
                setTag("msg");
				writeString(_writer, msg);
			}
        } catch(MessageProcessException e1){
            // A MessageProcessException is rethrown as is, so a failure that already carries
            // message context is not wrapped again.
            throw e1;
        }catch(Exception e2){
            // Other exceptions are wrapped with this message, their text and the cause, and stage
            // stays "pack" and tag stays "msg" afterwards.
            throw new MessageProcessException(this, e2.getMessage(), e2);
        }
    }

    //按顺序读入各字段
    @Override
    public void readFields(DataInput _reader) {
        try{
            setStage("unpack"); {
                setTag("msg");
				// Stored through setMsg, overwriting any earlier text. This must stay the only
				// read so the stream stays aligned with writeFields.
				setMsg(readString(_reader));
			}
        } catch(MessageProcessException e1){
            throw e1;
        }catch(Exception e2){
            throw new MessageProcessException(this, e2.getMessage(), e2);
        }
    }

    /**
     * Empty, so msg, stage and tag all survive a cleanup call.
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
        buff.append("message MBPush3023").append(" {").append(THE_NEWLINE);
        buff.append(contentIndentStr).append("String msg").append(" = ").append(getMsg()).append(THE_NEWLINE);
        buff.append(indentStr).append('}').append(THE_NEWLINE).append(THE_NEWLINE);
    }

}
