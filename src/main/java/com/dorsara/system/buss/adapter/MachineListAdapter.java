/*
 * Shows PhoneMembMach entries as one-line machine descriptions, with a delete icon whose behaviour
 * depends on canDel. Tapping the icon records the row position in delIndex and opens a
 * UIAlertConfirm dialog that names alertCallback as its confirm method. alertCallback either
 * removes the row locally, or starts DeleteWorkerTask, which calls
 * CustUserControlService.deleteMachine in the background and removes the matching machine id on
 * success. isEmpty, set in getCount, gates the binding in getView.
 */
package com.dorsara.system.buss.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIAlertConfirm;
import com.dorsara.system.buss.datacontrol.CustUserControlService;
import com.dorsara.system.buss.entity.PhoneMembMach;
import com.valdafen.libpro.R;

import java.util.List;

public class MachineListAdapter extends BaseAdapter {
	private boolean isEmpty = false;
	private List<PhoneMembMach> list;
	private LayoutInflater mInflater;
	private int canDel;//0不可删除，1仅从列表移除，2调用服务删除
	/**
	 * Row position saved when a delete icon is tapped; alertCallback reads it after confirmation,
	 * so it always refers to the last icon tapped.
	 */
	private int delIndex;
	private Context context;

	public MachineListAdapter(Context context, List<PhoneMembMach> list,int canDel) {
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
		this.canDel = canDel;
		this.context = context;
	}

	public int getCount() {
		if (list != null && !list.isEmpty()) {
			isEmpty = false;
			return list.size();
		}
		isEmpty = true;
		return 0;
	}

	public Object getItem(int location) {
		return null;
	}

	public long getItemId(int location) {
		return 0;
	}

	public View getView(final int location, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.common_list_item_style15, null);
			viewHolder.item1 = (TextView) convertView
					.findViewById(R.id.item1);
			viewHolder.img1 = (ImageView) convertView.findViewById(R.id.img1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Rows are bound only when the latest getCount call found a non-empty list.
		if (!isEmpty) {
			if(list.get(location)!=null){
				String tmp = "";
				// The description joins brand, standard and machine type names without separators,
				// each formatted by getFormatStr.
				tmp +=JEREHCommonStrTools.getFormatStr(list.get(location).getBrandName());
				tmp +=JEREHCommonStrTools.getFormatStr(list.get(location).getStandardName());
				tmp +=JEREHCommonStrTools.getFormatStr(list.get(location).getMachineTypeName());
				// The machine count is appended with 台 only when it is above zero; for example, a
				// count of 2 adds 2台.
				if(JEREHCommNumTools.getFormatInt(list.get(location).getMachineNumber())>0){
					tmp +=JEREHCommNumTools.getFormatInt(list.get(location).getMachineNumber());
					tmp +="台";
				}
				viewHolder.item1.setText(tmp);
				// With deletion enabled, a listener holding this row's position is set on each
				// bind; otherwise the icon is hidden with GONE.
				if(canDel!=0){
					viewHolder.img1.setOnClickListener( new View.OnClickListener() {
						public void onClick(View v) {
							delIndex = location;							
							UIAlertConfirm confirm = new UIAlertConfirm(context);
							// This adapter is the dialog's delegate, and alertCallback is the
							// method the dialog names for the confirm button.
							confirm.setDetegeObj(MachineListAdapter.this);
							confirm.setMessage("确认删除所选项目？");
							confirm.setTitle("删除确认");
							confirm.setConfirmBtnText("确认删除");
							confirm.setCancelBtnText("取消");
							confirm.setConfirmMethodName("alertCallback");
							confirm.showDialog();
						}
					});
				}else{
					viewHolder.img1.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

	/**
	 * Mode 1 drops the row at delIndex and refreshes. Mode 2 sends that row's machine id, not its
	 * position, to the service. Any other mode does nothing.
	 */
	public void alertCallback(Integer tg) {
		if(canDel==1){
			list.remove(delIndex);
			notifyDataSetChanged();
		}else if(canDel==2){
			deleteItem(list.get(delIndex).getMachineId());
		}
	}
	
	/**
	 * Each call creates and executes a new task with the machine id as both the key and the
	 * parameter.
	 */
	public void deleteItem(Integer machId) {
		DeleteWorkerTask task = new DeleteWorkerTask(machId);
		task.execute(machId);
	}

	/**
	 * keyId keeps the machine id sent with the request, for matching the row on return.
	 */
	class DeleteWorkerTask extends AsyncTask<Integer, Void, String> {
		Integer keyId;
		public DeleteWorkerTask(Integer keyId) {
			this.keyId = keyId; 
		}

		@Override
		protected String doInBackground(Integer... params) {
			// Runs off the UI thread; the service reply is passed to onPostExecute, which runs on
			// the UI thread.
			String ret = CustUserControlService.deleteMachine(
					context, params[0]);
			return ret;
		}

		@Override
		protected void onPostExecute(String result) {
			String ret = JEREHCommonStrTools.getFormatStr(result);
			// Success is the exact reply "1" after getFormatStr; any other reply, including an
			// empty one, is treated as failure.
			if (ret.equals("1")) {
				// The row is found again by its machine id, since the list may have changed
				// during the request.
				for (int i = 0; i < list.size(); i++) {
					PhoneMembMach m = list.get(i);
					if (m != null && keyId.equals(m.getMachineId())) {
						list.remove(i);
						break;
					}
				}
				notifyDataSetChanged();
			} else {
				// The unformatted reply is shown as a toast through the static activity reference,
				// and no row is removed.
				JEREHBaseActivity.mactivity.commonToast(result);
			}
			super.onPostExecute(result);
		}
	}
	
	public final class ViewHolder {
		public TextView item1;
		public ImageView img1;
	}

	public List<PhoneMembMach> getList() {
		return list;
	}

	public void setList(List<PhoneMembMach> list) {
		this.list = list;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}
}
