/*
 * Robolectric tests of the screens that list one video-site user's videos. Each test first calls
 * serve, which starts a StubServer as the JVM's HTTP proxy with a catalogue of author, title and
 * URL lines. The test then drives the activities and checks the listed titles, refresh, tapping a
 * row, the offline dialog and the play button. stopServer runs after every test and clears the
 * proxy settings so the next test starts clean.
 */
package com.norvaren.caan.secrets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.norvaren.caan.secrets.common.GetYouTubeUserVideosTask;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by serve; every test calls serve before anything else, so stopServer always has a server
     * to stop.
     */
    private StubServer server;

    private void serve(File catalogue) throws Exception {
        // Media is served from a new, empty temporary folder, so any media request in these tests
        // gets a 404.
        server = new StubServer(tmp.newFolder(), catalogue).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Waits until the adapter reports count rows, then collects the visible texts of the list's
     * child views. Only rows laid out as children are read, so the result can be shorter than
     * count if not every row is on screen.
     */
    private List<String> titles(ListView list, int count) throws Exception {
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.addAll(App.visibleTexts(list.getChildAt(i)));
        }
        return titles;
    }

    @Test
    public void businessClassTvListsItsUsersVideosRefreshesAndOpensATappedOne() throws Exception {
        File catalogue = tmp.newFile();
        // Two of the three lines are by caansecrets, the author this screen is expected to ask
        // for, so only Pricing and Hiring should be listed, in file order.
        Files.write(catalogue.toPath(), Arrays.asList("caansecrets\tPricing\thttp://video.example/1",
                "someoneelse\tOther\thttp://video.example/2", "caansecrets\tHiring\thttp://video.example/3"));
        serve(catalogue);
        ActivityController<CNBCMainActivity> controller = Robolectric.buildActivity(CNBCMainActivity.class,
                App.tapVolume(App.openGallery(), 8)).setup();
        CNBCMainActivity tv = controller.get();
        ListView list = (ListView) tv.findViewById(R.id.videosListView);

        assertEquals(Arrays.asList("Pricing", "Hiring"), titles(list, 2));
        assertTrue(App.visibleTexts(tv).contains(tv.getString(R.string.cnbc_short_description)));

        // StubServer rereads the catalogue on every feed request, so Exit only appears if refresh
        // really fetches the feed again.
        Files.write(catalogue.toPath(), Arrays.asList("caansecrets\tExit\thttp://video.example/4"),
                StandardOpenOption.APPEND);
        tv.findViewById(R.id.header_button_refresh).performClick();
        assertEquals(Arrays.asList("Pricing", "Hiring", "Exit"), titles(list, 3));

        // Position 1 is the second row, Hiring, so the started view intent must carry that row's
        // URL, video.example/3.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent view = shadowOf(tv).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://video.example/3", view.getDataString());

        // Cycling the activity from pause back to resume checks that refresh still works after the
        // screen comes back.
        controller.pause().stop().restart().resume();
        Files.write(catalogue.toPath(), Arrays.asList("caansecrets\tScale\thttp://video.example/5"),
                StandardOpenOption.APPEND);
        tv.findViewById(R.id.header_button_refresh).performClick();
        assertEquals(Arrays.asList("Pricing", "Hiring", "Exit", "Scale"), titles(list, 4));
    }

    @Test
    public void theYoutubeChannelOfTheAboutPageListsItsUsersVideos() throws Exception {
        serve(StubServer.CATALOGUE);
        BookAboutJamesActivity about = App.openVolume(10, BookAboutJamesActivity.class);
        ((LinearLayout) about.findViewById(R.id.bookChapters)).getChildAt(2).performClick();
        // Robolectric only records intents from startActivity and never launches them, so the
        // intent from the third chapter row is fed into a new controller by hand.
        ActivityController<YoutubeMainActivity> controller = Robolectric.buildActivity(YoutubeMainActivity.class,
                shadowOf(about).getNextStartedActivity()).setup();
        ListView list = (ListView) controller.get().findViewById(R.id.videosListView);

        // These titles must match this author's lines in StubServer.CATALOGUE, in that file's
        // order.
        assertEquals(Arrays.asList("How to pitch your idea", "Five questions investors ask"), titles(list, 2));
        ListAdapter shown = list.getAdapter();
        controller.pause().stop().restart().resume();
        controller.get().findViewById(R.id.header_button_refresh).performClick();
        // The catalogue has not changed, so the rows stay the same; only a new adapter instance
        // shows that the refresh ran.
        App.waitFor(() -> list.getAdapter() != shown);
        assertNotSame("back on the screen, refresh lists the videos again", shown, list.getAdapter());
    }

    @Test
    public void withoutANetworkTheScreenSaysSoAndOkClosesIt() throws Exception {
        serve(StubServer.CATALOGUE);
        SecretsActivity secrets = App.openGallery();
        // The network goes off after the gallery opens but before the volume screen opens, so the
        // dialog checked below must come from that screen's own start.
        App.setNetwork(false);
        CNBCMainActivity tv = App.openVolume(secrets, 8, CNBCMainActivity.class);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        assertTrue(tv.isFinishing());
    }

    @Test
    public void thePlayButtonPlaysTheIntroVideoAndOfflineSaysSo() throws Exception {
        serve(StubServer.CATALOGUE);
        CNBCMainActivity tv = App.openVolume(8, CNBCMainActivity.class);
        // A null View is passed, so playVideoClicked must not use its argument.
        tv.playVideoClicked(null);
        Intent video = shadowOf(tv).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        // The intro video is expected as a string extra named url, not as the intent's data.
        assertEquals("http://s3-eu-west-1.amazonaws.com/jamescaan/cnbc/01cnbc.mp4", video.getStringExtra("url"));

        App.setNetwork(false);
        tv.playVideoClicked(null);
        assertEquals("No Internet Connection",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The OK button is never pressed here, and the play button's offline dialog alone must
        // leave the activity open.
        assertFalse(tv.isFinishing());
    }

    @Test
    public void aFeedTheTaskCannotReadSendsNothing() throws Exception {
        // This file is never created, so the feed request makes StubServer's readAllLines throw
        // and no response is sent. The task must then post nothing.
        serve(new File(tmp.getRoot(), "missing.tsv"));
        List<Message> sent = new ArrayList<Message>();
        // The handler is bound to the main looper, so sent only fills once that looper's queue is
        // processed.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                sent.add(msg);
            }
        };
        new GetYouTubeUserVideosTask(handler, "caansecrets").run();
        App.idle();
        assertTrue(sent.isEmpty());
    }
}
