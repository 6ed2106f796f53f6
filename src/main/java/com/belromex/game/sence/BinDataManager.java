/*
 * Loads game lookup tables from binary files under the resource location into maps and lists held
 * by one lazily created shared instance, then answers queries against them. loadSkills reads skill
 * records and then status records from a single stream, loadSounds fills three sound tables, and
 * loadOpenLevels fills the level list once and may drop channel-specific entries. The query
 * helpers return defaults (0, null, false, the normal effect name) for unknown ids, so querying
 * before loading yields only defaults. loadWorldMap and readEntries return new lists rather than
 * storing them.
 */
package com.belromex.game.sence;

import com.gartaro.engine.io.ConnectionFactory;
import com.gartaro.engine.log.Logger;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.bubble.Descriptor;
import com.belromex.game.worldmap.MapEntry;
import com.belromex.game.worldmap.TransmitEntry;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class BinDataManager
{
  /**
   * Created on the first getInstance call and reused after that.
   */
  public static BinDataManager instance = null;
  /**
   * Skill id string to SceneInfo, replaced wholesale by each loadSkills call.
   */
  public HashMap skills = null;
  /**
   * Keys are Byte objects, so every lookup boxes the byte id the same way to match by value.
   */
  public HashMap statuses = null;
  
  /**
   * Sound key to a two-element String array, as read in loadSounds.
   */
  public ConcurrentHashMap sounds = null;
  public ConcurrentHashMap soundPaths = null;
  public ArrayList soundNames = null;
  

  /**
   * Descriptor entries in file order, minus any removed for the current channel.
   */
  public ArrayList levels = null;
  
  public BinDataManager()
  {
    skills = new HashMap();
    statuses = new HashMap();
    sounds = new ConcurrentHashMap();
    soundPaths = new ConcurrentHashMap();
    soundNames = new ArrayList(); 
    levels = new ArrayList();
    
  }
  
  public static BinDataManager getInstance()
  {
    if (instance == null) {
      instance = new BinDataManager();
    }
    return instance;
  }
  
  public void loadSkills()
  {
    try
    {
      // The file holds a short count and that many skill records, then directly a short count and
      // status records; there are no markers, so the two sections must be read in this order.
      InputStream is = ConnectionFactory.openInput(new StringBuilder(String.valueOf(AppState.getResLocation())).append("bin/skillClient.bin").toString());
      DataInputStream dis = new DataInputStream(is);
      // Clearing first makes a reload replace the table instead of merging into it; statuses is
      // cleared only after the skill section has been read.
      if (!skills.isEmpty()) {
        skills.clear();
      }
      // Signed short count; zero or a negative value reads no records.
      short len = dis.readShort();
      for (short i = 0; i < len; i++)
      {
        SceneInfo bi = new SceneInfo();
        String id = dis.readUTF();
        bi.name = dis.readUTF();
        bi.type = dis.readByte();
        bi.level = dis.readByte();
        bi.quality = dis.readByte();
        bi.slot = dis.readByte();
        bi.count = dis.readByte();
        // Any nonzero byte marks the skill enabled.
        int k = dis.readByte();
        bi.enabled = (k != 0);
        skills.put(id, bi);
      }
      if (!statuses.isEmpty()) {
        statuses.clear();
      }
      len = dis.readShort();
      for (short i = 0; i < len; i++)
      {
        SceneEntry st = new SceneEntry();
        // Status ids are one byte, so there are at most 256 distinct keys, and a repeated id
        // overwrites the earlier record.
        Byte id = new Byte(dis.readByte());
        st.type = dis.readByte();
        st.name = dis.readUTF();
        st.level = dis.readByte();
        st.flags = dis.readByte();
        st.x = dis.readShort();
        st.y = dis.readShort();
        statuses.put(id, st);
      }
      dis.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Loads only once: if the list is already filled, it returns without touching either counter.
   * When isPublic is true, no file is read and only totalLoadSteps is incremented. Otherwise loadedCount
   * is incremented after the read, even if the read failed.
   */
  public void loadOpenLevels(boolean isPublic)
  {
      if (!levels.isEmpty()) {
        return;
      }
      if (!isPublic)
      {
        try
        {
          InputStream is = ConnectionFactory.openInput(new StringBuilder(String.valueOf(AppState.getResLocation())).append("bin/openLevel.bin").toString());
          DataInputStream dis = new DataInputStream(is);
          // Each record is kind byte, level byte, UTF text, state byte.
          short len = dis.readShort();
          for (int i = 0; i < len; i++)
          {
            Descriptor l = new Descriptor();
            l.kind = dis.readByte();
            l.level = dis.readByte();
            l.text = dis.readUTF();
            l.state = dis.readByte();
            levels.add(l);
          }
          // Removes the first entry whose text is "GameLive" and closes the gap in numbering: each
          // level-0 entry with a larger kind moves down by one, so if kind 3 is removed, kinds 4
          // and 5 become 3 and 4.
          if (AppState.isChannel666Or555())
          {
            Descriptor ll = null;
            for (Descriptor l : (ArrayList<Descriptor>) levels) {
              if (l.text.equals("GameLive"))
              {
                ll = l;
                break;
              }
            }
            if (ll != null) {
              levels.remove(ll);
            }
            if (ll != null) {
              for (Descriptor l : (ArrayList<Descriptor>) levels) {
                if ((l.level == 0) && (l.kind > ll.kind)) {
                  (l.kind)--;
                }
              }
            }
          }
          // Same removal and renumbering for the entry with this literal text; when both channel
          // checks pass, this runs on kinds already shifted by the first removal.
          if ((AppState.isChannel666Or555()) || (AppState.isChannel258()) || (AppState.isUcChannel()))
          {
            Descriptor kfl = null;
            for (Descriptor l : (ArrayList<Descriptor>) levels) {
              if (l.text.equals("客服"))
              {
                kfl = l;
                break;
              }
            }
            if (kfl != null) {
              levels.remove(kfl);
            }
            if (kfl != null) {
              for (Descriptor l : (ArrayList<Descriptor>) levels) {
                if ((l.level == 0) && (l.kind > kfl.kind)) {
                  (l.kind)--;
                }
              }
            }
          }
          for (Descriptor l : (ArrayList<Descriptor>) levels) {
            Logger.debug("gamePlus", new StringBuilder("bo1  ").append(l.text).toString());
          }
          dis.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
        GameController.getInstance().loadedCount++;
      }
      else
      {
        GameController.getInstance().totalLoadSteps++;
      }
    }
  
    public SceneInfo getSkill(String id)
  {
    return (SceneInfo)skills.get(id);
  }
  
  /**
   * Returns an empty string rather than null for an unknown id, so the result can be concatenated
   * directly.
   */
  public static String getSkillName(String id)
  {
    SceneInfo bi = getInstance().getSkill(id);
    return bi != null ? bi.name : "";
  }
  
  public SceneEntry getStatus(byte id)
  {
    return (SceneEntry)statuses.get(new Byte(id));
  }
  
  /**
   * The id "baoji" bypasses the table and always gets the double effect; a null id gets the normal
   * effect.
   */
  public String getHurtEffect(String id)
  {
    if (id == null) {
      return hurtEffectOf((SceneInfo)null);
    }
    if (id.equals("baoji")) {
      return "hurt_effect_double.anm";
    }
    return hurtEffectOf((SceneInfo)skills.get(id));
  }
  
  public String hurtEffectOf(SceneInfo bi)
  {
    String path = null;
    if (bi == null) {
      return "hurt_effect_normal.anm";
    }
    // Quality values 0 to 7 each map to an effect file, but any other quality leaves path null,
    // unlike a missing record, which gets the normal effect.
    switch (bi.quality)
    {
    case 0: 
      path = "hurt_effect_normal.anm";
      break;
    case 1: 
      path = "hurt_effect_sword.anm";
      break;
    case 2: 
      path = "hurt_effect_hammer.anm";
      break;
    case 3: 
      path = "hurt_effect_double.anm";
      break;
    case 4: 
      path = "hurt_effect_flash.anm";
      break;
    case 5: 
      path = "hurt_effect_fire.anm";
      break;
    case 6: 
      path = "hurt_effect_hongtianlei.anm";
      break;
    case 7: 
      path = "hurt_effect_qianglihongtianlei.anm";
      break;
    }
    return path;
  }
  
  public byte getSkillTier(String id)
  {
    SceneInfo bi = (SceneInfo)skills.get(id);
    // Returns the slot byte (the fourth byte of the record), or 0 for an unknown id.
    return bi == null ? 0 : bi.slot;
  }
  
  public boolean isSkillFlagged(String id)
  {
    return isFlaggedEntry((SceneInfo)skills.get(id));
  }
  
  public boolean isFlaggedEntry(SceneInfo bi)
  {
    // True only when level is exactly 1.
    return (bi != null) && (bi.level == 1);
  }
  
  public boolean isSkillPassive(String id)
  {
    return isPassiveEntry((SceneInfo)skills.get(id));
  }
  
  public boolean isPassiveEntry(SceneInfo bi)
  {
    return (bi != null) && (bi.type == 0);
  }
  
  public String statusPath(SceneEntry st)
  {
    // Type 0 selects the effect path, and any other type selects the skill path.
    return st == null ? null : st.type == 0 ? AppState.effectPath : AppState.skillPath;
  }
  
  public String getStatusName(SceneEntry st)
  {
    // An empty name counts as no name and returns null.
    return (st == null) || (st.name.length() == 0) ? null : st.name;
  }
  
  public boolean isStatusFlagC(byte id)
  {
    return isFlagCEntry((SceneEntry)statuses.get(new Byte(id)));
  }
  
  public boolean isFlagCEntry(SceneEntry st)
  {
    return (st != null) && (st.level == 1);
  }
  
  public boolean isStatusFlagD(byte id)
  {
    return isFlagDEntry((SceneEntry)statuses.get(new Byte(id)));
  }
  
  public boolean isFlagDEntry(SceneEntry st)
  {
    // Flag D and negative read the same flags byte (1 versus -1), so a single status can never be
    // both.
    return (st != null) && (st.flags == 1);
  }
  
  public boolean isStatusNegative(byte id)
  {
    return isNegativeEntry((SceneEntry)statuses.get(new Byte(id)));
  }
  
  public boolean isNegativeEntry(SceneEntry st)
  {
    return (st != null) && (st.flags == -1);
  }
  
  public short getStatusX(SceneEntry st)
  {
    return st == null ? 0 : st.x;
  }
  
  public short getStatusY(SceneEntry st)
  {
    return st == null ? 0 : st.y;
  }
  
  /**
   * Linear search returning the first exact text match, or null if there is none or the list is
   * not loaded yet.
   */
  public Descriptor getLevel(String text)
  {
    for (Descriptor l : (ArrayList<Descriptor>) levels) {
      if (l.text.equals(text)) {
        return l;
      }
    }
    return null;
  }
  
  
  //加载声音相关文件
  public  void loadSounds() {
	  try {
			InputStream is = ConnectionFactory.openInput(
					String.valueOf(AppState.getResLocation())
							+ "bin/sound.bin");
			DataInputStream dis = new DataInputStream(is);
			// The leading short is read and discarded to reach the name count.
			dis.readShort();
			// First section is a count of plain sound names; the list is not cleared, so a second
			// load appends duplicates while the maps below overwrite.
			short sn = dis.readShort();
			for (int slen = 0; slen < sn; slen++) {
				String ssn = dis.readUTF();
				soundNames.add(ssn);
			}
			// Second section: key followed by two strings per record; a repeated key keeps the
			// last pair.
			sn = dis.readShort();
			for (int slen = 0; slen < sn; slen++) {
				String sa = dis.readUTF();
				String[] ss = new String[2];
				ss[0] = dis.readUTF();
				ss[1] = dis.readUTF();
				sounds.put(sa, ss);
			}
			// Third section: key/value path pairs.
			sn = dis.readShort();
			for (int slen = 0; slen < sn; slen++) {
				String key = dis.readUTF();
				String value = dis.readUTF();
				soundPaths.put(key, value);
			}
			dis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
  }
  public ArrayList loadWorldMap() {
	  ArrayList entries = new ArrayList();
	  BufferedReader line = null;

		try {
			InputStream is = ConnectionFactory.openInput(AppState.getResLocation()
					+ "txt/WorldMap");
			line = new BufferedReader(new InputStreamReader(is));
			String str;
			// Each non-empty line is split on "~"; lines with fewer than six fields are skipped, a
			// seventh field becomes the description and an eighth the extra, and later fields are
			// ignored. For example, "a~i.png~10~20~5~T" gives an entry with no description. A
			// non-numeric coordinate throws NumberFormatException, which the IOException catch
			// does not handle.
			while ((str = line.readLine()) != null) {
				if (str.length() > 0) {
					MapEntry p = new MapEntry();
					String[] tbuffer = str.split("~");
					if (tbuffer.length >= 6) {
						p.key = tbuffer[0];
						p.iconPath = tbuffer[1];
						p.x = Short.parseShort(tbuffer[2]);
						p.y = Short.parseShort(tbuffer[3]);
						p.radius = Short.parseShort(tbuffer[4]);
						p.title = tbuffer[5];
						if (tbuffer.length == 6) {
							entries.add(p);
						} else {
							p.description = tbuffer[6];
							if (tbuffer.length == 7) {
								entries.add(p);
							} else {
								p.extra = tbuffer[7];
								entries.add(p);
							}
						}
					}
				}
			}
			line.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (line != null) {
				try {
					line.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return entries;
	}
  /**
   * Reads from a stream the caller owns and does not close it; on any exception it returns the
   * entries parsed so far.
   */
  public ArrayList readEntries(DataInputStream is)
	{
		ArrayList entries = new ArrayList();
		try
		{
			Short len = Short.valueOf(is.readShort());
			for (int slen = 0; slen < len.shortValue(); slen++)
			{
				TransmitEntry t = new TransmitEntry();
				t.mapId = is.readUTF();
				t.displayName = is.readUTF();
				// Two shorts and a byte between the name and the cost are read only to advance the
				// stream.
				is.readShort();
				is.readShort();
				is.readByte();
				t.cost = is.readInt();
				entries.add(t);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return entries;
	}
  
}
