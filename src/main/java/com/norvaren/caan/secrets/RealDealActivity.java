/*
 * Shows the real_deal layout with page-view and start/stop recording calls, and nothing else.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.os.Bundle;

import com.norvaren.caan.secrets.common.Utilities;

public class RealDealActivity extends Activity {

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
		setContentView(R.layout.real_deal);
		Utilities.recordPageView(this);
		// When closeAppIfError reports true, onCreate returns early, though no further setup
		// follows either way.
		if(Utilities.closeAppIfError(this)) 
			return;
	
	}
	
};
