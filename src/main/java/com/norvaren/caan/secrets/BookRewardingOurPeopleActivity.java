/*
 * Shows a static information screen with a title and two descriptions, and plays a video through a
 * BookInfo that the screen owns. onCreate sets that BookInfo's video file name; playVideoClicked
 * later reads it back through getVideoUrl and opens VideoViewActivity with the result. The share
 * path works the same way as on the other detail screens: a plain-text ACTION_SEND, with an alert
 * if it fails. Analytics recording brackets onStart and onStop.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;
import com.norvaren.caan.secrets.model.BookInfo;

public class BookRewardingOurPeopleActivity extends Activity{
	/**
	 * Created fresh for each activity instance, not taken from the intent; it only becomes usable
	 * for playback once onCreate sets videoUrl below.
	 */
	BookInfo info=new BookInfo(200, 0, 0, 0, 0);
	String flurryLogPrefix="";
	/**
	 * Leading text of the message shareSecret sends.
	 */
	String detail="Rewarding Our People - Volume 7";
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
		setContentView(R.layout.book_rewarding_our_people);
		Utilities.recordPageView(this);
		// If this returns true, onCreate stops here, so the title, the descriptions and videoUrl
		// are never set.
		if(Utilities.closeAppIfError(this))
			return;
		
		LinearLayout rootView = (LinearLayout) findViewById(R.id.paperBGLayout);
		PaperBGDrawable d = new PaperBGDrawable(BookRewardingOurPeopleActivity.this);
		rootView.setBackgroundDrawable(d);
		
		View header=findViewById(R.id.header);
		header.setBackgroundResource(R.drawable.header_background);
		
		TextView txtScreenTitle=(TextView) findViewById(R.id.screentitle);
		txtScreenTitle.setText(R.string.menu_item_public_rop);
		Utilities.setFont(txtScreenTitle);
		// playVideoClicked depends on this file name; getVideoUrl turns it into the value passed
		// to the player.
		info.videoUrl="annual2013awards.mp4";
		TextView txtSpeakingShortDescription=(TextView) findViewById(R.id.descriptionShortPublicSpeaking);
		txtSpeakingShortDescription.setText(Html.fromHtml(getResources().getString(R.string.rop_short_description)));
		
		TextView txtSpeakingClients=(TextView) findViewById(R.id.clients);
		// This second description is set from the resource id directly, so unlike the short
		// description it is not parsed as HTML.
		txtSpeakingClients.setText(R.string.rop_short_description_second);
		Utilities.setFont(txtSpeakingClients);
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_share_playlist, menu);
		// Hides the share and playlist entries, leaving the remaining entries of the menu
		// resource, such as help.
		menu.findItem(R.id.menuItemShare).setVisible(false);	
		menu.findItem(R.id.menuItemPlayList).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result=false;
		if (item.getItemId() == R.id.menuItemShare) {
			Utilities.recordEvent(this, flurryLogPrefix + "Menu.Clicked.ShareSecret");
			shareSecret();
			result=true;
		} else if (item.getItemId() == R.id.menuItemPlayList) {
			Utilities.recordEvent(this, flurryLogPrefix + "Menu.Clicked.PlayList");
			Intent intent = new Intent(this, PlaylistActivity.class);
			startActivity(intent);
			result=true;
		}else if (item.getItemId() == R.id.menuItemHelp) {
			Utilities.menuHelpClicked(this, flurryLogPrefix);
			result=true;
		}
		return result;
	}
	
	/**
	 * Sends detail plus a link as text/plain; Html.fromHtml folds the "\n" into a space.
	 */
	private void shareSecret()
	{
		try{
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");		
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(detail+"\n http://www.author-site.example/advice/business-secrets-app/#AppAndroid"));
			startActivity(sharingIntent);
		} 
		catch(Exception ex){
			Utilities.showAlert(this, getString(R.string.error_msg_share));
		}
	}
	
	/**
	 * Takes the clicked View as its parameter, the signature a click callback gets. The event name
	 * depends on whether the file is already on the device, for example "Video.Play.Downloaded";
	 * in both cases the player receives getVideoUrl's result under the "url" extra.
	 */
	public void playVideoClicked(View button)
	{
		if(info.isVideoFileDownloaded())
		{
			Utilities.recordEvent(this, flurryLogPrefix + "Video.Play.Downloaded");
		}
		else
		{
			Utilities.recordEvent(this, flurryLogPrefix + "Video.Play.Online");
		}
		Intent intentTwo = new Intent(this, VideoViewActivity.class);
		intentTwo.putExtra("url", info.getVideoUrl());
		startActivity(intentTwo);
	}
	
}
