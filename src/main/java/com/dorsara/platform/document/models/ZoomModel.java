package com.dorsara.platform.document.models;

/**
 * Zoom state handed to MultiTouchZoomImpl; nothing reads from it yet.
 */
public class ZoomModel {
}
