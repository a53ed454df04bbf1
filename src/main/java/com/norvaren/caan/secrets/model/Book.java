/*
 * Holds a book's index, title and image resource ids, and links it both ways to its BookInfo.
 */
package com.norvaren.caan.secrets.model;

import java.io.Serializable;

public class Book implements Serializable {

	private static final long serialVersionUID = -7972483141504588155L;
	public int index = 0;
	public int image = 0;
	public int title = 0;
	public BookInfo detail = null;
	
	public Book(int index, int title, int image, BookInfo detail){
		this.title = title;
		this.index = index;
		this.image = image;
		this.detail = detail;
		// The detail argument must not be null, since its parent is set here.
		this.detail.parent = this;
	}
	
}
