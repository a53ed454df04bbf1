/*
 * Shows an about screen for a partner firm. onCreate fills a layout with a paper background, a
 * header, a title and two HTML descriptions from string resources. It then enables a website
 * button that opens the firm's page and a share button that logs an event and sends a text
 * message. onStart and onStop wrap the visible period in Utilities recording calls. Menu creation
 * inflates a shared menu resource with share and playlist entries hidden, while selection handling
 * dispatches to sharing, the playlist screen or help.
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
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;

/**
 * BookHBActivity used for the partner firm's about screen
 */
public class BookHBActivity extends Activity {

    /**
     * Prefix joined to every logged event name and passed to menuHelpClicked; being empty, the
     * share button logs "Button.Clicked.ShareSecret" as is.
     */
    String flurryLogPrefix = "";
    /**
     * Opening text of the shared message, followed in shareSecret by a newline and a link.
     */
    String detail = "Example Partners - About Alex";

    @Override
    protected void onStart() {
        super.onStart();
        // Matched by endRecording in onStop, so starts and ends stay balanced across repeated
        // start/stop cycles.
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
        setContentView(R.layout.book_hb_detail);
        Utilities.recordPageView(this);

        // Setup is skipped entirely when closeAppIfError reports an error, leaving both buttons
        // without listeners.
        if (!Utilities.closeAppIfError(this)) {
            findViewById(R.id.paperBGLayout).setBackgroundDrawable(new PaperBGDrawable(this));
            findViewById(R.id.header).setBackgroundResource(R.drawable.header_background);
            final TextView textView = (TextView) findViewById(R.id.screentitle);
            textView.setText(R.string.menu_item_hb);
            Utilities.setFont(textView);

            TextView txtSpeakingShortDescription = (TextView) findViewById(R.id.descriptionShortPublicSpeaking);
            txtSpeakingShortDescription.setText(Html.fromHtml(getResources().getString(R.string.hb_short_description)));

            TextView txtSpeakingDescription = (TextView) findViewById(R.id.txtSpeakingDescription);
            txtSpeakingDescription.setText(Html.fromHtml(getResources().getString(R.string.hb_description)));

            Button btnHB = (Button) findViewById(R.id.btnHBWebsite);
            // Visibility is set in code, so the button appears only once this setup branch has
            // run.
            btnHB.setVisibility(View.VISIBLE);
            btnHB.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // ACTION_VIEW hands the URL to whatever browser or app the system resolves for
                    // it.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.partner-firm.example/"));
                    startActivity(browserIntent);
                }
            });

            Button btn = (Button) findViewById(R.id.btnShare);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Logging happens before shareSecret, so the click is counted even if sharing
                    // throws.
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
        // Hiding both entries after inflation keeps them out of the displayed menu; true is
        // returned so the menu appears.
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
        // False signals that the item was not consumed here.
        return false;
    }

    private void shareSecret() {

        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // EXTRA_TEXT receives Html.fromHtml of detail, a newline and the app link, producing
            // styled text for the receiving app.
            sharingIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    Html.fromHtml(detail
                            + "\n http://www.author-site.example/advice/business-secrets-app/#ExampleAppAndroid"));
            startActivity(sharingIntent);
        } catch (Exception e) {
            Utilities.showAlert(this, getString(R.string.error_msg_share));
        }
    }
}
