/*
 * Static helpers for an Android game client. They cover text entry into UiButton fields through
 * the shared AppState.editText, sprite colour swaps, profession and guild lookups, direction and
 * grid-line math, role movement, drawing helpers, time and size formatting, and preference
 * storage. setupTextInput must run before confirmTextInput or getTextOf for the same button,
 * because it binds the editor to that button. Movement either queues one-cell steps on the role's
 * pending-action list or snaps the role through GameController's packet handler. Every transform
 * helper resets and returns GameController's single viewTransform, so each call overwrites the
 * transform that the previous call returned.
 */
package com.belromex.game.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.TrafficStats;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.LoginFilter;
import android.text.method.DigitsKeyListener;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.ColorUtil;
import com.gartaro.engine.render.Font;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.role.Role;
import com.belromex.game.role.RoleActor;
import com.belromex.game.storage.Prefs;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.Widget;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.Vector;

public class GameUtils {

	private static final String TAG = GameUtils.class.getCanonicalName();
	/**
	 * One formatter shared by both formatDateTime overloads; SimpleDateFormat is not thread-safe,
	 * so concurrent callers need outside synchronization.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * A missing setting reads as 0, so the result is true only when the stored value is exactly 1.
	 */
	public static boolean isAirplaneModeOn() {
		return Settings.System.getInt(AppConfig.getContext().getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0) == 1;
	}

	/**
	 * True only for 0; the -1 test cannot change the outcome.
	 */
	public static boolean isZero(int i) {
		return i != -1 && i == 0;
	}
	
	/**
	 * True when any of the four characters occurs anywhere in str; a null str throws
	 * NullPointerException.
	 */
	public static boolean hasRestrictedWord(String str) {
		return str.indexOf("药") >= 0 || str.indexOf("水") >= 0
				|| str.indexOf("莲") >= 0 || str.indexOf("\u7901") >= 0;
	}
	
	public static void setupTextInput(UiButton txt, int tip, int maxLen, boolean isPwd, boolean notSpecialSymbol, boolean isDigital) {
		// Readies the shared editor for txt: it clears the placeholder if txt still shows it,
		// displays the tip, installs filters and binds the editor last. A tip of -1 means the
		// field has no placeholder.
		AppState.requestStart();		
		
		if (tip != -1 && txt.getText()
				.equals(AppConfig.getContext().getString(tip))) {
			txt.setText("");
		}
		if (tip != -1) {
			AppState.showStringResource(tip);
		}
		
		// A non-positive maxLen falls back to a 40-character limit.
		if (maxLen <= 0) {
			applyInputFilters(40, isPwd, notSpecialSymbol, isDigital);
		} else {
			applyInputFilters(maxLen, isPwd, notSpecialSymbol, isDigital);
		}

		// Binding comes after the filters so they are already active when editing starts on this
		// button.
		AppState.editText.setTextButton(txt);
	}
	
	/**
	 * Same flow as the six-argument overload with digit-only input turned off.
	 */
	public static void setupTextInput(UiButton txt, int tip, int maxLen, boolean isPwd, boolean notSpecialSymbol) {
		AppState.requestStart();		
		
		if (tip != -1 && txt.getText()
				.equals(AppConfig.getContext().getString(tip))) {
			txt.setText("");
		}
		if (tip != -1) {
			AppState.showStringResource(tip);
		}
		
		if (maxLen <= 0) {
			applyInputFilters(40, isPwd, notSpecialSymbol, false);
		} else {
			applyInputFilters(maxLen, isPwd, notSpecialSymbol, false);
		}

		AppState.editText.setTextButton(txt);
	}
	
	public static boolean confirmTextInput(UiButton txt, int tipStringId) {
	    // When finishEditing reports false, nothing else changes and false is returned.
	    boolean confirmed = AppState.editText.finishEditing(txt);
	    
	    if (confirmed) {
	      // Passing -1 hides the tip that setupTextInput displayed.
	      AppState.showStringResource(-1);
	      // An emptied field gets its placeholder back so the next setupTextInput can recognise
	      // and clear it.
	      if (txt.getText().equals("") && tipStringId != -1) {
	        txt.setText(AppConfig.getContext()
	            .getString(tipStringId));
	      }
	    
	      updateTextColor(txt, tipStringId);
	    }
	    
	    return confirmed;
	}
	
	/**
	 * There is no -1 guard here, so tipStringId must be a real string resource.
	 */
	public static boolean isDefaultText(UiButton txt, int tipStringId) {
		return txt.getText().equals(
				AppConfig.getContext().getString(tipStringId));
	}
	
	public static final String getTextOf(UiButton w) {
		return AppState.editText.finishEditingForText(w);
	}
	
    /**
     * A field showing its placeholder or nothing gets the dimmed colour, and typed text gets the
     * normal one; with no placeholder (-1) the normal colour is always used.
     */
    public static void updateTextColor(UiButton txt, int tipStringId)
    {
      if (tipStringId == -1)
      {
        txt.setTextColor(-256);
      }
      else
      {
        if ((txt.getText().equals(AppConfig.getContext().getString(tipStringId))) || (txt.getText().equals(""))) {
          txt.setTextColor(-7829368);
        } else {
          txt.setTextColor(-256);
        }
      }
    }
    
	public static void applyInputFilters(int maxLen, boolean isPwd,
			boolean notSpecialSymbol, boolean isDigital) {
		// The length limit is always the first filter, followed by the password, username and
		// digit filters in that order when their flags are set.
		Vector filterList = new Vector();
		// 输入框中最多可以输入多少个中文字符
		filterList.add(new InputFilter.LengthFilter(maxLen));

		// Each setInputType call replaces the previous one, so when isPwd and isDigital are both
		// true the field ends up numeric, while the password filter still stays in the list.
		AppState.editText.editText
				.setInputType(InputType.TYPE_CLASS_TEXT);
		if (isPwd) {
			AppState.editText.editText
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);

			filterList.add(new LoginFilter.PasswordFilterGMail());
		}

		if (notSpecialSymbol) {
			filterList.add(new LoginFilter.UsernameFilterGeneric());
		}
		
		if (isDigital) {
			AppState.editText.editText
					.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_CLASS_NUMBER);
			
