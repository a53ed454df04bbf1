/*
 * Plays one local audio file at a time and reports its state to the playing-now and playlist
 * screens through their static handlers. startAudio prepares synchronously and then starts. Its
 * listeners hide the shared progress dialog and send update or error messages. On completion,
 * playNextItem moves through Constants.playListItems, wrapping to the start, when continuous play
 * was asked for. The overridden queries return 0 or false instead of throwing.
 */
package com.norvaren.caan.secrets.common.uicomponents;

import android.media.MediaPlayer;

import com.norvaren.caan.secrets.PlayingNowActivity;
import com.norvaren.caan.secrets.PlaylistActivity;
import com.norvaren.caan.secrets.R;
import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.SDUtil;
import com.norvaren.caan.secrets.common.Utilities;

public class AudioMediaPlayer extends MediaPlayer {

	/**
	 * Holds the value from the last startAudio call and is read when a track completes.
	 */
	private boolean isToContinuePlaying = false;

	/**
	 * Synchronized on the player, so starts from background threads run one at a time. The
	 * completion listener is attached only after start succeeds. Any failure hides the dialog,
	 * shows a toast on the UI thread and notifies the screens that the item stopped.
	 */
	public synchronized void startAudio(String url, boolean isToContinuePlaying) {

		this.isToContinuePlaying = isToContinuePlaying;

		try {

			// PLAYING_ERROR goes out before preparing, which is the same message sent when the
			// current item stops.
			notifyPlayingNowActivityError();

			setOnErrorListener(new OnErrorListener() {
				public boolean onError(MediaPlayer mp, final int what,
						final int extra) {
					Utilities.hideDialogueProgress();
					notifyAcitivites(true);
					return false;
				}
			});

			setOnPreparedListener(new OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					Utilities.hideDialogueProgress();
					notifyAcitivites(false);
					if (PlayingNowActivity.handler != null)
						PlayingNowActivity.handler.sendEmptyMessage(PlayingNowActivity.SHOW_PROGRESS);
				}
			});
			setDataSource(url);
			prepare();
			start();

			setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					playNextItem();
				}
			});
		} catch (Throwable e) {

			Utilities.hideDialogueProgress();
			// Without external storage the message refers to the card; otherwise a generic message
			// is shown.
			if (SDUtil.isSdPresent() == false)
				Utilities.showAlert(Constants.context,
						R.string.error_sd_card_mounted_on_run_file, true);
			else
				Utilities
						.showAlert(Constants.context,
								"Unable to play the audio file. Please try later.",
								true);

			e.printStackTrace();
			notifyAcitivites(true);
		}
	}

	/**
	 * true clears the current item's flags and sends PLAYING_ERROR to PlayingNow, while false sends
	 * UPDATE_PALYING_INFO. The playlist handler always gets HANDLER_UPDATE_ADAPTER.
	 */
	public void notifyAcitivites(boolean isToStopCurrentItem) {
		if (isToStopCurrentItem && Constants.playListItemCurrent != null) {
			Constants.playListItemCurrent.isPlaying = false;
			Constants.playListItemCurrent.isStoped = false;
		}

		if (PlayingNowActivity.handler != null)
			try {
				if (isToStopCurrentItem)
					notifyPlayingNowActivityError();
				else
					PlayingNowActivity.handler.sendEmptyMessage(PlayingNowActivity.UPDATE_PALYING_INFO);
			} catch (Throwable e) {
			}

		if (PlaylistActivity.handler != null)
			try {
				PlaylistActivity.handler.sendEmptyMessage(PlaylistActivity.HANDLER_UPDATE_ADAPTER);
			} catch (Throwable e) {
			}

	}

	public void notifyPlayingNowActivityError() {
		if (PlayingNowActivity.handler != null) {
			try {
				PlayingNowActivity.handler.sendEmptyMessage(PlayingNowActivity.PLAYING_ERROR);
			} catch (Throwable e) {
			}
		}
	}



	/**
	 * Advances from the finished item's index, so with 3 items, finishing index 2 wraps to 0. This
	 * happens only when storage is present and continuous play was asked for. An entry with an
	 * empty audio URL becomes current but isn't played. The screens are told to update in every
	 * case.
	 */
	public void playNextItem() {
		if (Constants.playListItemCurrent != null) {
			Constants.playListItemCurrent.isPlaying = false;
			Constants.playListItemCurrent.isStoped = false;

			if (SDUtil.isSdPresent() && isToContinuePlaying) {
				
				int index = Constants.playListItemCurrent.index;
				index++;
				if (Constants.playListItems != null) {
					int size = Constants.playListItems.size();
					if (size > 0) {
						if (index >= size)
							index = 0;

						Constants.playListItemCurrent = Constants.playListItems
						.get(index);

						if (Constants.playListItemCurrent.detail
								.getAudioUrl().compareTo("") != 0) {
							Utilities.playAudioItemInline(Constants.context,
									Constants.playListItemCurrent, true);
						}
					}
				}
			}
		}
		notifyAcitivites(false);
	}

	/**
	 * Returns 0 instead of passing on any throwable from the platform call; getCurrentPosition and
	 * isPlaying below do the same with 0 and false.
	 */
	public int getDuration() {
		int val = 0;
		try {
			val = super.getDuration();
		} catch (Throwable e) {
		}

		return val;
	}

	public int getCurrentPosition() {
		int val = 0;
		try {
			val = super.getCurrentPosition();
		} catch (Throwable e) {
		}

		return val;
	}

	public boolean isPlaying() {
		boolean val = false;
		try {
			val = super.isPlaying();
		} catch (Throwable e) {
		}

		return val;
	}
}
