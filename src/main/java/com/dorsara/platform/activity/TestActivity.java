/*
 * Displays the device model, SDK string and release version in one text view, logging any
 * exception raised during setup instead of letting it propagate.
 */
package com.dorsara.platform.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.valdafen.libpro.R;

public class TestActivity extends Activity{

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			try {
				super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_test);
			TextView txview = (TextView) findViewById(R.id.txview);
			// Values are joined with commas in the order model, SDK, release.
			txview.setText("Product Model: "
					+ Build.MODEL + ","
					+ Build.VERSION.SDK + ","
					+ Build.VERSION.RELEASE + "");
		} catch (Exception e) {
			Log.e("jrerror",e.toString());
		}
			}

}
