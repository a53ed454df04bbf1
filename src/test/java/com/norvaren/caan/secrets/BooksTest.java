/*
 * Drives the book screens under Robolectric against a stub server that serves whatever each test
 * writes into a temporary folder. It covers gallery routing, chapter lists, audio and video
 * downloads, notes, sharing and download failures. Each test writes the media it needs with put
 * before opening a screen, so a file that is never written is simply not there to fetch. Downloads
 * run after the click returns, so tests wait on the model's downloading flags or a button's
 * visibility before checking files and views. Results are read back through the shared static
 * state in Constants: the secrets items, the media player and the playlist.
 */
package com.norvaren.caan.secrets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.uicomponents.gallery.SecretsGallery;
import com.norvaren.caan.secrets.common.SDUtil;
import com.norvaren.caan.secrets.model.BookInfo;
import com.norvaren.caan.secrets.model.BookInfoDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    /**
     * JUnit makes a fresh folder for every test and deletes it afterwards, so media written in one
     * test never shows up in another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Root folder handed to the stub server; put writes below its jamescaan subfolder.
     */
    private File media;
    private StubServer server;

    /**
     * JUnit applies the TemporaryFolder rule around this method, so the folder exists here and a
     * new empty media root is served for each test.
     */
    @Before
    public void serveMedia() throws Exception {
        media = tmp.newFolder();
        server = new StubServer(media, StubServer.CATALOGUE).start();
    }

    /**
     * Stops the per-test server so the next test can start its own over a new folder.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Writes text as UTF-8 under jamescaan/ in the served folder. For example,
     * put("volume2/volume2_chapter1.mp3", ...) ends up at
     * media/jamescaan/volume2/volume2_chapter1.mp3. Because the content is plain text, download
     * checks can read it back as a string.
     */
    private void put(String path, String content) throws Exception {
        File file = new File(media, "jamescaan/" + path);
        // Files.write does not create directories, and nested paths such as volume3/ do not exist
        // in a fresh folder.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * position is the zero-based gallery index, so openVolume(1) opens the book titled volume 2.
     */
    private BookInfoActivity openVolume(int position) throws Exception {
        return App.openVolume(position, BookInfoActivity.class);
    }


    @Test
    public void galleryTapRoutesByTheVolumeId() throws Exception {
        SecretsActivity secrets = App.openGallery();
        SecretsGallery gallery = (SecretsGallery) secrets.findViewById(R.id.gallery);
        assertEquals(15, gallery.getAdapter().getCount());

        // Positions 7 to 11 each route to a different screen, paired by index with screens.
        Class<?>[] screens = {BookInfoActivity.class, CNBCMainActivity.class, BookSocialMediaActivity.class,
                BookAboutJamesActivity.class, BookPublicSpeakingActivity.class};
        int[] positions = {7, 8, 9, 10, 11};
        for (int i = 0; i < positions.length; i++) {
            Intent intent = App.tapVolume(secrets, positions[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Takes the intent just checked off the started-activity queue so it is not confused
            // with the next tap's intent.
            shadowOf(secrets).getNextStartedActivity();
        }
        // Positions 0, 12, 13 and 14 all open BookInfoActivity, so the raw file in the BookInfo
        // extra is what shows which volume was sent.
        int[] rawFiles = {R.raw.jc1, R.raw.jcaudio, R.raw.getthejob, R.raw.business};
        positions = new int[] {0, 12, 13, 14};
        for (int i = 0; i < positions.length; i++) {
            Intent intent = App.tapVolume(secrets, positions[i]);
            assertEquals(BookInfoActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(rawFiles[i],
                    ((BookInfo) intent.getSerializableExtra(BookInfo.BOOK_INFO_KEY)).rawFile);
            shadowOf(secrets).getNextStartedActivity();
        }
    }

    @Test
    public void volumePageListsItsChaptersAndAChapterOpensItsText() throws Exception {
        BookInfoActivity book = openVolume(1);

        assertEquals("Business secrets, volume 2", ((TextView) book.findViewById(R.id.titleBook)).getText().toString());
        LinearLayout chapters = (LinearLayout) book.findViewById(R.id.bookChapters);
        assertEquals(3, chapters.getChildCount());
        assertTrue(App.visibleTexts(chapters).contains("Volume 2, chapter 1"));

        // The first row opens chapter detail. The full text must keep its newline, so a two-line
        // body is checked as one string.
        chapters.getChildAt(0).performClick();
        BookInfoChapterDetailActivity chapter = App.open(book, BookInfoChapterDetailActivity.class);
        assertTrue(App.visibleTexts(chapter).containsAll(Arrays.asList(
                "Volume 2", "Volume 2, chapter 1", "In short: volume 2, part 1.", "Download audio")));
        assertTrue(App.visibleTexts(chapter).contains(
                "The full text of volume 2, part 1.\nIt goes on over a second line."));
    }

    @Test
    public void chapterAudioDownloadsIntoTheAudioFolderThenListenPlaysIt() throws Exception {
        // Written before opening the book so the server has the chapter audio when Download is
        // clicked.
        put("volume2/volume2_chapter1.mp3", "chapter one audio");
        BookInfoActivity book = openVolume(1);
        BookInfoChapterDetailActivity chapter = App.openRow(book, 0, BookInfoChapterDetailActivity.class);
        // The first chapter's model, reached as arrSecretsItems[1].detail.detail.elementAt(0); its
        // isDownloading flag is what the test waits on.
        BookInfoDetail detail = Constants.arrSecretsItems[1].detail.detail.elementAt(0);

        chapter.findViewById(R.id.btnDownload).performClick();
        // The bar is already visible before waiting, which shows the download carries on after the
        // click returns.
        assertEquals(View.VISIBLE, chapter.findViewById(R.id.progressBar).getVisibility());
        App.waitFor(() -> !detail.isDownloading);

        // The file is saved under its bare name in the audios folder, without the volume2/ folder
        // it had on the server.
        File local = new File(SDUtil.FOLDER_AUDIOS, "volume2_chapter1.mp3");
        assertEquals("chapter one audio", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
        assertEquals(View.VISIBLE, chapter.findViewById(R.id.btnListen).getVisibility());
        assertEquals(View.VISIBLE, chapter.findViewById(R.id.btnAddToPlayList).getVisibility());

        // Gives the shadow player a 60000 ms length for the downloaded path; without media info
        // for a source, the shadow player cannot prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.getPath()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        chapter.findViewById(R.id.btnListen).performClick();
        App.waitFor(() -> Constants.mediaPlayer != null && Constants.mediaPlayer.isPlaying());

        assertTrue(Constants.mediaPlayer.isPlaying());
        // Listen also puts the chapter in the playlist as its only item and marks that item
        // current and playing.
        assertEquals(1, Constants.playListItems.size());
        assertEquals(detail, Constants.playListItemCurrent.detail);
        assertTrue(Constants.playListItemCurrent.isPlaying);
    }

    @Test
    public void downloadAllFetchesEveryChapterOfTheVolume() throws Exception {
        // Only the first of volume 3's three chapters exists at first, so the first Download all
        // fetches just that one.
        put("volume3/volume3_chapter1.mp3", "audio 1");
        BookInfoActivity book = openVolume(2);
        BookInfo info = Constants.arrSecretsItems[2].detail;
        ProgressBar bar = (ProgressBar) book.findViewById(R.id.progressBar);

        book.findViewById(R.id.btnDownload).performClick();
        App.waitFor(() -> !info.isDownloading);
        assertTrue(bar.getMax() > 0);
        // One finished file out of three fills a third of the bar by integer division; for
        // example, a max of 300 gives a progress of 100.
        assertEquals("the first of three files fills the first third", bar.getMax() / 3, bar.getProgress());

        // The other two chapters are added, and a second Download all completes the volume. Then
        // three files count as downloaded and the Downloaded button replaces Download.
        for (int i = 2; i <= 3; i++) {
            put("volume3/volume3_chapter" + i + ".mp3", "audio " + i);
        }
        book.findViewById(R.id.btnDownload).performClick();
        assertEquals(View.VISIBLE, book.findViewById(R.id.progressBar).getVisibility());
        App.waitFor(() -> !info.isDownloading);

        assertEquals(3, info.countAudioFileDownloaded());
        assertEquals(View.VISIBLE, book.findViewById(R.id.btnDownloaded).getVisibility());
        assertEquals(View.GONE, book.findViewById(R.id.btnDownload).getVisibility());
    }

    @Test
    public void videoStreamsUntilDownloadedThenPlaysFromTheFile() throws Exception {
        // The intro video sits in its own volume2intro folder on the server.
        put("volume2intro/volume2intro800.mp4", "intro video");
        BookInfoActivity book = openVolume(1);
        BookInfo info = Constants.arrSecretsItems[1].detail;

        // Before any download, Play streams from a remote address built from the file name.
        book.findViewById(R.id.playVideoButton).performClick();
        VideoViewActivity online = App.open(book, VideoViewActivity.class);
        assertEquals("http://s3-eu-west-1.amazonaws.com/media-bucket/videos/volume2intro800.mp4",
                shadowOf((VideoView) online.findViewById(R.id.videView)).getVideoURIString());

        book.findViewById(R.id.btnVideoDownload).performClick();
        App.waitFor(() -> !info.isDownloadingVideo);
        // When the video download finishes, the bar reads 100 and the Downloaded button appears;
        // that button then plays the copy in FOLDER_VIDEOS.
        assertEquals(100, ((ProgressBar) book.findViewById(R.id.progressBarVideo)).getProgress());
        assertEquals(View.VISIBLE, book.findViewById(R.id.btnVideoDownloaded).getVisibility());
        assertTrue(new File(SDUtil.FOLDER_VIDEOS, "volume2intro800.mp4").exists());

        book.findViewById(R.id.btnVideoDownloaded).performClick();
        VideoViewActivity local = App.open(book, VideoViewActivity.class);
        assertEquals(SDUtil.FOLDER_VIDEOS + "/volume2intro800.mp4",
                shadowOf((VideoView) local.findViewById(R.id.videView)).getVideoURIString());
    }

    @Test
    public void dashboardDownloadsItsVideoWithProgressThenPlaysTheDownloadedFile() throws Exception {
        put("jcIntrovid.mp4", "dashboard video");
        HomeActivity home = App.start();
        ProgressBar progress = (ProgressBar) home.findViewById(R.id.progressBarVideo);
        home.findViewById(R.id.btnVideoDownload).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The dashboard has no model flag to wait on, so the test waits for the Downloaded button,
        // which appears together with a full bar that is then hidden.
        App.waitFor(() -> home.findViewById(R.id.btnVideoDownloaded).getVisibility() == View.VISIBLE);

        assertEquals(100, progress.getProgress());
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(new File(SDUtil.FOLDER_VIDEOS, "jcIntrovid.mp4").exists());
        home.findViewById(R.id.btnVideoDownloaded).performClick();
        // Even after the download, the url extra handed to the video screen is the remote address;
        // this test asserts exactly that.
        assertEquals("http://s3-eu-west-1.amazonaws.com/jamescaan/jcIntrovid.mp4",
                App.open(home, VideoViewActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void notesAreSavedOnDoneAndEmailedWithTheBooksSubject() throws Exception {
        BookInfoActivity book = openVolume(1);
        // The left header button saves the text and finishes the notes screen, so reopening notes
        // for the same book shows the saved text.
        book.findViewById(R.id.header_button_notes).performClick();
        NotesActivity notes = App.open(book, NotesActivity.class);
        ((EditText) notes.findViewById(R.id.notes)).setText("Call the bank");
        notes.findViewById(R.id.header_button_left).performClick();
        assertTrue(notes.isFinishing());

        book.findViewById(R.id.header_button_notes).performClick();
        notes = App.open(book, NotesActivity.class);
        assertEquals("Call the bank", ((EditText) notes.findViewById(R.id.notes)).getText().toString());

        // The right header button sends the notes through a chooser, with a subject of "Notes on
        // Volume 2:" followed by the book title.
        notes.findViewById(R.id.header_button_right).performClick();
        Intent chooser = shadowOf(notes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Notes on Volume 2: Business secrets, volume 2", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Call the bank", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void startYourBusinessRoutesItsFiveChaptersByTitleAndStillShowsItsDownloadAfterThem() throws Exception {
        put("volume15intro/volume15intro800.mp4", "intro video");
        HomeActivity home = App.start();
        // Built with a controller, not just opened, so App.back can return to this same book after
        // each routed screen.
        home.findViewById(R.id.btnRealDeal).performClick();
        ActivityController<BookInfoActivity> controller = Robolectric.buildActivity(BookInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        BookInfoActivity book = controller.get();
        LinearLayout chapters = (LinearLayout) book.findViewById(R.id.bookChapters);
        // Seven rows; row i+2 opens screens[i], so rows 2 to 6 route by title to the five screens
        // in order.
        assertEquals(7, chapters.getChildCount());

        List<Class<? extends Activity>> screens = Arrays.asList(BookInfoActivity.class, BookStartUpLoansActivity.class,
                BookRewardingOurPeopleActivity.class, BookPressInfoActivity.class, BookExtraActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            chapters.getChildAt(i + 2).performClick();
            App.back(App.open(book, screens.get(i)), controller);
        }
        // This book's model is Constants.audioBookItemBusiness, not one of the secrets items, so
        // its video flag is watched there.
        BookInfo info = Constants.audioBookItemBusiness.detail;
        book.findViewById(R.id.btnVideoDownload).performClick();
        App.waitFor(() -> !info.isDownloadingVideo);
        assertEquals(View.VISIBLE, book.findViewById(R.id.btnVideoDownloaded).getVisibility());

        // Row 0 still opens ordinary chapter detail after the routed rows and the video download.
        chapters.getChildAt(0).performClick();
        App.open(book, BookInfoChapterDetailActivity.class);
    }

    @Test
    public void chapterSharesAddsToThePlaylistAndOpensIt() throws Exception {
        put("volume2/volume2_chapter2.mp3", "chapter two audio");
        BookInfoActivity book = openVolume(1);
        BookInfoChapterDetailActivity chapter = App.openRow(book, 1, BookInfoChapterDetailActivity.class);
        BookInfoDetail detail = Constants.arrSecretsItems[1].detail.detail.elementAt(1);

        // Share sends the chapter's summary as the start of the shared text.
        chapter.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(chapter).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("In short: volume 2, part 2."));

        chapter.findViewById(R.id.btnDownload).performClick();
        App.waitFor(() -> !detail.isDownloading);
        chapter.findViewById(R.id.btnAddToPlayList).performClick();
        assertEquals("Added to the playlist.", ShadowToast.getTextOfLatestToast());
        // The playlist item records parentIndex 1 (the volume) and childIndex 1 (the second
        // chapter), the same indexes used to fetch detail above.
        assertEquals(1, Constants.playListItems.get(0).parentIndex);
        assertEquals(1, Constants.playListItems.get(0).childIndex);

        shadowOf(chapter).clickMenuItem(R.id.menuItemPlayList);
        App.open(chapter, PlaylistActivity.class);
    }

    @Test
    public void aDownloadWithoutSdCardSaysSoAndStaysQueued() throws Exception {
        put("volume2/volume2_chapter1.mp3", "chapter one audio");
        BookInfoActivity book = openVolume(1);
        BookInfoChapterDetailActivity chapter = App.openRow(book, 0, BookInfoChapterDetailActivity.class);
        BookInfoDetail detail = Constants.arrSecretsItems[1].detail.detail.elementAt(0);
        // The card is removed after the chapter is open and before Download is clicked.
        App.removeSdCard();

        chapter.findViewById(R.id.btnDownload).performClick();
        App.waitFor(() -> !detail.isDownloading);

        // Without a card, the download ends with the SD-card error, stays queued and leaves
        // Download visible for another try.
        assertEquals(chapter.getString(R.string.error_sd_card_mounted_on_download), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isQueued);
        assertEquals(View.VISIBLE, chapter.findViewById(R.id.btnDownload).getVisibility());
    }

    @Test
    public void aFileTheServerLacksFailsWithTheInternetErrorAndIsQueuedAgain() throws Exception {
        // Nothing is put, so the server has no file to send; the download reports the internet
        // error, is queued again and leaves no local file.
        BookInfoActivity book = openVolume(1);
        BookInfoChapterDetailActivity chapter = App.openRow(book, 0, BookInfoChapterDetailActivity.class);
        BookInfoDetail detail = Constants.arrSecretsItems[1].detail.detail.elementAt(0);

        chapter.findViewById(R.id.btnDownload).performClick();
        App.waitFor(() -> !detail.isDownloading);

        assertEquals(chapter.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isQueued);
        assertFalse(new File(SDUtil.FOLDER_AUDIOS, "volume2_chapter1.mp3").exists());
        assertEquals(View.VISIBLE, chapter.findViewById(R.id.btnDownload).getVisibility());
    }

    @Test
    public void pressChapterHidesItsTextAndReadMoreOpensThePressPage() throws Exception {
        // Gallery position 10 opens the about screen; rows 3, 1 and 0 then lead down to a press
        // article's chapter page.
        BookAboutJamesActivity about = App.openVolume(10, BookAboutJamesActivity.class);
        BookPressActivity press = App.openRow(about, 3, BookPressActivity.class);
        BookPressInfoActivity paper = App.openRow(press, 1, BookPressInfoActivity.class);
        BookInfoChapterDetailActivity chapter = App.openRow(paper, 0, BookInfoChapterDetailActivity.class);

        assertEquals("Daily Express: article 1", ((TextView) chapter.findViewById(R.id.title)).getText().toString());
        // A press chapter hides its description and download area, and Read more opens the press
        // page in a view intent.
        assertEquals(View.GONE, chapter.findViewById(R.id.description).getVisibility());
        assertEquals(View.GONE, chapter.findViewById(R.id.llDownload).getVisibility());
        chapter.findViewById(R.id.btnReadMore).performClick();
        Intent browser = shadowOf(chapter).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.author-site.example/media/press/", browser.getDataString());
    }
}
