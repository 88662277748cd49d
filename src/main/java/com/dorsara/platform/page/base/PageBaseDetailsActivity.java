package com.dorsara.platform.page.base;

import com.dorsara.platform.activity.JEREHBaseListActivity;

/**
 * 页面基类
 */

public abstract class PageBaseDetailsActivity extends JEREHBaseListActivity {
}
