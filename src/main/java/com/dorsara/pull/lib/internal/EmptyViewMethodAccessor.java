/*
 * Declares a public and an internal setter, each taking the empty-state view.
 */
package com.dorsara.pull.lib.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
	public void setEmptyView(View emptyView);
	public void setEmptyViewInternal(View emptyView);
}
