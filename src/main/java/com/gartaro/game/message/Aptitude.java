/*
 * Holds a fixed set of character stat values as a message that can be written to a stream, read
 * back, copied from another instance and printed as text. writeFields and readFields walk the same
 * 26 fields in the same order: 24 as ints, with luck and curse as bytes. Change the two together,
 * or a stream written by one will be misread by the other. Before each field is handled, state
 * records the phase and extra records the field name. getHandler and getDomain expose these, so
 * the message handed to MessageProcessException still reports which phase and field were in
 * progress. appendFields renders the same fields as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Every stat is a public field with a plain getter and setter. Callers can therefore assign fields
 * directly, and readFields and copyFrom fill them through the setters.
 */
public class Aptitude extends AbstractMessage {
   /**
    * Every stat starts at zero, so a freshly built instance passed straight to writeFields sends
    * zero for each of the 26 fields.
    */
   public int hpCapacity = 0;
   public int mpCapacity = 0;
   public int minAttack = 0;
   public int maxAttack = 0;
   public int minMagicAttack = 0;
   public int maxMagicAttack = 0;
   public int minTaoismAttack = 0;
   public int maxTaoismAttack = 0;
   public int minDefend = 0;
   public int maxDefend = 0;
   public int minMagicDefend = 0;
   public int maxMagicDefend = 0;
   public int hit = 0;
   public int agile = 0;
   public int magicHit = 0;
   public int magicDodge = 0;
   public int hpRecoverRate = 0;
   public int mpRecoverRate = 0;
   /**
    * luck and curse are the only byte-wide stats, range -128 to 127. They go through writeByte and
    * readByte rather than the int calls, so their width on the stream differs from their
    * neighbours'.
    */
   public byte luck = 0;
   public byte curse = 0;
   public int attackSpeed = 0;
   public int crit = 0;
   public int preventCrit = 0;
   public int bounceAttack = 0;
   public int preventBounceAttack = 0;
   public int moveSpeed = 0;
   /**
    * Set once by the constructor and returned as-is by getPath. Appending to the returned buffer
    * changes what later getPath calls return.
    */
   public StringBuffer messageName = null;
   /**
    * Holds the name of the field most recently started by writeFields, readFields or copyFrom, and
    * getDomain returns it. It stays null until one of those runs. After a successful run it keeps
    * the last field name, "moveSpeed".
    */
   public String extra = null;
   /**
    * Holds the phase that last ran: "init" before any, then "pack", "unpack" or "copy". getHandler
    * returns it. Nothing resets it when a phase finishes.
    */
   public String state = "init";

   /**
    * The only setup step is giving the message its path name. Every stat keeps its zero default
    * and extra stays null.
    */
   public Aptitude() {
      this.messageName = new StringBuffer("MBAptitude");
   }

   /**
    * The getters and setters below hold no logic. readFields stores each decoded value through a
    * setter, and copyFrom and appendFields read each value through a getter, so a check added to
    * an accessor takes effect in those paths too.
    */
   public int getHpCapacity() {
      return this.hpCapacity;
   }

   public void setHpCapacity(int hpCapacity) {
      this.hpCapacity = hpCapacity;
   }

   public int getMpCapacity() {
      return this.mpCapacity;
   }

   public void setMpCapacity(int mpCapacity) {
      this.mpCapacity = mpCapacity;
   }

   public int getMinAttack() {
      return this.minAttack;
   }

   public void setMinAttack(int minAttack) {
      this.minAttack = minAttack;
   }

   public int getMaxAttack() {
      return this.maxAttack;
   }

   public void setMaxAttack(int maxAttack) {
      this.maxAttack = maxAttack;
   }

   public int getMinMagicAttack() {
      return this.minMagicAttack;
   }

   public void setMinMagicAttack(int minMagicAttack) {
      this.minMagicAttack = minMagicAttack;
   }

   public int getMaxMagicAttack() {
      return this.maxMagicAttack;
   }

   public void setMaxMagicAttack(int maxMagicAttack) {
      this.maxMagicAttack = maxMagicAttack;
   }

   public int getMinTaoismAttack() {
      return this.minTaoismAttack;
   }

   public void setMinTaoismAttack(int minTaoismAttack) {
      this.minTaoismAttack = minTaoismAttack;
   }

