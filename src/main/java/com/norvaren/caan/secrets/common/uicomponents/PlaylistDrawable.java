/*
 * Draws the same pattern as PaperBGDrawable: a center tile across the bounds, then left and right
 * edge strips. The constructor decodes no bitmaps, so the three package-private bitmap fields must
 * be set before the first draw.
 */
package com.norvaren.caan.secrets.common.uicomponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class PlaylistDrawable extends Drawable {

	Bitmap bitmapCenter = null;
	Bitmap bitmapLeft = null;
	Bitmap bitmapRight = null;
	Context context;
	
	public PlaylistDrawable(Context context) {
		this.context = context;
	}

	private Paint paint = new Paint();
	

	@Override
    public void draw(Canvas canvas) {
		
		Rect r = getBounds();
		int canvasHeight = r.height();
		int canvasWidth = r.width();
		
		int imageWidth = bitmapCenter.getWidth();
		int imageHeight = bitmapCenter.getHeight();
		int left = 0;
		int top = 0;
		
		// A width of 100 with 30-pixel tiles draws columns at 0, 30, 60 and 90, and the last one
		// runs past the edge.
		while(top <= canvasHeight ) {
			left = 0;
			
			while(left <= canvasWidth) {
				canvas.drawBitmap(bitmapCenter, left, top, paint);
				left += imageWidth; 
			}
			top += imageHeight;
		}
		
		
		imageWidth = bitmapLeft.getWidth();
		imageHeight = bitmapLeft.getHeight();
		left = 0;
		top = 0;
		
		while(top <= canvasHeight ) {
			canvas.drawBitmap(bitmapLeft, left, top, paint);
			top += imageHeight;
		}
		
		imageWidth = bitmapRight.getWidth();
		imageHeight = bitmapRight.getHeight();
		// The right strip ends exactly at the bounds width.
		left = canvasWidth - imageWidth;
		top = 0;
		
		while(top <= canvasHeight ) {
			canvas.drawBitmap(bitmapRight, left, top, paint);
			top += imageHeight;
		}
	}

	@Override
    public void setAlpha(int alpha) {
	}

	@Override
    public void setColorFilter(ColorFilter cf) {
	}

	@Override
    public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}
}
