/*
 * A tappable text view that looks up the current location on a background thread and lists the
 * addresses it finds in a dialog; tapping an address writes it into the view's text. The first tap
 * builds the dialog and the progress dialog and runs execLocation. Later taps only re-show the
 * dialog with its earlier content. execLocation fills jEREHGPS, and jEREHGCL too when textType is
 * not "gps", on a worker thread. It then posts a callback to the UI thread, which builds the
 * content with createView and createBottomTableRow. The styled validation attributes are only
 * stored and exposed through getters.
 */
package com.dorsara.platform.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.platform.location.JEREHAddress;
import com.dorsara.platform.location.JEREHGCL;
import com.dorsara.platform.location.JEREHGCLLocationHepler;
import com.dorsara.platform.location.JEREHGPS;
import com.dorsara.platform.location.JEREHGPSLocationHepler;
import com.valdafen.libpro.R;

public class JEREHLocationEditText  extends TextView {
	/**
	 * Created lazily in popWindows; execLocation calls show on it directly, so popWindows must
	 * have run before execLocation is called.
	 */
	public ProgressDialog progressDoalog = null;
	/**
	 * Written on the worker thread in execLocation and read on the UI thread in createView, after
	 * the handler post.
	 */
	private JEREHGPS jEREHGPS;
	private JEREHGCL jEREHGCL;
	private Dialog popDialog;
	private String value;
	private boolean notEnpty;
	private String enptyMsg;
	private String errorMsg;
	/**
	 * Compared case-insensitively with "gps": a match selects the GPS helper, any other value
	 * selects the GCL path.
	 */
	public String textType;
	private String name;
	public JEREHLocationEditText(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
		notEnpty=a.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		enptyMsg=UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_enptyMsg));
		errorMsg=UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_errorMsg));
		textType=UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_textType));
		name=UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_name));
		a.recycle();	
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch unconsumed, so the click listener below still
				// fires and opens the dialog.
				JEREHLocationEditText.this.setBackgroundResource(R.drawable.ui_edittext_selector);
				return false;
			}
		});
		setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				popWindows();			
			}
		});
		
		
	}

	public void popWindows(){
		// Once the dialog exists, a tap only re-shows it with its previous address list; a new
		// lookup runs only through the refresh button.
		if(popDialog!=null){
			popDialog.show();
		}else{
			popDialog=new Dialog(getContext());
			// The no-title feature is requested before any content is set, which Android requires
			// of requestWindowFeature.
			popDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			popDialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			if(progressDoalog==null){
				progressDoalog=new ProgressDialog(getContext());
				progressDoalog.setMessage("正在定位,请稍后...");
				// Cancelable, so the back key hides the progress dialog; the worker thread keeps
				// running and the callback still shows the result dialog.
				progressDoalog.setCancelable(true);
			}
			execLocation();
		}
	}

	public Object getGPSOrGCL(){
		// Returns the GPS result when textType is "gps", otherwise the GCL result; both are null
		// until a lookup has finished.
		return textType.equalsIgnoreCase("gps")?jEREHGPS:jEREHGCL;
	}

	public void execLocation(){
	    progressDoalog.show();
		// Locate on a background thread, then show the result list on the UI thread
		final Handler handler=new Handler();
		final Runnable callBack=new Runnable() {
			@Override
			public void run() {
				try{
				if(progressDoalog!=null)
					progressDoalog.dismiss();
				// Rebuilds the whole content from the current jEREHGPS, with 15 as the row text
				// size in scaled pixels.
				popDialog.setContentView(createView(15));
				popDialog.show();
				}catch (Exception e) {
				}
			}
		};
		Thread thread=new Thread() {
			public void run() {
				try{
					if(textType.equalsIgnoreCase("gps")){
						JEREHGPSLocationHepler jEREHGPSLocationHepler = new JEREHGPSLocationHepler(getContext());
						jEREHGPS=jEREHGPSLocationHepler.getGPS();
					}else{
						// In GCL mode the GCL result is converted to a GPS object, so jEREHGPS
						// holds the address list in both modes and createView reads only it.
						JEREHGCLLocationHepler jEREHGPSLocationHepler = new JEREHGCLLocationHepler();
						jEREHGCL=jEREHGPSLocationHepler.getGCL(getContext());
						jEREHGPS=jEREHGPSLocationHepler.getGPS(jEREHGCL);	
					}
				} catch (Exception e) {
				}
				// Posted even when the lookup throws, so the progress dialog is still dismissed;
				// in that case the fields keep the values from any earlier lookup.
				handler.post(callBack);
			};
		};
		thread.start();
	}

	public String getValue() {
		// getValue and getLocation return the same formatted text, and both cache it in value.
		value=UIUntils.getFormatUIText(getText());
		return value;
	}

	public String getLocation(){
		value=UIUntils.getFormatUIText(getText());
		return value;
	}

	public View createView(float textSize) {
		ScrollView mainScrollView=new ScrollView(getContext());
		try{
			mainScrollView.setPadding(10, 0, 10, 0);
			mainScrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			final TableLayout mainTableLayout=new TableLayout(getContext());	
			mainTableLayout.setPadding(3, 3, 3, 0);
			mainTableLayout.setBackgroundResource(R.drawable.ui_panl_selector);
			mainTableLayout.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
			mainTableLayout.setStretchAllColumns(false);
			mainTableLayout.setColumnStretchable(1, true);
			
			// With three addresses this builds rows 0, 1 and 2 and adds separators after rows 0
			// and 1 only, because of the i != size-1 check below.
			for(int i=0;jEREHGPS!=null&&jEREHGPS.getAddress()!=null&&!jEREHGPS.getAddress().isEmpty()&&i<jEREHGPS.getAddress().size();i++){
				// A final copy of the index, so each row's click listener picks its own address.
				final int posistion=i;
				final TableRow tableRow = new TableRow(getContext());
				tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
				tableRow.setPadding(2, 6, 8, 6);
				ImageView imgaeView=new ImageView(getContext());
				imgaeView.setBackgroundResource(R.drawable.icon_map_cover);
				tableRow.addView(imgaeView,0);
				TextView textView = new TextView(getContext());
				textView.setTextSize(textSize);
				textView.setPadding(5, 5, 5, 5);
				textView.setTextColor(Color.BLACK);	
				textView.setText(((JEREHAddress)jEREHGPS.getAddress().get(i)).getLongLatAddress());
				tableRow.addView(textView,1);
				tableRow.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// The dialog closes before the text is set; the dialog object is kept for
						// the next tap.
						popDialog.dismiss();
						setText(((JEREHAddress)jEREHGPS.getAddress().get(posistion)).getLongLatAddress());
						
					}
				});
				tableRow.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// A move event paints the row green, and any other action, such as down or
						// up, resets it to white; returning false lets the row's click listener
						// still run.
						if(event.getAction()==MotionEvent.ACTION_MOVE){
							v.setBackgroundColor(Color.parseColor("#79B70B"));
						}else{
							v.setBackgroundColor(Color.WHITE);
						}
						return false;
					}
				});
				mainTableLayout.addView(tableRow);
				if(i!=(jEREHGPS.getAddress().size()-1)){
					View view=new View(getContext());
					view.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, 1));
					view.getLayoutParams().height=1;
					view.setBackgroundColor(Color.parseColor("#e5e5e5"));
					mainTableLayout.addView(view);
				}
				
			}
			
			// The same emptiness test that stops the loop, so exactly one of the address rows or
			// the failure message is shown.
			if(jEREHGPS==null||jEREHGPS.getAddress()==null||jEREHGPS.getAddress().isEmpty()){
				TextView textView = new TextView(getContext());
				textView.setTextSize(textSize);
				textView.setPadding(5, 5, 5, 5);
				textView.setTextColor(Color.BLACK);	
				textView.setText("定位失败,请稍后再试~");
				mainTableLayout.addView(textView);
			}
			mainTableLayout.addView(createBottomTableRow());
			mainScrollView.addView(mainTableLayout);
		}catch (Exception e) {
		}
		return mainScrollView;
	}


	/**
	 * A nested table with one row holding the refresh button in column 0 and the cancel button in
	 * column 1, which is stretchable.
	 */
	public View createBottomTableRow() {
		TableLayout mainTableLayout=new TableLayout(getContext());
		mainTableLayout.setColumnStretchable(1, true);
		TableRow mainTableRow=new TableRow(getContext());
		mainTableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
		Button flushButton=new Button(getContext());
		flushButton.setText("刷新");
		flushButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Shows the progress dialog and reruns the lookup; the callback then replaces the
				// content of the same popDialog.
				execLocation();
				
			}
		});
		mainTableRow.addView(flushButton,0);
		Button cancelButton=new Button(getContext());
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				popDialog.dismiss();
				
			}
		});
		mainTableRow.addView(cancelButton,1);
		mainTableLayout.addView(mainTableRow);
		return mainTableLayout;
	}

	public JEREHGPS getjEREHGPS() {
		return jEREHGPS;
	}

	public void setjEREHGPS(JEREHGPS jEREHGPS) {
		this.jEREHGPS = jEREHGPS;
	}

	public JEREHGCL getjEREHGCL() {
		return jEREHGCL;
	}

	public void setjEREHGCL(JEREHGCL jEREHGCL) {
		this.jEREHGCL = jEREHGCL;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnptyMsg() {
		return enptyMsg;
	}

	public void setEnptyMsg(String enptyMsg) {
		this.enptyMsg = enptyMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public boolean isNotEnpty() {
		return notEnpty;
	}

	public void setNotEnpty(boolean notEnpty) {
		this.notEnpty = notEnpty;
	}
	
	
}
