/*
 * Robolectric tests that drive the volume screens through the App helpers, the way a user taps.
 * Each one opens a volume from the gallery or a dashboard button, taps rows of bookChapters, and
 * checks which activity, intent, text or raw file each tap leads to. The click helpers read the
 * intent a button started from the activity's shadow and assert its action or extras, so a screen
 * that starts nothing fails on a null intent. One test starts StubServer on a temporary media
 * folder to run a real video download, then checks the progress bar, the saved file and the play
 * intent.
 */
package com.norvaren.caan.secrets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.SDUtil;
import com.norvaren.caan.secrets.model.BookInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AboutPagesTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the media
     * file written by one test does not carry over into another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Clicks the button and returns the intent it started. */
    private Intent click(Activity activity, int button) {
        Button view = (Button) activity.findViewById(button);
        // Checking visibility first means a button the screen hides cannot pass merely by being
        // clicked from code.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees only
        // what this click started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpens(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private void assertShares(Intent intent) {
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        // Checks only that some text is shared, not its wording.
        assertTrue(intent.getCharSequenceExtra(Intent.EXTRA_TEXT).length() > 0);
    }

    private void assertPlays(Intent intent, String url) {
        // Comparing the component's class name checks that the intent targets VideoViewActivity
        // explicitly; the stream address travels in its "url" extra.
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void aboutRowsOpenTheirScreensAndItsVideoDownloadShowsProgressThenDownloaded() throws Exception {
        File media = tmp.newFolder();
        // The file sits under the served folder at jamescaan/volume11intro/, the same path as in
        // the play URL asserted at the end. Its three bytes keep the download short.
        File video = new File(media, "jamescaan/volume11intro/volume11intro800.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        StubServer server = new StubServer(media, StubServer.CATALOGUE).start();
        try {
            // openGallery starts the app, tapVolume picks gallery position 10, and the intent it
            // started builds the about screen. The controller is kept so back() can stop and
            // restart this screen around each opened row.
            ActivityController<BookAboutJamesActivity> controller = Robolectric.buildActivity(
                    BookAboutJamesActivity.class, App.tapVolume(App.openGallery(), 10)).setup();
            BookAboutJamesActivity about = controller.get();
            List<Class<? extends Activity>> screens = Arrays.asList(BookJamesBackgroundActivity.class,
                    BookPublicSpeakingActivity.class, YoutubeMainActivity.class, BookPressActivity.class,
                    BookInfoActivity.class, BookHBActivity.class, BookCharityWorkActivity.class,
                    BookStartUpLoansActivity.class, BookRecruitmentEntrepreneurActivity.class);
            // The row count must match the screen list, so an added or removed row fails here
            // before the loop indexes past it.
            assertEquals(screens.size(), ((LinearLayout) about.findViewById(R.id.bookChapters)).getChildCount());
            for (int i = 0; i < screens.size(); i++) {
                // Row i must open screens[i]. back() then finishes that screen and brings the
                // about screen back through stop and restart before the next row is tapped.
                App.back(App.openRow(about, i, screens.get(i)), controller);
            }
            about.findViewById(R.id.header_button_notes).performClick();
            App.open(about, NotesActivity.class);

            // The BookInfo of item 10 carries the isDownloadingVideo flag, which is watched to
            // know when the download has ended.
            BookInfo info = Constants.arrSecretsItems[10].detail;
            about.findViewById(R.id.btnVideoDownload).performClick();
            // The progress bar is shown as soon as the click starts the download.
            assertEquals(View.VISIBLE, about.findViewById(R.id.progressBarVideo).getVisibility());
            // waitFor idles the main looper so posted progress updates run, up to its 20 s limit;
            // if the flag never clears, the asserts after it fail.
            App.waitFor(() -> !info.isDownloadingVideo);
            assertEquals(100, ((ProgressBar) about.findViewById(R.id.progressBarVideo)).getProgress());
            assertEquals(View.GONE, about.findViewById(R.id.progressBarVideo).getVisibility());
            assertEquals(View.VISIBLE, about.findViewById(R.id.btnVideoDownloaded).getVisibility());
            // The file is saved in SDUtil.FOLDER_VIDEOS under its bare name, without the served
            // folder path.
            assertTrue(new File(SDUtil.FOLDER_VIDEOS, "volume11intro800.mp4").exists());
            assertPlays(click(about, R.id.btnVideoDownloaded),
                    "http://s3-eu-west-1.amazonaws.com/jamescaan/volume11intro/volume11intro800.mp4");
        } finally {
            server.stop();
        }
    }

    @Test
    public void backgroundYearsOpenTheirPanelAndCloseTheOthers() throws Exception {
        BookAboutJamesActivity about = App.openVolume(10, BookAboutJamesActivity.class);
        // Row 0 of the about screen's list opens the background screen.
        BookJamesBackgroundActivity background = App.openRow(about, 0, BookJamesBackgroundActivity.class);
        View panel2013 = background.findViewById(R.id.panel2013);
        View panel1985 = background.findViewById(R.id.panel1985);
        assertEquals("1985", ((Button) background.findViewById(R.id.btn1985)).getText().toString());
        // Panels start hidden. Each year button shows its panel and hides any other open one, and
        // a second tap on the open year hides it again.
        assertEquals(View.GONE, panel1985.getVisibility());

        background.findViewById(R.id.btn1985).performClick();
        assertEquals(View.VISIBLE, panel1985.getVisibility());
        assertTrue(App.visibleTexts(panel1985).contains("What Alex did in business in 1985."));
        background.findViewById(R.id.btn2013).performClick();
        assertEquals(View.VISIBLE, panel2013.getVisibility());
        assertEquals(View.GONE, panel1985.getVisibility());
        background.findViewById(R.id.btn2013).performClick();
        assertEquals(View.GONE, panel2013.getVisibility());
    }

    @Test
    public void publicSpeakingSharesBooksAnEventAndPlaysItsVideo() throws Exception {
        // Gallery position 11 opens the public speaking screen directly.
        BookPublicSpeakingActivity speaking = App.openVolume(11, BookPublicSpeakingActivity.class);
        assertTrue(App.visibleTexts(speaking).containsAll(Arrays.asList("Public speaking",
                speaking.getString(R.string.speaking_short_description), speaking.getString(R.string.speaking_clients))));
        assertShares(click(speaking, R.id.btnRecommend));
        // btnBook starts a chooser; the email intent wrapped in its EXTRA_INTENT carries the
        // subject and the recipient.
        Intent chooser = click(speaking, R.id.btnBook);
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Book Alex for an Event", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("events@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The handler is called directly with a null View, so it must not use its argument.
        speaking.playVideoClicked(null);
        assertPlays(shadowOf(speaking).getNextStartedActivity(),
                "http://s3-eu-west-1.amazonaws.com/jamescaan/publicSpeaking/01speaking.mp4");
    }

    @Test
    public void aboutDetailPagesOpenTheirSitesShareAndPlayTheirVideos() throws Exception {
        BookAboutJamesActivity about = App.openVolume(10, BookAboutJamesActivity.class);
        // Rows 5 to 8 match positions in the screen list of the first test: HB, charity work,
        // start up loans and recruitment.
        BookHBActivity hb = App.openRow(about, 5, BookHBActivity.class);
        assertTrue(App.visibleTexts(hb).contains(hb.getString(R.string.hb_description)));
        assertOpens(click(hb, R.id.btnHBWebsite), "http://www.partner-firm.example/");
        assertShares(click(hb, R.id.btnShare));

        BookCharityWorkActivity charity = App.openRow(about, 6, BookCharityWorkActivity.class);
        assertTrue(App.visibleTexts(charity).containsAll(Arrays.asList(charity.getString(R.string.charity_clients),
                charity.getString(R.string.charity_main_description))));
        assertOpens(click(charity, R.id.btnVisitJcf), "http://www.charity-foundation.example/");
        assertShares(click(charity, R.id.btnShare));

        BookStartUpLoansActivity loans = App.openRow(about, 7, BookStartUpLoansActivity.class);
        assertTrue(App.visibleTexts(loans).contains(loans.getString(R.string.sul_short_description)));
        assertOpens(click(loans, R.id.btnSulWebsite), "http://www.startuploans.co.uk/");
        assertOpens(click(loans, R.id.btnSulFacebook), "https://www.facebook.com/StartUpLoansUK");
        assertOpens(click(loans, R.id.btnSulTwitter), "https://twitter.com/startuploansuk");
        assertShares(click(loans, R.id.btnRecommend));
        loans.playVideoClicked(null);
        assertPlays(shadowOf(loans).getNextStartedActivity(), "http://s3-eu-west-1.amazonaws.com/jamescaan/sulVideo/1.mp4");
        loans.playVideoClickedTwo(null);
        assertPlays(shadowOf(loans).getNextStartedActivity(), "http://s3-eu-west-1.amazonaws.com/jamescaan/sulVideo/2.mp4");

        BookRecruitmentEntrepreneurActivity recruitment = App.openRow(about, 8, BookRecruitmentEntrepreneurActivity.class);
        assertOpens(click(recruitment, R.id.btnHBWebsite), "http://www.recruitment-venture.example/");
        assertShares(click(recruitment, R.id.btnShare));
    }

    @Test
    public void startYourBusinessPagesShareAndPlayTheirVideo() throws Exception {
        HomeActivity home = App.start();
        home.findViewById(R.id.btnRealDeal).performClick();
        BookInfoActivity book = App.open(home, BookInfoActivity.class);
        // btnRealDeal on the dashboard opens BookInfoActivity, and rows 4 and 6 of its list are
        // the screens checked here.
        BookRewardingOurPeopleActivity rewarding = App.openRow(book, 4, BookRewardingOurPeopleActivity.class);
        assertTrue(App.visibleTexts(rewarding).contains(rewarding.getString(R.string.rop_short_description_second)));
        rewarding.playVideoClicked(null);
        assertPlays(shadowOf(rewarding).getNextStartedActivity(),
                "http://s3-eu-west-1.amazonaws.com/jamescaan/annual2013awards.mp4");

        BookExtraActivity extra = App.openRow(book, 6, BookExtraActivity.class);
        assertTrue(App.visibleTexts(extra).contains(extra.getString(R.string.extra_main_description)));
        assertShares(click(extra, R.id.btnBook));
    }

    @Test
    public void pressAndBusinessAdviceRowsOpenTheirBooks() throws Exception {
        HomeActivity home = App.start();
        home.findViewById(R.id.btnBusinessAdvice).performClick();
        BusinessAdviceActivity advice = App.open(home, BusinessAdviceActivity.class);
        // The rows of the business advice list map, in order, to these raw resources, read back
        // from each opened screen's info.rawFile.
        int[] adviceFiles = {R.raw.evening, R.raw.linkedin, R.raw.telegraph};
        for (int i = 0; i < adviceFiles.length; i++) {
            assertEquals(adviceFiles[i], App.openRow(advice, i, BookPressInfoActivity.class).info.rawFile);
        }

        // Opens the about screen with the volume 10 detail put straight into its intent, rather
        // than tapping through the gallery again.
        BookAboutJamesActivity about = Robolectric.buildActivity(BookAboutJamesActivity.class,
                new Intent().putExtra(BookInfo.BOOK_INFO_KEY, Constants.arrSecretsItems[10].detail)).setup().get();
        BookPressActivity press = App.openRow(about, 3, BookPressActivity.class);
        // Row i of the press list must open the newspaper at pressFiles[i], so adding or
        // reordering rows means updating this array.
        int[] pressFiles = {R.raw.pressevening, R.raw.dailyexpress, R.raw.presstelegraph, R.raw.financialtimes,
                R.raw.theguardian, R.raw.independent, R.raw.dailymail, R.raw.metro, R.raw.mirror, R.raw.thesun,
                R.raw.thetimes};
        for (int i = 0; i < pressFiles.length; i++) {
            assertEquals(pressFiles[i], App.openRow(press, i, BookPressInfoActivity.class).info.rawFile);
        }
    }

    @Test
    public void pressBookShowsItsPhotoChaptersAndItsNewspapersDescription() throws Exception {
        HomeActivity home = App.start();
        home.findViewById(R.id.btnBusinessAdvice).performClick();
        BusinessAdviceActivity advice = App.open(home, BusinessAdviceActivity.class);
        BookPressInfoActivity linkedin = App.openRow(advice, 1, BookPressInfoActivity.class);

        // Compares the resource ids that both drawables were created from, because two loads of
        // one drawable are different objects.
        assertEquals(shadowOf(linkedin.getResources().getDrawable(R.drawable.bus_advice_linkedin_influencer)).getCreatedFromResId(),
                shadowOf(linkedin.findViewById(R.id.bookImage).getBackground()).getCreatedFromResId());
        assertTrue(App.visibleTexts(linkedin).containsAll(Arrays.asList(
                linkedin.getString(R.string.linkedin_description), "Ask Alex, LinkedIn: article 1",
                "Ask Alex, LinkedIn: article 2")));
        // Row 1 of the LinkedIn book opens the detail of its second article.
        BookInfoChapterDetailActivity chapter = App.openRow(linkedin, 1, BookInfoChapterDetailActivity.class);
        assertTrue(App.visibleTexts(chapter).contains("Ask Alex, LinkedIn: article 2"));
    }

    @Test
    public void socialMediaRowsOpenPagesWithTheirLinkAndShare() throws Exception {
        // Position 9 opens the social media screen. Its fifth page has no entry in links, so only
        // the first four pages check btnRecommend.
        BookSocialMediaActivity social = App.openVolume(9, BookSocialMediaActivity.class);
        String[] links = {"http://www.linkedin.com/influencer/10000001", "https://twitter.com/alexsample",
                "http://www.youtube.com/user/AlexSample", "https://www.facebook.com/pages/Example-Page/00000000000"};
        List<Class<? extends Activity>> pages = Arrays.asList(BookLinkedinActivity.class, BookTwitterActivity.class,
                BookYoutubeActivity.class, BookFacebookActivity.class, BookSocialMediaNewActivity.class);
        for (int i = 0; i < pages.size(); i++) {
            Activity page = App.openRow(social, i, pages.get(i));
            assertTrue(App.visibleTexts(page).contains("Social Media"));
            if (i < links.length) {
                assertOpens(click(page, R.id.btnRecommend), links[i]);
            }
            assertShares(click(page, R.id.btnBook));
        }
        social.findViewById(R.id.header_button_notes).performClick();
        App.open(social, NotesActivity.class);
        // Called with a null View, like the other playVideoClicked calls above.
        social.playVideoClicked(null);
        assertPlays(shadowOf(social).getNextStartedActivity(),
                "http://s3-eu-west-1.amazonaws.com/jamescaan/volume10intro/volume10intro800.mp4");
    }

    @Test
    public void realDealPageShowsItsText() throws Exception {
        App.start();
        // Built without an intent, after App.start has run, so it depends only on the state the
        // start left.
        RealDealActivity realDeal = Robolectric.buildActivity(RealDealActivity.class).setup().get();
        assertTrue(App.visibleTexts(realDeal).contains(realDeal.getString(R.string.book_audio_title)));
    }
}
