package com.dorsara.platform.document.codec;

import android.graphics.Bitmap;
import android.graphics.RectF;

public interface CodecPage {
    /**
     * Renders the region of the page given by pageSliceBounds into a bitmap of the requested width
     * and height.
     */
    Bitmap renderBitmap(int width, int height, RectF pageSliceBounds);
    int getWidth();
    int getHeight();
    void recycle();

    /**
     * If page is being decoded in separate thread we should wait for decoding
     * finish before doing things with it.
     */
    void waitForDecode();

    /**
     * Checks if page is being decoded in separate thread.
     *
     * @return <code>true</code> if page is being decoded.
     */
    boolean isDecoding();
}
