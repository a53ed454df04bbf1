/*
 * Draws a determinate bar, with a maximum of 100, from bitmaps: a background, a left cap, center
 * segments in proportion to progress, and a right cap only when full. The size type picks small or
 * large images. It must be set before the first draw, because the bitmaps are decoded once and
 * kept.
 */
package com.norvaren.caan.secrets.common.uicomponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.norvaren.caan.secrets.R;

public class CustomProgressBar extends ProgressBar {
	
	public CustomProgressBar(Context context, AttributeSet attr) {
		super(context, attr);
		this.mContext = context;
		setMax(100);
		setIndeterminate(false);
	}

	public CustomProgressBar(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		this.mContext = context;
		setMax(100);
		setIndeterminate(false);
	}
	
	Context mContext = null;
	boolean isSmall = false;
	
	public void setProgressSizeType(boolean isSmall) {
		this.isSmall = isSmall;
	}

	@Override
	public void draw(Canvas canvas) {

		if (imgRight == null) {
			
			imgRight  = BitmapFactory.decodeResource(mContext.getResources(), isSmall ? R.drawable.progress_small_right : R.drawable.progress_large_right);
			imgLeft   = BitmapFactory.decodeResource(mContext.getResources(), isSmall ? R.drawable.progress_small_left : R.drawable.progress_large_left);
			imgCenter = BitmapFactory.decodeResource(mContext.getResources(), isSmall ? R.drawable.progress_small_center : R.drawable.progress_large_center);
			imgBg     = BitmapFactory.decodeResource(mContext.getResources(), isSmall ? R.drawable.progress_small_bg : R.drawable.progress_large_bg);
			
			widthImgLeft = imgLeft.getWidth();
			widthImgRight = imgRight.getWidth();
			widthImgCenter = imgCenter.getWidth();
		}
		
		canvas.drawBitmap(imgBg, 0f, 0f, null);
		
		// At zero progress only the background is drawn.
		if ( getProgress() > 0) {
			float progressPercentage = 0;
			if (getMax() > 0)
				progressPercentage = (float) getProgress() / (float) getMax();


			// Segments fill the width between the caps, scaled by progress. With width 220, caps
			// 10 wide, a center 4 wide and progress 50 of 100, (200×0.5)/4 = 25, and the loop
			// draws 26 segments because it uses <=.
			int drawCount = (int) ((getWidth() - widthImgRight - widthImgLeft) * progressPercentage) / widthImgCenter;
			int left = widthImgLeft;
			for(int index = 0; index <= drawCount; index++) {
				canvas.drawBitmap(imgCenter, left, 0f, null);
				left += widthImgCenter;
			}
			
			canvas.drawBitmap(imgLeft, 0f, 0f, null);
			if (getProgress() >= getMax())
				canvas.drawBitmap(imgRight, getWidth() - widthImgRight, 0f, null);
			
			
		} 
	}

	/**
	 * Decoded on the first draw; a null imgRight means they aren't loaded yet.
	 */
	Bitmap imgRight, imgLeft, imgCenter, imgBg;
	
	int widthImgLeft, widthImgRight, widthImgCenter;
 
}
