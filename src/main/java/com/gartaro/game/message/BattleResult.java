/*
 * Holds one role's battle summary and moves it between a binary stream, a copy of another
 * instance, and a readable text dump. writeFields and readFields handle the eight data fields in
 * one fixed order, roleId through reward, and that order is the stream layout both sides must
 * share. Each operation records its phase in state, returned by getHandler(), and the field in
 * progress in tag, returned by getDomain(), so after a failure these two show where it stopped.
 * Both are plain instance fields that every later operation overwrites.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Per-role battle summary. getPath() and the dump header give the name MBBattleResult, not the class
 * name.
 */
public class BattleResult
  extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
  public long roleId = 0L;
  public String roleName = null;
  public int level = 0;
  public String prefession = null;
  public short win = 0;
  public short kill = 0;
  public short die = 0;
  public int reward = 0;
  /**
   * Set once by the constructor; getPath() hands out this same buffer, so editing it through the
   * returned reference changes the name this message reports.
   */
  public StringBuffer messageName = null;
  /**
   * Null until the first pack, unpack or copy; after that it names the field last started, and it
   * keeps that value after the operation ends.
   */
  public String tag = null;
  /**
   * Holds "init" until the first operation, then "pack", "unpack" or "copy"; none of the methods
   * here set it back to "init".
   */
  public String state = "init";
  
  public BattleResult()
  {
    this.messageName = new StringBuffer("MBBattleResult");
  }
  
  public long getRoleId()
  {
    return this.roleId;
  }
  
  public void setRoleId(long v)
  {
    this.roleId = v;
  }
  
  public String getRoleName()
  {
    return this.roleName;
  }
  
  public void setRoleName(String v)
  {
    this.roleName = v;
  }
  
  public int getLevel()
  {
    return this.level;
  }
  
  public void setLevel(int v)
  {
    this.level = v;
  }
  
  public String getPrefession()
  {
    return this.prefession;
  }
  
  public void setPrefession(String v)
  {
    this.prefession = v;
  }
  
  public short getWin()
  {
    return this.win;
  }
  
  public void setWin(short v)
  {
    this.win = v;
  }
  
  public short getKill()
  {
    return this.kill;
  }
  
  public void setKill(short v)
  {
    this.kill = v;
  }
  
  public short getDie()
  {
    return this.die;
  }
  
  public void setDie(short v)
  {
    this.die = v;
  }
  
  public int getReward()
  {
    return this.reward;
  }
  
  public void setReward(int v)
  {
    this.reward = v;
  }
  
  @Override
  public StringBuffer getPath()
  {
    return this.messageName;
  }
  
  @Override
  public String getDomain()
  {
    return this.tag;
  }
  
  public void setTag(String tag)
  {
    this.tag = tag;
  }
  
  @Override
  public String getHandler()
  {
    return this.state;
  }
  
  public void setState(String state)
  {
    this.state = state;
  }
  
  @Override
  public void writeFields(DataOutput protocolHandler)
  {
    try
    {
      // State is set before any field is touched, so even a failure on roleId reports "pack".
      setState("pack");
      try
      {
        // keeps the MessageProcessException catch below legal
        if (false)
        {
          throw (MessageProcessException) null;
        }
        // The write order must match readFields exactly: roleId, roleName, level, prefession, win,
        // kill, die, reward. Swapping two lines changes the stream layout.
        setTag("roleId");
        writeLong(protocolHandler, this.roleId);
        setTag("roleName");
        writeString(protocolHandler, this.roleName);
        setTag("level");
        writeInt(protocolHandler, this.level);
        setTag("prefession");
        writeString(protocolHandler, this.prefession);
        setTag("win");
        writeShort(protocolHandler, this.win);
        setTag("kill");
        writeShort(protocolHandler, this.kill);
        setTag("die");
        writeShort(protocolHandler, this.die);
        setTag("reward");
        writeInt(protocolHandler, this.reward);
      }
      catch (MessageProcessException ie)
      {
        // A MessageProcessException is passed through as is, so it is not wrapped a second time.
        throw ie;
      }
      catch (Exception e)
      {
        // Any other failure is wrapped together with this message and the cause's text, which may
        // be null.
        throw new MessageProcessException(this, e.getMessage(), e);
      }
    }
    catch (Throwable thrown)
    {
      // The result of sneakyThrow is never used because that method always throws. The throw
      // keyword only tells the compiler that this path ends.
      throw sneakyThrow(thrown);
    }
  }
  
  /**
   * Fields are assigned one by one. If a read fails, fields before the one named by getDomain() hold new
   * values and the rest keep old ones, leaving a half-updated message.
   */
  @Override
  public void readFields(DataInput protocolHandler)
  {
    try
    {
      setState("unpack");
      try
      {
        // keeps the MessageProcessException catch below legal
        if (false)
        {
          throw (MessageProcessException) null;
        }
        // Reads follow the same order as writeFields, and each value is stored through its setter
        // as soon as it is read.
        setTag("roleId");
        setRoleId(readLong(protocolHandler));
        setTag("roleName");
        setRoleName(readString(protocolHandler));
        setTag("level");
        setLevel(readInt(protocolHandler));
        setTag("prefession");
        setPrefession(readString(protocolHandler));
        setTag("win");
        setWin(readShort(protocolHandler));
        setTag("kill");
        setKill(readShort(protocolHandler));
        setTag("die");
        setDie(readShort(protocolHandler));
        setTag("reward");
        setReward(readInt(protocolHandler));
      }
      catch (MessageProcessException ie)
      {
        throw ie;
      }
      catch (Exception e)
      {
        // For example, a stream that holds only roleId and roleName fails while tag is "level",
        // and the failure is wrapped here with state "unpack".
        throw new MessageProcessException(this, e.getMessage(), e);
      }
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public void cleanup() {}
  
  /**
   * Copies the eight data fields one by one and leaves messageName, tag and state of message
   * untouched. The string fields are shared by reference, not duplicated. A null message fails at
   * the first getter, with tag "roleId", and that failure is wrapped as a declared
   * MessageProcessException rather than rethrown through sneakyThrow.
   */
  public void copyFrom(BattleResult message)
    throws MessageProcessException
  {
    setState("copy");
    try
    {
      setTag("roleId");
      setRoleId(message.getRoleId());
      
      setTag("roleName");
      setRoleName(message.getRoleName());
      
      setTag("level");
      setLevel(message.getLevel());
      
      setTag("prefession");
      setPrefession(message.getPrefession());
      
      setTag("win");
      setWin(message.getWin());
      
      setTag("kill");
      setKill(message.getKill());
      
      setTag("die");
      setDie(message.getDie());
      
      setTag("reward");
      setReward(message.getReward());
    }
    catch (Exception e)
    {
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }
  
  @Override
  public void appendFields(StringBuffer s, int base)
  {
    // INDENT is taken before base is incremented, so the closing brace stays at the caller's
    // level. The header line gets no indent of its own and continues whatever the caller already
    // wrote.
    String INDENT = indent(base);
    // ++base changes only the local copy. With base 0, the fields get indent(1) and the brace gets
    // indent(0).
    String iINDENT = indent(++base);
    String LINE = lineSeparator();
    s.append("message MBBattleResult {").append(LINE);
    s.append(iINDENT).append("long roleId = ").append(getRoleId()).append(LINE);
    // A null roleName or prefession prints as the text null, because StringBuffer.append(String)
    // does that.
    s.append(iINDENT).append("String roleName = ").append(getRoleName()).append(LINE);
    s.append(iINDENT).append("int level = ").append(getLevel()).append(LINE);
    s.append(iINDENT).append("String prefession = ").append(getPrefession()).append(LINE);
    s.append(iINDENT).append("short win = ").append(getWin()).append(LINE);
    s.append(iINDENT).append("short kill = ").append(getKill()).append(LINE);
    s.append(iINDENT).append("short die = ").append(getDie()).append(LINE);
    s.append(iINDENT).append("int reward = ").append(getReward()).append(LINE);
    // A blank line follows the closing brace, which separates consecutive dumps.
    s.append(INDENT).append('}').append(LINE).append(LINE);
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    // The unchecked cast is erased at run time, so the original throwable leaves unchanged and
    // unwrapped.
    throw (T) thrown;
  }
}
