package com.norvaren.caan.secrets.common.uicomponents.DragDropListView;

import android.view.View;
import android.widget.ListView;

/**
 * The <code>DragListener</code> interface listens for start, stop, and drag
 * events.
 */
public interface DragListener {
    /** This call is made when a drag-sort starts. */
    void onStartDrag(View itemView);

    /** This call is made when a drag ends. */
    void onStopDrag(View itemView);

    /** This call is made while an item is being dragged. */
    void onDrag(int x, int y, ListView listView);
}
