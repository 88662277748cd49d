/*
 * Turns a Uri into a file-system path. A file: URI gives its path directly; any other scheme is
 * queried through the ContentResolver for the media DATA column, and the first row is read.
 */
package com.dorsara.platform.document.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class PathFromUri {
    public static String retrieve(ContentResolver cr, Uri uri) {
        String filePath;

        if (uri.getScheme().equals("file")) {
            filePath = uri.getPath();
        } else {
            Cursor cursor = null;
            cursor = cr.query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);

            // An empty result throws a RuntimeException carrying the Uri text, so callers never
            // get null from this branch.
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(0);
            } else {
                throw new RuntimeException("Can't retrieve path from uri: " +
                        uri.toString());
            }
        }

        return filePath;
    }
}
