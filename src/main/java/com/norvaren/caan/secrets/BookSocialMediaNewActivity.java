/*
 * Shows a static information screen with a paper-texture background, a header, a volume title, and
 * two HTML-formatted descriptions. It has one visible button, which records an event and shares
 * the screen. Sharing sends detail plus a link as text/plain through ACTION_SEND and shows an
 * alert if no share can be started. The menu hides its share and playlist entries, and onStart and
 * onStop bracket the visible period with analytics recording.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;

public class BookSocialMediaNewActivity extends Activity{
	/**
	 * Stays empty, so event names such as "Button.Clicked.ShareSecret" are recorded without a
	 * prefix.
	 */
	String flurryLogPrefix="";
	/**
	 * Leading text of the message shareSecret sends.
	 */
	String detail="Social Media - Sample Author";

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
		setContentView(R.layout.social_media_detail);
		Utilities.recordPageView(this);
		// setContentView has already run, so if closeAppIfError returns true the screen keeps its
		// unstyled layout and the button is never wired.
		if(Utilities.closeAppIfError(this))
			return;
		
		LinearLayout rootView = (LinearLayout) findViewById(R.id.paperBGLayout);
		PaperBGDrawable d = new PaperBGDrawable(BookSocialMediaNewActivity.this);
		rootView.setBackgroundDrawable(d);
		
		View header=findViewById(R.id.header);
		header.setBackgroundResource(R.drawable.header_background);
		
		TextView txtScreenTitle=(TextView) findViewById(R.id.screentitle);
		txtScreenTitle.setText(R.string.book_volume_10);
		Utilities.setFont(txtScreenTitle);
		
		TextView txtSpeakingShortDescription=(TextView) findViewById(R.id.descriptionShortPublicSpeaking);
		// The short description resource is parsed as HTML, so any markup in it is shown as
		// styling rather than as literal tags.
		txtSpeakingShortDescription.setText(Html.fromHtml(getResources().getString(R.string.social_media_new_title)));
		
		LinearLayout layout=(LinearLayout) findViewById(R.id.bookImage);
		
		TextView txtSpeakingDescription=(TextView) findViewById(R.id.txtSpeakingDescription);
		txtSpeakingDescription.setText(Html.fromHtml(getResources().getString(R.string.social_media_new_main_description)));
		
		Button btnBook=(Button) findViewById(R.id.btnBook);
		btnBook.setVisibility(View.VISIBLE);
		// Despite its id, this button runs the same share path as the share menu item, recording
		// its own event name first.
		btnBook.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Utilities.recordEvent(v.getContext(), flurryLogPrefix + "Button.Clicked.ShareSecret");
				shareSecret();
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_share_playlist, menu);
		// Hides the share and playlist entries of the shared menu resource, leaving the others,
		// such as help.
		menu.findItem(R.id.menuItemShare).setVisible(false);
		menu.findItem(R.id.menuItemPlayList).setVisible(false);	
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays false for ids not matched below, so an unhandled selection is reported as not
		// consumed.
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
	 * Html.fromHtml folds the "\n" in the text into whitespace, so the shared message reads as one
	 * line: the title, then the link.
	 */
	private void shareSecret()
	{
		try{
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(detail+"\n http://author-site.example/app-download/"));
			startActivity(sharingIntent);
		} 
		catch(Exception ex){
			Utilities.showAlert(this, getString(R.string.error_msg_share));
		}
	}	
}
