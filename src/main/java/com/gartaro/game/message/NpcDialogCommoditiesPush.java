/*
 * Carries an NPC dialog together with a list of SalableCommodity items as one message. writeFields
 * sends the nested dialog first and the list second. readFields decodes them in that same order,
 * rebuilding the dialog as an NpcDialog and the items as SalableCommodity. appendFields prints
 * both, delegating to each nested message's own appendFields and printing null where the dialog,
 * the list or an item is absent.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class NpcDialogCommoditiesPush extends AbstractMessage {
   /**
    * Neither field has a setter, so they are filled either by direct assignment or by readFields.
    * Both stay null until then.
    */
   public NpcDialog npcDialog = null;
   public List commodities = null;
   public StringBuffer messageName = null;
   public String extra = null;
   public String state = "init";

   public NpcDialogCommoditiesPush() {
      this.messageName = new StringBuffer("MBPush1132");
   }

   public NpcDialog getNpcDialog() {
      return this.npcDialog;
   }

   public List getCommodities() {
      return this.commodities;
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
         // The phase is set before either nested write, so a failure in the dialog or the list
         // leaves state at "pack" and extra naming that field.
         this.setState("pack");
         this.setExtra("npcDialog");
         this.writeMessage(output, this.npcDialog);
         this.setExtra("commodities");
         this.writeList(output, this.commodities);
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
         // The class argument tells readMessage which type to build for the nested dialog. The
         // cast assumes the result is an NpcDialog.
         this.npcDialog = (NpcDialog)this.readMessage(input, NpcDialog.class);
         this.setExtra("commodities");
         // SalableCommodity.class is passed as the element type, so the list is decoded as
         // SalableCommodity items. appendFields casts each element to that type.
         this.commodities = this.readList(input, SalableCommodity.class);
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
      buffer.append("message MBPush1132 {").append(newline);
      NpcDialog dialog = this.getNpcDialog();
      buffer.append(fieldIndent).append("MBNpcDialog npcDialog = ");
      if (dialog == null) {
         buffer.append("null").append(newline);
      } else {
         // The nested dialog appends its own header on the current line and indents its fields
         // relative to depth + 1.
         dialog.appendFields(buffer, depth + 1);
      }

      List list = this.getCommodities();
      buffer.append(fieldIndent).append("List<MBSalableCommodity> commodities = ");
      if (list != null) {
         buffer.append('{').append(newline);
         String itemIndent = indent(depth + 2);
         int index = 0;
         Iterator iterator = list.iterator();

         // index counts every element, null ones included, so printed positions match list
         // positions. For [a, null, b] the output is <0>, <1> = null, <2>.
         while(iterator.hasNext()) {
            SalableCommodity commodity = (SalableCommodity)iterator.next();
            buffer.append(itemIndent).append('<').append(index++).append("> = ");
            if (commodity == null) {
               buffer.append("null").append(newline);
            } else {
               commodity.appendFields(buffer, depth + 2);
            }
         }

         buffer.append(fieldIndent).append('}').append(newline).append(newline);
      } else {
         // A null list prints as null. An empty list prints an empty pair of braces.
         buffer.append("null").append(newline);
      }

      buffer.append(indentation).append('}').append(newline).append(newline);
   }
}
