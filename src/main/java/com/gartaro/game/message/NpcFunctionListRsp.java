/*
 * Carries a request sequence number, an NPC name and a list of NPC function entries as one
 * response message. writeFields packs reqSequence as a long, then npcName as a string, then the
 * list. readFields reads them in that same order and builds each list element as an
 * NpcFunctionMessage, so changing the field order in one method requires the same change in the
 * other. For the length of each pass, stage holds "pack" or "unpack" and tag holds the current
 * field name, which is the state left behind when an error is wrapped into
 * MessageProcessException. appendFields prints the fields as indented text, nesting each element's
 * own output.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

/**
 * NPC功能列表响应<br>
 */
public class NpcFunctionListRsp extends AbstractMessage {
    /**
     * 请求序列号<br>
     */
    public long reqSequence = 0L;

    /**
     * NPC名称<br>
     */
    public String npcName = null;

    /**
     * NPC功能列表<br>
     */
    public List functionList = null;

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
     * Creates a new NpcFunctionListRsp message object
     */
    public NpcFunctionListRsp() {
        // getPath returns this type name, and appendFields prints the same literal on its own, so
        // both must be renamed together.
        this.typeName = new StringBuffer("MBRsp8030");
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
     * get field npcName<br>
     * 
     * @return String
     */
    public String getNpcName() {
        return npcName;
    }

    /**
     * set field npcName<br>
     * 
     * @param npcName 
     */
    public void setNpcName(String npcName) {
        this.npcName = npcName;
    }

    /**
     * get field functionList<br>
     * 
     * @return List
     */
    public List getFunctionList() {
        return functionList;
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
        // Set before the try so that the stage is correct even if the first write fails.
        setStage("pack");

        try {
            setTag("reqSequence");
            writeLong(output, reqSequence);

            setTag("npcName");
            // npcName goes to writeString unchanged, and tag is already "npcName" if that write
            // throws.
            writeString(output, npcName);

            setTag("functionList");
            writeList(output, functionList);
        } catch (MessageProcessException e) {
            // Rethrown unchanged so that the general clause below does not wrap it a second time.
            throw e;
        } catch (Exception e) {
            // Other exceptions are wrapped with this message, whose tag names the failing field,
            // and the original is kept as the cause.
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
            // The read order long, string, list mirrors writeFields; any other order would shift
            // the stream and corrupt every following field.
            setReqSequence(readLong(input));

            setTag("npcName");
            setNpcName(readString(input));

            setTag("functionList");
            // NpcFunctionMessage is the element class, and appendFields casts to the same type.
            functionList = readList(input, NpcFunctionMessage.class);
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

        // The header has no indent, so it can sit on a parent's "<i> = " line.
        buffer.append("message ").append("MBRsp8030").append(" {")
              .append(crlf);

        buffer.append(indent2).append("long reqSequence = ")
              .append(getReqSequence()).append(crlf);

        java.lang.String nameValue = getNpcName();
        // A null npcName prints as the text "null", since StringBuffer.append(String) renders null
        // that way.
        buffer.append(indent2).append("String").append(" npcName = ")
              .append(nameValue).append(crlf);

        java.util.List functions = getFunctionList();
        buffer.append(indent2).append("List<MBGMNpcFunction>")
              .append(" functionList = ");

        // A null list prints "null" followed by one line separator. A non-null list, even an empty
        // one, prints "{", indexed element lines, and a closing brace at indent2 followed by a
        // blank line.
        if (functions != null) {
            buffer.append('{').append(crlf);

            final String indent3 = indent(indentLevel + 2);

            // Each element line begins at indent(indentLevel + 2), for example "<1> = " for the
            // second element; a null element prints "null".
            for (int i = 0, size = functions.size(); i < size; ++i) {
                NpcFunctionMessage function = (NpcFunctionMessage) functions.get(i);
                buffer.append(indent3).append('<').append(i).append("> = ");

                if (function == null) {
                    buffer.append("null").append(crlf);
                } else {
                    // Passing indentLevel + 2 places the element's fields one level below its
                    // prefix and its closing brace in line with that prefix.
                    function.appendFields(buffer, indentLevel + 2);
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
