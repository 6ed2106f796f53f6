package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * Holds TimeSlot elements under the wire label MBPush1011.
 */
public class TimeSlotsPush extends com.quararex.mobi.foundation.messagebuffer.a {
	public List timeSlots = null;
	public StringBuffer messageName = null;
	public String extra = null;
	public String state = "init";
	public TimeSlotsPush() {
		messageName = new StringBuffer("MBPush1011");
	}
	//get
	public List getTimeSlots() {
		return timeSlots;
	}
	
	@Override
	public StringBuffer h() {
		return messageName;
	}
	@Override
	public String i() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	
	@Override
	public String j() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	@Override
	public void a(DataOutput output) {
		try {
			TimeSlotsPush.this.setState("pack");
			try {
				// extra is set before the list is written, so a failure inside the list still
				// reports "timeSlots".
				TimeSlotsPush.this.setExtra("timeSlots");
				TimeSlotsPush.this.a(output, timeSlots);
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				throw new MessageProcessException(TimeSlotsPush.this, e.getMessage(), e);
			}
		}catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void a(DataInput input) {
		try {
			TimeSlotsPush.this.setState("unpack");
			try {
				TimeSlotsPush.this.setExtra("timeSlots");
				// The assignment happens only after the read returns, so a failure leaves the
				// previous list in place.
				timeSlots = TimeSlotsPush.this.b(input, TimeSlot.class);
			}catch (MessageProcessException e) {
				throw e;
			}catch (Exception e) {
				throw new MessageProcessException(TimeSlotsPush.this, e.getMessage(), e);
			}
		}catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void k() {
		
	}

	@Override
	public void a(StringBuffer buffer, int depth) {
		String ci = B(depth);
		String indent = B(depth + 1);
		String crlf = Q();
		buffer.append("message MBPush1011").append(' ').append('{').append(crlf);
		{
			List field = getTimeSlots();
			// The label says MBTimeSlot while elements are cast to TimeSlot. A foreign element
			// throws ClassCastException here.
			buffer.append(indent).append("List<MBTimeSlot> timeSlots = ");
			if(field != null){
				buffer.append('{').append(crlf);
				String ssequenceIndent = B(depth + 2);
				Iterator elter = field.iterator();
				for(int t = 0 ;; t ++ ){
					if(!elter.hasNext()){
						break;
					}
					Object element = elter.next();
					buffer.append(ssequenceIndent).append('<').append(t).append("> = ");
					// A null element prints "null" but still takes its index, so later indices
					// match list positions.
					if(element == null){
						buffer.append("null").append(crlf);
						continue;
					}else {
						((TimeSlot)element).a(buffer, depth + 2);
					}
				}
				// The list's closing brace uses the field indent and is followed by a blank line.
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
