/*
 * Carries a list of TransferMessage items as one message. writeFields sends the list through
 * writeList. readFields rebuilds it through readList with TransferMessage as the element type.
 * appendFields prints each element by index through its own appendFields, or prints null for a
 * missing list or element. state and extra record the phase and field name before each step.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class TransfersPush extends AbstractMessage {
   /**
    * There is no setter. The list is assigned directly or filled by readFields, and it stays null
    * until then.
    */
   public List transfers = null;
   public StringBuffer messageName = null;
   public String extra = null;
   public String state = "init";

   public TransfersPush() {
      this.messageName = new StringBuffer("MBPush1137");
   }

   public List getTransfers() {
      return this.transfers;
   }

   @Override
   public StringBuffer getPath() {
      return this.messageName;
   }

   @Override
   public String getDomain() {
      return this.extra;
   }

   public void setExtra(String extra) {
      this.extra = extra;
   }

   @Override
   public String getHandler() {
      return this.state;
   }

   public void setState(String state) {
      this.state = state;
   }

   @Override
   public void writeFields(DataOutput output) {
      try {
         this.setState("pack");
         this.setExtra("transfers");
         // The raw list is handed to writeList as-is. readFields decodes the elements as
         // TransferMessage, so anything else placed in the list is not rebuilt as its own type.
         this.writeList(output, this.transfers);
      } catch (MessageProcessException e) {
         throw e;
      } catch (Exception e) {
         throw new MessageProcessException(this, e.getMessage(), e);
      }
   }

   @Override
   public void readFields(DataInput input) {
      try {
         this.setState("unpack");
         this.setExtra("transfers");
         // TransferMessage.class sets the element type for decoding. appendFields later casts each
         // element to it.
         this.transfers = this.readList(input, TransferMessage.class);
      } catch (MessageProcessException e) {
         throw e;
      } catch (Exception e) {
         throw new MessageProcessException(this, e.getMessage(), e);
      }
   }

   @Override
   public void cleanup() {
   }

   @Override
   public void appendFields(StringBuffer buffer, int depth) {
      String indentation = indent(depth);
      String fieldIndent = indent(depth + 1);
      String newline = lineSeparator();
      buffer.append("message MBPush1137 {").append(newline);
      List list = this.getTransfers();
      buffer.append(fieldIndent).append("List<MBTransfer> transfers = ");
      if (list != null) {
         buffer.append('{').append(newline);
         String itemIndent = indent(depth + 2);
         int index = 0;
         Iterator iterator = list.iterator();

         while(iterator.hasNext()) {
            TransferMessage transfer = (TransferMessage)iterator.next();
            // index advances for null elements too. The second entry of [t, null] prints as "<1> =
            // null".
            buffer.append(itemIndent).append('<').append(index++).append("> = ");
            if (transfer == null) {
               buffer.append("null").append(newline);
            } else {
               // Each element prints its own block, indented relative to depth + 2, after its
               // index label on the same line.
               transfer.appendFields(buffer, depth + 2);
            }
         }

         buffer.append(fieldIndent).append('}').append(newline).append(newline);
      } else {
         // A null list prints as null. An empty list prints as an empty pair of braces.
         buffer.append("null").append(newline);
      }

      buffer.append(indentation).append('}').append(newline).append(newline);
   }
}
