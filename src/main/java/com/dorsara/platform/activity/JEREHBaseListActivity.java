package com.dorsara.platform.activity;

/**
 * Base of the list screens.
 */
public abstract class JEREHBaseListActivity extends JEREHBaseActivity {
}
