/*
 * Carries a list of time slot entries under the name MBPush1011. It packs the list with the
 * inherited list writer and unpacks it into TimeSlot objects. Both transfer methods set state and
 * extra before the stream call, so if it fails getHandler and getDomain show the phase and the
 * timeSlots field. appendFields prints each entry with an index and nests each TimeSlot's own text
 * two levels below this header.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class TimeSlotsPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * No setter exists, so readFields assigns the field directly, replacing any earlier list.
	 */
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
			TimeSlotsPush.this.setState("pack");
			try {
				TimeSlotsPush.this.setExtra("timeSlots");
				TimeSlotsPush.this.writeList(output, timeSlots);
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
	public void readFields(DataInput input) {
		try {
			TimeSlotsPush.this.setState("unpack");
			try {
				TimeSlotsPush.this.setExtra("timeSlots");
				timeSlots = TimeSlotsPush.this.readList(input, TimeSlot.class);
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
	public void cleanup() {
		
	}

	@Override
	public void appendFields(StringBuffer buffer, int depth) {
		String ci = indent(depth);
		String indent = indent(depth + 1);
		String crlf = lineSeparator();
		buffer.append("message MBPush1011").append(' ').append('{').append(crlf);
		{
			List field = getTimeSlots();
			buffer.append(indent).append("List<MBTimeSlot> timeSlots = ");
			// A null list prints as null on the same line, with no braces. An empty list prints an
			// opening and a closing brace with nothing between them.
			if(field != null){
				buffer.append('{').append(crlf);
				String ssequenceIndent = indent(depth + 2);
				Iterator elter = field.iterator();
				for(int t = 0 ;; t ++ ){
					if(!elter.hasNext()){
						break;
					}
					Object element = elter.next();
					buffer.append(ssequenceIndent).append('<').append(t).append("> = ");
					if(element == null){
						buffer.append("null").append(crlf);
						// continue skips the nested call because a null entry has no fields to
						// print, and the loop still advances t.
						continue;
					}else {
						((TimeSlot)element).appendFields(buffer, depth + 2);
					}
				}
				// The list's closing brace gets a blank line after it, before the message's own
				// closing brace.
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
