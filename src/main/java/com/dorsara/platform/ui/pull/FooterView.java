/*
 * Provides a "load more" footer that holds a progress bar and a status text. Clicking it asks a
 * delegate object for the next page by calling nextPage(Integer) through reflection. Callers
 * switch it between loading, done and error states with load and loadOver, driven by a
 * JEREHPageUtils page state, and can hide or show it directly.
 */
package com.dorsara.platform.ui.pull;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.platform.page.base.BasePage;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;

public class FooterView implements View.OnClickListener {

    private Context ctx;

    private ProgressBar progress;

    private TextView loadBtn;

    private View view;

    /**
     * Object that receives nextPage(0) when the footer is clicked.
     */
    private Object detegeObejct;

    /**
     * Class searched first for a declared nextPage(Integer), which may be private; it defaults to
     * BasePage.
     */
    private Class<?> methodInnerClass;

    public FooterView(Context ctx, Object obj) {
        this.ctx = ctx;
        this.detegeObejct = obj;
        this.methodInnerClass = BasePage.class;
        view = LayoutInflater.from(ctx).inflate(R.layout.jereh_load_more_status, null);
        loadBtn = (TextView) view.findViewById(R.id.bt_load);
        progress = (ProgressBar) view.findViewById(R.id.pg);
        // The listener is on the whole inflated view, so a tap anywhere on the footer triggers the
        // next page.
        view.setOnClickListener(this);
    }

    public FooterView(Context ctx, Object obj, Class<?> cls) {
        this.ctx = ctx;
        this.detegeObejct = obj;
        this.methodInnerClass = cls;
        view = LayoutInflater.from(ctx).inflate(R.layout.jereh_load_more_status, null);
        loadBtn = (TextView) view.findViewById(R.id.bt_load);
        progress = (ProgressBar) view.findViewById(R.id.pg);
        view.setOnClickListener(this);
    }

    public void load(String message) {
        progress.setVisibility(View.VISIBLE);
        loadBtn.setText(message);
    }

    /**
     * Stops the spinner and picks the outcome from pageInfo. A load error keeps the footer visible
     * with the network-error text. If there is a next page, the text shows the remaining count;
     * for example, getLastCount() of 25 puts 25 in the message. With no next page, or a null
     * pageInfo, the footer is hidden and given the all-loaded text for a later show().
     */
    public void loadOver(String message, JEREHPageUtils pageInfo) {
        progress.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        if (pageInfo == null || !pageInfo.isLoadError()) {
            if (pageInfo != null && pageInfo.isHaveNext()) {
                loadBtn.setText("剩余" + pageInfo.getLastCount() + "条记录,点击加载更多...");
            } else {
                view.setVisibility(View.GONE);
                loadBtn.setText("全部数据加载完毕");
            }
        } else {
            loadBtn.setText("网络异常，请稍后重试");
        }
    }

    @Override
    public void onClick(View v) {
        // Try the declared nextPage first, then fall back to a public one on the delegate
        try {
            // getDeclaredMethod sees only members declared directly on methodInnerClass, including
            // private ones, which setAccessible allows calling; invoke also needs detegeObejct to
            // be an instance of that class.
            Method cMethod = methodInnerClass.getDeclaredMethod("nextPage", Class.forName("java.lang.Integer"));
            cMethod.setAccessible(true);
            // The page argument is always 0.
            cMethod.invoke(detegeObejct, 0);
        } catch (Exception ex) {
            try {
                // The fallback finds only public nextPage(Integer) methods, including inherited
                // ones, on the delegate's own class.
                Method cMethod = detegeObejct.getClass().getMethod("nextPage", Class.forName("java.lang.Integer"));
                cMethod.invoke(detegeObejct, 0);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("devlog", "buxi");
            }
        }
    }

    public void hidden() {
        view.setVisibility(View.GONE);
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void show(String message) {
        view.setVisibility(View.VISIBLE);
        loadBtn.setText(message);
    }

    public Context getCtx() {
        return ctx;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    public ProgressBar getProgress() {
        return progress;
    }

    public void setProgress(ProgressBar progress) {
        this.progress = progress;
    }

    public TextView getLoadBtn() {
        return loadBtn;
    }

    public void setLoadBtn(TextView loadBtn) {
        this.loadBtn = loadBtn;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

}
