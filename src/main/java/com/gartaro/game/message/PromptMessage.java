/*
 * Bundles a prompt's scalar settings, a list of NpcOption entries and an optional nested
 * PromptContentMessage into one message. writeFields and readFields walk the eleven fields in one
 * shared order. The list goes through writeList/readList and the nested message through
 * writeMessage/readMessage, while state and currentField record the direction and field for error
 * reports. appendFields prints scalars inline, each list element on its own numbered line, and the
 * nested message in place.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PromptMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	public byte type = 0;
	public String text = null;
	public byte align = 0;
	/**
	 * A raw list. readFields fills it with NpcOption elements, and appendFields casts every
	 * non-null element to NpcOption, so any other element type makes the dump throw
	 * ClassCastException.
	 */
	public java.util.List options = null;
	public byte time = 0;
	public byte defaultId = 0;
	public byte inputType = 0;
	public int maxSize = 0;
	public byte hasMBOption = 0;
	public short trigger = 0;
	public PromptContentMessage promptContent = null;

	public PromptMessage() {
		messageName = new StringBuffer("MBPush1127");
	}
	
	public byte getType() {
		return type;
	}
	public void setType(byte type) {
		this.type = type;
	}
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	
	public byte getAlign() {
		return align;
	}
	public void setAlign(byte align) {
		this.align = align;
	}
	
	/**
	 * Returns the stored list itself, so a caller that changes it also changes what writeFields
	 * will send.
	 */
	public java.util.List getOptions() {
		return options;
	}
	
	public byte getTime() {
		return time;
	}
	public void setTime(byte time) {
		this.time = time;
	}
	
	public byte getDefaultId() {
		return defaultId;
	}
	public void setDefaultId(byte defaultId) {
		this.defaultId = defaultId;
	}
	
	public byte getInputType() {
		return inputType;
	}
	public void setInputType(byte inputType) {
		this.inputType = inputType;
	}
	
	public int getMaxSize() {
		return maxSize;
	}
	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}
	
	public byte getHasMBOption() {
		return hasMBOption;
	}
	public void setHasMBOption(byte hasMBOption) {
		this.hasMBOption = hasMBOption;
	}
	
	public short getTrigger() {
		return trigger;
	}
	public void setTrigger(short trigger) {
		this.trigger = trigger;
	}
	
	public PromptContentMessage getPromptContent() {
		return promptContent;
	}

	public void setPromptContent(PromptContentMessage promptContent) {
		this.promptContent = promptContent;
	}
	

	public StringBuffer messageName = null;

	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	public String currentField = null;

	@Override
	public String getDomain() {
		return currentField;
	}

	public void setCurrentField(String currentField) {
		this.currentField = currentField;
	}

	public String state = "init";

	@Override
	public String getHandler() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	// Serializes the fields in wire order.
	@Override
	public void writeFields(DataOutput out) {
		setState("pack");
		try{

			setCurrentField("type");
			writeByte(out, type);
			setCurrentField("text");
			writeString(out, text);
			setCurrentField("align");
			writeByte(out, align);
			setCurrentField("options");
			writeList(out, options);
			setCurrentField("time");
			writeByte(out, time);
			setCurrentField("defaultId");
			writeByte(out, defaultId);
			setCurrentField("inputType");
			writeByte(out, inputType);
			setCurrentField("maxSize");
			writeInt(out, maxSize);
			setCurrentField("hasMBOption");
			writeByte(out, hasMBOption);
			setCurrentField("trigger");
			writeShort(out, trigger);
			setCurrentField("promptContent");
			writeMessage(out,promptContent);

		} catch (MessageProcessException e) {
			// A MessageProcessException raised while writing, including one from the nested
			// message, is passed on as it is.
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	// Reads the fields in wire order.
	@Override
	public void readFields(DataInput in) {
		setState("unpack");
		try{

			setCurrentField("type");
			setType(readByte(in));
			setCurrentField("text");
			setText(readString(in));
			setCurrentField("align");
			setAlign(readByte(in));
			setCurrentField("options");
			// NpcOption.class is passed as the element type, matching the cast appendFields
			// applies to each entry. The result is stored straight into the field.
			options = readList(in,NpcOption.class);
			setCurrentField("time");
			setTime(readByte(in));
			setCurrentField("defaultId");
			setDefaultId(readByte(in));
			setCurrentField("inputType");
			setInputType(readByte(in));
			setCurrentField("maxSize");
			setMaxSize(readInt(in));
			setCurrentField("hasMBOption");
			setHasMBOption(readByte(in));
			setCurrentField("trigger");
			setTrigger(readShort(in));
			setCurrentField("promptContent");
			// The cast matches the class handed to readMessage. As this is the last field, a
			// failure here leaves every earlier field already replaced.
			promptContent = (PromptContentMessage)readMessage(in,PromptContentMessage.class);

		}  catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void cleanup() {
	}

	// Appends a readable dump of the message.
	@Override
	public void appendFields(StringBuffer sb, int indent) {
		String indentS = indent(indent);
		String indent2S = indent(indent + 1);
		String lineSeparator = lineSeparator();
		sb.append("message MBPush1127 {").append(lineSeparator);

		sb.append(indent2S).append("byte type = ").append((getType())).append(lineSeparator);

		sb.append(indent2S).append("String text = ").append((getText())).append(lineSeparator);

		sb.append(indent2S).append("byte align = ").append((getAlign())).append(lineSeparator);

		{
			java.util.List t = getOptions();
			sb.append(indent2S).append("List<MBOption> options = ");
			// A null list prints "null" on the label line. An empty list prints an opening and a
			// closing brace with nothing between them.
			if(t == null){
				sb.append("null").append(lineSeparator);
			} else {
				sb.append('{').append(lineSeparator);
				// The size is read once before the loop. For a list of two whose second entry is
				// null, the lines are "<0> = " followed by the first element's own dump, then "<1>
				// = null", both two levels below this block.
				for(int i = 0, s = t.size(); i < s; ++ i){
					NpcOption tmp = ((NpcOption)t.get(i));
					sb.append(indent(indent + 2)).append('<').append(i).append("> = ");
					if(tmp == null){
						sb.append("null").append(lineSeparator);
					} else {
						tmp.appendFields(sb, indent + 2);
					}
				}
				// The list's closing brace lines up with its label at indent + 1, and a blank line
				// follows, the same ending each message block uses.
				sb.append(indent2S).append('}').append(lineSeparator).append(lineSeparator);
			}
		}

		sb.append(indent2S).append("byte time = ").append((getTime())).append(lineSeparator);

		sb.append(indent2S).append("byte defaultId = ").append((getDefaultId())).append(lineSeparator);

		sb.append(indent2S).append("byte inputType = ").append((getInputType())).append(lineSeparator);

		sb.append(indent2S).append("int maxSize = ").append((getMaxSize())).append(lineSeparator);

		sb.append(indent2S).append("byte hasMBOption = ").append((getHasMBOption())).append(lineSeparator);

		sb.append(indent2S).append("short trigger = ").append((getTrigger())).append(lineSeparator);

		{
			PromptContentMessage t = getPromptContent();
			sb.append(indent2S).append("MBPromptContent promptContent = ");
			if(t == null){
				sb.append("null").append(lineSeparator);
			} else {
				// The label line is left open for the nested dump, which gets one level more
				// indent than this block.
				t.appendFields(sb, indent + 1);
			}
		}

		sb.append(indentS).append('}').append(lineSeparator).append(lineSeparator);
	}
	
}
