/*
 * Binds each Usually2Empty row of a list and keeps what the user picks or types in static
 * collections of ChickenActivity. Rows with question type "5" get a nested grid of options built
 * from the row's JSON array and shown by a Usually3Adapter; clicks there toggle an option's select
 * flag and add or remove its id in ChickenActivity.idlist. Other rows are drawn by answer type:
 * "1" as a button coloured by its select flag, "2" and "3" as number fields checked against the
 * row's range and mirrored into ChickenActivity.inputtext by item id.
 */
package com.cytanex.user.farmerzai.empty;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.Diagnosis.ChickenActivity;
import com.cytanex.user.farmerzai.MyAdapter.Usually3Adapter;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chicken 第二层问题的adapter
 */
public class Usually2Adapter extends BaseQuickAdapter<Usually2Empty, BaseViewHolder> {

/**
 * Supplies the resources for colours, strings and hints, and the context for the nested grid's
 * layout manager.
 */
private Activity activity;
	
	
	public Usually2Adapter(int layoutResId, List<Usually2Empty> data,Activity activity) {
		super(layoutResId, data);
	    this.activity=activity;
	}



	@Override
	protected void convert(BaseViewHolder helper, final Usually2Empty item) {
		
		// Rows stay out of the recycling pool because binding adds listeners:
		// addTextChangedListener adds a new watcher on each call, so a reused EditText would also
		// run earlier rows' watchers and write into their map entries.
		helper.setIsRecyclable(false);
		//选择题
		
		if(item.getQuestionType().equals("5")){
			// setGone(id, true) shows a view and false hides it: here the title and the option
			// grid containers show, while the single button and the number field hide.
			helper.setGone(R.id.item_chicken2_text, false)
			.setGone(R.id.item_chicken2_lin, true)
			.setGone(R.id.item_chicken2_edit, false)
			.setGone(R.id.item_chicken2_day, false)
			.setGone(R.id.item_chicken2_linear, true)
			.setText(R.id.item_chicken2_lintext, item.getName()).addOnClickListener(R.id.item_chicken2_lintext);
			
			// If an element lacks Id, AnswerName or AnswerType, getString throws before the nested
			// adapter is attached, and the catch leaves the grid without options.
			try {
				RecyclerView linrecycle=helper.getView(R.id.item_chicken2_linrecycle);
				final List<Usually2Empty>  list3=new ArrayList<Usually2Empty>();
				JSONArray ja=item.getFirstAnswer2();
				for(int j=0;j<ja.length();j++){//组项object数组
					JSONObject answer=ja.getJSONObject(j);
					String id=answer.getString("Id");//id
					String text=answer.getString("AnswerName");//选项
					String answerType=answer.getString("AnswerType");//格式
					Usually2Empty option=new Usually2Empty();
					option.setId(id);
					option.setName(text);
					option.setAnswerType(answerType);
					option.setState("0");
					
					// Marks the option selected if its id is in ChickenActivity.idlist. With
					// idlist ["7","9"] and id "9", the first pass sets "0", the second sets "1"
					// and stops.
					for(int x=0;x<ChickenActivity.idlist.size();x++){
						if(id.equals(ChickenActivity.idlist.get(x))){
							option.setSelect("1");
							break;
						}else{
							option.setSelect("0");
						}
					}
					// With an empty idlist the loop above never runs and select would stay null,
					// which would make the later equals calls throw.
					if(ChickenActivity.idlist.size()==0){//如果是0那就全变成不选择
						option.setSelect("0");
					}
					// Each option copies the parent's QuestionType2 so the click handler can tell
					// single choice ("1") from multiple choice by looking at the option alone.
					option.setQuestionType2(item.getQuestionType2());
					list3.add(option);
				}
				
				final Usually3Adapter adapter3=new Usually3Adapter(R.layout.item_chicken3, list3,activity);
				linrecycle.setAdapter(adapter3);
				// Column count: one option of AnswerType "1" gets 2 columns, one option of another
				// type gets 1 so it fills the width, and two or more options always get 2.
				if(list3.size()==1){//如果只有一项
					if(list3.get(0).getAnswerType().equals("1")){
						linrecycle.setLayoutManager(new GridLayoutManager(activity, 2));
					}else{
						linrecycle.setLayoutManager(new GridLayoutManager(activity, 1));
					}
				}else{
					linrecycle.setLayoutManager(new GridLayoutManager(activity, 2));
				}
				
				adapter3.setOnItemChildClickListener(new OnItemChildClickListener() {
					@Override
					public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
						switch (view.getId()) {
						case R.id.item_chicken3_text:
							Usually2Empty clicked=list3.get(position);

							// For single choice, clicking an unselected option first clears every
							// option and removes their ids from idlist, and the code below then
							// selects the clicked one; clicking the selected option skips this and
							// just deselects it.
							if(clicked.getQuestionType2().equals("1")){//单选
								
								if(clicked.getSelect().equals("0")){//白色变红色 把其他的原来是红色的选项改成白色
									for(int k=0;k<list3.size();k++){
										Usually2Empty  option=list3.get(k);
										option.setSelect("0");
										list3.set(k, option);
										
										for(int u=0;u<ChickenActivity.idlist.size();u++){
											if(option.getId().equals(ChickenActivity.idlist.get(u))){
												ChickenActivity.idlist.remove(u);
												break;
											}
										}
										
									}
								}
							}
							
							// An id is added only when its option goes from "0" to "1", and
							// removal drops only the first matching entry, so idlist holds each id
							// once while it agrees with the flags.
							if(clicked.getSelect().equals("0")){//变成选中状态
								clicked.setSelect("1");
								ChickenActivity.idlist.add(clicked.getId());
							}else{//变成未选中状态
								clicked.setSelect("0");
								for(int c=0;c<ChickenActivity.idlist.size();c++){
									if(clicked.getId().equals(ChickenActivity.idlist.get(c))){
										ChickenActivity.idlist.remove(c);
										break;
									}
								}
							}
							
							list3.set(position, clicked);
							// Redraws every option of the nested grid, which single choice needs
							// because options other than the clicked one may have changed.
							adapter.notifyDataSetChanged();
							
							break;

						default:
							break;
						}
					}
				});
				
				
			} catch (Exception e) {
				// malformed answer data is ignored
			}
			
			
			
		}else{

		MyLog.i("wang", "sdddsssddd:"+item.getAnswerType());
		if(item.getAnswerType().equals("1")){//单选
			helper.setGone(R.id.item_chicken2_text, true)
			.setGone(R.id.item_chicken2_lin, false)
			.setGone(R.id.item_chicken2_edit, false)
			.setGone(R.id.item_chicken2_day, false)
			.setGone(R.id.item_chicken2_linear, false)
			.setText(R.id.item_chicken2_text, item.getName()).addOnClickListener(R.id.item_chicken2_text);
			// This only draws the select flag, which must not be null here; the click on
			// item_chicken2_text goes to this adapter's child click listener.
			if(item.getSelect().equals("0")){
				helper.setTextColor(R.id.item_chicken2_text, activity.getResources().getColor(R.color.mygray2));
				helper.setBackgroundRes(R.id.item_chicken2_text,R.drawable.chicken_button);
    		}else{
    			helper.setTextColor(R.id.item_chicken2_text,activity.getResources().getColor(R.color.myblue));
    			helper.setBackgroundRes(R.id.item_chicken2_text, R.drawable.chicken_buttonred);
    		}
			
		}
		else if(item.getAnswerType().equals("2")){//日期
			
			// Answer type "2" shows the number field and its unit label. With name "1-30" the hint
			// is the mydata_text7 string, then " (1-30", the chicken_day string and ")".
			helper.setGone(R.id.item_chicken2_text, false)
			.setGone(R.id.item_chicken2_lin, false)
			.setGone(R.id.item_chicken2_edit, true)
			.setGone(R.id.item_chicken2_day, true)
			.setGone(R.id.item_chicken2_linear, false);
			EditText et=helper.getView(R.id.item_chicken2_edit);
			et.setHint(activity.getResources().getString(R.string.mydata_text7)+" ("+item.getName()+activity.getResources().getString(R.string.chicken_day)+")");
			helper.setText(R.id.item_chicken2_day, activity.getResources().getString(R.string.chicken_day));
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
			setEdit(et, item);
		}
		else if(item.getAnswerType().equals("3")){//日票
			helper.setGone(R.id.item_chicken2_text, false)
			.setGone(R.id.item_chicken2_lin, false)
			.setGone(R.id.item_chicken2_edit, true)
			.setGone(R.id.item_chicken2_day, true)
			.setGone(R.id.item_chicken2_linear, false);
			// Type 3 sets no input type here, so the field keeps what the layout gives; the
			// one-decimal rule in setEdit applies only to this type.
			EditText et=helper.getView(R.id.item_chicken2_edit);
			et.setHint(activity.getResources().getString(R.string.mydata_text7)+" ("+item.getName()+activity.getResources().getString(R.string.chicken_handred)+")");
			helper.setText(R.id.item_chicken2_day, activity.getResources().getString(R.string.chicken_handred));
			setEdit(et, item);
		}
		
		
		}
		
		
	}
	
	
	/**
	 * 公用方法
	 * @param edit
	 * @param item
	 */
	private void setEdit(final EditText edit, final Usually2Empty item){
		
		
		
		//记录String
		if(ChickenActivity.inputtext.get(item.getId())==null){
			// Restores earlier input for this item id, or clears the field. The text is set before
			// the watcher is added, so restoring does not run the range checks or write back to
			// the map.
			edit.setText("");
		}else{
			edit.setText(ChickenActivity.inputtext.get(item.getId()));
		}
		
		
		//监听时间的输入
		edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            	// Empty text skips every check but still reaches the put below, so clearing the
            	// field stores "" for this id.
            	if(s.toString().equals("")){
            		
            	}else{
            		String name=item.getName();
            		// name must be "min-max", e.g. "1-30". Without "-", or with a non-number after
            		// it, this throws. The minimum is not checked while typing, as a longer value
            		// starts with a smaller one.
            		double max=Double.parseDouble(name.split("-")[1]);
            		// A value above the maximum loses the character just before the cursor, normally
            		// the one just typed. With range 1-30, typing "5" after "3" gives 35, so the 5 is
            		// removed. The delete fires this watcher again on the shorter text.
            		int i = edit.getSelectionStart();
            		
            		if(item.getAnswerType().equals("2")){
            			int t=Integer.parseInt(s.toString().trim());
            			// t is an int compared with the double max; with range 1-30, "30" stays,
            			// while "3" then "1" gives 31 and loses the 1.
            			if(t <= max){////未超过上限
            			}else{//输入错误
            				s.delete(i - 1, i);
            			}
            			
            		}else{
            			double t;
            			try {
            				t=Double.parseDouble(s.toString().trim());
            			} catch (NumberFormatException e) {
            				t=Double.NaN;//text that is not a number counts as out of range
            			}
            			if(t <= max){////未超过上限
            				int pointIndex=s.toString().indexOf(".");//小数点的位置
            				if(pointIndex >=0){
            					
            					// Allows at most one digit after the point: for "12.5" length-2 is
            					// 2, not above the point index 2, so it stays; for "12.55" it is
            					// 3, so the character before the cursor goes.
            					if((s.toString().length()-2)>pointIndex){
            						s.delete(i - 1, i);
            					}
            					
            				}
            			}else{//输入错误
            				s.delete(i - 1, i);
            			}
            			
            			
            		}
            		
            	}
            	
            	MyLog.i("wang", "afterTextChanged:"+s);
            	// s is the live Editable, so after a delete it already holds the shortened text,
            	// and the nested call and this one store the same value.
            	ChickenActivity.inputtext.put(item.getId(), s.toString());
            	
            }
            
        });
		
	}
	

	
}