   public int getMaxTaoismAttack() {
      return this.maxTaoismAttack;
   }

   public void setMaxTaoismAttack(int maxTaoismAttack) {
      this.maxTaoismAttack = maxTaoismAttack;
   }

   public int getMinDefend() {
      return this.minDefend;
   }

   public void setMinDefend(int minDefend) {
      this.minDefend = minDefend;
   }

   public int getMaxDefend() {
      return this.maxDefend;
   }

   public void setMaxDefend(int maxDefend) {
      this.maxDefend = maxDefend;
   }

   public int getMinMagicDefend() {
      return this.minMagicDefend;
   }

   public void setMinMagicDefend(int minMagicDefend) {
      this.minMagicDefend = minMagicDefend;
   }

   public int getMaxMagicDefend() {
      return this.maxMagicDefend;
   }

   public void setMaxMagicDefend(int maxMagicDefend) {
      this.maxMagicDefend = maxMagicDefend;
   }

   public int getHit() {
      return this.hit;
   }

   public void setHit(int hit) {
      this.hit = hit;
   }

   public int getAgile() {
      return this.agile;
   }

   public void setAgile(int agile) {
      this.agile = agile;
   }

   public int getMagicHit() {
      return this.magicHit;
   }

   public void setMagicHit(int magicHit) {
      this.magicHit = magicHit;
   }

   public int getMagicDodge() {
      return this.magicDodge;
   }

   public void setMagicDodge(int magicDodge) {
      this.magicDodge = magicDodge;
   }

   public int getHpRecoverRate() {
      return this.hpRecoverRate;
   }

   public void setHpRecoverRate(int hpRecoverRate) {
      this.hpRecoverRate = hpRecoverRate;
   }

   public int getMpRecoverRate() {
      return this.mpRecoverRate;
   }

   public void setMpRecoverRate(int mpRecoverRate) {
      this.mpRecoverRate = mpRecoverRate;
   }

   /**
    * A byte is returned. appendFields widens it to int when appending, so a stored -1 prints as
    * "-1", not as a character.
    */
   public byte getLuck() {
      return this.luck;
   }

   /**
    * A byte parameter means int values must be narrowed by the caller. For example, (byte) 200
    * stores -56.
    */
   public void setLuck(byte luck) {
      this.luck = luck;
   }

   public byte getCurse() {
      return this.curse;
   }

   public void setCurse(byte curse) {
      this.curse = curse;
   }

   public int getAttackSpeed() {
      return this.attackSpeed;
   }

   public void setAttackSpeed(int attackSpeed) {
      this.attackSpeed = attackSpeed;
   }

   public int getCrit() {
      return this.crit;
   }

   public void setCrit(int crit) {
      this.crit = crit;
   }

   public int getPreventCrit() {
      return this.preventCrit;
   }

   public void setPreventCrit(int preventCrit) {
      this.preventCrit = preventCrit;
   }

   public int getBounceAttack() {
      return this.bounceAttack;
   }

   public void setBounceAttack(int bounceAttack) {
      this.bounceAttack = bounceAttack;
   }

   public int getPreventBounceAttack() {
      return this.preventBounceAttack;
   }

   public void setPreventBounceAttack(int preventBounceAttack) {
      this.preventBounceAttack = preventBounceAttack;
   }

   public int getMoveSpeed() {
      return this.moveSpeed;
   }

   public void setMoveSpeed(int moveSpeed) {
      this.moveSpeed = moveSpeed;
   }

   /**
    * Returns the buffer created in the constructor, not a copy.
    */
   @Override
   public StringBuffer getPath() {
      return this.messageName;
   }

   /**
    * Reports the field currently or last handled, as recorded through setExtra before each step.
    */
   @Override
   public String getDomain() {
      return this.extra;
   }

   public void setExtra(String extra) {
      this.extra = extra;
   }

   /**
    * Reports the phase recorded through setState, which lets a failure be tied to packing,
    * unpacking or copying.
    */
   @Override
   public String getHandler() {
      return this.state;
   }

   public void setState(String state) {
      this.state = state;
   }

