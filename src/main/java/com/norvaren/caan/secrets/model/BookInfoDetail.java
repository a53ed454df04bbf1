/*
 * A single entry of a book, built by BookInfo.loadDetail: its title and texts are stored as HTML
 * and returned as Spanned, its audio URL is turned into a remote or local path, and its queued
 * state depends on the parent's flags and on whether the file exists on the SD card.
 */
package com.norvaren.caan.secrets.model;

import android.text.Html;
import android.text.Spanned;

import com.norvaren.caan.secrets.common.SDUtil;

import java.io.Serializable;

public class BookInfoDetail implements Serializable {

	private static final long serialVersionUID = 7792493684521365438L;
	public int index = -1;
	public String title;
	public String detailShort = "";
	public String detailFull = null;
	public String audioUrl = "";
	public BookInfo parent = null;
	
	public boolean isQueued = false;
	public boolean isDownloading = false;
	
	public BookInfoDetail(int index, String title, String detailShort, String detailFull, String audioUrl){
		this.index = index;
		this.title = title;
		this.detailShort = detailShort;
		this.detailFull = detailFull;
		this.audioUrl = audioUrl;
	}
	
	public Spanned getTitle(){
		Spanned s = null;
		
		try {
			// Gives null when the field is null or HTML parsing throws; getDetailShort and
			// getDetailFull act the same way.
			s = Html.fromHtml(title.trim());
		} catch (Throwable e) {
		}
		
		return s;
	}
	
	public Spanned getDetailShort(){
		Spanned s = null;
		
		try {
			s = Html.fromHtml(detailShort.trim());
		} catch (Throwable e) {
		}
		
		return s;
	}
	
	public Spanned getDetailFull(){
		Spanned s = null;
		
		try {
			s = Html.fromHtml(detailFull.trim());
		} catch (Throwable e) {
		}
		
		return s;
	}
	
	public String getAudioUrl(){
		return (audioUrl.compareTo("") != 0 && audioUrl.compareTo("http://") != 0 ? "http://s3-eu-west-1.amazonaws.com/jamescaan/" : "") + audioUrl;
	}
	
	public String getAudioUrlLocal(){
		String url = "";
		try {
			String[] split = this.getAudioUrl().split("/");
			// Keeps only the last path segment, placed under FOLDER_AUDIOS.
			url = SDUtil.FOLDER_AUDIOS + "/" + split[split.length - 1];
		} catch (Throwable e) {
			
		}
		return url;
	}
	
	@Override
	public String toString() {
		String text = "";
		
		text += "--------------------------------\n";
		text += "title: " + title + "\n";
		text += "audioUrl: " + audioUrl + "\n";
		text += "short: " + detailShort + "\n";
		text += "full: " + detailFull + "\n";
		text += "--------------------------------\n";
		
		return text;
	}
	
	public boolean isQueued(){
		// Needs parent set; true only while the parent downloads, this entry is not downloading,
		// its file is missing, and this entry or its parent is queued.
		return (parent.isDownloading && !isDownloading && !isAudioFileDownloaded() && (isQueued || parent.isQueued));
	}
	
	public boolean isAudioFileDownloaded(){
		return (SDUtil.isFileExist(getAudioUrl(), true));
	}
}