			// DigitsKeyListener(false, false) accepts digits only, with no sign and no decimal
			// point, and also serves as an InputFilter.
			filterList.add(new DigitsKeyListener(false, false));
		}

		// The untyped Vector is copied into a typed array because setFilters takes InputFilter[].
		InputFilter[] filters = new InputFilter[filterList.size()];
		for (int i = 0; i < filterList.size(); i++) {
			filters[i] = (InputFilter) filterList.get(i);
		}
		AppState.editText.editText
				.setFilters(filters);
	}

	/**
	 * Keeps only the low 8 bits, so 300 becomes 44. The return value is the colour after the alpha
	 * change, not the previous colour.
	 */
	public static int writeUnsignedByte(Sprite sprite, int val) {
		sprite.setAlpha(val & 0xff);

		return sprite.getColor();
	}

	/**
	 * Swaps in mid-grey while keeping the sprite's alpha, and returns the old colour so the caller
	 * can restore it with writeInt.
	 */
	public static int writeGrayColor(Sprite sprite) {
		return writeColor(sprite, 128, 128, 128);
	}

	public static int writeColor(Sprite sprite, int r, int g, int b) {
		// The old colour is captured first so that its alpha carries over and it can be returned
		// for a later restore.
		int pos = sprite.getColor();
		sprite.setColor(ColorUtil.argb(
				getAlpha(pos), r, g, b));

		return pos;
	}

	/**
	 * Same save-and-replace pattern as writeColor, but it replaces the whole ARGB value, alpha
	 * included.
	 */
	public static int writeIntPos(Sprite sprite, int val) {
		int pos = sprite.getColor();
		sprite.setColor(val);

		return pos;
	}

	public static void writeInt(Sprite sprite, int val) {
		sprite.setColor(val);
	}
	
	public static int getAlpha(int color) {
		// The unsigned shift keeps the sign bit from spreading, so 0x80FF0000 gives 0x80 (128)
		// rather than a negative number.
		return (color >>> 24) & 0xff;
	}

	/**
	 * Codes 1 to 3 map to localized titles. Any other code is logged and comes back as the literal
	 * "ERROR" instead of throwing.
	 */
	public final static String getGuildPositionName(int gp) {
		Context context = AppConfig.getContext();
		String name = null;
		switch (gp) {
		case 1:
			name = context.getString(R.string.guild_president);
			break;
		case 2:
			name = context.getString(R.string.guild_vice_president);
			break;
		case 3:
			name = context.getString(R.string.guild_member_member);
			break;
		default:
			Logger.error(TAG, "帮会职位出错了：" + gp);
			name = "ERROR";
			break;
		}
		return name;
	}
	
	/**
	 * Only codes 1 to 3 are valid; any other code throws IllegalArgumentException.
	 */
	public static String getProfessionName(int prof) {
	  Context context = AppConfig.getContext();
      String name = null;
      switch (prof) {
      case 1:
        name = context
            .getString(R.string.profession_jianshi);
        break;
      case 2:
        name = context
            .getString(R.string.profession_fashi);
        break;
      case 3:
        name = context
            .getString(R.string.profession_daoshi);
        break;
      default:
        throw new IllegalArgumentException();
      }
      return name;
	}
	
	/**
	 * Reverse of getProfessionName, matched against the localized strings. Unknown text gives 0,
	 * and a null name throws.
	 */
	public static byte parseProfession(String name) {
			Context context = AppConfig.getContext();
			return name
					.equals(context.getString(R.string.profession_jianshi)) ? (byte) 1
					: (name
							.equals(context.getString(R.string.profession_fashi)) ? (byte) 2
							: (name
									.equals(context
											.getString(R.string.profession_daoshi)) ? (byte) 3
									: (byte) 0));
	}
	
	/**
	 * Maps the fixed ASCII keys to codes 1 to 3; any other key, including a differently cased one,
	 * throws.
	 */
	public static byte parseProfessionKey(String key) {
		AppConfig.getContext();
		byte profession = 0;
		if (key.equals("ZhanShi")) {
			profession = 1;
		} else if (key
				.equals("FaShi")) {
			profession = 2;
		} else if (key
				.equals("DaoShi")) {
			profession = 3;
		} else {
		  throw new IllegalArgumentException();
		}

		return profession;
	}
	
	/**
	 * Inverse of parseProfessionKey; codes outside 1 to 3 throw.
	 */
	public static String getProfessionKey(byte prof) {
      AppConfig.getContext();
      String key = null;
      if (prof == 1) {
        key = "ZhanShi";
      } else if (prof == 2) {
        key = "FaShi";
      } else if (prof == 3) {
        key = "DaoShi";
      } else {
        throw new IllegalArgumentException();
      }

      return key;
    }
	
	/**
	 * The "_n" suffix is added only when the flag is exactly 0, so (2, 0) gives "fashi_n" and (2,
	 * 1) gives "fashi"; professions outside 1 to 3 throw.
	 */
	public static String getProfessionImageName(int prof, int imageProfFlag) {
      String profName;

      if (prof == 1) {
        profName = "zhanshi";
      } else if (prof == 2) {
        profName = "fashi";
      } else if (prof == 3) {
        profName = "daoshi";
      } else {
    	  throw new IllegalArgumentException();
      }
      if (isZero(imageProfFlag)) {
        profName += "_n";
      }
      return profName;
    }
	
  public static void drawSlots(Graphics g, int x0, int y0, int backColor, TextLine[] texts)
  {
    // Null or empty input draws nothing; this also keeps texts[0] below from failing.
    if ((texts == null) || (texts.length == 0)) {
      return;
    }

    // Every row is assumed to be as tall as the first, so the panel is 217 wide and texts.length ×
    // h tall; for example, 4 lines of height 20 give 80.
    int h = texts[0].height;    
    
    g.setColor(backColor);
    g.drawFrame(x0, y0, 217, texts.length * h);

    g.setColor(-15566986);
    // The background is cleared after the frame is drawn and before the text, so the text sits on
    // top.
    g.clearRect(x0, y0, 217, texts.length * h );

    RichTextParser.drawRich(g, texts, x0, y0);
  }
 
  
  public static boolean isExternalStorageMounted()
  {
    String state = Environment.getExternalStorageState();
    // "mounted" is the value of Environment.MEDIA_MOUNTED.
    return "mounted".equals(state);
  }
  
  /**
   * Reads to the end in 4 KB chunks, then calls reset() so the caller can read the stream again.
   * That rewind needs a stream that supports mark and was marked beforehand; otherwise the
   * IOException is printed and the count is still returned.
   */
  public static long countStreamBytes(InputStream in)
  {
    long count = 0L;

    byte[] buffer = new byte[4096];

    try
    {
      // The loop stops on -1 at end of stream, and also on a read of 0 bytes.
      int len = in.read(buffer); while (len > 0)
      {
        count += len;
        len = in.read(buffer); }
      in.reset();
    }
    catch (IOException e) {
      e.printStackTrace();
    }

    return count;
  }

  /**
   * Returns available blocks × block size; for example, 1000 free blocks of 4096 bytes give
   * 4,096,000.
   */
  public static long getFreeSpace(String path) {
    StatFs stat = new StatFs(path);
    long blockSize = stat.getBlockSize();
    long totalBlocks = stat.getBlockCount();
    long availableBlocks = stat.getAvailableBlocks();

    long totalSize = blockSize * totalBlocks;
    return availableBlocks * blockSize;
  }
  
  /**
   * Sector boundaries in degrees, in descending order. Index 0 is the lower edge of sector 0 near
   * 360 and index 7 its upper edge near 0, and each sector k lies between entries k and k−1. Both
   * tables use this layout.
   */
  public static final float[] dirAnglesUpper = { 328.28253F, 283.28253F, 256.71747F, 211.71747F, 148.28253F,
      103.282524F, 76.717476F, 31.717476F };
  public static final float[] dirAnglesLower = { 315.0F, 275.0F, 256.0F, 240.0F, 120.0F, 103.0F, 85.0F, 45.0F };
  
  /**
   * Converts the vector from (x1, y1) to (x2, y2) into a sector 0 to 7 using the given boundary
   * table, or returns -1 when none applies.
   */
  public static byte getDirection(float x1, float y1, float x2, float y2, float[] dirAngels) {
    float x = x2 - x1;
    float y = y2 - y1;

    // Offsets within 0.01 count as zero. A purely vertical move short-cuts to 4 (y growing) or 0,
    // and a near-zero vector returns -1.
    boolean xFloat = Math.abs(x) <= 0.01F;
    boolean yFloat = Math.abs(y) <= 0.01F;
    if (xFloat) {
      if (!yFloat) {
        return y > 0.0F ? (byte) 4 : (byte) 0;
      }
    } else {
      // With degree = 180 − atan2(x, y) in degrees, (1, 0) gives 90, which falls in sector 6 of
      // the upper table, and (−1, 0) gives 270, which falls in sector 2.
      double degree = 180.0D - Math.toDegrees(Math.atan2(x, y));

      if (((degree >= dirAngels[0]) && (degree < 360.0D))
          || ((degree >= 0.0D) && (degree < dirAngels[7]))) {
        return 0;
      }
      if ((degree >= dirAngels[1]) && (degree < dirAngels[0])) {
        return 1;
      }
      if ((degree >= dirAngels[2]) && (degree < dirAngels[1])) {
        return 2;
      }
      if ((degree >= dirAngels[3]) && (degree < dirAngels[2])) {
        return 3;
      }
      if ((degree >= dirAngels[4]) && (degree < dirAngels[3])) {
        return 4;
      }
      if ((degree >= dirAngels[5]) && (degree < dirAngels[4])) {
        return 5;
      }
      if ((degree >= dirAngels[6]) && (degree < dirAngels[5])) {
        return 6;
      }
      if ((degree >= dirAngels[7]) && (degree < dirAngels[6])) {
        return 7;
      }
      // Reached only when the table leaves gaps between its boundaries.
      return -1;
    }

    return -1;
  }

  public static short[] applyDirectionOffset(short[] origin, byte direction) {
    // A fresh array is returned and origin is left unchanged. Each direction adds a unit step, so
    // origin {5, 5} with direction 3 gives {6, 4}, and an unknown direction returns a copy of
    // origin.
    short[] ret = new short[2];
    switch (direction) {
    case 0:
      ret[0] = -1;
      ret[1] = 0;
      break;
    case 1:
      ret[0] = -1;
      ret[1] = -1;
      break;
    case 2:
      ret[0] = 0;
      ret[1] = -1;
      break;
    case 3:
      ret[0] = 1;
      ret[1] = -1;
      break;
    case 4:
      ret[0] = 1;
      ret[1] = 0;
      break;
    case 5:
      ret[0] = 1;
      ret[1] = 1;
      break;
    case 6:
      ret[0] = 0;
      ret[1] = 1;
      break;
    case 7:
      ret[0] = -1;
      ret[1] = 1;
    default:
    }
    ret[0] += origin[0];
    ret[1] += origin[1];

    return ret;
  }

  public static boolean isBetween(float val, float start, float end) {
	    
	    // Inclusive in either order, so isBetween(2, 3, 1) is true.
	    return ( val >= start && val <= end ) ||
	      ( val >= end && val <= start);
	  }
  
  public static boolean isNear(float val1, float val2) {
	    // Values within 0.2 of each other count as equal.
	    final float threshold = 1.0F / 5.0F;
	    float diff = Math.abs(val1 - val2);
	    return diff <= threshold;
	  }
  
  /**
   * Draws a number from a strip image: digit d is the cell at d × scaleX, cell 10 is the prefix
   * for non-negative numbers and cell 11 the prefix for negative ones. The anchor adjusts x and y
   * here and is then also passed on to every draw call.
   */
  public static void drawNumber(Graphics g, Image imgPic, int nbr, int x,
      int y, int scaleX, int scaleY, boolean isDraw, int anchor) {
    String strNbr = String.valueOf(nbr);
    if (nbr < 0) {
      // The minus sign is dropped from the text because sign is shown by the prefix cell;
      // Integer.MIN_VALUE still works, since its digits are just one longer.
      strNbr = strNbr.substring(1);
    }
    int nbrLen = strNbr.length();
    if (anchor == 0) {
      // An anchor of 0 is treated as 20, that is, 16 | 4, which applies no shift on either axis.
      anchor = 20;
    }
    // horizontal anchor
    switch (anchor & 0xd) {
    case 8:
      // Right alignment shifts left by the full width; for example, 123 with scaleX 10 moves x
      // back 30, and centring moves it back 15.
      x -= nbrLen * scaleX;
      break;
    case 4:
      break;
    case 1:
      x -= (nbrLen * scaleX) >> 1;
      break;

    default:
      break;
    }

    // vertical anchor
    switch (anchor & 0x32) {
    case 16:
      break;

    case 32:
      y -= scaleY;
      break;

    case 2:
      y -= (scaleY >> 1);
      break;
    default:
      break;
    }

    if (isDraw) {
      if (nbr < 0) {
        // The prefix is drawn one cell left of the first digit and only when isDraw is set; the
        // digits are always drawn.
        g.drawImageRegion(imgPic, scaleX * 11, 0, scaleX, scaleY,
            0, x - scaleX, y, anchor);
      } else {
        g.drawImageRegion(imgPic, scaleX * 10, 0, scaleX, scaleY,
            0, x - scaleX, y, anchor);
      }
    }

    for (int i = 0; i < nbrLen; i++) {
      char c = strNbr.charAt(i);
      int num = c - '0';
      g.drawImageRegion(imgPic, num * scaleX, 0, scaleX, scaleY, 0, x,
          y, anchor);
      x += scaleX;
    }
  }
  
  /**
   * Reset to -1 each time one of the dialogs below is built.
   */
  public static byte dialogResult = -1;
  
	/**
	 * AlertDialog.show() returns at once, so no choice is available when this method returns.
	 */
	public static void showConfirmDialog(String msg, Context context) {
		
		  AlertDialog.Builder builder = new AlertDialog.Builder(context);
		  builder.setMessage(msg);

		  builder.setTitle(context.getString(R.string.system_confirm));
		  dialogResult = -1;
		  builder.setPositiveButton(context.getString(R.string.yes),
		      new ChoiceOneListener());
		  builder.setNegativeButton(context.getString(R.string.no),
		      new ChoiceZeroListener());
		  builder.create().show();		
	}
	
	public static void showNoticeDialog(String msg, Context context) {
		  AlertDialog.Builder builder = new AlertDialog.Builder(context);
		  builder.setMessage(msg);

		  builder.setTitle(context.getString(R.string.system_notice));
		  dialogResult = -1;
		  builder.setPositiveButton(context.getString(R.string.ok),
		      new ChoiceTwoListener());
		  builder.create().show();
	}

  /**
   * 得到两点之间的所有点坐标, 点坐标为格子坐标
   */
  public static ArrayList getLinePoints(short[] p1, short[] p2) {
    // Moves one cell per step on each axis toward p2 (diagonally first, then straight) and
    // collects every cell after p1 up to and including p2. For example, (0,0) to (3,1) gives
    // (1,1), (2,1), (3,1); equal points give an empty list.
    ArrayList points = new ArrayList();

    short[] tmp = new short[] { p1[0], p1[1] };
    int i = 0;
    while ( (tmp[0] != p2[0]) || (tmp[1] != p2[1])) {
      if (tmp[0] < p2[0]) {
        ++tmp[0];
      } else if (tmp[0] > p2[0]) {
        --tmp[0];
      }

      if (tmp[1] < p2[1]) {
        ++tmp[1];
      } else if (tmp[1] > p2[1]) {
        --tmp[1];
      }

      points.add(new short[] { tmp[0], tmp[1] });

      // Caps the path at 130 points, so very distant targets yield a truncated path that does not
      // reach p2.
      if (i++ > 128) {
        break;
      }
    }

    return points;
  }

  /**
   * Same walk as the array overload, but the arguments come y first while each point is stored as
   * {x, y}.
   */
  public static ArrayList getLinePoints(short y1, short x1, short y2, short x2) {
    ArrayList points = new ArrayList();
    
    short[] tmp = new short[] { x1, y1 };
    int i = 0;
    while ( (tmp[0] != x2) || (tmp[1] != y2)) {
      if (tmp[0] < x2) {
        ++tmp[0];
      } else if (tmp[0] > x2) {
        --tmp[0];
      }
      
      if (tmp[1] < y2) {
        ++tmp[1];
      } else if (tmp[1] > y2) {
        --tmp[1];
      }
      
      points.add(new short[] { tmp[0], tmp[1] });
      
      if (i++ > 128) {
        break;
      }
    }
    
    return points;
  }
  
  /**
   * 移动角色至目标格子坐标, 距离过远时直接拉至目标
   */
  public static void moveRoleTo(Role hero, short y, short x) {
    // The parameters arrive as (y, x), but the cell is stored as {x, y} to match pathPoints and
    // the queued steps.
    short[] mobile = {x, y };    
    LinkedList actions = hero.getPendingActions();
    // Planning starts from the last queued step when one exists, so new steps extend the existing
    // queue instead of restarting from the role's current cell.
    short[] pos = actions.size() == 0 ? hero.pathPoints
        : (short[]) actions.getLast();
    if ((mobile[0] != pos[0]) || (mobile[1] != pos[1])) {
      int dx = Math.abs(x - pos[0]);
      int dy = Math.abs(y - pos[1]);

      // A target more than 16 cells away on either axis is snapped to rather than walked. From
      // (10,10), (30,12) snaps, (13,12) queues (11,11), (12,12), (13,12), and (11,11) queues a
      // single step.
      if ((dx > 16) || (dy > 16)) {
        moveRoleToTarget(hero, y, x);
      } else {
        if ((dx > 1) || (dy > 1)) {
          ArrayList tmpPaths = getLinePoints(pos, mobile);
          while (tmpPaths.size() > 0) {
            short[] p = (short[]) tmpPaths.get(0);
            tmpPaths.remove(0);
            actions.add(p);
            Logger.debug("YMCZ", "p[0]" + p[0] +";p[0]" + p[0]);
          }
        } else {
          actions.add(mobile);
        }
      }

      // RoleActor instances never get the move flag set here.
      if ((actions.size() > 0) && !(hero instanceof RoleActor)) {
        hero.setMoveFlag(true);
      }

      // The message is built only when debug logging is enabled.
      if (Logger.isDebugEnabled()) {
    	  String s = " 角色: " + hero.getName() + " 从："
            + hero.pathPoints[1] + ","
            + hero.pathPoints[0] + " 向："
            + y + "," + x + " 移动";
        GameController.getInstance().addRecentMessage(s);
        Logger.debug("gotoTarget", s);
      }
    }
  }
  
  public static void moveRoleToTarget(Role role, short x, short y) {
    GameController controller = GameController.getInstance();
    // An invincible role already standing on the target only has its pending steps dropped.
    // Otherwise it is made invincible, its old occupancy is cleared and the packet handler moves
    // it.
    if (role.invincible && role.getY() == y && role.getX() == x) {
      if (role.getPendingActions().size() > 0) {
        role.getPendingActions().clear();
      }

    } else {
      role.invincible = true;
      controller.packetHandler.clearRoleOccupancy(
          role);
      controller.packetHandler.moveRole(
          role, x, y);

    }

    // A sub-direction of 1 is reset to 0 in both branches.
    if (role.getSubDirection() == 1) {
      role.setSubDirection((byte) 0);
    }
    
    if (Logger.isDebugEnabled()) {
      String s = "角色: " + role.getName() + " 拉至："
          + x + ", " + y;
      controller.addRecentMessage(s);
      Logger.debug("toTarget", s);
    }
  }
  
  public static void moveRoleWithCheck(Role hero, short roleX, short roleY) {
    short pathPointX = hero.getX();
    short pathPointY = hero.getY();

    // Nothing happens when the target cell is unwalkable.
    if (!GameController.getInstance().gameScene.isUnwalkable(roleX, roleY)) {
      // A current cell with a zero coordinate, or one that is unwalkable, is snapped away from
      // instead of being walked from.
      if ((pathPointX != 0) && (pathPointY != 0)) {
        if (GameController.getInstance().gameScene.isUnwalkable(pathPointX, pathPointY)) {
          moveRoleToTarget(hero, roleX, roleY);
        } else {
          GameUtils.moveRoleTo(hero, roleX, roleY);
        }
      } else {
        moveRoleToTarget(hero, roleX, roleY);
      }
    }
  }
  
  public static float[] getRoleVelocity(Role role, float cameraMovingSpeed) {
    // Scales the facing's animation vector to length cameraMovingSpeed; for example, (3, 4) at
    // speed 10 becomes (6, 8).
    float[] ds = role.getAnimFrames(role.direction);
    double sqrt = Math.sqrt(ds[0] * ds[0] + ds[1] * ds[1]);
    float[] velocity = new float[2];
    velocity[0] = (float) (ds[0] * cameraMovingSpeed / sqrt);
    velocity[1] = (float) (ds[1] * cameraMovingSpeed / sqrt);

    // Directions 0 and 4 move at half speed, so the example above becomes (3, 4) for those
    // facings.
    if (role.direction % 4 == 0) {
      velocity[0] /= 2.0F;
      velocity[1] /= 2.0F;
    }

    return velocity;
  }
  
  public static float getAngle(float dx, float dy) {
    // Same orientation as getDirection but in radians, in the range 0 to 2π.
    return (float)(Math.PI - Math.atan2(dx, dy));
  }

  /**
   * 创建字符串位图
   * @param src 欲显示字符串
   * @param color 字符串颜色
   * @param fontSize 字号
   * @return Bitmap
   */
  public static Bitmap createTextBitmap(String src, int color, int fontSize){
    Bitmap bp = null;
    // Returns null rather than a zero-width bitmap for null or empty text.
    if(src == null || src.length() == 0)    {
      return bp;
    }

    Font font = Font.getDefault();
    Paint paint = font.getPaint();
    font.applyTextSize(paint, fontSize);
    paint.setColor(color);
    paint.setAntiAlias(true);
    paint.setTextAlign(Paint.Align.LEFT);

    int height = font.getHeight();
    // The bitmap is exactly the string's width and the font's height, and the text is drawn at the
    // font baseline starting at x 0.
    bp = Bitmap.createBitmap(font.stringWidth(src), height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bp);
    canvas.save();
    // Clears the new bitmap to fully transparent before the text is drawn.
    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    canvas.drawText(src.toCharArray(), 0, src.length(), 0, font.getBaseline(), paint);
    canvas.restore();

    return bp;
  }

  /**
   * 对界面文字信息, 按照指定宽度进行换行处理
   * 
   * @param src
   *          未换行的字符串
   * @param width
   *          指定每一行的宽度
   * @param fontSize
   *          字号
   * @return 换行后的字符串
   */
  public static final String[] wrapText(String src, int width, int fontSize) {
    // The text size is set before the null check, so it changes even when src is null.
    RichTextParser.metrics.setTextSize(fontSize);
    if (src == null) {
      return null;
    }
    // Width is raised to at least one wide character. A character that does not fit on an empty
    // line would otherwise add an empty line without consuming any text, looping forever.
    if (width < RichTextParser.metrics
        .charWidth('赢')) {
      width = RichTextParser.metrics
          .charWidth('赢');
    }
    String left = src;
    Vector v = new Vector(5);
    int count = 0;
    int i = 0;
    while (left.length() > i) {
      char ch = left.charAt(i);
      switch (ch) {

      // A newline ends the line and is itself discarded.
      case '\n':
        String line = left.substring(0, i);
        v.addElement(line);
        left = left.substring(i + 1);
        i = count = 0;
        continue;

      // A tab becomes seven spaces in place without advancing i, so the spaces are measured next.
      case '\t':
        StringBuffer buf = new StringBuffer(left);
        buf.deleteCharAt(i);
        buf.insert(i, "       ");
        left = buf.toString();
        break;
      
      default:
    	  // When the next character would overflow, the line is cut before it; with 8-pixel
    	  // characters and width 20, "abcde" becomes "ab", "cd", "e".
    	  if (RichTextParser.metrics
    			  .charWidth(ch) + count > width) {
		        line = left.substring(0, i);
		        v.addElement(line);
		        left = left.substring(i);
		        i = count = 0;
	        } else {
	          count += RichTextParser.metrics
	              .charWidth(ch);
	          i++;
	        }
      }
    }

    // What is left is always added, so "ab\n" yields "ab" and an empty last line.
    if (left != null) {
      v.addElement(left);
    }
    
    String[] txtLines = new String[v.size()];
    v.copyInto(txtLines);
    return txtLines;
  }
  
  /**
   * Shared fade state for drawFlashText; callers show text by setting floatText and
   * floatTextVisible.
   */
  private static long floatTextStartTime = -1L;
  private static short floatTextAlpha = 255;
  
  public static boolean floatTextVisible = false;
  public static String floatText = "";

  
  public static void drawFlashText(Graphics g, int x, int y) {
    if (floatTextVisible) {
      // Alpha drops by 30 each time more than 500 ms has passed: 255, 225, and so on down to 15
      // after eight steps, which then hides the text and resets alpha. The first drawn frame can
      // already fade, because the start time is not reset when the text is shown.
      if (System.currentTimeMillis() - floatTextStartTime > 500L) {
        floatTextAlpha -= 30;
        if (floatTextAlpha < 30) {
          floatTextVisible = false;
          floatTextAlpha = 255;
          floatText = "";
        }
        floatTextStartTime = System.currentTimeMillis();
      }
      int color = Color.argb(floatTextAlpha, 255, 0, 0);
      g.setTextSize(20.0F);
      g.setColor(color);
      g.drawText(floatText, x, y, 0);
    }
  }
  
  /**
   * Converts floats {left, top, right, bottom} to shorts {x, y, width, height} by truncation;
   * {10.7, 5, 30.2, 25} gives {10, 5, 19, 20}.
   */
  public static void copyRectToShorts(float[] clip, short[] clipShort) {
    short w = (short) (clip[2] - clip[0]);
    short h = (short) (clip[3] - clip[1]);
    clipShort[0] = (short) clip[0];
    clipShort[1] = (short) clip[1];
    clipShort[2] = w;
    clipShort[3] = h;
  }

  public static AffineTransform getTransform(Image img,
      float viewfx, float viewfy, float flipx, float flipy, boolean flag) {
    int w = img.getWidth();
    int h = img.getHeight();
    AffineTransform a;
    if (flag)
      a = getTransformCentered(viewfx, viewfy, flipx, flipy, w, h);
    else {
      a = getTransformAt(viewfx, viewfy, flipx, flipy);
    }

    // As a side effect, the controller's clipRect is set to the full image bounds.
    GameController.getInstance().clipRect.set(0, 0, w, h);

    return a;
  }
  
  public static AffineTransform getScaleTransform(float viewfx, float viewfy) {
    // The returned object is the shared viewTransform; later transform helpers overwrite it.
    GameController.getInstance().viewTransform.setToIdentity();
    GameController.getInstance().viewTransform.scale(viewfx, viewfy);
    return GameController.getInstance().viewTransform;
  }
  
  public static AffineTransform getTransformCentered(float viewfx,
      float viewfy, float flipx, float flipy, int w, int h) {
    // Shifts left and up by half the scaled size; a width of 100 at scale 0.5 gives (int) 50 >> 1
    // = 25, so x becomes flipx − 25.
    float f = flipx - ((int) (w * viewfx) >> 1);
    float f2 = flipy - ((int) (h * viewfy) >> 1);
    return getTransformAt(viewfx, viewfy, f, f2);
  }
  
  public static AffineTransform getTransformAt(float viewfx,
      float viewfy, float flipx, float flipy) {
    GameController controller = GameController.getInstance();
    controller.viewTransform.setToIdentity();
    controller.viewTransform.translate(flipx, flipy);
    controller.viewTransform.scale(viewfx, viewfy);
    return GameController.getInstance().viewTransform;
	}
  
  public static AffineTransform getRotateDegreeTransform(double degree) {
    return getRotateRadianTransform(Math.toRadians(degree));
  }
  
  public static AffineTransform getRotateRadianTransform(double radian) {
    GameController.getInstance().viewTransform.setToIdentity();
    GameController.getInstance().viewTransform.rotate(radian);
    return GameController.getInstance().viewTransform;
  }
  
  public static AffineTransform getFlipTransform(byte flip, int w, int h) {
	GameController.getInstance().viewTransform.setToIdentity();

    // Flip 0 mirrors horizontally within width w, and any other value mirrors vertically within
    // height h.
    if (flip == 0) {
      GameController.getInstance().viewTransform.translate(w, 0.0D);
      GameController.getInstance().viewTransform.scale(-1.0D, 1.0D);
    } else {
      GameController.getInstance().viewTransform.translate(0.0D, h);
      GameController.getInstance().viewTransform.scale(1.0D, -1.0D);
    }

    return GameController.getInstance().viewTransform;
  }
  
  private static long timerStart;
  private static long timerDuration = 2000L;

  /**
   * isTimerRunning stays true until duration milliseconds after this call.
   */
  public static void startTimer(long duration) {
    timerStart = System.currentTimeMillis();
    timerDuration = duration;
  }

  public static boolean isTimerRunning() {
    // Before startTimer runs, timerStart is 0, so this is false.
    return System.currentTimeMillis() - timerStart < timerDuration;
  }

  private static long lastElapsedTime;
  public static long getElapsedTime() {
    // The first call sets the baseline and returns 0; later calls return the milliseconds since
    // the previous call.
    if (lastElapsedTime == 0L) {
      lastElapsedTime = System.currentTimeMillis();
    }
    long current = System.currentTimeMillis();
    long last = lastElapsedTime;
    long result = current - last;
    
    lastElapsedTime = System.currentTimeMillis();
    return result;
  }

  public static String getTeamStateName(byte pos) {
    Context context = AppConfig.getContext();
    String txt = context.getString(R.string.TeamState1);
    // 3 and 4 select the second and third states; 2 and every other value give the first.
    switch (pos) {
    case 2:
       txt = context.getString(R.string.TeamState1);
      break;
    case 3:
       txt = context.getString(R.string.TeamState2);
      break;
    case 4:
       txt = context.getString(R.string.TeamState3);
      break;
    }

    return txt;
  }
  
  public final static void showMessage(String warn) {
	    // Null or empty text is ignored.
	    if (warn != null && !warn.equals("")) {
	    	addMessage(new ToastMessage(warn));
	    }
	  }
  
  public final static void showMessage(int warnId) {
	    // -1 is treated as "no message".
	    if (warnId != -1) {
	    	addMessage(new ToastMessage(warnId));
	    }
	  }
	  
  public final static void addMessage(ToastMessage message) {
    GameController.getInstance().effectsManager.pushMessage(message);
  }
  
  public final static String formatLastLoginTime(long elapsedEds)
  {
    StringBuffer sb = new StringBuffer();
    // Under one hour gives "1 hour" with the within-suffix. 1 to 23 hours are shown as hours and
    // 24 hours or more as days, both with the ago-suffix, and over 7 days gives the fixed long
    // text; for example, 25 hours shows as 1 day.
    int hours = ((int) (elapsedEds / 1000L)) / 3600;
    if (hours > 0)
    {
      if (hours > 23)
      {
        int days = hours / 24;
        if (days > 7) {
          sb.append(AppConfig.getContext().getString(R.string.guild_last_login_time_long));
        }
        else {
          sb.append(days).append(AppConfig.getContext().getString(R.string.guild_last_login_time_day))
            .append(AppConfig.getContext().getString(R.string.guild_last_login_time_out));
        }
      } else {
        sb.append(hours).append(AppConfig.getContext().getString(R.string.guild_last_login_time_hour))
          .append(AppConfig.getContext().getString(R.string.guild_last_login_time_out));
      }
    }
    else {
      sb.append("1").append(AppConfig.getContext().getString(R.string.guild_last_login_time_hour))
        .append(AppConfig.getContext().getString(R.string.guild_last_login_time_in));
    }
    return sb.toString();
  }
  
  public final static String formatDuration(Long duration) {
	    StringBuffer sb = new StringBuffer();
	    // 3,725,000 ms is 3725 s, which gives "1:02:05", while 65,000 ms gives "01:05". Hours
	    // appear only when non-zero and are not padded, and a null argument throws on unboxing.
	    int seconds = (int) (duration / 1000);
	    int hours = seconds / 3600;
	    int remains = seconds % 3600;
	    if (hours > 0) {
	      sb.append(hours);
	      sb.append(":");
	    }
	    int mins = remains / 60;
	    int secs = remains % 60;

	    if (mins < 10) sb.append("0");
	    sb.append(mins);
	    sb.append(":");

	    if (secs < 10) sb.append("0");
	    sb.append(secs);
	    return sb.toString();
	  }
  
  public final static String formatDate(long t)
  {
    Date date = new Date(t);

    // The deprecated Date getters use the default time zone; year and month are shifted from their
    // 1900-based and 0-based values.
    short year = (short)(date.getYear() + 1900);
    short month = (short)(1 + date.getMonth());
    short day = (short)date.getDate();

    return year + "年" + month + "月" + day + "日";
  }
  
  public static boolean hasPermissionFlag(int positionType, int target) {
	    boolean result = false;
	    int positionMask = 0;

	    // An unknown type leaves the mask at 0, so every check fails.
	    switch (positionType) {
	    case 1:
	      positionMask = 4031;
	      break;
	    case 2:
	      positionMask = 327;
	      break;
	    case 3:
	      positionMask = 320;
	    }

	    // True when any bit of target is in the mask; type 3 (mask 320 = 256 + 64) allows target
	    // 64 and rejects target 1.
	    if ((positionMask & target) != 0) {
	      result = true;
	    }

	    return result;
	  }

  public final static void showTipById(int id, int titleId, int positionIndex) {
    showTip(AppConfig.getContext().getString(id), titleId, positionIndex);
  }

  public static void showTip(String pattern, int titleId, int positionIndex)
  {
    Context context = AppConfig.getContext();
    // The popup must exist before its instance and buttons are touched.
    NoticePopup.ensureCreated();
    // A -1 for titleId or positionIndex keeps that button's current label.
    if (titleId != -1) {
      NoticePopup.instance.okButton.setText(context.getString(titleId));
    }
    if (positionIndex != -1) {
      NoticePopup.instance.noButton.setText(context.getString(positionIndex));
    }
    NoticePopup.instance.loadSprite(pattern);
  }
  
  public final static long getMinutesCeil(long milliseconds) {
    // Whole seconds are taken first, so 59,999 ms gives 1 minute, while 60,500 ms gives exactly 1
    // because the leftover 500 ms is dropped.
    return (long) Math.ceil(milliseconds / 1000 / 60f);
  }
  
  
  public static String stripColorTags(String str) {
	String color = "";
    StringBuffer sbuffer = new StringBuffer();
    // Splitting on '<' removes every '<', tag or not, so "a<b" comes out as "ab".
    for(String colorItem : str.split("<")) {
      if(!colorItem.equals("")) {
        int idx = colorItem.indexOf(">");
        // A piece starting with '#' that contains '>' is a tag. Its text after '>' is kept, and so
        // is anything between the six hex digits and '>'; "<#ff0000>Hi" gives "Hi".
        if(colorItem.startsWith("#") && idx >=0) {
          String ctag = colorItem.substring(0, idx);
          try {
            if(idx + 1 <= colorItem.length())
              color = colorItem.substring(idx + 1);
          }catch(Exception e){
          }

          // 校验颜色值, 格式错误时抛出异常
          Integer.parseInt(ctag.substring(1, 7), 16);
          // A tag shorter than seven characters throws StringIndexOutOfBoundsException here.
          sbuffer.append(ctag.substring(7)).append(color);
        } else {
          sbuffer.append(colorItem);
        }
      }
    }
    return sbuffer.toString();
  }

  public static int parseColorTag(String str) {
    // Without a tag the result is 0xffffff with alpha forced to 0xff. When several tags appear,
    // the last one wins: "<#00ff00>x<#0000ff>y" gives 0xff0000ff.
    int r = 0xffffff;
    for(String colorItem : str.split("<")) {
      if(!colorItem.equals("")) {
        int idx = colorItem.indexOf(">");
        if(colorItem.startsWith("#") && idx >=0) {
          String ctag = colorItem.substring(0, idx);
          // Invalid hex throws NumberFormatException to the caller.
          r = Integer.parseInt(ctag.substring(1, 7), 16);
        }
      }
    }
    return r | 0xff000000;
  }
  
  
  public static float[] getStepVector(int x, int y, int x2, int y2, float stepfx) {
	  float[] step = new float[2];
	  
	    float diffx = x2 - x;
	    float diffy = y2 - y;
	    float sumsqr = diffx * diffx + diffy * diffy;
	    
	    // A target closer than one step returns {0, 0}, so the caller stops instead of
	    // overshooting.
	    if (sumsqr < stepfx * stepfx) {
	      return step;
	    }
	    
	    double sqrt = Math.sqrt(sumsqr);
	    if (sqrt != 0) {
	      // The result is stored y first: from (0,0) to (3,4) with step 1, step[0] is 0.8 (the y
	      // part) and step[1] is 0.6.
	      step[1] = (float) (diffx * stepfx / sqrt);
	      step[0] = (float) (diffy * stepfx / sqrt);
	    }
	    
	    return step;
	  }
  
  
  public static void setButtonEnabled(UiButton button, boolean enable, int enableColor) {
      if (enable) {   
        button.setTextColor(enableColor);
        button.setHighlighted(false);
        button.setInteractive(true);
      } else {
        // Disabled buttons use the same dimmed colour as placeholder text and are marked
        // highlighted and non-interactive.
        button.setTextColor(-7829368);
        button.setHighlighted(true);
        button.setInteractive(false);
      }
    }
  
  public static String getTrafficText() {
	    String trafficText = "0";
	    // Per-UID TrafficStats needs API level 8; on older systems the text stays "0".
	    if (AppConfig.getSdkVersion() >= 8) {
	      try {
	        // Side effect: stores the app's total received and sent bytes in AppState.startTime.
	        // The displayed figure comes from the socket client's counters instead.
	        AppState.startTime = TrafficStats.getUidRxBytes(AppState.appFlags) 
	            + TrafficStats.getUidTxBytes(AppState.appFlags);
	        Float traffic = (GameController.getInstance().socketClient.getReceivedCount() + GameController.getInstance().socketClient.getSentCount()) / 1024f;
	        // 1,572,864 bytes is 1536 KB, which shows as "1.50MB"; 512,000 bytes shows as "500KB".
	        // Any exception leaves "0".
	        if (traffic > 1024) {
	          trafficText = String.format("%.02fMB", traffic / 1024f);
	        } else {
	          trafficText = String.format("%dKB", traffic.longValue());
	        }
	      } catch (Exception e) {
	        e.printStackTrace();
	      }
	    }

	    return trafficText;
	  }
  
  public static boolean isEmptyOrNull(Collection collection)
  {
    if (collection == null) {
      return true;
    }

    return collection.isEmpty();
  }
  
  public static void saveStringPref(String key, String value, boolean compress)
  {
    try {
      String acutalValue = value;
      // Encryption is keyed on the device id. If it throws, nothing is written and the error is
      // only printed.
      if (compress) {
        acutalValue = CryptoUtil.encrypt(AppState.deviceId, value);
      }

      Prefs.putString2(key, acutalValue);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public static String loadStringPref(String key, String defaultValue, boolean compressed)
  {
    String result = defaultValue;
    try {
      result = Prefs.getString(key, defaultValue);
      // A value equal to the default is returned without decryption, so the default must already
      // be plain text. If decryption throws, the raw stored string is returned.
      if ((!result.equals(defaultValue)) && (compressed))
      {
        result = CryptoUtil.decrypt(AppState.deviceId, result);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }
  
  public static void saveIntPref(String key, int value)
  {
    try
    {
      Prefs.putInt2(key, value);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public static int loadIntPref(String key, int defaultValue)
  {
    int result = defaultValue;
    try
    {
      // Any exception falls back to defaultValue.
      result = Prefs.getInt(key, defaultValue);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return result;
  }
  
  public static String formatDateTime(long date) {
	    return formatDateTime(new Date(date));
  }

  public static String formatDateTime(Date date) {
    return dateFormat.format(date);
  }
  
  public static String formatFileSize(long size) {
    String sizeString = "";

    // Anything under 1024 bytes, including 0, reads as "1KB"; up to 1024 KB shows whole kilobytes.
    if (size / 1024 > 0L) {
      if (size / 1024 > 1024L) {
        // Megabytes are cut to two decimals, not rounded: 1,600,000 bytes is 1562 KB, giving
        // 1.525390625 and then "1.52MB".
        String sizeDecimal = (size / 1024 / 1024.0) + "";
        
        sizeDecimal = sizeDecimal.substring(0, sizeDecimal.indexOf(".") + 3 < sizeDecimal.length() ? 
          sizeDecimal.indexOf(".") + 3 : 
          sizeDecimal.length());
        
        sizeString = sizeDecimal + "MB";
      } else {
        sizeString = size / 1024 + "KB";
      }
    }
    else {
      sizeString = "1KB";
    }

    return sizeString;
  }
  
  public static void captureClipRect(Graphics g) {
    // Stores into the shared clipRect the rectangle whose left is g.getHeight(), right is left
    // plus g.getWidth(), top is g.getDepth() and bottom is top plus g.getState(). restoreClipRect
    // fills that rectangle, so it should follow a capture.
    GameUtils.clipRect.left = g.getHeight();
    GameUtils.clipRect.right = (g.getHeight() + g.getWidth());
    GameUtils.clipRect.top = g.getDepth();
    GameUtils.clipRect.bottom = (g.getDepth() + g.getState());
  }
  
  public static void restoreClipRect(Graphics g) {
    g.fillRect(GameUtils.clipRect.left, GameUtils.clipRect.top, GameUtils.clipRect.width(), GameUtils.clipRect.height());
  }
  
  public static void drawBarWithValue(Graphics g, int x, int y, int w, int h, long value) {
    g.setColor(-3558022);
    g.clearRect(x, y, w, h);
    g.setColor(-1);
    // A value of 0 draws only the background bar, without a label.
    if (value != 0L)
      g.drawText(value + "", x + 3, y + (h >> 1), 6);
  }

  /**
   * Shared between captureClipRect and restoreClipRect.
   */
  private static Rect clipRect = new Rect();
  
  /**
   * Returns true only when an image was released; null returns false.
   */
  public static boolean closeIfNotNull(Image image) {
	  boolean closed;
	    
	    if (image != null) {
	      image.release();
	      closed = true;
	    } else {
	      closed = false;
	    }
	    
	    return closed;
	}
  
  /**
   * Returns true only when a widget was detached.
   */
  public static boolean closeIfNotNull(Widget widget) {
    boolean closed = false;
    
    if (widget != null) {
      widget.detach();
      closed = true;
    }
    
    return closed;
  }
  
  public static int toOpaqueColor(int color) {
    // Forces full alpha, and 0 becomes opaque 0xffffffff; 0x123456 becomes 0xff123456.
    return 0xff000000 | (color == 0 ? 0xffffffff : color);
  }
  
  public static UiButton createGoodsWidget(String name, short[] xy) {
    UiButton goods;
    try {
      // Any Throwable while loading the named animation falls back to the default, and a failure
      // loading the default still propagates.
      goods = new UiButton("", "goods/" + name + ".anm", xy);
    } catch (Throwable e) {
      goods = new UiButton("", "goods/default.anm", xy);
    }
    return goods;
  }

  public static Sprite loadGoodsAnimation(String name) {
    Sprite result;
    try {
      // Same fallback as createGoodsWidget, resolved under AppState.uiPath.
      result = Sprite.load(AppState.uiPath + "goods/" + name + ".anm");
    } catch (Throwable e) {
      result = Sprite.load(AppState.uiPath + "goods/default.anm");
    }
    return result;
  }
  
public static String formatMinutes(int minutes) {
    int mins = minutes;
    
    // Despite the local names, the result is days, hours and minutes: 1500 minutes is 1 day with
    // 60 left over, which gives 1 hour and 0 minutes.
    int hours = mins / 24 / 60;
  	mins = mins - hours * 24 * 60;
  	int min = mins / 60;
  	int sec = mins - min * 60;
    return hours + " 天 " + min + " 小时 " + sec + " 分钟";
  }
  
}
