package com.norvaren.caan.secrets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.SDUtil;
import com.norvaren.caan.secrets.model.BookInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void appLoaderLoadsTheBooksAndTheSavedPlaylistThenOpensTheDashboard() throws Exception {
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

    @Test
    public void dashboardDownloadsItsVideoWithProgressThenPlaysTheDownloadedFile() throws Exception {
        File media = tmp.newFolder();
        File video = new File(media, "jamescaan/jcIntrovid.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        StubServer server = new StubServer(media, StubServer.CATALOGUE).start();
        try {
            HomeActivity home = App.start();
            ProgressBar progress = (ProgressBar) home.findViewById(R.id.progressBarVideo);
            home.findViewById(R.id.btnVideoDownload).performClick();
            assertEquals(View.VISIBLE, progress.getVisibility());
            App.waitFor(() -> home.findViewById(R.id.btnVideoDownloaded).getVisibility() == View.VISIBLE);

            assertEquals(100, progress.getProgress());
            assertEquals(View.GONE, progress.getVisibility());
            assertTrue(new File(SDUtil.FOLDER_VIDEOS, "jcIntrovid.mp4").exists());
            home.findViewById(R.id.btnVideoDownloaded).performClick();
            assertEquals("http://s3-eu-west-1.amazonaws.com/jamescaan/jcIntrovid.mp4",
                    App.open(home, VideoViewActivity.class).getIntent().getStringExtra("url"));
        } finally {
            server.stop();
        }
    }
}
