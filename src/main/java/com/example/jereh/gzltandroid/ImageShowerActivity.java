/*
 * Full-screen image viewer. It loads the address stored under "IMG_URL" in the shared
 * PlatformConstans.OBJECT_MAP into a NetworkImageView, with one default drawable as both
 * placeholder and error image. It closes on any touch that no view consumes.
 */
package com.example.jereh.gzltandroid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.example.jereh.gzltedong.R;
import com.example.jereh.tool.GetBitmapTools;
import com.example.jereh.tool.MyProgressDialog;
import com.dorsara.platform.constans.PlatformConstans;

public class ImageShowerActivity extends Activity {
	private ProgressDialog dialog;
	private NetworkImageView imgView;
	
	/**
	 * 重写onCreate方法
	 */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshower);
        imgView=(NetworkImageView)findViewById(R.id.bigImage);
        MyProgressDialog.show(this, "正在加载。。。");
        String imgUrl=(String) PlatformConstans.OBJECT_MAP.get("IMG_URL");
        // A null or empty address skips loading and leaves the view as it is.
        if(imgUrl!=null && !imgUrl.isEmpty()){
        	GetBitmapTools.getBitmap(getApplicationContext(), imgUrl, imgView, com.valdafen.libpro.R.drawable.default_movie_post, com.valdafen.libpro.R.drawable.default_movie_post);
        }
        // The loading dialog closes after a fixed 2000 ms, whether or not the image has arrived.
        new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				MyProgressDialog.dismiss();
			}
		}, 2000);
        
    }
    private View v;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes the event after finishing.
		finish();
		return true;
	}
}
