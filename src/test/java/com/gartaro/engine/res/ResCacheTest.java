package com.gartaro.engine.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Image;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Images through the resource cache: a name loads its ".lim" file once, the cache counts four
 * bytes a pixel while it holds it, and a name that fails to load is tried again next time.
 */
@RunWith(RobolectricTestRunner.class)
public class ResCacheTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void imagesLoadOnceAndCountTheirBytesWhileCached() throws Exception {
		AppConfig.configure(false, AppConfig.RenderMode.RENDER_MODE_2D, null);
		File file = new File(dir.getRoot(), "icon.png.lim");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		String name = "file://" + dir.getRoot().getAbsolutePath() + "/icon.png";
		ResCache cache = AppConfig.getResCache();
		long before = cache.getTextureBytes();

		Image image = cache.loadTexture(name);
		assertEquals(8, image.getWidth());
		assertEquals(4, image.getHeight());
		assertEquals(before + 8 * 4 * 4, cache.getTextureBytes());
		assertSame(image, cache.loadTexture(name));
		assertEquals(before + 8 * 4 * 4, cache.getTextureBytes());

		image.release();
		image.release();
		assertEquals(before, cache.getTextureBytes());

		String missing = "file://" + dir.getRoot().getAbsolutePath() + "/none.png";
		assertNull(cache.loadTexture(missing));
		assertNull(cache.get(missing));
	}
}
