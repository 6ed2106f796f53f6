/*
 * Holds a list of AuctionInfo records as its single field and moves it through the inherited list
 * helpers, with a text rendering in appendFields. readFields asks readList for AuctionInfo
 * elements, while writeFields passes the list as it stands. Before each step the phase and field
 * name are stored, so getHandler() and getDomain() describe where a failure happened.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.Iterator;

public class AuctionListResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    
    /**
     * Raw List. appendFields casts each non-null element to AuctionInfo, so an element of any
     * other type fails there with a ClassCastException.
     */
    public java.util.List auctionInfos = null;
    public StringBuffer messageName = null;
    // name of the field currently being packed or unpacked
    public String rootName = null;
    // current phase: "init", "pack" or "unpack"
    public String _status = "init";

    public AuctionListResponse() {
        messageName = new StringBuffer("MBRsp1805");
    }

    public java.util.List getAuctionInfos() {
        return auctionInfos;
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
				
				this.setRootName("auctionInfos");
				this.writeList(out, auctionInfos);

			} catch (MessageProcessException e) {
				// Already a MessageProcessException, so it passes through without a second
				// wrapper.
				throw e;
			} catch (Exception e) {
				// Other failures are wrapped with this message as context, while getDomain() still
				// returns "auctionInfos".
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
				
				this.setRootName("auctionInfos");
				// readFields replaces the field outright with what readList builds.
				auctionInfos = this.readList(in, AuctionInfo.class);
				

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
        String pre = indent(indentLevel);
        String pre1 = indent(indentLevel + 1);
        String newLine = lineSeparator();

        buf.append("message MBRsp1805 {").append(newLine);

        java.util.List _auctionInfos = getAuctionInfos();
        buf.append(pre1).append("List<MBAuctionInfo> auctionInfos = ");

        if (_auctionInfos != null) {
            buf.append('{').append(newLine);
            // prex is one level deeper than the field label. Elements render at indentLevel + 2 so
            // that their closing braces line up with these "<i> = " lines.
            String prex = indent(indentLevel + 2);
            int i = 0;
            Iterator iter = _auctionInfos.iterator();
            while (iter.hasNext()) {
                Object o = iter.next();
                // The index counts every element, including nulls. For a list [a, null] this
                // writes "<0> = " followed by a's rendering, then "<1> = null".
                buf.append(prex).append('<').append(i++).append("> = ");
                if (o == null) {
                    buf.append("null").append(newLine);
                    continue;
                }
                ((AuctionInfo) o).appendFields(buf, indentLevel + 2);
            }
            buf.append(pre1).append('}').append(newLine).append(newLine);
        } else {
            // A null list stays on the label line with no braces. An empty list gets an empty
            // brace pair.
            buf.append("null").append(newLine);
        }

        buf.append(pre).append('}').append(newLine).append(newLine);

    }
	 @Override
	 public void cleanup() {
	    }
}
