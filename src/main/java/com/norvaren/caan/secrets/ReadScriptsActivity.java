/*
 * Shows the full text of one book detail under a black "now playing" header with a close button.
 * onCreate reads the serialized BookInfoDetail from the intent only for its parent and index, then
 * replaces it with the live entry held in Constants, so the title and text come from the shared
 * in-memory data. That entry also builds flurryLogPrefix, which the close button and the help item
 * put in front of their event names.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;
import com.norvaren.caan.secrets.model.BookInfo;
import com.norvaren.caan.secrets.model.BookInfoDetail;

public class ReadScriptsActivity extends Activity {
	
	/**
	 * Replaced in onCreate by the matching entry from Constants; every later read uses that entry.
	 */
	BookInfoDetail detail = null;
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

	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Publishes the application context through Constants before the Utilities calls below
		// run.
		Constants.context = this.getApplicationContext();
		setContentView(R.layout.read_scripts);
		Utilities.recordPageView(this);
		// When closeAppIfError reports true, setup stops here, so no view is bound and detail
		// stays null.
		if(Utilities.closeAppIfError(this)) 
			return;

		Bundle extras = getIntent().getExtras();
		if(null != extras) {
			// The extra is a serialized copy; below, only its parent and index are used to find
			// the entry again.
			if(extras.containsKey(BookInfo.BOOK_INFO_KEY)) {
				//Retrieve the element pos to be looked at from array
				detail = (BookInfoDetail) extras.getSerializable(BookInfo.BOOK_INFO_KEY);
				
				// Audio parents are read from Constants.audioBookItem, the start-your-business and
				// get-the-job books from their own items. Any other parent is read from
				// arrSecretsItems at the grandparent's index, with detail.index picking the entry.
				if(detail.parent.isAudio())	//Its a sequence under real deal
					detail = Constants.audioBookItem.detail.detail.elementAt(detail.index);
				else if(detail.parent.isAudioBusiness())
					detail = Constants.audioBookItemBusiness.detail.detail.elementAt(detail.index);
				else if(detail.parent.isAudioGetTheJob())
					detail = Constants.audioBookItemJob.detail.detail.elementAt(detail.index);
				else
					detail = Constants.arrSecretsItems[detail.parent.parent.index].detail.detail.elementAt(detail.index);
			}
		}
	
		View header = findViewById(R.id.header);
		header.setBackgroundResource(R.drawable.header_background_black);

		TextView txtScreenTitle = (TextView) findViewById(R.id.screentitle);
		Utilities.setFont(txtScreenTitle);
		txtScreenTitle.setText(R.string.header_title_now_playing);
	    Button btnLeft = (Button) findViewById(R.id.header_button_left);
	    Utilities.setFont(btnLeft);
	    btnLeft.setText(R.string.header_close);
	    btnLeft.setVisibility(View.VISIBLE);
	    // The listener reads flurryLogPrefix at click time, so it sees the value assigned at the
	    // end of onCreate even though it is registered earlier.
	    btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utilities.recordEvent(v.getContext(), flurryLogPrefix +"Close.Clicked");
				finish();
			}
		});

	    TextView title = (TextView) findViewById(R.id.title);
	    Utilities.setFont(title);
	    title.setText(detail.getTitle());
		
		
	    LinearLayout paperBackground = (LinearLayout) findViewById(R.id.paperBGLayout);
	    paperBackground.setBackgroundDrawable(new PaperBGDrawable(this));
	    
	    // Nothing is shown for audio parents or for a missing or blank detailFull; descFullLayout
	    // is made visible only in the else branch.
	    if((detail.parent.isAudio()) 
	    	|| (null == detail.detailFull) 
	    	|| detail.detailFull.trim().equals(""))
	    	;
	    else {	//If detail is available, then display
	    	findViewById(R.id.descFullLayout).setVisibility(View.VISIBLE);
	        TextView desc = (TextView) findViewById(R.id.description);
	        Utilities.setFont(desc);
	        // Newlines become <br /> before parsing because Html.fromHtml treats plain line breaks
	        // as spaces; "Step one\nStep two" therefore renders on two lines.
	        desc.setText(Html.fromHtml(detail.detailFull.trim().replaceAll("\n", "<br />")));
	 
	    }
		// Audio parents log under "RealDeal", others under "Secret.Volume" plus the one-based
		// parent index; parent index 2 and title "Focus" give
		// "Secret.Volume3.detail.Focus.ReadScript.".
		flurryLogPrefix = ((detail.parent != null) && detail.parent.isAudio() ? "RealDeal" : "Secret.Volume" + (detail.parent.index + 1)) + ".detail." + detail.getTitle().toString() +  ".ReadScript.";
		Utilities.recordEvent(this, flurryLogPrefix + "Loaded");
	}	

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_share_playlist, menu);
		// Share and playlist are hidden from the shared menu; onOptionsItemSelected handles only
		// the help item.
		menu.findItem(R.id.menuItemShare).setVisible(false);
		menu.findItem(R.id.menuItemPlayList).setVisible(false);
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean result = false;
		if(item.getItemId() == R.id.menuItemHelp) {
			Utilities.menuHelpClicked(this, flurryLogPrefix);
			result = true;
		}
		// Returning false for any other item lets the framework's default handling run.
		return result ;
	}	

	@Override
	public void finish() {
		super.finish();
	}
	
};
