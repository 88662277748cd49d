/*
 * Shows LocalFileInfo downloads as rows with name, type, speed, downloaded and total size, a
 * progress bar, and start, pause and delete buttons. When the list is empty, the adapter reports
 * one row that shows only the centred no-data message with everything else hidden. The buttons
 * call back into FileDownListActivity with the row position. Start and pause swap their visibility
 * only when the activity's call returns true. A getIsDown value of 1 marks a running download,
 * which shows pause instead of start.
 */
package com.dorsara.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommFileTools;
import com.dorsara.system.helper.activity.FileDownListActivity;
import com.dorsara.system.model.LocalFileInfo;
import com.valdafen.libpro.R;

import java.util.List;

/**
 * 系统列表适配器
 * 
 */
public class DownViewAdapter extends BaseAdapter {
	List<LocalFileInfo> list;
	private boolean isEmpty = false;
	private FileDownListActivity atx; // 声明文件下载的Activity
	private LayoutInflater mInflater;

	public DownViewAdapter(Context context, List<LocalFileInfo> list,
			FileDownListActivity activity) {
		this.atx = activity;
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * Returns 1 for a null or empty list so that the single no-data row appears. isEmpty is set
	 * here and read by getView, so this has to run before rows are bound.
	 */
	public int getCount() {
		if (list == null || list.isEmpty()) {
			isEmpty = true;
			return 1;
		}
		isEmpty = false;
		return list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int lac, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.common_list_down_item_layout, null);
				holder.name = (TextView) convertView
						.findViewById(R.id.fileName);
				holder.type = (TextView) convertView
						.findViewById(R.id.fileType);
				holder.suduSize = (TextView) convertView
						.findViewById(R.id.suduSize);
				holder.finishedSize = (TextView) convertView
						.findViewById(R.id.finishedSize);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.icon_down);
				holder.btnStart = (Button) convertView
						.findViewById(R.id.btnStart);
				holder.btnPasue = (Button) convertView
						.findViewById(R.id.btnPasue);
				holder.btnDelete = (ImageButton) convertView
						.findViewById(R.id.btnDelete);
				holder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.progressBar);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Rows are reused, so each branch sets every child's visibility and the name's
			// gravity. That way a recycled no-data row gets its controls and left alignment back
			// when data arrives.
			if (isEmpty) {
				holder.name.setText(R.string.general_list_no_data);
				holder.name.setGravity(android.view.Gravity.CENTER);
				holder.type.setVisibility(View.GONE);
				holder.type.setVisibility(View.GONE);
				holder.finishedSize.setVisibility(View.GONE);
				holder.suduSize.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
				holder.btnStart.setVisibility(View.GONE);
				holder.btnPasue.setVisibility(View.GONE);
				holder.btnDelete.setVisibility(View.GONE);
			} else {
				holder.name.setGravity(android.view.Gravity.LEFT);
				holder.name.setText(list.get(lac).getName());
				// 设置进度条(Start)
				holder.progressBar.setMax(100);
				// A failure while formatting sizes or progress is dropped, which can leave some
				// texts stale. The visibility and buttons below are still set up.
				try {
					holder.type.setText("("
							+ list.get(lac).getFileType() + ")");
					// Speed shows the formatted getDownSDSize followed by "/s". The finished text
					// shows downloaded size, a slash, then total size, both formatted by
					// getFileSize.
					holder.suduSize.setText(JEREHCommFileTools
							.getFileSize(list.get(lac).getDownSDSize())
							+ "/s");
					holder.finishedSize.setText(JEREHCommFileTools
							.getFileSize(list.get(lac).getDownloadSize())
							+ "/"
							+ JEREHCommFileTools.getFileSize(list.get(lac)
									.getFileSize()));
					// Progress is out of the 100 set as max above, taken from getFileProcess on
					// the downloaded and total sizes.
					holder.progressBar
							.setProgress(JEREHCommFileTools
									.getFileProcess(list.get(lac)
											.getDownloadSize(), list.get(lac)
											.getFileSize()));

				} catch (Exception e) {
				}

				holder.type.setVisibility(View.VISIBLE);
				holder.finishedSize.setVisibility(View.VISIBLE);
				holder.suduSize.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);
				// 设置进度条(End)
				if (list.get(lac).getIsDown() == 1) {
					holder.btnStart.setVisibility(View.GONE);
					holder.btnPasue.setVisibility(View.VISIBLE);
				} else {
					holder.btnPasue.setVisibility(View.GONE);
					holder.btnStart.setVisibility(View.VISIBLE);
				}
				holder.btnDelete.setVisibility(View.VISIBLE);
				// Copied into a final local so the listeners can change this row's buttons. Each
				// handler uses the lac captured when this view was last bound.
				final ViewHolder holders = holder;
				// 开始下载按钮
				holder.btnStart.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						if (atx.startNewDownThread(lac)) {
							holders.btnStart.setVisibility(View.GONE);
							holders.btnPasue.setVisibility(View.VISIBLE);
						}
					}
				});
				// 暂停下载按钮
				holder.btnPasue.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						if (atx.stopNewDownThread(lac)) {
							holders.btnPasue.setVisibility(View.GONE);
							holders.btnStart.setVisibility(View.VISIBLE);
						}
					}
				});
				// 删除下载按钮
				holder.btnDelete.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						// Delete ignores any result and changes no views here.
						atx.deleteNewDownThread(lac);
					}
				});
			}
		} catch (Exception ex) {

		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView name;
		public TextView type;
		public TextView finishedSize; // 已下载大小
		public TextView suduSize; // 下载速度大小

		public ImageView icon;

		public Button btnStart;
		public Button btnPasue;
		public ImageButton btnDelete;

		public ProgressBar progressBar;
	}

	public List<LocalFileInfo> getList() {
		return list;
	}

	public void setList(List<LocalFileInfo> list) {
		this.list = list;
	}

	public boolean isEmpty() {
		return isEmpty;
	}

	public void setEmpty(boolean isEmpty) {
		this.isEmpty = isEmpty;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

}
