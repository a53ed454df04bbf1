/*
 * Holds app-wide static state: the fifteen numbered book volumes and eighteen single Book entries,
 * plus the current playlist item, the playlist and the shared media player. loadBookItems fills
 * the Book fields lazily, building each only while it is still null, so repeated calls keep the
 * existing objects and any changes made to them. Volumes get their resource ids by name through
 * createBook, while the single entries name their resources directly and reuse the intro video
 * path of volume 15, 14 or 9. Code that reads the Book fields before loadBookItems has run sees
 * null.
 */
package com.norvaren.caan.secrets.common;

import android.content.Context;
import android.content.res.Resources;

import com.norvaren.caan.secrets.R;
import com.norvaren.caan.secrets.common.uicomponents.AudioMediaPlayer;
import com.norvaren.caan.secrets.model.Book;
import com.norvaren.caan.secrets.model.BookInfo;
import com.norvaren.caan.secrets.model.PlayListItem;

import java.util.ArrayList;

public class Constants {
    /*
     * Base URL of the audio/video server.
     */
    public static final String AUDIO_VIDEO_SERVEr_URL = "http://s3-eu-west-1.amazonaws.com/example-bucket/";
    public static Context      context                = null;

    /**
     * Null until loadBookItems first runs, then holds the 15 volumes whose Book ids are 0 to 14;
     * loadBookItems does not rebuild it once it is set.
     */
    public static Book[]       arrSecretsItems        = null;

    /**
     * Each single entry pairs a Book field, null until loadBookItems builds it, with an int passed
     * as that Book's first constructor argument, the same place where createBook passes the volume
     * index. These ints step by 100 from 100 to 1800, so they never coincide with the volume
     * indices 0 to 14.
     */
    public static Book         audioBookItemBusiness  = null;
    public static int          audioBookIndexBusiness = 100;
    public static Book         audioBookItem          = null;
    public static int          audioBookIndex         = 200;
    public static Book         audioBookItemJob       = null;
    public static int          audioBookIndexJob      = 300;

    public static Book         businessAdviceEveningItem   = null;
    public static int          businessAdviceEveningIndex  = 400;
    public static Book         businessAdviceLinkedInItem  = null;
    public static int          businessAdviceLinkedInIndex = 500;
    public static Book         businessAdviceTelegraphItem = null;
    public static int          businessAdviceTelegraphIndex= 600;

    public static Book         pressEveningItem            = null;
    public static int          pressEveningIndex           = 700;
    public static Book         pressDailyExpressItem       = null;
    public static int          pressDailyExpressIndex      = 800;
    public static Book         pressTelegraphItem          = null;
    public static int          pressTelegraphIndex         = 900;
    public static Book         pressFinancialTimesItem         = null;
    public static int          pressFinancialTimesIndex        = 1000;
    public static Book         pressTheGuardianItem         = null;
    public static int          pressTheGuardianIndex        = 1100;
    public static Book         pressIndependentItem         = null;
    public static int          pressIndependentIndex        = 1200;
    public static Book         pressDailyMailItem           = null;
    public static int          pressDailyMailIndex          = 1300;
    public static Book         pressMetroItem           = null;
    public static int          pressMetroIndex          = 1400;
    public static Book         pressMirrorItem          = null;
    public static int          pressMirrorIndex         = 1500;
    public static Book         pressTheSunItem          = null;
    public static int          pressTheSunIndex         = 1600;
    public static Book         pressTheTimesItem          = null;
    public static int          pressTheTimesIndex         = 1700;

    public static Book         exitStrategyBlueBoxItem  = null;
    public static int          exitStrategyBlueBoxIndex  = 1800;

