/*
 * Callback contract with one method that receives an int position.
 */
package com.example.jereh.listener;

public interface NewsFragementRefreshListener {

	public void newsFragermentRefresh(int position);
}
