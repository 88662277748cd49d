/*
 * Contract for opening a CodecDocument by file name, with a ContentResolver setter.
 */
package com.dorsara.platform.document.codec;

import android.content.ContentResolver;

public interface CodecContext {
    CodecDocument openDocument(String fileName);
    void recycle();
	void setContentResolver(ContentResolver contentResolver);
}
