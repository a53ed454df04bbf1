/*
 * Shows one chapter or article of a book, audio book or press and advice list, and manages its
 * download and playback buttons. onCreate takes the serialized BookInfoDetail from the intent
 * extras and swaps it for the matching live object held in Constants, so that download flags set
 * here and elsewhere refer to the same instance. It then shows or hides layout sections according
 * to the parent's type, title and raw file. The static handler receives download messages for the
 * shown chapter and calls updateDownloadStatus, which picks which of the queued, progress, listen
 * and download controls is visible; finish() clears that handler.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.SDUtil;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;
import com.norvaren.caan.secrets.model.BookInfo;
import com.norvaren.caan.secrets.model.BookInfoDetail;
import com.norvaren.caan.secrets.model.PlayListItem;

/**
 * Parent types are tested with the non-short-circuit | operator throughout, so every check runs,
 * but the result is the same as with ||.
 */
public class BookInfoChapterDetailActivity extends Activity {

	public static final int HANDLER_MSG_DOWNLOAD_PROGRESS = 1;
	public static final int HANDLER_MSG_DOWNLOAD_PROGRESS_COMPLETE = 2;
	public static final int HANDLER_MSG_DOWNLOAD_ERROR = 3;
	/**
	 * Static, so code outside this instance can post download messages to the open screen; it is
	 * replaced in each onCreate and set to null in finish().
	 */
	public static Handler handler = null;

	Button btnListen, btnAddToPlayList, btnDownload, btnQueued;
	BookInfoDetail detail = null;
	ProgressBar progressBar = null;
	/**
	 * Prefix for recorded event names, built at the end of onCreate; it is empty until then.
	 */
	String flurryLogPrefix = "";

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with endRecording in onStop, so recording brackets the time the screen is
		// visible.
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
		// Set before any Utilities call below, which may read the shared context.
		Constants.context = getApplicationContext();
		setContentView(R.layout.book_info_chapter_detail);
		Utilities.recordPageView(this);

