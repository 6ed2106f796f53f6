/*
 * Carries one player's account and role data as a message: two long ids, seven strings and six
 * ints. writeFields serializes them and readFields restores them in one fixed order through the
 * base class's write and read helpers. Before each field is handled, the remark is set to that
 * field's name, and the operation state is set to "pack" or "unpack" for the whole pass. getDomain
 * and getHandler expose those two values, so a wrapped exception can be traced to the step and
 * field that failed. appendFields renders the same fields as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

import lombok.SneakyThrows;

public class PlayerInfo
  extends AbstractMessage
{
  public long userId = 0L;
  public long roleId = 0L;
  public String name = null;
  public String profession = null;
  public String gender = null;
  public int level = 0;
  public int exp = 0;
  public String growthStage = null;
  public String mapName = null;
  public int gold = 0;
  public int bindGold = 0;
  public int goldIngot = 0;
  public int bindGoldIngot = 0;
  public String isOnline = null;
  public String playerStatus = null;
  /**
   * Built once in the constructor and returned by getPath without a copy, so a caller that edits
   * the returned buffer edits this message's path.
   */
  public StringBuffer messageName = null;
  /**
   * Name of the field currently being packed or unpacked, set just before each step. After a
   * complete pass it still holds the last field's name, "playerStatus".
   */
  public String remark = null;
  /**
   * Starts as "init" and becomes "pack" or "unpack" when writeFields or readFields begins; neither
   * method restores it when it finishes.
   */
  public String operationState = "init";
  
  public PlayerInfo()
  {
    // The same text is written again as a separate literal in the appendFields header, so renaming
    // the message means changing both.
    this.messageName = new StringBuffer("MBGMPlayerInfo");
  }
  
  public long getUserId()
  {
    return this.userId;
  }
  
  public void setUserId(long userId)
  {
    this.userId = userId;
  }
  
  public long getRoleId()
  {
    return this.roleId;
  }
  
  public void setRoleId(long roleId)
  {
    this.roleId = roleId;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public String getProfession()
  {
    return this.profession;
  }
  
  public void setProfession(String profession)
  {
    this.profession = profession;
  }
  
  public String getGender()
  {
    return this.gender;
  }
  
  public void setGender(String gender)
  {
    this.gender = gender;
  }
  
  public int getLevel()
  {
    return this.level;
  }
  
  public void setLevel(int level)
  {
    this.level = level;
  }
  
  public int getExp()
  {
    return this.exp;
  }
  
  public void setExp(int exp)
  {
    this.exp = exp;
  }
  
  public String getGrowthStage()
  {
    return this.growthStage;
  }
  
  public void setGrowthStage(String growthStage)
  {
    this.growthStage = growthStage;
  }
  
  public String getMapName()
  {
    return this.mapName;
  }
  
  public void setMapName(String mapName)
  {
    this.mapName = mapName;
  }
  
  public int getGold()
  {
    return this.gold;
  }
  
  public void setGold(int gold)
  {
    this.gold = gold;
  }
  
  public int getBindGold()
  {
    return this.bindGold;
  }
  
  public void setBindGold(int bindGold)
  {
    this.bindGold = bindGold;
  }
  
  public int getGoldIngot()
  {
    return this.goldIngot;
  }
  
  public void setGoldIngot(int goldIngot)
  {
    this.goldIngot = goldIngot;
  }
  
  public int getBindGoldIngot()
  {
    return this.bindGoldIngot;
  }
  
  public void setBindGoldIngot(int bindGoldIngot)
  {
    this.bindGoldIngot = bindGoldIngot;
  }
  
  public String getIsOnline()
  {
    return this.isOnline;
  }
  
  public void setIsOnline(String isOnline)
  {
    this.isOnline = isOnline;
  }
  
  public String getPlayerStatus()
  {
    return this.playerStatus;
  }
  
  public void setPlayerStatus(String playerStatus)
  {
    this.playerStatus = playerStatus;
  }
  
  /**
   * Returns the buffer set in the constructor unless the public messageName field has been
   * replaced since.
   */
  @Override
  public StringBuffer getPath()
  {
    return this.messageName;
  }
  
  /**
   * Because the remark is set before each write or read, after a failure this names the field
   * whose step threw.
   */
  @Override
  public String getDomain()
  {
    return this.remark;
  }
  
  public void setRemark(String remark)
  {
    this.remark = remark;
  }
  
  /**
   * Reports the operation state ("init", "pack" or "unpack") as the handler.
   */
  @Override
  public String getHandler()
  {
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
    // Set before anything is written, so a failure on the very first field is already reported as
    // a pack failure.
    setOperationState("pack");
    try
    {
      // These writes define the wire layout: readFields must read the same types in the same
      // order, so adding, removing or moving a field means changing both methods together. For
      // example, if writing gold fails, getDomain returns "gold" and the nine fields before it
      // have already gone to out.
      setRemark("userId");
      writeLong(out, this.userId);
      setRemark("roleId");
      writeLong(out, this.roleId);
      setRemark("name");
      writeString(out, this.name);
      setRemark("profession");
      writeString(out, this.profession);
      setRemark("gender");
      writeString(out, this.gender);
      setRemark("level");
      writeInt(out, this.level);
      setRemark("exp");
      writeInt(out, this.exp);
      setRemark("growthStage");
      writeString(out, this.growthStage);
      setRemark("mapName");
      writeString(out, this.mapName);
      setRemark("gold");
      writeInt(out, this.gold);
      setRemark("bindGold");
      writeInt(out, this.bindGold);
      setRemark("goldIngot");
      writeInt(out, this.goldIngot);
      setRemark("bindGoldIngot");
      writeInt(out, this.bindGoldIngot);
      setRemark("isOnline");
      writeString(out, this.isOnline);
      setRemark("playerStatus");
      writeString(out, this.playerStatus);
    }
    catch (MessageProcessException mpe)
    {
      // A MessageProcessException from a helper is passed on unchanged, so it is not wrapped a
      // second time.
      throw mpe;
    }
    catch (Exception e)
    {
      // Any other exception is wrapped with this message and the original as cause; @SneakyThrows
      // lets checked exceptions leave without a throws clause.
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }
  
  @Override
  @SneakyThrows
  public void readFields(DataInput in)
  {
    // Set before the first read, so a failure on userId is already reported as an unpack failure.
    setOperationState("unpack");
    try
    {
      // Each value is stored as soon as it is read. If a read fails midway, the fields before it
      // hold new values and the rest keep their old ones, so the object can be half updated.
      setRemark("userId");
      setUserId(readLong(in));
      setRemark("roleId");
      setRoleId(readLong(in));
      setRemark("name");
      setName(readString(in));
      setRemark("profession");
      setProfession(readString(in));
      setRemark("gender");
      setGender(readString(in));
      setRemark("level");
      setLevel(readInt(in));
      setRemark("exp");
      setExp(readInt(in));
      setRemark("growthStage");
      setGrowthStage(readString(in));
      setRemark("mapName");
      setMapName(readString(in));
      setRemark("gold");
      setGold(readInt(in));
      setRemark("bindGold");
      setBindGold(readInt(in));
      setRemark("goldIngot");
      setGoldIngot(readInt(in));
      setRemark("bindGoldIngot");
      setBindGoldIngot(readInt(in));
      setRemark("isOnline");
      setIsOnline(readString(in));
      setRemark("playerStatus");
      setPlayerStatus(readString(in));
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
   * Empty, so calling it leaves every field, the remark and the operation state as they were.
   */
  @Override
  public void cleanup() {}
  
  @Override
  public void appendFields(StringBuffer stringBuilder, int level)
  {
    // Here level is the indent-depth parameter, which hides the level field; the field is reached
    // through getLevel().
    String indent = indent(level);
    String subIndent = indent(level + 1);
    String endl = lineSeparator();
    // The header gets no indent, so the caller must already be at the right column. Fields go one
    // level deeper, and the closing brace returns to level followed by a blank line. With level 0,
    // fields use indent(1) and "}" uses indent(0).
    stringBuilder.append("message MBGMPlayerInfo {").append(endl);
    stringBuilder.append(subIndent).append("long userId = ").append(getUserId()).append(endl);
    stringBuilder.append(subIndent).append("long roleId = ").append(getRoleId()).append(endl);
    // StringBuffer.append prints a null String as "null", so an unset name shows as "String name =
    // null".
    stringBuilder.append(subIndent).append("String name = ").append(getName()).append(endl);
    stringBuilder.append(subIndent).append("String profession = ").append(getProfession()).append(endl);
    stringBuilder.append(subIndent).append("String gender = ").append(getGender()).append(endl);
    stringBuilder.append(subIndent).append("int level = ").append(getLevel()).append(endl);
    stringBuilder.append(subIndent).append("int exp = ").append(getExp()).append(endl);
    stringBuilder.append(subIndent).append("String growthStage = ").append(getGrowthStage()).append(endl);
    stringBuilder.append(subIndent).append("String mapName = ").append(getMapName()).append(endl);
    stringBuilder.append(subIndent).append("int gold = ").append(getGold()).append(endl);
    stringBuilder.append(subIndent).append("int bindGold = ").append(getBindGold()).append(endl);
    stringBuilder.append(subIndent).append("int goldIngot = ").append(getGoldIngot()).append(endl);
    stringBuilder.append(subIndent).append("int bindGoldIngot = ").append(getBindGoldIngot()).append(endl);
    stringBuilder.append(subIndent).append("String isOnline = ").append(getIsOnline()).append(endl);
    stringBuilder.append(subIndent).append("String playerStatus = ").append(getPlayerStatus()).append(endl);
    stringBuilder.append(indent).append('}').append(endl).append(endl);
  }
}
