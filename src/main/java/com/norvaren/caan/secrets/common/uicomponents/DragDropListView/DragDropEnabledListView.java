/*
 * Lets rows be dragged while setCanEnterDragMode(true) holds. A touch down on a row's visible
 * btnSort view is intercepted, and a bitmap snapshot of that row is drawn over the list at the
 * finger. On release, the drag ends in a drop or a remove, reported to the listeners. dragView
 * marks an active drag: onTouchEvent handles events itself only while it is set, and stopDrag
 * clears it and the bitmap before calling listeners.
 */
package com.norvaren.caan.secrets.common.uicomponents.DragDropListView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.norvaren.caan.secrets.R;

/**
 * ListView whose rows can be dragged by their btnSort handle while drag mode is allowed. A floating
 * copy of the row follows the finger; releasing over the list drops the row on the row under the
 * finger, releasing past the list's side removes it. Outside drag mode it is a plain ListView.
 */
public class DragDropEnabledListView extends ListView {

	private boolean canEnterDragMode = false;
	private DragListener dragListener;
	private DropListener dropListener;
	private RemoveListener removeListener;

	private View dragView = null;
	private Bitmap dragBitmap = null;
	private int dragFrom;
	/**
	 * touchX and touchY hold the latest finger point. offsetX and offsetY hold where inside the
	 * row the finger grabbed it, so the snapshot keeps that grip point under the finger.
	 */
	private int touchX, touchY, offsetX, offsetY;

	public DragDropEnabledListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanEnterDragMode(boolean canEnterDragMode) {
		this.canEnterDragMode = canEnterDragMode;
	}

	public void setDragListener(DragListener listener) {
		this.dragListener = listener;
	}

	public void setDropListener(DropListener listener) {
		this.dropListener = listener;
	}

	public void setRemoveListener(RemoveListener listener) {
		this.removeListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true takes the gesture away from the ListView's own scrolling and sends its
		// later events to onTouchEvent.
		if (canEnterDragMode && ev.getAction() == MotionEvent.ACTION_DOWN
				&& startDrag((int) ev.getX(), (int) ev.getY())) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragView == null) {
			return super.onTouchEvent(ev);
		}
		touchX = (int) ev.getX();
		touchY = (int) ev.getY();
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (dragListener != null)
				dragListener.onDrag(touchX, touchY, this);
			invalidate();
		} else if (ev.getAction() == MotionEvent.ACTION_UP
				|| ev.getAction() == MotionEvent.ACTION_CANCEL) {
			// ACTION_CANCEL ends the drag without a drop or remove, but onStopDrag is still
			// called.
			stopDrag(ev.getAction() == MotionEvent.ACTION_UP);
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragBitmap != null) {
			// Drawn after the children, so the snapshot sits on top. For example, a row grabbed 30
			// px below its top with the finger at y=200 is drawn with its top at 170.
			canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, null);
		}
	}

	/**
	 * Starts a drag when (x, y) lies on a row's visible btnSort handle.
	 */
	private boolean startDrag(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			View row = getChildAt(i);
			View handle = row.findViewById(R.id.btnSort);
			if (handle == null || handle.getVisibility() != View.VISIBLE) {
				continue;
			}
			Rect rect = new Rect();
			handle.getDrawingRect(rect);
			// getDrawingRect gives the handle's own coordinates; this moves them into the list's
			// coordinates, the frame that the event's x and y use.
			offsetDescendantRectToMyCoords(handle, rect);
			if (rect.contains(x, y)) {
				dragView = row;
				// Child indexes count from the first visible row, so adding
				// getFirstVisiblePosition gives the adapter position: child 2 with first visible
				// 10 is position 12.
				dragFrom = getFirstVisiblePosition() + i;
				touchX = x;
				touchY = y;
				offsetX = x - row.getLeft();
				offsetY = y - row.getTop();
				dragBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(),
						Bitmap.Config.ARGB_8888);
				row.draw(new Canvas(dragBitmap));
				if (dragListener != null)
					dragListener.onStartDrag(row);
				invalidate();
				return true;
			}
		}
		return false;
	}

	private void stopDrag(boolean isReleased) {
		View row = dragView;
		dragView = null;
		dragBitmap = null;
		if (isReleased) {
			// Only the horizontal position decides removal: a release left of 0 or right of the
			// width removes the row. A release within the width but below the last row gives
			// INVALID_POSITION and no drop.
			if (touchX < 0 || touchX > getWidth()) {
				if (removeListener != null)
					removeListener.onRemove(dragFrom);
			} else {
				int to = rowAt(touchY);
				if (to != INVALID_POSITION && dropListener != null)
					dropListener.onDrop(dragFrom, to);
			}
		}
		if (dragListener != null)
			dragListener.onStopDrag(row);
		invalidate();
	}

	/**
	 * The position of the row under y, counting the dragged row though it is hidden.
	 */
	private int rowAt(int y) {
		for (int i = 0; i < getChildCount(); i++) {
			View row = getChildAt(i);
			if (y >= row.getTop() && y < row.getBottom()) {
				return getFirstVisiblePosition() + i;
			}
		}
		return INVALID_POSITION;
	}
}
