/*
 * Shows a fixed social-media detail screen built from string and drawable resources, with no model
 * data. onCreate fills the layout, wires one button that opens an external profile page in the
 * browser and another that shares a fixed text with a download link. flurryLogPrefix is never
 * assigned, so events from this screen are recorded with an empty prefix. The options menu hides
 * the share and playlist items, although onOptionsItemSelected still handles them.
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

public class BookLinkedinActivity extends Activity{

	String flurryLogPrefix = "";
	/**
	 * Used only as the text shared by shareSecret.
	 */
	String detail = "LinkedIn - Social Media";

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
		
		// When this returns true, no views are set up and no listeners are attached.
		if (Utilities.closeAppIfError(this)) {
			// check if the fault occurred
			return;
		}

		LinearLayout paperBGLayout = (LinearLayout) findViewById(R.id.paperBGLayout);
		paperBGLayout.setBackgroundDrawable(new PaperBGDrawable(this));
		
		View header= findViewById(R.id.header);
		// Sets the header background explicitly rather than relying on the layout default.
		header.setBackgroundResource(R.drawable.header_background);
		
		TextView txtTitle = (TextView)findViewById(R.id.screentitle);
		txtTitle.setText(R.string.book_volume_10);
		Utilities.setFont(txtTitle);
		
		LinearLayout imageLayout = (LinearLayout)findViewById(R.id.bookImage);
		imageLayout.setBackgroundResource(R.drawable.social_media_linkedin_head);
		
		TextView txtSpeakingShortDescription = (TextView) findViewById(R.id.descriptionShortPublicSpeaking);
		// Both descriptions are stored as HTML strings in resources and rendered through
		// Html.fromHtml.
		txtSpeakingShortDescription.setText(Html.fromHtml(getResources().getString(R.string.linkedin_short_description)));
		
		TextView txtSpeakingDescription = (TextView) findViewById(R.id.txtSpeakingDescription);
		txtSpeakingDescription.setText(Html.fromHtml(getResources().getString(R.string.linkedin_main_description)));
		
		Button btnRecommend = (Button)findViewById(R.id.btnRecommend);
		btnRecommend.setVisibility(View.VISIBLE);
		btnRecommend.setBackgroundResource(R.drawable.btn_jc_linkedin_selector);
		btnRecommend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.linkedin.com/influencer/10000001"));
				startActivity(browserIntent);
			}
		});
		
		Button btnBook = (Button) findViewById(R.id.btnBook);
		btnBook.setVisibility(View.VISIBLE);
		// The book button shares the fixed text rather than opening a book page; the event name
		// uses the empty prefix.
		btnBook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Utilities.recordEvent(arg0.getContext(), flurryLogPrefix
						+ "Button.Clicked.ShareSecret");
				shareSecret();
			}
		});
		

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_share_playlist, menu);
			// Share and playlist are hidden, so of the handled items only help can be chosen from
			// this menu.
			menu.findItem(R.id.menuItemShare).setVisible(false);
			menu.findItem(R.id.menuItemPlayList).setVisible(false);
		
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		if (item.getItemId() == R.id.menuItemShare) {
			Utilities.recordEvent(this, flurryLogPrefix
					+ "Menu.Clicked.ShareSecret");
			shareSecret();
		} else if (item.getItemId() == R.id.menuItemPlayList) {
			Utilities.recordEvent(this, flurryLogPrefix
					+ "Menu.Clicked.PlayList");
			Intent intent = new Intent(this, PlaylistActivity.class);
			startActivity(intent);
		}else if (item.getItemId() == R.id.menuItemHelp) {
			Utilities.menuHelpClicked(this, flurryLogPrefix);
		} else {
			retValue = false;
		}
		return retValue;
	}

	private void shareSecret() {
		try {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// Html.fromHtml treats the newline as whitespace, so the link follows the title on the
			// same line; the extra is the resulting styled text rather than a plain String.
			sharingIntent.putExtra(Intent.EXTRA_TEXT,
					Html.fromHtml(detail + "\n http://author-site.example/app-download/"));
			startActivity(sharingIntent);
		} catch (Exception e) {
			Utilities.showAlert(this, getString(R.string.error_msg_share));
		}
	}

}
