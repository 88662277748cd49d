/*
 * Image button configured from XML attributes. When both downSrc and upSrc are given, pressing it
 * plays a sound and shows downSrc, and releasing it shows upSrc. When onclick names a method, each
 * click calls that public method on the hosting Context by reflection, passing param as its
 * Integer argument.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.dorsara.platform.activity.utils.MediaPlayerUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;

public class JEREHImageButton extends ImageButton {
	private String onclick;
	private Integer param;
	private int downSrc,upSrc;

	public JEREHImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
		
		// -1 marks an absent attribute; both must be present for the press/release listener to be
		// installed.
		downSrc = array.getResourceId(R.styleable.JEREHUI_downSrc, -1);
		upSrc = array.getResourceId(R.styleable.JEREHUI_upSrc, -1);
		
		onclick = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_onclick));
		param =  JEREHCommNumTools.getFormatInt(array.getString(R.styleable.JEREHUI_param));
		 
		 array.recycle();
		 
		 if(downSrc != -1 && upSrc != -1){
			 setOnTouchListener(new OnTouchListener() {
				 
				  @Override
		          public boolean onTouch(View v, MotionEvent event) {
		                   // Images swap only while the button is focusable. Returning false
		                   // leaves the event unconsumed, so normal click handling still runs.
		                   if(isFocusable()){
			                  if(event.getAction() == MotionEvent.ACTION_DOWN){
			                	  MediaPlayerUtils.btnPlayer(getContext());
			                	  setImageResource(downSrc);
			                  }else if(event.getAction() == MotionEvent.ACTION_UP){
			                	  setImageResource(upSrc);
			                  }
		            	  }
		                 return false;
		            }
		        });
		 }
	
		
		// A null or empty onclick installs no click listener, so setOnclick later cannot add one.
		if(onclick != null && !onclick.equalsIgnoreCase("")){
			try{
				setOnClickListener(new OnClickListener(){
					
					
					@Override
					public void onClick(View v) {
						try {
							// The method is looked up on each click and must be public on the
							// Context's class and take exactly one Integer; failures are printed
							// and the click does nothing else.
							Method cMethod = getContext().getClass().getMethod(onclick, Class.forName("java.lang.Integer"));
							cMethod.invoke(getContext(), param);
						} catch (Exception ex) {
								ex.printStackTrace();
						}
					}
				});
			}catch(Exception ee){}
		}
	}
	
	
	public String getOnclick() {
		return onclick;
	}


	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	
	public int getDownSrc() {
		return downSrc;
	}


	public void setDownSrc(int downSrc) {
		this.downSrc = downSrc;
	}

	
	public int getUpSrc() {
		return upSrc;
	}


	public void setUpSrc(int upSrc) {
		this.upSrc = upSrc;
	}


	public Integer getParam() {
		return param;
	}


	public void setParam(Integer param) {
		this.param = param;
	}
	
}
