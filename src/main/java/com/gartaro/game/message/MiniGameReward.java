package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * MBMiniGameReward message class. Handles the binary packing/unpacking of
 * MBMiniGameReward messages.
 */
public class MiniGameReward extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage{

	/**
	 * Fields go on the wire by position in the order they are declared: goods, then amount. There
	 * is no setter for goods, so unpacking assigns it directly.
	 */
	public Goods2 goods = null; // field 1 : goods

	public int amount = 0; // field 2 : amount
	// --------------------------------------------------------
	// Fields dealing with or for message protocol support
	// --------------------------------------------------------
	public StringBuffer messageName = null;

	public String tag = null;

	public String operation = "init";

	// --------------------------------------------------------
	// Bean-style constructor and get/set methods
	// --------------------------------------------------------

	public MiniGameReward(){
		messageName = new StringBuffer("MBMiniGameReward");
	}

	public Goods2 getGoods(){
		return goods;
	}

	public int getAmount(){
		return amount;
	}

	public void setAmount(int amount1){
		amount = amount1;
	}

	// --------------------------------------------------------
	// Methods dealing with message protocol support
	// --------------------------------------------------------
	/**
	 * @return The message name (StringBuffer).
	 */
	@Override
	public StringBuffer getPath(){
		return messageName;
	}

	/**
	 * @return The name of the field currently being processed.
	 */
	@Override
	public String getDomain(){
		return tag;
	}

	/**
	 * Set the name of the field currently being processed.
	 * 
	 * @param f
	 *            the field name (String).
	 */
	public void setTag(String f){
		tag = f;
	}

	/**
	 * @return The operation currently being performed (String).
	 */
	@Override
	public String getHandler(){
		return operation;
	}

	/**
	 * Set the operation currently being performed.
	 * 
	 * @param o
	 *            the operation (String).
	 */
	public void setOperation(String o){
		operation = o;
	}

	/**
	 * Writes all of the fields of this object to the given output.
	 * 
	 * @param output
	 *            Output to write the fields to
	 */
	@Override
	public void writeFields(DataOutput output){
		// The operation and tag set here are not reset when the method returns. Afterwards getHandler() and
		// getDomain() report the last operation and field touched, including the one that failed.
		setOperation("pack");
		try{
			setTag("goods");
			// The writer overload is picked by the field's declared type. If amount stopped being
			// an int, a different writer would run, and the read in readFields(DataInput) would have to
			// change with it.
			writeMessage(output, goods);
			setTag("amount");
			writeInt(output, amount);
		}catch(Exception e){
			// A MessageProcessException from a nested message passes through unchanged, so it
			// keeps the inner message and tag. Anything else is wrapped once with this message as
			// the source.
			if(e instanceof MessageProcessException) throw sneakyThrow(e);
			throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
		}
	}

	/**
	 * Reads all of the fields of this object from the given input.
	 * 
	 * @param input
	 *            Input to read the fields from
	 */
	@Override
	public void readFields(DataInput input){
		setOperation("unpack");
		try{
			setTag("goods");
			// Reads must follow the same order and widths as the writes in writeFields(DataOutput).
			// DataInput is sequential, so one mismatch shifts every later field.
			goods = (Goods2) readMessage(input, Goods2.class);
			setTag("amount");
			this.setAmount(readInt(input));
		}catch(Exception e){
			if(e instanceof MessageProcessException) throw sneakyThrow(e);
			throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
		}
	}

	@Override
	public void cleanup(){}

	/**
	 * Append the fields of this message to the StringBuffer in a nicely
	 * formatted manner that is controlled by the nestedness indicator
	 * <b>depth</b>.
	 * 
	 * @param b
	 *            The StringBuffer (non-null) to append the field information to
	 * @param depth
	 *            The indentation to use (non-negative). Each nested message
	 *            should use a value greater than the depth of the "parent"
	 *            message.
	 */
	@Override
	public void appendFields(StringBuffer b, int depth){
		String indent = indent(depth);
		String indentOneMore = indent(depth + 1);
		String eol = lineSeparator();

		b.append("message MBMiniGameReward {").append(eol);

		Goods2 goodsObject = getGoods();
		// The nested message prints its header on this line and closes at depth + 1, so its brace
		// lines up with this field.
		b.append(indentOneMore).append("MBGoods goods = ");
		if(goodsObject == null) b.append("null").append(eol);
		else goodsObject.appendFields(b, depth + 1);

		b.append(indentOneMore).append("int amount = ").append(getAmount())
				.append(eol);

		b.append(indent).append('}').append(eol).append(eol);
	}

	/**
	 * Throws the given throwable unchanged, also a checked one, from a method
	 * that declares no exceptions.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T{
		throw (T) thrown;
	}
}
