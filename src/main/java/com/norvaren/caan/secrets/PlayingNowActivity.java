/*
 * Shows the playlist track that is playing now, using state shared through Constants: the media
 * player, the playlist and its current item. onCreate wires the title and count, a seek bar scaled
 * to 0..1000 of the duration, elapsed and total time labels, play/pause, skip and rewind buttons,
 * and a volume bar tied to the music stream. A static Handler lets other code refresh this screen
 * with the three message codes. SHOW_PROGRESS reposts itself while the player is playing and the
 * user is not dragging, so it works as a one-second timer. The handler exists from the end of
 * onCreate until finish, so code that posts to it must check for null.
 */
package com.norvaren.caan.secrets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;
import com.norvaren.caan.secrets.common.uicomponents.PlaylistPodBGDrawable;
import com.norvaren.caan.secrets.model.BookInfo;
import com.norvaren.caan.secrets.model.PlayListItem;

import java.util.Formatter;
import java.util.Locale;

public class PlayingNowActivity extends Activity{
	/**
	 * Shared by every instance and reassigned in each onCreate; finish sets it to null, so senders
	 * must test it before posting.
	 */
	public static Handler handler = null;
	/**
	 * Message codes handled in handleMessage; UPDATE_PALYING_INFO refreshes the titles and
	 * progress, SHOW_PROGRESS drives the timer, PLAYING_ERROR cancels pending work and refreshes
	 * once.
	 */
	public final static int UPDATE_PALYING_INFO = 1;
	public final static int SHOW_PROGRESS = 2;
	public final static int PLAYING_ERROR = 3;
	
    BookInfo info=null;
    EditText notes=null;
    ListView listView= null;
    Button btnLeft=null;
    Button btnRight=null;
    Button btnPlay = null;
    Button btnPause = null;
    AudioManager audioManager=null;
    TextView textViewPlayingCount=null;
    TextView textViewPlayingItemTitle=null;
    TextView textViewPlayingItemBookTitle=null;
    TextView textViewPlayingPositionCurrent=null;
    TextView textViewPlayingPositionEnd=null;
    SeekBar playingNowProgress = null;
    /**
     * True while the user holds the seek thumb; setProgress then returns 0 without touching the
     * views, and the timer stops reposting, so it does not move the thumb under the finger.
     */
    boolean mDragging = false;
    
    /**
     * Stays empty until the end of onCreate; listeners read it when clicked, so they log with the
     * full prefix.
     */
    String flurryLogPrefix = "";
    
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
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.context = this.getApplicationContext();
        this.setContentView(R.layout.playing_now);
        Utilities.recordPageView(this);
        // When this returns true no views are wired and no handler is created, so the screen is
        // left half set up.
        if(Utilities.closeAppIfError(this)){
			return;
		}
        this.findViewById(R.id.header).setBackgroundResource(R.drawable.header_background_black);
        TextView textView = (TextView)this.findViewById(R.id.screentitle);
        Utilities.setFont(textView);
        textView.setText(R.string.header_title_now_playing);
        
