/*
 * Carries a request sequence number and a list of NPC entries as one response message. writeFields
 * packs reqSequence as a long and then the list. readFields restores them in that same order,
 * building each element as an NpcMessage. stage and tag are updated before each step to show the
 * current pass and field, so a wrapped MessageProcessException leaves the message pointing at the
 * failing field. appendFields writes an indented text form, handing each list element to that
 * element's own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

/**
 * NPC列表响应<br>
 */
public class NpcListRsp extends AbstractMessage {
    /**
     * 请求序列号<br>
     */
    public long reqSequence = 0L;

    /**
     * NPC列表<br>
     */
    public List npcList = null;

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
     * Creates a new NpcListRsp message object
     */
    public NpcListRsp() {
        // Sets the type name that getPath returns; appendFields prints the same literal
        // independently.
        this.typeName = new StringBuffer("MBRsp8029");
    }
    /**
     * get field reqSequence<br>
     * 
     * @return long
     */
    public long getReqSequence() {
        return reqSequence;
    }

    /**
     * set field reqSequence<br>
     * 
     * @param reqSequence 
     */
    public void setReqSequence(long reqSequence) {
        this.reqSequence = reqSequence;
    }

    /**
     * get field npcList<br>
     * 
     * @return List
     */
    public List getNpcList() {
        return npcList;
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
        // Set before the try, so "pack" is in place even if writing the sequence fails.
        setStage("pack");

        try {
            setTag("reqSequence");
            writeLong(output, reqSequence);

            setTag("npcList");
            writeList(output, npcList);
        } catch (MessageProcessException e) {
            // Passed through unchanged; without this clause the Exception catch would wrap it
            // again.
            throw e;
        } catch (Exception e) {
            // Any other failure is wrapped with this message, whose tag names the field that
            // failed, and the original is kept as the cause.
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
            setTag("reqSequence");
            // Reading the long before the list mirrors writeFields; reversing the order would make
            // the list decoder read the sequence bytes.
            setReqSequence(readLong(input));

            setTag("npcList");
            // Elements become NpcMessage objects, the type appendFields casts to.
            npcList = readList(input, NpcMessage.class);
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

        // No indent before the header, so it can follow a parent's "<i> = " prefix on the same
        // line.
        buffer.append("message ").append("MBRsp8029").append(" {").append(crlf);

        buffer.append(indent2).append("long reqSequence = ")
              .append(getReqSequence()).append(crlf);

        java.util.List npcs = getNpcList();
        buffer.append(indent2).append("List<MBGMNpc>").append(" npcList = ");

        // A null list prints "null"; a non-null list, including an empty one, prints braces and
        // ends with a blank line.
        if (npcs != null) {
            buffer.append('{').append(crlf);

            final String indent3 = indent(indentLevel + 2);

            // Each element line starts at indent(indentLevel + 2) with its index, for example "<0>
            // = "; a null element prints "null".
            for (int i = 0, size = npcs.size(); i < size; ++i) {
                NpcMessage npc = (NpcMessage) npcs.get(i);
                buffer.append(indent3).append('<').append(i).append("> = ");

                if (npc == null) {
                    buffer.append("null").append(crlf);
                } else {
                    // indentLevel + 2 aligns the element's closing brace with its "<i> =" prefix.
                    npc.appendFields(buffer, indentLevel + 2);
                }
            }

            buffer.append(indent2).append('}').append(crlf).append(crlf);
        } else {
            buffer.append("null").append(crlf);
        }

        // The message closes at the caller's indentLevel, followed by a blank line.
        buffer.append(indent).append('}').append(crlf).append(crlf);
    }
}
