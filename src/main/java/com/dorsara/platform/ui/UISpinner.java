/*
 * A read-only text field that opens a dialog listing key/value options as rows with radio buttons,
 * then shows the chosen option's HTML-formatted value as its own text. Callers load options with
 * init or initNoneSelect, which copy the list and drop any cached dialog. The first focus or click
 * then builds the dialog through popWindows, createAreaView and initItems, while flush rebuilds
 * the rows inside the existing dialog. Selection lives only in each UIPropery's checked flag.
 * Picking a row sets that flag and dismisses the dialog, whose dismiss listener runs
 * updateTextValue to refresh the text, the right-hand icon and the reflective onclick callback,
 * and search and paging buttons forward to methods looked up by name on delegateObject.
 */
package com.dorsara.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDpiTools;
import com.dorsara.system.model.UIPropery;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UISpinner extends EditText {
    private String textColor;
    private String name;
    private boolean notEnpty;
    private String enptyMsg;
    private String errorMsg;
    private String onclick;
    private String textName;
    private Integer param;
    private String value;
    private String title;
    private boolean showSearch;
    private boolean showPage;
    /**
     * Zero-based. showPageInfo adds one for display, and upPage/nextPage keep it within
     * 0..pageTotal-1.
     */
    private int currentPage;//当前页面
    /**
     * Divisor in fulashPage, so it must stay above zero.
     */
    private int pageSize=8;//每页显示多少
    private int totalCount;//总数
    private int pageTotal=1;//页码总数



    // KeyValue 属性结合
    private List<UIPropery> mapList;
    /**
     * Field initializers run after the super constructor, so the context is already available
     * here. Every reflective callback (onclick, search, paging) is looked up on this object, and
     * setDelegateObject can point them elsewhere.
     */
    private Object delegateObject = getContext();
    /**
     * Built lazily by popWindows and reused on later opens. init and initNoneSelect null it so the
     * next open rebuilds rows from the new list.
     */
    private Dialog popDialog;
    public boolean isShowIcon;
    private Drawable iconDefault;
    private Drawable iconIsTrue;
    
    /**
     * Custom dialog layout resource; 0 means the attribute was absent, and createAreaView then
     * falls back to R.layout.ui_spinner.
     */
    private int layout_2;
    
    /**
     * Dialog content built once by createAreaView; popWindows clears it before building a new
     * dialog, and flush needs it to be non-null.
     */
    private View view;
    
    private UITextView loadingTitle;
    private UIButton upBtn;
    private UIButton nextBtn;
    private UIButton cancelBtn;
    private UIEditText searchText;
    private UIImageButton searchBtn;

    public UISpinner(Context context, AttributeSet attrs) {
	super(context, attrs);
	// TYPE_NULL keeps the soft keyboard from opening, so the field only changes through the
	// dialog.
	setInputType(InputType.TYPE_NULL);
	TypedArray a = context.obtainStyledAttributes(attrs,
		R.styleable.JEREHUI);
	textColor = UIUntils.getFormatUIText(a
		.getString(R.styleable.JEREHUI_textColor));
	notEnpty = a.getBoolean(R.styleable.JEREHUI_notEnpty, false);
	isShowIcon = a.getBoolean(R.styleable.JEREHUI_isShowIcon, true);
	textName = UIUntils.getFormatUIText(a
		.getString(R.styleable.JEREHUI_textName));
	enptyMsg = UIUntils.getFormatUIText(a
		.getString(R.styleable.JEREHUI_enptyMsg));
	errorMsg = UIUntils.getFormatUIText(a
		.getString(R.styleable.JEREHUI_errorMsg));
	name = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_name));
	onclick = UIUntils.getFormatUIText(a
		.getString(R.styleable.JEREHUI_onclick));
	title = UIUntils.getFormatUIText(a
		.getString(R.styleable.JEREHUI_jerehui_title));
	layout_2 = a
		.getResourceId(R.styleable.JEREHUI_jerehui_layout, 0);
	showSearch = a
		.getBoolean(R.styleable.JEREHUI_showSearch, false);
	showPage = a
		.getBoolean(R.styleable.JEREHUI_showPage, false);
	param = JEREHCommNumTools.getFormatInt(
		a.getString(R.styleable.JEREHUI_param));
	// Index 2 of the compound drawables is the right-hand one, so iconDefault is whatever right
	// drawable the XML set. Only the icon branch loads iconIsTrue for updateChecked to swap in.
	if (isShowIcon) {
	    iconDefault = getCompoundDrawables()[2];
	    iconIsTrue = getResources().getDrawable(R.drawable.icon_is_true);
	} else {
	    iconDefault = getCompoundDrawables()[2];
	    setCompoundDrawablesWithIntrinsicBounds(null, null, iconDefault,
		    null);
	}
	setSingleLine(true);
	// Opening on focus as well as on click means tabbing or moving focus into the field also shows
	// the dialog.
	setOnFocusChangeListener(new OnFocusChangeListener() {
	    public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
		    popWindows();
		}
	    }
	});
	setOnClickListener(new OnClickListener() {
	    public void onClick(View v) {
		popWindows();
	    }
	});
	// Each setSpinnerKey call unchecks every item it passes before a match, and the text is
	// blanked before updateTextValue re-reads the selection. Returning false leaves the long press
	// unconsumed, so normal click handling may still follow.
	setOnLongClickListener(new OnLongClickListener() {
	    public boolean onLongClick(View v) {
		setSpinnerKey(0);
		setSpinnerKey("");
		setText("");
		updateTextValue();
		return false;
	    }
	});
    }

    /**
     * Only the list is copied; the UIPropery objects are shared with the caller, so selection
     * changes set flags on the caller's objects. A null or empty list yields an empty mapList, and
     * the dialog then shows a single placeholder row.
     */
    public void init(List<UIPropery> list) {
	try {
	    popDialog=null;
	    mapList = new ArrayList<UIPropery>();
	    for (int i = 0; list != null && !list.isEmpty()
		    && i < list.size(); i++) {
		mapList.add(list.get(i));
	    }
	    updateTextValue();
	} catch (Exception e) {
	}
    }
    
    /**
     * Unlike init, this keeps popDialog and rebuilds rows inside the already inflated view, so the
     * open dialog updates in place. It needs view to exist; otherwise the exception is swallowed
     * after mapList has already been replaced. Neither updateTextValue nor setChecked is run.
     */
    public void flush(List<UIPropery> list) {
	try {
	    mapList = new ArrayList<UIPropery>();
	    for (int i = 0; list != null && !list.isEmpty()
		    && i < list.size(); i++) {
		mapList.add(list.get(i));
	    }
	    
	    // removeAllViews before initItems is required, because initItems only appends rows.
	    TableLayout items = (TableLayout) view
			.findViewById(R.spinner.items);
	    items.removeAllViews();
	    initItems(items);
	} catch (Exception e) {
	}
    }
    

    public void initNoneSelect(List<UIPropery> list) {
	try {
	    popDialog=null;
	    mapList = new ArrayList<UIPropery>();
	    for (int i = 0; list != null && !list.isEmpty()
		    && i < list.size(); i++) {
		mapList.add(list.get(i));
	    }
	    updateTextValue();
	} catch (Exception e) {
	}
    }

    /**
     * Returns the cached view when present, so title, search and paging settings are read only the
     * first time it is built after popWindows clears view.
     */
    public View createAreaView() {
	if (view == null) {
	    view = LayoutInflater.from(getContext())
		    .inflate(layout_2>0?layout_2:R.layout.ui_spinner, null);
	    
	    // An empty title hides both the title row and its margin row.
	    if (!title.equalsIgnoreCase("")) {
		((UITextView) view.findViewById(R.spinner.title))
		.setText(title);
	    }
	    view.findViewById(R.spinner.titleRow)
		.setVisibility((title.equalsIgnoreCase("") ? View.GONE
			: View.VISIBLE));
	    view.findViewById(R.spinner.titleRowMg)
	    .setVisibility((title.equalsIgnoreCase("") ? View.GONE
		    : View.VISIBLE));
	    
	    view.findViewById(R.spinner.searchRow).setVisibility((showSearch ?
			View.VISIBLE : View.GONE));

	    TableLayout items = (TableLayout) view
			.findViewById(R.spinner.items);
	    
	    initItems(items);
	    view.findViewById(R.spinner.bottomTab).setVisibility((showPage?View.VISIBLE:View.GONE));
	    loadingTitle=(UITextView)view.findViewById(R.spinner.loadingTitle);
	    upBtn=(UIButton)view.findViewById(R.spinner.upBtn);
	    upBtn.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
		    upPage();
		}
	    });
	    nextBtn=(UIButton)view.findViewById(R.spinner.nextBtn);
	    nextBtn.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
		    nextPage();
		}
	    });
	    cancelBtn=(UIButton)view.findViewById(R.id.cancelBtn);
	    cancelBtn.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
		    popDialog.dismiss();
		}
	    });
	    searchText=(UIEditText)view.findViewById(R.spinner.searchText);
	    searchBtn=(UIImageButton)view.findViewById(R.spinner.searchBtn);
	    searchBtn.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
		    search();
		}
	    });
	    // Bottom padding of 50 leaves room for the paging bar when showPage is set. The top is 0
	    // only when a title is shown with paging; for example, no title with paging gives (0, 10,
	    // 0, 50).
	    if(title.equalsIgnoreCase("")&&showPage){
		((ScrollView)view.findViewById(R.spinner.centerTab)).setPadding(0, 10, 0, 50);
	    }
	    else if(title.equalsIgnoreCase("")&&!showPage){
		((ScrollView)view.findViewById(R.spinner.centerTab)).setPadding(0, 10, 0, 0);
	    }
	    else if(!title.equalsIgnoreCase("")&&showPage){
		((ScrollView)view.findViewById(R.spinner.centerTab)).setPadding(0, 0, 0, 50);
	    }
	    else if(!title.equalsIgnoreCase("")&&!showPage){
		((ScrollView)view.findViewById(R.spinner.centerTab)).setPadding(0, 10, 0, 0);
	    }
	}
	return view;
    }
    
    /**
     * Appends one row per mapList entry in list order, so the row index equals the mapList index
     * that setterValues and setChecked rely on.
     */
    public void initItems(TableLayout items){
	if (mapList != null && !mapList.isEmpty()) {
	    for (int i = 0; i < mapList.size(); i++) {
		// The loop index is copied into a final local so each listener keeps its own row's
		// position.
		final int position = i;
		TableRow row = new TableRow(items.getContext());
		row.setBackgroundResource(R.drawable.ui_tablerow_selector);
		row.setLayoutParams(new TableRow.LayoutParams(
			TableRow.LayoutParams.FILL_PARENT,
			TableRow.LayoutParams.WRAP_CONTENT));
		UITextView text = new UITextView(items.getContext());
		text.setTouchDelegate(row.getTouchDelegate());
		
		// Key values are treated as HTML, the same way updateTextValue renders the chosen value in
		// the field.
		text.setText(Html.fromHtml(mapList.get(i).getKeyValue()));
		
		// row views get ids derived from this spinner's id so they can be found again later
		text.setId(getId() + (i + 1) * 2);

		int x = JEREHDpiTools.dip2px(getContext(), 5);
		text.setPadding(x, x, x, x);
		text.setWidth(JEREHDpiTools.dip2px(getContext(), 250));
		text.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		text.setSingleLine(true);
		text.setTextColor(Color.BLACK);
		text.setBackgroundColor(Color.TRANSPARENT);
		text.setHeight(JEREHDpiTools.dip2px(getContext(), 40));
		text.setTextSize(14);
		// This later setPadding call overrides the uniform padding set above, leaving 5dp on the
		// left and top and none on the right and bottom.
		text.setPadding(JEREHDpiTools.dip2px(getContext(), 5), JEREHDpiTools.dip2px(getContext(), 5), 0, 0);
		UIRadioButton radio = new UIRadioButton(items.getContext());
		radio.setTouchDelegate(row.getTouchDelegate());
		// With a spinner id of 100, row 0 gets text id 102 and radio id 103. setChecked and
		// setterValues compute the same numbers to find these views through popDialog.
		radio.setId(getId() + (i + 1) * 3);
		radio.setOnClickListener(new OnClickListener() {
		    public void onClick(View arg0) {
			setterValues(position);
		    }
		});
		row.addView(text, 0);
		row.addView(radio, 1);

		// The whole row and the radio button both select the same position, so tapping anywhere on
		// the row picks it.
		row.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
			setterValues(position);
		    }
		});
		items.addView(row);
	    }
	} else {
		// Empty-list placeholder: a single row whose tap just closes the dialog, which leaves the
		// selection unchanged.
		TableRow row = new TableRow(items.getContext());
		row.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
			popDialog.dismiss();
		    }
		});
		row.setLayoutParams(new TableRow.LayoutParams(
			TableRow.LayoutParams.FILL_PARENT,
			TableRow.LayoutParams.WRAP_CONTENT));
		row.setPadding(JEREHDpiTools.dip2px(getContext(), 3),
			JEREHDpiTools.dip2px(getContext(), 3), 0, JEREHDpiTools.dip2px(getContext(), 3));
		TextView text = new TextView(items.getContext());
		text.setTouchDelegate(row.getTouchDelegate());
		text.setText("没有任何可选信息");
		text.setWidth(JEREHDpiTools.dip2px(getContext(), 290));
		text.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		text.setHeight(JEREHDpiTools.dip2px(getContext(), 40));
		text.setTextColor(Color.BLACK);
		
		row.addView(text);

		items.addView(row);
	    }
    }

    /**
     * The first call builds and shows the dialog and then marks the current selection. Later calls
     * only re-show the existing dialog, so row radio states there come from setterValues rather
     * than setChecked. Exceptions are printed, not rethrown.
     */
    public void popWindows() {
	try {
	    if (popDialog!=null) {
		popDialog.show();
	    } else {
		popDialog = new Dialog(getContext());
		// Clearing the cached view forces createAreaView to inflate fresh content for the new
		// dialog, since a view cannot be attached to two windows.
		view=null;
		popDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
		    public void onDismiss(DialogInterface dialog) {
			updateTextValue();
		    }
		});
		popDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popDialog.getWindow().setBackgroundDrawableResource(
			android.R.color.transparent);
		popDialog.setContentView(createAreaView());
		popDialog.show();
		// Must run after setContentView and show, because it looks up the row views through
		// popDialog.
		setChecked();
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
    public int getSpinnerSelectedPosistion() {
	try {
	    int j=-1;
	    for (int i = 0; i < mapList.size(); i++) {
		if (mapList.get(i).getIsChecked()) {
		    j=i; 
		    break;
		}
	    }
	    return j-1;
	}catch (Exception e) {

	}
	return -1;
    }
    /**
     * Returns the key of the first checked item, or "" when none is checked or mapList is null, in
     * which case the exception is caught.
     */
    public Object getSpinnerKey() {
	try {
	    int j=-1;
	    for (int i = 0; i < mapList.size(); i++) {
		if (mapList.get(i).getIsChecked()) {
		    j=i; 
		    break;
		}
	    }
	    return j==-1?"":mapList.get(j).getKey();
	}catch (Exception e) {

	}
	return "";
    }

    public String getSpinnerKeyValue() {
	try {
	    int j=-1;
	    for (int i = 0; i < mapList.size(); i++) {
		if (mapList.get(i).getIsChecked()) {
		    j=i;
		    break;
		}
	    }
	    return j==-1?"":mapList.get(j).getKeyValue();
	}catch (Exception e) {

	}
	return "";
    }

    /**
     * Keys are compared as parsed ints. Items before the first match are unchecked, and the loop
     * stops at the match, so items after it keep their flags. With no match, every item ends
     * unchecked.
     */
    public void setSpinnerKey(int ckey) {
	try {
	    for (int i = 0; i < mapList.size(); i++) {
		mapList.get(i).setIsChecked(false);
		if (JEREHCommNumTools.getFormatInt(mapList.get(i).getKey()) == ckey) {
		    mapList.get(i).setIsChecked(true);
		    break;
		}
	    }
	    updateTextValue();
	} catch (Exception e) {

	}
    }

    /**
     * Same walk as the int overload, but the formatted key string is compared to ckey ignoring
     * case.
     */
    public void setSpinnerKey(String ckey) {
	try {
	    for (int i = 0; i < mapList.size(); i++) {
		mapList.get(i).setIsChecked(false);
		if (JEREHCommonStrTools.getFormatStr(mapList.get(i).getKey()).equalsIgnoreCase(ckey)) {
		    mapList.get(i).setIsChecked(true);
		    break;
		}
	    }
	    updateTextValue();
	} catch (Exception e) {

	}
    }
    
    /**
     * Only the first checked item is marked. Its text view is made focusable and given focus so
     * the dialog opens with that row focused.
     */
    public void setChecked() {
	try {
	    for (int i = 0; i < mapList.size(); i++) {
		if (mapList.get(i).getIsChecked()) {
		    ((UIRadioButton) popDialog
			    .findViewById(getId() + (i + 1) * 3))
			    .setChecked(true);
		    ((UITextView) popDialog.findViewById(getId() + (i + 1) * 2))
		    .setFocusable(true);
		    ((UITextView) popDialog.findViewById(getId() + (i + 1) * 2))
		    .setFocusableInTouchMode(true);
		    ((UITextView) popDialog.findViewById(getId() + (i + 1) * 2))
		    .requestFocusFromTouch();
		    break;
		}
	    }
	} catch (Exception e) {

	}
    }

    // 点击事件

    public void setterValues(int posistion) {
	try {
	    // Clearing every radio button first keeps exactly one button checked, because the buttons
	    // sit in separate rows and are not grouped.
	    for (int i = 0; i < mapList.size(); i++) {
		mapList.get(i).setIsChecked(false);
		((UIRadioButton) popDialog.findViewById(getId() + (i + 1) * 3))
			.setChecked(false);
	    }
	    mapList.get(posistion).setIsChecked(true);
	    ((UIRadioButton) popDialog.findViewById(getId() + (posistion + 1)
		    * 3)).setChecked(true);
	    // Dismissal comes after the model update because the dismiss listener calls
	    // updateTextValue, which reads the checked flags to set the field text.
	    popDialog.dismiss();
	} catch (Exception e) {

	}
    }

    /**
     * Uses the first checked item. With none checked, the text becomes empty and no callback
     * fires. The icon is refreshed only when isShowIcon is set.
     */
    public void updateTextValue() {
	try {
	    String text = "";

	    for (int i = 0; i < mapList.size(); i++) {
		if (mapList.get(i).getIsChecked()) {
		    if(mapList.get(i).getIsChecked()){
			text = mapList.get(i).getKeyValue();
		    }
		    else{
			text="";
		    }
		    // The named method must be public on delegateObject with a single Integer parameter,
		    // since getMethod only finds public methods. It receives this view's id. Any lookup or
		    // invocation failure is ignored.
		    if (onclick != null && !onclick.equalsIgnoreCase("")) {
			try {
			    Method cMethod = delegateObject.getClass()
				    .getMethod(onclick,
					    Class.forName("java.lang.Integer"));
			    // This runs on every dismiss and every setSpinnerKey call while an item is
			    // checked, not only when the selection changes.
			    cMethod.invoke(delegateObject, getId());
			} catch (Exception e) {

			}
		    }
		    break;
		}
	    }
	    text=text.equalsIgnoreCase("")?"":text;
	    setText(Html.fromHtml(text));
	    if (isShowIcon) {
		updateChecked();
	    }
	} catch (Exception e) {

	}
    }
    
    /**
     * Both branches give the same result: iconIsTrue when a key is selected, and iconDefault
     * otherwise, because isChecked reduces to the same key test when notEnpty is set.
     */
    public void updateChecked() {
	if(notEnpty) {
	    setCompoundDrawablesWithIntrinsicBounds(null, null,
		    isChecked() ? iconIsTrue : iconDefault, null);
	}
	else {
	    if( !UIUntils.getFormatUIText(getSpinnerKey()).equalsIgnoreCase("")) {
		setCompoundDrawablesWithIntrinsicBounds(null, null,
			iconIsTrue, null);
	    }
	    else {
		setCompoundDrawablesWithIntrinsicBounds(null, null,
			iconDefault, null);
	    }
	}
    }

    /**
     * Fields that are not required always count as filled. Required ones pass only when
     * getSpinnerKey yields non-empty formatted text.
     */
    public boolean isChecked() {
	return !notEnpty ? true : !UIUntils.getFormatUIText(getSpinnerKey()).equalsIgnoreCase("");
    }
    
    /**
     * Rounds up the page count. For example, totalCount 17 with pageSize 8 gives 17 % 8 = 1, so
     * pageTotal is 17/8 + 1 = 3, while 16 gives exactly 2 and 0 gives 0.
     */
    public void fulashPage(){
	if(totalCount%pageSize==0){
	    pageTotal=totalCount/pageSize;
	}
	else{
	    pageTotal=totalCount/pageSize+1;
	}
	showPageInfo();
    }
    
    
    /**
     * For currentPage 0, pageTotal 3 and 17 items, the label reads page 1/3 of 17, with the up
     * button hidden and the next button shown. Until createAreaView has found these views, the
     * null dereference is caught and nothing changes.
     */
    public void showPageInfo(){
	try{
	    loadingTitle.setText("第"+(getCurrentPage()+1)+"/"+getPageTotal()+"页，共"+getTotalCount()+"项");
	    upBtn.setVisibility(currentPage<1?View.GONE:View.VISIBLE);
	    nextBtn.setVisibility(currentPage>=pageTotal-1?View.GONE:View.VISIBLE);
	}catch (Exception e) {
	}
    }
    
    /**
     * The page moves first so gotoPage passes the new zero-based index to the delegate; nothing
     * happens on the first page.
     */
    public void upPage(){
	try{
	    if(currentPage>0){
		setCurrentPage(currentPage-1);
		gotoPage();
		showPageInfo();
	    }
	}catch (Exception e) {
	}
    }
    
    /**
     * Stops on the last page. With pageTotal 0 or 1, the condition never holds.
     */
    public void nextPage(){
	try{
	    if(currentPage<pageTotal-1){
		setCurrentPage(currentPage+1);
		gotoPage();
		showPageInfo();
	    }
	}catch (Exception e) {
	}
    }
    /**
     * Calls a public method named onSpinner plus the name attribute plus SearchClick, taking one
     * String; for a name of Area, that is onSpinnerAreaSearchClick. Failures are ignored, so a
     * missing method makes the search button do nothing.
     */
    public void search(){
	try {
			Method cMethod = delegateObject.getClass()
				.getMethod("onSpinner"+getName()+"SearchClick",
					Class.forName("java.lang.String"));
			cMethod.invoke(delegateObject, searchText.getValue());
		} catch (Exception e) {

		}
    }
    /**
     * Calls a public method named onSpinner plus the name attribute plus PageClick, with the
     * zero-based page index.
     */
    public void gotoPage(){
	try {
	    Method cMethod = delegateObject.getClass()
	    	.getMethod("onSpinner"+getName()+"PageClick",
	    		Class.forName("java.lang.Integer"));
	    cMethod.invoke(delegateObject, currentPage);
	} catch (Exception e) {

	}
    }
    
    /**
     * Returns the live list, so changing its items' checked flags changes the selection without
     * refreshing the text.
     */
    public List<UIPropery> getMapList() {
        return mapList;
    }



    /**
     * Stores the list as given, with no copy and no text or dialog refresh, unlike init and flush.
     */
    public void setMapList(List<UIPropery> mapList) {
        this.mapList = mapList;
    }



    public String getTextColor() {
        return textColor;
    }



    public void setTextColor(String textColor) {
        this.textColor = textColor;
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



    public String getValue() {
        return value;
    }



    public void setValue(String value) {
        this.value = value;
    }



    public String getTextName() {
        return textName;
    }



    public void setTextName(String textName) {
        this.textName = textName;
    }



    public Object getDelegateObject() {
        return delegateObject;
    }



    public void setDelegateObject(Object delegateObject) {
        this.delegateObject = delegateObject;
    }



    public String getOnclick() {
        return onclick;
    }



    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }



    public Dialog getPopDialog() {
        return popDialog;
    }



    public void setPopDialog(Dialog popDialog) {
        this.popDialog = popDialog;
    }



    public boolean isShowIcon() {
        return isShowIcon;
    }



    public void setShowIcon(boolean isShowIcon) {
        this.isShowIcon = isShowIcon;
    }



    public Drawable getIconDefault() {
        return iconDefault;
    }



    public void setIconDefault(Drawable iconDefault) {
        this.iconDefault = iconDefault;
    }



    public Drawable getIconIsTrue() {
        return iconIsTrue;
    }



    public void setIconIsTrue(Drawable iconIsTrue) {
        this.iconIsTrue = iconIsTrue;
    }



    public Integer getParam() {
        return param;
    }



    public void setParam(Integer param) {
        this.param = param;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowSearch() {
        return showSearch;
    }

    public void setShowSearch(boolean showSearch) {
        this.showSearch = showSearch;
    }

    public boolean isShowPage() {
        return showPage;
    }

    public void setShowPage(boolean showPage) {
        this.showPage = showPage;
    }

    public UIButton getCancelBtn() {
        return cancelBtn;
    }

    public void setCancelBtn(UIButton cancelBtn) {
        this.cancelBtn = cancelBtn;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public View getView() {
        return view;
    }
    
    public UITextView getLoadingTitle() {
        return loadingTitle;
    }

    public UIEditText getSearchText() {
        return searchText;
    }

    public UIImageButton getSearchBtn() {
        return searchBtn;
    }

}
