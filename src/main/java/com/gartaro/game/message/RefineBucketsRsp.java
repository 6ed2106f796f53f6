/*
 * Carries a list of RefineBucketMessage entries. writeFields hands the whole list to writeList,
 * and readFields rebuilds it with readList using RefineBucketMessage as the element type,
 * recording phase and field in operation and key. appendFields prints each entry with a numbered
 * label and lets the entry print itself one level deeper.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

/**
 * 返回已经镶嵌物品响应
 */
public class RefineBucketsRsp extends AbstractMessage {
	public List<RefineBucketMessage> refineBuckets = null;

	public StringBuffer messageName = null;

	public String key = null;

	public String operation = "init";

	public RefineBucketsRsp() {
		this.messageName = new StringBuffer("MBRsp1610");
	}

	/**
	 * Returns the field itself, untyped, so changes to the returned list change this message.
	 */
	public List getRefineBuckets() {
		return refineBuckets;
	}

	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	@Override
	public String getDomain() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getHandler() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	@Override
	public void writeFields(DataOutput dout) {
		setOperation("pack");
		try {
			setKey("refineBuckets");
			writeList(dout, refineBuckets);
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void readFields(DataInput din) {
		setOperation("unpack");
		try {
			setKey("refineBuckets");
			// Replaces any list already held with the one read from the stream.
			refineBuckets = readList(din, RefineBucketMessage.class);
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void cleanup() {
	}

	@Override
	public void appendFields(StringBuffer stringbuffer, int i) {
		String s = indent(i);
		String s1 = indent(i + 1);
		String s2 = lineSeparator();
		stringbuffer.append("message MBRsp1610 {").append(s2);
		List lists = getRefineBuckets();
		stringbuffer.append(s1).append("List<MBRefineBucket> refineBuckets = ");
		if (lists != null) {
			stringbuffer.append('{').append(s2);
			String s3 = indent(i + 2);
			int j = 0;

			for (RefineBucketMessage bucket : (List<RefineBucketMessage>) lists) {
				// append returns the same buffer, so stringbuffer1 and stringbuffer are one
				// object; the first entry starts as indent(i + 2) followed by <0> = .
				StringBuffer stringbuffer1 = stringbuffer.append(s3)
						.append('<');
				stringbuffer1.append(j++).append("> = ");
				if (bucket == null) {
					stringbuffer.append("null").append(s2);
				} else {
					// Each entry prints its own fields at depth i + 2, nested under its label.
					bucket.appendFields(stringbuffer, i + 2);
				}
			}

			stringbuffer.append(s1).append('}').append(s2).append(s2);
		} else {
			stringbuffer.append("null").append(s2);
		}
		stringbuffer.append(s).append('}').append(s2).append(s2);
	}
}
