/*
 * Edits notes for one BookInfo passed in the launching intent under BOOK_INFO_KEY. The text is
 * loaded from and saved to persistent storage under a key built from the parent's index, so every
 * item sharing a parent shares one note. Notes are saved on the back key and on both header
 * buttons: Done then closes the screen, and the right button sends the notes through a share
 * chooser. The analytics prefix is built from the item, so events name the audio book or the
 * volume.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;
import com.norvaren.caan.secrets.model.BookInfo;

public class NotesActivity extends Activity {

	BookInfo info = null;
	EditText notes = null;
	String flurryLogPrefix = "";

	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Utilities.startRecording(this);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		Utilities.endRecording(this);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Constants.context = getApplicationContext();
        setContentView(R.layout.notes);
        Utilities.recordPageView(this);
        if(Utilities.closeAppIfError(this))
			return;
        
        // If the extras lack the key, info stays null, and the lines below that read info.title
        // and info.parent fail, so callers must always pass it.
        Bundle bundle = getIntent().getExtras();		
		if(bundle != null) {
			if(bundle.containsKey(BookInfo.BOOK_INFO_KEY))
				info = (BookInfo) bundle.getSerializable(BookInfo.BOOK_INFO_KEY);
		}
        
		/** Set the font for the title view */
		TextView textView = (TextView) findViewById(R.id.screentitle);
		Utilities.setFont(textView);			
		textView.setText(R.string.notes_title);
		
		Button button=(Button)findViewById(R.id.header_button_left);
		button.setText(R.string.header_done);
		Utilities.setFont(button);
		button.setVisibility(View.VISIBLE);		
		button.setOnClickListener(new ButtonClickListener(true));
		
		button=(Button)findViewById(R.id.header_button_right);			
		Utilities.setFont(button);    
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new ButtonClickListener(false));		
				
		findViewById(R.id.paperBGLayout).setBackgroundDrawable(new PaperBGDrawable(this));
		
		TextView titleView = (TextView) findViewById(R.id.title);
		Utilities.setFont(titleView);			
		titleView.setText(info.title);		
		
		notes = (EditText) findViewById(R.id.notes);		
		Utilities.setFont(notes);
		// Example: a parent index of 2 gives the key "notes2"; saveNotes writes to the same key.
		notes.setText(Utilities.getPersistent(this, "notes" + Integer.toString(info.parent.index)));

		// Example: an audio item gives "RealDeal."; otherwise an index of 0 gives
		// "Secret.Volume1.".
		flurryLogPrefix = (info.isAudio()?"RealDeal":"Secret.Volume"+(info.index+1)) + ".";
		Utilities.recordEvent(this, flurryLogPrefix + "Loaded.Notes");
    }   
    
    /* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_share_playlist, menu);
		menu.findItem(R.id.menuItemShare).setVisible(false);
		menu.findItem(R.id.menuItemPlayList).setVisible(false);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		if(item.getItemId() == R.id.menuItemHelp) {
			Utilities.menuHelpClicked(this, flurryLogPrefix);
		} else {
			ret = false;
		} 
		return ret; 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Notes are saved before the default back handling runs, which lets the system close the
		// screen.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			Utilities.recordEvent(this, flurryLogPrefix + "Notes.BackPressed");
			saveNotes();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void saveNotes() {
		Utilities.setPersistent(this, "notes" + Integer.toString(info.parent.index), notes.getText().toString());
	}

	/**
	 * One class serves both header buttons: true for Done, which closes the screen, false for the
	 * right button, which emails.
	 */
	public class ButtonClickListener implements View.OnClickListener {
		private boolean isCancel = true;
		
		/**
		 * Constructor
		 *
		 */
		public ButtonClickListener(boolean isCancel) {
			this.isCancel = isCancel;
		}
		
		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		public void onClick(View v) {
			// Saving first keeps the text whether the user leaves or emails it.
			saveNotes();
			
			if(this.isCancel) {
				Utilities.recordEvent(v.getContext(), flurryLogPrefix + "Notes.Cancel");
				finish();				
			} else {
				Utilities.recordEvent(v.getContext(), flurryLogPrefix + "Notes.Email");
				
				try {
					String str;
					// Audio items use a one-argument subject; other items also put the parent's
					// title in it. Both emailSubject and parent.title are string resource ids
					// passed to getString.
					if(info.isAudio())
						str = String.format(getString(R.string.notes_email_subject_audio), getString(info.emailSubject));
					else
						str = String.format(getString(R.string.notes_email_subject), getString(info.parent.title), getString(info.emailSubject));
					
					Intent email = new Intent(Intent.ACTION_SEND);
		            email.setType("plain/text");
		            email.putExtra(Intent.EXTRA_SUBJECT, str);
		            email.putExtra(Intent.EXTRA_TEXT, notes.getText().toString());
		            // The chooser uses the subject as its title; the user picks the app that sends
		            // it.
		            startActivity(Intent.createChooser(email, str));
		        } catch(Exception e) {
		        	Utilities.showAlert(NotesActivity.this, getString(R.string.error_msg_notes_email));
		        }
			}
		}	
	}
}
