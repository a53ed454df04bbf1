/*
 * A Gallery whose touch input selects items only by stepping: a fling moves one item as a D-pad
 * key would, and a tap clicks the selected item rather than the one under the finger.
 */
package com.norvaren.caan.secrets.common.uicomponents.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.Gallery;

public class SecretsGallery extends Gallery {
	int mTouchSlap;
	float lastX = 0;
	
	public SecretsGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SecretsGallery(Context context, AttributeSet attrs) {
		super(context,attrs);
		init();
	}
	
	public SecretsGallery(Context context) {
		super(context);
	}
	
	private void init(){
		mTouchSlap = 13;
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Taps always click the selected item, passing its id as both position and id, with no
		// view.
		performItemClick(null, (int) getSelectedItemId(),
				getSelectedItemId());
		return true;
	}
	
	@Override
	public int pointToPosition(int x, int y) {
		// Returning -1 means no touch point ever maps to an item position.
		return -1;
	}
	
	/** Turns a fling into a single-item step, like a D-pad press. */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int kEvent;
		if (isScrollingLeft(e1, e2)) {
			kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		
		// The fling's speed is not used; each fling sends exactly one key press with no key event
		// object.
		onKeyDown(kEvent, null);
		return true;
	}
	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
	    // True when the finger moved right, which sends DPAD_LEFT to bring up the previous item; a
	    // null event gives false and so DPAD_RIGHT.
	    return e2 != null && e1 != null && (e2.getX() > e1.getX());
	}
	
	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener list) {
		super.setOnItemClickListener(list);
	}
}
