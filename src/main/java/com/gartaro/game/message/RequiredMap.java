/*
 * Describes a map requirement as a map id and a map name, both strings. writeFields and readFields
 * move them in a fixed order, id first and then name, which the peer must match. Each pass sets
 * stage to its phase and text to the current field, and getHandler and getDomain report them on
 * failure. copyFrom copies the two fields from another instance, and appendFields renders them as
 * indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RequiredMap
  extends AbstractMessage
{
  public String mapId = null;
  
  public String mapName = null;
  

  /**
   * The same buffer is returned by every getPath call and is never copied.
   */
  public StringBuffer messageName;
  

  public String text = null;
  
  public String stage = "init";
  
  public RequiredMap()
  {
    this.messageName = new StringBuffer("MBRequiredMap");
  }
  

  public String getMapId()
  {
    return this.mapId;
  }
  
  public void setMapId(String mapId)
  {
    this.mapId = mapId;
  }
  





  public String getMapName()
  {
    return this.mapName;
  }
  
  public void setMapName(String mapName)
  {
    this.mapName = mapName;
  }
  





  @Override
  public StringBuffer getPath()
  {
    return this.messageName;
  }
  
  @Override
  public String getDomain()
  {
    return this.text;
  }
  
  public void setText(String text)
  {
    this.text = text;
  }
  
  @Override
  public String getHandler()
  {
    return this.stage;
  }
  
  public void setStage(String stage)
  {
    this.stage = stage;
  }
  




  @Override
  public void writeFields(DataOutput out)
  {
    // Stamped first so that a failure in either field is attributed to the pack phase.
    setStage("pack");
    try
    {
      // lets the checked MessageProcessException be caught below
      if (false) {
        throw (MessageProcessException) null;
      }
      // Recorded before each write. If the write of mapName fails, getDomain still reports
      // "mapName".
      setText("mapId");
      writeString(out, this.mapId);
      setText("mapName");
      writeString(out, this.mapName);
    }
    catch (MessageProcessException e)
    {
      throw sneakyThrow(e);
    }
    catch (Exception e)
    {
      // Foreign exceptions become a MessageProcessException carrying this message and the cause.
      // Existing ones pass through unchanged in the catch above.
      throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
    }
  }
  



  @Override
  public void readFields(DataInput in)
  {
    setStage("unpack");
    try
    {
      // lets the checked MessageProcessException be caught below
      if (false) {
        throw (MessageProcessException) null;
      }
      setText("mapId");
      // Must mirror the write order. If mapName's read fails, mapId has already been replaced.
      setMapId(readString(in));
      setText("mapName");
      setMapName(readString(in));
    }
    catch (MessageProcessException e)
    {
      throw sneakyThrow(e);
    }
    catch (Exception e)
    {
      throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
    }
  }
  



  @Override
  public void cleanup() {}
  



  /**
   * Declares its checked exception instead of sneaking it. A null src raises a
   * NullPointerException at src.getMapId(), which is wrapped with getDomain at "mapId".
   */
  public void copyFrom(RequiredMap src) throws MessageProcessException
  {
    setStage("copy");
    try
    {
      setText("mapId");
      setMapId(src.getMapId());
      setText("mapName");
      setMapName(src.getMapName());
    }
    catch (Exception e)
    {
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }
  




  @Override
  public void appendFields(StringBuffer sb, int level)
  {
    String oldIndent = indent(level);
    String indent = indent(level + 1);
    String lineSep = lineSeparator();
    
    // A null map id or map name is printed as the word null, because StringBuffer.append(String)
    // writes it that way.
    sb.append("message MBRequiredMap {").append(lineSep);
    sb.append(indent).append("String mapId = ").append(getMapId()).append(lineSep);
    sb.append(indent).append("String mapName = ").append(getMapName()).append(lineSep);
    sb.append(oldIndent).append('}').append(lineSep).append(lineSep);
  }
  
  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // Callers use throw sneakyThrow(...) so the compiler sees the statement end. The checked
    // exception itself escapes unchecked.
    throw (T) thrown;
  }
}
