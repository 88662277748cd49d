/*
 * Event that, when dispatched, calls toggleZoomControls on a BringUpZoomControlsListener.
 */
package com.dorsara.platform.document.events;

public class BringUpZoomControlsEvent extends SafeEvent<BringUpZoomControlsListener> {

    @Override
    public void dispatchSafely(BringUpZoomControlsListener listener) {
        listener.toggleZoomControls();
    }
}
