/*
 * Binds the wallpaper as a host would and gives its engine a 1080x1920 bitmap surface before each
 * test. The tests check that a frame paints the stored colours and that frames come once a second
 * only while visible. Native graphics mode makes the drawn pixels readable.
 */
package com.brarelia.call.minimalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockWallpaperServiceTest {
	private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder(1080, 1920);
	private WallpaperService.Engine engine;

	@Before
	public void bindWallpaper() {
		engine = Robolectric.setupService(ClockWallpaperService.class).onCreateEngine();
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
	}

	@Test
	public void frameUsesStoredColours() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("back_color", Color.BLUE).putInt("clock_border_color", Color.RED)
				.commit();
		// Becoming visible draws one frame at once, using the colours just committed.
		engine.onVisibilityChanged(true);
		assertEquals(Color.BLUE, holder.bitmap.getPixel(5, 5));
		// The seconds dot can cover one side of the circle, never both.
		assertTrue(holder.bitmap.getPixel(180, 960) == Color.RED
				|| holder.bitmap.getPixel(900, 960) == Color.RED);
	}

	@Test
	public void ticksOnceASecondOnlyWhileVisible() {
		engine.onVisibilityChanged(true);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// One frame on becoming visible plus one tick after a second gives two.
		assertEquals(2, holder.frames);
		engine.onVisibilityChanged(false);
		// Five more seconds add nothing, because hiding cancelled the queued tick.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(2, holder.frames);
	}
}
