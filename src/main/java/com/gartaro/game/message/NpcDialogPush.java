/*
 * Wraps a single NpcDialog as its own message. writeFields sends the nested dialog, and readFields
 * rebuilds it through readMessage with NpcDialog as the target type. state and extra record the
 * phase and field name before each step, and getHandler and getDomain return them.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class NpcDialogPush extends AbstractMessage {
   /**
    * There is no setter, so the dialog is set by direct assignment or by readFields. It starts as
    * null.
    */
   public NpcDialog npcDialog = null;
   public StringBuffer messageName = null;
   public String extra = null;
   public String state = "init";

   public NpcDialogPush() {
      this.messageName = new StringBuffer("MBPush1134");
   }

   public NpcDialog getNpcDialog() {
      return this.npcDialog;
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
         // Both markers are set before the nested write, so a failure reports phase "pack" and
         // field "npcDialog".
         this.setState("pack");
         this.setExtra("npcDialog");
         this.writeMessage(output, this.npcDialog);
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
         this.setExtra("npcDialog");
         // The class argument names the type readMessage should build. The cast assumes it returns
         // an NpcDialog.
         this.npcDialog = (NpcDialog)this.readMessage(input, NpcDialog.class);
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
      buffer.append("message MBPush1134 {").append(newline);
      NpcDialog dialog = this.getNpcDialog();
      buffer.append(fieldIndent).append("MBNpcDialog npcDialog = ");
      // A missing dialog prints as null. Otherwise the dialog prints its own block, indented
      // relative to depth + 1.
      if (dialog == null) {
         buffer.append("null").append(newline);
      } else {
         dialog.appendFields(buffer, depth + 1);
      }

      buffer.append(indentation).append('}').append(newline).append(newline);
   }
}
