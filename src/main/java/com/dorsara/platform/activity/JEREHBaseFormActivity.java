package com.dorsara.platform.activity;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.JEREHSpinner;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow;
import com.dorsara.system.common.datacontrol.DropDownDataService;
import com.dorsara.system.model.EnMenuListItem;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the form screens. Submitting: onSubmitFormDataListener checks the form and the network,
 * runs executeSubmitFormData on a worker thread and then submitFormDataCallBack on the UI thread,
 * whose popup calls back callBackConfirm/callBackCancel by name with 1 (success) or 0 (failure).
 */
public abstract class JEREHBaseFormActivity extends JEREHBaseActivity {

	/** Result of the last submit, set by executeSubmitFormData */
	protected DataControlResult result;

	public abstract void initLayoutData();

	public abstract void initFormObject();

	/** Runs on a worker thread and sets result */
	public abstract void executeSubmitFormData();

	public abstract boolean checkFormData();

	public abstract void saveFormDataAsDraft(Integer tg);

	/**
	 * Subclasses override this to report edits; the base always reports none.
	 */
	public boolean checkValueChange() {
		return false;
	}

	/** 0 = the submit failed, send again; 1 = it succeeded, leave the screen */
	public void callBackConfirm(Integer tag) {
		if (tag == 0) {
			newThreadToSubmit();
		} else {
			jumpToActivity();
		}
	}

	public void callBackCancel(Integer tag) {
	}

	public void onSubmitFormDataListener(Integer tag) {
		// The network is checked only when the form passes. If either check fails, nothing is
		// sent.
		if (checkFormData() && new JEREHNetInfoUtils().checkNetInfoStatus(this)) {
			submitThreadStart(tag);
		}
	}

	/**
	 * tag is unused here; subclasses may override to use it.
	 */
	public void submitThreadStart(Integer tag) {
		newThreadToSubmit();
	}

	public void newThreadToSubmit() {
		showSearchLoad(getString(R.string.general_send_data));
		// The Handler binds to the calling thread, so this must be called on the UI thread,
		// including the retry from callBackConfirm.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				dismissDialog();
				submitFormDataCallBack();
			}
		};
		new Thread() {
			@Override
			public void run() {
				// executeSubmitFormData must set result before returning, because the popup reads
				// it.
				executeSubmitFormData();
				handler.post(callBack);
			}
		}.start();
	}

	public void submitFormDataCallBack() {
		// The callbacks are passed by method name, so renaming callBackConfirm or callBackCancel
		// breaks the popup.
		new JEREHSubmitCallBackPopWindow().createConfirmPanelPop(this, result, this,
				"callBackConfirm", "callBackCancel", getString(R.string.general_resumit));
	}

	/**
	 * Loads the base code lists codeTypeNos[i] from the server, caches them in
	 * Phone_Comm_Base_Code_Detail and fills the spinner spinnerIds[i] with them, selecting
	 * selectedKeys[i] when keys are given.
	 */
	public void getBaseCodeSysn(final Activity act, final int[] spinnerIds, final Object[] selectedKeys,
			final String[] codeTypeNos) {
		final Handler handler = new Handler();
		new Thread() {
			@Override
			public void run() {
				final Map<String, List<PhoneCommBaseCodeDetail>> map = DropDownDataService.getCodeMap(act, codeTypeNos);
				try {
					String currentDate = JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd");
					for (String typeNo : codeTypeNos) {
						List<PhoneCommBaseCodeDetail> codes = map.get(typeNo);
						// A missing or empty list leaves the cached rows of that type untouched.
						if (codes == null || codes.isEmpty()) {
							continue;
						}
						// 先删除该类型下的参数数据
						JEREHDBService.delete(act, PhoneCommBaseCodeDetail.class, "typeNo", typeNo);
						for (PhoneCommBaseCodeDetail bc : codes) {
							bc.setTypeNo(typeNo);
							// The id is unique per type, e.g. typeNo "A" with value 3 gives "A_3".
							bc.setId(typeNo + "_" + bc.getValue().toString());
							// Every row is stamped with today's date as yyyy-MM-dd.
							bc.setCacheDate(currentDate);
							JEREHDBService.saveOrUpdate(act, bc);
						}
					}
				} catch (Exception e) {
				}
				// The spinners are filled from the fetched map even when caching failed.
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The arrays pair by index. spinnerIds, codeTypeNos and any selectedKeys
						// must be equally long.
						for (int i = 0; i < spinnerIds.length; i++) {
							View v = act.findViewById(spinnerIds[i]);
							// Ids that are not a JEREHSpinner are skipped.
							if (v instanceof JEREHSpinner) {
								JEREHSpinner spinner = (JEREHSpinner) v;
								spinner.init(new UIControlUtils.UIDataControlUtils().getUISpinnerProperyList(map.get(codeTypeNos[i])));
								if (selectedKeys != null) {
									spinner.setSpinnerKey(selectedKeys[i]);
								}
							}
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Builds popup menu items from rows {codeId, codeName, drawableLeftId, drawableRightId};
	 * a null drawable id becomes 0.
	 */
	public List<EnMenuListItem> initMenuListView(Object[][] menuArr) {
		List<EnMenuListItem> list = new ArrayList<EnMenuListItem>();
		// Each row needs at least 4 elements.
		for (Object[] row : menuArr) {
			EnMenuListItem item = new EnMenuListItem();
			item.setCodeId(JEREHCommonStrTools.getFormatStr(row[0]));
			item.setCodeName(JEREHCommonStrTools.getFormatStr(row[1]));
			item.setDrawableLeftId(JEREHCommNumTools.getFormatInt(row[2]));
			item.setDrawableRightId(JEREHCommNumTools.getFormatInt(row[3]));
			list.add(item);
		}
		return list;
	}
}
