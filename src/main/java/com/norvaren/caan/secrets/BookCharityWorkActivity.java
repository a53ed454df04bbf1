/*
 * Shows a fixed charity information screen: paper background, header, HTML-formatted descriptions,
 * a button that opens a web page through the system's view action, and a share button. Sharing
 * sends a plain-text intent built from the detail field plus a download link, and any failure
 * shows an alert. The options menu inflates the shared menu but hides share and playlist, leaving
 * help.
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
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;

public class BookCharityWorkActivity extends Activity {
	
	 /**
	  * The prefix is never changed, so event names here carry no prefix; detail is the text placed
	  * at the start of the shared message.
	  */
	 String flurryLogPrefix = "",detail = "Charity Work - Sam Sample";
	
	@Override
	protected void onStart(){
	    super.onStart();
	    Utilities.startRecording(this);
	    
	}
	
	@Override
	protected void onStop(){
	    super.onStop();
	    Utilities.endRecording(this);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_charity_work_detail);
		Utilities.recordPageView(this);
		// When the error check returns true, none of the views below are set up.
		if (Utilities.closeAppIfError(this))
			return;
		
		findViewById(R.id.paperBGLayout).setBackgroundDrawable(new PaperBGDrawable(this));

		findViewById(R.id.header).setBackgroundResource(R.drawable.header_background);
		TextView textView = (TextView) findViewById(R.id.screentitle);
		textView.setText(R.string.menu_item_charity_work);
		Utilities.setFont(textView);
		
		TextView txtSpeakingShortDescription = (TextView) findViewById(R.id.descriptionShortPublicSpeaking);
		// Html.fromHtml renders markup in the resource string instead of showing tags.
		txtSpeakingShortDescription.setText(Html.fromHtml(getResources().getString(R.string.charity_description)));
		
		TextView txtSpeakingClients = (TextView) findViewById(R.id.clients);
		txtSpeakingClients.setText(R.string.charity_clients);
		Utilities.setFont(txtSpeakingClients);
		
		TextView txtSpeakingDescription = (TextView) findViewById(R.id.txtSpeakingDescription);
		txtSpeakingDescription.setText(Html.fromHtml(getResources().getString(R.string.charity_main_description)));
		
		Button btnJCF = (Button) findViewById(R.id.btnVisitJcf);
		btnJCF.setVisibility(View.VISIBLE);
		btnJCF.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_VIEW with an http URI lets the system choose an app that can open the
				// page.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.charity-foundation.example/"));
				 startActivity(browserIntent);
				
			}
		});
		

		
		Button btnShare = (Button) findViewById(R.id.btnShare);
		
		btnShare.setVisibility(View.VISIBLE);
		// The click records an event before sharing, so the event is logged even if sharing then
		// fails.
		btnShare.setOnClickListener(new OnClickListener() {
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
		
		// With share and playlist hidden, only help is normally reachable, though
		// onOptionsItemSelected still handles all three.
		MenuItem item = menu.findItem(R.id.menuItemShare);
		item.setVisible(false);
		item = menu.findItem(R.id.menuItemPlayList);
		item.setVisible(false);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean returnValue = true;
		if (item.getItemId() == R.id.menuItemShare) {
			Utilities.recordEvent(this, this.flurryLogPrefix + "Menu.Clicked.ShareSecret");
			shareSecret();
		} else if (item.getItemId() == R.id.menuItemPlayList) {
			Utilities.recordEvent(this, this.flurryLogPrefix + "Menu.Clicked.PlayList");
			Intent i = new Intent(this, PlaylistActivity.class);
			startActivity(i);
		} else if (item.getItemId() == R.id.menuItemHelp) {
			Utilities.menuHelpClicked(this,this.flurryLogPrefix);
		} else {
			returnValue = false;
		}
		return returnValue;
	}
	

	private void shareSecret() {
		try {
			// The text passes through Html.fromHtml, which treats the newline as whitespace, so
			// detail and link arrive separated by a space rather than on separate lines.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(detail
					+ "\n http://books-app.example/app-download/"));
			startActivity(sharingIntent);
		} catch (Exception e) {
			Utilities.showAlert(this, getString(R.string.error_msg_share));
		}
	}
}
