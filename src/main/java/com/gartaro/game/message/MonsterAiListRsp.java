/*
 * Carries a request sequence number, a name and a list of monster AI entries as one response
 * message. writeFields packs reqSequence as a long, then name as a string, then the list.
 * readFields reads them back in that order and decodes each list element as MonsterAiMessage.
 * During both passes stage holds "pack" or "unpack" and tag names the field being handled, which
 * is the state left on the message when an error is wrapped into MessageProcessException.
 * appendFields prints the fields as indented text and nests each element's own output.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

/**
 * 怪物AI列表响应<br>
 */
public class MonsterAiListRsp extends AbstractMessage {
    /**
     * 请求序列号<br>
     */
    public long reqSequence = 0L;

    /**
     * 名称<br>
     */
    public String name = null;

    /**
     * 怪物AI列表<br>
     */
    public List monsterAiList = null;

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
     * Creates a new MonsterAiListRsp message object
     */
    public MonsterAiListRsp() {
        // Fixes the type name that getPath returns; appendFields prints the same literal
        // separately rather than reading this field.
        this.typeName = new StringBuffer("MBRsp8032");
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
     * get field name<br>
     * 
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * set field name<br>
     * 
     * @param name 
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * get field monsterAiList<br>
     * 
     * @return List
     */
    public List getMonsterAiList() {
        return monsterAiList;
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
        // Set before the try, so stage holds "pack" even when the first write fails.
        setStage("pack");

        try {
            setTag("reqSequence");
            writeLong(output, reqSequence);

            setTag("name");
            // The name is handed to writeString as it is, so a null name reaches that helper
            // unchanged.
            writeString(output, name);

            setTag("monsterAiList");
            writeList(output, monsterAiList);
        } catch (MessageProcessException e) {
            // Rethrown as is so that the Exception clause below does not wrap it a second time.
            throw e;
        } catch (Exception e) {
            // Other exceptions are wrapped with this message and kept as the cause; tag still
            // names the failing field, for example "name" if the string write threw.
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
            // Must mirror the write order of long, string, list; reading the string before the
            // long would misread every later field.
            setReqSequence(readLong(input));

            setTag("name");
            setName(readString(input));

            setTag("monsterAiList");
            // Elements are built as MonsterAiMessage, which matches the cast used when
            // appendFields prints them.
            monsterAiList = readList(input, MonsterAiMessage.class);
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

        // No leading indent here, so the header can continue a parent's "<i> = " line.
        buffer.append("message ").append("MBRsp8032").append(" {")
              .append(crlf);

        buffer.append(indent2).append("long reqSequence = ")
              .append(getReqSequence()).append(crlf);

        java.lang.String nameValue = getName();
        // A null name prints as the text "null", because StringBuffer.append(String) renders null
        // that way.
        buffer.append(indent2).append("String").append(" name = ").append(nameValue)
              .append(crlf);

        java.util.List monsterAis = getMonsterAiList();
        buffer.append(indent2).append("List<MBGMMonsterAi>")
              .append(" monsterAiList = ");

        // A null list prints "null" on the same line. A non-null list, even an empty one, prints
        // braces around its elements and ends with a blank line.
        if (monsterAis != null) {
            buffer.append('{').append(crlf);

            final String indent3 = indent(indentLevel + 2);

            // Each element line starts at indent(indentLevel + 2) with its index, for example "<0>
            // = " for the first element; a null element prints "null" in its place.
            for (int i = 0, size = monsterAis.size(); i < size; ++i) {
                MonsterAiMessage monsterAi = (MonsterAiMessage) monsterAis.get(i);
                buffer.append(indent3).append('<').append(i).append("> = ");

                if (monsterAi == null) {
                    buffer.append("null").append(crlf);
                } else {
                    // Passing indentLevel + 2 puts the element's fields one level deeper than its
                    // "<i> =" prefix and lines its closing brace up with that prefix.
                    monsterAi.appendFields(buffer, indentLevel + 2);
                }
            }

            buffer.append(indent2).append('}').append(crlf).append(crlf);
        } else {
            buffer.append("null").append(crlf);
        }

        // The closing brace goes at the caller's level and is followed by a blank line, matching
        // how the nested elements end.
        buffer.append(indent).append('}').append(crlf).append(crlf);
    }
}
