package com.dorsara.platform.tools;

/**
 * 模板框架代码生成工具
 * 
 */
public class MyCodeCreateTools {
	/**
	 * 代码生成（空实现）
	 * 
	 * @param codeStr
	 *            需要转换的表单项字符
	 * @param filePath
	 *            代码生成存储路径
	 * @param typeStr
	 *            单据前缀
	 * @param name
	 *            单据名称
	 */
	public static void codeCreator(String codeStr, String filePath,
			String typeStr, String name) {
	}

	/**
	 * 拼接为item字符串
	 * 
	 * @param type
	 *            类型
	 * @param item
	 *            内容
	 * @return String 格式为“type:item;”
	 * 
	 */
	public static String itemConvertor(String type, String item) {
		// Example: itemConvertor("text", "name") returns "text:name;". A null argument appears as
		// "null".
		return type + ":" + item + ";";
	}

}
