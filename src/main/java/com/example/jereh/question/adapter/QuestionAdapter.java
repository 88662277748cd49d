/*
 * Binds a list of question entities to list rows. Each row shows a title, a description, a
 * start–end date range and one action button whose label and state come from the entity's status.
 * Rows are recycled through a ViewHolder kept in the view's tag. A button click is passed on
 * through reflectMethod, which looks up a public onShortcutMenuClickListener(Integer, Integer) on
 * the owner object and calls it with a tag and the row position. The list is held by reference, so
 * a caller that changes it must call notifyDataSetChanged.
 */
package com.example.jereh.question.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneQuestionEntity;
import com.dorsara.platform.tools.JEREHCommonDateTools;

import java.lang.reflect.Method;
import java.util.List;

public class QuestionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<PhoneQuestionEntity> list;
	/**
	 * Owner that receives button clicks by reflection. With the no-argument constructor both this
	 * and list stay null, and getCount needs list to be set through setList before the adapter is
	 * attached.
	 */
	private Object obj;
	
	public QuestionAdapter(){
		
	}
	
	public QuestionAdapter(List<PhoneQuestionEntity> list,Context ctx,Object obj) {
		this.list = list;
		this.inflater = LayoutInflater.from(ctx);
		this.obj = obj;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its child views are looked up only once. A recycled row brings
		// its holder back from the tag.
		if(convertView==null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.question_list_item_layout, null);
			holder.title=(TextView)convertView.findViewById(R.id.title);//标题
			// Resolved from the library's R class, so the inflated layout must contain a view with
			// that library id.
			holder.summary=(TextView)convertView.findViewById(com.valdafen.libpro.R.id.summary);//描述
			holder.date=(TextView)convertView.findViewById(R.id.date);
			holder.btn = (Button)convertView.findViewById(R.id.btn);//按钮
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		PhoneQuestionEntity g = list.get(position);
		holder.title.setText(g.getHeadTitle());
		holder.summary.setText(g.getHeadDesc());
		holder.date.setText(JEREHCommonDateTools.convertDate(g.getStartTime(), "yyyy年MM月dd日")+"至"+JEREHCommonDateTools.convertDate(g.getEndTime(), "yyyy年MM月dd日"));
		// Every branch sets the text, clickable, enabled, colour and background, because a
		// recycled row keeps whatever the previous position left on its button. Status 1 gives an
		// active button, while 0 and any other value give a disabled one with different labels.
		if(g.getStatus()==1){
			holder.btn.setText("参与调查");
			holder.btn.setClickable(true);
			holder.btn.setEnabled(true);
			holder.btn.setBackgroundResource(com.valdafen.libpro.R.drawable.bg_edittext_mach_select);
			holder.btn.setTextColor(Color.parseColor("#145DA1"));
		}else if(g.getStatus() == 0){
			holder.btn.setText("已结束");
			holder.btn.setClickable(false);
			holder.btn.setEnabled(false);
			holder.btn.setTextColor(Color.parseColor("#CCCCCC"));
			holder.btn.setBackgroundResource(R.drawable.bg_question_btn_disabled);
		}else{
			holder.btn.setText("已参与");
			holder.btn.setClickable(false);
			holder.btn.setEnabled(false);
			holder.btn.setTextColor(Color.parseColor("#CCCCCC"));
			holder.btn.setBackgroundResource(R.drawable.bg_question_btn_disabled);
		}
		// The listener is replaced on every bind so that the captured position matches the row
		// currently shown. Tag 1 is always passed.
		holder.btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				reflectMethod(1, position);
			}
		});
		return convertView;
	}
	public final class ViewHolder{
		public TextView title;
		public TextView summary;
		public TextView date;
		public Button btn;
	}
	
	/**
	 * 反射调用方法
	 * @param tag
	 * @param loc
	 */
	public void reflectMethod(Integer tag,Integer loc){
		try {
			// getMethod finds only public methods, including inherited ones, and needs the exact
			// boxed Integer parameter types, so a receiver declared with int parameters is not
			// found. Any lookup or invocation failure is printed and swallowed, and the click then
			// has no effect.
			Method cMethod = obj.getClass().getMethod("onShortcutMenuClickListener", Class.forName("java.lang.Integer"),Class.forName("java.lang.Integer"));
			cMethod.invoke(obj, tag,loc);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<PhoneQuestionEntity> getList() {
		return list;
	}

	public void setList(List<PhoneQuestionEntity> list) {
		this.list = list;
	}
}
