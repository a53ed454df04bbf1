/*
 * Shows static help text on the paper background, with a header back button that closes the
 * screen. onStart and onStop bracket the visible period with Utilities recording calls.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;

public class HelpActivity extends Activity {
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
		setContentView(R.layout.help);
		Utilities.recordPageView(this);
		// On a true result the rest of onCreate is skipped, leaving the header and help text
		// unset.
		if(Utilities.closeAppIfError(this))
			return;		
		
		View v = findViewById(R.id.header);
		v.setBackgroundResource(R.drawable.header_background);
		
		TextView textView = (TextView) findViewById(R.id.screentitle);
		textView.setText(R.string.menu_item_help);
		Utilities.setFont(textView);
		
		Button btnLeft = (Button) findViewById(R.id.header_button_left);
		Utilities.setFont(btnLeft);
		btnLeft.setText(R.string.header_back);			
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {								
			public void onClick(View v) {
				// Finishing returns to whichever screen opened help.
				finish();				
			}
		});
		
		findViewById(R.id.paperBGLayout).setBackgroundDrawable(new PaperBGDrawable(this));		  	  
	  	  TextView txtSpeakingShortDescription = (TextView) findViewById(R.id.helpText);
	  	  // The string resource holds HTML markup, which Html.fromHtml turns into styled text for
	  	  // the view.
	  	  txtSpeakingShortDescription.setText(Html.fromHtml(getResources().getString(R.string.help_text)));

	}
}
