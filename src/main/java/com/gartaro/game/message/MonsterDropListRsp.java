/*
 * Carries a request sequence number, a name and a list of monster drop entries as one response
 * message. writeFields packs reqSequence, then name, then the list. readFields unpacks them in
 * that same order and builds each list element as a MonsterDropMessage, so any change to one
 * method's field order must be made in the other. While packing or unpacking, stage records which
 * pass is running and tag records the current field, so a wrapped MessageProcessException leaves
 * the message pointing at the failure. appendFields prints the same data as indented text, nesting
 * each element's own appendFields output.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

/**
 * 怪物掉落列表响应<br>
 */
public class MonsterDropListRsp extends AbstractMessage {
    /**
     * 请求序列号<br>
     */
    public long reqSequence = 0L;

    /**
     * 名称<br>
     */
    public String name = null;

    /**
     * 怪物掉落列表<br>
     */
    public List monsterDropList = null;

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
     * Creates a new MonsterDropListRsp message object
     */
    public MonsterDropListRsp() {
        // getPath returns this type name, while appendFields writes the same literal by itself, so
        // the two must be kept in step.
        this.typeName = new StringBuffer("MBRsp8033");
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
     * get field monsterDropList<br>
     * 
     * @return List
     */
    public List getMonsterDropList() {
        return monsterDropList;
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
        // Set before the try, so the pack stage is visible even if writing reqSequence fails.
        setStage("pack");

        try {
            setTag("reqSequence");
            writeLong(output, reqSequence);

            setTag("name");
            // The tag is moved first so that a failure inside writeString leaves tag at "name".
            writeString(output, name);

            setTag("monsterDropList");
            writeList(output, monsterDropList);
        } catch (MessageProcessException e) {
            // Passed through unchanged; otherwise the catch below would wrap an exception that
            // already carries this message.
            throw e;
        } catch (Exception e) {
            // Any other failure is wrapped with this message as context and the original exception
            // as cause.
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
            // The read order long, string, list must match writeFields exactly, or later fields
            // would be decoded from the wrong bytes.
            setReqSequence(readLong(input));

            setTag("name");
            setName(readString(input));

            setTag("monsterDropList");
            // MonsterDropMessage is the element class here, and appendFields casts every element
            // to that same type.
            monsterDropList = readList(input, MonsterDropMessage.class);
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

        // The header has no indent because a parent may already have written "<i> = " on this
        // line.
        buffer.append("message ").append("MBRsp8033").append(" {")
              .append(crlf);

        buffer.append(indent2).append("long reqSequence = ")
              .append(getReqSequence()).append(crlf);

        java.lang.String nameValue = getName();
        // A null name appears in the text as "null", since StringBuffer.append(String) renders
        // null that way.
        buffer.append(indent2).append("String").append(" name = ").append(nameValue)
              .append(crlf);

        java.util.List monsterDrops = getMonsterDropList();
        buffer.append(indent2).append("List<MBGMMonsterDrop>")
              .append(" monsterDropList = ");

        // For a null list only "null" and one line separator are written. A non-null list,
        // including an empty one, gets "{", its element lines, and a closing brace at indent2
        // followed by a blank line.
        if (monsterDrops != null) {
            buffer.append('{').append(crlf);

            final String indent3 = indent(indentLevel + 2);

            // The size is read once; each element starts at indent(indentLevel + 2) with its
            // index, for example "<2> = " for the third element.
            for (int i = 0, size = monsterDrops.size(); i < size; ++i) {
                MonsterDropMessage monsterDrop = (MonsterDropMessage) monsterDrops.get(i);
                buffer.append(indent3).append('<').append(i).append("> = ");

                if (monsterDrop == null) {
                    buffer.append("null").append(crlf);
                } else {
                    // indentLevel + 2 makes the element's closing brace line up with its "<i> ="
                    // prefix and its fields sit one level deeper.
                    monsterDrop.appendFields(buffer, indentLevel + 2);
                }
            }

            buffer.append(indent2).append('}').append(crlf).append(crlf);
        } else {
            buffer.append("null").append(crlf);
        }

        // Ends at the caller's indentLevel with a blank line, the same column a parent used for
        // this message's prefix.
        buffer.append(indent).append('}').append(crlf).append(crlf);
    }
}
