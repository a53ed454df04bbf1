/*
 * Splash activity that prepares the SD app folder, then loads book and playlist items on a worker
 * thread. After a fixed three-second pause it opens HomeActivity on the main thread and finishes.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.SDUtil;
import com.norvaren.caan.secrets.common.Utilities;

/*
 * This is an activity that does first time setup.
 * initialize everything, check the app folder
 * and load items before opening the home screen
 */
public class AppLoader extends Activity{

	/**
	 * Built during construction on the main thread, so posted runnables run there.
	 */
	private Handler mHandler = new Handler();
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
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.apploader);
		// Set before the worker thread starts.
		Constants.context = getApplicationContext();
		
		Utilities.recordPageView(this);
		Utilities.recordEvent(this,"Application Loading");
		
		Thread mCheckAppFolder = new Thread() {
			@Override
			public void run(){
				try {
					
					SDUtil.checkAppFolder();
					
					Constants.loadBookItems(AppLoader.this);
					Utilities.getPersistentPlaylistItems(AppLoader.this);
					// If interrupted, the remaining steps are skipped and HomeActivity still
					// opens.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
				}
				
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						Intent i = new Intent(AppLoader.this,HomeActivity.class);
						startActivity(i);
						// Removes the loader so Back from home does not return here.
						finish();
					}
				});
			}
		};
		mCheckAppFolder.start();
	}
	
}
