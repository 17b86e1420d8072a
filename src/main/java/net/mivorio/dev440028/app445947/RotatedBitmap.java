package net.mivorio.dev440028.app445947;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Just a wrapper to a bitmap, to keep track of its rotation.
 */
public final class RotatedBitmap {
	Bitmap bitmap;
	int rotation = 0; // rotation value
	int sourceWidth;
	int sourceHeight;
	int rotatedWidth;
	int rotatedHeight;
	
	public RotatedBitmap() {
		setBitmap(null);
	}

	/**
	 * Size of the source rotated about its center. E.g. 200×100 at rotation 90 gives 100×200.
	 */
	final void computeRotatedBounds() {
		Matrix m = new Matrix();
		
		// center point of picture
		float cx = sourceWidth / 2;
		float cy = sourceHeight / 2;
		
		// rotate about the center of the picture
		m.preTranslate(-cx, -cy);
		m.postRotate(rotation);
		m.postTranslate(cx, cx);
		
		// calculate rotation bounding rectangle
		RectF r = new RectF(0, 0, sourceWidth, sourceHeight);
		m.mapRect(r);
		rotatedWidth = (int) r.width();
		rotatedHeight = (int) r.height();
	}

	/**
	 * Bounds are recomputed only for a non-null bitmap; null keeps the previous sizes.
	 */
	public final void setBitmap(Bitmap bmp) {
		bitmap = bmp;
		if (bitmap != null) {
			sourceWidth = bmp.getWidth();
			sourceHeight = bmp.getHeight();
			computeRotatedBounds();
		}
	}
}
