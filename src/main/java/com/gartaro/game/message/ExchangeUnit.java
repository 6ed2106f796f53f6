/*
 * Serializes one exchange entry: an id, a list of goods given up, a list of goods received, and a
 * canExchange flag. writeFields packs the fields in the order id, sources, targets, canExchange.
 * readFields unpacks them in that same order and decodes both lists as RequisiteGoods, so the two
 * methods must change together. Both methods first set stage to "pack" or "unpack", then move tag
 * to each field as it is handled, so after a failure the message still shows where it stopped.
 * appendFields renders the same fields as indented text and hands each list element to that
 * element's own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

/**
 * 交换单元<br>
 * 
 * 此单元中包括进行交换的信息，包括支出以及获得<br>
 */
public class ExchangeUnit extends AbstractMessage {
    /**
     * 交换单元号<br>
     */
    public int id = 0;

    /**
     * 所需要的材料<br>
     */
    public List sources = null;

    /**
     * 可以获得的物品<br>
     */
    public List targets = null;

    /**
     * 是否可交换<br>
     */
    public byte canExchange = 0;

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
     * Creates a new ExchangeUnit message object
     */
    public ExchangeUnit() {
        // getPath returns this type name, but appendFields prints the same literal instead of
        // reading the field, so a rename has to touch both places.
        this.typeName = new StringBuffer("MBExchangeUnit");
    }
    /**
     * get field id<br>
     * 
     * @return int
     */
    public int getId() {
        return id;
    }

    /**
     * set field id<br>
     * 
     * @param id 
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * get field sources<br>
     * 
     * @return List
     */
    public List getSources() {
        return sources;
    }

    /**
     * get field targets<br>
     * 
     * @return List
     */
    public List getTargets() {
        return targets;
    }

    /**
     * get field canExchange<br>
     * 
     * @return byte
     */
    public byte getCanExchange() {
        return canExchange;
    }

    /**
     * set field canExchange<br>
     * 
     * @param canExchange 
     */
    public void setCanExchange(byte canExchange) {
        this.canExchange = canExchange;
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
        // Set before the try, so stage already reads "pack" even if the very first write throws.
        setStage("pack");

        try {
            // Each tag is set just before its write, so after a failure tag names the field in
            // progress; for example, it holds "targets" if writing the second list throws.
            setTag("id");
            writeInt(output, id);

            setTag("sources");
            writeList(output, sources);

            setTag("targets");
            writeList(output, targets);

            setTag("canExchange");
            writeByte(output, canExchange);
        } catch (MessageProcessException e) {
            // A MessageProcessException raised by a helper passes through unchanged; without this
            // clause the general catch below would wrap it a second time.
            throw e;
        } catch (Exception e) {
            // Any other exception is wrapped together with this message, whose stage and tag still
            // point at the failing field, and is kept as the cause.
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
            setTag("id");
            // Reads must follow the write order exactly (int, list, list, byte); reading in any
            // other order would shift the stream and decode one field's bytes as another's.
            setId(readInt(input));

            setTag("sources");
            // Both lists are decoded with RequisiteGoods as the element class, which is what the
            // casts in appendFields rely on when printing sources and targets.
            sources = readList(input, RequisiteGoods.class);

            setTag("targets");
            targets = readList(input, RequisiteGoods.class);

            setTag("canExchange");
            setCanExchange(readByte(input));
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

        // The header gets no leading indent because the caller has already placed the cursor, for
        // example after "<0> = " in a parent list, so a nested message starts on that same line.
        buffer.append("message ").append("MBExchangeUnit").append(" {")
              .append(crlf);

        buffer.append(indent2).append("int id = ").append(getId()).append(crlf);

        java.util.List sourceList = getSources();
        buffer.append(indent2).append("List<MBRequisiteGoods>")
              .append(" sources = ");

        // A null list prints only "null" and one line separator after " sources = ". A non-null
        // list, even an empty one, prints "{", its elements, then a closing brace at indent2
        // followed by a blank line.
        if (sourceList != null) {
            buffer.append('{').append(crlf);

            final String indent3 = indent(indentLevel + 2);

            // Each element line is prefixed with its index at indent(indentLevel + 2); for
            // example, the second element starts with "<1> = ", and a null element prints just
            // "null".
            for (int i = 0, size = sourceList.size(); i < size; ++i) {
                RequisiteGoods goods = (RequisiteGoods) sourceList.get(i);
                buffer.append(indent3).append('<').append(i).append("> = ");

                if (goods == null) {
                    buffer.append("null").append(crlf);
                } else {
                    // The element receives indentLevel + 2, so its field lines sit one level
                    // deeper than the "<i> =" prefix and its closing brace lines up with that
                    // prefix.
                    goods.appendFields(buffer, indentLevel + 2);
                }
            }

            buffer.append(indent2).append('}').append(crlf).append(crlf);
        } else {
            buffer.append("null").append(crlf);
        }

        java.util.List targetList = getTargets();
        buffer.append(indent2).append("List<MBRequisiteGoods>")
              .append(" targets = ");

        // targets is rendered exactly like sources: "null" for a null list, and braces with
        // indexed lines otherwise.
        if (targetList != null) {
            buffer.append('{').append(crlf);

            final String indent3 = indent(indentLevel + 2);

            for (int i = 0, size = targetList.size(); i < size; ++i) {
                RequisiteGoods goods = (RequisiteGoods) targetList.get(i);
                buffer.append(indent3).append('<').append(i).append("> = ");

                if (goods == null) {
                    buffer.append("null").append(crlf);
                } else {
                    goods.appendFields(buffer, indentLevel + 2);
                }
            }

            buffer.append(indent2).append('}').append(crlf).append(crlf);
        } else {
            buffer.append("null").append(crlf);
        }

        buffer.append(indent2).append("byte canExchange = ")
              .append(getCanExchange()).append(crlf);
        // The closing brace sits at the caller's indentLevel, which is the same column a parent
        // used for the "<i> = " prefix, and a blank line follows.
        buffer.append(indent).append('}').append(crlf).append(crlf);
    }
}
