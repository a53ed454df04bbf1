/*
 * Dashboard that sends the user to the other screens and manages one intro video that can be
 * played or downloaded. The static handler and activity fields expose the live instance to code
 * outside it. Messages posted to that handler carry a BookInfo in obj; those matching this
 * screen's info by index redraw the video status and, for progress messages, move the progress
 * bar. updateDownloadStatusVideo shows exactly one of four controls: queued, progress, downloaded
 * or download. finish clears the static fields and releases shared resources, and onDestroy ends
 * the whole process.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.SDUtil;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.CustomProgressBar;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;
import com.norvaren.caan.secrets.model.BookInfo;

public class HomeActivity extends Activity {

	/**
	 * Static so other code can post download updates here; it is null until onCreate assigns it
	 * and again after finish.
	 */
	public static Handler handler = null;
	/**
	 * Points to the running dashboard from onCreate until finish clears it.
	 */
	public static HomeActivity activity = null;
	BookInfo info = new BookInfo(200, 0 ,0, 0, 0);
	ProgressBar progressBarVideo = null;
	Button btnVideoDownload;
	Button btnVideoDownloaded;
	Button btnVideoQueued;
	String flurryLogPrefix = "";
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Utilities.startRecording(this);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		Utilities.endRecording(this);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context is stored rather than the activity, so it stays valid after this
		// screen ends.
		Constants.context = getApplicationContext();
		activity = this;
		setContentView(R.layout.home);
		Utilities.recordPageView(this);
		if(Utilities.closeAppIfError(this))
			return;
		// Must be set before updateDownloadStatusVideo below, which reads info's download state.
		info.videoUrl = "jcIntrovid.mp4";
		findViewById(R.id.paperBGLayout).setBackgroundDrawable(new PaperBGDrawable(this));
		
		init();
		
		// Assigned before updateDownloadStatusVideo, which changes this bar's visibility and would
		// fail on a null field.
		progressBarVideo = (ProgressBar) findViewById(R.id.progressBarVideo);
		progressBarVideo.setMax(100);
		((CustomProgressBar) progressBarVideo).setProgressSizeType(true);
		updateDownloadStatusVideo();

		// Assigned after the first status update, so until this line no message can reach this
		// screen through the static field.
		handler = new Handler() {
			public synchronized void handleMessage(Message msg) {
				if(msg.obj != null && msg.obj instanceof BookInfo) {
					BookInfo mDetail = (BookInfo) msg.obj;
					// Messages for any other BookInfo are ignored; only the item with the same
					// index as this screen's info is redrawn.
					if(info.index == mDetail.index) {
						updateDownloadStatusVideo();
						// Messages other than progress only refresh the status
						if(msg.what == BookInfoActivity.HANDLER_MSG_DOWNLOAD_PROGRESS) {
							// arg1 is taken as a value on the 0 to 100 scale set above, so an arg1
							// of 45 fills the bar to 45 of 100.
							progressBarVideo.setProgress(msg.arg1);
						}
					}
				}
			}
		};
		
		// The click listeners from init read this field when tapped, not when created, so they log
		// with "Dashboard." even though init ran earlier.
		flurryLogPrefix = "Dashboard.";
		Utilities.recordEvent(this, flurryLogPrefix + "Loaded");
	}
	
	private void init() {
		findViewById(R.id.btnSecret).setOnClickListener(new View.OnClickListener() {								
			public void onClick(View v) {
				Utilities.recordEvent(v.getContext(), flurryLogPrefix + "Button.Clicked.Secret");
				Intent intent = new Intent(HomeActivity.this, SecretsActivity.class);
				startActivity(intent);				
			}
		});	
		
		findViewById(R.id.btnRealDeal).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Utilities.recordEvent(v.getContext(), flurryLogPrefix + "Button.Clicked.RealDeal");
				Intent intent = new Intent(HomeActivity.this, BookInfoActivity.class);
				intent.putExtra(BookInfo.BOOK_INFO_KEY, Constants.audioBookItemBusiness.detail);
				startActivity(intent);
			}
		});
		
		findViewById(R.id.btnBusinessAdvice).setOnClickListener(new View.OnClickListener() {								
			public void onClick(View v) {
				Utilities.recordEvent(v.getContext(), flurryLogPrefix + "Button.Clicked.BusinessAdvice");
				Intent intent = new Intent(HomeActivity.this, BusinessAdviceActivity.class);
				startActivity(intent);				
			}
		});	
		
		findViewById(R.id.btnPlaylist).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Utilities.recordEvent(v.getContext(), flurryLogPrefix + "Button.Clicked.PlayList");
				Intent intent = new Intent(HomeActivity.this, PlaylistActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Unlike the other screens, no connectivity check is made before launching the player.
	 */
	public void playVideoClicked(View view) {
		if (info.isVideoFileDownloaded()) {
			Utilities.recordEvent(this, flurryLogPrefix + "Video.Play.Downloaded");
		} else {
			Utilities.recordEvent(this, flurryLogPrefix + "Video.Play.Online");
		}
		Intent videoIntent = new Intent(this, VideoViewActivity.class);
		videoIntent.putExtra("url", info.getVideoUrl());
		startActivity(videoIntent);
	}
	
	public void downloadVideoClicked(View view) {
		// Starts a download only when the video is neither queued nor downloading, so repeated
		// taps do not start a second one.
		if (!info.isQueuedVideo() && !info.isDownloading) {
			info.isQueuedVideo = false;
			// Flags are set and the controls redrawn before the async call, so the progress bar
			// shows at once.
			info.isDownloadingVideo = true;
			updateDownloadStatusVideo();
			SDUtil.downloadFileAsync(info);
		}
	}
	
	/**
	 * Buttons are looked up lazily and kept; all four controls are hidden, then one is shown in
	 * priority order: queued, downloading, downloaded, else the download button.
	 */
	private void updateDownloadStatusVideo() {
		if(btnVideoDownloaded == null) {
			btnVideoDownloaded = (Button)findViewById(R.id.btnVideoDownloaded);
		}
		if(btnVideoQueued == null) {
			btnVideoQueued = (Button)findViewById(R.id.btnVideoQueued);
		}
		if(btnVideoDownload == null) {
			btnVideoDownload = (Button)findViewById(R.id.btnVideoDownload);
		}

		btnVideoDownloaded.setVisibility(View.GONE);
		progressBarVideo.setVisibility(View.GONE);
		btnVideoQueued.setVisibility(View.GONE);
		btnVideoDownload.setVisibility(View.GONE);
		
		if (info.isQueuedVideo()) {
			btnVideoQueued.setVisibility(View.VISIBLE);
		} else if (info.isDownloadingVideo) {
			progressBarVideo.setVisibility(View.VISIBLE);
		} else if (info.isVideoFileDownloaded()) {
			btnVideoDownloaded.setVisibility(View.VISIBLE);
		} else {
			btnVideoDownload.setVisibility(View.VISIBLE);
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
	
	/* (non-Javadoc)
	 * @see android.app.Activity#finish()
	 */
	@Override
	public void finish() {
		// Clears the static references so they no longer point to this finished screen, and drops
		// the shared font and audio resources.
		super.finish();
		handler = null;
		Utilities.fontResource = null;
												
		Utilities.releaseAudioResources();
		activity = null;		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			// Ends the app's process when the dashboard is destroyed, taking any other screens and
			// background threads with it; a failure here is ignored.
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch(Throwable t) {}		
	}
}
