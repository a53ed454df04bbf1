/*
 * Declares the callback for a click on a Video view.
 */
package com.norvaren.caan.secrets.common;

import com.norvaren.caan.secrets.common.uicomponents.Video;

public interface VideoClickListener {

	void onVideoClicked(Video video);
}
