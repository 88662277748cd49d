/*
 * Callback contract with one no-argument method, stopService, for an implementer to act on.
 */
package com.example.jereh.listener;

public interface OnStopServiceListener {

	public void stopService();
}
