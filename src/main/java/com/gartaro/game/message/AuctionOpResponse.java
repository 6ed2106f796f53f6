/*
 * Holds three scalars, an opType byte, a result byte and an int auctionId, and packs them in that
 * fixed order through the inherited writeByte and writeInt helpers. readFields mirrors the order
 * exactly, because values are taken from the stream in sequence. Each step first records the phase
 * and field name, which getHandler() and getDomain() expose. appendFields renders the three values
 * as indented lines.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class AuctionOpResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    
    public byte opType = 0;
    public byte result = 0;
    public int auctionId = 0;
    public StringBuffer messageName = null;
    // name of the field currently being packed or unpacked
    public String rootName = null;
    // current phase: "init", "pack" or "unpack"
    public String _status = "init";

    public AuctionOpResponse() {
        messageName = new StringBuffer("MBRsp1803");
    }

    public byte getOpType() {
        return opType;
    }

    public void setOpType(byte opType) {
        this.opType = opType;
    }

    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    public int getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(int auctionId) {
        this.auctionId = auctionId;
    }

    

    @Override
    public StringBuffer getPath() {
        return messageName;
    }

    @Override
    public String getDomain() {
        return rootName;
    }

    public void setRootName(String rootName) {
        this.rootName = rootName;
    }

    @Override
    public String getHandler() {
        return _status;
    }

    public void setStatus(String s) {
        _status = s;
    }

	@Override
	public void writeFields(java.io.DataOutput out) {
		try {
			this.setStatus("pack");
			try {
				
				this.setRootName("opType");
				this.writeByte(out, opType);
				this.setRootName("result");
				this.writeByte(out, result);
				this.setRootName("auctionId");
				this.writeInt(out, auctionId);

			} catch (MessageProcessException e) {
				// This exception already carries context, so it is rethrown as is rather than
				// wrapped again.
				throw e;
			} catch (Exception e) {
				// Other exceptions are wrapped with this message. getDomain() still names the
				// field in progress, for example "auctionId" if writeInt failed.
				throw new MessageProcessException(this, e.getMessage(), e);
			}
		} finally {
		}
	}

	@Override
	public void readFields(java.io.DataInput in) {
		try {
			this.setStatus("unpack");
			try {
				
				// This order must match writeFields. Both bytes have the same size, so swapping
				// opType and result here would exchange their values without any error.
				this.setRootName("opType");
				this.setOpType(this.readByte(in));
				this.setRootName("result");
				this.setResult(this.readByte(in));
				this.setRootName("auctionId");
				this.setAuctionId(this.readInt(in));

			} catch (MessageProcessException e) {
				throw e;
			} catch (Exception e) {
				throw new MessageProcessException(this, e.getMessage(), e);
			}
		} finally {
		}
	}

	@Override
	public void appendFields(StringBuffer buf, int indentLevel) {
		String pre = this.indent(indentLevel);
		String pre1 = this.indent(indentLevel + 1);
		String newLine = this.lineSeparator();

		// Example at indentLevel 0 with opType 2, result 0 and auctionId 15: the header, then
		// "byte opType = 2", "byte result = 0" and "int auctionId = 15" one level in, then "}" and
		// a blank line.
		buf.append("message MBRsp1803 {").append(newLine);

		buf.append(pre1).append("byte opType = ").append(getOpType()).append(
				newLine);
		buf.append(pre1).append("byte result = ").append(getResult()).append(
				newLine);
		buf.append(pre1).append("int auctionId = ").append(getAuctionId())
				.append(newLine);

		buf.append(pre).append('}').append(newLine).append(newLine);

	}
	@Override
	public void cleanup() {
	}
}
