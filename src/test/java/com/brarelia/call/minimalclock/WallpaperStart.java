package com.brarelia.call.minimalclock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: Robolectric plays the wallpaper host. It binds the wallpaper, hands its
 * engine a 1080x1920 surface, lets a frame draw into target/wallpaper.png, then opens the settings
 * screen as the picker's Settings button does and writes target/settings.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WallpaperStart {

	@Test
	public void start() throws Exception {
		BitmapSurfaceHolder holder = new BitmapSurfaceHolder(1080, 1920);
		WallpaperService.Engine engine = Robolectric
				.setupService(ClockWallpaperService.class).onCreateEngine();
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
		engine.onVisibilityChanged(true);
		write(holder.bitmap, "target/wallpaper.png");
		engine.onDestroy();

		View screen = Robolectric.buildActivity(SettingsActivity.class).setup().get()
				.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 1080, 1920);
		screen.draw(new Canvas(shot));
		write(shot, "target/settings.png");
	}

	private static void write(Bitmap bitmap, String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + path);
	}
}
