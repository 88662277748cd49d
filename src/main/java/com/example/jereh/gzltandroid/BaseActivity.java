/*
 * Shared base for fragment activities. It hides the soft keyboard on touches that no view
 * consumed, and offers a regex check, a centred toast, a delayed recreate and a GridView height
 * helper. It also starts the Baidu navigation engine when asked. Lifecycle overrides close the
 * shared progress dialog in onStop, remove the night overlay view in onDestroy when it was added,
 * and play the mask animations on finish. Subclasses must call initNavi themselves; nothing here
 * calls it.
 */
package com.example.jereh.gzltandroid;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.example.jereh.gzltedong.R;
import com.example.jereh.tool.MyProgressDialog;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.platform.ui.popwindow.JEREHPopWindow;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseActivity extends FragmentActivity{
    public Dialog dialog;
    protected JEREHPopWindow window;
    private WindowManager mWindowManager = null;
    private View mNightView = null;
    private WindowManager.LayoutParams mNightViewParam;
    /**
     * onDestroy removes the overlay only when this flag is true and mNightView is set.
     */
    private boolean mIsAddedView;

    private CustomApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsAddedView = false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view handled reach this method. When a view has focus, the
        // event hides the keyboard and the result of that call is returned instead of going to
        // super.
        if (getCurrentFocus() != null) {
            // 点击空白处时，隐藏掉键盘
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else {
            return super.onTouchEvent(event);
        }
    }

    public boolean checkResult(String str,String pattenStr){
        // The pattern is compiled on every call, and matches() needs the whole string to fit, so
        // "12a" fails against "\\d+" while "12" passes.
        Pattern p = Pattern.compile(pattenStr);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    protected void initNavi() {
        // The engine data directory is the external storage root, or null when storage is not
        // mounted (see getSdcardDir).
        BaiduNaviManager.getInstance().initEngine(this, getSdcardDir(), mNaviEngineInitListener,
                new LBSAuthManagerListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                        String str = null;
                        if (0 != status) {
                            str = "key校验失败, " + msg;
                        }
                    }
                });
    }
    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }
    private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() {
        public void engineInitSuccess() {
        }

        public void engineInitStart() {
        }

        public void engineInitFail() {
        }
    };

    //设置Toast对象全局居中
    public void setToast(String message){
        Toast toast= Toast.makeText(this,message,Toast.LENGTH_SHORT);
        // The toast is centred, then moved 30 px from the centre on both axes.
        toast.setGravity(Gravity.CENTER,30,30);
        toast.show();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // MyProgressDialog is used through static calls, so any dialog shown through it is closed
        // once this activity stops.
        MyProgressDialog.dismiss();
    }

    /**
     * 延时执行recreate
     */
    public void recreateOnResume() {
        // A no-argument Handler binds to the calling thread's looper, so this must be called from
        // a looper thread, normally the UI thread. recreate then runs 100 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                recreate();
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {

        if (mIsAddedView && mNightView != null) {
            mWindowManager.removeViewImmediate(mNightView);
            mWindowManager = null;
            mNightView = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so the given animations replace the default closing
        // transition.
        overridePendingTransition(R.anim.mask_animation1,
                R.anim.mask_animation2);
    }

    /**
     * 按每行4格计算GridView总高度并设置
     *
     * @param baseAdapter
     * @param listView
     */
    public void setGridViewHeight(BaseAdapter baseAdapter, GridView listView) {
        // Only every fourth item (indexes 0, 4, 8, ...) is measured, standing for its row. With 10
        // items, three heights are summed and (10 - 1) * 4 = 36 px of spacing is added. Any
        // exception is logged and leaves the layout params unchanged.
        int totalHeight = 0;
        try {
            // 计算列格子总数
            int listCount = baseAdapter.getCount();

            // 每行取一个格子，计算格子总高度，并累加
            for (int i = 0; i < listCount; i+=4) {
                // 计算该条格子真实高度
                View listItem = baseAdapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED specs, so the item reports its natural height.
                listItem.measure(0, 0);
                // 将子项高度累加
                totalHeight += listItem.getMeasuredHeight();
            }

            // 获取GridView的layoutParams对象
            ViewGroup.LayoutParams params = listView.getLayoutParams();

            // 设置GridView高度
            params.height = totalHeight;

            // 加上间隔高度
            params.height = totalHeight + (baseAdapter.getCount()-1) * 4;


            // 设置GridView的layoutParams
            listView.setLayoutParams(params);
        } catch (Exception ex) {
            ex.getStackTrace();
            JEREHDebugTools.Sysout(this.getClass(), "setListViewHeight",
                    Log.ERROR, ex);
        }
    }

}
