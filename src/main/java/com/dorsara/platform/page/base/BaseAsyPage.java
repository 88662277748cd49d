/*
 * Adds no behaviour: the local-data callback passes straight to BasePage.
 */
package com.dorsara.platform.page.base;

/**
 * 业务页面主类
 * 
 */
public abstract class BaseAsyPage extends BasePage {

	/**
	 * searchDatCallBackByLocal(本地数据回调)
	 */
	@Override
	public void searchDatCallBackByLocal() {
		super.searchDatCallBackByLocal();
	}
}