        this.btnLeft= (Button)this.findViewById(R.id.header_button_left);
		Utilities.setFont(btnLeft);
        this.btnLeft.setText(R.string.header_back);
        this.btnLeft.setVisibility(View.VISIBLE);
		this.btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utilities.recordEvent(v.getContext(), flurryLogPrefix+"Back.Clicked");
				finish();
			}
		});
        
        this.findViewById(R.id.paperBGLayout).setBackgroundDrawable(new PaperBGDrawable(this));
        this.findViewById(R.id.playlistPodLayout).setBackgroundDrawable(new PlaylistPodBGDrawable(this));
        
        
        this.textViewPlayingPositionCurrent=(TextView)this.findViewById(R.id.textViewPlayingPositionCurrent);
        Utilities.setFont(this.textViewPlayingPositionCurrent);
        
        this.textViewPlayingPositionEnd=(TextView)this.findViewById(R.id.textViewPlayingPositionEnd);
        Utilities.setFont(this.textViewPlayingPositionEnd);
        
        
        this.playingNowProgress = (SeekBar)this.findViewById(R.id.playingNowProgress);
        // Progress is kept in thousandths of the track; for example 90 000 ms of 360 000 ms gives
        // 250.
        this.playingNowProgress.setMax(1000);
        if(Constants.mediaPlayer!=null){
        	long duration = Constants.mediaPlayer.getDuration();
	        // Skips the division when the player reports no duration, as it may before it is
	        // prepared.
	        if (duration > 0) {
	            long position = Constants.mediaPlayer.getCurrentPosition();
	            long pos = 1000 * position / duration;
	            this.playingNowProgress.setProgress((int)pos);
	        }
        }
        this.playingNowProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The flag is cleared before setProgress so that the call really reads the player;
				// then the timer is restarted.
				mDragging = false;
				setProgress();
				if (handler!=null)
					handler.sendEmptyMessage(SHOW_PROGRESS);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				mDragging = true;
				// Pending ticks are dropped so none redraws the bar while the thumb is held.
				if (handler!=null)
					handler.removeMessages(SHOW_PROGRESS);
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// setProgress also fires this callback, with fromUser false; ignoring those calls
				// keeps timer updates from seeking the player.
				if (!fromUser || Constants.mediaPlayer == null) {
		            return;
		        }
				long duration = Constants.mediaPlayer.getDuration();
		        // Maps the bar back to milliseconds: progress 500 on a 240 000 ms track seeks to
		        // 120 000 ms.
		        long newposition = (progress * duration) / playingNowProgress.getMax();
		        Constants.mediaPlayer.seekTo((int)newposition);
			}
		});
        
        btnPlay = (Button)this.findViewById(R.id.playing_control_play);
        btnPause = (Button)this.findViewById(R.id.playing_control_pause);
        audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
        // The bar's range equals the stream's own volume steps, so a bar value can be passed
        // straight to setStreamVolume.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        SeekBar volControl = (SeekBar)this.findViewById(R.id.volumeBar);
        volControl.setMax(maxVolume);
        volControl.setProgress(curVolume);
        volControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if(fromUser){
					// Flags 0 changes the volume without showing the system volume panel.
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				}
			}
		});
        // Sets up the buttons and titles once before the handler exists; later refreshes come
        // through handler messages.
        playPauseButtonStatus();
        this.updatePlayingNowInfo(Constants.playListItemCurrent);
        
        handler = new Handler() {
			// Any Throwable is swallowed, so a failed refresh never reaches the UI thread's
			// looper.
			public synchronized void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case UPDATE_PALYING_INFO:
                        	PlayingNowActivity.this.updatePlayingNowInfo(Constants.playListItemCurrent);
                        	PlayingNowActivity.this.setProgress();
                            break;
                        case SHOW_PROGRESS:
                        	int pos = PlayingNowActivity.this.setProgress();
                        	// The loop ends when playback pauses or a drag starts;
                        	// onClickPlayControls and onStopTrackingTouch send SHOW_PROGRESS again
                        	// to restart it.
                        	if(!mDragging && Constants.mediaPlayer != null && Constants.mediaPlayer.isPlaying()){
		                        // The delay lines the next tick up with the next whole second of
		                        // playback: at 12 340 ms it waits 660 ms.
		                        msg = obtainMessage(SHOW_PROGRESS);
		                        // Keep calling the handler every second
		                        sendMessageDelayed(msg, 1000 - (pos % 1000));
	                        }
		                    break;
                        case PLAYING_ERROR:
                        	// Drops queued refreshes and ticks before one final refresh, so no
                        	// stale tick redraws after the error.
                        	removeMessages(UPDATE_PALYING_INFO);
                        	removeMessages(SHOW_PROGRESS);
                        	PlayingNowActivity.this.setProgress();                        	
                        	PlayingNowActivity.this.updatePlayingNowInfo(Constants.playListItemCurrent);
	                    	break;
                    }
                } catch ( Throwable e) {
                }
            }
		};
		// First tick; the loop continues only while the player is playing.
		handler.sendEmptyMessage(SHOW_PROGRESS);
		flurryLogPrefix="PlayingNow.";
		Utilities.recordEvent(this, flurryLogPrefix+"Loaded");
    }
	
	public void onClickedReadScript(View view){
		// Opens the script screen only when the item's parent is not audio, passing the item
		// detail under BOOK_INFO_KEY.
		if(!Constants.playListItemCurrent.detail.parent.isAudio()){
			Intent readScriptsInent = new Intent(this, ReadScriptsActivity.class);
			readScriptsInent.putExtra(BookInfo.BOOK_INFO_KEY, Constants.playListItemCurrent.detail);
			this.startActivity(readScriptsInent);
		}
	}
	
	public void onClickPlayControls(View view){		
		// Skip and rewind move one step in the playlist; with no current item both pick index 0,
		// and an index outside the list, such as rewind from the first item, does nothing.
		if(view.getId()==R.id.playing_control_rewind||view.getId()==R.id.playing_control_skip){
			int nextIdx=-1;
			if(view.getId()==R.id.playing_control_rewind){
				Utilities.recordEvent(this, flurryLogPrefix+"Rewing.Clicked");
				nextIdx=(Constants.playListItemCurrent!=null?Constants.playListItemCurrent.index-1:0);
			}else{
				Utilities.recordEvent(this, flurryLogPrefix+"Forward.Clicked");
				nextIdx=(Constants.playListItemCurrent!=null?Constants.playListItemCurrent.index+1:0);
			}
			PlayListItem item=null;
			if(nextIdx>=0&&nextIdx<Constants.playListItems.size()){
				item=Constants.playListItems.get(nextIdx);
			}
			if(item!=null){
				Utilities.playAudioItemInline(this, item, true);
				this.updatePlayingNowInfo(item);
			}
		}else{
			// Play/pause flips the item's isPlaying and isStoped flags together before calling the
			// player; failures are only printed.
			try{
				if(Constants.playListItemCurrent.isPlaying){
					Utilities.recordEvent(this, flurryLogPrefix+"Paused.Clicked");
					Constants.playListItemCurrent.isPlaying = false;
					Constants.playListItemCurrent.isStoped = true;
					Constants.mediaPlayer.pause();
				}else{
					Utilities.recordEvent(this, flurryLogPrefix+"Play.Clicked");
					Constants.playListItemCurrent.isPlaying = true;
					Constants.playListItemCurrent.isStoped = false;
					Constants.mediaPlayer.start();
					// Restarts the timer, which stopped while paused.
					handler.sendEmptyMessage(SHOW_PROGRESS);
				}
				Constants.mediaPlayer.notifyAcitivites(false);
			}catch(Throwable exp){
				exp.printStackTrace();
			}
		}
		// Runs for every button, so the play/pause pair always matches the current item's
		// isPlaying flag.
		playPauseButtonStatus();
	}
	
	/**
	 * Shows exactly one of play and pause, chosen by the current item's isPlaying flag.
	 */
	private void playPauseButtonStatus(){
		if(Constants.playListItemCurrent.isPlaying){
			this.btnPlay.setVisibility(View.GONE);
			this.btnPause.setVisibility(View.VISIBLE);
		}else{
			this.btnPlay.setVisibility(View.VISIBLE);
			this.btnPause.setVisibility(View.GONE);
		}
	}
	
	private void updatePlayingNowInfo(PlayListItem item){
		// Views are looked up on first use, because this runs from onCreate and from handler
		// messages.
		if(this.textViewPlayingCount==null){
			this.textViewPlayingCount = (TextView)this.findViewById(R.id.textViewPlayingCount);
			Utilities.setFont(this.textViewPlayingCount);
		}
		if(this.textViewPlayingItemTitle==null){
			this.textViewPlayingItemTitle = (TextView)this.findViewById(R.id.textViewPlayingItemTitle);
			Utilities.setFont(this.textViewPlayingItemTitle);
		}
		if(this.textViewPlayingItemBookTitle==null){
			this.textViewPlayingItemBookTitle = (TextView)this.findViewById(R.id.textViewPlayingItemBookTitle);
			Utilities.setFont(this.textViewPlayingItemBookTitle);
		}
		if(item!=null){
			// The count is one-based: index 0 in a list of 5 fills the format string with 1 and 5.
			String countTitle=Utilities.stringFormat(this, R.string.playing_now_title_from_to, item.index+1, Constants.playListItems.size());
			textViewPlayingCount.setText(countTitle);		
			this.textViewPlayingItemTitle.setText(item.getTitle());		
			// Both branches are passed to setText(int), so the parent's parent title is used as a
			// string resource id; audio items keep the fixed audio-tracks text.
			int placeHolderId=R.string.playing_now_title_audio_tracks;
			int bookTitle=placeHolderId;
			if(!item.detail.parent.isAudio()){ //Article
				bookTitle=item.detail.parent.parent.title;
			}
			this.textViewPlayingItemBookTitle.setText(bookTitle);
		}
	}
	/**
	 * Returns the player position in ms, which the timer uses to align its next tick; returns 0
	 * when there is no player or a drag is under way.
	 */
	private int setProgress() {
		if (Constants.mediaPlayer == null || mDragging) {
			return 0;
		}
		int position = Constants.mediaPlayer.getCurrentPosition();
		int duration = Constants.mediaPlayer.getDuration();

		if (this.playingNowProgress != null) {
			if (duration > 0) {
				// 1000L keeps the product in long arithmetic, because 1000 times a position in ms
				// can go past the int range.
				long pos = 1000L * position / duration;
				this.playingNowProgress.setProgress( (int) pos);
			}
		}

		if (this.textViewPlayingPositionEnd != null){
			this.textViewPlayingPositionEnd.setText(stringForTime(duration));
		}
		if (this.textViewPlayingPositionCurrent != null){
			this.textViewPlayingPositionCurrent.setText(stringForTime(position));
		}

		return position;
	}
	/**
	 * One builder is reused for every label; setLength(0) in stringForTime clears it, since the
	 * Formatter appends to it.
	 */
	StringBuilder mFormatBuilder = new StringBuilder();
	Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
	@SuppressLint("DefaultLocale")
	private String stringForTime(int timeMs) {
		// For example 3 725 000 ms becomes 1:02:05, and 125 000 ms becomes 02:05 with no hours
		// field.
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		mFormatBuilder.setLength(0);
		if (hours > 0) {
			return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		} else {
			return mFormatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The same menu as the playlist screen; only the help item stays visible.
		getMenuInflater().inflate(R.menu.menu_share_playlist, menu);		
		menu.findItem(R.id.menuItemShare).setVisible(false);
		menu.findItem(R.id.menuItemPlayList).setVisible(false);
		return true;
	}
	
	@Override
	public boolean  onOptionsItemSelected(MenuItem item){
		if(item.getItemId()==R.id.menuItemHelp){
			Utilities.menuHelpClicked(this, this.flurryLogPrefix);
			return true;
		}
		return false;
	} 
    
	@Override
	public void finish() {
		super.finish();
		// Clears queued messages and then the static field, so senders stop reaching this screen
		// once it finishes.
		if(handler!=null){
			try{
				handler.removeMessages(UPDATE_PALYING_INFO);
				handler.removeMessages(SHOW_PROGRESS);
				handler.removeMessages(PLAYING_ERROR);
			}catch(Throwable ex){
				
			}
		}
		Utilities.recordEvent(this, flurryLogPrefix+"Finish");
		handler=null;
	}

	@Override
	protected void onDestroy() {
		// A screen destroyed without finish, as on rotation, drops its queued tick, so its
		// progress loop ends; the new screen starts its own.
		if(handler!=null)
			handler.removeMessages(SHOW_PROGRESS);
		super.onDestroy();
	}
}
