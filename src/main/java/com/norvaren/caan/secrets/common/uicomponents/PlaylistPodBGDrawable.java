/*
 * Draws a top bitmap at the origin, then repeats a second bitmap downward beneath it until past
 * the bounds height. Every bitmap is drawn once across, at x 0; alpha and color filters are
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

public class PlaylistPodBGDrawable extends Drawable {

	Bitmap bitmapRepeat = null;
	Bitmap bitmapTop = null;
	Context context;
	
	public PlaylistPodBGDrawable(Context context) {
		this.context = context;
		bitmapRepeat = BitmapFactory.decodeResource(context.getResources(), R.drawable.playlist_repeat);
		bitmapTop = BitmapFactory.decodeResource(context.getResources(), R.drawable.playlist_shine);
	}

	private Paint paint = new Paint();
	

	@Override
    public void draw(Canvas canvas) {
		
		Rect r = getBounds();
		int canvasHeight = r.height();
		
		int top = 0;

		canvas.drawBitmap(bitmapTop, 0, top, paint);
		top += bitmapTop.getHeight();
		
		int imageHeight = bitmapRepeat.getHeight();
		
		// With a top bitmap 20 high, a repeat 10 high and a height of 45, repeats go at 20, 30 and
		// 40.
		while(top <= canvasHeight ) {
			canvas.drawBitmap(bitmapRepeat, 0, top, paint);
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
