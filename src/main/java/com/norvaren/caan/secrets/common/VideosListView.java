/*
 * A ListView of Video objects. setVideos installs an adapter that writes each row's title into
 * userVideoTitleTextView in the app's font, and registers this view as its own item click
 * listener. onItemClick indexes into the same list that setVideos kept and passes the tapped Video
 * to the VideoClickListener. Taps do nothing until setVideos has been called, because clicks are
 * wired only there.
 */
package com.norvaren.caan.secrets.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvaren.caan.secrets.R;
import com.norvaren.caan.secrets.common.uicomponents.Video;

import java.util.List;

/**
 * Lists videos, one list_item_user_video row with its title each, and hands a tapped video to the
 * VideoClickListener.
 */
public class VideosListView extends ListView implements AdapterView.OnItemClickListener {

	private List<Video> videos;
	private VideoClickListener videoClickListener;

	public VideosListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideos(List<Video> videos) {
		this.videos = videos;
		setAdapter(new ArrayAdapter<Video>(getContext(), R.layout.list_item_user_video, videos) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled row when the list offers one, and inflates a new row
				// otherwise.
				if (convertView == null) {
					convertView = LayoutInflater.from(getContext()).inflate(
							R.layout.list_item_user_video, parent, false);
				}
				TextView title = (TextView) convertView.findViewById(R.id.userVideoTitleTextView);
				title.setText(getItem(position).getTitle());
				Utilities.setFont(title);
				return convertView;
			}
		});
		setOnItemClickListener(this);
	}

	public void setOnVideoClickListener(VideoClickListener listener) {
		this.videoClickListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (videoClickListener != null) {
			// Reads from the same list the adapter was given, so a row's position maps to the
			// Video shown in that row.
			videoClickListener.onVideoClicked(videos.get(position));
		}
	}
}
