/*
 * Stand-in for the UC game SDK's image loader: images from the game's assets (null when missing).
 */
package cn.uc.gamesdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class ImageLoader2 {
	public static Bitmap loadBitmap(Context ctx, String path) {
		try {
			InputStream in = ctx.getAssets().open(path);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	public static Drawable toDrawable(Bitmap bitmap) {
		return bitmap == null ? null : new BitmapDrawable(bitmap);
	}

	public static BitmapDrawable loadDrawable(Context ctx, String path) {
		Bitmap b = loadBitmap(ctx, path);
		return b == null ? null : new BitmapDrawable(ctx.getResources(), b);
	}
}
