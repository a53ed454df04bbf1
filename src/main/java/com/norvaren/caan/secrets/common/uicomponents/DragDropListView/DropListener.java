package com.norvaren.caan.secrets.common.uicomponents.DragDropListView;

/**
 * The <code>DropListener</code> interface listens for drop events.
 */
public interface DropListener {
    /** This call is made when a drop should be performed. */
    void onDrop(int from, int to);
}
