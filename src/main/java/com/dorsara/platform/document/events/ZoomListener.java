/*
 * Listener told the old and new value when zoom changes, and when a zoom is committed;
 * CommitZoomEvent calls commitZoom on it.
 */
package com.dorsara.platform.document.events;

public interface ZoomListener {
    void zoomChanged(float oldZoom, float newZoom);
    void commitZoom();

    public static class CommitZoomEvent extends SafeEvent<ZoomListener> {

        @Override
        public void dispatchSafely(ZoomListener listener) {
            listener.commitZoom();
        }
    }
}
