/*
 * Serializes one message made of a nested ActiveRoleMessage, two ints, three strings, a nested
 * Aptitude, a short, a list of EquipmentMsg and a long, using the base class's read and write
 * helpers. writeFields and readFields walk the same ten fields in the same order, so that shared
 * sequence is the whole stream layout, and appendFields prints the same fields as an indented text
 * dump that recurses into the nested messages. Before each field both methods store the operation
 * in label and the field name in tag, so a failure is wrapped in a MessageProcessException that
 * receives this message while tag still names the field being handled.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

@SuppressWarnings("all")
public class GamePlayer extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
  /**
   * Nested message written with writeMessage and rebuilt by readMessage; appendFields prints
   * "null" when it is unset.
   */
  public ActiveRoleMessage activeRole = null;
  public int experience = 0;
  public int nextLevelExperience = 0;
  public String profession = null;
  public Aptitude aptitude = null;
  public short factionId = 0;
  public String factionName = null;
  public String effect = null;
  /**
   * Handled as a whole by writeList and readList; readFields replaces this reference with the list
   * readList returns, so a list assigned before unpacking is dropped, not filled.
   */
  public List<EquipmentMsg> equipments = null;
  public long guildId = 0;
  /**
   * header, tag and label back getPath, getDomain and getHandler; tag and label are plain
   * unsynchronized fields rewritten by every operation, so two operations running at once on one
   * instance would overwrite each other's values.
   */
  public StringBuffer header = null;
  public String tag = null;
  /**
   * Stays "init" until the first pack or unpack replaces it.
   */
  public String label = "init";
  
  /**
   * Only assigns the header name of this message
   */
  public GamePlayer() {
    super();
    // Fixed name used in the text dump below as well; it is not written to the stream by
    // writeFields.
    this.header = new StringBuffer("MBGamePlayer");
  }
  
  /** gets activeRole */
  public ActiveRoleMessage getActiveRole() {
    return this.activeRole;
  }
  
  /** sets activeRole */
  public void setActiveRole(ActiveRoleMessage activeRole) {
    this.activeRole = activeRole;
  }
  
  /** gets experience */
  public int getExperience() {
    return this.experience;
  }
  
  /** sets experience */
  public void setExperience(int experience) {
    this.experience = experience;
  }
  
  /** gets nextLevelExperience */
  public int getNextLevelExperience() {
    return this.nextLevelExperience;
  }
  
  /** sets nextLevelExperience */
  public void setNextLevelExperience(int nextLevelExperience) {
    this.nextLevelExperience = nextLevelExperience;
  }
  
  /** gets profession */
  public String getProfession() {
    return this.profession;
  }
  
  /** sets profession */
  public void setProfession(String profession) {
    this.profession = profession;
  }
  
  /** gets aptitude */
  public Aptitude getAptitude() {
    return this.aptitude;
  }
  
  /** sets aptitude */
  public void setAptitude(Aptitude aptitude) {
    this.aptitude = aptitude;
  }
  
  /** gets factionId */
  public short getFactionId() {
    return this.factionId;
  }
  
  /** sets factionId */
  public void setFactionId(short factionId) {
    this.factionId = factionId;
  }
  
  /** gets factionName */
  public String getFactionName() {
    return this.factionName;
  }
  
  /** sets factionName */
  public void setFactionName(String factionName) {
    this.factionName = factionName;
  }
  
  /** gets effect */
  public String getEffect() {
    return this.effect;
  }
  
  /** sets effect */
  public void setEffect(String effect) {
    this.effect = effect;
  }
  
  /** gets equipments */
  public List<EquipmentMsg> getEquipments() {
    return this.equipments;
  }
  
  /** sets equipments */
  public void setEquipments(List<EquipmentMsg> equipments) {
    this.equipments = equipments;
  }
  
  /** gets guildId */
  public long getGuildId() {
    return this.guildId;
  }
  
  /** sets guildId */
  public void setGuildId(long guildId) {
    this.guildId = guildId;
  }
  
  /**
   * @return header of this message
   */
  @Override
  public StringBuffer getPath() {
    return this.header;
  }
  
  /**
   * Get tag name of this message
   * 
   * @return the id of current message field
   */
  @Override
  public String getDomain() {
    return this.tag;
  }
  
  /**
   * Set tag name of the invoking message is during current packing or unpacking
   * 
   * @param Id
   *          ID of current message field
   */
  public void setTag(String Id) {
    this.tag = Id;
  }
  
  /**
   * Get the operation of this message (ex. Pack, Unpack, Copy or Init)
   * 
   * @return a string indicates what operation current message uses
   */
  @Override
  public String getHandler() {
    return this.label;
  }
  
  /**
   * 
   * Set the string to describe current operation
   */
  public void setLabel(String handler) {
    this.label = handler;
  }
  
  /** Writes the fields in wire order */
  @Override
  public void writeFields(DataOutput dos) {
    setLabel("pack");
    try {
      // Setting the tag before each write means that if, say, writeString for profession throws,
      // tag still reads "profession" when the exception is wrapped.
      setTag("activeRole");
      writeMessage(dos, this.activeRole);
      setTag("experience");
      writeInt(dos, this.experience);
      setTag("nextLevelExperience");
      writeInt(dos, this.nextLevelExperience);
      setTag("profession");
      writeString(dos, this.profession);
      setTag("aptitude");
      writeMessage(dos, this.aptitude);
      setTag("factionId");
      writeShort(dos, this.factionId);
      setTag("factionName");
      writeString(dos, this.factionName);
      setTag("effect");
      writeString(dos, this.effect);
      setTag("equipments");
      writeList(dos, this.equipments);
      setTag("guildId");
      writeLong(dos, this.guildId);
    } catch (MessageProcessException aspe) {
      throw aspe;
    } catch (Exception e) {
      // Any other exception, such as an IOException from the stream, is wrapped with this message
      // and its cause so the field name in tag travels with it.
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }
  
  /** Reads the fields in wire order */
  @Override
  public void readFields(DataInput dis) {
    setLabel("unpack");
    // Must mirror writeFields field for field; moving factionId before aptitude on one side only
    // would make the reader take aptitude's bytes as a short and misread everything after it.
    try {
      setTag("activeRole");
      this.activeRole = (ActiveRoleMessage) readMessage(dis, ActiveRoleMessage.class);
      setTag("experience");
      setExperience(readInt(dis));
      setTag("nextLevelExperience");
      setNextLevelExperience(readInt(dis));
      setTag("profession");
      setProfession(readString(dis));
      setTag("aptitude");
      this.aptitude = (Aptitude) readMessage(dis, Aptitude.class);
      setTag("factionId");
      setFactionId(readShort(dis));
      setTag("factionName");
      setFactionName(readString(dis));
      setTag("effect");
      setEffect(readString(dis));
      setTag("equipments");
      this.equipments = readList(dis, EquipmentMsg.class);
      setTag("guildId");
      setGuildId(readLong(dis));
    } catch (MessageProcessException aspe) {
      throw aspe;
    } catch (Exception e) {
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }
  
  @Override
  public void cleanup() {
  }
  
  /** Appends a readable dump of this message at the given depth */
  @Override
  public void appendFields(StringBuffer sb, int deep) {
    // With deep 0, the header and closing brace use indent(0), the fields indent(1), and list
    // items indent(2).
    String indentBase = indent(deep);
    String indent = indent(deep + 1);
    String NL = lineSeparator();
    sb.append("message MBGamePlayer {").append(NL);
    ActiveRoleMessage activeRole = this.getActiveRole();
    sb.append(indent).append("MBActiveRole activeRole = ");
    if (null == activeRole)
      sb.append("null").append(NL);
    else {
      // The nested dump starts on the same line as "activeRole = ", since its header line has no
      // indent, and closes at the deeper level.
      activeRole.appendFields(sb, deep + 1);
    }
    sb.append(indent).append("int experience = ").append(this.getExperience()).append(NL);
    sb.append(indent).append("int nextLevelExperience = ").append(this.getNextLevelExperience()).append(NL);
    sb.append(indent).append("String profession = ").append(this.getProfession()).append(NL);
    Aptitude aptitude = this.getAptitude();
    sb.append(indent).append("MBAptitude aptitude = ");
    if (null == aptitude)
      sb.append("null").append(NL);
    else {
      aptitude.appendFields(sb, deep + 1);
    }
    sb.append(indent).append("short factionId = ").append(this.getFactionId()).append(NL);
    sb.append(indent).append("String factionName = ").append(this.getFactionName()).append(NL);
    sb.append(indent).append("String effect = ").append(this.getEffect()).append(NL);
    List<EquipmentMsg> equipments = this.getEquipments();
    sb.append(indent).append("List<MBEquipment> equipments = ");
    if (null != equipments) {
      sb.append('{').append(NL);
      int ix = 0;
      // Each list item is printed as "<index> = " followed by the item's own dump or "null", so a
      // null entry in the list is shown rather than skipped.
      String itemIndent = indent(deep + 2);
      for (EquipmentMsg item : equipments) {
        sb.append(itemIndent).append('<').append(ix++).append("> = ");
        if (null == item)
          sb.append("null").append(NL);
        else {
          item.appendFields(sb, deep + 2);
        }
      }
      // The list closes at the field indent and adds a blank line, matching how nested message
      // dumps end.
      sb.append(indent).append('}').append(NL).append(NL);
    } else {
      sb.append("null").append(NL);
    }
    sb.append(indent).append("long guildId = ").append(this.getGuildId()).append(NL);
    sb.append(indentBase).append('}').append(NL).append(NL);
  }
}
