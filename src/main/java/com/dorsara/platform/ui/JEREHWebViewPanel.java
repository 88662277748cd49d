/*
 * An AlertDialog that shows itself on construction, sizes its window to the full display width and
 * 90% of its height, and uses the inflated jereh_webview_panel_layout as its content.
 */
package com.dorsara.platform.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.valdafen.libpro.R;

public class JEREHWebViewPanel extends AlertDialog implements DialogInterface{

	private Context context;
	
	public JEREHWebViewPanel(Context context, String localURL, String intFunction, final String... param) {
		super(context);
		this.context = context;
		
		WindowManager mWm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display d = mWm.getDefaultDisplay();
        // Shown before sizing so the layout set next is not replaced on show; a 1080 by 1920
        // display gives a 1080 by 1728 window.
        show();
        this.getWindow().setLayout(d.getWidth(), (int)(d.getHeight() * 0.9));
        setContentView(init(localURL, intFunction, param));
	}
	
	public View init(String localURL, String intFunction, final String... param) {
		View view = null;
		try {
			// Any exception is swallowed, and view is then returned as null.
			view = LayoutInflater.from(context).inflate(R.layout.jereh_webview_panel_layout, null);
			JEREHWebView localWebView = (JEREHWebView)view.findViewById(R.id.webview);
		} catch (Exception e) {}
		return view;
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
	
}
