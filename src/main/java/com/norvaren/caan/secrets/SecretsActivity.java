/*
 * Main screen that shows every book from Constants.arrSecretsItems in a horizontal Gallery and
 * opens a screen for the tapped book. The click listener routes on the item id from the adapter:
 * seven fixed ids open dedicated activities, and any other id opens BookInfoActivity with the
 * tapped book's detail. Each target gets its data as a serializable extra under
 * BookInfo.BOOK_INFO_KEY, the key ReadScriptsActivity reads back. The options menu adds playlist
 * and help actions.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.norvaren.caan.secrets.adapters.SecretesGalleryAdapter;
import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.model.Book;
import com.norvaren.caan.secrets.model.BookInfo;

public class SecretsActivity extends Activity {
	
    Book[] arr = null;
    Gallery gallery;
    
    /**
     * Compared against the item id the adapter returns, not the position, so the adapter's
     * getItemId must yield these values for the matching books.
     */
    int cnbcId = 8;
    int socialMediaId = 9;
    int aJamesId = 10;
    int publicSpeekingId = 11;
    int realDealId = 12;
    int getTheJobYouReallyWantId = 13;
    int startYourBusinessIn7Days = 14;
    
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

	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.context = this.getApplicationContext();
        setContentView(R.layout.secrets);
		Utilities.recordPageView(this);
		if(Utilities.closeAppIfError(this)) 
			return;

        // The gallery is built over this same array, so a tap at position p maps to arr[p].
        arr = Constants.arrSecretsItems;
        gallery = (Gallery) findViewById(R.id.gallery);
        gallery.setAdapter(new SecretesGalleryAdapter(this, arr));    	
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// An id of 8, for example, opens CNBCMainActivity; ids 8 through 11 all pass
				// arr[position].detail, the tapped book's own detail.
				if(id == cnbcId) {
					Intent intent = new Intent(SecretsActivity.this,CNBCMainActivity.class);
					intent.putExtra(BookInfo.BOOK_INFO_KEY, arr[position].detail);
					startActivity(intent);

				}else if(id == socialMediaId) {
					Intent intent = new Intent(SecretsActivity.this,BookSocialMediaActivity.class);
					intent.putExtra(BookInfo.BOOK_INFO_KEY, arr[position].detail);
					startActivity(intent);

				}else if(id == aJamesId) {
					Intent intent = new Intent(SecretsActivity.this,BookAboutJamesActivity.class);
					intent.putExtra(BookInfo.BOOK_INFO_KEY, arr[position].detail);
					startActivity(intent);

				}else if(id == publicSpeekingId) {
					Intent intent = new Intent(SecretsActivity.this,BookPublicSpeakingActivity.class);
					intent.putExtra(BookInfo.BOOK_INFO_KEY, arr[position].detail);
					startActivity(intent);

				}else if(id == realDealId) {
					// Ids 12, 13 and 14 ignore the tapped array element and pass the detail of the
					// matching audio book kept in Constants.
					Intent intent = new Intent(SecretsActivity.this,BookInfoActivity.class);
					intent.putExtra(BookInfo.BOOK_INFO_KEY, Constants.audioBookItem.detail);
					startActivity(intent);

				} else if(id == getTheJobYouReallyWantId) {
					Intent intent = new Intent(SecretsActivity.this,BookInfoActivity.class);
					intent.putExtra(BookInfo.BOOK_INFO_KEY, Constants.audioBookItemJob.detail);
					startActivity(intent);

				}  else if(id == startYourBusinessIn7Days) {
					Intent intent = new Intent(SecretsActivity.this,BookInfoActivity.class);
					intent.putExtra(BookInfo.BOOK_INFO_KEY, Constants.audioBookItemBusiness.detail);
					startActivity(intent);

				} else {
					// Any id outside 8 to 14 falls through to the generic book screen with the
					// tapped book's detail.
					Intent intent = new Intent(SecretsActivity.this,BookInfoActivity.class);
					intent.putExtra(BookInfo.BOOK_INFO_KEY, arr[position].detail);
					startActivity(intent);
				}					
			}
		});
        // Starts the gallery on the first book.
        gallery.setSelection(0);
    }

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_share_playlist, menu);
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean result = true;
		// result starts true and is cleared only for unrecognized items, so the framework's
		// default handling runs just for those.
		if(item.getItemId() == R.id.menuItemPlayList) {
			Utilities.recordEvent(this, "Secrets.Menu.Clicked.PlayList");
			Intent intent = new Intent(SecretsActivity.this,PlaylistActivity.class);
			startActivity(intent);
		} else if(item.getItemId() == R.id.menuItemHelp) {
			Utilities.menuHelpClicked(this, "Secrets.");
		} else
			result = false;
		return result ;
	}	
}
