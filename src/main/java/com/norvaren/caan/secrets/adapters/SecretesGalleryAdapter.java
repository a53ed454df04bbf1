/*
 * Turns an array of Book objects into gallery pages, each showing one volume's cover over a drawn
 * centre background and a row of dots marking which page is shown. getView inflates a fresh
 * secrets_gallery_row on every call, then builds the dot row from the whole array.
 */
package com.norvaren.caan.secrets.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvaren.caan.secrets.R;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.SecretGalleryCenterBGDrawable;
import com.norvaren.caan.secrets.model.Book;

/**
 * Book Volume list adapter
 *
 */
public class SecretesGalleryAdapter extends ArrayAdapter<Book> {
    private Context      mContext = null;
    private Book[]       items    = null;

    public SecretesGalleryAdapter(Context context, Book[] books) {
        super(context, R.layout.secrets_gallery_row, books);

        mContext = context;
        items = books;
    }

    public View getView(final int position, View convertView,
            ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                R.layout.secrets_gallery_row, parent, false);
        ImageView imageVolume = (ImageView) view.findViewById(R.id.imageVolume);

        // position indexes the array given to the constructor, so it must be below items.length.
        imageVolume.setImageResource(items[position].image);

        view.findViewById(R.id.imageVolumeCenter).setBackgroundDrawable(
                new SecretGalleryCenterBGDrawable(mContext));

        LinearLayout volumeBottom = (LinearLayout) view.findViewById(R.id.volumeBottom);

        // Clears whatever the inflated layout already holds in this container before the dots are
        // added.
        volumeBottom.removeAllViews();

        // one page indicator dot per book, the current one highlighted
        for (int index = 0; index < items.length; index++) {
            ImageView dot = new ImageView(mContext);

            // With five books and position 2, the third dot gets the selected image and the other
            // four get the plain one.
            dot.setImageResource(position == index
                    ? R.drawable.secret_book_dot_selected
                    : R.drawable.secret_book_dot);

            // Four dp of right padding, converted to pixels for the screen, spaces the dots apart.
            dot.setPadding(0, 0,
                    Utilities.scaleDipsToPixels(mContext, 4), 0);

            volumeBottom.addView(dot, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return view;
    }
}
