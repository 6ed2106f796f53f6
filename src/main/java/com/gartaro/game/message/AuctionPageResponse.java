/*
 * Holds one page of AuctionInfo records plus a page index int and a more-pages byte, packed in the
 * order list, index, flag. readFields reads them back in that same order and tells readList to
 * build AuctionInfo elements. Before each field the phase and field name are stored for
 * getHandler() and getDomain(). appendFields renders the list with numbered entries and then the
 * two scalars.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.Iterator;

public class AuctionPageResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
   
    public java.util.List auctionInfos = null;
    public int pageIndex = 0;
    /**
     * Kept as a raw byte. The code here copies and renders it without limiting it to 0 or 1.
     */
    public byte hasMorePage = 0;
    public StringBuffer messageName = null;
    // name of the field currently being packed or unpacked
    public String rootName = null;
    // current phase: "init", "pack" or "unpack"
    public String _status = "init";

    public AuctionPageResponse() {
        messageName = new StringBuffer("MBRsp1801");
    }

    
    public java.util.List getAuctionInfos() {
        return auctionInfos;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public byte getHasMorePage() {
        return hasMorePage;
    }

    public void setHasMorePage(byte hasMorePage) {
        this.hasMorePage = hasMorePage;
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
			// Status and field name are set before each step, so after a failure getHandler() and getDomain() still
			// report the phase and the field being handled.
			this.setStatus("pack");
			try {
				
	           	this.setRootName("auctionInfos");
				this.writeList(out, auctionInfos);
				// The field name is recorded as "pageindex", the same spelling appendFields uses
				// for its label.
				this.setRootName("pageindex");
				this.writeInt(out, pageIndex);
				this.setRootName("hasMorePage");
				this.writeByte(out, hasMorePage);
				
				
			} catch (MessageProcessException e) {
				// Rethrown unchanged so that a helper's MessageProcessException is not wrapped
				// twice.
				throw e;
			} catch (Exception e) {
				// Any other failure is wrapped with this message, and getDomain() still names the
				// field being written.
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
				 // Reads must follow the write order. The int and byte after the list are only
				 // found at the right place once the list has been fully consumed.
				 auctionInfos=this.readList(in, AuctionInfo.class);
				this.setRootName("pageindex");
				this.setPageIndex(this.readInt(in));
				this.setRootName("hasMorePage");
				this.setHasMorePage(this.readByte(in));
				
				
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

		buf.append("message MBRsp1801 {").append(newLine);
		
	        java.util.List _auctionInfos = getAuctionInfos();
	        buf.append(pre1).append("List<MBAuctionInfo> auctionInfos = ");
	        
	        if(_auctionInfos!=null)
	        {
	        	buf.append('{').append(newLine);
	        	// Elements render at indentLevel + 2 so that their braces line up with these "<i>
	        	// = " lines.
	        	String prex = indent(indentLevel + 2);
	        	int i = 0;
	        	Iterator iter = _auctionInfos.iterator();
	        	while(iter.hasNext())
	        	{
	        		Object o = iter.next();
	        		// The index counts nulls too: a page [x, null, y] produces "<0> = " with x's
	        		// rendering, "<1> = null", then "<2> = " with y's rendering.
	        		buf.append(prex).append('<').append(i++).append("> = ");
	        		if(o == null)
	        		{
	        			buf.append("null").append(newLine);
	        			continue;
	        		}
	        		((AuctionInfo)o).appendFields(buf,indentLevel + 2);
	        	}
	        	buf.append(pre1).append('}').append(newLine).append(newLine);
	        }
	        else
	        {
	        	buf.append("null").append(newLine);
	        }
		// The scalars follow the list, as on the stream, so the text reads in wire order.
		buf.append(pre1).append("int pageindex = ").append(getPageIndex())
				.append(newLine);
		buf.append(pre1).append("byte hasMorePage = ").append(getHasMorePage())
				.append(newLine);

		buf.append(pre).append('}').append(newLine).append(newLine);

	}
	@Override
	public void cleanup() {
	}
}
