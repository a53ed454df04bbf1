/*
 * Shows one book's screen: it swaps the book passed in the intent for a shared item kept in
 * Constants, lists that item's chapters as tappable rows, and shows audio and video download
 * controls. onCreate builds the views and then installs a Handler in both screenHandler and the
 * static handler field, so download messages can reach this screen. Each message refreshes the
 * matching control set, and progress messages also move the audio or video bar.
 * updateDownloadStatus and updateDownloadStatusVideo choose the visible control from the flags on
 * info. The download click handlers set those flags before starting SDUtil downloads.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class BookInfoActivity extends Activity {

	/**
	 * Message what codes. Only PROGRESS moves a bar; COMPLETE and ERROR matter only through the
	 * status refresh that runs before the what code is checked.
	 */
	public static final int HANDLER_MSG_DOWNLOAD_PROGRESS = 1;
	public static final int HANDLER_MSG_DOWNLOAD_PROGRESS_COMPLETE = 2;
	public static final int HANDLER_MSG_DOWNLOAD_ERROR = 3;

	Button btnDownload, btnDownloaded, btnQueued, btnVideoDownload,
			btnVideoDownloaded, btnVideoQueued;
	BookInfo info = null;
	ProgressBar progressBar = null;
	/**
	 * Static so it can be reached without a reference to this activity. It is set in onCreate and
	 * again in onStart, when this screen comes back, and cleared in finish().
	 */
	public static Handler handler = null;
	/**
	 * Holds this instance's handler so onStart can publish it again after another
	 * BookInfoActivity, such as the job chapter's, has replaced the static field.
	 */
	private Handler screenHandler = null;
	ProgressBar progressBarVideo = null;

	/**
	 * Prefix for recorded event names. It stays empty until the end of onCreate, so nothing
	 * recorded earlier uses it.
	 */
	String flurryLogPrefix = "";

	@Override
	protected void onStart() {
		super.onStart();
		// On the first start screenHandler is already set, because onCreate runs before onStart.
		handler = screenHandler;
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
		setContentView(R.layout.book_info);
		Utilities.recordPageView(this);
		// Returning here skips the handler setup, so screenHandler stays null and onStart will
		// publish null.
		if (Utilities.closeAppIfError(this) == true)
			return;
		Bundle b = getIntent().getExtras();

		if (b != null && b.containsKey(BookInfo.BOOK_INFO_KEY)) {
			info = (BookInfo) b.getSerializable(BookInfo.BOOK_INFO_KEY);
			// The extra only decides which shared Constants item to use; from here on the screen
			// reads and flags that item's detail object. A book with none of the listed flags is
			// looked up by parent.index in arrSecretsItems.
			if (info.isAudio())
				info = Constants.audioBookItem.detail;
			else if (info.isAudioBusiness())
				info = Constants.audioBookItemBusiness.detail;
			else if (info.isAudioGetTheJob())
				info = Constants.audioBookItemJob.detail;
			else if (info.isBusinessAdviceEvening())
				info = Constants.businessAdviceEveningItem.detail;
			else if (info.isBusinessAdviceLinkedIn())
				info = Constants.businessAdviceLinkedInItem.detail;
			else if (info.isBusinessAdviceTelegraph())
				info = Constants.businessAdviceTelegraphItem.detail;
			else if (info.isPressEvening())
				info = Constants.pressEveningItem.detail;
			else if (info.isPressDailyExpress())
				info = Constants.pressDailyExpressItem.detail;
			else if (info.isPressTelegraph())
				info = Constants.pressTelegraphItem.detail;
			else if (info.isPressFinancialTimes())
				info = Constants.pressFinancialTimesItem.detail;
			else if (info.isPressTheGuardian())
				info = Constants.pressTheGuardianItem.detail;
			else if (info.isPressIndependent())
				info = Constants.pressIndependentItem.detail;
			else if (info.isPressDailyMail())
				info = Constants.pressDailyMailItem.detail;
			else if (info.isPressMetro())
				info = Constants.pressMetroItem.detail;
			else if (info.isPressMirror())
				info = Constants.pressMirrorItem.detail;
			else if (info.isPressTheSun())
				info = Constants.pressTheSunItem.detail;
			else if (info.isPressTheTimes())
				info = Constants.pressTheTimesItem.detail;
			else if (info.isExitStrategyBlueBox())
				info = Constants.exitStrategyBlueBoxItem.detail;
			else
				info = Constants.arrSecretsItems[info.parent.index].detail;
		}
		TextView title = (TextView) findViewById(R.id.screentitle);
		title.setText(info.parent.title);
		Utilities.setFont(title);

		Button btnNotes = (Button) findViewById(R.id.header_button_notes);
		btnNotes.setVisibility(View.VISIBLE);
		btnNotes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BookInfoActivity.this,
						NotesActivity.class);
				intent.putExtra(BookInfo.BOOK_INFO_KEY, info);
				startActivity(intent);
			}
		});

		TextView title1 = (TextView) findViewById(R.id.titleBook);
		Utilities.setFont(title1);
		// info.title is passed to setText here and to getString below, so it is used as a string
		// resource.
		title1.setText(info.title);

		LinearLayout imgBook = (LinearLayout) findViewById(R.id.bookImage);
		imgBook.setBackgroundResource(info.image);

		// Runs before the chapter loop below reads info.detail.
		info.loadDetail(this);

		findViewById(R.id.paperBGLayout).setBackgroundDrawable(
				new PaperBGDrawable(this));
		LinearLayout bookChapters = (LinearLayout) findViewById(R.id.bookChapters);

		progressBarVideo = (ProgressBar) findViewById(R.id.progressBarVideo);
		// The video bar works in percent, because the handler passes arg1 to it unchanged.
		progressBarVideo.setMax(100);
		((CustomProgressBar) progressBarVideo).setProgressSizeType(true);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// A max of 0 marks the audio bar as not yet scaled. The first progress message sets it to
		// the bar's width times the chapter count.
		progressBar.setMax(0);

		if (info.detail != null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			for (int i = 0; i < info.detail.size(); i++) {
				final BookInfoDetail bookInfoDetail = info.detail.elementAt(i);

				// Titles must match exactly. These five special titles get the new_chapter layout,
				// and every other chapter gets book_chapter. Both kinds use the same listener,
				// which routes by these same titles.
				boolean isJobDetailParent = bookInfoDetail.title
						.equals("Get the job you really want.");
				boolean isBusinessAdviceParent = bookInfoDetail.title
						.equals("Are you 18 to 30 looking to start your own business?");
				boolean isRewardingParent = bookInfoDetail.title
						.equals("Rewarding our people.");
				boolean isExitStrategyBlueBoxParent = bookInfoDetail.title
						.equals("Bluebox a guide to your exit.");
				boolean isSMEDetail = bookInfoDetail.title
						.equals("The secrets to Scaling Your SME");
				if (isJobDetailParent | isBusinessAdviceParent
						| isRewardingParent | isExitStrategyBlueBoxParent
						| isSMEDetail) {
					View v = inflater
							.inflate(R.layout.new_chapter, null, true);

					TextView chapter_name = (TextView) v
							.findViewById(R.id.chapterName);
					chapter_name.setText(info.detail.elementAt(i).getTitle());
					Utilities.setFont(chapter_name);
					bookChapters.addView(v);
					v.setOnClickListener(new BookChapterClickListener(
							bookInfoDetail));
				} else {
					View v = inflater.inflate(R.layout.book_chapter, null, true);
					TextView chapter_name = (TextView) v
							.findViewById(R.id.chapterName);
					chapter_name.setText(info.detail.elementAt(i).getTitle());
					Utilities.setFont(chapter_name);
					bookChapters.addView(v);
					v.setOnClickListener(new BookChapterClickListener(
							bookInfoDetail));
				}
			}
		}

		// Business advice, press and exit strategy books: hide the
		// progress, video and download controls
		if (info.isBusinessAdviceEvening() | info.isBusinessAdviceLinkedIn()
				| info.isBusinessAdviceTelegraph() | info.isPressEvening()
				| info.isPressDailyExpress() | info.isPressTelegraph()
				| info.isPressDailyMail() | info.isPressFinancialTimes()
				| info.isPressIndependent() | info.isPressMetro()
				| info.isPressMirror() | info.isPressTheGuardian()
				| info.isPressTheSun() | info.isPressTheTimes()
				| info.isExitStrategyBlueBox()) {
			// Hide the progress bar
			progressBar.setVisibility(View.GONE);

			// hide the video button.
			Button btnVideo = (Button) findViewById(R.id.playVideoButton);
			btnVideo.setVisibility(View.GONE);

			Button btnVideoDownload = (Button) findViewById(R.id.btnVideoDownload);
			btnVideoDownload.setVisibility(View.GONE);
			title1.setVisibility(View.GONE);
			// Hide the download button
			LinearLayout downloadLayout = (LinearLayout) findViewById(R.id.downloadLayout);
			downloadLayout.setVisibility(View.GONE);
		}
		// The exit strategy book shows its book title again, while its progress and download
		// controls stay hidden.
		if (info.isExitStrategyBlueBox()) {
			title1.setVisibility(View.VISIBLE);
		}

		// Sets the first state of the buttons from info's flags. The handler does not exist yet,
		// so messages sent before the assignment below go to whatever handler the static field
		// holds.
		updateDownloadStatus();
		updateDownloadStatusVideo();

		handler = screenHandler = new Handler() {
			public synchronized void handleMessage(Message msg) {
				// The type of msg.obj picks the control set: a BookInfoDetail means an audio
				// chapter, matched through its parent's index, and a BookInfo means the video,
				// matched by its own index. Messages for other books are ignored.
				if (msg.obj != null && msg.obj instanceof BookInfoDetail) {
					BookInfoDetail mDetail = (BookInfoDetail) msg.obj;
					if (info.index == mDetail.parent.index) {
						// Runs for every matching what code, so a COMPLETE or ERROR message still
						// updates the buttons from the current flags.
						updateDownloadStatus();

						if (msg.what == HANDLER_MSG_DOWNLOAD_PROGRESS) {
							// Scaled here rather than in onCreate because the bar's width is read
							// at the time of the message. For example, a width of 300 with 5
							// chapters gives a max of 1500.
							if (progressBar.getMax() == 0)
								progressBar.setMax(progressBar.getWidth()
										* mDetail.parent.detail.size());

							int itemTotalProgress = progressBar.getMax()
									/ mDetail.parent.detail.size();
							// arg2 is taken as a 1-based file number and arg1 as that file's
							// percent. arg2 of 0 or 1 both count as file 1. Example: width 300, 5
							// chapters gives max 1500 and 300 per item; arg2=3, arg1=50 gives
							// 2×300 + 150 = 750.
							int prog = (msg.arg2 - 1 > 0 ? msg.arg2 - 1 : 0)
									* itemTotalProgress
									+ (int) ((float) itemTotalProgress * ((float) msg.arg1 / 100.0f));
							progressBar.setProgress(prog);

						} else if (msg.what == HANDLER_MSG_DOWNLOAD_PROGRESS_COMPLETE) {
							// don't do anything
						} else if (msg.what == HANDLER_MSG_DOWNLOAD_ERROR) {
							// don't do anything
						}
					}
				} else if (msg.obj != null && msg.obj instanceof BookInfo) {
					BookInfo mDetail = (BookInfo) msg.obj;
					if (info.index == mDetail.index) {
						updateDownloadStatusVideo();

						if (msg.what == HANDLER_MSG_DOWNLOAD_PROGRESS) {
							// arg1 is used as a percent directly, since progressBarVideo's max is
							// 100.
							progressBarVideo.setProgress(msg.arg1);

						} else if (msg.what == HANDLER_MSG_DOWNLOAD_PROGRESS_COMPLETE) {
							// don't do anything
						} else if (msg.what == HANDLER_MSG_DOWNLOAD_ERROR) {
							// don't do anything
						}
					}
				}
			}
		};

		// prepare prefix for logging
		flurryLogPrefix = (info.isAudio() ? "RealDeal" : "Secret."
				+ getString(info.title))
				+ ".";
		// Event names are prefix plus suffix: "RealDeal.Loaded" for the audio book, otherwise
		// "Secret." plus the title string plus ".Loaded".
		Utilities.recordEvent(this, flurryLogPrefix + "Loaded");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mMenuInflater = getMenuInflater();
		mMenuInflater.inflate(R.menu.menu_share_playlist, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both handled items return true; any other item returns false, so the platform's default
		// handling continues.
		if (item.getItemId() == R.id.menuItemPlayList) {

			Utilities.recordEvent(this, flurryLogPrefix
					+ "Menu.Clicked.PlayList");
			Intent intent = new Intent(this, PlaylistActivity.class);
			startActivity(intent);
			return true;
		} else if (item.getItemId() == R.id.menuItemHelp) {
			// handling help click
			Utilities.menuHelpClicked(this, flurryLogPrefix);
			return true;
		}
		return false;
	}

	public void playVideoClicked(View v) {

		// Does nothing when videoUrl is null or blank. The recorded event depends on whether the
		// video file is already downloaded, and the player gets getVideoUrl() rather than the raw
		// field.
		if (info.videoUrl != null && info.videoUrl.trim().compareTo("") != 0) {
			if (info.isVideoFileDownloaded())
				Utilities.recordEvent(this, flurryLogPrefix + "Video.Play.Downloaded");
			else
				Utilities.recordEvent(this, flurryLogPrefix + "Video.Play.Online");
			
			Intent intent = new Intent(this, VideoViewActivity.class);
			intent.putExtra("url", info.getVideoUrl());
			startActivity(intent);
		}
	}

	public void onBtnDownloadClicked(View view) {
		// Starts nothing while the book is queued or already downloading. isDownloading is set
		// before the refresh so the progress bar shows at once, and before the async call begins.
		if (info.isQueued() == false && info.isDownloading == false) {
			info.isQueued = false;
			info.isDownloading = true;
			updateDownloadStatus();
			SDUtil.downloadAllFileAsync(info);
		}
	}

	private void updateDownloadStatus() {
		// Skips the whole update for the business advice, press and exit strategy books, matched
		// by raw resource. Without this the code below would make one download control visible
		// that onCreate hid.
		if(R.raw.evening != info.rawFile && R.raw.linkedin != info.rawFile && R.raw.telegraph != info.rawFile
				 && R.raw.pressevening != info.rawFile && R.raw.dailyexpress != info.rawFile && R.raw.presstelegraph != info.rawFile
				 && R.raw.dailymail != info.rawFile && R.raw.financialtimes != info.rawFile && R.raw.independent != info.rawFile
				 && R.raw.metro != info.rawFile && R.raw.mirror != info.rawFile && R.raw.theguardian != info.rawFile
				 && R.raw.thesun != info.rawFile && R.raw.thetimes != info.rawFile && R.raw.blue != info.rawFile){
		// The buttons are looked up on the first call and kept in fields for later refreshes.
		if (btnDownloaded == null)
			btnDownloaded = (Button) findViewById(R.id.btnDownloaded);

		if (btnQueued == null)
			btnQueued = (Button) findViewById(R.id.btnQueued);

		if (btnDownload == null)
			btnDownload = (Button) findViewById(R.id.btnDownload);

		// Hide all
		btnDownloaded.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		btnQueued.setVisibility(View.GONE);
		btnDownload.setVisibility(View.GONE);

		// If queued then show queued item
		if (info.isQueued() == true) {
			// After all four are hidden, exactly one is shown, by priority: queued, then
			// downloading, then downloaded, then the download offer.
			btnQueued.setVisibility(View.VISIBLE);
		} else {
			// If downloading show the progress bar
			if (info.isDownloading == true) {
				progressBar.setVisibility(View.VISIBLE);
			} else {
				// If the files were downloaded
				if (info.isAllAudioFileDownloaded() == true) {
					// Show the button for the downloaded audio files
					btnDownloaded.setVisibility(View.VISIBLE);
				} else {
					// Show the button to download the audio files
					btnDownload.setVisibility(View.VISIBLE);
				}
			}
		}
		}
	}

	public void downloadVideoClicked(View view) {
		// Like the audio download, but a non-blank videoUrl is also required. The flags are set
		// before the refresh so the video bar shows before SDUtil starts.
		if (info.isQueuedVideo() == false && info.isDownloadingVideo == false
				&& info.videoUrl != null
				&& info.videoUrl.trim().compareTo("") != 0) {
			info.isQueuedVideo = false;
			info.isDownloadingVideo = true;
			updateDownloadStatusVideo();
			SDUtil.downloadFileAsync(info);
		}
	}

	private void updateDownloadStatusVideo() {
		// Same raw resource exclusion as updateDownloadStatus, for the same reason.
		if(R.raw.evening != info.rawFile && R.raw.linkedin != info.rawFile && R.raw.telegraph != info.rawFile
				 && R.raw.pressevening != info.rawFile && R.raw.dailyexpress != info.rawFile && R.raw.presstelegraph != info.rawFile
				 && R.raw.dailymail != info.rawFile && R.raw.financialtimes != info.rawFile && R.raw.independent != info.rawFile
				 && R.raw.metro != info.rawFile && R.raw.mirror != info.rawFile && R.raw.theguardian != info.rawFile
				 && R.raw.thesun != info.rawFile && R.raw.thetimes != info.rawFile && R.raw.blue != info.rawFile){
		if (btnVideoDownloaded == null)
			btnVideoDownloaded = (Button) findViewById(R.id.btnVideoDownloaded);
		if (btnVideoQueued == null)
			btnVideoQueued = (Button) findViewById(R.id.btnVideoQueued);
		if (btnVideoDownload == null)
			btnVideoDownload = (Button) findViewById(R.id.btnVideoDownload);

		// Hide all
		btnVideoDownloaded.setVisibility(View.GONE);
		progressBarVideo.setVisibility(View.GONE);
		btnVideoQueued.setVisibility(View.GONE);
		btnVideoDownload.setVisibility(View.GONE);

		// If queued then show queued item
		if (info.isQueuedVideo() == true) {
			btnVideoQueued.setVisibility(View.VISIBLE);
		} else {
			// If downloading show the progress bar
			if (info.isDownloadingVideo == true) {
				progressBarVideo.setVisibility(View.VISIBLE);
			} else {
				// If the file was downloaded
				if (info.videoUrl != null
						&& info.videoUrl.trim().compareTo("") != 0
						&& info.isVideoFileDownloaded() == true) {
					// Show the button to play the video
					btnVideoDownloaded.setVisibility(View.VISIBLE);
				} else {
					// Show the button to download
					btnVideoDownload.setVisibility(View.VISIBLE);
				}
			}
		}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Only finish() clears the field; going through onStop alone leaves the handler published.
		handler = null;
	}

	/**
	 * Opens the screen for one chapter row, choosing the target activity by the chapter's exact
	 * title.
	 */
	private class BookChapterClickListener implements View.OnClickListener {
		private BookInfoDetail bookInfoDetail;

		public BookChapterClickListener(BookInfoDetail bookInfoDetail) {
			this.bookInfoDetail = bookInfoDetail;
		}

		@Override
		public void onClick(View v) {
			// These are the same five titles that onCreate uses to pick the row layout.
			boolean isJobDetailParent = bookInfoDetail.title.equals("Get the job you really want.");
			boolean isBusinessAdviceParent = bookInfoDetail.title.equals("Are you 18 to 30 looking to start your own business?");
			boolean isExitStrategyBlueBoxParent = bookInfoDetail.title.equals("Bluebox a guide to your exit.");
			boolean isRewardingParent = bookInfoDetail.title.equals("Rewarding our people.");
			boolean isSMEDetail = bookInfoDetail.title.equals("The secrets to Scaling Your SME");
			
			// The checks run in this order and each branch returns. The exit strategy, rewarding,
			// business advice and SME targets all receive exitStrategyBlueBoxItem.detail,
			// whichever title matched.
			if (isExitStrategyBlueBoxParent == true) {
				Intent intent = new Intent(BookInfoActivity.this,
						BookPressInfoActivity.class);
				intent.putExtra(BookInfo.BOOK_INFO_KEY,
						Constants.exitStrategyBlueBoxItem.detail);
				BookInfoActivity.this.startActivity(intent);
				return;
			}
			if (isRewardingParent == true) {
				Intent intent = new Intent(BookInfoActivity.this,
						BookRewardingOurPeopleActivity.class);
				intent.putExtra(BookInfo.BOOK_INFO_KEY,
						Constants.exitStrategyBlueBoxItem.detail);
				BookInfoActivity.this.startActivity(intent);
				return;
			}
			
			// Opens another BookInfoActivity with the job book. Its onCreate resolves that book
			// through isAudioGetTheJob and replaces the static handler until this screen's onStart
			// runs again.
			if (isJobDetailParent == true) {
				Intent intent = new Intent(BookInfoActivity.this,
						BookInfoActivity.class);
				intent.putExtra(BookInfo.BOOK_INFO_KEY,
						Constants.audioBookItemJob.detail);
				BookInfoActivity.this.startActivity(intent);
				return;
			}
			if (isBusinessAdviceParent == true ) {
				Intent intent = new Intent(BookInfoActivity.this,
						BookStartUpLoansActivity.class);
				intent.putExtra(BookInfo.BOOK_INFO_KEY,
						Constants.exitStrategyBlueBoxItem.detail);
				BookInfoActivity.this.startActivity(intent);
				return;
			}
			// No return is needed here, because the else makes this branch and the default one
			// exclusive.
			if(isSMEDetail){
				Intent intent = new Intent(BookInfoActivity.this,
						BookExtraActivity.class);
				intent.putExtra(BookInfo.BOOK_INFO_KEY,
						Constants.exitStrategyBlueBoxItem.detail);
				BookInfoActivity.this.startActivity(intent);
			}
			else {
				// Ordinary chapters pass their own BookInfoDetail to the chapter detail screen.
				Intent intent = new Intent(BookInfoActivity.this,
						BookInfoChapterDetailActivity.class);
				intent.putExtra(BookInfo.BOOK_INFO_KEY, bookInfoDetail);
				startActivity(intent);
			}
		}
	}
}
