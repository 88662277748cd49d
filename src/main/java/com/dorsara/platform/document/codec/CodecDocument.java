/*
 * Contract for a decoded document: page count and page access by index.
 */
package com.dorsara.platform.document.codec;

public interface CodecDocument {
    CodecPage getPage(int vpage);
    int getPageCount();
    void recycle();
}
