/*
 * Process-wide holder for one background texture: load reads it and builds a transform that fills
 * the screen, draw paints it, and release frees it. All state lives in static fields, so a second
 * load is ignored until release runs. Draw quietly skips whenever any of the three fields is null,
 * for example after a failed load.
 */
package com.belromex.game;

import android.graphics.Rect;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;

public class MapRenderer {
  static Image map = null;
  static Rect bounds = null;
  static AffineTransform transform = null;

  public static void load(String path) {
    if (map == null) {
      try {
        map = AppConfig.getResCache().loadTexture(path);
        int width = map.getWidth();
        int height = map.getHeight();
        bounds = new Rect();
        bounds.set(0, 0, width, height);

        // scale so the image covers the whole screen, anchored at the bottom-right corner
        float scalex = AppConfig.getScreenWidth() / (width * 1.0f);
        float scaley = AppConfig.getScreenHeight() / (height * 1.0f);
        // Taking the larger factor covers the whole screen and crops the excess: a 1000x500 image
        // on an 800x480 screen gets max(0.8, 0.96) = 0.96 on both axes.
        scalex = Math.max(scalex, scaley);
        scaley = scalex;

        transform = new AffineTransform();
        transform.translate(AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
        transform.scale(scalex, scaley);
        transform.translate(-width, -height);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public static void draw(Graphics g) {
    try {
      if (map != null && bounds != null && transform != null) {
        g.drawImageTransformed(map, bounds, transform);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void release() {
    if (map != null) {
      map.release();
      map = null;
    }

    bounds = null;
    transform = null;
  }
}
