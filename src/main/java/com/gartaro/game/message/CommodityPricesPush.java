/*
 * Carries a list of commodity price entries as one message that packs to a DataOutput, unpacks
 * from a DataInput and renders as indented text. writeFields and readFields first set state to the
 * phase and extra to the field name, so getHandler and getDomain report where processing stands,
 * then hand the list to the inherited list routines. Other exceptions are wrapped in a
 * MessageProcessException that names this message. appendFields prints each element through the
 * element's own appendFields at a deeper level.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class CommodityPricesPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * There is no setter for this list. readFields replaces it, and appendFields casts each
	 * non-null element to CommodityPriceMessage, so an element of another type fails there.
	 */
	public List prices = null;
	public StringBuffer messageName = null;
	public String extra = null;
	public String state = "init";
	public CommodityPricesPush() {
		messageName = new StringBuffer("MBPush1008");
	}
	//get
	public List getPrices() {
		return prices;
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
			CommodityPricesPush.this.setState("pack");
			try {
				CommodityPricesPush.this.setExtra("commodityPrices");
				CommodityPricesPush.this.writeList(output, prices);
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				throw new MessageProcessException(CommodityPricesPush.this, e.getMessage(), e);
			}
		}catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void readFields(DataInput input) {
		try {
			CommodityPricesPush.this.setState("unpack");
			try {
				CommodityPricesPush.this.setExtra("commodityPrices");
				// The element class tells readList what to build for each entry, and it must match
				// the type appendFields casts to.
				prices = CommodityPricesPush.this.readList(input, CommodityPriceMessage.class);
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				throw new MessageProcessException(CommodityPricesPush.this, e.getMessage(), e);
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
		buffer.append("message MBPush1008").append(' ').append('{').append(crlf);
		{
			List field = getPrices();
			buffer.append(indent).append("List<MBCommodityPrice> commodityPrices = ");
			if(field != null){
				buffer.append('{').append(crlf);
				String ssequenceIndent = indent(depth + 2);
				Iterator elter = field.iterator();
				// t counts entries from 0. For a two-entry list whose second entry is null, this
				// prints <0> = followed by the first entry's own block, then <1> = null.
				for(int t = 0 ;; t ++ ){
					if(!elter.hasNext()){
						break;
					}
					Object element = elter.next();
					buffer.append(ssequenceIndent).append('<').append(t).append("> = ");
					if(element == null){
						buffer.append("null").append(crlf);
						continue;
					}else {
						((CommodityPriceMessage)element).appendFields(buffer, depth + 2);
					}
				}
				buffer.append(indent).append('}').append(crlf).append(crlf);
			}else{
				buffer.append("null").append(crlf);
			}
		}
		 buffer.append(ci).append('}').append(crlf).append(crlf);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
