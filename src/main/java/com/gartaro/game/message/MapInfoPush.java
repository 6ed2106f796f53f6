/*
 * Carries one push message's map state: a map id and name, a position as two shorts, a list of
 * TopNpc entries, a map type, and the current channel with the channel count. writeFields and
 * readFields walk the same eight fields in the same order, so the reader stays aligned with the
 * writer only while both sequences match. Before each field, both methods store the field name in
 * lookupKey and their phase in handler, and those values remain for getDomain and getHandler after
 * a failure. appendFields renders the same fields as an indented text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * MBPush1106 推送消息
 */
public class MapInfoPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public String mapId;
    public short x;
    public short y;
    /**
     * Raw list that readFields fills with elements read as TopNpc. appendFields casts every
     * non-null element to TopNpc, so any other element type fails there with ClassCastException.
     * It has only a getter, so callers assign the public field directly.
     */
    public List topNpcs;
    //地图名称
    public String mapName;
    //地图类型
    public byte mapType;
    //当前分线
    public byte channel;
    //分线数量
    public byte channelSize;

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public short getX() {
        return x;
    }

    public void setX(short x) {
        this.x = x;
    }

    public short getY() {
        return y;
    }

    public void setY(short y) {
        this.y = y;
    }

    public List getTopNpcs() {
        return topNpcs;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public byte getMapType() {
        return mapType;
    }

    public void setMapType(byte mapType) {
        this.mapType = mapType;
    }

    public byte getChannel() {
        return channel;
    }

    public void setChannel(byte channel) {
        this.channel = channel;
    }

    public byte getChannelSize() {
        return channelSize;
    }

    public void setChannelSize(byte channelSize) {
        this.channelSize = channelSize;
    }
   /**
    * getPath returns this same StringBuffer instance, so appending to the returned value changes
    * it for every later caller.
    */
   public StringBuffer messageName = null;
   //当前处理的字段名
   public String lookupKey = null;
   //当前操作：init、pack 或 unpack
   public String handler = "init";

  public MapInfoPush(){
    messageName = new StringBuffer("MBPush1106");
  }

  @Override
  public StringBuffer getPath() {
    return messageName;
  }

  @Override
  public String getDomain() {
    return lookupKey;
  }

  public void setLookupKey(String key) {
    lookupKey = key;
  }

  @Override
  public String getHandler() {
    return handler;
  }

  public void setTag(String tag) {
    handler = tag;
  }

  @Override
  public void writeFields(DataOutput out) throws MessageProcessException {
    // handler stays at pack after the call returns and is never reset to init, so it only tells
    // which operation ran last.
    setTag("pack");
    try {
      // Each field's name is recorded just before its write, so a failure leaves lookupKey on that
      // field. For example, an exception inside writeList leaves it at topNpcs.
      setLookupKey("mapId");
      writeString(out, mapId);
      setLookupKey("x");
      writeShort(out, x);
      setLookupKey("y");
      writeShort(out, y);
      setLookupKey("topNpcs");
      writeList(out, topNpcs);
      setLookupKey("mapName");
      writeString(out, mapName);
      setLookupKey("mapType");
      writeByte(out, mapType);
      setLookupKey("channel");
      writeByte(out, channel);
      setLookupKey("channelSize");
      writeByte(out, channelSize);
    }
    catch (MessageProcessException e) {
      // Passed on unchanged rather than being wrapped a second time.
      throw e;
    }
    catch (Exception e) {
      // Any other exception, including runtime errors from the write helpers, is wrapped with this
      // message attached, along with whatever lookupKey and handler held at that moment.
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }

  @Override
  public void readFields(DataInput in) throws MessageProcessException {
      // Reads must follow exactly the order writeFields uses; swapping two steps here shifts every
      // later read onto the wrong bytes.
      setTag("unpack");
      try {
        setLookupKey("mapId");
        this.setMapId(readString(in));
        setLookupKey("x");
        this.setX(readShort(in));
        setLookupKey("y");
        this.setY(readShort(in));
        setLookupKey("topNpcs");
        // Assigned straight to the field, with TopNpc.class passed as the element type for
        // readList.
        this.topNpcs = readList(in, TopNpc.class);
        setLookupKey("mapName");
        this.setMapName(readString(in));
        setLookupKey("mapType");
        this.setMapType(readByte(in));
        setLookupKey("channel");
        this.setChannel(readByte(in));
        setLookupKey("channelSize");
        this.setChannelSize(readByte(in));
      }
      catch (MessageProcessException e) {
        throw e;
      }
      catch (Exception e) {
        throw new MessageProcessException(this, e.getMessage(), e);
      }
  }

  @Override
  public void cleanup() {
  }

  @Override
  public void appendFields(StringBuffer strbuf, int i) {
    StringBuffer stringBuffer;
    String indent1 = indent(i);
    String indent2 = indent(i + 1);
    String s = lineSeparator();
    strbuf.append("message MBPush1106 {").append(s);
    // A null mapId or mapName is appended as the text null rather than failing.
    strbuf.append(indent2).append("String mapId = ").append(getMapId()).append(s);
    strbuf.append(indent2).append("short x = ").append(getX()).append(s);
    strbuf.append(indent2).append("short y = ").append(getY()).append(s);
    List list1 = getTopNpcs();
    stringBuffer = strbuf.append(indent2).append("List<MBTopNpc> topNpcs = ");
    // A null list prints null on the label line, while an empty list prints an opening brace and a
    // closing brace with no items between them.
    if (list1 != null) {
      stringBuffer.append('{').append(s);
      String s2 = indent(i + 2);
      int j = 0;
      // j counts every element, including nulls. For a list [npcA, null], the output is <0> =
      // followed by npcA's own block, then <1> = null.
      for (Iterator iter = list1.iterator(); iter.hasNext(); ++j) {
        TopNpc item = (TopNpc) iter.next();
        strbuf.append(s2).append('<').append(j).append("> = ");
        if (item == null) {
          strbuf.append("null").append(s);
        } else {
          // The nested block is written at depth i + 2, the same depth as the item markers.
          item.appendFields(strbuf, i + 2);
        }
      }
      // The list's closing brace is followed by an extra blank line.
      strbuf.append(indent2).append('}').append(s).append(s);
    } else {
      stringBuffer.append("null").append(s);
    }
    strbuf.append(indent2).append("String mapName = ").append(getMapName()).append(s);
    // Bytes widen to int when appended and print signed, so a mapType stored as (byte) 200 shows
    // as -56.
    strbuf.append(indent2).append("byte mapType = ").append(getMapType()).append(s);
    strbuf.append(indent2).append("byte channel = ").append(getChannel()).append(s);
    strbuf.append(indent2).append("byte channelSize = ").append(getChannelSize()).append(s);
    strbuf.append(indent1).append('}').append(s).append(s);
  }
}
