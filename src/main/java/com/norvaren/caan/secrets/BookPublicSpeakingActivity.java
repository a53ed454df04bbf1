/*
 * Shows a fixed public-speaking page with descriptions from string resources and a clients line.
 * It has a share button that sends a short text through ACTION_SEND, a booking button that opens a
 * chooser for a prefilled email, and a video player. Its BookInfo is built locally with a fixed
 * video path instead of being read from the intent. The options menu hides the share and playlist
 * items.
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
import android.widget.Button;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;
import com.norvaren.caan.secrets.model.BookInfo;

public class BookPublicSpeakingActivity extends Activity {

	/**
	 * Only videoUrl is set on this object after construction, in onCreate; playVideoClicked relies
	 * on it.
	 */
	BookInfo info = new BookInfo(200, 0, 0, 0, 0);
	/**
	 * Never assigned here, so event names are sent without a prefix.
	 */
	String flurryLogPrefix = "";
	/**
	 * Text placed before the link in the shared message.
	 */
	String detail = "Alex Public Speaking";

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

		setContentView(R.layout.book_public_speaking_detail);

		Utilities.recordPageView(this);

		// When closeAppIfError reports true, none of the content or buttons are set up.
		if (Utilities.closeAppIfError(this)) {
			return;
		}

		findViewById(R.id.paperBGLayout)
				.setBackgroundDrawable(new PaperBGDrawable(this));

		final View header = findViewById(R.id.header);
		header.setBackgroundResource(R.drawable.header_background);

		TextView tvTitle = (TextView) findViewById(R.id.screentitle);
		tvTitle.setText(R.string.menu_item_public_speaking);
		Utilities.setFont(tvTitle);

		// Set before any tap can reach playVideoClicked, which passes getVideoUrl() on to the
		// player.
		info.videoUrl = "publicSpeaking/01speaking.mp4";

		TextView txtSpeakingShortDescription = (TextView) findViewById(R.id.descriptionShortPublicSpeaking);
		txtSpeakingShortDescription.setText(Html.fromHtml(getResources()
				.getString(R.string.speaking_short_description)));

		TextView txtSpeakingClients = (TextView) findViewById(R.id.clients);
		txtSpeakingClients.setText(R.string.speaking_clients);
		Utilities.setFont(txtSpeakingClients);

		TextView txtSpeakingDescription = (TextView) findViewById(R.id.txtSpeakingDescription);
		txtSpeakingDescription.setText(Html.fromHtml(getResources().getString(
				R.string.speaking_description)));

		Button shareSecretBtn = (Button) findViewById(R.id.btnRecommend);
		shareSecretBtn.setVisibility(View.VISIBLE);
		// The visible way to share, since the share menu item is hidden.
		shareSecretBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utilities.recordEvent(v.getContext(), flurryLogPrefix
						+ "Button.Clicked.ShareSecret");
				shareSecret();
			}
		});

		Button bookBtn = (Button) findViewById(R.id.btnBook);
		bookBtn.setVisibility(View.VISIBLE);
		bookBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("plain/text");

				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { "events@example.com" });
				emailIntent.putExtra(Intent.EXTRA_SUBJECT,
						"Book Alex for an Event");

				String messageBody = "If you are interested in booking Alex for an event, please send an email to the above address with all the details and we will get back to you as soon as possible.";

				emailIntent.putExtra(Intent.EXTRA_TEXT, messageBody);

				// Lets the user pick the mail app; the chooser title is empty.
				startActivity(Intent.createChooser(emailIntent, ""));
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_share_playlist, menu);
		// With both items hidden, only help among the handled items can be chosen from this menu.
		menu.findItem(R.id.menuItemShare).setVisible(false);
		menu.findItem(R.id.menuItemPlayList).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		if (item.getItemId() == R.id.menuItemShare) {
			Utilities
					.recordEvent(this, flurryLogPrefix + "Menu.Clicked.ShareSecret");
			shareSecret();
			handled = true;
		} else if (item.getItemId() == R.id.menuItemPlayList) {
			Utilities
					.recordEvent(this, flurryLogPrefix + "Menu.Clicked.PlayList");
			Intent intent = new Intent(this, PlaylistActivity.class);
			startActivity(intent);
			handled = true;
		} else if (item.getItemId() == R.id.menuItemHelp) {
			Utilities.menuHelpClicked(this, flurryLogPrefix);
			handled = true;
		}
		return handled;
	}

	private void shareSecret() {
		// Any exception while building or starting the intent, such as no app taking ACTION_SEND,
		// shows an alert instead of crashing.
		try {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent
					.putExtra(Intent.EXTRA_TEXT,
							Html.fromHtml(detail+"\n http://www.speaker-site.example/advice/business-secrets-app/#AppAndroid"));
			startActivity(sharingIntent);
		} catch (Exception e) {
			Utilities.showAlert(this, getString(R.string.error_msg_share));
		}
	}

	public void playVideoClicked(View v) {

		// No blank-URL check here, unlike the press screen, because onCreate always sets the path.
		if (info.isVideoFileDownloaded()) {
			Utilities.recordEvent(this,flurryLogPrefix + "Video.Play.Downloaded");
		} else {
			Utilities.recordEvent(this, flurryLogPrefix + "Video.Play.Online");
		}
		Intent intentTwo = new Intent(BookPublicSpeakingActivity.this,
				VideoViewActivity.class);
		intentTwo.putExtra("url", info.getVideoUrl());
		startActivity(intentTwo);
	}
}
