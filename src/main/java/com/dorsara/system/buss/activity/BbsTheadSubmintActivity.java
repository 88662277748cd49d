/*
 * Form for posting a bulletin-board thread. onCreate first checks the session: with no logged-in
 * VIP it opens login, and with a blank VIP name it opens profile editing; only otherwise does it
 * build the form. The product spinner is filled from a background fetch. Pictures live in the
 * static Bimp.tempSelectBitmap list shared with the picker and gallery screens, and the grid here
 * shows them. picSelectCallback uploads pictures whose isUp() is false and keeps the returned
 * attachment id, which executeSubmitFormData sets on the thread before saving. jumpToActivity
 * empties the shared picture state so the next form starts with none.
 */
package com.dorsara.system.buss.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.picpicker.activity.GalleryActivity;
import com.dorsara.platform.picpicker.activity.ImageUploadActivity;
import com.dorsara.platform.picpicker.utils.Bimp;
import com.dorsara.platform.picpicker.utils.FileUtils;
import com.dorsara.platform.picpicker.utils.ImageItem;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.JEREHSpinner;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.buss.entity.PhoneBbsThread;
import com.dorsara.system.common.datacontrol.BaseDataControlService;
import com.dorsara.system.login.activity.LoginActivity;
import com.dorsara.system.main.activity.ChangeVipInfoActivity;
import com.dorsara.system.main.activity.SystemMainActivity;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.valdafen.libpro.R;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BbsTheadSubmintActivity extends JEREHBaseFormActivity {

	private JEREHSpinner productSpinner;
	private PhoneBbsThread bbsThread,oldBbsThread;
	private View parentView;
	private List<PhoneCommBaseCodeDetail> productList = new ArrayList<PhoneCommBaseCodeDetail>();
	String uuid;
	private Integer channelid;
	private Long attachmentId;
	private GridView noScrollgridview;
	private ImageView uploadImg;
	private GridAdapter adapter;
	public static Bitmap bimap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no VIP in the application object, loginToClass is set to this class before opening
		// login, and the form is not built.
		if (((CustomApplication) getApplicationContext()).getVip() == null) {
			PlatformConstans.CommParams.loginToClass = BbsTheadSubmintActivity.class;
			ActivityAnimationUtils.commonTransition(this, LoginActivity.class,
					4);
		}else if (JEREHCommonStrTools.getFormatStr(((CustomApplication) getApplication()).getVip().getName()).equals("")) {
			commonToast("发布信息请先完善您的姓名");
			PlatformConstans.CommParams.loginToClass = BbsTheadSubmintActivity.class;
			PlatformConstans.CommParams.backToClass = SystemMainActivity.class;
			PlatformConstans.CommParams.backTabHostIndex=1;
			ActivityAnimationUtils.commonTransition(this,
					ChangeVipInfoActivity.class,
					4);
		}  else {
			// One UUID is made per form instance; checkFormData copies it onto the thread on every
			// validation.
			uuid = UUID.randomUUID().toString();
			// The cast needs an Integer under CHANNELID; BbsThreadListActivity.gotoUsedSub stores
			// its int channel id there, which autoboxes to Integer.
			channelid=(Integer) PlatformConstans.OBJECT_MAP.get("CHANNELID");
			parentView = getLayoutInflater().inflate(
					R.layout.bbs_thread_submit_form, null);
			bimap = BitmapFactory.decodeResource(
            getResources(),R.drawable.icon_chat_photo_normal);
			setContentView(parentView);
			commHiddenKeyboard(parentView);
			initLayoutData();
			initFormObject();
			Object spKey = new Object();
			// A fresh Object is passed as the spinner key, and the spinner callback applies it
			// after the product list is loaded.
			searchProductData(parentView, spKey);
			uploadImg=(ImageView) findViewById(R.id.uploadPic);
			uploadImg.setOnClickListener(new View.OnClickListener() {
				
				
				public void onClick(View v) {
					gotoPicPicker();
				}
			});
			Init();
		}
	}

	/**
	 * Loads the products for code "CD050003" on a worker thread. The posted callback then looks up
	 * and initialises the spinner from productList on the Handler's thread. Exceptions in the
	 * callback are caught there.
	 */
	public void searchProductData(View view, Object sKey) {
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			public void run() {
				try {
					productSpinner = (JEREHSpinner) findViewById(R.id.standard);
					productSpinner
							.init(new UIControlUtils.UIDataControlUtils()
									.getUIProperyList(productList));
					if (sKey != null) {
						productSpinner.setSpinnerKey(sKey);
					}
				} catch (Exception ex) {
					ex.getStackTrace();
				}
			}
		};

		Thread thread = new Thread() {
			public void run() {
				productList = BaseDataControlService.getProduct(
						BbsTheadSubmintActivity.this, "CD050003");
				handler.post(callBack);
			}
		};

		thread.start();
	}
	
	public void gotoPicPicker(){
		Intent intent = new Intent(BbsTheadSubmintActivity.this, ImageUploadActivity.class);
		// Request code 5 opens the image upload screen; results arrive in onActivityResult.
		startActivityForResult(intent, 5);
	}

	@SuppressWarnings("unused")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on the result code, not the request code. Only a result of 10005 refreshes the
		// grid visibility and starts an upload keyed by the current thread id; every other result
		// is ignored.
		switch (resultCode) {
		case 10005:
			if (Bimp.tempSelectBitmap.size() < 9 && resultCode == RESULT_OK) {  
                 
                String fileName = String.valueOf(System.currentTimeMillis());  
                Bitmap bm = (Bitmap) data.getExtras().get("data");  
                FileUtils.saveBitmap(bm, fileName);               
                ImageItem takePhoto = new ImageItem();  
                takePhoto.setBitmap(bm);  
                Bimp.tempSelectBitmap.add(takePhoto);  
            }
			
			initPicView();
			picSelectCallback(bbsThread.getThreadId());
			
			break;

		default:
			break;
		}
		
	}

	/**
	 * Shows the picture grid when at least one picture is held and the single upload image when
	 * there are none, so exactly one of the two is visible.
	 */
	public void initPicView(){
		if(Bimp.tempSelectBitmap.size()>0){
			noScrollgridview.setVisibility(View.VISIBLE);
			uploadImg.setVisibility(View.GONE);
		}else{
			noScrollgridview.setVisibility(View.GONE);
			uploadImg.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void initLayoutData() {
		try {
			UIControlUtils.UIStyleControlUtils.setVisibility(
					findViewById(R.id.top_title), true);
			UIControlUtils.UITextControlsUtils.setUIText(
					findViewById(R.id.top_title),
					2, "发帖信息");
			UIControlUtils.UIStyleControlUtils.setVisibility(
					findViewById(R.id.returnBtn), true);
			UIControlUtils.UIStyleControlUtils.setVisibility(
					findViewById(R.id.tvBtnSubmit), true);		
		} catch (Exception ex) {
		}
	}
	
	
	
	
	/**
	 * Does nothing beyond dismissing any loader when the network check fails. Otherwise a worker
	 * builds one file-info entry and one compressed stream for each picture not yet uploaded and
	 * sends them in one upload. It stores the returned object as attachmentId. The callback is
	 * posted even after an exception, which is logged under "jrerror", so the loader is always
	 * dismissed and the grid resized.
	 */
	public void picSelectCallback(final long keyId){
		if (new JEREHNetInfoUtils().checkNetInfoStatus(this)) {
			showSearchLoad();
			final Handler handler = new Handler();		
			final Runnable callBack = new Runnable() {
			    public void run() {
			        try {
			        	
			        	if (progressDoalog != null) {
			        		progressDoalog.dismiss();
						}
			        	adapter.notifyDataSetChanged();
			        	setGridViewHeight(adapter,noScrollgridview);
			        } catch(Exception ex) {
			        	
			        } 
			    }
			};	
			
		    Thread thread = new Thread() { 
		        public void run() {
		        	try {      		
		        		List<PhoneUploadFileInfo> fInfos = new ArrayList<PhoneUploadFileInfo>();
						List<ByteArrayInputStream> files = new ArrayList<ByteArrayInputStream>();						
						for (ImageItem image:Bimp.tempSelectBitmap) {
							if (!image.isUp()) {
								PhoneUploadFileInfo fInfo = new PhoneUploadFileInfo();
								// The file type is the text after the last '.' and the name is the
								// text after the last '/'. For example, "/sdcard/pics/a.jpg" gives
								// type "jpg" and name "a.jpg".
								fInfo.setFileType(image.getImagePath().substring(image.getImagePath().lastIndexOf(".") + 1));
								fInfo.setOriginalName(image.getImagePath().substring(image.getImagePath().lastIndexOf("/") + 1));
								
								// An immutable ARGB_8888 copy of the bitmap is passed to
								// getFileInput with 30.
								ByteArrayInputStream ins = JEREHCommonStrTools.getFileInput(image.getBitmap().copy(Bitmap.Config.ARGB_8888, false),30);
								files.add(ins);
								fInfos.add(fInfo);
								
							}
						}
						if (fInfos!=null&&fInfos.size()>0) {
							result = OtherControlService.bbsPicUpload(BbsTheadSubmintActivity.this,files, keyId,fInfos);
							// The result object must be a Long or this cast throws, which the
							// catch below logs.
							attachmentId=(Long) result.getResultObject();
						} 
					} catch (Exception e) { 
						Log.e("jrerror", e.toString());
					}
		            handler.post(callBack);
		        }
		    };
		    
		    thread.start();
		}else{
			if (progressDoalog != null) {
				progressDoalog.dismiss();
			}
		}
	}
	
	
	@Override
	public void initFormObject() {
		// oldBbsThread holds a copy of the empty starting state, and checkValueChange compares
		// against it to detect edits.
		bbsThread = new PhoneBbsThread();
		oldBbsThread= new PhoneBbsThread();
		JEREHCommonBasicTools.copyObjectValue(bbsThread, oldBbsThread);
	}
	
	
    @Override
	public void executeSubmitFormData() {
    	// attachmentId is only set by a completed upload; without one, the thread is saved with
    	// whatever value the field holds, null if none.
    	bbsThread.setAttachmentId(attachmentId);
    	result = OtherControlService.saveOrUpdateBbsThread(BbsTheadSubmintActivity.this,bbsThread);
		// The saved thread returned by the service replaces the local object and is written back
		// into the form fields.
		bbsThread = (PhoneBbsThread) result.getResultObject();
		setFormObjectValue(bbsThread);
	}
	
    public void execRightBtnListener(Integer tg) {
		onSubmitFormDataListener(tg);		
	}
	
	@Override
	public void callBackConfirm(Integer tag) {
		switch (tag) {
		case 0:
			newThreadToSubmit();
			break;

		case 1:
			jumpToActivity();
			break;
		default:
			break;
		}
	}

	@Override
	public void callBackCancel(Integer tag) {
		if (tag == 1) {
			
		}
	}

	@Override
	public boolean checkValueChange() {
		// Reads the current form fields into bbsThread before comparing, so the comparison sees
		// unsaved edits.
		getFormObjectValue(bbsThread,true);		
	
		return JEREHCommonBasicTools.checkValueChange(oldBbsThread, bbsThread);
	}

	@Override
	public boolean checkFormData() {
		// Fields not on the form (uuid, channel, VIP id) are filled here; the form passes only
		// when the entity's error message is empty.
		getFormObjectValue(bbsThread,true);
		bbsThread.setUuid(uuid);
		bbsThread.setChannelId(channelid);
		bbsThread.setVipId(((CustomApplication)getApplication()).getVip().getVipId());
		return bbsThread.getErrorMsg().equalsIgnoreCase("");
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
		
	}
	

	/**
	 * Builds the picture grid with a transparent selector, starts the adapter's refresh loop, and
	 * sets the grid's initial visibility.
	 */
	public void Init() {  
		  
        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);  
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));  
        adapter = new GridAdapter(this);  
        adapter.update();  
        noScrollgridview.setAdapter(adapter);  
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
  
            @Override  
            public void onItemClick(AdapterView<?> parent, View view,  
                    int position, long id) {  
            	
            	// The cell at index equal to the picture count is the trailing add cell; any other
            	// cell opens the gallery at that picture's index.
            	if(position==Bimp.tempSelectBitmap.size()){
            		gotoPicPicker();
            	}else{
            		 Intent intent = new Intent(BbsTheadSubmintActivity.this,GalleryActivity.class);  
                     intent.putExtra("position", "1");  
                     intent.putExtra("ID", position);  
                     startActivity(intent); 
            	}
            	
            	
            }  
        });  
        initPicView();
	}  
  
    @SuppressLint("HandlerLeak")  
    public class GridAdapter extends BaseAdapter {  
        private LayoutInflater inflater;  
               private int selectedPosition = -1;  
        private boolean shape;  
  
        public boolean isShape() {  
            return shape;  
        }  
  
        public void setShape(boolean shape) {  
            this.shape = shape;  
        }  
  
        public GridAdapter(Context context) {  
            inflater = LayoutInflater.from(context);  
        }  
  
        public void update() {  
            loading();  
        }  
  
        /**
         * Adds one extra cell for the add button until 9 pictures are held. For example, 3
         * pictures give 4 cells, and 9 pictures give exactly 9 cells with no add cell.
         */
        public int getCount() {  
        	int temp=Bimp.tempSelectBitmap.size();
            if(Bimp.tempSelectBitmap.size() == 9){  
            	temp=9;
            }else{
            	temp=Bimp.tempSelectBitmap.size() + 1;
            }
            return temp; 
        }  
  
        public Object getItem(int arg0) {  
  
            return null;  
        }  
  
        public long getItemId(int arg0) {  
  
            return 0;  
        }  
  
        public void setSelectedPosition(int position) {  
            selectedPosition = position;  
        }  
  
        public int getSelectedPosition() {  
            return selectedPosition;  
        }  
  
        public View getView(int position, View convertView, ViewGroup parent) {  
            ViewHolder holder = null;  
            // Reuses recycled views through a ViewHolder stored in the view's tag, so the image
            // view is looked up only when a row is first inflated.
            if (convertView == null) {  
  
               
                convertView = inflater.inflate(R.layout.item_published_grida,  
                        parent, false);  
                holder = new ViewHolder();  
                holder.image = (ImageView) convertView  
                        .findViewById(R.id.item_grida_image_net);  
                convertView.setTag(holder);  
            } else {  
                holder = (ViewHolder) convertView.getTag();  
            }  
  
                        
            // The cell just past the last picture shows the pressed photo icon as the add button.
            if (position ==Bimp.tempSelectBitmap.size()) {  
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(),R.drawable.icon_chat_photo_pressed));  
                if (position == 9) {  
                    holder.image.setVisibility(View.GONE);  
                }  
            } else {  
                holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position)  
                        .getBitmap());  
            }  
  
            return convertView;  
        }  
  
        
        public class ViewHolder {  
            public ImageView image;  
        }  
  
        /**
         * Created when the adapter is constructed on the activity's thread, so message 1 refreshes
         * the grid and its height on that thread.
         */
        Handler handler = new Handler() {  
            public void handleMessage(Message msg) {  
                switch (msg.what) {  
                case 1:  
                	adapter.notifyDataSetChanged();
                	setGridViewHeight(adapter,noScrollgridview);
                	
                	break;  
                }  
				super.handleMessage(msg);  
            }  
        };  
        
        /**
         * A worker raises Bimp.max one step at a time toward the picture count and sends a refresh
         * message on each step, plus a final one when they match. For example, max 0 with 2
         * pictures sends three messages: at max 1, at max 2, and on equality.
         */
        public void loading() {  
            new Thread(new Runnable() {  
                public void run() {  
                    while (true) {  
                        if (Bimp.max == Bimp.tempSelectBitmap.size()) {  
                            Message message = new Message();  
                            message.what = 1;  
                            handler.sendMessage(message);  
                            break;  
                        }else{
                        	Bimp.max += 1;  
                            Message message = new Message();  
                            message.what = 1;  
                            handler.sendMessage(message);
                        }
                    }  
                }  
            }).start();  
        }  
    }
    
    
    
    /**
     * Refreshes the grid when returning from the picker or gallery, which change the shared
     * picture list.
     */
    protected void onRestart() {  
    	if (adapter != null) adapter.update(); 	
    	super.onRestart();  
    }  
    
    public void photo() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Opens the camera with request code 10001.
		startActivityForResult(openCameraIntent, 10001);
	}
  
    public String getString(String s) {  
        String path = null;  
        if (s == null)  
            return "";  
        for (int i = s.length() - 1; i > 0; i--) {  
            s.charAt(i);  
        }  
        return path;  
    }
	@Override
	public void jumpToActivity() {
		// Clearing the static list and resetting max is needed because the picker and gallery
		// share this state; without it, the next form would show this form's pictures.
		Bimp.tempSelectBitmap.clear();
		Bimp.max=0;	
		super.jumpToActivity();
	}
}
