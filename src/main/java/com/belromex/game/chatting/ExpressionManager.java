/*
 * Loads animated expressions from a fixed directory and turns chat text containing codes like "(e
 * name)" into spannables that show those animations. The constructor sorts the files by path and
 * loads each regular file ending in ".gif.lim" through the animation cache. It keys each animation
 * by the file name up to its first dot, stores a copy scaled to 0.7 beside it, and tracks the
 * largest width and height. Index lookups use a name array filled from the sorted key map, so
 * index order follows key order.
 */
package com.belromex.game.chatting;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.belromex.game.chatting.c.BitmapUtils;
import com.belromex.game.chatting.c.ChatTextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Manager for expression animations. It loads and holds references to all expression animations.
 * 
 */
public class ExpressionManager {
  /**
   * Matches codes such as "(e abc1)": letters and digits only, with exactly one space after the e.
   */
  private static final Pattern EXPRESSION_PATTERN = Pattern
      .compile("\\(e [a-zA-Z0-9]+\\)");

  private Map animations = new TreeMap();
  private Map scaledAnimations = new TreeMap();
  private String[] names;
  private int maxHeight = 0;
  private int maxWidth = 0;
  private DrawablePair drawablePair;
  
  public ExpressionManager() {
    File dir = new File("/sdcard/snda/sdg/legend_world/ui/chatting/expression");
    File[] files;
    AnimationCache cache = AnimationCache.getInstance();
    // A missing or unlistable directory gives null and an empty one gives zero files. In both
    // cases no animation is loaded and the name array is not created.
    if ((files = dir.listFiles()) == null) {
      Log.e("ChattingUI", "Cannot find any expressions in /sdcard/snda/sdg/legend_world/ui/chatting/expression");
    } else if (files.length == 0) {
      Log.e("ChattingUI", "Cannot find any expressions in /sdcard/snda/sdg/legend_world/ui/chatting/expression");
    } else {
      // sort alphabetically
      Arrays.sort(files, new FileNameComparator(this));

      // load the animation
      for (File file : files) {
        String path = file.getAbsolutePath();
        // The suffix check ignores case. Directories whose names end with that suffix are skipped
        // too.
        if (!path.toLowerCase().endsWith(".gif.lim") || !file.isFile()) {
          continue;
        }
        // A file that fails to load is logged and skipped, and loading continues with the
        // remaining files.
        try {
          AnimationDrawable anim = cache.loadAnimation(file);
          String name = toExpressionKey(file);
          animations.put(name, anim);
          scaledAnimations.put(name, cache.scaleAnimation(anim, 0.7f));

          Rect bounds = anim.getBounds();
          if (bounds.width() > maxWidth) {
            maxWidth = bounds.width();
          }
          if (bounds.height() > maxHeight) {
            maxHeight = bounds.height();
          }
        } catch (Exception ex) {
          Log.e("ChattingUI", "Load GIF animation fail.", ex);
        }
      }

      names = new String[animations.size()];
      animations.keySet().toArray(names);
    }
  }
  
  /**
   * For example, "03.gif.lim" becomes "(e 03)". A name whose only dot is its first character keeps
   * its whole name, because only a dot after the first character is cut.
   */
  private String toExpressionKey(File file) {
    String name = file.getName();
    int i = name.indexOf('.');
    if (i > 0) {
      name = name.substring(0, i);
    }
    return String.format("(e %s)", name);
  }
  
  public int getMaxWidth() {
    return maxWidth;
  }
  
  public int getMaxHeight() {
    return maxHeight;
  }

  /**
   * The pair is built once, on first use. It is made from the first frame of "(e 03)", centred on
   * a square canvas of the manager's corner size, plus a grayscale copy. Passing true returns the
   * colour image and false returns the grayscale one.
   */
  public Drawable getPlaceholder(boolean enabled) {
    if (drawablePair == null) {
      drawablePair = new DrawablePair();
      AnimationDrawable anim = getAnimation("(e 03)");
      BitmapDrawable drawable = (BitmapDrawable) anim.getFrame(0);
      Bitmap bitmap = drawable.getBitmap();
      
      // setup size
      int cornerSize = ChattingManager.getInstance().cornerSize;
      bitmap = BitmapUtils.alignOnCanvas(bitmap, cornerSize, cornerSize, Gravity.CENTER);
      
      drawablePair.setNormalDrawable(new BitmapDrawable(bitmap));
      Bitmap grayscale = BitmapUtils.toGrayscale(bitmap);
      drawablePair.setPressedDrawable(new BitmapDrawable(grayscale));
    }
    return enabled ? drawablePair.getNormalDrawable() : drawablePair.getPressedDrawable();
  }

  public AnimationDrawable getAnimationAt(int index) {
    return (AnimationDrawable) animations.get(names[index]);
  }

  public AnimationDrawable getAnimation(String name) {
    return (AnimationDrawable) animations.get(name);
  }
  
  public AnimationDrawable getScaledAnimation(String name) {
    return (AnimationDrawable) scaledAnimations.get(name);
  }

  public String getNameAt(int index) {
    return names[index];
  }

  public int getCount() {
    return animations.size();
  }
  
  public Matcher matcher(CharSequence input) {
    return EXPRESSION_PATTERN.matcher(input);
  }
  
  /**
   * Counts each expression code as one unit and every other character as one. For example, "hi(e
   * 03)!" gives 2 + 1 for the code + 1 for the trailing character = 4.
   */
  public int countExpressions(CharSequence text) {
    if (text == null || text.length() == 0) {
      return 0;
    }

    int count = 0, last = 0, start;
    Matcher matcher = this.matcher(text);

    while (matcher.find()) {
      start = matcher.start();
      count += (start - last) + 1;
      last = matcher.end();
    }

    if (last < text.length()) {
      count += text.length() - last;
    }

    return count;
  }

  /**
   * Plain runs between codes are appended in the given colour. Each code is replaced by its
   * animation, normal or scaled, bound to the view. A code with no loaded animation is logged and
   * left out of the result, text included.
   */
  public SpannableStringBuilder buildSpannable(String text, int color, boolean scaled, View view) {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    Matcher matcher = matcher(text);
    int last = 0;
    while (matcher.find()) {
      ChatTextUtils.appendColoredText(builder, text.substring(last, matcher.start()), color);
      String expression = matcher.group();
      AnimationDrawable exp = scaled ? getScaledAnimation(expression) : getAnimation(expression);
      if (exp != null) {
        ChatTextUtils.appendAnimatedText(builder, expression, exp, view);
      } else {
        ChatTextUtils.logWarn("Expression %s not found.", expression);
      }
      last = matcher.end();
    }
    if (last < text.length()) {
      ChatTextUtils.appendColoredText(builder, text.substring(last), color);
    }
    return builder;
  }
  
  
}
