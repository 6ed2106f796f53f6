/*
 * Turns chat messages into coloured rich-text markup, wraps each into 260-pixel lines, and keeps
 * the two newest wrapped messages to draw in a box near the lower right of the screen.
 * addMessageTo sets the receiver and then calls addMessage, which stores type and time before
 * formatMessage reads them with target to choose the label and colours. draw shows the box only
 * within ten seconds of the last message; that timestamp is static, so a message to any instance
 * keeps every instance visible.
 */
package com.belromex.game.sence;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;

import java.util.Vector;

public class ChatOverlay
{
  /**
   * Shared by all instances; -1 until the first message arrives.
   */
  public static long lastMessageTime = -1L;
  
  public TextLine[] lines;
  
  private Vector history = null;
  private byte type;
  private long time;
  /**
   * ARGB colour picked per message type in formatMessage.
   */
  int color = -1;
  
  public ChatOverlay()
  {
    this.history = new Vector();
    // Sets the shared metrics to size 18 before measuring, so lineHeight matches the size later
    // passed to parseRich.
    RichTextParser.metrics.setTextSize(18);
    this.lineHeight = ((short)RichTextParser.metrics.getHeight());
  }
  
  public void addMessage(String name, byte type, long target, String text)
  {
    this.type = type;
    // Stored as time; for type 0, a nonzero value produces a header naming both sender and
    // receiver.
    this.time = target;
    text = formatMessage(name, text);
    this.lines = RichTextParser.parseRich(text, 260, this.lineHeight, 18);
    lastMessageTime = System.currentTimeMillis();
    
    this.visible = true;
    
    this.history.add(this.lines);
    // Caps history at two: a third message drops the oldest.
    if (this.history.size() > 2) {
      this.history.remove(0);
    }
  }
  
  public void addMessageTo(String name, byte type, String text, long target, String receiver)
  {
    this.target = receiver;
    addMessage(name, type, target, text);
  }
  
  private String formatMessage(String name, String text)
  {
    Context cxt = AppConfig.getContext();
    
    String me = "";
    // Any failure reaching the hero's name is swallowed, and me keeps its initial value.
    try {
       me = GameController.getInstance().hero.owner.roleBase.name;
	} catch (Throwable e) {
	}
    // The sender or receiver is replaced with the localized self label when it equals the player's
    // own name.
    if (me.equals(name)) {
      name = cxt.getString(R.string.msg_type_i);
    }
    if (me.equals(this.target)) {
      this.target = cxt.getString(R.string.msg_type_i);
    }
    // Each span is "<#rrggbb text>"; types 1, 5, 6 and default leave out the speaker when the name
    // is null, empty or the literal "null".
    switch (this.type)
    {
    case 0:
      this.color = -47624;
      if (this.time != 0L) {
        text = "<#ff0000[" + cxt.getString(R.string.msg_type_PM) + "]>" + "<#ffffff" + name + cxt.getString(R.string.str_chat_pair) + this.target + cxt
          .getString(R.string.str_chat_say) + ">" + "<#ff0000" + text + ">";
      } else {
        text = "<#ff0000[" + cxt.getString(R.string.msg_type_PM) + "]>" + "<#ff0000" + text + ">";
      }
      break;
    case 1: 
      this.color = -256;
      if ((name != null) && (!"".equals(name)) && (!"null".equals(name))) {
        text = "<#ffff00[" + cxt.getString(R.string.msg_type_world) + "]>" + "<#ffffff" + name + cxt.getString(R.string.str_chat_say) + ">" + "<#ffff00" + 
          text + ">";
      } else {
        text = "<#ffff00[" + cxt.getString(R.string.msg_type_world) + "]>" + "<#ffff00" + text + ">";
      }
      break;
    case 2: 
      this.color = -1;
      text = "<#ffffff[" + cxt.getString(R.string.msg_type_room) + "]>" + "<#ffffff" + name + cxt.getString(R.string.str_chat_say) + ">" + "<#ffffff" + 
        text + ">";
      break;
    case 3: 
      this.color = -1;
      text = "<#ffffff[" + cxt.getString(R.string.msg_type_area) + "]>" + "<#ffffff" + name + cxt.getString(R.string.str_chat_say) + ">" + "<#ffffff" + 
        text + ">";
      break;
    case 4: 
      this.color = -65374;
      text = "<#ff00a2[" + cxt.getString(R.string.msg_type_system) + "]>" + "<#00ff00" + text + ">";
      break;
    case 5: 
      this.color = -256;
      if ((name != null) && (!"".equals(name)) && (!"null".equals(name))) {
        text = "<#ffff00[" + cxt.getString(R.string.msg_type_team) + "]>" + "<#ffffff" + name + cxt.getString(R.string.str_chat_say) + ">" + "<#ffff00" + 
          text + ">";
      } else {
        text = "<#ffff00[" + cxt.getString(R.string.msg_type_team) + "]>" + "<#ffff00" + text + ">";
      }
      break;
    case 6: 
      this.color = -256;
      if ((name != null) && (!"".equals(name)) && (!"null".equals(name))) {
        text = "<#ffff00[" + cxt.getString(R.string.guild_title) + "]>" + "<#ffffff" + name + cxt.getString(R.string.str_chat_say) + ">" + "<#ffff00" + 
          text + ">";
      } else {
        text = "<#ffff00[" + cxt.getString(R.string.guild_title) + "]>" + "<#ffff00" + text + ">";
      }
      break;
    default: 
      this.color = -256;
      if ((name != null) && (!"".equals(name)) && (!"null".equals(name))) {
        text = "<#ffffff" + name + cxt.getString(R.string.str_chat_say) + ">" + "<#ffff00" + text + ">";
      } else {
        text = "<#ffff00" + text + ">";
      }
      break;
    }
    return text;
  }
  
  private boolean visible = false;
  private short lineHeight;
  private String target;
  
  public void draw(Graphics g)
  {
    // Hides the box once ten seconds have passed since the latest message.
    if (System.currentTimeMillis() - lastMessageTime > 10000L) {
      return;
    }
    int length = 0;
    for (TextLine[] _lines : (Vector<TextLine[]>) this.history) {
      length += _lines.length;
    }
    // Height covers every line in history; for example, messages of 2 and 1 lines with lineHeight
    // 24 give 72.
    int height = length * this.lineHeight;
    
    // The box bottom sits 75 pixels above the screen bottom and its right edge 100 pixels from the
    // right edge, so it grows upward as lines are added.
    int y = AppConfig.getScreenHeight() - 55 - height - 20;
    int x = AppConfig.getScreenWidth() - 100 - 260;
    
    g.setColor(2014384401);
    g.drawFrame(x, y, 260, height);
    g.fillRect(x, y, 260, height);
    
    // Draws the oldest message first, each below the previous one.
    for (TextLine[] entry : (Vector<TextLine[]>) this.history) {
      RichTextParser.drawRich(g, entry, x, y);
      
      y += entry.length * this.lineHeight;
    }
    g.fillRect(0, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
  }
}
