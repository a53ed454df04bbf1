/*
 * Shows a list of PlayListItem objects as playlist rows and lets callers delete or move entries by
 * position. getView inflates or reuses a row, loads the item's detail, and sets the row's 1-based
 * number, title and play-state icon. It reads PlaylistActivity.IS_EDIT_MODE on each bind to show
 * or hide the delete and sort controls. remove and drop edit the list in place, swallow any error
 * and notify no observers.
 */
package com.norvaren.caan.secrets.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvaren.caan.secrets.PlaylistActivity;
import com.norvaren.caan.secrets.R;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.model.PlayListItem;

import java.util.ArrayList;

/**
 * PlaylistActivity listview adapter
 *
 */
public class PlayListAdapter extends ArrayAdapter<ArrayList> {
    private Context mContext = null;
    private ArrayList<PlayListItem> items = null;

    public PlayListAdapter(Context context, ArrayList objects) {
        super(context, R.layout.playlist_item_row, objects);
        mContext = context;
        items = objects;
    }

    /**
     * An index outside 0..size-1 throws inside the try and is ignored, so the list stays as it
     * was.
     */
    public void remove(int index) {
        try {
            items.remove(index);

            return;
        } catch (Throwable e) {
            return;
        }
    }

    /**
     * Removes the item at fromIndex from the playlist and inserts it
     * at toIndex
     *
     * @param fromIndex
     * the index where the current item comes from
     * @param toIndex
     * new index after playlist manipulation
     */
    public void drop(int fromIndex, int toIndex) {
        try {
            // Reading the item first makes an invalid fromIndex fail before anything is removed.
            // toIndex counts positions in the shortened list: for [A, B, C, D], drop(0, 2) first
            // gives [B, C, D] and then [B, C, A, D].
            PlayListItem movedItem = items.get(fromIndex);
            items.remove(fromIndex);
            items.add(toIndex, movedItem);
        } catch (Throwable e) {
            return;
        }
    }

    public View getView(final int position, View convertView,
            ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(
                    R.layout.playlist_item_row, parent, false);
        }
        // Takes the holder from the row's tag when one is there, otherwise looks the child views
        // up again through a new WraperItem.
        WraperItem wraperItem = (WraperItem) convertView.getTag();
        if (wraperItem == null) {
            wraperItem = new WraperItem(convertView);
        }
        PlayListItem pItem = items.get(position);
        // A null slot is replaced by a placeholder built from the position and two zeros, so the
        // title and status reads below still have an object.
        if (pItem != null) {
            pItem.loadDetail(getContext());
        } else {
            pItem = new PlayListItem(position, 0, 0);
        }

        // Visibility is set in both branches because a recycled row keeps whatever state it was
        // last given.
        if (PlaylistActivity.IS_EDIT_MODE) {
            wraperItem.btnDelete.setVisibility(Button.VISIBLE);
            wraperItem.btnSort.setVisibility(View.VISIBLE);
        } else {
            wraperItem.btnDelete.setVisibility(Button.GONE);
            wraperItem.btnSort.setVisibility(View.GONE);
        }

        // The position is rewritten on every bind, since a recycled button may still hold an
        // earlier row's position.
        wraperItem.btnDelete.setTag(position);

        wraperItem.textViewIndex.setText("" + (position + 1));

        wraperItem.textViewTitle.setText(pItem.getTitle());

        Utilities.setFont(wraperItem.textViewIndex);

        Utilities.setFont(wraperItem.textViewTitle);

        // isPlaying is checked before isStoped; with neither flag the icon becomes INVISIBLE
        // rather than GONE, so the row keeps its space.
        if (pItem.isPlaying) {
            wraperItem.imageViewStatus.setVisibility(View.VISIBLE);
            wraperItem.imageViewStatus
                    .setImageResource(R.drawable.playlist_currently_playing);
        } else if (pItem.isStoped) {
            wraperItem.imageViewStatus.setVisibility(View.VISIBLE);
            wraperItem.imageViewStatus.setImageResource(R.drawable.playlist_pause);
        } else {
            wraperItem.imageViewStatus.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }

    private class WraperItem {
        public Button btnDelete  = null;
        public View   btnSort    = null;
        public ImageView imageViewStatus;

        public TextView textViewIndex;
        public TextView textViewTitle;

        public WraperItem(View view) {
            this.textViewIndex = ((TextView) view.findViewById(R.id.textViewIndex));

            Utilities.setFont(this.textViewIndex);

            this.textViewTitle = ((TextView) view.findViewById(R.id.textViewTitle));

            Utilities.setFont(this.textViewTitle);

            this.imageViewStatus = (ImageView) view.findViewById(R.id.imageViewStatus);

            this.btnDelete = (Button) view.findViewById(R.id.btnDelete);
            this.btnSort = view.findViewById(R.id.btnSort);
        }
    }
}
