/*
 * Describes one book's content, backed by a raw text resource that loadDetail parses lazily into
 * BookInfoDetail entries. Each entry points back to this object, and the download helpers go
 * through that list to check audio files on the SD card through SDUtil. The is... checks tell
 * books apart only by comparing rawFile with raw resource ids.
 */
package com.norvaren.caan.secrets.model;

import android.content.Context;

import com.norvaren.caan.secrets.R;
import com.norvaren.caan.secrets.common.SDUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Vector;

public class BookInfo implements Serializable {

	private static final long serialVersionUID = 7847078902348999210L;
	/**
	 * Key string for passing this object along, for example in an Intent extra.
	 */
	public static String BOOK_INFO_KEY = "bookInfo";
	public Book parent = null;
	public int index = -1;
	public int title = 0;
	public String videoUrl = "";
	public String notes = "";
	public int image = 0;
	public int rawFile = 0;
	public int emailSubject = 0;
	public Vector<BookInfoDetail> detail = null;
	
	/**
	 * Download state flags, read by BookInfoDetail.isQueued to decide whether an entry is waiting.
	 */
	public boolean isQueued = false;
	public boolean isDownloading = false;
	public boolean isQueuedVideo = false;
	public boolean isDownloadingVideo = false;
	
	public BookInfo(int index, int title, int image, int rawFile, int emailSubject){
		this.index = index;
		this.title = title;
		this.image = image;
		this.rawFile = rawFile;
		this.emailSubject = emailSubject;
	}
	
	public boolean isAudio(){
		boolean returnValue = false;
		if(R.raw.jcaudio == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isAudioBusiness(){
		boolean returnValue = false;
		if(R.raw.business == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isAudioGetTheJob(){
		boolean returnValue = false;
		if(R.raw.getthejob == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isBusinessAdviceEvening(){
		boolean returnValue = false;
		if(R.raw.evening == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isBusinessAdviceLinkedIn(){
		boolean returnValue = false;
		if(R.raw.linkedin == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isBusinessAdviceTelegraph(){
		boolean returnValue = false;
		if(R.raw.telegraph == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isPressEvening(){
		boolean returnValue = false;
		if(R.raw.pressevening == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isPressDailyExpress(){
		boolean returnValue = false;
		if(R.raw.dailyexpress == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isPressTelegraph(){
		boolean returnValue = false;
		if(R.raw.presstelegraph == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isPressFinancialTimes(){
		boolean returnValue = false;
		if(R.raw.financialtimes == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isPressTheGuardian(){
		boolean returnValue = false;
		if(R.raw.theguardian == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isPressIndependent(){
		boolean returnValue = false;
		if(R.raw.independent == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isPressDailyMail(){
		boolean returnValue = false;
		if(R.raw.dailymail == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isPressMetro(){
		boolean returnValue = false;
		if(R.raw.metro == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isPressMirror(){
		boolean returnValue = false;
		if(R.raw.mirror == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isPressTheSun(){
		boolean returnValue = false;
		if(R.raw.thesun == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isPressTheTimes(){
		boolean returnValue = false;
		if(R.raw.thetimes == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public boolean isExitStrategyBlueBox(){
		boolean returnValue = false;
		if(R.raw.blue == rawFile)
			returnValue = true;
		return returnValue;
	}
	
	public String getVideoUrl(){
		return (videoUrl.compareTo("") != 0 && videoUrl.indexOf("http://") < 0 ? "http://s3-eu-west-1.amazonaws.com/jamescaan/" : "") + videoUrl;
	}
	
	public String getVideoUrlLocal(){
		String url = "";
		try {
			// The local path is the URL's last segment under FOLDER_VIDEOS, so ".../intro.mp4"
			// becomes FOLDER_VIDEOS + "/intro.mp4"; an empty URL gives FOLDER_VIDEOS + "/".
			String[] split = this.getVideoUrl().split("/");
			url = SDUtil.FOLDER_VIDEOS + "/" + split[split.length - 1];
		} catch (Throwable e) {
			
		}
		return url;
	}
	
	/**
	 * Parses the raw resource: a line starting with "#" opens an entry and is
	 * followed by its audio URL and short detail; further lines form the full detail.
	 */
	public void loadDetail(Context context){
		// The list is created before reading, so a failed read leaves an empty or partly filled
		// list and the file is not read again.
		if(detail == null){
			detail = new Vector<BookInfoDetail>();
			InputStream raw = context.getResources().openRawResource(rawFile);  
			try {
				BufferedReader buff = new BufferedReader(new InputStreamReader(raw, "UTF-8"));
				String s = buff.readLine();
				
				int index = 0;
				BookInfoDetail infoDetail = null;
				while(s != null){
					// Lines before the first "#" are dropped, since no entry exists to take them.
					if(s.startsWith("#")){
						s = s.replaceFirst("#", "").trim();
						String audioUrl = buff.readLine();
						// If the file ends right after a "#" line, shortDetail is null, trim
						// throws, and the catch below keeps the entries parsed so far.
						String shortDetail = buff.readLine();
						
						// Example: "#Intro", "a1.mp3", "Short", "Para" gives entry 0 titled
						// "Intro", with audioUrl "a1.mp3", short detail "Short" and full detail
						// "\nPara".
						infoDetail = new BookInfoDetail(index++, s, shortDetail.trim(), "", "");
						infoDetail.parent = this;
						infoDetail.audioUrl = audioUrl;
						
						detail.add(infoDetail);
					} else {
						if(infoDetail != null){
							if(infoDetail.detailFull == null) infoDetail.detailFull = "";
							// Each body line is added with a leading newline.
							infoDetail.detailFull += "\n" + s;
						}
					}
					s = buff.readLine();
				}
				buff.close();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	public boolean isQueued(){
		return false;
	}
	
	public boolean isAllAudioFileDownloaded(){
		boolean result = false;
		
		// Gives false when no SD card is present or the detail list isn't loaded; an empty loaded
		// list gives true.
		if(SDUtil.isSdPresent() && detail != null){
			for (BookInfoDetail dtl : detail) {
				if(!dtl.isAudioFileDownloaded())
					return result;
			}
			
			result = true;
		}
		
		return result;
	}
	
	public int countAudioFileDownloaded(){
		int result = 0;
		
		// Gives 0 in the same cases where isAllAudioFileDownloaded gives false.
		if(SDUtil.isSdPresent() && detail != null){
			for (BookInfoDetail dtl : detail) {
				if(dtl.isAudioFileDownloaded())
					result++;
			}
		}
		
		return result;
	}
	
	public boolean isQueuedVideo(){
		return false;
	}
	
	public boolean isVideoFileDownloaded(){
		boolean result = false;
		if(SDUtil.isSdPresent() && getVideoUrlLocal() != null) {
			// The remote URL goes to SDUtil with false, where the audio check passes true.
			result = SDUtil.isFileExist(getVideoUrl(), false);
		}
		return result;
	}
}
