/*
 * Carries a single result byte as a response message. writeFields packs that byte and readFields
 * restores it, with stage set to "pack" or "unpack" and tag set to "result" while the work runs,
 * so a failure wrapped into MessageProcessException leaves that state on the message. appendFields
 * prints the byte inside a one-field block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 结果响应<br>
 */
public class ResultRsp extends AbstractMessage {
    /**
     * 结果<br>
     */
    public byte result = 0;

    /** 
     * TYPE_NAME
     */
    public StringBuffer typeName = null;

    /** 
     * 域描述
     */
    public String tag = null;

    /** 
     * 处理引擎状态
     */
    public String stage = "init";

    /** 
     * Creates a new ResultRsp message object
     */
    public ResultRsp() {
        // getPath returns this type name; appendFields prints the same literal separately, so the
        // two are changed together.
        this.typeName = new StringBuffer("MBRsp9002");
    }
    /**
     * get field result<br>
     * @return byte
     */
    public byte getResult() {
        return result;
    }

    /**
     * set field result<br>
     * @param result 
     */
    public void setResult(byte result) {
        this.result = result;
    }
    /** 
     * 获取消息名称
     * @return 消息名称
     */
    @Override
    public StringBuffer getPath() {
        return typeName;
    }

    /** 
     * 获取当前域描述
     * @return 域描述
     */
    @Override
    public String getDomain() {
        return tag;
    }

    /** 
     * 设置当前域描述
     * @param tag
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /** 
     * 获取消息处理引擎的处理状态
     * @return String
     */
    @Override
    public String getHandler() {
        return stage;
    }

    /** 
     * 设置消息处理状态
     * @param stage 消息处理流程中的状态
     */
    public void setStage(String stage) {
        this.stage = stage;
    }

    /** 
     * 消息打包
     * @param output 内容输出IO
     */
    @Override
    public void writeFields(DataOutput output) {
        // Set before the try, so stage reads "pack" even if the single write fails.
        setStage("pack");

        try {
            setTag("result");
            writeByte(output, result);
        } catch (MessageProcessException e) {
            // Rethrown unchanged so that the general catch does not wrap it a second time.
            throw e;
        } catch (Exception e) {
            // Any other exception is wrapped with this message, whose tag is "result", and keeps
            // the original as the cause.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    /** 
     * 消息解包
     * @param input 内容输入IO
     */
    @Override
    public void readFields(DataInput input) {
        setStage("unpack");

        try {
            setTag("result");
            // The only field, read with the same byte width writeFields uses for it.
            setResult(readByte(input));
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    /** 
     * 消息清理
     */
    @Override
    public void cleanup() {
    }

    /** 
     * 打印消息内容
     * @param buffer 打印内容载体
     * @param indentLevel 起始缩进幅度
     */
    @Override
    public void appendFields(StringBuffer buffer, int indentLevel) {
        final String indent = indent(indentLevel);
        final String indent2 = indent(indentLevel + 1);
        final String crlf = lineSeparator();

        // The header has no indent, so it can follow a parent's "<i> = " prefix on the same line.
        buffer.append("message ").append("MBRsp9002").append(" {").append(crlf);

        // The byte prints as a signed decimal number through StringBuffer.append, so a stored -1
        // shows as "-1".
        buffer.append(indent2).append("byte result = ").append(getResult())
              .append(crlf);

        // The block closes at the caller's indentLevel and is followed by a blank line.
        buffer.append(indent).append('}').append(crlf).append(crlf);
    }
}
