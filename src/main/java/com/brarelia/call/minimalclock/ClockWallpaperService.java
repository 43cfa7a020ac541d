/*
 * Runs the wallpaper engine's redraw loop on a Handler. Surface and visibility callbacks update
 * the stored holder or visible flag and then call drawFrame. drawFrame first cancels any pending
 * tick, so at most one is queued. It draws only while visible with a surface, then queues itself
 * again a second later. Clearing the flag when the surface is lost or the engine is destroyed ends
 * the chain.
 */
package com.brarelia.call.minimalclock;

import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper: its engine sizes a ClockDrawer from the surface and, while visible, draws a
 * frame once a second on the SurfaceHolder it was handed.
 */
public class ClockWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new ClockEngine();
	}

	class ClockEngine extends Engine {
		/**
		 * Handler() binds to the looper of the thread that builds the engine, and each tick runs
		 * there.
		 */
		private final Handler handler = new Handler();
		private final ClockDrawer clockDrawer = new ClockDrawer(
				ClockWallpaperService.this);
		private SurfaceHolder surfaceHolder;
		private boolean visible;
		private final Runnable drawRunner = new Runnable() {
			public void run() {
				drawFrame();
			}
		};

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			surfaceHolder = holder;
			clockDrawer.updateSize(width, height);
			drawFrame();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			drawFrame();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			surfaceHolder = null;
			onVisibilityChanged(false);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			onVisibilityChanged(false);
		}

		private void drawFrame() {
			handler.removeCallbacks(drawRunner);
			if (!visible || surfaceHolder == null) {
				return;
			}
			Canvas canvas = surfaceHolder.lockCanvas();
			if (canvas != null) {
				clockDrawer.update();
				clockDrawer.draw(canvas);
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
			// Queued even when lockCanvas gave null, so a missed frame is tried again a second
			// later.
			handler.postDelayed(drawRunner, 1000);
		}
	}
}
