/*
 * Shows a YouTube detail page in the same social_media_detail layout that the Twitter screen uses.
 * It differs from that screen in header image, description strings, link-button background and
 * channel link. onCreate fills in and wires the views; btnBook and the share menu item both lead
 * to shareSecret, which sends detail plus a download link as plain text.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;

public class BookYoutubeActivity extends Activity {

	/**
	 * Empty, so event names carry only their fixed suffix.
	 */
	String flurryLogPrefix = "";
	String detail = "YouTube - Social Media";
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with endRecording in onStop.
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
		
		setContentView(R.layout.social_media_detail);
		Utilities.recordPageView(this);
		
		// If this returns true, onCreate returns at once, so the texts, images and click listeners
		// below are never set up.
		if(Utilities.closeAppIfError(this)) return;
		
		findViewById(R.id.paperBGLayout).setBackgroundDrawable(new PaperBGDrawable(this));
		
		findViewById(R.id.header).setBackgroundResource(R.drawable.header_background);
		
		TextView screenTitle = (TextView) findViewById(R.id.screentitle);
		screenTitle.setText(R.string.book_volume_10);
		Utilities.setFont(screenTitle);
		
		LinearLayout bookImageLayout = (LinearLayout) findViewById(R.id.bookImage);
		
		bookImageLayout.setBackgroundResource(R.drawable.social_media_youtube_head);
		
		TextView  txtSpeakingShortDescription = (TextView) findViewById(R.id.descriptionShortPublicSpeaking);
		// Both descriptions go through Html.fromHtml, so markup inside the string resources is
		// shown as styled text.
		txtSpeakingShortDescription.setText(Html.fromHtml(getResources().getString(R.string.youtube_short_description_text)));		
		
		TextView  txtSpeakingDescription = (TextView) findViewById(R.id.txtSpeakingDescription);
		txtSpeakingDescription.setText(Html.fromHtml(getResources().getString(R.string.youtube_main_description)));
		
		Button btn = (Button) findViewById(R.id.btnRecommend);
		btn.setVisibility(View.VISIBLE);
		// Replacing the background gives this screen's link button its own look while the shared
		// layout is reused.
		btn.setBackgroundResource(R.drawable.btn_jc_youtube_selector);
		
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			    // ACTION_VIEW on an http URI lets the device choose an app that handles web links
			    // to open the channel.
			    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/user/AlexSample"));
			    startActivity(browserIntent);
			}
		});
		
		btn = (Button) findViewById(R.id.btnBook);
		btn.setVisibility(View.VISIBLE);
		
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Recorded before shareSecret, so the click is counted even if the share then
				// fails.
				Utilities.recordEvent(v.getContext(), flurryLogPrefix + "Button.Clicked.ShareSecret");
				shareSecret();
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_share_playlist, menu);
		menu.findItem(R.id.menuItemShare).setVisible(false);
		// Among the items handled below, only help stays visible.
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
			Utilities.menuHelpClicked(this, flurryLogPrefix);
		} else {
			handled = false;
		}
		
		// true marks the item as consumed; false lets other handlers see it.
		return(handled);
	}
	
	private void shareSecret() 
	{
		try {
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody =  detail + "\n http://app.example/app-download/";
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(shareBody));
			startActivity(sharingIntent);
		} catch(Exception e) {
			Utilities.showAlert(this, getString(R.string.error_msg_share));
		}
	}
}
