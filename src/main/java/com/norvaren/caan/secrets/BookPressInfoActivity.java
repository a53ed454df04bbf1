/*
 * Shows one book, audio item or press/advice entry and its download state. onCreate swaps the
 * BookInfo passed in the intent for the matching detail object held in Constants. It fills the
 * titles, image and one tappable row per chapter, and hides the download controls for the press,
 * business-advice and blue-box variants. Two parallel routines redraw the chapter-audio and video
 * controls, each showing one of queued, progress bar, downloaded or download button. A Handler
 * stored in a static field, and also in BookInfoActivity.handler, takes progress messages and
 * calls those routines; finish clears both fields.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.SDUtil;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.CustomProgressBar;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;
import com.norvaren.caan.secrets.model.BookInfo;
import com.norvaren.caan.secrets.model.BookInfoDetail;

public class BookPressInfoActivity extends Activity {
	/**
	 * Values for Message.what; the handler reads them the same way for audio messages (obj is a
	 * BookInfoDetail) and video messages (obj is a BookInfo).
	 */
	public static final int HANDLER_MSG_DOWNLOAD_PROGRESS = 1;
	public static final int HANDLER_MSG_DOWNLOAD_PROGRESS_COMPLETE = 2;
	public static final int HANDLER_MSG_DOWNLOAD_ERROR = 3;

	/**
	 * Static so code outside this activity can post to the running screen; it is assigned in
	 * onCreate and set back to null in finish.
	 */
	public static Handler handler = null;

	/**
	 * Looked up lazily on the first call of updateDownloadStatus or updateDownloadStatusVideo,
	 * then reused.
	 */
	Button btnDownload;
	Button btnDownloaded;
	Button btnQueued;

	Button btnVideoDownload;
	Button btnVideoDownloaded;
	Button btnVideoQueued;

	/**
	 * Replaced in onCreate by the shared instance from Constants, so the download flags set here
	 * live on that shared object, not on the deserialized copy.
	 */
	BookInfo info = null;
	ProgressBar progressBar = null;
	ProgressBar progressBarVideo = null;

	/**
	 * Event-name prefix, built at the end of onCreate; until then it is empty.
	 */
	String flurryLogPrefix = "";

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

		Constants.context = getApplicationContext();

		setContentView(R.layout.book_press_info);

		Utilities.recordPageView(this);

		// When closeAppIfError reports true, no views, listeners or handler are set up.
		if (Utilities.closeAppIfError(this))
		{
			return;
		}

		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {

			if (bundle.containsKey(BookInfo.BOOK_INFO_KEY)) {
				// The passed object is only used to tell which item was opened; each branch swaps
				// it for the detail object kept in Constants.
				info = (BookInfo) bundle.getSerializable(BookInfo.BOOK_INFO_KEY);

				if (info.isAudio()) {
					info = Constants.audioBookItem.detail;
				} else if (info.isAudioBusiness()) {
					info = Constants.audioBookItemBusiness.detail;
				} else if (info.isAudioGetTheJob()) {
					info = Constants.audioBookItemJob.detail;
				} else if (info.isBusinessAdviceEvening()) {
					info = Constants.businessAdviceEveningItem.detail;
				} else if (info.isBusinessAdviceLinkedIn()) {
					info = Constants.businessAdviceLinkedInItem.detail;
				} else if (info.isBusinessAdviceTelegraph()) {
					info = Constants.businessAdviceTelegraphItem.detail;
				} else if (info.isPressEvening()) {
					info = Constants.pressEveningItem.detail;
				} else if (info.isPressDailyExpress()) {
					info = Constants.pressDailyExpressItem.detail;
				} else if (info.isPressTelegraph()) {
					info = Constants.pressTelegraphItem.detail;
				} else if (info.isPressFinancialTimes()) {
					info = Constants.pressFinancialTimesItem.detail;
				} else if (info.isPressTheGuardian()) {
					info = Constants.pressTheGuardianItem.detail;
				} else if (info.isPressIndependent()) {
					info = Constants.pressIndependentItem.detail;
				} else if (info.isPressDailyMail()) {
					info = Constants.pressDailyMailItem.detail;
				} else if (info.isPressMetro()) {
					info = Constants.pressMetroItem.detail;
				} else if (info.isPressMirror()) {
					info = Constants.pressMirrorItem.detail;
				} else if (info.isPressTheSun()) {
					info = Constants.pressTheSunItem.detail;
				} else if (info.isPressTheTimes()) {
					info = Constants.pressTheTimesItem.detail;
				} else if (info.isExitStrategyBlueBox()) {
					info = Constants.exitStrategyBlueBoxItem.detail;
				} else {
					// Any other item is treated as a numbered secret and found by its parent's
					// index in arrSecretsItems.
					info = Constants.arrSecretsItems[info.parent.index].detail;
				}
			}
		}

		TextView tvTitle = (TextView) findViewById(R.id.screentitle);
		// The header shows the parent's title, while titleBook below shows the item's own title.
		tvTitle.setText(info.parent.title);
		Utilities.setFont(tvTitle);

		// wire up notes button
		Button notes = (Button) findViewById(R.id.header_button_notes);
		notes.setVisibility(View.VISIBLE);
		notes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(BookPressInfoActivity.this,
						NotesActivity.class);
				myIntent.putExtra(BookInfo.BOOK_INFO_KEY, info);
				BookPressInfoActivity.this.startActivity(myIntent);
			}
		});

		tvTitle = (TextView) findViewById(R.id.titleBook);
		Utilities.setFont(tvTitle);
		tvTitle.setText(info.title);

		LinearLayout bookImage = (LinearLayout) findViewById(R.id.bookImage);
		bookImage.setBackgroundResource(info.image);

		// Runs before the chapter loop below reads info.detail.
		info.loadDetail(this);

		// set the paper background
		findViewById(R.id.paperBGLayout)
				.setBackgroundDrawable(new PaperBGDrawable(this));

		LinearLayout bookChapters = (LinearLayout) findViewById(R.id.bookChapters);
		progressBarVideo = (ProgressBar) findViewById(R.id.progressBarVideo);
		// The video bar works in percent, because the handler passes arg1 to it unchanged.
		progressBarVideo.setMax(100);
		((CustomProgressBar) progressBarVideo).setProgressSizeType(true);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// A max of 0 marks the audio bar as not yet scaled; the first progress message sets the
		// real max from the bar's width.
		progressBar.setMax(0);

		// add all chapters
		if (info.detail != null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			for (int i = 0; i < info.detail.size(); i++) {
				final BookInfoDetail bookInfoDetail = info.detail.elementAt(i);

				// Each row's listener holds that chapter's BookInfoDetail itself, which is what
				// the chapter screen receives.
				final View bookChapter = inflater.inflate(R.layout.book_chapter,
						null, true);
				TextView tv = (TextView) bookChapter
						.findViewById(R.id.chapterName);
				tv.setText(info.detail.elementAt(i).getTitle());
				Utilities.setFont(tv);
				bookChapters.addView(bookChapter);
				bookChapter.setOnClickListener(new BookChapterClickListener(
						bookInfoDetail));
			}

		}

		LinearLayout blueBoxSplitter = (LinearLayout) findViewById(R.id.blueboxSplitter);
		LinearLayout blueBoxSplitterTwo = (LinearLayout) findViewById(R.id.blueboxSplitterTwo);

		// These variants have no audio or video to fetch, so the player, download controls and
		// both splitters are hidden; the blocks below re-show a splitter and description per
		// variant. The single | still yields the same result as ||.
		if (info.isBusinessAdviceEvening() | info.isBusinessAdviceLinkedIn()
				| info.isBusinessAdviceTelegraph() | info.isPressEvening()
				| info.isPressDailyExpress() | info.isPressTelegraph()
				| info.isPressDailyMail() | info.isPressFinancialTimes()
				| info.isPressIndependent() | info.isPressMetro()
				| info.isPressMirror() | info.isPressTheGuardian()
				| info.isPressTheSun() | info.isPressTheTimes()
				| info.isExitStrategyBlueBox()) {

			progressBar.setVisibility(View.GONE);
			Button playVideoButton = (Button) findViewById(R.id.playVideoButton);
			playVideoButton.setVisibility(View.GONE);

			Button videoDownloadButton = (Button) findViewById(R.id.btnVideoDownload);
			videoDownloadButton.setVisibility(View.GONE);

			// tvTitle now refers to titleBook, not the header title.
			tvTitle.setVisibility(View.GONE);
			LinearLayout downloadLayout = (LinearLayout) findViewById(R.id.downloadLayout);
			downloadLayout.setVisibility(View.GONE);
			blueBoxSplitter.setVisibility(View.GONE);
			blueBoxSplitterTwo.setVisibility(View.GONE);
		}

		if (info.isBusinessAdviceEvening() | info.isPressEvening()) {

			blueBoxSplitter.setVisibility(View.VISIBLE);
			TextView txtBluboxDescription;

			txtBluboxDescription = (TextView) findViewById(R.id.blueboxDescriptionShort);
			txtBluboxDescription.setText(Html.fromHtml(getResources().getString(
					R.string.evening_standard_description)));
			txtBluboxDescription.setVisibility(View.VISIBLE);

		}

		if (info.isBusinessAdviceLinkedIn()) {
			blueBoxSplitter.setVisibility(View.VISIBLE);
			TextView txtBluboxDescription;

			txtBluboxDescription = (TextView) findViewById(R.id.blueboxDescriptionShort);
			txtBluboxDescription.setText(Html.fromHtml(getResources().getString(
					R.string.linkedin_description)));
			txtBluboxDescription.setVisibility(View.VISIBLE);
		}

		if (info.isBusinessAdviceTelegraph() | info.isPressTelegraph()) {
			blueBoxSplitter.setVisibility(View.VISIBLE);
			TextView txtBluboxDescription;
			txtBluboxDescription = (TextView) findViewById(R.id.blueboxDescriptionShort);
			txtBluboxDescription.setText(Html.fromHtml(getResources().getString(
					R.string.telegraph_description)));
			txtBluboxDescription.setVisibility(View.VISIBLE);
		}

		if (info.isExitStrategyBlueBox()) {
			TextView txtBluboxDescription;
			txtBluboxDescription = (TextView) findViewById(R.id.blueboxDescriptionShort);
			txtBluboxDescription.setText(Html.fromHtml(getResources().getString(
					R.string.bluebox_description)));
			// The blue box brings back the item title that the block above hid, but keeps the
			// second splitter hidden.
			tvTitle.setVisibility(View.VISIBLE);
			blueBoxSplitter.setVisibility(View.VISIBLE);
			blueBoxSplitterTwo.setVisibility(View.GONE);
			txtBluboxDescription.setVisibility(View.VISIBLE);

		}

		// pre select the correct button
		updateDownloadStatus();
		updateDownloadStatusVideo();

		// Runs on the main thread of this activity; both static fields point to the same handler.
		BookInfoActivity.handler = handler = new Handler() {
			@Override
			public synchronized void handleMessage(final Message msg) {

				// Audio progress carries a chapter; messages for a chapter of another book are
				// dropped by comparing its parent's index with info.index.
				if (msg.obj != null && msg.obj instanceof BookInfoDetail) {

					BookInfoDetail mDetail = (BookInfoDetail) msg.obj;
					if (BookPressInfoActivity.this.info.index != mDetail.parent.index) {
						return;
					}

					updateDownloadStatus();

					if (msg.what == HANDLER_MSG_DOWNLOAD_PROGRESS) {

						// Scaled once from the laid-out width so each chapter gets one equal
						// slice; if the width is still 0 the max stays 0 and is tried again on the
						// next message.
						if (progressBar.getMax() == 0) {
							progressBar.setMax(progressBar.getWidth()
									* mDetail.parent.detail.size());
						}

						int itemTotalProgress = progressBar.getMax()
								/ mDetail.parent.detail.size();
						// arg2 is read as the 1-based number of the chapter in progress and arg1
						// as its percent. Example: width 300 and 4 chapters give max 1200 and a
						// slice of 300; arg2 3 with arg1 50 gives 2*300 + 150 = 750. arg2 of 0 or
						// 1 both start at 0.
						int prog = (msg.arg2 - 1 > 0 ? msg.arg2 - 1 : 0)
								* itemTotalProgress;
						prog = prog
								+ (int) (itemTotalProgress * (msg.arg1 / 100f));
						progressBar.setProgress(prog);
					} else if (msg.what == HANDLER_MSG_DOWNLOAD_PROGRESS_COMPLETE) {

					} else if (msg.what == HANDLER_MSG_DOWNLOAD_ERROR) {

					}
				} else if (msg.obj != null && msg.obj instanceof BookInfo) {
					// Video progress carries the book itself, matched on its own index; arg1 is
					// used directly as the percent.
					BookInfo mDetail = (BookInfo) msg.obj;
					if (BookPressInfoActivity.this.info.index != mDetail.index) {
						return;
					}

					updateDownloadStatusVideo();

					if (msg.what == HANDLER_MSG_DOWNLOAD_PROGRESS) {
						progressBarVideo.setProgress(msg.arg1);
					} else if (msg.what == HANDLER_MSG_DOWNLOAD_PROGRESS_COMPLETE) {

					} else if (msg.what == HANDLER_MSG_DOWNLOAD_ERROR) {

					}

				}
			}
		};

		// Audio items give "RealDeal."; others give "Secret." plus the title string and a dot.
		flurryLogPrefix = (info.isAudio() ? "RealDeal" : "Secret."
				+ getString(info.title))
				+ ".";
		Utilities.recordEvent(this, flurryLogPrefix + "Loaded");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_share_playlist, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		// The share item is not handled here, so it falls through and returns false.
		if (item.getItemId() == R.id.menuItemPlayList) {
			Utilities.recordEvent(this,
					flurryLogPrefix + "Menu.Clicked.PlayList");
			Intent intent = new Intent(this, PlaylistActivity.class);
			startActivity(intent);
			handled = true;
		} else if (item.getItemId() == R.id.menuItemHelp) {
			Utilities.menuHelpClicked(this, flurryLogPrefix);
			handled = true;
		}
		return handled;
	}

	public void playVideoClicked(View v) {
		// A tap does nothing when the video URL is null or blank after trimming.
		if (info.videoUrl != null && info.videoUrl.trim().compareTo("") != 0) {

			// The event name records whether a local file exists.
			if (info.isVideoFileDownloaded()) {
				Utilities.recordEvent(BookPressInfoActivity.this, flurryLogPrefix + "Video.Play.Downloaded");
			} else {
				Utilities.recordEvent(BookPressInfoActivity.this, flurryLogPrefix + "Video.Play.Online");
			}

			Intent intent = new Intent(BookPressInfoActivity.this,
					VideoViewActivity.class);
			intent.putExtra("url", info.getVideoUrl());
			startActivity(intent);
		}
	}

	public void onBtnDownloadClicked(View v) {

		// A second tap while queued or downloading is ignored. The flags are set and the controls
		// redrawn before the async call, so the progress bar shows at once.
		if (!info.isQueued() && !info.isDownloading) {
			info.isQueued = false;
			info.isDownloading = true;
			updateDownloadStatus();
			SDUtil.downloadAllFileAsync(info);
		}

	}

	private void updateDownloadStatus() {
		// Items with one of these raw resources have no download controls, so nothing is touched;
		// updateDownloadStatusVideo checks the same list.
		if (R.raw.evening == info.rawFile
				|| R.raw.linkedin == info.rawFile
				|| R.raw.telegraph == info.rawFile
				|| R.raw.pressevening == info.rawFile
				|| R.raw.dailyexpress == info.rawFile
				|| R.raw.presstelegraph == info.rawFile
				|| R.raw.dailymail == info.rawFile
				|| R.raw.financialtimes == info.rawFile
				|| R.raw.independent == info.rawFile
				|| R.raw.metro == info.rawFile
				|| R.raw.mirror == info.rawFile
				|| R.raw.theguardian == info.rawFile
				|| R.raw.thesun == info.rawFile
				|| R.raw.thetimes == info.rawFile
				|| R.raw.blue == info.rawFile) {
			return;
		}
		if (btnDownloaded == null) {
			btnDownloaded = (Button) findViewById(R.id.btnDownloaded);
		}
		if (btnQueued == null) {
			btnQueued = (Button) findViewById(R.id.btnQueued);
		}
		if (btnDownload == null) {
			btnDownload = (Button) findViewById(R.id.btnDownload);
		}
		// Everything is hidden first, then just one control is shown, in the order queued,
		// downloading, downloaded, download.
		btnDownloaded.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		btnQueued.setVisibility(View.GONE);
		btnDownload.setVisibility(View.GONE);
		if (info.isQueued()) {
			btnQueued.setVisibility(View.VISIBLE);
		} else if (info.isDownloading) {
			progressBar.setVisibility(View.VISIBLE);
		} else if (info.isAllAudioFileDownloaded()) {
			btnDownloaded.setVisibility(View.VISIBLE);
		} else {
			btnDownload.setVisibility(View.VISIBLE);
		}
	}

	public void downloadVideoClicked(View v) {

		// Same guard as the audio download, plus a non-blank video URL.
		if (!info.isQueuedVideo() && !info.isDownloadingVideo) {
			if (info.videoUrl != null && info.videoUrl.trim().compareTo("") != 0) {
				info.isQueuedVideo = false;
				info.isDownloadingVideo = true;
				updateDownloadStatusVideo();
				SDUtil.downloadFileAsync(info);
			}
		}

	}

	private void updateDownloadStatusVideo() {
		if (R.raw.evening == info.rawFile
				|| R.raw.linkedin == info.rawFile
				|| R.raw.telegraph == info.rawFile
				|| R.raw.pressevening == info.rawFile
				|| R.raw.dailyexpress == info.rawFile
				|| R.raw.presstelegraph == info.rawFile
				|| R.raw.dailymail == info.rawFile
				|| R.raw.financialtimes == info.rawFile
				|| R.raw.independent == info.rawFile
				|| R.raw.metro == info.rawFile
				|| R.raw.mirror == info.rawFile
				|| R.raw.theguardian == info.rawFile
				|| R.raw.thesun == info.rawFile
				|| R.raw.thetimes == info.rawFile
				|| R.raw.blue == info.rawFile) {
			return;
		}
		if (btnVideoDownloaded == null) {
			btnVideoDownloaded = (Button) findViewById(R.id.btnVideoDownloaded);
		}
		if (btnVideoQueued == null) {
			btnVideoQueued = (Button) findViewById(R.id.btnVideoQueued);
		}
		if (btnVideoDownload == null) {
			btnVideoDownload = (Button) findViewById(R.id.btnVideoDownload);
		}
		btnVideoDownloaded.setVisibility(View.GONE);
		progressBarVideo.setVisibility(View.GONE);
		btnVideoQueued.setVisibility(View.GONE);
		btnVideoDownload.setVisibility(View.GONE);
		if (info.isQueuedVideo()) {
			btnVideoQueued.setVisibility(View.VISIBLE);
		} else if (info.isDownloadingVideo) {
			progressBarVideo.setVisibility(View.VISIBLE);
		} else if (info.videoUrl != null
				&& info.videoUrl.trim().compareTo("") != 0
				&& info.isVideoFileDownloaded()) {
			btnVideoDownloaded.setVisibility(View.VISIBLE);
		} else {
			btnVideoDownload.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Opens the chapter screen with the one chapter this row was built for.
	 */
	private class BookChapterClickListener implements View.OnClickListener {
		private BookInfoDetail bookInfoDetail;

		public BookChapterClickListener(BookInfoDetail bookInfoDetail) {
			this.bookInfoDetail = bookInfoDetail;
		}

		public void onClick(View v) {
			Intent intent = new Intent(BookPressInfoActivity.this,
					BookInfoChapterDetailActivity.class);
			intent.putExtra(BookInfo.BOOK_INFO_KEY, bookInfoDetail);
			BookPressInfoActivity.this.startActivity(intent);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Clears both static references so no later message reaches this closed screen through
		// them.
		BookInfoActivity.handler = handler = null;
	}

}
