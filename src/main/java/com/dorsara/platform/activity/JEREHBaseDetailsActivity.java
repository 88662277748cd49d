package com.dorsara.platform.activity;

import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;

/**
 * Base of the detail (view) screens.
 */
public abstract class JEREHBaseDetailsActivity extends JEREHBaseActivity {

	public abstract void initFormObject();

	/** Puts text into the view viewId (uiTag as in UITextControlsUtils.setUIText), or emptyText when text is empty */
	public void initUtilsLine(int viewId, int uiTag, String text, String emptyText) {
		// Text goes through getFormatStr first, and emptyText is shown when that gives "".
		String show = JEREHCommonStrTools.getFormatStr(text);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(viewId), uiTag, show.equals("") ? emptyText : show);
	}
}
