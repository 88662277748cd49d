/*
 * Callback with one method, called by BringUpZoomControlsEvent when it is dispatched.
 */
package com.dorsara.platform.document.events;

public interface BringUpZoomControlsListener {
    void toggleZoomControls();
}
