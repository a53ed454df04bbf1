/*
 * Holds static helpers shared across the app: a private preferences store for string values,
 * playlist saving and loading, audio playback, toasts and a progress dialog, dp/pixel conversion,
 * a shared typeface, and analytics logging through FlurryAgent. The playlist lives in
 * Constants.playListItems and is saved as comma-separated "parent:child" pairs under one key.
 * Playback shows the progress dialog, then loads the item on a background thread and resets or
 * creates the shared player in Constants.mediaPlayer. The player's listeners hide that dialog
 * again. The static fields below hold process-wide state, each filled lazily on first use.
 */
package com.norvaren.caan.secrets.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.norvaren.caan.secrets.HelpActivity;
import com.norvaren.caan.secrets.HomeActivity;
import com.norvaren.caan.secrets.common.uicomponents.AudioMediaPlayer;
import com.norvaren.caan.secrets.model.BookInfoDetail;
import com.norvaren.caan.secrets.model.PlayListItem;

import java.util.ArrayList;
import java.util.Map;

public class Utilities {

	/**
	 * Opened by initStore on the first call that has a non-null context, then kept; it also serves
	 * as the lock for reads and writes.
	 */
	private static SharedPreferences _store = null;

	/**
	 * A negative value means the density hasn't been read yet; the scale methods fill it from the
	 * first context's display metrics and reuse it after that.
	 */
	private static float density = -1.0f;
	/**
	 * This is the only dialog tracked, and showing a new one first dismisses it.
	 */
	private static ProgressDialog progressDialog = null;
	public static Typeface fontResource = null;
	/**
	 * Set once startRecording gets through session start and cleared by endRecording; recordEvent
	 * starts a session whenever this is false.
	 */
	public static boolean isStarted = false;

	/**
	 * Returns false only when no store is open yet and the context is null, so callers skip the
	 * read or write.
	 */
	private static boolean initStore(Context context) {
		if (_store == null && context != null) {
			_store = context.getSharedPreferences("caansecrets",
					Context.MODE_PRIVATE);
		}
		return _store != null;
	}

	public static String getPersistent(Context context, String key) {

		if (initStore(context) == true) {
			synchronized (_store) {
				// Gives null both for a missing key and, below, when the store can't be opened.
				return _store.getString(key, null);
			}
		}

		return null;
	}

	public static void setPersistent(Context context, String key, String value) {
		if (initStore(context) == true) {
			synchronized (_store) {
				SharedPreferences.Editor edit = _store.edit();
				edit.putString(key, value);
				// commit writes synchronously, so the value is stored when this returns.
				edit.commit();
			}
		}
	}

	public static void showAlert(final Context con, int stringId) {
		showAlert(con, con.getString(stringId), false);
	}

	public static void showAlert(final Context con, int stringId,
			boolean isThreaded) {
		showAlert(con, con.getString(stringId), isThreaded);
	}

	public static void showAlert(final Context con, final String mess) {
		showAlert(con, mess, false);
	}

