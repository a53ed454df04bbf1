/*
 * Lists three business-advice entries under a title and short description; each entry opens
 * BookPressInfoActivity with its own detail value. onCreate inflates one layout per entry and
 * appends it to the bookChapters container in a fixed order. It also gives each entry a click
 * listener that puts a Constants item's detail under BookInfo.BOOK_INFO_KEY. The options menu here
 * handles only help.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;
import com.norvaren.caan.secrets.model.BookInfo;

public class BusinessAdviceActivity extends Activity
{
	/**
	 * Empty; it is passed unchanged to menuHelpClicked.
	 */
	String flurryLogPrefix = "";

	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() 
	{
		super.onStart();
		// Paired with endRecording in onStop, so each visible period gets one start call and one
		// end call.
		Utilities.startRecording(this);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() 
	{
		super.onStop();
		Utilities.endRecording(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.business_advice_info);
		Utilities.recordPageView(this);

		// A true result ends onCreate before any entry is inflated, so the list stays empty.
		if(Utilities.closeAppIfError(this)) return;
		
		findViewById(R.id.paperBGLayout).setBackgroundDrawable(new PaperBGDrawable(this));	
		findViewById(R.id.header).setBackgroundResource(R.drawable.header_background);
		
		TextView screenTitle = (TextView) findViewById(R.id.screentitle);
		screenTitle.setText(R.string.menu_item_business_advice);
		Utilities.setFont(screenTitle);
		
		TextView txtBusinessAdviceShort = (TextView) findViewById(R.id.businessAdviceDescriptionShort);
		txtBusinessAdviceShort.setText(R.string.business_advice_short_description);
		Utilities.setFont(txtBusinessAdviceShort);
		
		LinearLayout bookChapters = (LinearLayout) findViewById(R.id.bookChapters);
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// With a null parent the attach flag has no effect, so the inflated root comes back
		// detached and only addView puts it on screen. It gets the container's default layout
		// params, because the XML root's layout attributes are dropped when there is no parent.
		View socialMediaView = inflater.inflate(R.layout.business_advice_evening, null, true);
		// The order of the addView calls sets the order of the entries: this one first, then the
		// other two as they are inflated below.
		bookChapters.addView(socialMediaView);
		socialMediaView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(BusinessAdviceActivity.this, BookPressInfoActivity.class);
				// Only the detail field of the Constants item travels with the intent, and only
				// under BookInfo.BOOK_INFO_KEY.
				intent.putExtra(BookInfo.BOOK_INFO_KEY, Constants.businessAdviceEveningItem.detail);
				startActivity(intent);
			}
		});
		
		View originalView = inflater.inflate(R.layout.business_advice_linkedin, null, true);
		bookChapters.addView(originalView);
		originalView.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(BusinessAdviceActivity.this, BookPressInfoActivity.class);
				intent.putExtra(BookInfo.BOOK_INFO_KEY, Constants.businessAdviceLinkedInItem.detail);
				startActivity(intent);
			}
		});
		
		View internationalView = inflater.inflate(R.layout.business_advice_telegraph, null, true);
		bookChapters.addView(internationalView);
		internationalView.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(BusinessAdviceActivity.this, BookPressInfoActivity.class);
				intent.putExtra(BookInfo.BOOK_INFO_KEY, Constants.businessAdviceTelegraphItem.detail);
				startActivity(intent);
			}
		});
	}	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{	
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_share_playlist, menu);
		// Share and playlist are hidden, and onOptionsItemSelected below handles only help.
		menu.findItem(R.id.menuItemShare).setVisible(false);
		menu.findItem(R.id.menuItemPlayList).setVisible(false);
		
		return true;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean handled = true;
		
		if(item.getItemId() == R.id.menuItemHelp) 
		{
			Utilities.menuHelpClicked(this, flurryLogPrefix);
		} 
		else 
		{
			// Returning false passes any other item on to the framework's default handling.
			handled = false;
		}
		
		return(handled);
	}
}
