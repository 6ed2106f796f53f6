package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 镶嵌成本响应 CostResponse
 *
 */
public class CostResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * 当前镶嵌的索引 short index
	 */
	public short index = 0;

	/**
	 * 普通品质下镶嵌失败的成本 int commonCost
	 */
	public int commonCost = 0;

	/**
	 * 完美品质下镶嵌失败一次的成本 int perfectCost
	 */
	public int perfectCost = 0;

	public StringBuffer header = null;

	/**
	 * key is set before each field and never cleared, so after a failure it names the field in
	 * progress.
	 */
	public String key = null;
	/**
	 * stage keeps "pack" or "unpack" after either has run.
	 */
	public String stage = "init";

	/**
	 * Construct the message.
	 */
	public CostResponse() {
		super();
		// The dump method writes the same name as its title; change both together.
		header = new StringBuffer("MBRsp1634");
	}

	/**
	 * 当前镶嵌的索引 short index
	 *
	 * @return
	 */
	public short getIndex() {
		return this.index;
	}

	/**
	 * 当前镶嵌的索引 short index
	 *
	 * @param index
	 */
	public void setIndex(short index) {
		this.index = index;
	}

	/**
	 * 普通品质下镶嵌失败的成本 int commonCost
	 *
	 * @return
	 */
	public int getCommonCost() {
		return this.commonCost;
	}

	/**
	 * 普通品质下镶嵌失败的成本 int commonCost
	 *
	 * @param commonCost
	 */
	public void setCommonCost(int commonCost) {
		this.commonCost = commonCost;
	}

	/**
	 * 完美品质下镶嵌失败一次的成本 int perfectCost
	 *
	 * @return
	 */
	public int getPerfectCost() {
		return this.perfectCost;
	}

	/**
	 * 完美品质下镶嵌失败一次的成本 int perfectCost
	 *
	 * @param perfectCost
	 */
	public void setPerfectCost(int perfectCost) {
		this.perfectCost = perfectCost;
	}

	/**
	 * Returns the message name.
	 */
	@Override
	public StringBuffer getPath() {
		return header;
	}

	/**
	 * Returns the name of the field being processed.
	 */
	@Override
	public String getDomain() {
		return key;
	}

	/**
	 * Sets the name of the field being processed.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Returns the current processing stage.
	 */
	@Override
	public String getHandler() {
		return stage;
	}

	/**
	 * Sets the current processing stage.
	 */
	public void setStage(String stage) {
		this.stage = stage;
	}

	/**
	 * Write the fields to the {@link DataOutput} for serialization.
	 * @throws MessageProcessException
	 */
	@Override
	public void writeFields(DataOutput out) {
		setStage("pack");
		try {
			setKey("index");
			// index is a short and holds only -32768 to 32767, so 40000 cast to short becomes
			// -25536. readFields(DataInput) must read index, commonCost and perfectCost in this order.
			writeShort(out, index);
			setKey("commonCost");
			writeInt(out, commonCost);
			setKey("perfectCost");
			writeInt(out, perfectCost);
		} catch (MessageProcessException e) {
			// Caught first so an existing MessageProcessException passes out unwrapped.
			throw rethrow(e);
		} catch (Exception e) {
			// Other exceptions are wrapped with this message and kept as the cause.
			throw rethrow(new MessageProcessException(this, e.getMessage(), e));
		}
	}

	/**
	 * Read the fields from the {@link DataInput} for deserialization.
	 * @throws MessageProcessException
	 */
	@Override
	public void readFields(DataInput in) {
		setStage("unpack");
		try {
			setKey("index");
			setIndex(readShort(in));
			setKey("commonCost");
			setCommonCost(readInt(in));
			setKey("perfectCost");
			setPerfectCost(readInt(in));
		} catch (MessageProcessException e) {
			throw rethrow(e);
		} catch (Exception e) {
			throw rethrow(new MessageProcessException(this, e.getMessage(), e));
		}
	}

	@Override
	public void cleanup() {
	}

	/**
	 * Appends a readable dump of the message to the buffer.
	 */
	@Override
	public void appendFields(StringBuffer sb, int level) {
		String indent0 = indent(level);
		String indent1 = indent(level + 1);
		String lineSeparator = lineSeparator();
		sb.append("message MBRsp1634 {").append(lineSeparator);
		// The short is appended as a decimal number.
		sb.append(indent1).append("short index").append(" = ").append(getIndex()).append(lineSeparator);
		sb.append(indent1).append("int commonCost").append(" = ").append(getCommonCost()).append(lineSeparator);
		sb.append(indent1).append("int perfectCost").append(" = ").append(getPerfectCost()).append(lineSeparator);
		// close the message
		sb.append(indent0).append('}').append(lineSeparator).append(lineSeparator);
	}

	/**
	 * Throws the given exception unchecked, as the overridden methods declare no checked exceptions.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Throws without declaring; T becomes RuntimeException at each throw site, and this never
		// returns.
		throw (T) thrown;
	}

}
