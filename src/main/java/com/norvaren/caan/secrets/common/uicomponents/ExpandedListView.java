/*
 * Sets its own height to fit every row whenever the item count changes: the count times the first
 * child's height, plus 80 pixels. Five rows of 60 give 380. All rows are taken to be as tall as
 * the first one.
 */
package com.norvaren.caan.secrets.common.uicomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class ExpandedListView extends ListView {

	private ViewGroup.LayoutParams params;
	private int old_count = 0;

	public ExpandedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getCount() != old_count) {
			old_count = getCount();
			params = getLayoutParams();
			if (old_count > 0) {
				params.height = old_count * getChildAt(0).getHeight();
			} else {
				params.height = 0;
			}
			params.height = params.height + 80;
			setLayoutParams(params);
		}

		super.onDraw(canvas);
	}
}
