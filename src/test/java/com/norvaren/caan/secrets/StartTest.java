/*
 * Checks what App.start sets up: the book models in Constants, the playlist parsed from saved
 * preferences, the audios folder and the dashboard's screens. The dashboard buttons and the help
 * menu are each clicked to confirm the screen they open.
 */
package com.norvaren.caan.secrets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.SDUtil;
import com.norvaren.caan.secrets.model.BookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appLoaderLoadsTheBooksAndTheSavedPlaylistThenOpensTheDashboard() throws Exception {
        // Saved before start so loading parses it; "200:2" becomes parentIndex 200 with childIndex
        // 2.
        RuntimeEnvironment.getApplication().getSharedPreferences("caansecrets", 0).edit()
                .putString("playListItemsNew", "1:0,200:2").commit();

        HomeActivity home = App.start();

        assertEquals(15, Constants.arrSecretsItems.length);
        assertEquals(R.raw.jc2, Constants.arrSecretsItems[1].detail.rawFile);
        assertEquals(R.drawable.secrets_book_cover_015, Constants.arrSecretsItems[14].image);
        assertEquals(R.raw.business, Constants.audioBookItemBusiness.detail.rawFile);
        assertEquals(2, Constants.playListItems.size());
        assertEquals(200, Constants.playListItems.get(1).parentIndex);
        assertEquals(2, Constants.playListItems.get(1).childIndex);
        assertTrue(new File(SDUtil.FOLDER_AUDIOS).isDirectory());
        assertTrue(App.visibleTexts(home).containsAll(Arrays.asList(
                "Secrets", "Real Deal", "Business Advice", "Playlist", "Play video", "Download video")));
    }

    @Test
    public void dashboardButtonsAndHelpOpenTheirScreens() throws Exception {
        HomeActivity home = App.start();

        home.findViewById(R.id.btnSecret).performClick();
        App.open(home, SecretsActivity.class);
        home.findViewById(R.id.btnRealDeal).performClick();
        // Peek reads the intent without removing it, so the App.open that follows still finds it.
        Intent book = shadowOf(home).peekNextStartedActivity();
        assertEquals(R.raw.business,
                ((BookInfo) book.getSerializableExtra(BookInfo.BOOK_INFO_KEY)).rawFile);
        App.open(home, BookInfoActivity.class);
        home.findViewById(R.id.btnBusinessAdvice).performClick();
        App.open(home, BusinessAdviceActivity.class);
        home.findViewById(R.id.btnPlaylist).performClick();
        App.open(home, PlaylistActivity.class);
        shadowOf(home).clickMenuItem(R.id.menuItemHelp);
        App.open(home, HelpActivity.class);
    }
}
