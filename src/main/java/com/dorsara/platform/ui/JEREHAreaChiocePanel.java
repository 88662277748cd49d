/*
 * Turns a non-focusable text field into an area picker: a tap opens a dialog, built once, that
 * holds cascading province, city, county and town spinners plus a street field. Each spinner is
 * given a method name of this class to call on selection, and each of those callbacks reloads the
 * next level through AreaControlService from the chosen key while emptying the deeper levels.
 * Confirm joins the chosen names with slashes into the field's text. The getters read ids and
 * names straight from the spinners, and several of them return 0 or an empty string before the
 * dialog has been built.
 */
package com.dorsara.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.system.common.datacontrol.AreaControlService;
import com.dorsara.system.model.PhoneCommArea;
import com.valdafen.libpro.R;

import java.util.List;

public class JEREHAreaChiocePanel extends JEREHEditText{

    private JEREHSpinner proviceSpinner;
    private JEREHSpinner citySpinner;
    private JEREHSpinner countySpinner;
    private JEREHSpinner townSpinner;
    private JEREHEditText street;
    private LinearLayout townRow;
    private View townRowLine;
    private View streetRowLine;
    /**
     * Passed to every AreaControlService query, so it changes which area lists each level loads.
     */
    public boolean isPrecinct=false;
    /**
     * showTown and showStreet are read only while createAreaView builds the dialog, to show or
     * hide the town and street rows.
     */
    public boolean showTown;
    public boolean showStreet;
    private LinearLayout tableRowShowStreet;
    /**
     * Chooses between the view-mode and normal selector backgrounds when the field is touched.
     */
    private boolean isViewMode;
    // 让用户选择地址的弹出框
    private Dialog popDialog;

    private JEREHButton confirmBtn;
    private JEREHButton cancelBtn;
    