   /**
    * Serializes the fields in declaration order. The order and the int/byte choice per field form
    * the wire layout that readFields must mirror exactly. Inserting or reordering a field here
    * without the same change in readFields shifts every later value.
    */
   @Override
   public void writeFields(DataOutput output) {
      try {
         // The phase is set before the first write, so a failure on any field leaves state at
         // "pack".
         this.setState("pack");
         // Each setExtra runs just before its write. If, say, the write of minAttack fails,
         // getDomain still returns "minAttack" when the exception is built.
         this.setExtra("hpCapacity");
         this.writeInt(output, this.hpCapacity);
         this.setExtra("mpCapacity");
         this.writeInt(output, this.mpCapacity);
         this.setExtra("minAttack");
         this.writeInt(output, this.minAttack);
         this.setExtra("maxAttack");
         this.writeInt(output, this.maxAttack);
         this.setExtra("minMagicAttack");
         this.writeInt(output, this.minMagicAttack);
         this.setExtra("maxMagicAttack");
         this.writeInt(output, this.maxMagicAttack);
         this.setExtra("minTaoismAttack");
         this.writeInt(output, this.minTaoismAttack);
         this.setExtra("maxTaoismAttack");
         this.writeInt(output, this.maxTaoismAttack);
         this.setExtra("minDefend");
         this.writeInt(output, this.minDefend);
         this.setExtra("maxDefend");
         this.writeInt(output, this.maxDefend);
         this.setExtra("minMagicDefend");
         this.writeInt(output, this.minMagicDefend);
         this.setExtra("maxMagicDefend");
         this.writeInt(output, this.maxMagicDefend);
         this.setExtra("hit");
         this.writeInt(output, this.hit);
         this.setExtra("agile");
         this.writeInt(output, this.agile);
         this.setExtra("magicHit");
         this.writeInt(output, this.magicHit);
         this.setExtra("magicDodge");
         this.writeInt(output, this.magicDodge);
         this.setExtra("hpRecoverRate");
         this.writeInt(output, this.hpRecoverRate);
         this.setExtra("mpRecoverRate");
         this.writeInt(output, this.mpRecoverRate);
         // luck and curse sit between mpRecoverRate and attackSpeed as bytes. readFields must read
         // them with readByte at exactly this position.
         this.setExtra("luck");
         this.writeByte(output, this.luck);
         this.setExtra("curse");
         this.writeByte(output, this.curse);
         this.setExtra("attackSpeed");
         this.writeInt(output, this.attackSpeed);
         this.setExtra("crit");
         this.writeInt(output, this.crit);
         this.setExtra("preventCrit");
         this.writeInt(output, this.preventCrit);
         this.setExtra("bounceAttack");
         this.writeInt(output, this.bounceAttack);
         this.setExtra("preventBounceAttack");
         this.writeInt(output, this.preventBounceAttack);
         this.setExtra("moveSpeed");
         this.writeInt(output, this.moveSpeed);
      } catch (MessageProcessException e) {
         throw e;
      } catch (Exception e) {
         throw new MessageProcessException(this, e.getMessage(), e);
      }
   }

