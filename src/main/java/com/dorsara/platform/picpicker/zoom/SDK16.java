/*
 * API 16 variant of postOnAnimation; its empty body posts nothing.
 */
package com.dorsara.platform.picpicker.zoom;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
    }
}
