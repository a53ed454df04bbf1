/*
 * A playlist slot that finds its BookInfoDetail lazily: parentIndex picks a book from Constants,
 * that book's details are loaded from its raw resource, and childIndex picks the entry.
 */
package com.norvaren.caan.secrets.model;

import android.content.Context;
import android.text.Spanned;

import com.norvaren.caan.secrets.common.Constants;

import java.util.Vector;

public class PlayListItem {
	public int index = -1;
	public int parentIndex = -1;
	public int childIndex = -1;
	public boolean isPlaying = false;
	public boolean isStoped = false;
	
	public BookInfoDetail detail = null;
	
	public PlayListItem(int index, int parentIndex, int childIndex){
		this.index = index;
		this.parentIndex = parentIndex;
		this.childIndex = childIndex;
	}
	
	public void loadDetail(Context context){
		if(detail == null){
			// The three audio book indexes are checked first; the else branch reads
			// arrSecretsItems at parentIndex and is attached only to the job index test.
			if(parentIndex == Constants.audioBookIndex){
				Constants.audioBookItem.detail.loadDetail(context);
				Vector<BookInfoDetail> d = Constants.audioBookItem.detail.detail;
				if(d != null){
					try {
						// A childIndex out of range throws here and is swallowed, leaving detail
						// null so a later call tries again.
						detail = d.elementAt(childIndex);
					} catch (Throwable e) {
					}
				}
			} if(parentIndex == Constants.audioBookIndexBusiness) {
				Constants.audioBookItemBusiness.detail.loadDetail(context);
				Vector<BookInfoDetail> d = Constants.audioBookItemBusiness.detail.detail;
				if(d != null){
					try {
						detail = d.elementAt(childIndex);
					} catch (Throwable e) {
					}
				}
			} if(parentIndex == Constants.audioBookIndexJob) {
				Constants.audioBookItemJob.detail.loadDetail(context);
				Vector<BookInfoDetail> d = Constants.audioBookItemJob.detail.detail;
				if(d != null){
					try {
						detail = d.elementAt(childIndex);
					} catch (Throwable e) {
					}
				}
			} else {
				try {
					// A bad parentIndex or a null book is caught, so detail stays null.
					Constants.arrSecretsItems[parentIndex].detail.loadDetail(context);
					Vector<BookInfoDetail> d = Constants.arrSecretsItems[parentIndex].detail.detail;
					if(d != null)
						detail = d.elementAt(childIndex);
					
				} catch (Throwable e) {
				}
			}
		}
	}
	
	public Spanned getTitle(){
		// Gives null until loadDetail has found the entry.
		return (detail != null ? detail.getTitle() : null);
	}
}
