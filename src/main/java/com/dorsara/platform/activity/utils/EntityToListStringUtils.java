/*
 * Turns each entity in a list into a display string. It reads a comma-separated field list and a
 * template with ? placeholders from the first entity, then fills the placeholders in order with
 * each entity's field values via reflection.
 */
package com.dorsara.platform.activity.utils;

import com.dorsara.platform.db.DBUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EntityToListStringUtils {
	public static List<String> formatToStringList(List<?> list) {
		List<String> ls = null;
		try {
			// Both settings come from the first element only, so an empty list throws and the
			// result is null.
			String showTitles = DBUtils.getFieldValue(
					list.get(0), "showTitles");

			String[] showTitlearr = showTitles.split(",");

			String showTitleStyles = DBUtils.getFieldValue(
					list.get(0), "showTitleStyles");
			/**
			 * ls是最后返回的列表
			 */
			ls = new ArrayList<String>();
			/**
			 * 外层的循环，用于做列表的循环
			 */
			for (int i = 0; i < list.size(); i++) {
				/**
				 * 内层的循环用于做对列表对象的循环，主要通过showTitlearr来实现去Entity中获取对应的值
				 */
				int pos = 0;
				for (int j = 0; j < showTitlearr.length; j++) {
					/**
					 * 获取对象中的属性
					 */
					Field f = list.get(i).getClass().getDeclaredField(showTitlearr[j]);
					f.setAccessible(true);
					/**
					 * 用对象的字段值替换模板中的下一个 ?
					 */
					String value = JEREHCommonStrTools.getFormatStr(f.get(list.get(i)));
					int idx = showTitleStyles.indexOf('?', pos);
					if (idx >= 0) {
						showTitleStyles = showTitleStyles.substring(0, idx) + value + showTitleStyles.substring(idx + 1);
						// The search resumes after the inserted value, so a ? inside it is not
						// replaced. For example, template "? - ?" with A then B gives "A - ?" with
						// pos 1, then "A - B". Fields beyond the last placeholder are skipped.
						pos = idx + value.length();
					}
				}
				/**
				 * put result
				 */
				ls.add(showTitleStyles);

				// The template is reloaded because its placeholders were filled for the
				// previous row.
				showTitleStyles = DBUtils.getFieldValue(
						list.get(0), "showTitleStyles");
			}
		} catch (Exception e) {
			/**
			 * 只要出现异常，这里一定是返回的 null
			 */
			ls = null;
		}
		return ls;
	}
}