	/**
	 * With isThreaded the call is posted to HomeActivity's UI thread and re-enters the unthreaded
	 * overload; if that activity is null nothing is shown. Every throwable is swallowed.
	 */
	public static void showAlert(final Context con, final String mess,
			boolean isThreaded) {
		try {
			if (isThreaded == true) {
				if (HomeActivity.activity != null) {
					HomeActivity.activity.runOnUiThread(new Runnable() {
						public void run() {
							showAlert(con, mess);
						}
					});
				}
			} else {
				if (con != null) {
					Toast.makeText(con, mess, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Throwable e2) {
		}
	}
	
	public static int scalePixelsToDips(Context context, int pixels) {

		// The int cast truncates: at density 2.0, 100 pixels give 50 dips and 3 pixels give 1.
		if (density < 0) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			density = metrics.density;
		}

		return (int) (pixels / density);
	}

	public static int scaleDipsToPixels(Context context, int dips) {

		if (density < 0) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			density = metrics.density;
		}

		// At density 1.5, 10 dips give 15 pixels and 3 dips give 4, since 4.5 is truncated.
		return (int) (dips * density);
	}

	/**
	 * Synchronized so background and direct saves don't interleave. It also renumbers each item's
	 * index to its list position, which playNextItem uses to find the next item.
	 */
	public synchronized static void setPersistentPlaylistItems(Context context) {
		StringBuilder strData = new StringBuilder();
		int index = 0;

		for (PlayListItem item : Constants.playListItems) {
			item.index = index++;
			// The separator goes before every entry but the first, so items (0,2) and (1,5) save
			// as "0:2,1:5".
			if (strData.toString().compareTo("") != 0)
				strData.append(",");

			strData.append(item.parentIndex).append(":")
					.append(item.childIndex);
		}

		Utilities.setPersistent(context, "playListItemsNew",
				strData.toString());
	}

	public static void setPersistentPlaylistItemsAsync(final Context context) {
		new Thread() {
			@Override
            public void run() {
				Utilities.setPersistentPlaylistItems(context);
			}
		}.start();
	}

	/**
	 * The new item's index is the old size, so it matches its position at the end; the whole list
	 * is then saved synchronously.
	 */
	public static PlayListItem playlistItemAdd(Context context,
			BookInfoDetail detail) {

		PlayListItem addedItem = new PlayListItem(Constants.playListItems
				.size(), detail.parent.parent.index, detail.index);

		Constants.playListItems.add(addedItem);
		setPersistentPlaylistItems(context);
		return addedItem;
	}

	/**
	 * Replaces the in-memory list with the stored one; a missing or blank value leaves it empty.
	 */
	public static void getPersistentPlaylistItems(Context context) {
		String val = getPersistent(context, "playListItemsNew");

		if (Constants.playListItems == null)
			Constants.playListItems = new ArrayList<PlayListItem>();
		else
			Constants.playListItems.clear();

		if (val != null && val.trim().compareTo("") != 0) {
			String[] arr = val.split(",");
			String[] strArr = null;
			int index = 0;
			PlayListItem pItem;

			for (String item : arr) {
				strArr = item.split(":");
				// Entries with no colon are skipped and don't use up an index, so indices stay
				// contiguous. A non-numeric part becomes -1, so "3:x" gives parent 3 and child -1.
				if (strArr != null && strArr.length > 1) {
					pItem = new PlayListItem(index, parseInt(strArr[0], -1),
							parseInt(strArr[1], -1));
					Constants.playListItems.add(pItem);
					index++;
				}
			}
		}
	}

	/**
	 * Returns the fallback for null or unparsable text, so parseInt("12a", -1) is -1.
	 */
	public static int parseInt(String value, int valueToReturn) {
		try {
			valueToReturn = Integer.parseInt(value);
		} catch (Exception e) {
		}
		return valueToReturn;
	}

	/**
	 * The dialog is shown on the calling thread, and the work runs on a new thread; the player's
	 * prepared or error listener hides the dialog.
	 */
	public static void playAudioItem(final Context context,
			final PlayListItem item, final boolean continuousPlaying) {
		showDialogueProgress(context);
		new Thread() {
			@Override
            public void run() {
				playAudioItemInline(context, item, continuousPlaying);
			}
		}.start();
	}

	/**
	 * Runs synchronously; the player also calls it to advance to the next item.
	 */
	public static void playAudioItemInline(Context context,
			PlayListItem item, boolean continuousPlaying) {

		if (context != null && item != null)
			item.loadDetail(context);

		// Clears the previous item's flags before the player is reused, so only the new item is
		// marked playing.
		if (Constants.playListItemCurrent != null) {
			Constants.playListItemCurrent.isPlaying = false;
			Constants.playListItemCurrent.isStoped = false;
		}

		// An existing player is stopped and reset so it can take a new data source; otherwise one
		// is created here.
		if (Constants.mediaPlayer != null) {
			try {
				if (Constants.mediaPlayer.isPlaying())
					Constants.mediaPlayer.stop();
			} catch (Throwable e) {
			}
			Constants.mediaPlayer.reset();
		} else {
			Constants.mediaPlayer = new AudioMediaPlayer();
		}

		// An item with an empty audio URL isn't played; listeners are told to stop instead, as on
		// an error.
		if (item != null
				&& item.detail.getAudioUrl().compareTo("") != 0) {
			item.isPlaying = true;
			item.isStoped = false;
			Constants.playListItemCurrent = item;
			
			String flurryLogPrefix = "PlayingAudioItem.";
			if (item.detail != null) {
				// A secret in volume index 1 titled "Intro" logs "Secret.Volume2.Intro.Playing".
				flurryLogPrefix = (item.detail.parent.isAudio() ? "RealDeal" : "Secret.Volume" + (item.detail.parent.index + 1)) + "." + item.detail.getTitle().toString() + ".";				
			}                          
			recordEvent(flurryLogPrefix + "Playing");
			
			// Plays the local path, not the URL tested above.
			Constants.mediaPlayer.startAudio(item.detail.getAudioUrlLocal(),
					continuousPlaying);
		} else {
			Constants.mediaPlayer.notifyAcitivites(true);
		}
	}

	/**
	 * Nulls the shared field after release, so the next playback creates a new player.
	 */
	public static void releaseAudioResources() {
		if (Constants.mediaPlayer != null) {
			try {
				if (Constants.mediaPlayer.isPlaying()) {
					Constants.mediaPlayer.stop();
				}
				Constants.mediaPlayer.reset();
			} catch (Throwable e) {
			}
			Constants.mediaPlayer.release();
			Constants.mediaPlayer = null;
		}
	}

	public static void showDialogueProgress(Context context) {
		showDialogueProgress(context, true);

	}

	/**
	 * Only an Activity context gets a dialog; other contexts just dismiss the previous one. When
	 * isCancelAble is false, the ProgressDialog defaults for cancelling are kept.
	 */
	public static void showDialogueProgress(Context context,
			boolean isCancelAble) {
		hideDialogueProgress();
		if (context != null && context instanceof Activity) {
			try {
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage("Please wait...");
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				if (isCancelAble) {
					progressDialog.setCancelable(true);
					progressDialog.setCanceledOnTouchOutside(true);
				}
				progressDialog.show();
			} catch (Throwable e) {
				progressDialog = null;
			}
		}
	}

	public static void hideDialogueProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog.cancel();
				progressDialog = null;
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Returns an empty string if the resource lookup or the formatting throws.
	 */
	public static String stringFormat(Context context, int stringId,
			Object... objects) {
		String str = "";
		try {
			str = String.format(context.getString(stringId), objects);
		} catch (Throwable e) {
		}
		return str;
	}

	/**
	 * A null Constants.arrSecretsItems counts as the error.
	 */
	public static boolean closeAppIfError(Activity act) {
		return closeAppIfError(act, Constants.arrSecretsItems == null);
	}

	/**
	 * Ends the analytics session and kills the process; finishing the activity is only the
	 * fallback if killing throws. Returns false when isToExit is false.
	 */
	public static boolean closeAppIfError(Activity act, boolean isToExit) {
		if (isToExit) {
			try {
				endRecording(act);
				android.os.Process
						.killProcess(android.os.Process.myPid());
				return true;
			} catch (Throwable e1) {
				try {
					act.finish();
					return true;
				} catch (Throwable e2) {
				}
			}
		}
		return false;
	}

	/**
	 * The typeface is loaded from assets once and shared by every view passed in.
	 */
	public static void setFont(TextView v) {
		if (fontResource == null) {
			fontResource = Typeface.createFromAsset(v.getContext()
					.getAssets(), "font/georgia.ttf");
		}
		
		// Keeps the view's current style, such as bold or italic, while swapping the family. A view
		// with no typeface yet has the normal style.
		v.setTypeface(fontResource, v.getTypeface() != null ? v.getTypeface().getStyle() : Typeface.NORMAL);
	}

	public static void startRecording(Context context) {
		try {
			FlurryAgent.setLogEvents(true);
			FlurryAgent.setLogEnabled(true);
			FlurryAgent.onStartSession(context,
					"YOUR_FLURRY_API_KEY");
			isStarted = true;
		} catch (Throwable e) {
		}
	}
	
	public static void endRecording(Context context) {
		try {
			isStarted = false;
			FlurryAgent.onEndSession(context);
		} catch (Throwable e) {
		}
	}

	public static void recordEvent(String id) { recordEvent(Constants.context, id, null); }
	public static void recordEvent(Context context, String id) { recordEvent(context, id, null); }
	/**
	 * Starts a session when none is marked running; if starting fails, isStarted stays false and
	 * the event is dropped. Every throwable is swallowed.
	 */
	public static void recordEvent(Context context, String id, Map params) {
		try {
			if (isStarted == false)
				startRecording(context);
			FlurryAgent.setLogEvents(true);
			FlurryAgent.setLogEnabled(true);
			
			if (isStarted) {
				if (params != null) {
					FlurryAgent.logEvent(id, params);
				} else {
					FlurryAgent.logEvent(id);
				}	
			}
		} catch (Throwable e) {}		
	}
	
	/**
	 * Starts a session on every call, unlike recordEvent.
	 */
	public static void recordPageView(Context context) {
		try {
			startRecording(context);
			FlurryAgent.onPageView();
		} catch (Throwable e) {}
	}
	
	/**
	 * Logs the click under the caller's prefix before opening the help screen.
	 */
	public static void menuHelpClicked(Activity act, String flurryLogPrefix) {
		recordEvent(act, flurryLogPrefix + "Menu.Clicked.Help");
		// Help menu clicked
		Intent intentHelp = new Intent(act, HelpActivity.class);
		act.startActivity(intentHelp);
	}
}
