package com.dorsara.platform.activity;

/**
 * Base of the list screens that read the local database.
 */
public abstract class JEREHBaseLocalListActivity extends JEREHBaseActivity {

	public abstract void executeSearch(int location);
}
