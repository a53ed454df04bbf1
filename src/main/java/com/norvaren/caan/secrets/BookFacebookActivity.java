/*
 * Shows a detail screen for one social-media title. onCreate fills a layout with a paper
 * background, a header, a title and two HTML-formatted descriptions from string resources. It then
 * wires one button that opens a web page and another that logs an event and shares a plain-text
 * message. onStart and onStop bracket the visible period with Utilities recording calls. The
 * options menu comes from a shared resource, and its selections route to the same share helper,
 * the playlist screen or help.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;

/**
 * BookFacebookActivity used for the social media detail screen
 */
public class BookFacebookActivity extends Activity {

    /**
     * Prepended to every event name sent to Utilities.recordEvent and to menuHelpClicked; with the
     * empty value the button event is logged as "Button.Clicked.ShareSecret".
     */
    String flurryLogPrefix = "";
    /**
     * Leading text of the shared message; shareSecret appends a newline and a download link to it.
     */
    String detail = "Social Media - Alex Example";

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with endRecording in onStop, so each start/stop cycle makes exactly one start
        // call and one end call.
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
        setContentView(R.layout.social_media_detail);
        Utilities.recordPageView(this);

        // All view setup and listener wiring runs only when closeAppIfError returns false;
        // otherwise the layout stays as inflated, with no texts or click handlers.
        if (!Utilities.closeAppIfError(this)) {
            findViewById(R.id.paperBGLayout).setBackgroundDrawable(new PaperBGDrawable(this));
            findViewById(R.id.header).setBackgroundResource(R.drawable.header_background);
            final TextView textView = (TextView) findViewById(R.id.screentitle);
            textView.setText(R.string.book_volume_10);
            Utilities.setFont(textView);

            TextView txtSpeakingShortDescription = (TextView) findViewById(R.id.descriptionShortPublicSpeaking);
            // Html.fromHtml turns the markup stored in the string resource into styled text for
            // the view.
            txtSpeakingShortDescription.setText(Html.fromHtml(getResources()
                    .getString(R.string.facebook_short_description)));

            LinearLayout bookImage = (LinearLayout) findViewById(R.id.bookImage);
            bookImage.setBackgroundResource(R.drawable.social_media_facebook_head);

            TextView txtSpeakingDescription = (TextView) findViewById(R.id.txtSpeakingDescription);
            txtSpeakingDescription.setText(Html.fromHtml(getResources().getString(R.string.facebook_main_description)));

            Button btn = (Button) findViewById(R.id.btnRecommend);
            btn.setVisibility(View.VISIBLE);
            btn.setBackgroundResource(R.drawable.btn_jc_facebook_selector);
            btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // ACTION_VIEW with a web URI lets the system pick a browser or an app
                    // registered for that link.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://www.facebook.com/pages/Example-Page/00000000000"));
                    startActivity(browserIntent);
                }
            });

            Button btnBook = (Button) findViewById(R.id.btnBook);
            btnBook.setVisibility(View.VISIBLE);
            btnBook.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The event is recorded before sharing, so it is logged even when the share
                    // attempt then fails.
                    Utilities.recordEvent(v.getContext(), flurryLogPrefix + "Button.Clicked.ShareSecret");
                    shareSecret();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_share_playlist, menu);
        // The share and playlist entries are hidden right after inflation; returning true lets the
        // menu be shown.
        menu.findItem(R.id.menuItemShare).setVisible(false);
        menu.findItem(R.id.menuItemPlayList).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuItemShare) {
            Utilities.recordEvent(this, flurryLogPrefix + "Menu.Clicked.ShareSecret");
            shareSecret();
            return true;
        } else if (item.getItemId() == R.id.menuItemPlayList) {
            Utilities.recordEvent(this, flurryLogPrefix + "Menu.Clicked.PlayList");
            Intent intent = new Intent(this, PlaylistActivity.class);
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.menuItemHelp) {
            // show help
            Utilities.menuHelpClicked(this, flurryLogPrefix);
            return true;
        }
        // Returning false leaves unmatched items to the framework's default handling.
        return false;
    }

    private void shareSecret() {

        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The extra is the detail text plus a newline and link passed through Html.fromHtml,
            // so it holds styled text rather than a plain String.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(detail + "\n http://author-site.example/app-download/"));
            startActivity(sharingIntent);
        } catch (Exception e) {
            Utilities.showAlert(this, getString(R.string.error_msg_share));
        }
    }
}