    /**
     * Reads the JEREHUI attributes, with each flag defaulting to false, and fills the inherited
     * validation fields after formatting the strings through UIUntils.
     */
    public JEREHAreaChiocePanel(Context context,AttributeSet attrs) {
        super(context,attrs); 
        TypedArray array=context.obtainStyledAttributes(attrs,R.styleable.JEREHUI);
        notEnpty=array.getBoolean(R.styleable.JEREHUI_notEnpty, false);
        showTown=array.getBoolean(R.styleable.JEREHUI_showTown, false);
        showStreet=array.getBoolean(R.styleable.JEREHUI_showStreet, false);
        isPrecinct=array.getBoolean(R.styleable.JEREHUI_isPrecinct, false);
        enptyMsg=UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_enptyMsg));
        errorMsg=UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_errorMsg));
        textType=UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_textType));
        name=UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_name));
        isViewMode=array.getBoolean(R.styleable.JEREHUI_isViewMode, false);
        this.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isViewMode) {
                    JEREHAreaChiocePanel.this.setBackgroundResource(R.drawable.ui_edittext_selector_view);
                }else {
                    JEREHAreaChiocePanel.this.setBackgroundResource(R.drawable.ui_edittext_selector);
                }
                // Returning false leaves the touch unconsumed, so normal click handling still runs
                // and the click listener below opens the panel.
                return false;
            }
        });
        // A non-focusable field takes no typing focus, so its text is set only by confirm.
        this.setFocusable(false);
        this.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                try {
                    openAreaPanel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * The dialog and its view are built on the first call only and reused afterwards, so the
     * spinners keep their selections between openings.
     */
    public void openAreaPanel(){
        if (popDialog==null) {
            popDialog = new Dialog(getContext());
            // requestWindowFeature has to run before setContentView, because a Dialog rejects
            // feature requests once content has been added.
            popDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            popDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            popDialog.setContentView(createAreaView());
        }
        popDialog.show(); 
    }
    
    /**
     * Inflates the layout and fills only the province spinner up front; city, county and town
     * start empty and are filled by the callbacks as selections are made.
     */
    public View createAreaView(){
        
        
        /**
         * 解析视图
         */
        View view = LayoutInflater.from(getContext()).inflate(R.layout.jereh_area_chioce_layout, null);
        List<PhoneCommArea> areaList=AreaControlService.getAreaProvince(getContext(),isPrecinct);
        //解析省份数据
        proviceSpinner=(JEREHSpinner)view.findViewById(R.id.area_provice);
        proviceSpinner.setDelegateObject(JEREHAreaChiocePanel.this);
        // The string names the province callback method below; because it is a plain string, the
        // compiler will not catch a mismatch if either one is renamed.
        proviceSpinner.setOnclick("onProviceSpinnerSelectChangeListener");
        proviceSpinner.init(new UIControlUtils.UIDataControlUtils().getUIProperyListByArea(areaList));
        //解析城市数据
        citySpinner=(JEREHSpinner)view.findViewById(R.id.area_city);
        citySpinner.setDelegateObject(JEREHAreaChiocePanel.this);
        citySpinner.setOnclick("onCitySpinnerSelectChangeListener");
        //解析区域数据
        countySpinner=(JEREHSpinner)view.findViewById(R.id.area_county);
        countySpinner.setDelegateObject(JEREHAreaChiocePanel.this);
        countySpinner.setOnclick("onCountrySpinnerSelectChangeListener");
        //解析镇数据
        townSpinner=(JEREHSpinner)view.findViewById(R.id.area_town);
        townRow=(LinearLayout)view.findViewById(R.id.townRow);
        townRow.setVisibility(showTown?View.VISIBLE:View.GONE);

        //解析街道数据
        street=(JEREHEditText)view.findViewById(R.id.area_street);
        tableRowShowStreet=(LinearLayout)view.findViewById(R.id.showStreet);
        tableRowShowStreet.setVisibility(showStreet?View.VISIBLE:View.GONE);
        
        confirmBtn=(JEREHButton)view.findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                confirm();
            }
        });
        
        cancelBtn=(JEREHButton)view.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                // Cancel only hides the dialog: the field's text stays as it was and the spinner
                // choices stay in the reused view.
                popDialog.dismiss();
            }
        });
        return view;
    }

    /**
     * Refills the city list and empties county and town until a city is chosen.
     */
    public void onProviceSpinnerSelectChangeListener(Integer tg){
        //解析数据
        List<PhoneCommArea> areaList=AreaControlService.getAreaList(getContext(),JEREHCommNumTools.getFormatInt(proviceSpinner.getSpinnerKey()),isPrecinct);
        citySpinner.init(new UIControlUtils.UIDataControlUtils().getUIProperyListByArea(areaList));
        // No city is chosen yet, so county and town stay empty until the city callback fills them.
        countySpinner.init(null);
        townSpinner.init(null);
    }
    
    /**
     * Refills county and empties town until a county is chosen.
     */
    public void onCitySpinnerSelectChangeListener(Integer tg){
        //解析区域
        List<PhoneCommArea> areaList=AreaControlService.getAreaList(getContext(),JEREHCommNumTools.getFormatInt(citySpinner.getSpinnerKey()),isPrecinct);
        countySpinner.init(new UIControlUtils.UIDataControlUtils().getUIProperyListByArea(areaList));
        townSpinner.init(null);
    }
    
    /**
     * Fills the town list for the chosen county; the town spinner is given no callback, so this is
     * the last step of the cascade.
     */
    public void onCountrySpinnerSelectChangeListener(Integer tg){
        //解析镇
        List<PhoneCommArea> areaList=AreaControlService.getAreaList(getContext(),JEREHCommNumTools.getFormatInt(countySpinner.getSpinnerKey()),isPrecinct);
        townSpinner.init(new UIControlUtils.UIDataControlUtils().getUIProperyListByArea(areaList));
    }
    
   
     /**
      * A level is appended only when its key converts to a number above 0, and every level after
      * the first is prefixed with a slash. For example, province key 3 named A, city key 0, county
      * key 12 named C and an empty street give "A/C". The street is appended only when it is
      * non-empty.
      */
     public void confirm(){
         popDialog.dismiss();
         StringBuffer buffer=new StringBuffer();
         buffer.append(JEREHCommNumTools.getFormatInt(proviceSpinner.getSpinnerKey())>0?proviceSpinner.getSpinnerKeyValue():"");
         buffer.append(JEREHCommNumTools.getFormatInt(citySpinner.getSpinnerKey())>0?"/"+citySpinner.getSpinnerKeyValue():"");
         buffer.append(JEREHCommNumTools.getFormatInt(countySpinner.getSpinnerKey())>0?"/"+countySpinner.getSpinnerKeyValue():"");
         buffer.append(JEREHCommNumTools.getFormatInt(townSpinner.getSpinnerKey())>0?"/"+townSpinner.getSpinnerKeyValue():"");
         buffer.append((street.getValue()!=null&&!street.getValue().equals(""))?"/"+street.getValue():"");
         setText(buffer.toString());
     }

     /**
      * Before openAreaPanel first builds the view, the spinner is null and this returns 0;
      * getProviceName returns an empty string in the same case.
      */
     public int getProviceId(){
         return proviceSpinner!=null?JEREHCommNumTools.getFormatInt(proviceSpinner.getSpinnerKey()):0;
     }
     
     public String getProviceName(){
         return proviceSpinner!=null?proviceSpinner.getSpinnerKeyValue():"";
     }
     
     public int getCityId(){
         return citySpinner!=null?JEREHCommNumTools.getFormatInt(citySpinner.getSpinnerKey()):0;
     }
     
     public String getCityName(){
         return citySpinner!=null?citySpinner.getSpinnerKeyValue():"";
     }
     
     /**
      * Unlike getCountyId, this never falls back to the city or province key; it returns 0 when no
      * county is chosen.
      */
     public int getCountyRealId(){
         return countySpinner!=null&&JEREHCommNumTools.getFormatInt(countySpinner.getSpinnerKey())!=0?JEREHCommNumTools.getFormatInt(countySpinner.getSpinnerKey()):0;
     }
     
     /**
      * 判断countyId是否有值，如果有值就直接返回countySpinner获取到的Id，如果countyId没有值，就判断cityId是否有值
      * 再者判断proviceId值否有值
      * @return
      */
     public int getCountyId(){
         // For example, county 0, city 37 and province 5 give 37, and all three 0 give 0. Every
         // branch requires countySpinner to be non-null, so a dialog that was never built also
         // gives 0.
         return countySpinner!=null&&JEREHCommNumTools.getFormatInt(countySpinner.getSpinnerKey())!=0?JEREHCommNumTools.getFormatInt(countySpinner.getSpinnerKey()):
                (countySpinner!=null&&JEREHCommNumTools.getFormatInt(countySpinner.getSpinnerKey())==0&& JEREHCommNumTools.getFormatInt(citySpinner.getSpinnerKey())!=0?JEREHCommNumTools.getFormatInt(citySpinner.getSpinnerKey())
                        :(countySpinner!=null&&JEREHCommNumTools.getFormatInt(countySpinner.getSpinnerKey())==0&& JEREHCommNumTools.getFormatInt(citySpinner.getSpinnerKey())==0&&JEREHCommNumTools.getFormatInt(proviceSpinner.getSpinnerKey())!=0?JEREHCommNumTools.getFormatInt(proviceSpinner.getSpinnerKey()):0));
     }
     public String getCountyName(){
         return countySpinner.getSpinnerKeyValue();
     }
     
     public int getTownId(){
         return townSpinner!=null?JEREHCommNumTools.getFormatInt(townSpinner.getSpinnerKey()):0;
     }
     
     public String getTownName(){
         return townSpinner.getSpinnerKeyValue();
     }
     
     /**
      * Confirm appends this value only when it is non-null and non-empty.
      */
     public String getStreet(){
         return street.getValue();
     }

    public boolean isShowStreet() {
        return showStreet;
    }

    /**
     * Has no effect on a dialog that is already built, because the street row's visibility is set
     * only in createAreaView.
     */
    public void setShowStreet(boolean showStreet) {
        this.showStreet = showStreet;
    }

    public JEREHSpinner getTownSpinner() {
        return townSpinner;
    }

    /**
     * A spinner set here is replaced the next time createAreaView runs, which looks the town
     * spinner up again in the new layout.
     */
    public void setTownSpinner(JEREHSpinner townSpinner) {
        this.townSpinner = townSpinner;
    }
     
     
}
