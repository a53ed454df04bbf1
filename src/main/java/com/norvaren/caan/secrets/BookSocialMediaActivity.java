/*
 * Hub screen for one book entry. It resolves the BookInfo passed in the intent to the shared
 * instance kept in Constants, then shows its title and image, a notes button, five inflated topic
 * rows that each open their own activity, and a video section. Downloading works in steps:
 * downloadVideoClicked marks the book as downloading and calls SDUtil.downloadFileAsync. Progress
 * arrives as messages on a static Handler, which is also stored in BookInfoActivity.handler, and
 * the handler refreshes the section only for messages about this book's index. finish clears both
 * static references.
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

public class BookSocialMediaActivity extends Activity {
	/**
	 * Null until onCreate resolves it from the intent extras; onCreate and the click handlers
	 * dereference it without a null check.
	 */
	BookInfo	info=null;
	/**
	 * The message what codes the handler checks; for the progress code, arg1 carries the
	 * percentage.
	 */
	public	static final int 	HANDLER_MSG_DOWNLOAD_PROGRESS=1;
	public	static final int 	HANDLER_MSG_DOWNLOAD_PROGRESS_COMPLETE=2;
	public	static final int	HANDLER_MSG_DOWNLOAD_ERROR=3;
	/**
	 * Static, so it can be reached without an activity reference; it is assigned near the end of
	 * onCreate and set back to null in finish.
	 */
	public	static	Handler handler=null;
	ProgressBar progressBar=null;
	ProgressBar progressBarVideo=null;	
	String flurryLogPrefix="";
	/**
	 * These three buttons are looked up lazily in updateDownloadStatusVideo the first time it
	 * runs.
	 */
	Button btnVideoDownload;
	Button btnVideoQueued;
	Button btnVideoDownloaded;
	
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
		// Stores the application context, not the activity, in the shared static, so the static
		// does not keep this activity alive.
		Constants.context = getApplicationContext();
		setContentView(R.layout.book_social_media);
		Utilities.recordPageView(this);

		if(Utilities.closeAppIfError(this))
			return;
		
		Bundle bundle = getIntent().getExtras();
		// Only runs when the extras carry a BookInfo; otherwise info stays null.
		if (bundle != null && bundle.containsKey(BookInfo.BOOK_INFO_KEY))
		{
			// The deserialized object is only a key. Audio books are swapped for
			// Constants.audioBookItem.detail, and any other book for the entry at parent.index in
			// Constants.arrSecretsItems. Because of this swap, flags such as isDownloadingVideo
			// are written to the shared object, not to a copy.
			info=(BookInfo) bundle.getSerializable(BookInfo.BOOK_INFO_KEY);
			if(info.isAudio())
				info = Constants.audioBookItem.detail;
			else
				info = Constants.arrSecretsItems[info.parent.index].detail;
		}//end of if
		
		TextView txtScreenTitle=(TextView) findViewById(R.id.screentitle);
		txtScreenTitle.setText(info.parent.title);
		Utilities.setFont(txtScreenTitle);
		
		Button btn=(Button) findViewById(R.id.header_button_notes);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(BookSocialMediaActivity.this, NotesActivity.class);
				intent.putExtra(BookInfo.BOOK_INFO_KEY, info);
				startActivity(intent);
			}
		});
		
		TextView txtTitle=(TextView) findViewById(R.id.titleBook);
		Utilities.setFont(txtTitle);
		txtTitle.setText(info.title);
		
		LinearLayout layout=(LinearLayout) findViewById(R.id.bookImage);
		// info.image is a drawable resource id used as the background of the cover area.
		layout.setBackgroundResource(info.image);
		
		info.loadDetail(this);	
		
		View paperBGLayout=findViewById(R.id.paperBGLayout);
		PaperBGDrawable d = new PaperBGDrawable(BookSocialMediaActivity.this);
		paperBGLayout.setBackgroundDrawable(d);
		
		LinearLayout bookChapterLayout=(LinearLayout) findViewById(R.id.bookChapters);
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Each row is inflated separately and added to bookChapterLayout. Its listener is
		// registered on the view object the variable holds at that moment, so reusing convertView
		// for the next row leaves earlier rows' listeners in place.
		View convertView = li.inflate(R.layout.social_media_chapter, null, true);
	    TextView chapterTitle=(TextView)convertView.findViewById(R.id.chapterName);
	    // The LinkedIn and YouTube titles are parsed as HTML; the Twitter, Facebook and new-topic
	    // titles are set from plain resource ids.
	    chapterTitle.setText(Html.fromHtml(getResources().getString(R.string.social_media_linkedin)));
	    bookChapterLayout.addView(convertView);
	    
	    convertView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BookSocialMediaActivity.this, BookLinkedinActivity.class);
				startActivity(intent);
			}
		});
	    
	    convertView = li.inflate(R.layout.social_media_chapter_twitter, null, true);
	    TextView chapterTitle1=(TextView)convertView.findViewById(R.id.chapterName);
	    chapterTitle1.setText(R.string.social_media_twitter);
	    bookChapterLayout.addView(convertView);
	    convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BookSocialMediaActivity.this, BookTwitterActivity.class);
				startActivity(intent);
				
			}
		});
	    
	    convertView = li.inflate(R.layout.social_media_chapter_youtube, null, true);
	    TextView chapterTitle2=(TextView)convertView.findViewById(R.id.chapterName);
	    chapterTitle2.setText(Html.fromHtml(getResources().getString(R.string.social_media_youtube)));
	    bookChapterLayout.addView(convertView);
	    
	    convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BookSocialMediaActivity.this, BookYoutubeActivity.class);
				startActivity(intent);
				
			}
		});
	    
	    convertView = li.inflate(R.layout.social_media_chapter_facebook, null, true);
	    TextView chapterTitle3=(TextView)convertView.findViewById(R.id.chapterName);
	    chapterTitle3.setText(R.string.social_media_facebook);
	    bookChapterLayout.addView(convertView);
	    
	    convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BookSocialMediaActivity.this, BookFacebookActivity.class);
				startActivity(intent);
				
			}
		});
	    
	    convertView = li.inflate(R.layout.social_media_chapter_new, null, true);
	    TextView chapterTitle4=(TextView)convertView.findViewById(R.id.chapterName);
	    chapterTitle4.setText(R.string.social_media_new);
	    bookChapterLayout.addView(convertView);
	    
	    convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BookSocialMediaActivity.this, BookSocialMediaNewActivity.class);
				startActivity(intent);
				
			}
		});
	    
	    progressBarVideo=(ProgressBar) findViewById(R.id.progressBarVideo);
		// With a maximum of 100, the handler's arg1 works as a percentage; for example, 45 fills
		// 45% of the bar.
		progressBarVideo.setMax(100);
		((CustomProgressBar)progressBarVideo).setProgressSizeType(true);
		
		// Runs before the handler exists, so the correct control shows as soon as the screen
		// opens; this call also fills the lazily found button fields.
		updateDownloadStatusVideo();
		
		// A Handler created without a Looper binds to the thread running onCreate, the main
		// thread, so handleMessage can change views directly.
		BookInfoActivity.handler=handler=new Handler(){
			@Override
			public synchronized void handleMessage(Message msg) {
				// Messages without a BookInfo in obj are ignored.
				if(msg.obj != null && msg.obj instanceof BookInfo)
				{
					BookInfo mDetail=(BookInfo)msg.obj;
					
					// Filters by index, so a download for another book leaves this screen alone;
					// for example, a message for index 3 is ignored while index 5 is shown.
					if(info.index== mDetail.index )
					{
						// Every message for this book refreshes which control is visible; only
						// progress messages also move the bar. Complete and error messages rely on
						// this refresh alone.
						updateDownloadStatusVideo();
						if(msg.what==HANDLER_MSG_DOWNLOAD_PROGRESS)
						{
							progressBarVideo.setProgress(msg.arg1);
						}
						else if(msg.what==HANDLER_MSG_DOWNLOAD_PROGRESS_COMPLETE)
						{
						}
						else if(msg.what==HANDLER_MSG_DOWNLOAD_ERROR)
						{
						}
					}
				}
			}
		};
		
		// For an audio book this builds "RealDeal."; otherwise it builds "Secret." plus the title
		// string resource and a dot. The load event is then recorded, for example as
		// "RealDeal.Loaded".
		flurryLogPrefix+= (info.isAudio() ? "RealDeal":"Secret." + getString(info.title)) + ".";
		Utilities.recordEvent(BookSocialMediaActivity.this, flurryLogPrefix + "Loaded");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Unlike the other detail screens, nothing is hidden here, but only the playlist and help
		// ids are handled below; any other id returns false.
		inflater.inflate(R.menu.menu_share_playlist, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result=false;
		if (item.getItemId() == R.id.menuItemPlayList) {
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
	
	private class BookChapterClickListener implements OnClickListener
	{
		private BookInfoDetail bookInfoDetail;
		
		public BookChapterClickListener(BookInfoDetail bookInfoDetail) {
			this.bookInfoDetail=bookInfoDetail;
		}

		@Override
		public void onClick(View v) {
			Intent intent=new Intent(BookSocialMediaActivity.this, BookInfoChapterDetailActivity.class);
			intent.putExtra(BookInfo.BOOK_INFO_KEY, bookInfoDetail);
			startActivity(intent);
		}
		
	}
	/**
	 * Does nothing when videoUrl is null or blank; a value of only spaces trims to "" and counts
	 * as blank.
	 */
	public void playVideoClicked(View button)
	{
		if(info.videoUrl!=null && info.videoUrl.trim().compareTo("")!=0)
		{
			if(info.isVideoFileDownloaded())
			{
				Utilities.recordEvent(this, flurryLogPrefix + "Video.Play.Downloaded");
			}
			else
			{
				Utilities.recordEvent(this, flurryLogPrefix + "Video.Play.Online");
			}
			Intent intentTwo = new Intent(this, VideoViewActivity.class);
			intentTwo.putExtra("url", info.getVideoUrl());
			startActivity(intentTwo);
		}
	}
	
	public void downloadVideoClicked(View button)
	{
		// Ignores taps while the video is queued or already downloading, or when there is no URL,
		// so repeated taps start only one download.
		if(
				!info.isQueuedVideo() && !info.isDownloadingVideo 
				&& (info.videoUrl!=null && info.videoUrl.trim().compareTo("")!=0) 
				)
		{
			
			info.isQueuedVideo=false;
			// The flags are set and the controls refreshed before the async call, so the progress
			// bar shows right away rather than waiting for the first message.
			info.isDownloadingVideo=true;
			updateDownloadStatusVideo();
			SDUtil.downloadFileAsync(info);
		}
	}
	
	/**
	 * Hides all four video controls, then shows exactly one, checked in priority order: queued,
	 * then downloading, then downloaded (which needs a non-blank URL and a file on the device),
	 * and otherwise the download button.
	 */
	private void updateDownloadStatusVideo()
	{
		if(btnVideoDownloaded==null)
		{
			btnVideoDownloaded=(Button) findViewById(R.id.btnVideoDownloaded);
		}
		
		if(btnVideoQueued==null)
		{
			btnVideoQueued=(Button) findViewById(R.id.btnVideoQueued);
		}
		 
		if(btnVideoDownload==null)
		{
			btnVideoDownload=(Button) findViewById(R.id.btnVideoDownload);
		}
		
		btnVideoDownloaded.setVisibility(View.GONE);
		progressBarVideo.setVisibility(View.GONE);
		btnVideoQueued.setVisibility(View.GONE);
		btnVideoDownload.setVisibility(View.GONE);
		
		if(info.isQueuedVideo())
		{
			btnVideoQueued.setVisibility(View.VISIBLE);
		}
		else if(info.isDownloadingVideo)
		{
			progressBarVideo.setVisibility(View.VISIBLE);
		}
		else if(info.videoUrl!=null && info.videoUrl.trim().compareTo("")!=0 && info.isVideoFileDownloaded())
		{
			btnVideoDownloaded.setVisibility(View.VISIBLE);
		}
		else
		{
			btnVideoDownload.setVisibility(View.VISIBLE);
		}
		
		
	}
	
	@Override
	public void finish()
	{
		super.finish();
		//clear this screen's and the book info screen's static handlers when leaving
		BookInfoActivity.handler=handler=null;
	}
}
