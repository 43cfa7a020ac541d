/*
 * Gives tests a surface whose pixels can be read back. Every lockCanvas wraps the same ARGB_8888
 * bitmap in a new Canvas, so each frame paints over the last. Callback, format and sizing calls
 * are ignored, and getSurface gives null.
 */
package com.brarelia.call.minimalclock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/** The host's surface for the wallpaper engine: a Bitmap that counts the frames posted to it. */
class BitmapSurfaceHolder implements SurfaceHolder {
	final Bitmap bitmap;
	int frames;

	BitmapSurfaceHolder(int width, int height) {
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	public Canvas lockCanvas() {
		return new Canvas(bitmap);
	}

	public Canvas lockCanvas(Rect dirty) {
		return lockCanvas();
	}

	public void unlockCanvasAndPost(Canvas canvas) {
		// Only a post counts, so a frame that is locked but never posted is not counted.
		frames++;
	}

	public Rect getSurfaceFrame() {
		return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	public void addCallback(Callback callback) {
	}

	public void removeCallback(Callback callback) {
	}

	public boolean isCreating() {
		return false;
	}

	public void setType(int type) {
	}

	public void setFixedSize(int width, int height) {
	}

	public void setSizeFromLayout() {
	}

	public void setFormat(int format) {
	}

	public void setKeepScreenOn(boolean screenOn) {
	}

	public Surface getSurface() {
		return null;
	}
}
