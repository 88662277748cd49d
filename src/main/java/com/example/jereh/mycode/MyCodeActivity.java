/*
 * Shows the signed-in account's QR code, name and head picture, and starts AutoConfirmService with
 * a listener attached. When the service calls that listener, the screen stops the service, opens
 * the shop confirmation screen and closes itself. onCreate keeps a fixed order: the account is
 * read from LoginCache, views are bound, then the code, the head image and the service are set up.
 * Leaving by the back key or the return button also stops the service.
 */
package com.example.jereh.mycode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.listener.OnStopServiceListener;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.qrcode.decoding.EncodingHandler;
import com.example.jereh.service.AutoConfirmService;
import com.example.jereh.view.CircleImageView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.asyncImage.AsyncImageTask;

public class MyCodeActivity extends BaseActivity implements View.OnClickListener
{
	private TextView text;
	
	private CircleImageView icon;
	
	private ImageView codePic;
	
	private PhoneEsNetworkAcct acct;
	
	private View view;
	
	private AsyncImageTask imageTask;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		view = LayoutInflater.from(this).inflate(R.layout.my_code_layout,
				null);
		setContentView(view);		
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title),2,"我的二维码");
		
		// Must be read before initLayout and initCodePic, which call methods on it directly; only
		// initHeadInfo checks it for null.
		acct = LoginCache.getAcctSession();
		imageTask = new AsyncImageTask();
		// Runs first because it binds codePic and icon, which the next two calls use.
		initLayout();
		initCodePic();
		initHeadInfo();
		getConfirmInfoService();
	}
	
	private void getConfirmInfoService()
	{
		// The listener below keeps this same intent and uses it to stop the service it started.
		final Intent intent = new Intent(this, AutoConfirmService.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startService(intent);
		// Set through a static setter on the service class after startService; the callback stops
		// the service, moves to TireSaleViewWithShopActivity and closes this screen.
		AutoConfirmService.setListener(new OnStopServiceListener() {
			
			@Override
			public void stopService()
			{
				// A failure here is only printed, so the transition and finish below still run.
				try {
					MyCodeActivity.this.stopService(intent);
				}catch (Exception e){
					e.printStackTrace();
				}
			
				ActivityAnimationUtils.commonTransition(MyCodeActivity.this,TireSaleViewWithShopActivity.class, 4);
				finish();
			}
		});
	}
	
	private void initCodePic()
	{
		// The payload joins three fields; for example, network ID 12 and account "abc" give
		// "mbrId:12,mbrMobile:abc,roleType:1000288", and 350 is passed as the size.
		Bitmap qrCodeBitmap = EncodingHandler.createQRCode("mbrId:" + acct.getNetworkId() 
				+ ",mbrMobile:" + acct.getNetworkAcct() + ",roleType:" + "1000288"
				,350);
		// If no bitmap comes back, a toast is shown and the image view keeps its layout content.
		if (qrCodeBitmap != null)
		{
			codePic.setImageBitmap(qrCodeBitmap);
		} else {
			Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void initLayout()
	{
		text = (TextView) findViewById(R.id.item2);
		icon = (CircleImageView)findViewById(R.id.item1);
		codePic = (ImageView) findViewById(R.id.item3);
		UIControlUtils.UITextControlsUtils.setUIText(
				findViewById(R.id.item2), 2, acct.getNetworkName());
		findViewById(R.id.returnBtn).setOnClickListener(this);
	}
	
	public void initHeadInfo(){
		String headPicUrl = "";
		// With no head URL, a local .jpg named after the account is decoded; otherwise the URL is
		// kept for the async load below.
		if(acct != null){
			if(acct.getHeadUrl() == null || acct.getHeadUrl().equals("") || acct.getHeadUrl().isEmpty()){
				icon.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath()+
						Environment.getExternalStorageDirectory().getPath()+acct.getNetworkAcct()+".jpg"));
			}else{
				headPicUrl = acct.getHeadUrl();
			}
		}	
		try{
			  // Only a non-empty URL starts a load, using id 1.
			  if(headPicUrl!=null&&!headPicUrl.isEmpty()){
			   imageTask.loadImage(1,headPicUrl, imageCallback);
		  }
		  // The tag matches the id passed to loadImage, which is how the callback finds this view.
		  icon.setTag(1);
		 }catch(Exception e){
			 Log.e("Systemout",e.toString());
		 } 
	}
	
	/**
	 * Finds the target view by the id it is given; a null image or a missing view leaves the
	 * current picture as it is.
	 */
	AsyncImageTask.ImageCallback imageCallback = new AsyncImageTask.ImageCallback() {

		@Override
		public void imageLoaded(Drawable image, int roleId) {
			if (image != null) {
				ImageView head = (ImageView) view.findViewWithTag(roleId);
				if (head != null) {
					head.setImageDrawable(image);
				}
			}
		}
	};
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Leaving by the back key also stops the service started in onCreate.
		Intent intent = new Intent(this, AutoConfirmService.class);
		stopService(intent);
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			// Stops the service and closes without the transition that the service listener uses.
			case R.id.returnBtn:
			{
				Intent intent = new Intent(this, AutoConfirmService.class);
				stopService(intent);
				finish();
				break;
			}
		}
	}

}
