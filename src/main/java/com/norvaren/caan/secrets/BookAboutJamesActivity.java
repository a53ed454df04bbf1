/*
 * Builds an about screen for a book item and launches the screens behind each of its rows.
 * onCreate resolves the BookInfo from the intent extras to a detail object kept in Constants,
 * fills the header and image, and inflates a fixed list of rows, each opening another activity.
 * The video download area shows one of four widgets, chosen by updateDownloadStatusVideo from the
 * item's download flags. A Handler created in onCreate is stored in this class's and
 * BookInfoActivity's static fields, so download code can post progress to whichever screen is
 * current; onStart re-registers it and finish clears both fields. Analytics event names share a
 * prefix computed at the end of onCreate.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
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
import android.view.View.OnClickListener;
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

public class BookAboutJamesActivity extends Activity {
	/**
	 * Replaced in onCreate by the detail object held in Constants rather than the copy
	 * deserialized from the extras, so the download flags read here are those of the shared item.
	 */
	BookInfo info = null;
	/**
	 * Static so download code can post updates without a reference to this activity. It is
	 * replaced by every onCreate, so the most recently created instance receives the messages,
	 * set as the book info screen's handler again in onStart, and cleared in finish().
	 */
	public static Handler handler = null;
	ProgressBar progressBar = null;

	/**
	 * These three buttons are looked up lazily by updateDownloadStatusVideo and reused on later
	 * calls.
	 */
	Button btnVideoDownloaded = null;
	Button btnVideoQueued = null;
	Button btnVideoDownload = null;

	/**
	 * Must be assigned before the first updateDownloadStatusVideo call, which hides it
	 * unconditionally.
	 */
	ProgressBar progressBarVideo = null;
	
	/**
	 * Stays empty until the end of onCreate, so any event recorded before then has no prefix.
	 */
	String flurryLogPrefix = "";
	
	@Override
	protected void onStart(){
	    super.onStart();
	    // Points BookInfoActivity's static handler back at this screen's handler each time it
	    // starts, so messages posted there reach this screen's handleMessage again.
	    BookInfoActivity.handler = handler;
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
		Constants.context = getApplicationContext();
		setContentView(R.layout.book_about_james);
		Utilities.recordPageView(this);
		// If the error check returns true, onCreate stops here and none of the views below are set
		// up.
		if (Utilities.closeAppIfError(this))
			return;

		Bundle bundel = getIntent().getExtras();
		// Without the extra, info stays null. An audio item maps to the single audio book detail;
		// any other item maps by its parent index, e.g. parent.index 2 gives
		// Constants.arrSecretsItems[2].detail.
		if (bundel != null && bundel.containsKey(BookInfo.BOOK_INFO_KEY)) {
			info = (BookInfo) bundel.getSerializable(BookInfo.BOOK_INFO_KEY);
			if (info.isAudio()) {
				info = Constants.audioBookItem.detail;
			} else {
				info = Constants.arrSecretsItems[info.parent.index].detail;
			}
		}

		TextView textView = (TextView) findViewById(R.id.screentitle);
		textView.setText(info.parent.title);
		Utilities.setFont(textView);

		Button btnNotes = (Button) findViewById(R.id.header_button_notes);
		btnNotes.setVisibility(View.VISIBLE);
		btnNotes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(BookAboutJamesActivity.this,
						NotesActivity.class);
				// The Notes screen receives the same resolved detail object under the same key.
				i.putExtra(BookInfo.BOOK_INFO_KEY, info);
				BookAboutJamesActivity.this.startActivity(i);
			}
		});

		TextView txtBookTitle = (TextView) findViewById(R.id.titleBook);
		Utilities.setFont(txtBookTitle);
		txtBookTitle.setText(info.title);

		LinearLayout bookImage = (LinearLayout) findViewById(R.id.bookImage);
		bookImage.setBackgroundResource(info.image);

		// Runs after the title and image are set from info.
		info.loadDetail(this);

		View content = findViewById(R.id.paperBGLayout);
		content.setBackgroundDrawable(new PaperBGDrawable(this));

		LinearLayout layoutChapters = (LinearLayout) findViewById(R.id.bookChapters);

		LayoutInflater myinflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View myLayout;
		TextView chapterName;

		// Background
		myLayout = myinflater.inflate(R.layout.about_james_chapter_background,
				null, true);
		chapterName = (TextView) myLayout.findViewById(R.id.chapterName);
		// Background and Youtube labels go through Html.fromHtml so markup in those strings is
		// rendered; the other rows set the resource text as is.
		chapterName.setText(Html.fromHtml(getResources().getString(
				R.string.about_james_background)));
		layoutChapters.addView(myLayout);
		myLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(BookAboutJamesActivity.this,
						BookJamesBackgroundActivity.class);
				BookAboutJamesActivity.this.startActivity(i);
			}
		});

		// Event
		myLayout = myinflater.inflate(R.layout.about_james_chapter_event, null,
				true);
		chapterName = (TextView) myLayout.findViewById(R.id.chapterName);
		chapterName.setText(R.string.about_james_event);
		layoutChapters.addView(myLayout);
		myLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(BookAboutJamesActivity.this,
						BookPublicSpeakingActivity.class);
				BookAboutJamesActivity.this.startActivity(i);
			}
		});

		// Youtube
		myLayout = myinflater.inflate(R.layout.about_james_chapter_youtube,
				null, true);
		chapterName = (TextView) myLayout.findViewById(R.id.chapterName);
		chapterName.setText(Html.fromHtml(getResources().getString(
				R.string.about_james_youtube)));
		layoutChapters.addView(myLayout);
		myLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(BookAboutJamesActivity.this,
						YoutubeMainActivity.class);
				BookAboutJamesActivity.this.startActivity(i);
			}
		});

		// Press
		myLayout = myinflater.inflate(R.layout.about_james_chapter_press, null,
				true);
		chapterName = (TextView) myLayout.findViewById(R.id.chapterName);
		chapterName.setText(R.string.about_james_press);
		layoutChapters.addView(myLayout);
		myLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(BookAboutJamesActivity.this,
						BookPressActivity.class);
				BookAboutJamesActivity.this.startActivity(i);
			}
		});

		// RealDeal
		myLayout = myinflater.inflate(R.layout.about_james_chapter_realdeal,
				null, true);
		chapterName = (TextView) myLayout.findViewById(R.id.chapterName);
		chapterName.setText(R.string.about_james_realdeal);
		layoutChapters.addView(myLayout);
		myLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(BookAboutJamesActivity.this,
						BookInfoActivity.class);
				// Unlike the other rows, this one passes the audio book detail, so
				// BookInfoActivity opens on that item.
				i.putExtra(BookInfo.BOOK_INFO_KEY, Constants.audioBookItem.detail);
				BookAboutJamesActivity.this.startActivity(i);
			}
		});
		
		// HB
		myLayout = myinflater.inflate(R.layout.about_james_chapter_hb,
				null, true);
		chapterName = (TextView) myLayout.findViewById(R.id.chapterName);
		chapterName.setText(R.string.about_james_hb);
		layoutChapters.addView(myLayout);
		myLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(BookAboutJamesActivity.this,
						BookHBActivity.class);
				BookAboutJamesActivity.this.startActivity(i);
			}
		});
		
		//Charity Work
		myLayout = myinflater.inflate(R.layout.about_james_chapter_charity,
				null, true);
		chapterName = (TextView) myLayout.findViewById(R.id.chapterName);
		chapterName.setText(R.string.about_james_charity_work);
		layoutChapters.addView(myLayout);
		myLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(BookAboutJamesActivity.this,
						BookCharityWorkActivity.class);
				BookAboutJamesActivity.this.startActivity(i);
			}
		});
		
		
		//Start Up Loans
				myLayout = myinflater.inflate(R.layout.about_james_chapter_sul,
						null, true);
				chapterName = (TextView) myLayout.findViewById(R.id.chapterName);
				chapterName.setText(R.string.menu_item_about_james_start_up_loans);
				layoutChapters.addView(myLayout);
				myLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(BookAboutJamesActivity.this,
								BookStartUpLoansActivity.class);
						BookAboutJamesActivity.this.startActivity(i);
					}
				});
		
				//Recruitment Entrepreneur
						myLayout = myinflater.inflate(R.layout.about_james_chapter_re,
								null, true);
						chapterName = (TextView) myLayout.findViewById(R.id.chapterName);
						chapterName.setText(R.string.menu_item_about_james_re);
						layoutChapters.addView(myLayout);
						myLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent i = new Intent(BookAboutJamesActivity.this,
										BookRecruitmentEntrepreneurActivity.class);
								BookAboutJamesActivity.this.startActivity(i);
							}
						});
		

		
		progressBarVideo = (ProgressBar) findViewById(R.id.progressBarVideo);
		// With a maximum of 100, the progress value carried in a message's arg1 is read as a
		// percentage, e.g. arg1 40 fills 40%.
		progressBarVideo.setMax(100);
		((CustomProgressBar) progressBarVideo).setProgressSizeType(true);
		// Sets the initial download widget from the item's current flags before any message can
		// arrive.
		updateDownloadStatusVideo();

		// The no-argument Handler binds to the looper of the thread running onCreate, so
		// handleMessage runs on the UI thread and may touch views.
		BookInfoActivity.handler = BookAboutJamesActivity.handler = new Handler() {
			@Override
			public synchronized void handleMessage(Message msg) {
				BookInfo mDetail;
				// Messages whose obj is not a BookInfo, or whose index differs from this screen's
				// item, are ignored, so downloads of other items do not change this screen.
				if (msg.obj != null && msg.obj instanceof BookInfo) {
					mDetail = (BookInfo) msg.obj;
					if (BookAboutJamesActivity.this.info.index == mDetail.index) {
						// Each matching message first refreshes which widget is visible, then a
						// progress message also updates the bar.
						updateDownloadStatusVideo();
						if (msg.what == BookAboutJamesActivity.HANDLER_MSG_DOWNLOAD_PROGRESS) {
							progressBarVideo.setProgress(msg.arg1);
						} else if (msg.what == BookAboutJamesActivity.HANDLER_MSG_DOWNLOAD_PROGRESS_COMPLETE) {

						} else if (msg.what == BookAboutJamesActivity.HANDLER_MSG_DOWNLOAD_ERROR) {

						}
					}
				}

			}
		};

		// An audio item gives "RealDeal."; any other gives "Secret." plus its title string plus
		// ".", so "Loaded" becomes for instance "Secret.<title>.Loaded".
		this.flurryLogPrefix = (info.isAudio()?"RealDeal":"Secret." + this.getString(info.title)) + ".";
		Utilities.recordEvent(this, this.flurryLogPrefix + "Loaded");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_share_playlist, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean returnValue = true;
		if (item.getItemId() == R.id.menuItemPlayList) {
			Utilities.recordEvent(this, this.flurryLogPrefix + "Menu.Clicked.PlayList");
			Intent i = new Intent(this, PlaylistActivity.class);
			startActivity(i);
		} else if (item.getItemId() == R.id.menuItemHelp) {
			Utilities.menuHelpClicked(this,this.flurryLogPrefix);
		} else {
			// Returning false for unknown items lets the framework continue handling them.
			returnValue = false;
		}
		return returnValue;
	}

	private class BookChapterClickListener implements OnClickListener {
		private BookInfoDetail bookInfoDetail;

		public BookChapterClickListener(BookInfoDetail bookInfoDetail) {
			this.bookInfoDetail = bookInfoDetail;
		}

		@Override
		public void onClick(View v) {
			Intent i = new Intent(BookAboutJamesActivity.this,
					BookInfoChapterDetailActivity.class);
			i.putExtra(BookInfo.BOOK_INFO_KEY, bookInfoDetail);
			BookAboutJamesActivity.this.startActivity(i);

		}
	}

	public void playVideoClicked(View v) {
		// Does nothing when the URL is null or only whitespace. The event name records whether the
		// file is already downloaded, and the player gets getVideoUrl() under the "url" key.
		if (info.videoUrl != null
				&& info.videoUrl.trim().compareTo("") != 0) {
			if (info.isVideoFileDownloaded()) {
				Utilities.recordEvent(this, this.flurryLogPrefix + "Video.Play.Downloaded");
			}else{
				Utilities.recordEvent(this, this.flurryLogPrefix + "Video.Play.Online");
			}
			Intent intent = new Intent(this, VideoViewActivity.class);
			intent.putExtra("url", info.getVideoUrl());
			startActivity(intent);
		}
	}

	public void downloadVideoClicked(View v) {
		// Skips a start when the item is queued, already downloading, or has no usable URL, so
		// repeated taps do not start a second download.
		if (!info.isQueuedVideo() && !info.isDownloadingVideo
				&& info.videoUrl != null
				&& info.videoUrl.trim().compareTo("") != 0) {
			info.isQueuedVideo = false;
			// The flag is set before the asynchronous download starts so the refresh below shows
			// the progress bar at once and a second tap fails the guard.
			info.isDownloadingVideo = true;
			updateDownloadStatusVideo();
			SDUtil.downloadFileAsync(info);
		}
	}

	/**
	 * Hides all four widgets, then shows exactly one by priority: queued, then downloading
	 * (progress bar), then downloaded with a usable URL, else the download button. An item both
	 * queued and downloading shows only the queued button.
	 */
	private void updateDownloadStatusVideo() {
		if (btnVideoDownloaded == null)
			btnVideoDownloaded = ((Button) findViewById(R.id.btnVideoDownloaded));
		if (btnVideoQueued == null)
			btnVideoQueued = ((Button) findViewById(R.id.btnVideoQueued));
		if (btnVideoDownload == null)
			btnVideoDownload = ((Button) findViewById(R.id.btnVideoDownload));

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

	@Override
	public void finish() {
		super.finish();
		// Clears both static fields after finishing, so later download messages find no handler
		// from this screen.
		BookInfoActivity.handler = handler = null;
	}

	/**
	 * Codes compared against msg.what in the handler; msg.arg1 carries the progress value only for
	 * the first.
	 */
	public static final int HANDLER_MSG_DOWNLOAD_PROGRESS = 1;
	public static final int HANDLER_MSG_DOWNLOAD_PROGRESS_COMPLETE = 2;
	public static final int HANDLER_MSG_DOWNLOAD_ERROR = 3;
}
