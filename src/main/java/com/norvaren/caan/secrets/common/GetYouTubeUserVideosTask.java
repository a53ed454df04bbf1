/*
 * Downloads the user's video feed as JSON, turns each item into a Video holding its title and
 * player URL, and posts them to the handler as one Library inside a single Message. The handler
 * gets the message on its own looper. Any exception while fetching or parsing is logged, and then
 * no message is sent, so a receiver waiting for a reply gets none.
 */
package com.norvaren.caan.secrets.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norvaren.caan.secrets.common.uicomponents.Library;
import com.norvaren.caan.secrets.common.uicomponents.Video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a user's uploaded videos from the video site's public feed and sends the handler one
 * Message whose data holds the Library under "Library". A failed fetch is logged and sends nothing.
 */
public class GetYouTubeUserVideosTask implements Runnable {

	private final Handler replyTo;
	private final String username;

	public GetYouTubeUserVideosTask(Handler replyTo, String username) {
		this.replyTo = replyTo;
		this.username = username;
	}

	@Override
	public void run() {
		try {
			URL url = new URL("http://gdata.youtube.com/feeds/api/videos?author=" + username
					+ "&v=2&alt=jsonc");
			InputStream input = url.openStream();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024 * 8];
			int count;
			// Copies the whole response in 8 KB chunks until read returns -1 at the end of the
			// stream, so the JSON is parsed only once it is complete.
			while ((count = input.read(buffer)) != -1) {
				output.write(buffer, 0, count);
			}
			input.close();

			// Expects the body in the shape {"data":{"items":[...]}}. A missing key throws
			// JSONException, which the catch below logs, so one malformed item drops the whole
			// list.
			JSONArray items = new JSONObject(output.toString("UTF-8")).getJSONObject("data")
					.getJSONArray("items");
			List<Video> videos = new ArrayList<Video>();
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				// The URL stored in each Video is the item's player.default string.
				videos.add(new Video(item.getString("title"),
						item.getJSONObject("player").getString("default")));
			}

			// With no handler, the feed is still fetched and parsed, but the result is dropped.
			if (replyTo != null) {
				Bundle data = new Bundle();
				data.putSerializable("Library", new Library(username, videos));
				Message msg = Message.obtain();
				msg.setData(data);
				replyTo.sendMessage(msg);
			}
		} catch (Exception e) {
			Log.e("GetYouTubeUserVideosTask", "Failed to fetch the videos of " + username, e);
		}
	}
}
