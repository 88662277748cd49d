package com.dorsara.platform.activity;

import android.view.View;

import com.dorsara.platform.activity.utils.UIControlUtils;
import com.valdafen.libpro.R;

/**
 * Base of the list screens built from comm_list_activity_layout and a BasePage list view.
 */
public class JEREHBasePullListActivity extends JEREHBaseActivity {

	/** Shows title in layout's top_title and shows or hides its returnBtn */
	public void setTopTitle(View layout, String title, boolean showReturnBtn) {
		// top_title is always made visible; returnBtn is shown only when asked.
		UIControlUtils.UIStyleControlUtils.setVisibility(layout.findViewById(R.id.top_title), true);
		UIControlUtils.UITextControlsUtils.setUIText(layout.findViewById(R.id.top_title), 2, title);
		UIControlUtils.UIStyleControlUtils.setVisibility(layout.findViewById(R.id.returnBtn), showReturnBtn);
	}
}
