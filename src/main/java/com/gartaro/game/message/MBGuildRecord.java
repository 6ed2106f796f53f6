/*
 * Holds one guild record entry, made of a name string, a msg string and a long actionTime, and
 * moves it through a binary stream in the fixed order name, msg, actionTime. readFields must
 * follow writeFields field for field, since each value is read from wherever the previous one
 * stopped. It has no copyFrom, unlike the sibling messages. Errors are wrapped and rethrown the
 * same way, with setState and setExtra marking the phase and field.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 公会记录
 *
 */
public class MBGuildRecord extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    /**
     * 用户名
     */
    public String name = null;

    /**
     * 信息
     */
    public String msg = null;
    /**
     * 操作时间
     */
    public long actionTime = 0L;

    /**
     * Each instance gets its own name buffer, and getPath() returns it directly. extra and state keep
     * the last field and phase even after a failure.
     */
    public StringBuffer messageName = null;
    public String extra = null;
    public String state = "init";

    public void setState(String state) {
        this.state = state;
    }

    /**
     * The buffer starts as the bare class name; nothing in this class appends to it.
     */
    public MBGuildRecord() {
        messageName = new StringBuffer("MBGuildRecord");
    }

    @Override
    public StringBuffer getPath() {
        return this.messageName;
    }

    @Override
    public String getDomain() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String getHandler() {
        return this.state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getActionTime() {
        return actionTime;
    }

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }
    

    /**
     * Write the message type specific fields of this message.
     *
     * @param out the specified data output stream
     */
    @Override
    public void writeFields(DataOutput out){
        // The inner catches keep a MessageProcessException as is and wrap any other exception with
        // this message as context; the outer catch passes every Throwable through rethrow.
        try {
            this.setState("pack");
            try {
                this.setExtra("name");
                writeString(out, this.name);

                this.setExtra("msg");
                writeString(out, this.msg);
                
                this.setExtra("actionTime");
                // A failure here leaves extra at "actionTime" and state at "pack".
                writeLong(out, this.actionTime);
            }
            catch (MessageProcessException e) {
                throw e;
            }
            catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Read the message type specific fields of this message.
     *
     * @param in the specified data input stream
     */
    @Override
    public void readFields(DataInput in){
        try {
            this.setState("unpack");
            try {
                this.setExtra("name");
                // Fields are set as they are read, so a stream that fails on msg leaves name
                // already replaced and actionTime untouched.
                this.setName(readString(in));

                this.setExtra("msg");
                this.setMsg(readString(in));

                this.setExtra("actionTime");
                this.setActionTime(readLong(in));
            }
            catch (MessageProcessException e) {
                throw e;
            }
            catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Clear the state of this message.
     */
    @Override
    public void cleanup() {
    }
    

    /**
     * 追加所有的属性
     * @param buffer
     * @param indent
     */
    @Override
    public void appendFields(StringBuffer buffer, int indent) {
        // Prints unset name or msg as null through StringBuffer, and actionTime as its raw long
        // value.
        String indentString = indent(indent);
        String indentString1 = indent(indent+1);
        String lineTerminator = lineSeparator();
        buffer.append("message MBGuildRecord {").append(lineTerminator);
        buffer.append(indentString1).append("String name").append(" = ").append(this.getName()).append(lineTerminator);
        buffer.append(indentString1).append("String msg").append(" = ").append(this.getMsg()).append(lineTerminator);
        buffer.append(indentString1).append("long actionTime").append(" = ").append(this.getActionTime()).append(lineTerminator);
        buffer.append(indentString).append('}').append(lineTerminator).append(lineTerminator);
    }

    /**
     * Rethrows any throwable without declaring it as checked.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException where it is called, so checked throwables leave
        // writeFields and readFields without being declared.
        throw (T) thrown;
    }
}
