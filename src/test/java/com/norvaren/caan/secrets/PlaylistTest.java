/*
 * Tests the playlist, now-playing and read-script screens against a playlist saved in preferences
 * as comma-separated parent:child pairs. Each test saves a playlist, starts the app so it is
 * loaded, adds one-minute audio files, then drives rows and controls. State is read back from
 * Constants.playListItems, playListItemCurrent and mediaPlayer. Edits are checked in the saved
 * string and again after a restart. Playback time moves only when the main looper is idled
 * forward, which the shadow media player follows.
 */
package com.norvaren.caan.secrets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.SDUtil;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.model.PlayListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    /** Starts the app with this saved playlist, volume 2's three chapters downloaded, and opens the playlist. */
    private PlaylistActivity openPlaylist(String saved) throws Exception {
        // Committed before App.start so the app reads this playlist when it loads; the audio files
        // are added after start, into the audios folder that start leaves in place.
        RuntimeEnvironment.getApplication().getSharedPreferences("caansecrets", 0).edit()
                .putString("playListItemsNew", saved).commit();
        HomeActivity home = App.start();
        for (int i = 1; i <= 3; i++) {
            addAudio("volume2_chapter" + i + ".mp3");
        }
        home.findViewById(R.id.btnPlaylist).performClick();
        return App.open(home, PlaylistActivity.class);
    }

    /** Puts a one-minute audio file in the downloaded audios folder. */
    private void addAudio(String name) throws IOException {
        File file = new File(SDUtil.FOLDER_AUDIOS, name);
        // One byte is enough: playback relies on the 60000 ms media info registered next. The
        // 01:00 end time and the 61-second wrap test both depend on that length.
        Files.write(file.toPath(), new byte[] {1});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Opens Read script from the now-playing screen and returns the texts it shows. */
    private List<String> readScript(PlayingNowActivity now) {
        now.findViewById(R.id.btn_read_script).performClick();
        return App.visibleTexts(App.open(now, ReadScriptsActivity.class));
    }

    /**
     * Idles first so pending layout and adapter changes land before rows are read; every row
     * helper goes through here.
     */
    private ListView list(PlaylistActivity playlist) {
        ListView list = (ListView) playlist.findViewById(R.id.listView);
        App.idle();
        return list;
    }

    /**
     * Joins each row's visible texts with spaces, e.g. "1 Volume 2, chapter 1"; in edit mode the
     * Delete and Move labels join in too.
     */
    private List<String> rows(PlaylistActivity playlist) {
        ListView list = list(playlist);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" ", App.visibleTexts(list.getChildAt(i))));
        }
        return rows;
    }

    /**
     * Uses the position as both position and id, then waits until a player exists and is playing,
     * so it only suits rows whose audio is present.
     */
    private void tap(PlaylistActivity playlist, int position) throws Exception {
        ListView list = list(playlist);
        list.performItemClick(list.getChildAt(position), position, position);
        App.waitFor(() -> Constants.mediaPlayer != null && Constants.mediaPlayer.isPlaying());
    }

    private String saved() {
        // The playlist string as last written back by the app, read after each edit.
        return Utilities.getPersistent(null, "playListItemsNew");
    }

    @Test
    public void playlistListsTheSavedItemsAndATapPlaysAnItemThenOpensNowPlaying() throws Exception {
        // The "bad" entry is skipped, so three rows remain. The 100:2 item has no audio file,
        // which the last tap relies on.
        PlaylistActivity playlist = openPlaylist("1:0,bad,1:1,100:2");
        Button playing = (Button) playlist.findViewById(R.id.header_button_right);

        assertEquals(Arrays.asList("1 Volume 2, chapter 1", "2 Volume 2, chapter 2",
                "3 Get the job you really want."), rows(playlist));
        // The now-playing button stays disabled until something plays.
        assertFalse(playing.isEnabled());

        tap(playlist, 1);
        assertTrue(Constants.mediaPlayer.isPlaying());
        assertEquals(Constants.playListItems.get(1), Constants.playListItemCurrent);
        assertEquals(View.VISIBLE, list(playlist).getChildAt(1).findViewById(R.id.imageViewStatus).getVisibility());
        assertTrue(playing.isEnabled());

        // Tapping the row that is already playing opens now playing rather than restarting it.
        tap(playlist, 1);
        App.open(playlist, PlayingNowActivity.class);
        playing.performClick();
        App.open(playlist, PlayingNowActivity.class);

        // Row 2 has no downloaded audio, so the click only shows the cannot-play toast.
        list(playlist).performItemClick(null, 2, 2);
        assertEquals("Sorry, can not play this audio item.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Presses the centre of a row's sort handle, moves once to the target point and releases
     * there, 10 ms apart.
     */
    private void drag(ListView list, int from, int toX, int toY) {
        View handle = list.getChildAt(from).findViewById(R.id.btnSort);
        Rect rect = new Rect();
        handle.getDrawingRect(rect);
        // The list handles touches in its own coordinates, so the handle's rect is converted from
        // the handle's space into the list's.
        list.offsetDescendantRectToMyCoords(handle, rect);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void editModeDeletesAndDragsRowsAndTheNewOrderIsThereAfterARestart() throws Exception {
        PlaylistActivity playlist = openPlaylist("1:0,1:1,1:2,200:0");
        Button edit = (Button) playlist.findViewById(R.id.header_button_left);
        edit.performClick();
        assertEquals("Done", edit.getText().toString());
        ListView list = list(playlist);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.btnDelete).getVisibility());

        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        // Deleting row 0 rewrites the saved string at once and renumbers the remaining items'
        // index to 0, 1, 2.
        assertEquals("1:1,1:2,200:0", saved());
        assertEquals(Arrays.asList(0, 1, 2), indexes());

        View first = list(playlist).getChildAt(0);
        // Dropping the last row on the first row's centre moves 200:0 to the front.
        drag(list, 2, first.getWidth() / 2, first.getTop() + first.getHeight() / 2);
        App.waitFor(() -> "200:0,1:1,1:2".equals(saved()));
        assertEquals("200:0,1:1,1:2", saved());

        // Dragging row 1 to x = -50, left of the list, removes that item, leaving 200:0 and 1:2.
        drag(list(playlist), 1, -50, first.getTop());
        App.waitFor(() -> "200:0,1:2".equals(saved()));
        assertEquals(Arrays.asList("Delete 1 The Real Deal, part 1 Move", "Delete 2 Volume 2, chapter 3 Move"),
                rows(playlist));

        // A fresh start reloads from the saved string, so the parents come back as 200 then 1.
        App.start();
        assertEquals(Arrays.asList(200, 1), parents());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editModeRowsWrapTheirTitlesOnlyBetweenWords() throws Exception {
        PlaylistActivity playlist = openPlaylist("100:1,100:4");
        playlist.findViewById(R.id.header_button_left).performClick();
        ListView list = list(playlist);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.textViewTitle);
            for (int line = 0; line < title.getLayout().getLineCount() - 1; line++) {
                // getLineEnd(line) - 1 is the last character of that line.
                assertEquals(title.getText().toString(), ' ', title.getText().charAt(title.getLayout().getLineEnd(line) - 1));
            }
        }
    }

    private List<Integer> indexes() {
        List<Integer> indexes = new ArrayList<Integer>();
        for (PlayListItem item : Constants.playListItems) indexes.add(item.index);
        return indexes;
    }

    private List<Integer> parents() {
        List<Integer> parents = new ArrayList<Integer>();
        for (PlayListItem item : Constants.playListItems) parents.add(item.parentIndex);
        return parents;
    }

    @Test
    public void deletingThePlayingRowPlaysTheRowThatTakesItsPlace() throws Exception {
        // Deleting playing row 1 of three moves the 1:2 item into position 1, which then plays:
        // two items remain and the current one has childIndex 2.
        PlaylistActivity playlist = openPlaylist("1:0,1:1,1:2");
        tap(playlist, 1);
        playlist.findViewById(R.id.header_button_left).performClick();
        list(playlist).getChildAt(1).findViewById(R.id.btnDelete).performClick();
        App.waitFor(() -> Constants.mediaPlayer.isPlaying());

        assertEquals(2, Constants.playListItems.size());
        assertEquals(Constants.playListItems.get(1), Constants.playListItemCurrent);
        assertEquals(2, Constants.playListItemCurrent.childIndex);
        assertTrue(Constants.playListItemCurrent.isPlaying);
    }

    @Test
    public void nowPlayingShowsTheItemAndItsControlsDriveThePlayer() throws Exception {
        PlaylistActivity playlist = openPlaylist("1:0,1:1");
        // The first tap plays and the second opens now playing. That started intent builds a
        // controller so the screen can be recreated later.
        tap(playlist, 0);
        tap(playlist, 0);
        ActivityController<PlayingNowActivity> controller = Robolectric.buildActivity(PlayingNowActivity.class,
                shadowOf(playlist).getNextStartedActivity()).setup();
        PlayingNowActivity now = controller.get();
        TextView count = (TextView) now.findViewById(R.id.textViewPlayingCount);
        SeekBar progress = (SeekBar) now.findViewById(R.id.playingNowProgress);

        assertTrue(App.visibleTexts(now).containsAll(Arrays.asList("1 of 2", "Volume 2, chapter 1", "Volume 2")));
        // 15 s into a 60 s item: 15000 / 60000 of a 1000-step bar is 250. Seeking to 500 likewise
        // gives 30000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("00:15", ((TextView) now.findViewById(R.id.textViewPlayingPositionCurrent)).getText().toString());
        assertEquals("01:00", ((TextView) now.findViewById(R.id.textViewPlayingPositionEnd)).getText().toString());
        assertEquals(250, progress.getProgress());

        shadowOf(progress).getOnSeekBarChangeListener().onProgressChanged(progress, 500, true);
        App.idle();
        assertEquals(30000, Constants.mediaPlayer.getCurrentPosition());

        now.findViewById(R.id.playing_control_pause).performClick();
        assertFalse(Constants.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, now.findViewById(R.id.playing_control_play).getVisibility());
        now.findViewById(R.id.playing_control_play).performClick();
        assertTrue(Constants.mediaPlayer.isPlaying());

        // Skip moves to "2 of 2" and the next item; Rewind brings the count back to "1 of 2".
        now.findViewById(R.id.playing_control_skip).performClick();
        assertEquals("2 of 2", count.getText().toString());
        assertEquals(Constants.playListItems.get(1), Constants.playListItemCurrent);
        now.findViewById(R.id.playing_control_rewind).performClick();
        assertEquals("1 of 2", count.getText().toString());

        SeekBar volume = (SeekBar) now.findViewById(R.id.volumeBar);
        // The volume bar sets the music stream volume directly.
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 3, true);
        AudioManager audio = (AudioManager) now.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        App.waitFor(() -> Constants.mediaPlayer.isPlaying());
        // After recreate, the old screen's clock must stop. The new screen shows 00:05, counted
        // from the restart of item 1 that rewind caused.
        controller.recreate();
        TextView rotatedAway = (TextView) now.findViewById(R.id.textViewPlayingPositionCurrent);
        String shown = rotatedAway.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("a screen rotated away stops its clock", shown, rotatedAway.getText().toString());
        now = controller.get();
        assertEquals("00:05", ((TextView) now.findViewById(R.id.textViewPlayingPositionCurrent)).getText().toString());

        // Read script shows the current chapter's title and full two-line text.
        assertTrue(readScript(now).containsAll(Arrays.asList("Volume 2, chapter 1",
                "The full text of volume 2, part 1.\nIt goes on over a second line.")));
    }

    @Test
    public void readScriptShowsAPlayingStartYourBusinessChapter() throws Exception {
        // 100:0 is a Start your business chapter, whose audio is not among the three files added
        // by default.
        PlaylistActivity playlist = openPlaylist("100:0");
        addAudio("business_chapter1.mp3");
        tap(playlist, 0);
        tap(playlist, 0);

        assertTrue(readScript(App.open(playlist, PlayingNowActivity.class)).containsAll(Arrays.asList("Start your business, day 1",
                "The full text of Start your business, part 1.\nIt goes on over a second line.")));
    }

    @Test
    public void aFinishedItemPlaysTheNextWrappingToTheFirst() throws Exception {
        PlaylistActivity playlist = openPlaylist("1:0,1:1");
        tap(playlist, 1);
        // Row 1 is the last and runs one minute, so after 61 s play wraps to item 0 and row 1's
        // playing mark is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        assertEquals(Constants.playListItems.get(0), Constants.playListItemCurrent);
        assertTrue(Constants.mediaPlayer.isPlaying());
        assertFalse(Constants.playListItems.get(1).isPlaying);
    }

    @Test
    public void aFileThatCannotBePlayedShowsTheAlertAndClearsThePlayingMark() throws Exception {
        PlaylistActivity playlist = openPlaylist("1:0,1:1");
        // Preparing chapter 1's file throws, so the tap ends with the alert toast, item 0 not
        // marked playing and its status icon hidden.
        ShadowMediaPlayer.addException(DataSource.toDataSource(
                new File(SDUtil.FOLDER_AUDIOS, "volume2_chapter1.mp3").getPath()), new IOException("bad file"));
        list(playlist).performItemClick(null, 0, 0);
        App.waitFor(() -> "Unable to play the audio file. Please try later.".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Unable to play the audio file. Please try later.", ShadowToast.getTextOfLatestToast());
        assertFalse(Constants.playListItems.get(0).isPlaying);
        assertEquals(View.INVISIBLE, list(playlist).getChildAt(0).findViewById(R.id.imageViewStatus).getVisibility());
    }
}
