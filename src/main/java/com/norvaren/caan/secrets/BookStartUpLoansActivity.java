/*
 * Shows a fixed information screen with two playable videos, three outside-link buttons and a
 * share button. onCreate fills the text views from string resources, sets each BookInfo's videoUrl
 * and attaches click listeners. The two playVideo methods read those BookInfo objects later, so
 * they rely on onCreate having got past its early-return check. Sharing from the recommend button
 * or the menu goes through shareSecret, and each recorded event name is flurryLogPrefix plus a
 * fixed suffix.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;
import com.norvaren.caan.secrets.model.BookInfo;

public class BookStartUpLoansActivity extends Activity {

	/**
	 * info backs playVideoClicked and infoTwo backs playVideoClickedTwo; onCreate fills in their
	 * videoUrl fields.
	 */
	BookInfo info = new BookInfo(200, 0, 0, 0 ,0);
	BookInfo infoTwo = new BookInfo(400, 0, 0, 0 ,0);
	/**
	 * Left empty, so each recorded event name is only its suffix, for example "Video.Play.Online".
	 */
	String flurryLogPrefix = "";
	String detail = "Start Up Loans - About Alex";
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with endRecording in onStop, so each visible period of the screen gets one start
		// call and one end call.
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
		
		setContentView(R.layout.book_start_up_loans_detail);
		Utilities.recordPageView(this);
		
		// When this returns true, onCreate stops here, so no view is styled, no listener is
		// attached and neither videoUrl is set.
		if(Utilities.closeAppIfError(this)) return;
		
		findViewById(R.id.paperBGLayout).setBackgroundDrawable(new PaperBGDrawable(this));
		
		findViewById(R.id.header).setBackgroundResource(R.drawable.header_background);
		
		TextView screenTitle = (TextView) findViewById(R.id.screentitle);
		screenTitle.setText(R.string.menu_item_about_james_start_up_loans);
		Utilities.setFont(screenTitle);
		
		TextView txtSpeakingShortDescription = (TextView) findViewById(R.id.descriptionShortTitleSul);
		txtSpeakingShortDescription.setText(Html.fromHtml(getResources().getString(R.string.sul_short_description_title)));
		
		// These must be set before either playVideo method runs, because those methods pass
		// getVideoUrl() on to VideoViewActivity.
		info.videoUrl = "sulVideo/1.mp4";
		infoTwo.videoUrl = "sulVideo/2.mp4";
		
		
		TextView txtSpeakingClients = (TextView) findViewById(R.id.descriptionShortSul);
		txtSpeakingClients.setText(R.string.sul_short_description);
		Utilities.setFont(txtSpeakingClients);
		
		TextView  txtSpeakingDescription = (TextView) findViewById(R.id.SulMainText);
		txtSpeakingDescription.setText(Html.fromHtml(getResources().getString(R.string.sul_main_text)));
		
		Button btn = (Button) findViewById(R.id.btnSulWebsite);
		btn.setVisibility(View.VISIBLE);
		
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			    // ACTION_VIEW on an http URI lets the device pick an app that handles web links.
			    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.startuploans.co.uk/"));
			    startActivity(browserIntent);
			}
		});
		
		btn = (Button) findViewById(R.id.btnSulFacebook);
		btn.setVisibility(View.VISIBLE);
		
		btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
			    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/StartUpLoansUK"));
			    startActivity(browserIntent);
			}
		});
		
		btn = (Button) findViewById(R.id.btnSulTwitter);
		btn.setVisibility(View.VISIBLE);
		
		btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
			    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/startuploansuk"));
			    startActivity(browserIntent);
			}
		});
		
		btn = (Button) findViewById(R.id.btnRecommend);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The event is recorded before shareSecret runs, so the click is counted even if
				// sharing then fails.
				Utilities.recordEvent(v.getContext(), flurryLogPrefix + "Button.Clicked.ShareSecret");
				shareSecret();
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_share_playlist, menu);
		// Both items are hidden right after inflation, so of the items handled below only help is
		// offered.
		menu.findItem(R.id.menuItemShare).setVisible(false);
		menu.findItem(R.id.menuItemPlayList).setVisible(false);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		if(item.getItemId() == R.id.menuItemShare) {
			Utilities.recordEvent(this, flurryLogPrefix + "Menu.Clicked.ShareSecret");
			shareSecret();
		} else if(item.getItemId() == R.id.menuItemPlayList) {
			Utilities.recordEvent(this, flurryLogPrefix + "Menu.Clicked.PlayList");
			Intent intent = new Intent(this, PlaylistActivity.class);
			startActivity(intent);
		} else if(item.getItemId() == R.id.menuItemHelp) {
			Utilities.menuHelpClicked(BookStartUpLoansActivity.this, flurryLogPrefix);
		} else {
			handled = false;
		}
		
		return(handled);
	}
	
	private void shareSecret() 
	{
		try {
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody =  detail + "\n http://app.example/app-download/";
			// Html.fromHtml treats the "\n" as ordinary whitespace, so the receiving app gets the
			// detail and the link separated by a space, not a line break.
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(shareBody));
			startActivity(sharingIntent);
		} catch(Exception e) {
			Utilities.showAlert(this, getString(R.string.error_msg_share));
		}
	}
	
	/**
	 * Public with one View parameter, which is the form a layout's android:onClick attribute
	 * requires. The downloaded check only chooses the event name; in both cases the intent carries
	 * whatever getVideoUrl() returns.
	 */
	public void playVideoClicked(View view) {
		if(info.isVideoFileDownloaded()) {
			Utilities.recordEvent(this, flurryLogPrefix + "Video.Play.Downloaded");
		} else {
			Utilities.recordEvent(this, flurryLogPrefix + "Video.Play.Online");
		}
			
		Intent intent = new Intent(this,VideoViewActivity.class);
		intent.putExtra("url", info.getVideoUrl());
		startActivity(intent);
	}
	
	/**
	 * Same steps as playVideoClicked, but reads infoTwo, the second video.
	 */
	public void playVideoClickedTwo(View view) {
		if(infoTwo.isVideoFileDownloaded()) {
			Utilities.recordEvent(this, flurryLogPrefix + "Video.Play.Downloaded");
		} else {
			Utilities.recordEvent(this, flurryLogPrefix + "Video.Play.Online");
		}
			
		Intent intentTwo = new Intent(this,VideoViewActivity.class);
		intentTwo.putExtra("url", infoTwo.getVideoUrl());
		startActivity(intentTwo);
	}
}
