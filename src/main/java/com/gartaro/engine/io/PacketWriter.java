/*
 * Drains the channel's queue on a background thread and writes each item to the output stream as
 * one length-prefixed packet. In mode 1 items are AbstractMessage objects framed by writeFrame;
 * otherwise they are PropertyMap objects framed by writePacket. Both write an int length, a zero
 * byte, the current time in milliseconds, the command id and then a body built in one shared
 * buffer, and both are synchronized so only one call uses that buffer at a time. start() launches
 * the thread and stop() interrupts it and closes the stream, while a write failure during a
 * running channel makes run() disconnect the channel's owner.
 */
package com.gartaro.engine.io;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PropertyMap;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class PacketWriter implements Runnable
{
	final MessageChannel connection;
	private Thread thread;
	/**
	 * Packets written so far; each write method adds one after flushing.
	 */
	private int sentCount;

	private DataOutputStream out;
	private ByteArrayOutputStream buffer;

	public PacketWriter(MessageChannel connection, DataOutputStream out)
	{
		this.connection = connection;
		thread = null;
		sentCount = 0;
		this.out = out;
		buffer = new ByteArrayOutputStream();
	}

	 public void start()
	  {
	    // A thread is created only when none is held, and stop() clears it, so start() after
	    // stop() runs a fresh thread, while a second start() without stop() makes Thread.start
	    // throw IllegalThreadStateException.
	    if (thread == null)
	    {
	      thread = new Thread(this);
	    }

	    thread.start();
	  }

	  public void stop()
	  {
	    if (thread != null)
	    {
	      try
	      {
	        // Interrupting wakes the thread blocked in take(), which then throws and ends run().
	        thread.interrupt();
	      }
	      catch (Exception e)
	      {
	      }

	      thread = null;
	    }

	    if (out != null)
	    {
	      try
	      {
	        // Once out is closed and cleared, later writes fail.
	        out.close();
	      }
	      catch (IOException e)
	      {
	        e.printStackTrace();
	      }

	      out = null;
	    }
	  }

	  @Override
	  public void run()
	  {
		  while(connection.running)
		  {
				while (true) {
					Object object = null;
					try {
						try {
							// take() blocks until an item is queued. A failure or interrupt here
							// ends this thread, and a null item is skipped.
							object = connection.queue.take();
						} catch (Throwable t) {
							return;
						}
						if (object != null)
							writeQueued(object);
					} catch (Throwable t) {
						// fastMode is set only while the reader has not stopped; the owner is then
						// asked to disconnect and the inner loop ends, and the outer loop keeps
						// taking items only while connection.running still holds.
						Logger.error("writer run", "close write Connection.....");
						if (!NetSession.readerStopped)
							NetSession.fastMode = true;
						 this.connection.owner.disconnect();
						 break;
					}
					
				}
		  }
	  }
	  
	  public void writeQueued(Object object)
	  {
		  try
		  {
			  // Mode 1 queues AbstractMessage items and any other mode queues PropertyMap items. A
			  // wrong type is swallowed here; a write error is rethrown so it reaches the handler in
			  // run().
			  if(NetSession.getMode() == 1)
			  {
				  writeFrame((AbstractMessage)object);
			  }
			  else
			  {
				  writePacket((PropertyMap)object);
			  }
		  }
		  catch(IOException e)
		  {
			  // a channel closed on purpose is no lost connection, and its owner may hold a new one
			  if(connection.running)
				  throw new RuntimeException(e);
		  }
		  catch(Throwable t)
		  {
		  }
	  }
	  public synchronized void writeFrame(AbstractMessage message) throws IOException
	  {
		  buffer.reset();

		    DataOutputStream data = new DataOutputStream(buffer);

		    short commandId = message.getCommand();
		    

		    // Body: a zero byte, then 0 (or -1 when there is no message), then the message's own
		    // fields.
		    data.writeByte(0);

		    if (message == null)
		    {
		      data.writeByte(-1);
		    }
		    else
		    {
		      data.writeByte(0);

		      message.writeFields(data);
		    }

		    data.close();

		    int payloadSize = buffer.size();

		    // The length counts every byte after itself: one flag byte, eight time bytes, two
		    // command bytes and the body, so a 5-byte body gives 16 and 20 bytes on the wire.
		    out.writeInt(11 + payloadSize);
		    out.writeByte(0);
		    out.writeLong(System.currentTimeMillis());
		    out.writeShort(commandId);
		    buffer.writeTo(out);

		    out.flush();

		    sentCount += 1;

		    connection.recordStat(commandId, 7 + payloadSize);
	  }
	  
	 synchronized void writePacket(PropertyMap properties)
	    throws IOException
	  {
	    buffer.reset();

	    DataOutputStream data = new DataOutputStream(buffer);

	    // command.id must hold a Short; a missing value throws NullPointerException on unboxing.
	    short commandId = (Short)properties.get("command.id");

	    SessionEventId eventId = (SessionEventId)properties.get(
	      "session.event");

	    int eventSize = 0;

	    if (eventId != null)
	    {
	      ByteArrayOutputStream baos = new ByteArrayOutputStream();

	      DataOutputStream dos = new DataOutputStream(baos);

	      // writeByte keeps only the low eight bits, so a code of 3 becomes 503 and is sent as
	      // 247.
	      dos.writeByte(eventId.getCode() + 500);

	      byte[] message = eventId.getMessage();

	      if (message != null)
	      {
	        // Message and param each go out as a one-byte length and their bytes, so a length
	        // above 255 is sent modulo 256.
	        dos.writeByte(message.length);

	        dos.write(message);
	      }
	      else
	      {
	        dos.writeByte(0);
	      }
	      
	      byte[] param = eventId.getParam();
	      
	      if(param!=null){
	    	  dos.writeByte(param.length);
	    	  dos.write(param);
	      }else{
	    	  dos.writeByte(0);
	      }

	      dos.close();

	      byte[] payload = baos.toByteArray();

	      data.writeByte(1);
	      // eventSize adds the marker byte and the two-byte size to the event bytes: a code with
	      // no message or param gives 3 event bytes and eventSize 6.
	      eventSize = payload.length + 3;

	      data.writeShort(eventSize & 0xFFFF);

	      data.write(payload);
	    }
	    else
	    {
	    	// Without an event the body is a zero byte, a one-byte length and the payload, or just
	    	// the zero byte when the payload is missing or empty.
	    	byte[] payload = (byte[])properties.get("command.payload");

	      if ((payload != null) && (payload.length > 0))
	      {
	        data.writeByte(0);

	        int payLoadSize = payload.length;

	        data.writeByte(payLoadSize);
	        data.write(payload);
	      }
	      else
	      {
	        data.writeByte(0);
	      }

	      data.close();
	    }

	    byte[] data1 = buffer.toByteArray();

	    int payloadSize = data1.length;

	    out.writeInt(11 + payloadSize);
	    out.writeByte(0);
	    out.writeLong(System.currentTimeMillis());
	    out.writeShort(commandId);
	    out.write(data1);

	    out.flush();

	    sentCount += 1;

	    // The statistic adds 7 and eventSize to the whole body length, which already includes the
	    // event bytes.
	    connection.recordStat(commandId, (byte)7 + eventSize + payloadSize);
	  }
	  
}
