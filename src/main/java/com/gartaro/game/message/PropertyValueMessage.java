/*
 * Holds a property name with three int values, currValue, actualValue and idealValue, and
 * serialises them as string, int, int, int. writeFields and readFields set state to pack or
 * unpack. Before each field they store its name in extra, which getDomain returns, so a failure
 * can be traced to one field. Exceptions other than MessageProcessException are wrapped with this
 * message as context, and sneakyThrow lets checked ones leave undeclared. appendFields writes a
 * text block under the MBPropertyValue header.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PropertyValueMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	
	/**
	 * This is the only reference field, so it may be null when written or printed, while the ints
	 * default to 0.
	 */
	public String property = null;
	public int currValue = 0;
	public int actualValue = 0;
	public int idealValue = 0;
	public StringBuffer messageName = null;
	/**
	 * Holds the last field name handed to setExtra. It stays set after writeFields or readFields
	 * returns, so on success it names the final field, idealValue.
	 */
	public String extra = null;
	public String state = "init";

	public PropertyValueMessage() {
		// getPath() returns this same buffer, so anything that appends to it changes the reported name.
		messageName = new StringBuffer("MBPropertyValue");
	}
	//get
	public String getProperty() {
		return property;
	}
	//set
	public void setProperty(String property) {
		this.property = property;
	}
	//get
	public int getCurrValue() {
		return currValue;
	}
	//set
	public void setCurrValue(int currValue) {
		this.currValue = currValue;
	}
	//get
	public int getActualValue() {
		return actualValue;
	}
	//set
	public void setActualValue(int actualValue) {
		this.actualValue = actualValue;
	}
	//get
	public int getIdealValue() {
		return idealValue;
	}
	//set
	public void setIdealValue(int idealValue) {
		this.idealValue = idealValue;
	}
	
	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	@Override
	public String getDomain() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	@Override
	public String getHandler() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	@Override
	public void writeFields(DataOutput output) {
		try {
			PropertyValueMessage.this.setState("pack");
			try {
				PropertyValueMessage.this.setExtra("property");
				PropertyValueMessage.this.writeString(output, property);
				PropertyValueMessage.this.setExtra("currValue");
				// Three ints follow the string in the order currValue, actualValue, idealValue,
				// and readFields must keep this order.
				PropertyValueMessage.this.writeInt(output, currValue);
				PropertyValueMessage.this.setExtra("actualValue");
				PropertyValueMessage.this.writeInt(output, actualValue);
				PropertyValueMessage.this.setExtra("idealValue");
				PropertyValueMessage.this.writeInt(output, idealValue);
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				throw new MessageProcessException(PropertyValueMessage.this, e.getMessage(), e);
			}
		}catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void readFields(DataInput input) {
		try {
			PropertyValueMessage.this.setState("unpack");
			try {
				PropertyValueMessage.this.setExtra("property");
				// Reading stores fresh values through the setters and overwrites whatever this
				// object held before. A partial failure leaves a mix of old and new values.
				PropertyValueMessage.this.setProperty(PropertyValueMessage.this.readString(input));
				PropertyValueMessage.this.setExtra("currValue");
				PropertyValueMessage.this.setCurrValue(PropertyValueMessage.this.readInt(input));
				PropertyValueMessage.this.setExtra("actualValue");
				PropertyValueMessage.this.setActualValue(PropertyValueMessage.this.readInt(input));
				PropertyValueMessage.this.setExtra("idealValue");
				PropertyValueMessage.this.setIdealValue(PropertyValueMessage.this.readInt(input));
				
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				throw new MessageProcessException(PropertyValueMessage.this, e.getMessage(), e);
			}
		}catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void cleanup() {

	}

	@Override
	public void appendFields(StringBuffer buffer, int depth) {
		String ci = indent(depth);
		String indent = indent(depth + 1);
		String crlf = lineSeparator();
		// Example at depth 0 with property hp and values 5, 7 and 9: a header line, then one line
		// per field such as String property = hp and int currValue = 5, then the closing brace and
		// a blank line.
		buffer.append("message MBPropertyValue").append(' ').append('{').append(crlf);
		 {
			String field = getProperty();
			buffer.append(indent).append("String property = ").append(field).append(crlf);
		}
		 {
			int field = getCurrValue();
			buffer.append(indent).append("int currValue = ").append(field).append(crlf);
		}
		 {
			int field = getActualValue();
			buffer.append(indent).append("int actualValue = ").append(field).append(crlf);
		}
		 {
			int field = getIdealValue();
			buffer.append(indent).append("int idealValue = ").append(field).append(crlf);
		}
		 buffer.append(ci).append('}').append(crlf).append(crlf);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
