/*
 * Shows PhoneMembCoopMach entries as one-line machine descriptions. Depending on canDel, each row
 * gets a delete icon. Tapping it stores the row position in delIndex and opens a UIAlertConfirm
 * dialog whose confirm action is named alertCallback. That callback then either drops the row from
 * the list, or runs DeleteWorkerTask, which calls CustUserControlService.deleteCoopMachine off the
 * UI thread and removes the row by seqId once the service reports success. isEmpty is set by
 * getCount and read by getView.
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
import com.dorsara.system.buss.entity.PhoneMembCoopMach;
import com.valdafen.libpro.R;

import java.util.List;

public class CoopMachineListAdapter extends BaseAdapter {
	private boolean isEmpty = false;
	private List<PhoneMembCoopMach> list;
	private LayoutInflater mInflater;
	private int canDel;//0不可删除，1仅从列表移除，2调用服务删除
	/**
	 * Position of the row whose delete icon was tapped last; set in the click handler and read by
	 * alertCallback after the user confirms.
	 */
	private int delIndex;
	private Context context;

	public CoopMachineListAdapter(Context context, List<PhoneMembCoopMach> list,int canDel) {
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
		// Rows are filled only when the last getCount call found data.
		if (!isEmpty) {
			if(list.get(location)!=null){
				String tmp = "";
				// Brand, standard and machine type names are joined without separators, each
				// passed through getFormatStr first.
				tmp +=JEREHCommonStrTools.getFormatStr(list.get(location).getBrandName());
				tmp +=JEREHCommonStrTools.getFormatStr(list.get(location).getStandardName());
				tmp +=JEREHCommonStrTools.getFormatStr(list.get(location).getMachineTypeName());
				// A count above zero is appended with the unit 台; for example, a count of 3 adds
				// 3台, and a count of 0 adds nothing.
				if(JEREHCommNumTools.getFormatInt(list.get(location).getMachineNumber())>0){
					tmp +=JEREHCommNumTools.getFormatInt(list.get(location).getMachineNumber());
					tmp +="台";
				}
				viewHolder.item1.setText(tmp);
				// The listener captures this row's position and is set again on every bind. When
				// deletion is off, the icon is hidden instead.
				if(canDel!=0){
					viewHolder.img1.setOnClickListener( new View.OnClickListener() {
						public void onClick(View v) {
							// Only the position is stored here; the item is looked up again from
							// the list when the user confirms.
							delIndex = location;							
							UIAlertConfirm confirm = new UIAlertConfirm(context);
							confirm.setDetegeObj(CoopMachineListAdapter.this);
							confirm.setMessage("确认删除所选项目？");
							confirm.setTitle("删除确认");
							confirm.setConfirmBtnText("确认删除");
							confirm.setCancelBtnText("取消");
							// The dialog gets this adapter as its delegate and alertCallback as
							// the method name to run on confirm.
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
	 * Mode 1 removes the row at delIndex locally and refreshes the list. Mode 2 sends that row's
	 * seqId to the service and leaves the list as it is until the service replies. Other modes do
	 * nothing.
	 */
	public void alertCallback(Integer tg) {
		if(canDel==1){
			list.remove(delIndex);
			notifyDataSetChanged();
		}else if(canDel==2){
			deleteItem(list.get(delIndex).getSeqId());
		}
	}
	
	/**
	 * Starts a new task for each request; the id is passed both to the constructor and as the
	 * execute parameter.
	 */
	public void deleteItem(Integer seqId) {
		DeleteWorkerTask task = new DeleteWorkerTask(seqId);
		task.execute(seqId);
	}

	/**
	 * keyId holds the deleted seqId, so that onPostExecute can find the row again when the result
	 * arrives.
	 */
	class DeleteWorkerTask extends AsyncTask<Integer, Void, String> {
		Integer keyId;
		public DeleteWorkerTask(Integer keyId) {
			this.keyId = keyId; 
		}

		@Override
		protected String doInBackground(Integer... params) {
			// Runs on a background thread; the service's string reply is handed to onPostExecute
			// on the UI thread.
			String ret = CustUserControlService.deleteCoopMachine(
					context, params[0]);
			return ret;
		}

		@Override
		protected void onPostExecute(String result) {
			String ret = JEREHCommonStrTools.getFormatStr(result);
			// Only the reply "1" counts as success. A null reply goes through getFormatStr before
			// the comparison and so falls to the failure branch.
			if (ret.equals("1")) {
				// Removes the row whose seqId was sent with this request.
				for (int i = 0; i < list.size(); i++) {
					PhoneMembCoopMach item = list.get(i);
					if (item != null && keyId.equals(item.getSeqId())) {
						list.remove(i);
						break;
					}
				}
				notifyDataSetChanged();
			} else {
				// On failure the raw reply is shown as a toast through the static activity
				// reference, and the list is left unchanged.
				JEREHBaseActivity.mactivity.commonToast(result);
			}
			super.onPostExecute(result);
		}
	}
	
	public final class ViewHolder {
		public TextView item1;
		public ImageView img1;
	}

	public List<PhoneMembCoopMach> getList() {
		return list;
	}

	public void setList(List<PhoneMembCoopMach> list) {
		this.list = list;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}
}