    /**
     * The Context is needed only for the volumes, where createBook resolves resources by name.
     * Each block below checks only its own field, so a field that is null at call time is rebuilt
     * while fields already set are left alone.
     */
    public static void loadBookItems(Context context) {
        if (arrSecretsItems == null) {
            // Fixed at 15 entries; createBook turns each index i into resource names numbered i +
            // 1, so resources for volumes 1 to 15 must exist or their ids come back 0.
            arrSecretsItems = new Book[15];

            for (int i = 0; i < arrSecretsItems.length; i++) {
                arrSecretsItems[i] = createBook(context, i);
                // The intro video path is relative and numbered like the volume: i = 0 gives
                // volume1intro/volume1intro800.mp4 and i = 14 gives
                // volume15intro/volume15intro800.mp4. It is assigned after construction, so it
                // replaces whatever videoUrl the detail started with.
                arrSecretsItems[i].detail.videoUrl = "volume" + (i + 1)
                        + "intro/volume" + (i + 1) + "intro800.mp4";
            }
        }
        if (audioBookItemBusiness == null) {
            // Unlike the volumes, single entries name their string, drawable and raw resources
            // directly. They pass 0 both as the third Book argument, where createBook passes a
            // cover drawable id, and as the BookInfo index; 0 is never a valid Android resource
            // id.
            audioBookItemBusiness = new Book(audioBookIndexBusiness,
                    R.string.book_audio_business,
                    0,
                    new BookInfo(
                            0,
                            R.string.book_audio_title_business,
                            R.drawable.volumephoto_syb,
                            R.raw.business,
                            R.string.book_audio_email_business));
            // Reuses volume 15's intro path, the same string the loop above builds for i = 14.
            audioBookItemBusiness.detail.videoUrl = "volume15intro/volume15intro800.mp4";
        }
        // Each block reads and writes only its own field, so the order of the blocks has no effect
        // on the result.
        if (audioBookItemJob == null) {
            audioBookItemJob = new Book(audioBookIndexJob,
                    R.string.book_audio_job,
                    0,
                    new BookInfo(
                            0,
                            R.string.book_audio_title_job,
                            R.drawable.volumephoto_getthejob,
                            R.raw.getthejob,
                            R.string.book_audio_email_job));
            // Reuses volume 14's intro path, the string built for i = 13.
            audioBookItemJob.detail.videoUrl = "volume14intro/volume14intro800.mp4";
        }
        if (audioBookItem == null) {
            audioBookItem = new Book(
                    audioBookIndex,
                    R.string.book_audio,
                    0,
                    new BookInfo(
                            0,
                            R.string.book_audio_title,
                            R.drawable.volumephoto_realdeal,
                            R.raw.jcaudio,
                            R.string.book_audio_email));
            // This entry and every one after it reuse volume 9's intro path, the string built for
            // i = 8.
            audioBookItem.detail.videoUrl = "volume9intro/volume9intro800.mp4";
        }

        // The three entries with ids 400, 500 and 600 follow the same pattern as above: resources
        // named directly, and 0 for the cover argument and the BookInfo index.
        if (businessAdviceEveningItem == null) {
            businessAdviceEveningItem = new Book(businessAdviceEveningIndex,
                    R.string.business_advice_evening_standard,
                    0,
                    new BookInfo(
                            0,
                            R.string.business_advice_evening_standard_title,
                            R.drawable.bus_advice_newspaper_askjames,
                            R.raw.evening,
                            R.string.business_advice_evening_standard_email));
            businessAdviceEveningItem.detail.videoUrl = "volume9intro/volume9intro800.mp4";
        }
        if (businessAdviceLinkedInItem == null) {
            businessAdviceLinkedInItem = new Book(businessAdviceLinkedInIndex,
                    R.string.business_advice_linkedin,
                    0,
                    new BookInfo(
                            0,
                            R.string.business_advice_linkedin_title,
                            R.drawable.bus_advice_linkedin_influencer,
                            R.raw.linkedin,
                            R.string.business_advice_linkedin_email));
            businessAdviceLinkedInItem.detail.videoUrl = "volume9intro/volume9intro800.mp4";
        }
        if (businessAdviceTelegraphItem == null) {
            businessAdviceTelegraphItem = new Book(businessAdviceTelegraphIndex,
                    R.string.business_advice_telegraph,
                    0,
                    new BookInfo(
                            0,
                            R.string.business_advice_telegraph_title,
                            R.drawable.bus_advice_telegraph_newspaper_askjames,
                            R.raw.telegraph,
                            R.string.business_advice_telegraph_email));
            businessAdviceTelegraphItem.detail.videoUrl = "volume9intro/volume9intro800.mp4";
        }
        // The entries with ids 700 to 1700 follow the same pattern; each has its own raw resource,
        // title, photo and email string, while all of them share one intro video path.
        if (pressEveningItem == null) {
            pressEveningItem = new Book(pressEveningIndex,
                    R.string.press_evening_standard,
                    0,
                    new BookInfo(
                            0,
                            R.string.press_evening_standard_title,
                            R.drawable.press_newspaper_les,
                            R.raw.pressevening,
                            R.string.press_evening_standard_email));
            pressEveningItem.detail.videoUrl = "volume9intro/volume9intro800.mp4";
        }

        if (pressDailyExpressItem == null) {
            pressDailyExpressItem = new Book(pressDailyExpressIndex,
                    R.string.press_daily_express,
                    0,
                    new BookInfo(
                            0,
                            R.string.press_daily_express_title,
                            R.drawable.press_newspaper_dailyexpress,
                            R.raw.dailyexpress,
                            R.string.press_daily_express_email));
            pressDailyExpressItem.detail.videoUrl = "volume9intro/volume9intro800.mp4";
        }
        if (pressTelegraphItem == null) {
            pressTelegraphItem = new Book(pressTelegraphIndex,
                    R.string.press_telegraph,
                    0,
                    new BookInfo(
                            0,
                            R.string.press_telegraph_title,
                            R.drawable.press_newspaper_telegraph,
                            R.raw.presstelegraph,
                            R.string.press_telegraph_email));
            pressTelegraphItem.detail.videoUrl = "volume9intro/volume9intro800.mp4";
        }
        if (pressFinancialTimesItem == null) {
            pressFinancialTimesItem = new Book(pressFinancialTimesIndex,
                    R.string.press_financial_times,
                    0,
                    new BookInfo(
                            0,
                            R.string.press_financial_times_title,
                            R.drawable.press_newspaper_financialtimes,
                            R.raw.financialtimes,
                            R.string.press_financial_times_email));
            pressFinancialTimesItem.detail.videoUrl = "volume9intro/volume9intro800.mp4";
        }
        if (pressTheGuardianItem == null) {
            pressTheGuardianItem = new Book(pressTheGuardianIndex,
                    R.string.press_the_guardian,
                    0,
                    new BookInfo(
                            0,
                            R.string.press_the_guardian_title,
                            R.drawable.press_newspaper_theguardian,
                            R.raw.theguardian,
                            R.string.press_the_guardian_email));
            pressTheGuardianItem.detail.videoUrl = "volume9intro/volume9intro800.mp4";
        }
        if (pressIndependentItem == null) {
            pressIndependentItem = new Book(pressIndependentIndex,
                    R.string.press_independent,
                    0,
                    new BookInfo(
                            0,
                            R.string.press_independent_title,
                            R.drawable.press_newspaper_independant,
                            R.raw.independent,
                            R.string.press_independent_email));
            pressIndependentItem.detail.videoUrl = "volume9intro/volume9intro800.mp4";
        }
        if (pressDailyMailItem == null) {
            pressDailyMailItem = new Book(pressDailyMailIndex,
                    R.string.press_daily_mail,
                    0,
                    new BookInfo(
                            0,
                            R.string.press_daily_mail_title,
                            R.drawable.press_newspaper_dailymail,
                            R.raw.dailymail,
                            R.string.press_daily_mail_email));
            pressDailyMailItem.detail.videoUrl = "volume9intro/volume9intro800.mp4";
        }

        if (pressMetroItem == null) {
            pressMetroItem = new Book(pressMetroIndex,
                    R.string.press_metro,
                    0,
                    new BookInfo(
                            0,
                            R.string.press_metro_title,
                            R.drawable.press_newspaper_metro,
                            R.raw.metro,
                            R.string.press_metro_email));
            pressMetroItem.detail.videoUrl = "volume9intro/volume9intro800.mp4";
        }

        if (pressMirrorItem == null) {
            pressMirrorItem = new Book(pressMirrorIndex,
                    R.string.press_mirror,
                    0,
                    new BookInfo(
                            0,
                            R.string.press_mirror_title,
                            R.drawable.press_newspaper_mirror,
                            R.raw.mirror,
                            R.string.press_mirror_email));
            pressMirrorItem.detail.videoUrl = "volume9intro/volume9intro800.mp4";
        }

        if (pressTheSunItem == null) {
            pressTheSunItem = new Book(pressTheSunIndex,
                    R.string.press_the_sun,
                    0,
                    new BookInfo(
                            0,
                            R.string.press_the_sun_title,
                            R.drawable.press_newspaper_sun,
                            R.raw.thesun,
                            R.string.press_the_sun_email));
            pressTheSunItem.detail.videoUrl = "volume9intro/volume9intro800.mp4";
        }

        if (pressTheTimesItem == null) {
            pressTheTimesItem = new Book(pressTheTimesIndex,
                    R.string.press_the_times,
                    0,
                    new BookInfo(
                            0,
                            R.string.press_the_times_title,
                            R.drawable.press_newspaper_thetimes,
                            R.raw.thetimes,
                            R.string.press_the_times_email));
            pressTheTimesItem.detail.videoUrl = "volume9intro/volume9intro800.mp4";
        }

        // The last entry, id 1800, is built the same way; its title and email strings come from a
        // separately named group of resources.
        if (exitStrategyBlueBoxItem == null) {
            exitStrategyBlueBoxItem = new Book(exitStrategyBlueBoxIndex,
                    R.string.bluebox_title_bar,
                    0,
                    new BookInfo(
                            0,
                            R.string.bluebox_times,
                            R.drawable.exiting_bluebox_header,
                            R.raw.blue,
                            R.string.bluebox_times_email));
            exitStrategyBlueBoxItem.detail.videoUrl = "volume9intro/volume9intro800.mp4";
        }
    }

