package com.dorsara.system.buss.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.valdafen.libpro.R;

import java.lang.reflect.Method;

/**
 * Reply box shown as a dialog; "submit" closes it and hands the text to
 * the owner's callback method, which must be public and take (String content, Integer parentReplyId).
 */
public class BbsReplyFormPanel {

	/**
	 * The callback is looked up by name only when submit is clicked, so a wrong name or signature
	 * shows up then, not here.
	 */
	public void init(Context ctx, final Object callbackOwner, final String callbackMethod,
			String replyToName, final int parentReplyId) {
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.bbs_topic_reply);
		final EditText content = (EditText) dialog.findViewById(R.id.content);
		if (replyToName != null) {
			content.setHint("回复 " + replyToName);
		}
		dialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed before the callback runs, so the box closes even if the lookup or the
				// call fails; the EditText still holds its text.
				dialog.dismiss();
				try {
					Method method = callbackOwner.getClass().getMethod(callbackMethod,
							String.class, Integer.class);
					// Boxed to Integer because getMethod searched for an Integer parameter; an
					// int-typed method would not have matched.
					method.invoke(callbackOwner, content.getText().toString(),
							Integer.valueOf(parentReplyId));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dialog.show();
	}
}
