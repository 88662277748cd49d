package com.dorsara.platform.ui;

import android.view.View;

/**
 * @see 主要用于Tab item界面的展示
 */
public interface TabAdapter {

	/**
	 * 获取界面总数
	 * @return 界面总数
	 */
	public int getCount();
	
	/**
	 * 按选择项构建界面
	 * @param position 索引位置
	 * @return View对象
	 */
	public View getView(int position);
}
