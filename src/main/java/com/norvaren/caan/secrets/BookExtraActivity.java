/*
 * Shows a fixed extra-content screen with a paper background, a header titled from a string
 * resource and two HTML-formatted descriptions. Its one visible button shares a plain-text message
 * made of the detail field and a download link, recording an event first. The options menu
 * inflates the shared menu but hides share and playlist, so only help stays visible; shareSecret
 * shows an alert if the share intent cannot be started.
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
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;

public class BookExtraActivity extends Activity {
	
	 /**
	  * The prefix stays empty, so recorded event names have no prefix; detail begins the shared
	  * message.
	  */
	 String flurryLogPrefix = "",detail = "Twitter - Social Media";
	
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
		setContentView(R.layout.extra_detail);
		Utilities.recordPageView(this);
		// When the error check returns true, onCreate returns before any view is filled.
		if (Utilities.closeAppIfError(this))
			return;
		
		findViewById(R.id.paperBGLayout).setBackgroundDrawable(new PaperBGDrawable(this));

		findViewById(R.id.header).setBackgroundResource(R.drawable.header_background);
		TextView textView = (TextView) findViewById(R.id.screentitle);
		textView.setText(R.string.book_volume_4);
		Utilities.setFont(textView);
		
		TextView txtSpeakingShortDescription = (TextView) findViewById(R.id.descriptionShortPublicSpeaking);
		txtSpeakingShortDescription.setText(Html.fromHtml(getResources().getString(R.string.extra_short_description)));
		
		TextView txtSpeakingDescription = (TextView) findViewById(R.id.txtSpeakingDescription);
		txtSpeakingDescription.setText(Html.fromHtml(getResources().getString(R.string.extra_main_description)));
		
		Button btnBook = (Button) findViewById(R.id.btnBook);
		
		btnBook.setVisibility(View.VISIBLE);
		// The button's click runs the same share path as the menu's share item, recording
		// "Button.Clicked.ShareSecret".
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
		
		// Both items must exist in the inflated menu, because findItem returns null for a missing
		// id and setVisible would then throw.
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
			// Returning false for unknown items leaves them to the framework.
			returnValue = false;
		}
		return returnValue;
	}
	

	private void shareSecret() {
		try {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// Html.fromHtml collapses the newline to a space, so the link follows the detail text
			// on the same line.
			sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(detail
					+ "\n http://books-app.example/app-download/"));
			startActivity(sharingIntent);
		} catch (Exception e) {
			Utilities.showAlert(this, getString(R.string.error_msg_share));
		}
	}
}
