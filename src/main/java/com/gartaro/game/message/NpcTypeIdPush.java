/*
 * Carries a byte type and a long NPC id as one message. writeFields sends type first, then npcId,
 * and readFields reads them back in that same order and width. Swapping either side alone would
 * misread the stream. The getters and setters are plain, and appendFields prints both values one
 * level deeper than depth.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class NpcTypeIdPush extends AbstractMessage {
   /**
    * A byte holds -128 to 127. A setType caller with an int must narrow it, so (byte) 130 stores
    * -126.
    */
   public byte type = 0;
   public long npcId = 0L;
   public StringBuffer messageName = null;
   public String extra = null;
   public String state = "init";

   public NpcTypeIdPush() {
      this.messageName = new StringBuffer("MBPush1138");
   }

   public byte getType() {
      return this.type;
   }

   public void setType(byte type) {
      this.type = type;
   }

   public long getNpcId() {
      return this.npcId;
   }

   public void setNpcId(long npcId) {
      this.npcId = npcId;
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
         // The phase is set before the first write, so a failure on either field leaves state at
         // "pack".
         this.setState("pack");
         this.setExtra("type");
         this.writeByte(output, this.type);
         this.setExtra("npcId");
         this.writeLong(output, this.npcId);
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
         this.setExtra("type");
         // type is read first as a single byte, matching writeFields. The long that follows is
         // npcId.
         this.setType(this.readByte(input));
         this.setExtra("npcId");
         this.setNpcId(this.readLong(input));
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
      buffer.append("message MBPush1138 {").append(newline);
      // The byte widens to int when appended, so type prints as a signed decimal number.
      buffer.append(fieldIndent).append("byte type = ").append(this.getType()).append(newline);
      buffer.append(fieldIndent).append("long npcId = ").append(this.getNpcId()).append(newline);
      buffer.append(indentation).append('}').append(newline).append(newline);
   }
}
