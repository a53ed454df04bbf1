/*
 * Manages the app's folders on external storage and downloads audio and video files on background
 * threads, reporting progress and results to screen handlers. checkAppFolder creates a hidden root
 * folder and its audio and video subfolders, and isFileExist maps a remote URL to a file name
 * inside them. Each download streams its remote URL into a local path in 32 KB chunks and sets and
 * clears the model's downloading and queued flags. It posts Message objects to the activities'
 * static Handler fields, using one overload pair for chapter audio (BookInfoDetail) and one for
 * book video (BookInfo). downloadAllFileAsync downloads a book's chapters one after another on a
 * single thread and stops at the first failure.
 */
package com.norvaren.caan.secrets.common;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.norvaren.caan.secrets.BookInfoActivity;
import com.norvaren.caan.secrets.BookInfoChapterDetailActivity;
import com.norvaren.caan.secrets.HomeActivity;
import com.norvaren.caan.secrets.R;
import com.norvaren.caan.secrets.model.BookInfo;
import com.norvaren.caan.secrets.model.BookInfoDetail;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class SDUtil {
	// SD Card
	public static String ROOT = Environment.getExternalStorageDirectory()
			.getPath();
	/**
	 * The leading dot makes this a hidden folder under the external storage root, and the two
	 * subfolders below nest inside it.
	 */
	public static String FOLDER_ROOT = ROOT + "/.caansecrets";
	public static String FOLDER_VIDEOS = FOLDER_ROOT + "/videos";
	public static String FOLDER_AUDIOS = FOLDER_ROOT + "/audios";

	/**
	 * Only the MEDIA_MOUNTED state counts as present; every other state, or a null state, returns
	 * false.
	 */
	public static boolean isSdPresent() {
		String status = android.os.Environment.getExternalStorageState();
		return (status != null && status
				.equals(android.os.Environment.MEDIA_MOUNTED));
	}

	public static void checkAppFolder() {
		if (isSdPresent()) {
			// The order matters because mkdir creates only one level, so the root folder must
			// exist before its subfolders can be made; the results are ignored.
			isFoldersExist(FOLDER_ROOT);
			isFoldersExist(FOLDER_VIDEOS);
			isFoldersExist(FOLDER_AUDIOS);
		}
	}

	private static boolean isFoldersExist(String folderName) {
		boolean result = false;
		try {
			File folder = new File(folderName);
			// Returns true if the folder already exists or mkdir succeeds; any exception leaves
			// the result false.
			if (folder.exists() || (!folder.exists() && folder.mkdir())) {
				result = true;
			}
		} catch (Throwable e) {

		}
		return result;
	}

	public static boolean isFileExist(String fileUrl, boolean isAudio) {
		boolean result = false;

		if (isSdPresent()) {
			try {
				// Only the last path segment is kept, so "a/b/track1.mp3" checked as audio becomes
				// FOLDER_AUDIOS + "/track1.mp3"; because split drops trailing empty strings,
				// "a/b/" yields "b", and a null URL throws and returns false.
				String[] baseUrl = fileUrl.split("/");
				String filename = (isAudio) ? FOLDER_AUDIOS : FOLDER_VIDEOS;
				filename += "/" + baseUrl[baseUrl.length - 1];
				File file = new File(filename);
				result = file.exists();
			} catch (Throwable e) {
			}
		}
		return result;
	}

	public static boolean deleteFile(String filePath) {
		boolean result = false;

		if (isSdPresent() && filePath != null) {
			try {
				// The result means a delete was attempted, not that it succeeded, since the return
				// value of delete is not checked; a null or empty path returns false.
				if (!filePath.equals("")) {
					File file = new File(filePath);
					file.delete();
					result = true;
				}
			} catch (Throwable e) {
			}
		}
		return result;
	}

	public static boolean copyFileToSdCard(String url, boolean isAudio) {
		if (isSdPresent()) {
		}
		return false;
	}

	/**
	 * The boolean from downloadFile is dropped, so callers learn the outcome only through handler
	 * messages.
	 */
	public static void downloadFileAsync(final BookInfoDetail detail) {
		Thread thread = new Thread() {
			public void run() {
				downloadFile(detail);
			}
		};
		thread.start();
	}

	public static boolean downloadFile(final BookInfoDetail detail) {
		String fileName = "";
		InputStream input = null;
		OutputStream output = null;
		// Audio books get a fixed label and other books "Secret.Volume" plus index + 1, so index 0
		// gives "Secret.Volume1.detail.<title>.".
		String flurryLogPrefix = (detail.parent.isAudio() ? "RealDeal" : ("Secret.Volume" + (detail.parent.index + 1))) + ".detail." + detail.getTitle().toString();
		flurryLogPrefix = flurryLogPrefix + ".";
		try {
			Utilities.recordEvent(flurryLogPrefix + "Audio.Downloading");
			// The flag is set before any network work and cleared on both the success path and the
			// failure path.
			detail.isDownloading = true;
			// Download File
			URL url = new URL(detail.getAudioUrl());
			URLConnection conexion = url.openConnection();
			conexion.connect();

			// getContentLength returns -1 when the size is unknown, and progress is then reported
			// as 0.
			int lenghtOfFile = conexion.getContentLength();

			// input stream to read file - with 8k buffer
			input = new BufferedInputStream(url.openStream());

			// Output stream to write file
			fileName = detail.getAudioUrlLocal();
			output = new FileOutputStream(fileName);

			byte data[] = new byte[1024 * 32]; // 32k ( 1024 bytes ( byte
												// size ) )

			long total = 0;
			long updatePreTime = 0;
			int count;
			int audioDownloadCount = 0;
			if (detail.parent != null) {
				// The downloaded-audio count is read once, before the loop, and sent unchanged as
				// arg2 with every progress update.
				audioDownloadCount = detail.parent.countAudioFileDownloaded();
			}
			
			while ((count = input.read(data)) != -1) {
				total += count;
				output.write(data, 0, count);
				// updatePreTime starts at 0, so the first chunk always reports; later updates come
				// at most once a second. For example, 5,000,000 of 20,000,000 bytes gives 25,
				// computed in long so large files do not overflow.
				if ((System.currentTimeMillis() - updatePreTime) > 1000) {
					updatePreTime = System.currentTimeMillis();
					updateProgress(detail, lenghtOfFile > 0 ? (int) (total * 100 / lenghtOfFile) : 0, audioDownloadCount);
				}
			}
			Utilities.recordEvent(flurryLogPrefix + "Audio.Downloaded");
			detail.isDownloading = false;
			detail.isQueued = false;
			sendMessage(detail, BookInfoActivity.HANDLER_MSG_DOWNLOAD_PROGRESS_COMPLETE);

			output.flush();
			// close streams
			output.close();
			input.close();
			return true;
		} catch (Throwable e) {
			try {
				if (output != null) output.close();
				if (input != null) input.close();
			} catch (Throwable e1) {
			}
			// The alert depends on whether storage is still mounted after the failure, not on the
			// exception type.
			if (!isSdPresent()) {
				Utilities.showAlert(Constants.context,
						R.string.error_sd_card_mounted_on_download, true);
			} else {
				Utilities.showAlert(Constants.context, R.string.error_internet,
						true);
			}
			deleteFile(fileName);
			Utilities.recordEvent(flurryLogPrefix + "Audio.Downloaded.Failed");
			detail.isDownloading = false;
			// The item stays queued so it can be retried, and listeners receive
			// HANDLER_MSG_DOWNLOAD_ERROR.
			detail.isQueued = true;
			sendMessage(detail, BookInfoActivity.HANDLER_MSG_DOWNLOAD_ERROR);
		}
		return false;
	}

	public static void downloadAllFileAsync(final BookInfo info) {
		// Both flags are set on the calling thread before the worker starts, so the screen sees
		// the queued state at once.
		info.isDownloading = true;
		info.isQueued = true;
		Thread thread = new Thread() {
			public void run() {
				String flurryLogPrefix = (info.isAudio() ? "RealDeal" : ("Secret.Volume" + (info.index + 1))) + ".";
				Utilities.recordEvent(flurryLogPrefix + "Audio.All.Files.Downloading");
				if (isSdPresent()) {
					if (info.detail != null) {
						boolean status = false;
						for (BookInfoDetail dtl : info.detail) {
							// Chapters already on disk are skipped. The first failed chapter marks
							// its parent as queued and not downloading, sends an error and ends
							// the thread, leaving later chapters untouched.
							if (!dtl.isAudioFileDownloaded()) {
								status = downloadFile(dtl);
								if (!status) {
									dtl.parent.isDownloading = false;
									dtl.parent.isQueued = true;
									sendMessage(dtl, BookInfoActivity.HANDLER_MSG_DOWNLOAD_ERROR);
									return;
								}
							}
						}

						Utilities.recordEvent(flurryLogPrefix + "Audio.All.Files.Downloaded");
						info.isDownloading = false;
						info.isQueued = false;
						// The completion message for the whole book carries its first chapter as
						// the message object.
						if (info.detail != null)
							sendMessage(info.detail.elementAt(0), BookInfoActivity.HANDLER_MSG_DOWNLOAD_PROGRESS_COMPLETE);
					}
				} else {
					Utilities.recordEvent(flurryLogPrefix + "Audio.All.Files.Downloading.Error");
					Utilities.showAlert(Constants.context,
							R.string.error_sd_card_mounted_on_download, true);
					info.isDownloading = false;
					info.isQueued = true;

					if (info.detail != null)
						sendMessage(info.detail.elementAt(0), BookInfoActivity.HANDLER_MSG_DOWNLOAD_ERROR);
				}
			}
		};
		thread.start();
	}

	/**
	 * The chapter-detail handler is preferred, with the book handler as fallback. When the chapter
	 * handler is used and a book handler also exists, both get the update through separate Message
	 * objects, because a Message cannot be queued twice.
	 */
	private static void updateProgress(BookInfoDetail detail,
			int progressValue, int audioDownloadCount) {
		try {
			Handler h = null;
			if (BookInfoChapterDetailActivity.handler != null)
				h = BookInfoChapterDetailActivity.handler;
			else
				h = BookInfoActivity.handler;

			if (h != null) {
				Message msg = new Message();
				// A progress message carries arg1 as the percent and arg2 as the audio count.
				msg.what = BookInfoActivity.HANDLER_MSG_DOWNLOAD_PROGRESS;
				msg.obj = detail;
				msg.arg1 = progressValue;
				msg.arg2 = audioDownloadCount;
				h.sendMessage(msg);
				if (h == BookInfoChapterDetailActivity.handler
						&& BookInfoActivity.handler != null) {
					Handler h1 = BookInfoActivity.handler;
					Message msg1 = new Message();
					msg1.what = BookInfoActivity.HANDLER_MSG_DOWNLOAD_PROGRESS;
					msg1.obj = detail;
					msg1.arg1 = progressValue;
					msg1.arg2 = audioDownloadCount;
					h1.sendMessage(msg1);
				}
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Routes messages the same way as updateProgress, but sets only what and obj.
	 */
	private static void sendMessage(BookInfoDetail detail, int type) {
		try {
			Handler h = null;
			if (BookInfoChapterDetailActivity.handler != null)
				h = BookInfoChapterDetailActivity.handler;
			else
				h = BookInfoActivity.handler;

			if (h != null) {
				Message msg = new Message();
				msg.what = type;
				msg.obj = detail;

				h.sendMessage(msg);
				if (h == BookInfoChapterDetailActivity.handler
						&& BookInfoActivity.handler != null) {
					Handler h1 = BookInfoActivity.handler;
					Message msg1 = new Message();
					msg1.what = type;
					msg1.obj = detail;
					h1.sendMessage(msg1);
				}
			}

		} catch (Throwable e) {
		}
	}

	/**
	 * This overload downloads a book's video rather than a chapter's audio.
	 */
	public static void downloadFileAsync(final BookInfo detail) {
		Thread thread = new Thread() {
			public void run() {
				downloadFile(detail);
			}
		};
		thread.start();
	}

	public static boolean downloadFile(final BookInfo detail) {
		String fileName = "";
		InputStream input = null;
		OutputStream output = null;
		String flurryLogPrefix = "";
		
		// The flags are tested in this order and the first match wins; for example, a non-audio
		// book with index 2 gets "Secret.Volume3.Video.".
		if (detail.isAudio()) {
			flurryLogPrefix = "RealDeal";
		} else if (detail.isAudioBusiness()) {
			flurryLogPrefix = "StartYourBusiness";
		} else if (detail.isAudioGetTheJob()) {
			flurryLogPrefix = "GetTheJob";
		} else if (detail.index == 200) {
			flurryLogPrefix = "Dashboard";
		} else {
			flurryLogPrefix = "Secret.Volume" + (detail.index + 1);
		}
		
		flurryLogPrefix = flurryLogPrefix + ".Video.";
		Utilities.recordEvent(flurryLogPrefix + "Downloading");
		
		try {
			detail.isDownloadingVideo = true;

			// Download File
			URL url = new URL(detail.getVideoUrl());
			URLConnection conexion = url.openConnection();
			conexion.connect();
			// getting file length
			int lenghtOfFile = conexion.getContentLength();

			// input stream to read file - with 8k buffer
			input = new BufferedInputStream(url.openStream());

			// Output stream to write file
			fileName = detail.getVideoUrlLocal();
			output = new FileOutputStream(fileName);

			byte data[] = new byte[1024 * 32]; // 32k ( 1024 bytes ( byte
												// size ) )

			long total = 0;
			long updatePreTime = 0;
			int count;
			while ((count = input.read(data)) != -1) {
				total += count;
				// writing data to file
				output.write(data, 0, count);
				// Video progress is throttled to at most one update every two seconds.
				if ((System.currentTimeMillis() - updatePreTime) > 2000) {
					updatePreTime = System.currentTimeMillis();
					updateProgress(detail, lenghtOfFile > 0 ? (int) (total * 100 / lenghtOfFile) : 0);
				}
			}
			Utilities.recordEvent(flurryLogPrefix + "Downloaded");
			detail.isDownloadingVideo = false;
			detail.isQueuedVideo = false;
			sendMessage(detail, BookInfoActivity.HANDLER_MSG_DOWNLOAD_PROGRESS_COMPLETE);

			output.flush();
			// close streams
			output.close();
			input.close();
			return true;
		} catch (Throwable e) {
			try {
				if (output != null) output.close();
				if (input != null) input.close();
			} catch (Throwable e1) {
			}
			if (!isSdPresent()) {
				Utilities.showAlert(Constants.context,
						R.string.error_sd_card_mounted_on_download, true);
			} else {
				Utilities.showAlert(Constants.context, R.string.error_internet,
						true);
			}
			deleteFile(fileName);
			Utilities.recordEvent(flurryLogPrefix + "Downloading.Failed");
			detail.isDownloadingVideo = false;
			// A failed video stays queued so it can be retried, and listeners receive
			// HANDLER_MSG_DOWNLOAD_ERROR.
			detail.isQueuedVideo = true;
			sendMessage(detail, BookInfoActivity.HANDLER_MSG_DOWNLOAD_ERROR);
		}
		return false;
	}

	/**
	 * The book handler always gets the update, and the home handler gets its own copy only for the
	 * book with index 200.
	 */
	private static void updateProgress(BookInfo detail, int progressValue) {
		try {
			Handler h = BookInfoActivity.handler;
			if (h != null) {
				Message msg = new Message();
				msg.what = BookInfoActivity.HANDLER_MSG_DOWNLOAD_PROGRESS;
				msg.obj = detail;
				msg.arg1 = progressValue;
				h.sendMessage(msg);
			}

			h = HomeActivity.handler;
			if (h != null && detail.index == 200) {
				Message msg = new Message();
				msg.what = BookInfoActivity.HANDLER_MSG_DOWNLOAD_PROGRESS;
				msg.obj = detail;
				msg.arg1 = progressValue;
				h.sendMessage(msg);
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Uses the same routing as the BookInfo updateProgress, without arg1.
	 */
	private static void sendMessage(BookInfo detail, int type) {
		try {
			Handler h = BookInfoActivity.handler; 
			if (h != null) {
				Message msg = new Message();
				msg.what = type;
				msg.obj = detail;

				h.sendMessage(msg);
			}

			h = HomeActivity.handler; 
			if (h != null && detail.index == 200) {
				Message msg = new Message();
				msg.what = type;
				msg.obj = detail;

				h.sendMessage(msg);
			}
		} catch (Throwable e) {
		}
	}
}