   /**
    * Decodes in the same order and widths as writeFields, storing each value through its setter. A
    * stream shorter than the full layout fails on the first missing field, and extra names that
    * field.
    */
   @Override
   public void readFields(DataInput input) {
      try {
         // The phase changes to "unpack" before any read, so a failed decode is not reported as a
         // pack.
         this.setState("unpack");
         this.setExtra("hpCapacity");
         this.setHpCapacity(this.readInt(input));
         this.setExtra("mpCapacity");
         this.setMpCapacity(this.readInt(input));
         this.setExtra("minAttack");
         this.setMinAttack(this.readInt(input));
         this.setExtra("maxAttack");
         this.setMaxAttack(this.readInt(input));
         this.setExtra("minMagicAttack");
         this.setMinMagicAttack(this.readInt(input));
         this.setExtra("maxMagicAttack");
         this.setMaxMagicAttack(this.readInt(input));
         this.setExtra("minTaoismAttack");
         this.setMinTaoismAttack(this.readInt(input));
         this.setExtra("maxTaoismAttack");
         this.setMaxTaoismAttack(this.readInt(input));
         this.setExtra("minDefend");
         this.setMinDefend(this.readInt(input));
         this.setExtra("maxDefend");
         this.setMaxDefend(this.readInt(input));
         this.setExtra("minMagicDefend");
         this.setMinMagicDefend(this.readInt(input));
         this.setExtra("maxMagicDefend");
         this.setMaxMagicDefend(this.readInt(input));
         this.setExtra("hit");
         this.setHit(this.readInt(input));
         this.setExtra("agile");
         this.setAgile(this.readInt(input));
         this.setExtra("magicHit");
         this.setMagicHit(this.readInt(input));
         this.setExtra("magicDodge");
         this.setMagicDodge(this.readInt(input));
         this.setExtra("hpRecoverRate");
         this.setHpRecoverRate(this.readInt(input));
         this.setExtra("mpRecoverRate");
         this.setMpRecoverRate(this.readInt(input));
         this.setExtra("luck");
         // A single byte is read here, matching the writeByte call in writeFields. Reading an int
         // instead would consume bytes that belong to curse and attackSpeed.
         this.setLuck(this.readByte(input));
         this.setExtra("curse");
         this.setCurse(this.readByte(input));
         this.setExtra("attackSpeed");
         this.setAttackSpeed(this.readInt(input));
         this.setExtra("crit");
         this.setCrit(this.readInt(input));
         this.setExtra("preventCrit");
         this.setPreventCrit(this.readInt(input));
         this.setExtra("bounceAttack");
         this.setBounceAttack(this.readInt(input));
         this.setExtra("preventBounceAttack");
         this.setPreventBounceAttack(this.readInt(input));
         this.setExtra("moveSpeed");
         this.setMoveSpeed(this.readInt(input));
      } catch (MessageProcessException e) {
         throw e;
      } catch (Exception e) {
         throw new MessageProcessException(this, e.getMessage(), e);
      }
   }

   /**
    * There is nothing to release. Fields keep their current values after this call.
    */
   @Override
   public void cleanup() {
   }

   /**
    * Copies every stat from source field by field through the getters and setters. All stats are
    * primitives, so the two instances share nothing afterwards. messageName, extra and state are
    * not copied; extra and state end up reflecting this copy instead.
    */
   public void copyFrom(Aptitude source) throws MessageProcessException {
      // Unlike pack and unpack, the phase is set outside the try. It is "copy" before any field is
      // touched.
      this.setState("copy");

      try {
         this.setExtra("hpCapacity");
         // A null source fails here on the first getter. The resulting NullPointerException is
         // wrapped below, with extra still "hpCapacity".
         this.setHpCapacity(source.getHpCapacity());
         this.setExtra("mpCapacity");
         this.setMpCapacity(source.getMpCapacity());
         this.setExtra("minAttack");
         this.setMinAttack(source.getMinAttack());
         this.setExtra("maxAttack");
         this.setMaxAttack(source.getMaxAttack());
         this.setExtra("minMagicAttack");
         this.setMinMagicAttack(source.getMinMagicAttack());
         this.setExtra("maxMagicAttack");
         this.setMaxMagicAttack(source.getMaxMagicAttack());
         this.setExtra("minTaoismAttack");
         this.setMinTaoismAttack(source.getMinTaoismAttack());
         this.setExtra("maxTaoismAttack");
         this.setMaxTaoismAttack(source.getMaxTaoismAttack());
         this.setExtra("minDefend");
         this.setMinDefend(source.getMinDefend());
         this.setExtra("maxDefend");
         this.setMaxDefend(source.getMaxDefend());
         this.setExtra("minMagicDefend");
         this.setMinMagicDefend(source.getMinMagicDefend());
         this.setExtra("maxMagicDefend");
         this.setMaxMagicDefend(source.getMaxMagicDefend());
         this.setExtra("hit");
         this.setHit(source.getHit());
         this.setExtra("agile");
         this.setAgile(source.getAgile());
         this.setExtra("magicHit");
         this.setMagicHit(source.getMagicHit());
         this.setExtra("magicDodge");
         this.setMagicDodge(source.getMagicDodge());
         this.setExtra("hpRecoverRate");
         this.setHpRecoverRate(source.getHpRecoverRate());
         this.setExtra("mpRecoverRate");
         this.setMpRecoverRate(source.getMpRecoverRate());
         this.setExtra("luck");
         this.setLuck(source.getLuck());
         this.setExtra("curse");
         this.setCurse(source.getCurse());
         this.setExtra("attackSpeed");
         this.setAttackSpeed(source.getAttackSpeed());
         this.setExtra("crit");
         this.setCrit(source.getCrit());
         this.setExtra("preventCrit");
         this.setPreventCrit(source.getPreventCrit());
         this.setExtra("bounceAttack");
         this.setBounceAttack(source.getBounceAttack());
         this.setExtra("preventBounceAttack");
         this.setPreventBounceAttack(source.getPreventBounceAttack());
         this.setExtra("moveSpeed");
         this.setMoveSpeed(source.getMoveSpeed());
      } catch (Exception e) {
         throw new MessageProcessException(this, e.getMessage(), e);
      }
   }

