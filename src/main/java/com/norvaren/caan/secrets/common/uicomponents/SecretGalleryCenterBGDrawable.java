/*
 * A drawable that fills its bounds by repeating one decoded resource bitmap as tiles, starting at
 * the canvas origin.
 */
package com.norvaren.caan.secrets.common.uicomponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.norvaren.caan.secrets.R;

public class SecretGalleryCenterBGDrawable extends Drawable {
	
	Context context;
	Bitmap bitmapCenter = null;
	Bitmap bitmapLeft = null;
	Bitmap bitmapRight = null;

	public SecretGalleryCenterBGDrawable(Context context) {
		this.context = context;
		// Decoded once here, so each draw call reuses the same bitmap rather than decoding again.
		bitmapCenter = BitmapFactory.decodeResource(context.getResources(), R.drawable.secrets_book_cover_bg_center);
	}
	
	@Override
	public void draw(Canvas canvas) {
		Rect r = this.getBounds();
		int canvasHeight = r.height();
		int canvasWidth = r.width();
		
		int imageWidth = bitmapCenter.getWidth();
		int imageHeight = bitmapCenter.getHeight();
		
		// Tile the center bitmap over the whole bounds
		int x = 0, y = 0;
		// The loops use <=, so a last partial tile is drawn past the edge: with width 100 and tile
		// width 40, tiles start at x = 0, 40 and 80, the last reaching 120.
		for (y = 0; y <= canvasHeight; y += imageHeight)
		{
			for (x = 0; x <= canvasWidth; x+= imageWidth)
			{
				canvas.drawBitmap(bitmapCenter, x, y, null);
			}
		}
	}

	@Override
	public int getOpacity() {
		// UNKNOWN is returned since the tiles' transparency isn't checked.
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setAlpha(int alpha) {
		
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		
	}

}
