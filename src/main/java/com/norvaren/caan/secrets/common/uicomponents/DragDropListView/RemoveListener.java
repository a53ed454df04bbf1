package com.norvaren.caan.secrets.common.uicomponents.DragDropListView;

/**
 * The <code>RemoveListener</code> interface listens for remove events.
 */
public interface RemoveListener {
    /** This call is made when a remove should be performed. */
    void onRemove(int which);
}
