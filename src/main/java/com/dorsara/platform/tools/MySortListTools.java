package com.dorsara.platform.tools;

import java.util.List;

/**
 * 列表排序工具
 * 
 */
public class MySortListTools<E> {
	/**
	 * 列表排序（空实现）
	 * 
	 * @param target
	 *            待排序对象
	 * @param com
	 *            排序类型
	 * @param mode
	 *            排序形式
	 */
	public void Sort(List<E> target, String com, String mode) {
	}
}
