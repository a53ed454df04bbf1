/*
 * Lists videos from a fixed YouTube channel and opens a tapped video in whatever app handles its
 * URL. A background thread running GetYouTubeUserVideosTask fetches the list and posts the result
 * to responseHandler; because that handler is created with the activity on the main thread,
 * populateListWithVideos updates the list view there. The fetch runs once in onCreate and again on
 * each refresh tap, each time only after NetworkUtil reports a connection; otherwise an alert is
 * shown whose OK button closes the screen.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.GetYouTubeUserVideosTask;
import com.norvaren.caan.secrets.common.NetworkUtil;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.VideoClickListener;
import com.norvaren.caan.secrets.common.VideosListView;
import com.norvaren.caan.secrets.common.uicomponents.Library;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;
import com.norvaren.caan.secrets.common.uicomponents.Video;

public class YoutubeMainActivity extends Activity  implements VideoClickListener{

	String flurryLogPrefix = "";
	Button btnRefresh;
	Boolean isInternetPresent = false;
	private VideosListView listView;

	/**
	 * Bound to the main thread's looper because the field is initialized while the activity is
	 * constructed, so handleMessage can update views.
	 */
	Handler responseHandler = new Handler(){
		public void handleMessage(Message msg){
			populateListWithVideos(msg);
		}
	};



	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_activity_youtube_main);
		listView=(VideosListView)findViewById(R.id.videosListView);
		// Taps on list rows come back to this activity through onVideoClicked.
		listView.setOnVideoClickListener(this);
		Utilities.recordPageView(this);
		if(Utilities.closeAppIfError(this)) 
			return;

		LinearLayout paperBackground = (LinearLayout) findViewById(R.id.paperBGLayout);
		paperBackground.setBackgroundDrawable(new PaperBGDrawable(this));

		btnRefresh = (Button) findViewById(R.id.header_button_refresh);
		btnRefresh.setVisibility(View.VISIBLE);

		//Reloads the video list from the channel
		btnRefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Connectivity is checked again on every tap, so a refresh after reconnecting
				// starts a fetch.
				NetworkUtil nu = new NetworkUtil(getApplicationContext());

				isInternetPresent=nu.isConnectingToInternet();
				if(isInternetPresent)
				{
					// Each tap starts a separate fetch thread, so rapid taps can run several
					// fetches at once.
					new Thread(new GetYouTubeUserVideosTask(responseHandler, "ExampleChannelHB")).start();	
				}
				else{
					showAlertDialog(YoutubeMainActivity.this, "No Internet Connection",
							"Please connect to the internet to view the Alex's Youtube Channel", false);
				}
			}
		});

		//Setting up header for the first time
		findViewById(R.id.header).setBackgroundResource(R.drawable.header_background);
		TextView txtScreenTitle = (TextView) findViewById(R.id.screentitle);
		txtScreenTitle.setText(R.string.menu_item_youtubec);
		Utilities.setFont(txtScreenTitle);


		//YOUTUBE TEXT
		TextView txtYoutubeShortDescription = (TextView) findViewById(R.id.descriptionShortYouTube);
		txtYoutubeShortDescription.setText(Html.fromHtml(getResources().getString(R.string.youtube_short_description)));
		//END YOUTUBE TEXT

		NetworkUtil nu = new NetworkUtil(getApplicationContext());

		isInternetPresent=nu.isConnectingToInternet();

		// The same connectivity gate as the refresh button, applied to the first load.
		if(isInternetPresent)
		{
			new Thread(new GetYouTubeUserVideosTask(responseHandler, "ExampleChannelHB")).start();	
		}
		else{
			showAlertDialog(YoutubeMainActivity.this, "No Internet Connection",
					"Please connect to the internet to view the Alex's Youtube Channel", false);
		}

	}	

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_share_playlist, menu);

		menu.findItem(R.id.menuItemShare).setVisible(false);
		menu.findItem(R.id.menuItemPlayList).setVisible(false);
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean result = false;
		if(item.getItemId() == R.id.menuItemHelp) {
			Utilities.menuHelpClicked(this, flurryLogPrefix);
			result = true;
		}
		return result ;
	}	

	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		// status picks the success or fail icon; both callers pass false.
		alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// OK also ends the activity, so the no-connection alert closes this screen as
				// well.
				finish();
			}			
		});
		alertDialog.show();
	}



	private void populateListWithVideos(Message msg){
		// Expects the task's message data to carry a Library under the "Library" key, and fills
		// the list from its videos.
		Library lib=(Library) msg.getData().get("Library");
		listView.setVideos(lib.getVideos());        
	}



	@Override
	protected void onDestroy() {
		// Clears only this field; a task already started keeps the handler it was given.
		responseHandler=null;
		super.onDestroy();
	}



	@Override
	public void onVideoClicked(Video video) {
		// An ACTION_VIEW intent lets the system pick an app, such as a browser or a video app, for
		// the video's URL.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(video.getUrl()));
		startActivity(intent);

	}
}
