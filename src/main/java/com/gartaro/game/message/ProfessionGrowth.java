/*
 * Carries one level's growth row as a message: the level, the experience it requires and
 * twenty-four combat and recovery stats, all ints. writeFields sends the 26 values in a fixed
 * order and readFields takes them back in the same order, both through the base class's int
 * helpers. Before each value the remark is set to the field's name, and the operation state to
 * "pack" or "unpack", so getDomain and getHandler can tell which step and field were active if a
 * helper fails. Exceptions other than MessageProcessException are wrapped into one. appendFields
 * renders every value as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

import lombok.SneakyThrows;

public class ProfessionGrowth
  extends AbstractMessage
{
  /**
   * The wire order is the order of the calls in writeFields and readFields, not of these
   * declarations; it happens to match them, so keep both methods in step with any new field.
   */
  public int level = 0;
  public int requiredExperience = 0;
  public int hpCapacity = 0;
  public int mpCapacity = 0;
  /**
   * Each min and max is stored and sent independently; nothing in this class checks that a min
   * does not exceed its max, so values travel exactly as set or read.
   */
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
  public int crit = 0;
  public int bounceAttack = 0;
  public int attackSpeed = 0;
  public int moveSpeed = 0;
  public int reduceCrit = 0;
  public int reduceBounce = 0;
  /**
   * Set in the constructor and returned by getPath without a copy, so edits to the returned buffer
   * change this message's path.
   */
  public StringBuffer messageName = null;
  /**
   * Name of the field being packed or unpacked, set before each step; after a full pass it holds
   * "reduceBounce".
   */
  public String remark = null;
  /**
   * "init" until the first pack or unpack, then left at "pack" or "unpack" once that method
   * returns.
   */
  public String operationState = "init";
  
  public ProfessionGrowth()
  {
    // The same text is a separate literal in the appendFields header, so both must change
    // together.
    this.messageName = new StringBuffer("MBGMProfessionGrowingup");
  }
  
  public int getLevel()
  {
    return this.level;
  }
  
  public void setLevel(int level)
  {
    this.level = level;
  }
  
  public int getRequiredExperience()
  {
    return this.requiredExperience;
  }
  
  public void setRequiredExperience(int requiredExperience)
  {
    this.requiredExperience = requiredExperience;
  }
  
  public int getHpCapacity()
  {
    return this.hpCapacity;
  }
  
  public void setHpCapacity(int hpCapacity)
  {
    this.hpCapacity = hpCapacity;
  }
  
  public int getMpCapacity()
  {
    return this.mpCapacity;
  }
  
  public void setMpCapacity(int mpCapacity)
  {
    this.mpCapacity = mpCapacity;
  }
  
  public int getMinAttack()
  {
    return this.minAttack;
  }
  
  public void setMinAttack(int minAttack)
  {
    this.minAttack = minAttack;
  }
  
  public int getMaxAttack()
  {
    return this.maxAttack;
  }
  
  public void setMaxAttack(int maxAttack)
  {
    this.maxAttack = maxAttack;
  }
  
  public int getMinMagicAttack()
  {
    return this.minMagicAttack;
  }
  
  public void setMinMagicAttack(int minMagicAttack)
  {
    this.minMagicAttack = minMagicAttack;
  }
  
  public int getMaxMagicAttack()
  {
    return this.maxMagicAttack;
  }
  
  public void setMaxMagicAttack(int maxMagicAttack)
  {
    this.maxMagicAttack = maxMagicAttack;
  }
  
  public int getMinTaoismAttack()
  {
    return this.minTaoismAttack;
  }
  
  public void setMinTaoismAttack(int minTaoismAttack)
  {
    this.minTaoismAttack = minTaoismAttack;
  }
  
  public int getMaxTaoismAttack()
  {
    return this.maxTaoismAttack;
  }
  
  public void setMaxTaoismAttack(int maxTaoismAttack)
  {
    this.maxTaoismAttack = maxTaoismAttack;
  }
  
  public int getMinDefend()
  {
    return this.minDefend;
  }
  
  public void setMinDefend(int minDefend)
  {
    this.minDefend = minDefend;
  }
  
  public int getMaxDefend()
  {
    return this.maxDefend;
  }
  
  public void setMaxDefend(int maxDefend)
  {
    this.maxDefend = maxDefend;
  }
  
  public int getMinMagicDefend()
  {
    return this.minMagicDefend;
  }
  
  public void setMinMagicDefend(int minMagicDefend)
  {
    this.minMagicDefend = minMagicDefend;
  }
  
  public int getMaxMagicDefend()
  {
    return this.maxMagicDefend;
  }
  
  public void setMaxMagicDefend(int maxMagicDefend)
  {
    this.maxMagicDefend = maxMagicDefend;
  }
  
  public int getHit()
  {
    return this.hit;
  }
  
  public void setHit(int hit)
  {
    this.hit = hit;
  }
  
  public int getAgile()
  {
    return this.agile;
  }
  
  public void setAgile(int agile)
  {
    this.agile = agile;
  }
  
  public int getMagicHit()
  {
    return this.magicHit;
  }
  
  public void setMagicHit(int magicHit)
  {
    this.magicHit = magicHit;
  }
  
  public int getMagicDodge()
  {
    return this.magicDodge;
  }
  
  public void setMagicDodge(int magicDodge)
  {
    this.magicDodge = magicDodge;
  }
  
  public int getHpRecoverRate()
  {
    return this.hpRecoverRate;
  }
  
  public void setHpRecoverRate(int hpRecoverRate)
  {
    this.hpRecoverRate = hpRecoverRate;
  }
  
  public int getMpRecoverRate()
  {
    return this.mpRecoverRate;
  }
  
  public void setMpRecoverRate(int mpRecoverRate)
  {
    this.mpRecoverRate = mpRecoverRate;
  }
  
  public int getCrit()
  {
    return this.crit;
  }
  
  public void setCrit(int crit)
  {
    this.crit = crit;
  }
  
  public int getBounceAttack()
  {
    return this.bounceAttack;
  }
  
  public void setBounceAttack(int bounceAttack)
  {
    this.bounceAttack = bounceAttack;
  }
  
  public int getAttackSpeed()
  {
    return this.attackSpeed;
  }
  
  public void setAttackSpeed(int attackSpeed)
  {
    this.attackSpeed = attackSpeed;
  }
  
  public int getMoveSpeed()
  {
    return this.moveSpeed;
  }
  
  public void setMoveSpeed(int moveSpeed)
  {
    this.moveSpeed = moveSpeed;
  }
  
  public int getReduceCrit()
  {
    return this.reduceCrit;
  }
  
  public void setReduceCrit(int reduceCrit)
  {
    this.reduceCrit = reduceCrit;
  }
  
  public int getReduceBounce()
  {
    return this.reduceBounce;
  }
  
  public void setReduceBounce(int reduceBounce)
  {
    this.reduceBounce = reduceBounce;
  }
  
  @Override
  public StringBuffer getPath()
  {
    // Returns the constructor's buffer unless the public messageName field has been replaced.
    return this.messageName;
  }
  
  @Override
  public String getDomain()
  {
    // Holds the field name set just before the last write or read step, which after a failure is
    // the field that threw.
    return this.remark;
  }
  
  public void setRemark(String remark)
  {
    this.remark = remark;
  }
  
  @Override
  public String getHandler()
  {
    // Reports "init", "pack" or "unpack" as the handler.
    return this.operationState;
  }
  
  public void setOperationState(String operationState)
  {
    this.operationState = operationState;
  }
  
  @Override
  @SneakyThrows
  public void writeFields(DataOutput out)
  {
    // Set before the first write, so even a failure on level is reported as a pack failure.
    setOperationState("pack");
    try
    {
      // Twenty-six writeInt calls in this exact order form the layout readFields expects. For
      // example, if writing minAttack fails, getDomain returns "minAttack", getHandler returns
      // "pack", and the four ints before it have already been written to out.
      setRemark("level");
      writeInt(out, this.level);
      setRemark("requiredExperience");
      writeInt(out, this.requiredExperience);
      setRemark("hpCapacity");
      writeInt(out, this.hpCapacity);
      setRemark("mpCapacity");
      writeInt(out, this.mpCapacity);
      setRemark("minAttack");
      writeInt(out, this.minAttack);
      setRemark("maxAttack");
      writeInt(out, this.maxAttack);
      setRemark("minMagicAttack");
      writeInt(out, this.minMagicAttack);
      setRemark("maxMagicAttack");
      writeInt(out, this.maxMagicAttack);
      setRemark("minTaoismAttack");
      writeInt(out, this.minTaoismAttack);
      setRemark("maxTaoismAttack");
      writeInt(out, this.maxTaoismAttack);
      setRemark("minDefend");
      writeInt(out, this.minDefend);
      setRemark("maxDefend");
      writeInt(out, this.maxDefend);
      setRemark("minMagicDefend");
      writeInt(out, this.minMagicDefend);
      setRemark("maxMagicDefend");
      writeInt(out, this.maxMagicDefend);
      setRemark("hit");
      writeInt(out, this.hit);
      setRemark("agile");
      writeInt(out, this.agile);
      setRemark("magicHit");
      writeInt(out, this.magicHit);
      setRemark("magicDodge");
      writeInt(out, this.magicDodge);
      setRemark("hpRecoverRate");
      writeInt(out, this.hpRecoverRate);
      setRemark("mpRecoverRate");
      writeInt(out, this.mpRecoverRate);
      setRemark("crit");
      writeInt(out, this.crit);
      setRemark("bounceAttack");
      writeInt(out, this.bounceAttack);
      setRemark("attackSpeed");
      writeInt(out, this.attackSpeed);
      setRemark("moveSpeed");
      writeInt(out, this.moveSpeed);
      setRemark("reduceCrit");
      writeInt(out, this.reduceCrit);
      setRemark("reduceBounce");
      writeInt(out, this.reduceBounce);
    }
    catch (MessageProcessException mpe)
    {
      // An exception the helpers already raised as MessageProcessException is passed on as is, so
      // it is not wrapped twice.
      throw mpe;
    }
    catch (Exception e)
    {
      // Any other exception is wrapped with this message and the original as cause; @SneakyThrows
      // lets checked exceptions escape without a throws clause.
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }
  
  @Override
  @SneakyThrows
  public void readFields(DataInput in)
  {
    // Set before reading begins, so a failure on the first int is already reported as an unpack
    // failure.
    setOperationState("unpack");
    try
    {
      // Values are stored one by one as they arrive, so a failure leaves a mix. For example, if
      // the eleventh read, minDefend, fails, level through maxTaoismAttack hold the new values,
      // getDomain returns "minDefend", and the other sixteen fields keep what they had before.
      setRemark("level");
      setLevel(readInt(in));
      setRemark("requiredExperience");
      setRequiredExperience(readInt(in));
      setRemark("hpCapacity");
      setHpCapacity(readInt(in));
      setRemark("mpCapacity");
      setMpCapacity(readInt(in));
      setRemark("minAttack");
      setMinAttack(readInt(in));
      setRemark("maxAttack");
      setMaxAttack(readInt(in));
      setRemark("minMagicAttack");
      setMinMagicAttack(readInt(in));
      setRemark("maxMagicAttack");
      setMaxMagicAttack(readInt(in));
      setRemark("minTaoismAttack");
      setMinTaoismAttack(readInt(in));
      setRemark("maxTaoismAttack");
      setMaxTaoismAttack(readInt(in));
      setRemark("minDefend");
      setMinDefend(readInt(in));
      setRemark("maxDefend");
      setMaxDefend(readInt(in));
      setRemark("minMagicDefend");
      setMinMagicDefend(readInt(in));
      setRemark("maxMagicDefend");
      setMaxMagicDefend(readInt(in));
      setRemark("hit");
      setHit(readInt(in));
      setRemark("agile");
      setAgile(readInt(in));
      setRemark("magicHit");
      setMagicHit(readInt(in));
      setRemark("magicDodge");
      setMagicDodge(readInt(in));
      setRemark("hpRecoverRate");
      setHpRecoverRate(readInt(in));
      setRemark("mpRecoverRate");
      setMpRecoverRate(readInt(in));
      setRemark("crit");
      setCrit(readInt(in));
      setRemark("bounceAttack");
      setBounceAttack(readInt(in));
      setRemark("attackSpeed");
      setAttackSpeed(readInt(in));
      setRemark("moveSpeed");
      setMoveSpeed(readInt(in));
      setRemark("reduceCrit");
      setReduceCrit(readInt(in));
      setRemark("reduceBounce");
      setReduceBounce(readInt(in));
    }
    catch (MessageProcessException mpe)
    {
      throw mpe;
    }
    catch (Exception e)
    {
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }
  
  /**
   * Empty, so all stats, the remark and the operation state are kept after cleanup.
   */
  @Override
  public void cleanup() {}
  
  @Override
  public void appendFields(StringBuffer stringBuilder, int level)
  {
    // Here level is the indent-depth parameter and hides the level field; the stat itself is
    // printed through getLevel() below.
    String indent = indent(level);
    String subIndent = indent(level + 1);
    String endl = lineSeparator();
    // The header is appended without indent, assuming the caller is already at the right column.
    // Each stat goes on its own line at level + 1, and the closing brace at level is followed by a
    // blank line. With level 2, stats use indent(3) and "}" uses indent(2).
    stringBuilder.append("message MBGMProfessionGrowingup {").append(endl);
    // Each line reads as a type, a name and the current value, so a dump of a fresh object shows
    // every stat as 0.
    stringBuilder.append(subIndent).append("int level = ").append(getLevel()).append(endl);
    stringBuilder.append(subIndent).append("int requiredExperience = ").append(getRequiredExperience()).append(endl);
    stringBuilder.append(subIndent).append("int hpCapacity = ").append(getHpCapacity()).append(endl);
    stringBuilder.append(subIndent).append("int mpCapacity = ").append(getMpCapacity()).append(endl);
    stringBuilder.append(subIndent).append("int minAttack = ").append(getMinAttack()).append(endl);
    stringBuilder.append(subIndent).append("int maxAttack = ").append(getMaxAttack()).append(endl);
    stringBuilder.append(subIndent).append("int minMagicAttack = ").append(getMinMagicAttack()).append(endl);
    stringBuilder.append(subIndent).append("int maxMagicAttack = ").append(getMaxMagicAttack()).append(endl);
    stringBuilder.append(subIndent).append("int minTaoismAttack = ").append(getMinTaoismAttack()).append(endl);
    stringBuilder.append(subIndent).append("int maxTaoismAttack = ").append(getMaxTaoismAttack()).append(endl);
    stringBuilder.append(subIndent).append("int minDefend = ").append(getMinDefend()).append(endl);
    stringBuilder.append(subIndent).append("int maxDefend = ").append(getMaxDefend()).append(endl);
    stringBuilder.append(subIndent).append("int minMagicDefend = ").append(getMinMagicDefend()).append(endl);
    stringBuilder.append(subIndent).append("int maxMagicDefend = ").append(getMaxMagicDefend()).append(endl);
    stringBuilder.append(subIndent).append("int hit = ").append(getHit()).append(endl);
    stringBuilder.append(subIndent).append("int agile = ").append(getAgile()).append(endl);
    stringBuilder.append(subIndent).append("int magicHit = ").append(getMagicHit()).append(endl);
    stringBuilder.append(subIndent).append("int magicDodge = ").append(getMagicDodge()).append(endl);
    stringBuilder.append(subIndent).append("int hpRecoverRate = ").append(getHpRecoverRate()).append(endl);
    stringBuilder.append(subIndent).append("int mpRecoverRate = ").append(getMpRecoverRate()).append(endl);
    stringBuilder.append(subIndent).append("int crit = ").append(getCrit()).append(endl);
    stringBuilder.append(subIndent).append("int bounceAttack = ").append(getBounceAttack()).append(endl);
    stringBuilder.append(subIndent).append("int attackSpeed = ").append(getAttackSpeed()).append(endl);
    stringBuilder.append(subIndent).append("int moveSpeed = ").append(getMoveSpeed()).append(endl);
    stringBuilder.append(subIndent).append("int reduceCrit = ").append(getReduceCrit()).append(endl);
    stringBuilder.append(subIndent).append("int reduceBounce = ").append(getReduceBounce()).append(endl);
    stringBuilder.append(indent).append('}').append(endl).append(endl);
  }
}