    // resolves the resources of a book volume by naming convention
    private static Book createBook(Context context, int index) {
        // Each id below comes from Resources.getIdentifier, which returns 0 instead of throwing
        // when no resource of that name and type exists, so such a volume is built with 0 in that
        // place.
        Resources resources = context.getResources();

        // Every lookup below is made in this fixed package name.
        String pname = "com.norvaren.caan.secrets";

        // For index 0 the title string is looked up as book_volume_1.
        int bookTitleId = resources.getIdentifier("book_volume_"
                + (index + 1), "string", pname);

        // Cover names put a literal 0 before the volume number whatever its width: index 0 gives
        // secrets_book_cover_01 and index 9 gives secrets_book_cover_010.
        int bookImageId = resources.getIdentifier("secrets_book_cover_0"
                + (index + 1), "drawable", pname);

        // For index 4 this looks up book_volume_5_title.
        int bookInfoTitleId = resources.getIdentifier("book_volume_"
                + (index + 1) + "_title", "string", pname);
        // The same literal-0 prefix as the cover applies here: index 9 gives volumephoto_010.
        int bookInfoPhotoId = resources.getIdentifier("volumephoto_0"
                + (index + 1), "drawable",  pname);
        // The raw data file name has no padding: index 0 gives jc1 and index 14 gives jc15.
        int bookInfoDataFileId = resources.getIdentifier("jc"
                + (index + 1), "raw", pname);
        // For volume n the email string is book_volume_n_email.
        int bookInfoEmailId = resources.getIdentifier("book_volume_"
                + (index + 1)+"_email", "string", pname);

        // The Book and its BookInfo both carry the zero-based index, while every resource name
        // above uses index + 1.
        return new Book(index, bookTitleId, bookImageId,
                new BookInfo(index,bookInfoTitleId,bookInfoPhotoId,bookInfoDataFileId,bookInfoEmailId));
    }

    /*
     * PlayList Item selected by the end-user.
     */
    public static PlayListItem playListItemCurrent = null;

    /*
     * Stores Song data.
     */
    public static ArrayList<PlayListItem> playListItems = new ArrayList<PlayListItem>();

    /*
     * Media Player.
     */
    public static AudioMediaPlayer mediaPlayer = null;
}
