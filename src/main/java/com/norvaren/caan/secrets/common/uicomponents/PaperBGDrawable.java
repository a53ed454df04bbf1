/*
 * Tiles a paper texture across the bounds, then draws left and right edge strips down the full
 * height. The three bitmaps are decoded once in the constructor; alpha and color filters are
 * ignored.
 */
package com.norvaren.caan.secrets.common.uicomponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.norvaren.caan.secrets.R;

public class PaperBGDrawable extends Drawable {

	Bitmap bitmapCenter = null;
	Bitmap bitmapLeft = null;
	Bitmap bitmapRight = null;
	Context context;
	
	public PaperBGDrawable(Context context) {
		this.context = context;
		bitmapCenter = BitmapFactory.decodeResource(context.getResources(), R.drawable.paperbg_center);
		bitmapLeft =  BitmapFactory.decodeResource(context.getResources(), R.drawable.paperbg_left);
		bitmapRight = BitmapFactory.decodeResource(context.getResources(), R.drawable.paperbg_right);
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
		
		// Drawing starts at the canvas origin, not the bounds' left or top. The <= test draws a
		// partial tile past each edge, so a height of 100 with 40-pixel tiles draws rows at 0, 40
		// and 80.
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
		// Places the right strip so its right edge meets the bounds width.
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
