/*
 * Plays one video whose address arrives in the "url" extra, preferring a copy saved on external
 * storage and otherwise streaming it from remote storage. onCreate shows a progress dialog first
 * and hides it when the VideoView reports prepared or error, or when setup throws, in which case
 * an alert is shown. Only the last path segment of the incoming url is kept and joined to either
 * the local folder or the remote base.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.VideoView;

import com.norvaren.caan.secrets.common.SDUtil;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.model.BookInfo;

public class VideoViewActivity extends Activity {
	
	BookInfo info = null;
	
	@Override
	protected void onStart() {
	    super.onStart();
	    Utilities.startRecording(this);
	}

	@Override
	protected void onStop() {
	   super.onStop();
	   Utilities.endRecording(this);
	}

  
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoview);
        
		Utilities.recordPageView(this);
		if(Utilities.closeAppIfError(this)) 
			return;

		
		// Stays empty when the extra is missing.
		String url = "";
		Bundle extras = getIntent().getExtras();
		if((null != extras) && extras.containsKey("url"))
			url = extras.getString("url");

		Utilities.showDialogueProgress(this, false);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		try {
	         final VideoView videoHolder = (VideoView) findViewById(R.id.videView);
	         videoHolder.setOnErrorListener(new MediaPlayer.OnErrorListener() {
	             // Returning false leaves the error to VideoView's own handling once the progress
	             // dialog is closed.
	             public boolean onError(MediaPlayer vmp, int what, int extra) {
	            	 Utilities.hideDialogueProgress();
	                 return false;
	             }
	         });
	         videoHolder.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				
				@Override
				public void onPrepared(MediaPlayer mp) {
		            Utilities.hideDialogueProgress();
				}
			});
	
	         videoHolder.setMediaController(new MediaController(this, true));
	         String uri = null;
	         // Play the local copy if it was downloaded, otherwise stream it
	         if(SDUtil.isSdPresent() && SDUtil.isFileExist(url, false)) {
	        	 // For url "a/b/intro.mp4" the last segment "intro.mp4" gives FOLDER_VIDEOS +
	        	 // "/intro.mp4".
	        	 String[] values = url.split("/");
	        	 uri = SDUtil.FOLDER_VIDEOS + "/" + values[(values.length -1)];
	         }else {
    			 String[] values = url.split("/");

		    	 // Only the file name is kept, so any folders in the incoming url are dropped from
		    	 // the remote address.
		    	 uri = "http://s3-eu-west-1.amazonaws.com/media-bucket/videos/" + values[(values.length -1)];
	         }
	         videoHolder.setVideoURI(Uri.parse(uri));
	         videoHolder.requestFocus();
			 // start is called right after the URI is set; playback begins once preparation
			 // completes, which also fires onPrepared and hides the dialog.
			 videoHolder.start();
		 } catch (Throwable e) {
			 Utilities.hideDialogueProgress();
			 Utilities.showAlert(this, "Unable to run this video.");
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
			Utilities.menuHelpClicked(this, "ViewingVideo.");
			result = true;
		}
		return result ;
	}	
}
