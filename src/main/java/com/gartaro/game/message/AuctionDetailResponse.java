/*
 * Holds a result byte and one nested AuctionInfo, and moves them to and from a binary stream
 * through helpers inherited from AbstractMessage. writeFields and readFields handle the same two
 * fields in the same order, result first. Before each step they store the phase and field name
 * that getHandler() and getDomain() report. appendFields renders the same fields as indented text
 * and hands the nested record to its own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class AuctionDetailResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    public byte result = 0;
    /**
     * appendFields renders this as null when unset; readFields replaces it with whatever
     * readMessage returns.
     */
    public AuctionInfo auctionInfo = null;
    public StringBuffer messageName = null;
    // name of the field currently being packed or unpacked
    public String rootName = null;
    // current phase: "init", "pack" or "unpack"
    public String _status = "init";

    /**
     * This name should stay in step with the header the dump prints. getPath() returns this same buffer,
     * so edits made through it change the name for later calls.
     */
    public AuctionDetailResponse() {
        messageName = new StringBuffer("MBRsp1802");
    }

    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    public AuctionInfo getAuctionInfo() {
        return auctionInfo;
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
				
				this.setRootName("result");
				this.writeByte(out, result);
				this.setRootName("auctionInfo");
				this.writeMessage(out, auctionInfo);

			} catch (MessageProcessException e) {
				// A MessageProcessException from a helper already carries context, so it is
				// rethrown as is rather than wrapped a second time.
				throw e;
			} catch (Exception e) {
				// Any other failure, such as an IOException from the DataOutput, is wrapped with
				// this message as context, and getDomain() still names the field that failed.
				throw new MessageProcessException(this, e.getMessage(), e);
			}
		} finally {
		}
	}
	@Override
	public void cleanup() {
	}

	@Override
	public void readFields(java.io.DataInput in) {
		try {
			this.setStatus("unpack");
			try {
				
				// Values come off the stream in sequence, so this must follow the write order
				// exactly: result, then auctionInfo.
				this.setRootName("result");
				this.setResult(this.readByte(in));
				this.setRootName("auctionInfo");
				auctionInfo = (AuctionInfo) this.readMessage(in,
						AuctionInfo.class);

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

		// The header has no leading indent because, when this message is nested, the caller has
		// already written its "name = " prefix on the current line.
		buf.append("message MBRsp1802 {").append(newLine);

		buf.append(pre1).append("byte result = ").append(getResult()).append(
				newLine);
		
	       AuctionInfo _auctionInfo = getAuctionInfo();
	        buf.append(pre1).append("MBAuctionInfo auctionInfo = ");
	        if (_auctionInfo == null) {
	           buf.append("null").append(newLine);
	        } else {
	          // Passing indentLevel + 1 lines the nested closing brace up with this field's label.
	          _auctionInfo.appendFields(buf, indentLevel + 1);
	        }
		// Example at indentLevel 0 with result 1 and no auctionInfo: the header, then "byte result
		// = 1" and "MBAuctionInfo auctionInfo = null" one level in, then "}" and a blank line.
		buf.append(pre).append('}').append(newLine).append(newLine);

	}
}
