/*
 * Builds a screen that lists press items. Once the layout is set and the error check passes, it
 * styles the title and short description, then inflates one row layout per item into a container
 * and gives each row a click listener. Every listener opens BookPressInfoActivity and passes that
 * item's detail from Constants under BookInfo.BOOK_INFO_KEY. Recording calls bracket the visible
 * lifetime in onStart and onStop. The options menu hides two entries, and only the help item is
 * handled when an item is selected.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;
import com.norvaren.caan.secrets.model.BookInfo;

public class BookPressActivity extends Activity {
	/**
	 * Passed unchanged to Utilities.menuHelpClicked; nothing in this class assigns it after its
	 * initialiser.
	 */
	String flurryLogPrefix="";
	@Override
	protected void onStart() {
		super.onStart();
		// The Utilities.endRecording call in onStop is the counterpart of this call, so the two
		// should stay paired across the start and stop callbacks.
		Utilities.startRecording(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		Utilities.endRecording(this);
	}
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById below, otherwise each lookup
        // returns null and the casts or setters that follow throw.
        setContentView(R.layout.book_press);
		Utilities.recordPageView(this);
    	
		// When closeAppIfError returns true, all screen setup is skipped and the bare layout stays
		// as inflated; only a false result styles the views and builds the rows.
		if (Utilities.closeAppIfError(this)) {
			//  do nothing.
		} else {
	        // Both views must exist in book_press, because the results of findViewById are used
	        // here without a null check.
	        findViewById(R.id.paperBGLayout).setBackgroundDrawable(new PaperBGDrawable(this));
	        findViewById(R.id.header).setBackgroundResource(R.drawable.header_background);
	        
	        TextView screenTitle=(TextView) findViewById(R.id.screentitle);
	        screenTitle.setText(R.string.about_james_press);
	        Utilities.setFont(screenTitle);
	        
	        TextView txtBusinessAdviceShort =(TextView) findViewById(R.id.businessAdviceDescriptionShort);
			txtBusinessAdviceShort.setText(R.string.about_james_press_short_description);
			Utilities.setFont(txtBusinessAdviceShort);

	        // Rows are appended to this container in the order the blocks below run, so reordering
	        // those blocks reorders the list on screen.
	        LinearLayout listLayout=(LinearLayout) findViewById(R.id.bookChapters);
	        // One inflater is obtained here and reused for every row.
	        final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        
	        // With a null root, the attachToRoot flag has no effect and the inflated row comes
	        // back unattached; addView then places it in listLayout with the container's default
	        // layout parameters.
	        View viewEvening=inflater.inflate(R.layout.business_advice_evening, null, true);
	        listLayout.addView(viewEvening);
	        // The detail is read from Constants when the row is tapped, not when the listener is
	        // created, so whatever that field holds at tap time is what gets sent.
	        viewEvening.setOnClickListener(new OnClickListener(){
	   		 public void onClick(View v) {
	 		        // BookPressActivity.this is needed here because a plain this would refer to
	 		        // the anonymous listener, not to a Context.
	 		        Intent i =new Intent(BookPressActivity.this ,BookPressInfoActivity.class);
	 		        i.putExtra(BookInfo.BOOK_INFO_KEY, Constants.pressEveningItem.detail);
	 		        startActivity(i);			   		 
	   		 }
	   	 	});
	        
	        // Each row repeats the same inflate, add and listener steps, differing only in its
	        // layout resource and the Constants item that supplies the detail; adding a row means
	        // copying this pattern with a new pair.
	        View viewDailyExpress=inflater.inflate(R.layout.press_daily_express, null, true);
	        listLayout.addView(viewDailyExpress);
	        viewDailyExpress.setOnClickListener(new OnClickListener(){
	   		 public void onClick(View v) {
	 		        Intent i =new Intent(BookPressActivity.this ,BookPressInfoActivity.class);
	 		        i.putExtra(BookInfo.BOOK_INFO_KEY, Constants.pressDailyExpressItem.detail);
	 		        startActivity(i);			   		 
	   		 }
	   	 	});

	        View viewTelegraph=inflater.inflate(R.layout.business_advice_telegraph, null, true);
	        listLayout.addView(viewTelegraph);
	        viewTelegraph.setOnClickListener(new OnClickListener(){
	   		 public void onClick(View v) {
	 		        Intent i =new Intent(BookPressActivity.this ,BookPressInfoActivity.class);
	 		        i.putExtra(BookInfo.BOOK_INFO_KEY, Constants.pressTelegraphItem.detail);
	 		        startActivity(i);			   		 
	   		 }
	   	 	});

	        
	        View viewFinancialTimes=inflater.inflate(R.layout.press_financial_times, null, true);
	        listLayout.addView(viewFinancialTimes);
	        viewFinancialTimes.setOnClickListener(new OnClickListener(){
	   		 public void onClick(View v) {
	 		        Intent i =new Intent(BookPressActivity.this ,BookPressInfoActivity.class);
	 		        i.putExtra(BookInfo.BOOK_INFO_KEY, Constants.pressFinancialTimesItem.detail);
	 		        startActivity(i);			   		 
	   		 }
	   	 	});

	        
	        View viewTheGuardian=inflater.inflate(R.layout.press_theguardian, null, true);
	        listLayout.addView(viewTheGuardian);
	        viewTheGuardian.setOnClickListener(new OnClickListener(){
	   		 public void onClick(View v) {
	 		        Intent i =new Intent(BookPressActivity.this ,BookPressInfoActivity.class);
	 		        i.putExtra(BookInfo.BOOK_INFO_KEY, Constants.pressTheGuardianItem.detail);
	 		        startActivity(i);			   		 
	   		 }
	   	 	});

	        View viewIndependent=inflater.inflate(R.layout.press_independent, null, true);
	        listLayout.addView(viewIndependent);
	        viewIndependent.setOnClickListener(new OnClickListener(){
	   		 public void onClick(View v) {
	 		        Intent i =new Intent(BookPressActivity.this ,BookPressInfoActivity.class);
	 		        i.putExtra(BookInfo.BOOK_INFO_KEY, Constants.pressIndependentItem.detail);
	 		        startActivity(i);			   		 
	   		 }
	   	 	});


	        View viewDailyMail=inflater.inflate(R.layout.press_daily_mail, null, true);
	        listLayout.addView(viewDailyMail);
	        viewDailyMail.setOnClickListener(new OnClickListener(){
	   		 public void onClick(View v) {
	 		        Intent i =new Intent(BookPressActivity.this ,BookPressInfoActivity.class);
	 		        i.putExtra(BookInfo.BOOK_INFO_KEY, Constants.pressDailyMailItem.detail);
	 		        startActivity(i);			   		 
	   		 }
	   	 	});

	        View viewMetro=inflater.inflate(R.layout.press_metro, null, true);
	        listLayout.addView(viewMetro);
	        viewMetro.setOnClickListener(new OnClickListener(){
	   		 public void onClick(View v) {
	 		        Intent i =new Intent(BookPressActivity.this ,BookPressInfoActivity.class);
	 		        i.putExtra(BookInfo.BOOK_INFO_KEY, Constants.pressMetroItem.detail);
	 		        startActivity(i);			   		 
	   		 }
	   	 	});

	        View viewMirror=inflater.inflate(R.layout.press_mirror, null, true);
	        listLayout.addView(viewMirror);
	        viewMirror.setOnClickListener(new OnClickListener(){
	   		 public void onClick(View v) {
	 		        Intent i =new Intent(BookPressActivity.this ,BookPressInfoActivity.class);
	 		        i.putExtra(BookInfo.BOOK_INFO_KEY, Constants.pressMirrorItem.detail);
	 		        startActivity(i);			   		 
	   		 }
	   	 	});
	        
	        View viewSun=inflater.inflate(R.layout.press_the_sun, null, true);
	        listLayout.addView(viewSun);
	        viewSun.setOnClickListener(new OnClickListener(){
	   		 public void onClick(View v) {
	 		        Intent i =new Intent(BookPressActivity.this ,BookPressInfoActivity.class);
	 		        i.putExtra(BookInfo.BOOK_INFO_KEY, Constants.pressTheSunItem.detail);
	 		        startActivity(i);			   		 
	   		 }
	   	 	});
	        
	        // This is the last row added, so it appears at the bottom of the list.
	        View viewTimes=inflater.inflate(R.layout.press_the_times, null, true);
	        listLayout.addView(viewTimes);
	        viewTimes.setOnClickListener(new OnClickListener(){
	   		 public void onClick(View v) {
	 		        Intent i =new Intent(BookPressActivity.this ,BookPressInfoActivity.class);
	 		        i.putExtra(BookInfo.BOOK_INFO_KEY, Constants.pressTheTimesItem.detail);
	 		        startActivity(i);			   		 
	   		 }
	   	 	});

		
		}
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {    
        getMenuInflater().inflate(R.menu.menu_share_playlist, menu);
        // Both ids must exist in menu_share_playlist, or findItem returns null and setVisible
        // throws; the items are hidden rather than removed.
        menu.findItem(R.id.menuItemShare).setVisible(false);
        menu.findItem(R.id.menuItemPlayList).setVisible(false);
        // Returning true lets the inflated menu be displayed.
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This flag stays false for any item other than help, so those selections are reported as
        // not handled and normal menu processing continues.
        boolean funcCalled=false;
        switch (item.getItemId()) {
        case R.id.menuItemHelp:
        	// Passes this activity and the prefix field on; the help action itself is carried out
        	// inside Utilities.
        	Utilities.menuHelpClicked(this, flurryLogPrefix);
            funcCalled=true;
            break;
        }
        return funcCalled;
    }	
    
}
