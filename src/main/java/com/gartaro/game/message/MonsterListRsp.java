/*
 * Carries a request sequence number and a list of monster entries as one response message.
 * writeFields packs reqSequence as a long and then the list. readFields reads them back in that
 * order, building each element as a MonsterMessage. stage is set to "pack" or "unpack" and tag to
 * the current field throughout, so when a failure is wrapped into MessageProcessException the
 * message itself shows which field broke. appendFields produces an indented text form, delegating
 * each list element to its own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

/**
 * 怪物列表响应<br>
 */
public class MonsterListRsp extends AbstractMessage {
    /**
     * 请求序列号<br>
     */
    public long reqSequence = 0L;

    /**
     * 怪物列表<br>
     */
    public List monsterList = null;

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
     * Creates a new MonsterListRsp message object
     */
    public MonsterListRsp() {
        // Sets the type name returned by getPath; appendFields prints the same literal separately.
        this.typeName = new StringBuffer("MBRsp8031");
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
     * get field monsterList<br>
     * 
     * @return List
     */
    public List getMonsterList() {
        return monsterList;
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
        // Set before the try, so the stage already reads "pack" when the first write is attempted.
        setStage("pack");

        try {
            setTag("reqSequence");
            writeLong(output, reqSequence);

            setTag("monsterList");
            // After this write fails, tag still holds "monsterList", which identifies the field in
            // the wrapped exception's message object.
            writeList(output, monsterList);
        } catch (MessageProcessException e) {
            // Not wrapped again; the general catch below would otherwise nest one
            // MessageProcessException inside another.
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    /** 
     * 消息解包
     * @param input 内容输入IO
     */
    @Override
    public void readFields(DataInput input) {
        // Set before the try, so stage reads "unpack" even if the first read fails.
        setStage("unpack");

        try {
            setTag("reqSequence");
            // The long must be read first to match writeFields; reading the list first would
            // interpret the sequence bytes as list data.
            setReqSequence(readLong(input));

            setTag("monsterList");
            // Each element is built as a MonsterMessage, which is the type appendFields casts to.
            monsterList = readList(input, MonsterMessage.class);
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

        // The header line starts without an indent so it can continue a parent's "<i> = " line.
        buffer.append("message ").append("MBRsp8031").append(" {")
              .append(crlf);

        buffer.append(indent2).append("long reqSequence = ")
              .append(getReqSequence()).append(crlf);

        java.util.List monsters = getMonsterList();
        buffer.append(indent2).append("List<MBGMMonster>")
              .append(" monsterList = ");

        // A null list prints "null"; a non-null list, even an empty one, prints braces and ends
        // with a blank line.
        if (monsters != null) {
            buffer.append('{').append(crlf);

            final String indent3 = indent(indentLevel + 2);

            // Each element line begins at indent(indentLevel + 2) with its index, for example "<0>
            // = ", and a null element prints "null" there.
            for (int i = 0, size = monsters.size(); i < size; ++i) {
                MonsterMessage monster = (MonsterMessage) monsters.get(i);
                buffer.append(indent3).append('<').append(i).append("> = ");

                if (monster == null) {
                    buffer.append("null").append(crlf);
                } else {
                    // With indentLevel + 2, the element's closing brace aligns with its "<i> ="
                    // prefix.
                    monster.appendFields(buffer, indentLevel + 2);
                }
            }

            buffer.append(indent2).append('}').append(crlf).append(crlf);
        } else {
            buffer.append("null").append(crlf);
        }

        // The closing brace goes at the caller's indentLevel and is followed by a blank line.
        buffer.append(indent).append('}').append(crlf).append(crlf);
    }
}
