/*
 * A Spinner that shows the display text of a list of UIPropery entries and maps the current
 * selection back to that entry's key or key value. setMapList must be called before init, because
 * init builds the adapter from the list and preselects checked entries. The getters and
 * setSpinnerKey overloads then work through adapter positions, which match list indices one to
 * one.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorsara.system.model.UIPropery;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用Spinner
 * 
 */
public class JEREHDefaultSpinner extends Spinner {

	private List<UIPropery> mapList; // 数据字典

	private String textName;
	private String value;
	private String textColor;// 文本颜色
	private boolean notEnpty; // 是否不允许为空
	private String enptyMsg; // 为空提示信息
	private String errorMsg; // 非法字符提示信息
	private String name; // 名称

	/**
	 * Each value comes from the JEREHUI styleable. notEnpty falls back to false when the XML omits
	 * it, and the string attributes pass through UIUntils.getFormatUIText before being stored.
	 */
	public JEREHDefaultSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);
		textColor = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_textColor));
		notEnpty = array.getBoolean(R.styleable.JEREHUI_notEnpty, false);
		textName = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_textName));
		enptyMsg = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_enptyMsg));
		errorMsg = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_errorMsg));
		name = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_name));
	}

	/**
	 * 初始化下拉框控件
	 * 
	 * @param ui_spinner_textview
	 *            下拉框显示文字的布局
	 */
	public void init(int ui_spinner_textview) {
		try {
			// Entries are added in list order, so adapter position i refers to mapList index i,
			// and the key lookups rely on this. If mapList is still null, the size call throws and
			// the outer catch leaves the spinner without an adapter.
			List<String> optionsStringList = new ArrayList<String>();
			for (int i = 0; i < mapList.size(); i++) {
				optionsStringList.add(mapList.get(i).getKeyValue());
			}

			// 创建一个以optionsStringList为数据的ArrayAdapter对象
			ArrayAdapter<String> ad = new ArrayAdapter<String>(getContext(),
					ui_spinner_textview, optionsStringList);
			// 为下拉列表指定视图
			ad.setDropDownViewResource(R.drawable.ui_spinner_popstyle);
			setAdapter(ad);

			setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					try {
						// The cast holds when the layout passed to init has a TextView root.
						// Color.parseColor throws for a null or malformed textColor, and the catch
						// then keeps the view's current color.
						TextView tv = (TextView) arg1;
						tv.setTextColor(Color.parseColor(textColor));
					} catch (Exception e) {

					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

			});

			// The loop does not stop at the first match, so the last checked entry wins: with
			// entries 1 and 3 checked, position 3 stays selected.
			for (int i = 0; i < mapList.size(); i++) {
				if (mapList.get(i).getIsChecked()) {
					setSelection(i);
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 获得Spinner对应的key
	 * 
	 * @return
	 */
	public Object getSpinnerKey() {
		// With no selection the position is -1 and get throws, as it does for a null list, so 0 is
		// returned in either case.
		Object key = 0;
		try {
			key = mapList.get(getSelectedItemPosition()).getKey();
		} catch (Exception e) {

		}
		return key;
	}

	/**
	 * 获取Spinner对应的keyValue
	 * 
	 * @return
	 */
	public String getSpinnerKeyValue() {
		String key = "";
		try {
			key = mapList.get(getSelectedItemPosition()).getKeyValue();
		} catch (Exception e) {

		}
		return key;
	}

	/**
	 * 根据key,设置Spinner对应的值
	 */
	public void setSpinnerKey(int key) {
		try {
			for (int i = 0; i < mapList.size(); i++) {
				// A key that is not a String or does not parse ends the scan through the catch, so
				// later entries go unchecked. As in init, the last match is the one selected.
				if (Integer.parseInt((String) mapList.get(i).getKey()) == key) {
					setSelection(i);
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 根据key,设置Spinner对应的值
	 */
	public void setSpinnerKey(String key) {
		try {
			for (int i = 0; i < mapList.size(); i++) {
				// The comparison uses the key's toString and ignores case: a stored key "ab"
				// matches "AB", and an Integer key 5 matches "5".
				if (mapList.get(i).getKey().toString().equalsIgnoreCase((key))) {
					setSelection(i);
				}
			}
		} catch (Exception e) {

		}
	}

	public List<UIPropery> getMapList() {
		return mapList;
	}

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

}
