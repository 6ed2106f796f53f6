/*
 * Carries one profession skill's description as a message: ten string attributes and a single
 * profession byte. writeFields sends them in a fixed order and readFields reads them back in the
 * same order through the base class's string and byte helpers. Before each field the remark is set
 * to a field label, and the operation state to "pack" or "unpack", so getDomain and getHandler
 * point to the step that failed. Exceptions other than MessageProcessException are wrapped into
 * one. appendFields produces an indented text dump of the same values.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

import lombok.SneakyThrows;

public class ProfessionSkill
  extends AbstractMessage
{
  public String skillId = null;
  public String skillName = null;
  public String skillType = null;
  public String skillEffectType = null;
  public String description = null;
  public String inborn = null;
  public String useModelType = null;
  public String outputType = null;
  public String autoEquip = null;
  public String requiredProps = null;
  /**
   * The only non-string field, sent with writeByte as the last value; callers with an int must
   * cast it, so a value of 200 is stored as -56.
   */
  public byte profession = 0;
  /**
   * Set in the constructor and returned by getPath without a copy, so a caller editing that buffer
   * edits this message's path.
   */
  public StringBuffer messageName = null;
  /**
   * Label of the field being packed or unpacked, set just before each step; after a full pass it
   * holds "profession".
   */
  public String remark = null;
  /**
   * Stays "init" until writeFields or readFields runs, then keeps "pack" or "unpack".
   */
  public String operationState = "init";
  
  public ProfessionSkill()
  {
    // The appendFields header repeats this text as a separate literal, so both must change
    // together.
    this.messageName = new StringBuffer("MBGMProfessionSkill");
  }
  
  public String getSkillId()
  {
    return this.skillId;
  }
  
  public void setSkillId(String skillId)
  {
    this.skillId = skillId;
  }
  
  public String getSkillName()
  {
    return this.skillName;
  }
  
  public void setSkillName(String skillName)
  {
    this.skillName = skillName;
  }
  
  public String getSkillType()
  {
    return this.skillType;
  }
  
  public void setSkillType(String skillType)
  {
    this.skillType = skillType;
  }
  
  public String getSkillEffectType()
  {
    return this.skillEffectType;
  }
  
  public void setSkillEffectType(String skillEffectType)
  {
    this.skillEffectType = skillEffectType;
  }
  
  public String getDescription()
  {
    return this.description;
  }
  
  public void setDescription(String description)
  {
    this.description = description;
  }
  
  public String getInborn()
  {
    return this.inborn;
  }
  
  public void setInborn(String inborn)
  {
    this.inborn = inborn;
  }
  
  public String getUseModelType()
  {
    return this.useModelType;
  }
  
  public void setUseModelType(String useModelType)
  {
    this.useModelType = useModelType;
  }
  
  public String getOutputType()
  {
    return this.outputType;
  }
  
  public void setOutputType(String outputType)
  {
    this.outputType = outputType;
  }
  
  public String getAutoEquip()
  {
    return this.autoEquip;
  }
  
  public void setAutoEquip(String autoEquip)
  {
    this.autoEquip = autoEquip;
  }
  
  public String getRequiredProps()
  {
    return this.requiredProps;
  }
  
  public void setRequiredProps(String requiredProps)
  {
    this.requiredProps = requiredProps;
  }
  
  public byte getProfession()
  {
    return this.profession;
  }
  
  public void setProfession(byte profession)
  {
    this.profession = profession;
  }
  
  @Override
  public StringBuffer getPath()
  {
    return this.messageName;
  }
  
  @Override
  public String getDomain()
  {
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
    // Set before the first write, so a failure on skillId is already reported as a pack failure.
    setOperationState("pack");
    try
    {
      // The order here is the layout readFields reads back: ten strings, then one byte. Any added
      // or moved field must change both methods in the same way.
      setRemark("skillId");
      writeString(out, this.skillId);
      setRemark("skillName");
      writeString(out, this.skillName);
      setRemark("skillType");
      writeString(out, this.skillType);
      setRemark("skillEffectType");
      writeString(out, this.skillEffectType);
      // The label is "desc", not the field name description; readFields and the text dump use the
      // same label.
      setRemark("desc");
      writeString(out, this.description);
      setRemark("inborn");
      writeString(out, this.inborn);
      setRemark("useModelType");
      writeString(out, this.useModelType);
      setRemark("outputType");
      writeString(out, this.outputType);
      setRemark("autoEquip");
      writeString(out, this.autoEquip);
      setRemark("requiredProps");
      writeString(out, this.requiredProps);
      setRemark("profession");
      writeByte(out, this.profession);
    }
    catch (MessageProcessException mpe)
    {
      // A MessageProcessException is passed on unchanged, so it is not wrapped twice.
      throw mpe;
    }
    catch (Exception e)
    {
      // Other exceptions are wrapped with this message and the original as cause; @SneakyThrows
      // lets checked ones pass without a throws clause.
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }
  
  @Override
  @SneakyThrows
  public void readFields(DataInput in)
  {
    setOperationState("unpack");
    try
    {
      // Each value is stored right after it is read, so a failure at, say, outputType leaves the
      // seven strings before it updated and outputType and the rest unchanged.
      setRemark("skillId");
      setSkillId(readString(in));
      setRemark("skillName");
      setSkillName(readString(in));
      setRemark("skillType");
      setSkillType(readString(in));
      setRemark("skillEffectType");
      setSkillEffectType(readString(in));
      setRemark("desc");
      setDescription(readString(in));
      setRemark("inborn");
      setInborn(readString(in));
      setRemark("useModelType");
      setUseModelType(readString(in));
      setRemark("outputType");
      setOutputType(readString(in));
      setRemark("autoEquip");
      setAutoEquip(readString(in));
      setRemark("requiredProps");
      setRequiredProps(readString(in));
      setRemark("profession");
      // The byte read here is stored as is; a value of -56 stays -56 in the field.
      setProfession(readByte(in));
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
   * Empty, so all fields, the remark and the operation state survive cleanup.
   */
  @Override
  public void cleanup() {}
  
  @Override
  public void appendFields(StringBuffer stringBuilder, int level)
  {
    String indent = indent(level);
    String subIndent = indent(level + 1);
    String endl = lineSeparator();
    // The header has no indent; fields go at level + 1 and the closing brace at level, followed by
    // a blank line.
    stringBuilder.append("message MBGMProfessionSkill {").append(endl);
    stringBuilder.append(subIndent).append("String skillId = ").append(getSkillId()).append(endl);
    stringBuilder.append(subIndent).append("String skillName = ").append(getSkillName()).append(endl);
    stringBuilder.append(subIndent).append("String skillType = ").append(getSkillType()).append(endl);
    stringBuilder.append(subIndent).append("String skillEffectType = ").append(getSkillEffectType()).append(endl);
    // The dump uses the label "desc" for description, as the pack and unpack steps do.
    stringBuilder.append(subIndent).append("String desc = ").append(getDescription()).append(endl);
    stringBuilder.append(subIndent).append("String inborn = ").append(getInborn()).append(endl);
    stringBuilder.append(subIndent).append("String useModelType = ").append(getUseModelType()).append(endl);
    stringBuilder.append(subIndent).append("String outputType = ").append(getOutputType()).append(endl);
    stringBuilder.append(subIndent).append("String autoEquip = ").append(getAutoEquip()).append(endl);
    stringBuilder.append(subIndent).append("String requiredProps = ").append(getRequiredProps()).append(endl);
    // The byte is widened and printed as a signed decimal, so a stored -56 appears as "byte
    // profession = -56".
    stringBuilder.append(subIndent).append("byte profession = ").append(getProfession()).append(endl);
    stringBuilder.append(indent).append('}').append(endl).append(endl);
  }
}
