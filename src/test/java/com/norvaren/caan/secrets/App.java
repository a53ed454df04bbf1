/*
 * Helpers that play a user and a device. start() resets the app's static state, mounts an emptied
 * SD card and a connected Wi-Fi network, then launches AppLoader and waits for it to start the
 * dashboard. Every later screen is opened by reading the intent the previous screen started and
 * building that activity with it, so tests walk the same intents the app sends. waitFor and idle
 * drive the main looper from the test thread, so work posted by background threads gets run.
 */
package com.norvaren.caan.secrets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.SDUtil;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.gallery.SecretsGallery;
import com.norvaren.caan.secrets.model.Book;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as a person does: a device with its SD card mounted and a network connected,
 * AppLoader launched, then each screen that the app starts.
 */
public class App {

    /** Launches AppLoader, waits for its loader thread and opens the dashboard it starts. */
    public static HomeActivity start() throws Exception {
        // The reset comes first so AppLoader loads from scratch instead of reusing statics from an
        // earlier test.
        resetProcess();
        // Removing and then mounting leaves a card present with SDUtil.ROOT emptied, so no files
        // from earlier tests remain.
        removeSdCard();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(SDUtil.ROOT).mkdirs();
        setNetwork(true);
        AppLoader loader = Robolectric.buildActivity(AppLoader.class).setup().get();
        // Peeks rather than takes, so open() below can still take the intent off the queue.
        waitFor(() -> shadowOf(loader).peekNextStartedActivity() != null);
        return open(loader, HomeActivity.class);
    }

    /** Creates and shows the activity that {@code from} started last, which must be {@code type}. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        // This takes the intent off the queue, so a second open from the same screen needs a
        // second start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the new activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Takes the SD card out: its state and the files on it go. */
    public static void removeSdCard() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        if (new File(SDUtil.ROOT).exists()) {
            try (Stream<Path> files = Files.walk(new File(SDUtil.ROOT).toPath())) {
                // Reverse order lists children before their parent directory, so each directory is
                // already empty when it is deleted.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    /** Starts the app and opens the gallery from the dashboard. */
    public static SecretsActivity openGallery() throws Exception {
        HomeActivity home = start();
        home.findViewById(R.id.btnSecret).performClick();
        return open(home, SecretsActivity.class);
    }

    /** Taps the gallery's volume at {@code position} and returns the intent that it starts. */
    public static Intent tapVolume(SecretsActivity secrets, int position) {
        SecretsGallery gallery = (SecretsGallery) secrets.findViewById(R.id.gallery);
        gallery.setSelection(position);
        // Taps whatever setSelection made current, passing a null event, so the gallery's tap
        // handling must not read the event.
        gallery.onSingleTapUp(null);
        // Peeks rather than takes, so openVolume can still open the intent, and the first test can
        // pass it straight to buildActivity.
        return shadowOf(secrets).peekNextStartedActivity();
    }

    public static <T extends Activity> T openVolume(SecretsActivity secrets, int position, Class<T> type) {
        tapVolume(secrets, position);
        return open(secrets, type);
    }

    public static <T extends Activity> T openVolume(int position, Class<T> type) throws Exception {
        return openVolume(openGallery(), position, type);
    }

    /** Taps the row of the screen's bookChapters list and opens the screen that it starts. */
    public static <T extends Activity> T openRow(Activity from, int row, Class<T> type) {
        ((LinearLayout) from.findViewById(R.id.bookChapters)).getChildAt(row).performClick();
        // The screen must have started exactly the type asked for, or open() fails.
        return open(from, type);
    }

    /** Goes back from {@code top}: it finishes, and the screen under it, stopped when top opened, starts again. */
    public static void back(Activity top, ActivityController<?> under) {
        // Pausing and stopping first, then restarting and resuming after the finish, runs the
        // lower screen's restart and resume code as it would run on a real return.
        under.pause().stop();
        top.finish();
        under.restart().resume();
    }

    public static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkUtil.isConnectingToInternet return false; a connected
        // Wi-Fi network makes it return true.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until {@code done} holds, while worker threads run. */
    public static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        // Waits at most 20 s, checking about every 20 ms. On timeout it returns without failing
        // and leaves the caller's next asserts to catch it.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        // A final idle runs whatever the worker posted just as done became true.
        idle();
    }

    /** The texts of the shown TextViews and Buttons under {@code view}, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels are collected too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static List<String> visibleTexts(Activity activity) {
        // Starts from the decor view, so the whole window is walked.
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /**
     * The app keeps its state in statics, which live on from one test to the next in this JVM
     * where a device would start a new process: clear them as a new process has them.
     */
    private static void resetProcess() throws Exception {
        Utilities.releaseAudioResources();
        // Clears every public static field of Constants typed Book or Book[] by reflection, so
        // such fields are covered without being listed here.
        for (Field field : Constants.class.getFields()) {
            if (field.getType() == Book.class || field.getType() == Book[].class) {
                field.set(null, null);
            }
        }
        Constants.playListItems.clear();
        Constants.playListItemCurrent = null;
        // _store is private, so setAccessible must be called before it can be cleared.
        Field store = Utilities.class.getDeclaredField("_store");
        store.setAccessible(true);
        store.set(null, null);
        Utilities.fontResource = null;
        // Each of these activities has a public static handler field; left set, it would still
        // point into an activity from the previous test.
        for (Class<?> type : new Class<?>[] {HomeActivity.class, BookInfoActivity.class,
                BookInfoChapterDetailActivity.class, PlaylistActivity.class, PlayingNowActivity.class,
                BookAboutJamesActivity.class, BookPressInfoActivity.class, BookSocialMediaActivity.class}) {
            type.getField("handler").set(null, null);
        }
        HomeActivity.activity = null;
        PlaylistActivity.IS_EDIT_MODE = false;
    }
}