   /**
    * Writes a text form of the message into buffer. Field lines are indented one level deeper than
    * depth, and the closing brace sits at depth.
    */
   @Override
   public void appendFields(StringBuffer buffer, int depth) {
      String indentation = indent(depth);
      String fieldIndent = indent(depth + 1);
      String newline = lineSeparator();
      // The header carries no indent of its own. It continues whatever the caller already appended
      // on the current line, such as "MBNpcDialog npcDialog = " in the push messages.
      buffer.append("message MBAptitude {").append(newline);
      buffer.append(fieldIndent).append("int hpCapacity = ").append(this.getHpCapacity()).append(newline);
      buffer.append(fieldIndent).append("int mpCapacity = ").append(this.getMpCapacity()).append(newline);
      buffer.append(fieldIndent).append("int minAttack = ").append(this.getMinAttack()).append(newline);
      buffer.append(fieldIndent).append("int maxAttack = ").append(this.getMaxAttack()).append(newline);
      buffer.append(fieldIndent).append("int minMagicAttack = ").append(this.getMinMagicAttack()).append(newline);
      buffer.append(fieldIndent).append("int maxMagicAttack = ").append(this.getMaxMagicAttack()).append(newline);
      buffer.append(fieldIndent).append("int minTaoismAttack = ").append(this.getMinTaoismAttack()).append(newline);
      buffer.append(fieldIndent).append("int maxTaoismAttack = ").append(this.getMaxTaoismAttack()).append(newline);
      buffer.append(fieldIndent).append("int minDefend = ").append(this.getMinDefend()).append(newline);
      buffer.append(fieldIndent).append("int maxDefend = ").append(this.getMaxDefend()).append(newline);
      buffer.append(fieldIndent).append("int minMagicDefend = ").append(this.getMinMagicDefend()).append(newline);
      buffer.append(fieldIndent).append("int maxMagicDefend = ").append(this.getMaxMagicDefend()).append(newline);
      buffer.append(fieldIndent).append("int hit = ").append(this.getHit()).append(newline);
      buffer.append(fieldIndent).append("int agile = ").append(this.getAgile()).append(newline);
      buffer.append(fieldIndent).append("int magicHit = ").append(this.getMagicHit()).append(newline);
      buffer.append(fieldIndent).append("int magicDodge = ").append(this.getMagicDodge()).append(newline);
      buffer.append(fieldIndent).append("int hpRecoverRate = ").append(this.getHpRecoverRate()).append(newline);
      buffer.append(fieldIndent).append("int mpRecoverRate = ").append(this.getMpRecoverRate()).append(newline);
      // The byte getters widen to int when appended, so luck and curse print as signed decimal
      // numbers, for example -5.
      buffer.append(fieldIndent).append("byte luck = ").append(this.getLuck()).append(newline);
      buffer.append(fieldIndent).append("byte curse = ").append(this.getCurse()).append(newline);
      buffer.append(fieldIndent).append("int attackSpeed = ").append(this.getAttackSpeed()).append(newline);
      buffer.append(fieldIndent).append("int crit = ").append(this.getCrit()).append(newline);
      buffer.append(fieldIndent).append("int preventCrit = ").append(this.getPreventCrit()).append(newline);
      buffer.append(fieldIndent).append("int bounceAttack = ").append(this.getBounceAttack()).append(newline);
      buffer.append(fieldIndent).append("int preventBounceAttack = ").append(this.getPreventBounceAttack()).append(newline);
      buffer.append(fieldIndent).append("int moveSpeed = ").append(this.getMoveSpeed()).append(newline);
      // A blank line follows the closing brace, separating this block from whatever the caller
      // appends next.
      buffer.append(indentation).append('}').append(newline).append(newline);
   }
}
