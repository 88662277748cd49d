package com.dorsara.system.login.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.dorsara.platform.activity.JEREHAPILoginActivity;
import com.valdafen.libpro.R;

import org.json.JSONObject;

/**
 * Login screen. The base class supplies the login view, which is placed into ll_api_login.
 */
public class LoginActivity extends JEREHAPILoginActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login_form);
        
        LinearLayout llApiLogin = (LinearLayout)findViewById(R.id.ll_api_login);
        // setContentView must run first so that this container exists.
        llApiLogin.addView(view);
	}

	@Override
	public void toDoComplete(JSONObject values) {
		
	}
}
