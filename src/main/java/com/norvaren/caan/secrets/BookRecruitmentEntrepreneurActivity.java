/*
 * Shows a static information screen with a paper-texture background, a header, a title, and two
 * HTML-formatted descriptions. It also has two buttons: one opens a web page and one shares the
 * screen. The share button and the share menu item both call shareSecret, which hands a plain-text
 * message to whichever app accepts ACTION_SEND. onStart and onStop bracket the screen's visible
 * period with Utilities.startRecording and Utilities.endRecording.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

public class BookRecruitmentEntrepreneurActivity extends Activity{
	/**
	 * Stays empty, so every event name is just its suffix, for example
	 * "Button.Clicked.ShareSecret".
	 */
	String flurryLogPrefix="";
	/**
	 * Leading text of the shared message; shareSecret appends a link to it.
	 */
	String detail="Example Ventures - About the Author";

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
		setContentView(R.layout.book_re_detail);
		Utilities.recordPageView(this);
		// setContentView has already run, so if closeAppIfError returns true the screen keeps its
		// raw layout and no views are styled or wired.
		if(Utilities.closeAppIfError(this))
			return;
		
		LinearLayout rootView = (LinearLayout) findViewById(R.id.paperBGLayout);
		PaperBGDrawable d = new PaperBGDrawable(BookRecruitmentEntrepreneurActivity.this);
		rootView.setBackgroundDrawable(d);
		
		View header=findViewById(R.id.header);
		header.setBackgroundResource(R.drawable.header_background);
		
		TextView txtScreenTitle=(TextView) findViewById(R.id.screentitle);
		txtScreenTitle.setText(R.string.menu_item_re);
		Utilities.setFont(txtScreenTitle);
		
		TextView txtSpeakingShortDescription=(TextView) findViewById(R.id.descriptionShortPublicSpeaking);
		// Html.fromHtml turns the markup stored in the string resource into styled text before it
		// is shown.
		txtSpeakingShortDescription.setText(Html.fromHtml(getResources().getString(R.string.re_short_description)));
		
		TextView txtSpeakingDescription=(TextView) findViewById(R.id.txtSpeakingDescription);
		txtSpeakingDescription.setText(Html.fromHtml(getResources().getString(R.string.re_description)));
		
		
		Button btnHB=(Button) findViewById(R.id.btnHBWebsite);
		btnHB.setVisibility(View.VISIBLE);
		
		btnHB.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An ACTION_VIEW intent with an http Uri lets the system choose a handler, such as
				// a browser, instead of opening a screen inside this app.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.recruitment-venture.example/"));
				startActivity(browserIntent);
			}
		});
		
		Button btn=(Button) findViewById(R.id.btnShare);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new OnClickListener() {
			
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
		// The share and playlist entries of the shared menu resource are hidden on this screen, so
		// the other entries of that resource, such as help, remain.
		menu.findItem(R.id.menuItemShare).setVisible(false);
		menu.findItem(R.id.menuItemPlayList).setVisible(false);	
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays false for ids not matched below, which tells the framework the selection was not
		// consumed here.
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
	 * Builds an ACTION_SEND intent of type text/plain and starts it; the system offers the apps
	 * that can receive it.
	 */
	private void shareSecret()
	{
		try{
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// The text goes through Html.fromHtml, which treats the "\n" as ordinary whitespace,
			// so the title and link arrive on one line separated by spaces.
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(detail+"\n http://www.author-site.example/advice/business-secrets-app/#AppAndroid"));
			startActivity(sharingIntent);
		} 
		catch(Exception ex){
			Utilities.showAlert(this, getString(R.string.error_msg_share));
		}
	}	
}
