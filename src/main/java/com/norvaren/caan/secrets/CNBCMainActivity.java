/*
 * Shows a screen with a list of videos loaded on a background thread and a single play button for
 * one video. On create, and on each refresh tap, it checks connectivity and, when online, starts a
 * GetYouTubeUserVideosTask thread with responseHandler. Messages reaching that handler carry a
 * Library in their data bundle, which populateListWithVideos hands to the list view. When offline,
 * an alert is shown whose OK button closes the screen. Tapping a listed video opens its URL in
 * whatever app handles it, while playVideoClicked opens VideoViewActivity with this screen's video
 * URL, but only when online.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.GetYouTubeUserVideosTask;
import com.norvaren.caan.secrets.common.NetworkUtil;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.VideoClickListener;
import com.norvaren.caan.secrets.common.VideosListView;
import com.norvaren.caan.secrets.common.uicomponents.Library;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;
import com.norvaren.caan.secrets.common.uicomponents.Video;
import com.norvaren.caan.secrets.model.BookInfo;

public class CNBCMainActivity extends Activity implements VideoClickListener{	
	
	private VideosListView listView;	
	/**
	 * Carries the video path set in onCreate; playVideoClicked reads its download state and URL
	 * from it.
	 */
	BookInfo info = new BookInfo(300, 0, 0, 0, 0);
	String flurryLogPrefix = "";	
	Boolean isInternetPresent = false;
	/**
	 * Created with no looper argument while the activity is constructed on the main thread, so
	 * handleMessage runs there and populateListWithVideos may touch the list view even though the
	 * task runs on its own thread.
	 */
	Handler responseHandler = new Handler() {
        public void handleMessage(Message msg) {
            populateListWithVideos(msg);
        }	        
    };	
    Button btnRefresh;
    
	
	/** Called when the activity is first created. */
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_activity_cnbc_main);
		this.listView = (VideosListView)findViewById(R.id.videosListView);
		this.listView.setOnVideoClickListener(this);
		Utilities.recordPageView(this);
		// When this returns true, onCreate stops here and none of the views below are set up or
		// loaded.
		if(Utilities.closeAppIfError(this))
			return;
		
		findViewById(R.id.paperBGLayout).setBackgroundDrawable(new PaperBGDrawable(this));
		
		btnRefresh=(Button)findViewById(R.id.header_button_refresh);
		btnRefresh.setVisibility(View.VISIBLE);
		btnRefresh.setOnClickListener(new View.OnClickListener() {							
			public void onClick(View v) {
				NetworkUtil nu = new NetworkUtil(getApplicationContext());
				// Connectivity is checked again on every tap, so a refresh after reconnecting
				// works; each online tap starts a new thread, so repeated taps start repeated
				// fetches.
				isInternetPresent = nu.isConnectingToInternet();
				if(isInternetPresent){					
					(new Thread(new GetYouTubeUserVideosTask(responseHandler,"caansecrets"))).start();
				}else{
					showAlertDialog(CNBCMainActivity.this, "No Internet Connection", "Please connect to the internet to view The Business Class TV Series.", false);		    	    						
				}							   					   						
			}
		});
		
		View v = findViewById(R.id.header);
		v.setBackgroundResource(R.drawable.header_background);
		
		TextView textView = (TextView) findViewById(R.id.screentitle);
		textView.setText(R.string.menu_item_cnbc);
		Utilities.setFont(textView);
		
		// Set during onCreate so it is in place before any play tap reads it through info.
		info.videoUrl = "cnbc/01cnbc.mp4";
		TextView txtYoutubeShortDescription = (TextView) findViewById(R.id.descriptionShortCNBC);
	  	  txtYoutubeShortDescription.setText(Html.fromHtml(getResources().getString(R.string.cnbc_short_description)));
		
		// The first load uses the same check and task as the refresh button, so the list fills
		// without a tap.
		NetworkUtil nu = new NetworkUtil(getApplicationContext());
		isInternetPresent = nu.isConnectingToInternet();
		if(isInternetPresent){			
			(new Thread(new GetYouTubeUserVideosTask(responseHandler,"caansecrets"))).start();
		}else{
			showAlertDialog(CNBCMainActivity.this, "No Internet Connection", "Please connect to the internet to view The Business Class TV Series.", false);
	    	    						
		}			
			
	}	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_share_playlist, menu);
		menu.findItem(R.id.menuItemShare).setVisible(false);
		menu.findItem(R.id.menuItemPlayList).setVisible(false);
		return true;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		if(item.getItemId() == R.id.menuItemHelp) {
			Utilities.menuHelpClicked(this, flurryLogPrefix);
		} else {
			ret = false;
		} 
		return ret; 
	}
	
	/**
	 * Function to show an alert dialog
	 * Pressing OK closes this activity
	 * */
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
	 	// The status flag only picks the icon (true for success, false for fail); OK always
	 	// finishes the activity, so every offline alert here also leaves the screen.
	 	AlertDialog alertDialog = new AlertDialog.Builder(context).create();		
        // Setting Dialog Title
        alertDialog.setTitle(title);		 
        // Setting Dialog Message
        alertDialog.setMessage(message);		 
        // Setting Icon to Dialog
        alertDialog.setIcon(status ? R.drawable.success : R.drawable.fail);		 
        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {	            
            	finish();
            }
        });
        // Showing Alert Message		 
        alertDialog.show();
	 }
	
	/**
	 * The message must carry a Library under the "Library" key; its videos replace what the list
	 * view shows.
	 */
	private void populateListWithVideos(Message msg) {
        
		Library lib = (Library)msg.getData().get("Library");
		this.listView.setVideos(lib.getVideos());	     
        
	}	    
	
	/**
	 * On destroy.
	 *
	 * (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// Clears the field once the screen is gone; refresh taps before then still get it. A task
		// already started keeps the handler it was given at construction.
		this.responseHandler = null;
		super.onDestroy();
	}

	/* (non-Javadoc)
	 * @see com.norvaren.caan.secrets.common.VideoClickListener#onVideoClicked(com.norvaren.caan.secrets.common.uicomponents.Video)
	 */
	public void onVideoClicked(Video video) {
		// No connectivity check is made here; the URL is passed to whichever app handles
		// ACTION_VIEW.
		Intent intent=new Intent(Intent.ACTION_VIEW);						
		intent.setData(Uri.parse(video.getUrl()));
		startActivity(intent);


	}
	
	public void playVideoClicked(View view) {
		
		NetworkUtil nu = new NetworkUtil(getApplicationContext());
		isInternetPresent = nu.isConnectingToInternet();
		// The event is chosen by download state before connectivity is checked; flurryLogPrefix is
		// empty here, so the event name is "Video.Play.Downloaded" or "Video.Play.Online".
		if (info.isVideoFileDownloaded()) {
			Utilities.recordEvent(this, flurryLogPrefix + "Video.Play.Downloaded");
		} else {
			Utilities.recordEvent(this, flurryLogPrefix + "Video.Play.Online");
		}
		// Even a downloaded file is played only when online; otherwise the alert closes this
		// screen.
		if(isInternetPresent){			
			Intent videoIntent = new Intent(this, VideoViewActivity.class);
			videoIntent.putExtra("url", info.getVideoUrl());
			startActivity(videoIntent);
		}else{
			showAlertDialog(CNBCMainActivity.this, "No Internet Connection", "Please connect to the internet to view the video", false);
	    	    						
		}			
	}
	
}