		// When this returns true, the rest of the setup is skipped, so detail stays null and no
		// views are bound.
		if (Utilities.closeAppIfError(this)) {
			// check if the fault occurred
			return;
		}

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey(BookInfo.BOOK_INFO_KEY)) {
				// This is a deserialized copy; each branch below replaces it with the entry at the
				// same index in the shared list for its parent type, so flags such as
				// isDownloading are set on the shared object.
				detail = (BookInfoDetail) extras
						.getSerializable(BookInfo.BOOK_INFO_KEY);

				if(detail.parent.isAudio())
				{
					// get the audioBookItemdetail
					detail = Constants.audioBookItem.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isAudioBusiness())
				{
					detail = Constants.audioBookItemBusiness.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isAudioGetTheJob())
				{
					detail = Constants.audioBookItemJob.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isBusinessAdviceEvening())
				{
					detail = Constants.businessAdviceEveningItem.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isBusinessAdviceLinkedIn())
				{
					detail = Constants.businessAdviceLinkedInItem.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isBusinessAdviceTelegraph())
				{
					detail = Constants.businessAdviceTelegraphItem.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isPressEvening())
				{
					detail = Constants.pressEveningItem.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isPressDailyExpress())
				{
					detail = Constants.pressDailyExpressItem.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isPressTelegraph())
				{
					detail = Constants.pressTelegraphItem.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isPressFinancialTimes())
				{
					detail = Constants.pressFinancialTimesItem.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isPressTheGuardian())
				{
					detail = Constants.pressTheGuardianItem.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isPressIndependent())
				{
					detail = Constants.pressIndependentItem.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isPressDailyMail())
				{
					detail = Constants.pressDailyMailItem.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isPressMetro())
				{
					detail = Constants.pressMetroItem.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isPressMirror())
				{
					detail = Constants.pressMirrorItem.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isPressTheSun())
				{
					detail = Constants.pressTheSunItem.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isPressTheTimes())
				{
					detail = Constants.pressTheTimesItem.detail.detail.elementAt(detail.index);
				}else if(detail.parent.isExitStrategyBlueBox())
				{
					detail = Constants.exitStrategyBlueBoxItem.detail.detail.elementAt(detail.index);
				}else
				{
					// Any other parent is looked up by its own parent's index in the secrets
					// array, for example parent.parent.index 2 selects arrSecretsItems[2].
					detail = Constants.arrSecretsItems[detail.parent.parent.index].detail.detail
							.elementAt(detail.index);
				}

			}
		}
		
		
		
		String title =detail.title;
		
		// These four exact titles hide the top splitter and the download section, whatever the
		// parent type.
		if(title.equals("Get the job you really want.")|title.equals("Are you 18 to 30 looking to start your own business?")|title.equals("Rewarding our people.")|title.equals("The secrets to Scaling Your SME") )
		{
				LinearLayout splitterTop = (LinearLayout)findViewById(R.id.fancySplitterTop);
				splitterTop.setVisibility(View.GONE);
				LinearLayout downloadOption= (LinearLayout)findViewById(R.id.llDownload);
				downloadOption.setVisibility(View.GONE);
				
				
		}

		
		TextView screenTitle = (TextView) findViewById(R.id.screentitle);
		Utilities.setFont(screenTitle);
		// The screen heading is the title two levels up (the book), while the title field below
		// shows the chapter.
		screenTitle.setText(detail.parent.parent.title);
		TextView txtTitle = (TextView) findViewById(R.id.title);
		Utilities.setFont(txtTitle);
		txtTitle.setText(detail.getTitle());
		LinearLayout paperBGLayout = (LinearLayout) findViewById(R.id.paperBGLayout);
		paperBGLayout.setBackgroundDrawable(new PaperBGDrawable(this));
		TextView descriptionShort = (TextView) findViewById(R.id.descriptionShort);
		Utilities.setFont(descriptionShort);
		descriptionShort.setText(detail.getDetailShort());

		Button btnshare = (Button) findViewById(R.id.btnShare);
		btnshare.setVisibility(View.VISIBLE);
		btnshare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Utilities.recordEvent(arg0.getContext(), flurryLogPrefix
						+ "Button.Clicked.ShareSecret");
				shareSecret();
			}
		});

		// The three audio parent types always show the full description; newlines become <br />
		// because Html.fromHtml would otherwise collapse them into spaces.
		if (detail.parent.isAudio() | detail.parent.isAudioBusiness() | detail.parent.isAudioGetTheJob()) {
			View descFullLayout = findViewById(R.id.descFullLayout);
			descFullLayout.setVisibility(View.VISIBLE);
			TextView description = (TextView) findViewById(R.id.description);
			Utilities.setFont(description);
			description.setText(Html.fromHtml(detail.detailFull.trim().replaceAll("\n", "<br />"))); // To keep the text formatted as it's in the file
		}
		
		if (detail.parent.isBusinessAdviceEvening() | detail.parent.isBusinessAdviceLinkedIn()|
				detail.parent.isBusinessAdviceTelegraph()|detail.parent.isPressEvening()
				|detail.parent.isPressDailyExpress()|detail.parent.isPressTelegraph()|detail.parent.isPressFinancialTimes()|detail.parent.isPressTheGuardian()|
				detail.parent.isPressIndependent()|detail.parent.isPressDailyMail()|detail.parent.isPressMetro()|detail.parent.isPressMirror()
				|detail.parent.isPressTheSun()|detail.parent.isPressTheTimes()|detail.parent.isExitStrategyBlueBox()) {
			View descFullLayout = findViewById(R.id.descFullLayout);
			descFullLayout.setVisibility(View.VISIBLE);
			TextView description = (TextView) findViewById(R.id.description);
			Utilities.setFont(description);
			description.setText(Html.fromHtml(detail.detailFull.trim().replaceAll("\n", "<br />"))); // To keep the text formatted as it's in the file
		}
		// Any parent whose raw file is not one of these three audio files gets the full
		// description only when detailFull is non-null and not blank after trimming.
		if (R.raw.jcaudio != detail.parent.rawFile&&R.raw.business != detail.parent.rawFile&&R.raw.getthejob != detail.parent.rawFile) {
			if (detail.detailFull != null && !detail.detailFull.trim().equals("")) {
				View descFullLayout = findViewById(R.id.descFullLayout);
				descFullLayout.setVisibility(View.VISIBLE);
				TextView description = (TextView) findViewById(R.id.description);
				Utilities.setFont(description);
				description.setText(Html.fromHtml(detail.detailFull.trim().replaceAll("\n", "<br />"))); // To keep the text formatted as it's in the file
			}
		}
		LinearLayout splitterAudioBook = (LinearLayout) findViewById (R.id.splitterAudioBook);
		// Runs after the description was made visible above, so for these two audio types the
		// description and its splitter end up hidden.
		if(detail.parent.isAudioGetTheJob()|detail.parent.isAudioBusiness()){
			splitterAudioBook.setVisibility(View.GONE);	
			TextView description = (TextView) findViewById(R.id.description);
			description.setVisibility(View.GONE);
		}
		// These press sources hide the description text and show a button that opens a web page in
		// the browser instead.
		if(detail.parent.isPressDailyExpress()|detail.parent.isPressFinancialTimes()|detail.parent.isPressTheGuardian()|
				detail.parent.isPressIndependent()|detail.parent.isPressDailyMail()|detail.parent.isPressMetro()|detail.parent.isPressMirror()
				|detail.parent.isPressTheSun()|detail.parent.isPressTheTimes())
		{
			TextView description = (TextView) findViewById(R.id.description);
			description.setVisibility(View.GONE);
			Button btnReadMore = (Button) findViewById(R.id.btnReadMore);
			btnReadMore.setVisibility(View.VISIBLE);
			btnReadMore.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.author-site.example/media/press/"));
					startActivity(browserIntent);
					
				}
			});
		}
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// Business advice, press and exit strategy items have no download, so the progress bar,
		// download section and top splitter are hidden.
		if(detail.parent.isBusinessAdviceEvening() | detail.parent.isBusinessAdviceLinkedIn()|
				detail.parent.isBusinessAdviceTelegraph()|detail.parent.isPressEvening()
				|detail.parent.isPressDailyExpress()|detail.parent.isPressTelegraph()|detail.parent.isPressFinancialTimes()|detail.parent.isPressTheGuardian()|
				detail.parent.isPressIndependent()|detail.parent.isPressDailyMail()|detail.parent.isPressMetro()|detail.parent.isPressMirror()
				|detail.parent.isPressTheSun()|detail.parent.isPressTheTimes() |detail.parent.isExitStrategyBlueBox())
		{
			progressBar.setVisibility(View.GONE);
			LinearLayout btnDownloadLayout = (LinearLayout)findViewById(R.id.llDownload);
			btnDownloadLayout.setVisibility(View.GONE);
			LinearLayout fancySplitter = (LinearLayout)findViewById(R.id.fancySplitterTop);
			fancySplitter.setVisibility(View.GONE);
			
		}
		
		// The three business advice types also hide the short description and its splitter,
		// leaving only the full text.
		if (detail.parent.isBusinessAdviceEvening()|detail.parent.isBusinessAdviceLinkedIn()|detail.parent.isBusinessAdviceTelegraph()) {
			LinearLayout spliiterShortDis = (LinearLayout) findViewById(R.id.splitterDescriptionShort);
			spliiterShortDis.setVisibility(View.GONE);
			TextView shortText = (TextView) findViewById(R.id.descriptionShort);
			shortText.setVisibility(View.GONE);
		}
		
		// Messages carry a BookInfoDetail in obj; those for other chapters, matched by index, are
		// ignored.
		handler = new Handler() {
			public synchronized void handleMessage(Message msg) {
				if (msg.obj != null && msg.obj instanceof BookInfoDetail) {
					BookInfoDetail mDetail = (BookInfoDetail) msg.obj;

					if (detail.index == mDetail.index) {
						// The buttons are refreshed before the progress value is set, so a
						// progress message also shows the bar when isDownloading is true.
						updateDownloadStatus();

						if (msg.what == HANDLER_MSG_DOWNLOAD_PROGRESS) {
							// arg1 is passed straight to the progress bar as the current value.
							progressBar.setProgress(msg.arg1);
						} else if (msg.what == HANDLER_MSG_DOWNLOAD_PROGRESS_COMPLETE) {
						} else if (msg.what == HANDLER_MSG_DOWNLOAD_ERROR) {
							// Problem while downloading the file
						}
					}

				}
			}
		};

		// Sets the first button state before any download message arrives.
		updateDownloadStatus();
		// For example a non-audio parent with index 0 and title "Intro" gives
		// "Secret.Volume1.detail.Intro.", and the event below is recorded as that prefix plus
		// "Loaded".
		flurryLogPrefix = (detail.parent.isAudio() ? "RealDeal"
				: "Secret.Volume" + (detail.parent.index + 1))
				+ ".detail." + detail.getTitle().toString() + ".";
		Utilities.recordEvent(this, flurryLogPrefix + "Loaded");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_share_playlist, menu);
		// Share is made visible only for non-audio parents.
		if (!detail.parent.isAudio()) {
			menu.findItem(R.id.menuItemShare).setVisible(true);
		}
		return true;
	}

	/**
	 * Returns false for items not handled here, so the framework can handle them.
	 */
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

	/**
	 * Html.fromHtml(...).toString() removes markup from the short description before the download
	 * link is appended; any exception while starting the chooser, such as no app handling
	 * ACTION_SEND, shows an alert instead.
	 */
	private void shareSecret() {
		try {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = Html.fromHtml(detail.detailShort.trim())
					.toString()
					+ "\n http://author-site.example/app-download/";
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(sharingIntent);
		} catch (Exception e) {
			Utilities.showAlert(this, getString(R.string.error_msg_share));
		}
	}

	/**
	 * Adds the chapter to the playlist and plays the item returned by that call.
	 */
	public void onBtnListenClicked(View view) {
		if (view.getId() == R.id.btnListen) {
			Utilities.recordEvent(this, flurryLogPrefix + "Audio.Listen");
			PlayListItem item = Utilities.playlistItemAdd(this, detail);
			Utilities.playAudioItem(this, item, false);
		}
	}

	public void onBtnPlayListClicked(View view) {
		if (view.getId() == R.id.btnAddToPlayList) {
			Utilities.recordEvent(this, flurryLogPrefix
					+ "Audio.Add.To.Playlist");
			Utilities.playlistItemAdd(this, detail);
			Utilities.showAlert(this, R.string.msg_playlist_add);
			// Opens the options menu after adding, which offers the playlist entry.
			openOptionsMenu();
		}
	}

	public void onBtnDownloadClicked(View view) {
		// Ignores clicks while the chapter is already queued or downloading, so one chapter never
		// starts a second download here.
		if (!detail.isQueued() && !detail.isDownloading) {
			// Set before updateDownloadStatus so the progress bar shows at once, before the
			// asynchronous download begins.
			detail.isDownloading = true;
			updateDownloadStatus();
			SDUtil.downloadFileAsync(detail);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Clearing the static handler stops download messages from reaching this screen after it
		// finishes.
		handler = null;
	}

	/**
	 * Shows exactly one state, in priority order: queued, then downloading with the progress bar,
	 * then the listen and playlist buttons once the file is downloaded, else the download button.
	 */
	private void updateDownloadStatus() {
		// Parents using the evening, linkedin or telegraph raw files have no download controls, so
		// nothing here changes for them.
		if(R.raw.evening!= detail.parent.rawFile &&R.raw.linkedin!= detail.parent.rawFile&&R.raw.telegraph!= detail.parent.rawFile)
		{	
		// Views are looked up on first use and cached in fields, so later calls from the handler
		// skip findViewById.
		if (btnListen == null) {
			btnListen = (Button) findViewById(R.id.btnListen);
		}

		if (btnAddToPlayList == null) {
			btnAddToPlayList = (Button) findViewById(R.id.btnAddToPlayList);
		}

		if (btnQueued == null) {
			btnQueued = (Button) findViewById(R.id.btnQueued);
		}

		if (btnDownload == null) {
			btnDownload = (Button) findViewById(R.id.btnDownload);
		}

		// Every control is hidden first, so only the branch chosen below is left visible.
		btnListen.setVisibility(View.GONE);
		btnAddToPlayList.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		btnQueued.setVisibility(View.GONE);
		btnDownload.setVisibility(View.GONE);

		if (detail.isQueued()) {
			btnQueued.setVisibility(View.VISIBLE);
		} else if (detail.isDownloading) {
			progressBar.setVisibility(View.VISIBLE);
		} else if (detail.isAudioFileDownloaded()) {
			btnListen.setVisibility(View.VISIBLE);
			btnAddToPlayList.setVisibility(View.VISIBLE);
		} else {
			btnDownload.setVisibility(View.VISIBLE);
		}
	}
	}

}
