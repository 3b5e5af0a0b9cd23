/*
 * Binds one pen record to each RecyclerView row: convert copies the item's string fields into text
 * views, maps coded values to string resources and decides which icons are visible. The type codes
 * are "1"-"4", stage "1"-"3", mode "0"/"1" and generation "53"-"55". Icon visibility is set in
 * layers: first each plan section, then the pen-count check, then the selection-mode check, and a
 * later layer overrides an earlier one. Each icon is registered with addOnClickListener, so taps
 * reach the item-child click listener that the owning screen sets on the adapter.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.TungManageEmpty;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;

import java.util.List;

public class TungManageAdapter extends BaseQuickAdapter<TungManageEmpty, BaseViewHolder> {
    /**
     * Supplies string and colour resources and the language setting read through
     * MyTabbar.getLanguage.
     */
    private Activity activity;
    public TungManageAdapter(int layoutResId, List<TungManageEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, TungManageEmpty item) {
        // Marks this holder as not recyclable, so RecyclerView does not put it in its shared pool
        // for reuse at another position. This matters because several fields below are left
        // untouched on some inputs.
        helper.setIsRecyclable(false);
        //欄名
        helper.setText(R.id.list_tung_manage_name,item.getTung());
        //梯號
        if (item.getBatchno_list().equals("")){
            // An empty batch-number string hides the whole batch container. The getters tested
            // with equals here and below must not return null, or the call throws.
            helper.setGone(R.id.list_tung_manage_batchL,false);
        } else {
            helper.setGone(R.id.list_tung_manage_batchL,true);
            helper.setText(R.id.list_tung_manage_batch,item.getBatchno_list());
        }
        //当前阶段
        if (item.getStage().equals("1")){
            // Stage codes "1" to "3" pick a resource string, and any other value blanks the field.
            helper.setText(R.id.list_tung_manage_stage,activity.getString(R.string.tung_manage_stage1));
        } else if (item.getStage().equals("2")){
            helper.setText(R.id.list_tung_manage_stage,activity.getString(R.string.tung_manage_stage2));
        } else if (item.getStage().equals("3")){
            helper.setText(R.id.list_tung_manage_stage,activity.getString(R.string.tung_manage_stage3));
        } else {
            helper.setText(R.id.list_tung_manage_stage,"");
        }
        //鸡日龄&周龄
        if (MyTabbar.getLanguage(activity).equals("zh-CN")){
            MyLog.i("dev","公存栏:"+item.getMale());
            // For example, day "12" and week "2" produce "12日龄 | 第2周".
            helper.setText(R.id.list_tung_manage_dayweek,item.getDay()+"日龄 | 第"+item.getWeek()+"周");
            // Type "1" shows both sexes, and only when both counts differ from "0". Otherwise the
            // head-count text is left as it was.
            if (item.getType().equals("1")){
                if (!item.getMale().equals("0") && !item.getFemale().equals("0")){
                    helper.setText(R.id.list_tung_manage_hand,"公："+item.getMale()+"羽 | 母："+item.getFemale()+"羽");
                }
            }else if (item.getType().equals("2")){
                // Types "2", "3" and "4" show the single total, labelled male, female or
                // unlabelled. A total of "0" leaves the text unchanged.
                if (!item.getTotal().equals("0")){
                    helper.setText(R.id.list_tung_manage_hand,"公："+item.getTotal()+"羽");
                }
            }else if (item.getType().equals("3")){
                if (!item.getTotal().equals("0")) {
                    helper.setText(R.id.list_tung_manage_hand, "母："+item.getTotal() + "羽");
                }
            }else if (item.getType().equals("4")){
                if (!item.getTotal().equals("0")) {
                    helper.setText(R.id.list_tung_manage_hand, item.getTotal() + "羽");
                }
            }
        } else {
            // For example, day "12" and week "2" produce "12 Day | 2 Week", and type "2" with
            // total "30" produces "Male：30bird(s)".
            helper.setText(R.id.list_tung_manage_dayweek,item.getDay()+" Day | "+item.getWeek()+" Week");
            if (item.getType().equals("1")) {
                if (!item.getMale().equals("0") && !item.getFemale().equals("0")) {
                    helper.setText(R.id.list_tung_manage_hand, "Male："+item.getMale() + "bird(s) | FeMale："+item.getFemale() + "bird(s)");
                }
            } else if (item.getType().equals("2")) {
                if (!item.getTotal().equals("0")) {
                    helper.setText(R.id.list_tung_manage_hand, "Male："+item.getTotal() + "bird(s)");
                }
            } else if (item.getType().equals("3")) {
                if (!item.getTotal().equals("0")) {
                    helper.setText(R.id.list_tung_manage_hand, "FeMale："+item.getTotal() + "bird(s)");
                }
            } else if (item.getType().equals("4")) {
                if (!item.getTotal().equals("0")) {
                    helper.setText(R.id.list_tung_manage_hand, item.getTotal() + "bird(s)");
                }
            }
        }

        //类型
        if (item.getType().equals("1")){
            // An unknown type code blanks both the type text and the varieties text. The
            // generation step below can still refill varieties.
            helper.setText(R.id.list_tung_manage_type,activity.getString(R.string.tung_manage_mode1));
        }else if (item.getType().equals("2")){
            helper.setText(R.id.list_tung_manage_type,activity.getString(R.string.tung_manage_mode2));
        }else if (item.getType().equals("3")){
            helper.setText(R.id.list_tung_manage_type,activity.getString(R.string.tung_manage_mode3));
        }else if (item.getType().equals("4")){
            helper.setText(R.id.list_tung_manage_type,activity.getString(R.string.tung_manage_mode4));
        }else {
            helper.setText(R.id.list_tung_manage_type,"");
            helper.setText(R.id.list_tung_manage_varieties,"");
        }
        //饲养模式
        if (item.getMode().equals("0")){
            // Only modes "0" and "1" set the text, and any other value leaves the field as the
            // layout had it.
            helper.setText(R.id.list_tung_manage_mode,activity.getString(R.string.add_farmer_mode1));
        }else if (item.getMode().equals("1")){
            helper.setText(R.id.list_tung_manage_mode,activity.getString(R.string.add_farmer_mode2));
        }


        //品种
        if (item.getGeneration().equals("53")){
            // The generation code appends a suffix string to the variety name. For example, type
            // "5" with generation "54" first blanks varieties, and this step then sets it to the
            // name, "+", and the second suffix string. Other generation codes leave varieties as
            // the type step set it.
            helper.setText(R.id.list_tung_manage_varieties,item.getVarieties()+"+"+ activity.getResources().getString(R.string.tung_manage_input_varieties1));
        }else if (item.getGeneration().equals("54")){
            helper.setText(R.id.list_tung_manage_varieties,item.getVarieties()+"+"+ activity.getResources().getString(R.string.tung_manage_input_varieties2));
        }else if (item.getGeneration().equals("55")){
            helper.setText(R.id.list_tung_manage_varieties,item.getVarieties()+"+"+ activity.getResources().getString(R.string.tung_manage_input_varieties3));
        }
        helper.setText(R.id.list_tung_manage_time,item.getTime());

        // The type and stage icons start out visible. The type icon is decided again by the
        // pen-count check, and the stage icon is hidden only in selection mode.
        helper.setGone(R.id.list_tung_manage_type_img,true).addOnClickListener(R.id.list_tung_manage_type_img);
        helper.setGone(R.id.list_tung_manage_stage_img,true).addOnClickListener(R.id.list_tung_manage_stage_img);
        //饲养计划
        if (item.getPordPlanName().equals("")){
            // Each of the five plan sections works the same way. With no plan name, only img1 is
            // shown. With a name, img1 is hidden and img2 and img3 are shown.
            helper.setText(R.id.list_tung_manage_feed,"");
            helper.setGone(R.id.list_tung_manage_feed_img1,true).addOnClickListener(R.id.list_tung_manage_feed_img1);
            helper.setGone(R.id.list_tung_manage_feed_img2,false).addOnClickListener(R.id.list_tung_manage_feed_img2);
            helper.setGone(R.id.list_tung_manage_feed_img3,false).addOnClickListener(R.id.list_tung_manage_feed_img3);
        }else {
            helper.setText(R.id.list_tung_manage_feed,item.getPordPlanName());
            helper.setGone(R.id.list_tung_manage_feed_img1,false).addOnClickListener(R.id.list_tung_manage_feed_img1);
            helper.setGone(R.id.list_tung_manage_feed_img2,true).addOnClickListener(R.id.list_tung_manage_feed_img2);
            helper.setGone(R.id.list_tung_manage_feed_img3,true).addOnClickListener(R.id.list_tung_manage_feed_img3);
        }
        //经济指标
        if (item.getEconomicsPlanName().equals("")){
            helper.setText(R.id.list_tung_manage_economy,"");
            helper.setGone(R.id.list_tung_manage_economy_img1,true).addOnClickListener(R.id.list_tung_manage_economy_img1);
            helper.setGone(R.id.list_tung_manage_economy_img2,false).addOnClickListener(R.id.list_tung_manage_economy_img2);
            helper.setGone(R.id.list_tung_manage_economy_img3,false).addOnClickListener(R.id.list_tung_manage_economy_img3);
        }else {
            helper.setText(R.id.list_tung_manage_economy,item.getEconomicsPlanName());
            helper.setGone(R.id.list_tung_manage_economy_img1,false).addOnClickListener(R.id.list_tung_manage_economy_img1);
            helper.setGone(R.id.list_tung_manage_economy_img2,true).addOnClickListener(R.id.list_tung_manage_economy_img2);
            helper.setGone(R.id.list_tung_manage_economy_img3,true).addOnClickListener(R.id.list_tung_manage_economy_img3);
        }
        //情况预测
        if (item.getCircumstancesPlanName().equals("")){
            helper.setText(R.id.list_tung_manage_control,"");
            helper.setGone(R.id.list_tung_manage_control_img1,true).addOnClickListener(R.id.list_tung_manage_control_img1);
            helper.setGone(R.id.list_tung_manage_control_img2,false).addOnClickListener(R.id.list_tung_manage_control_img2);
            helper.setGone(R.id.list_tung_manage_control_img3,false).addOnClickListener(R.id.list_tung_manage_control_img3);
        }else {
            helper.setText(R.id.list_tung_manage_control,item.getCircumstancesPlanName());
            helper.setGone(R.id.list_tung_manage_control_img1,false).addOnClickListener(R.id.list_tung_manage_control_img1);
            helper.setGone(R.id.list_tung_manage_control_img2,true).addOnClickListener(R.id.list_tung_manage_control_img2);
            helper.setGone(R.id.list_tung_manage_control_img3,true).addOnClickListener(R.id.list_tung_manage_control_img3);
        }
        //药品
        if (item.getPharmacyPlanName().equals("")){
            helper.setText(R.id.list_tung_manage_drug,"");
            helper.setGone(R.id.list_tung_manage_drug_img1,true).addOnClickListener(R.id.list_tung_manage_drug_img1);
            helper.setGone(R.id.list_tung_manage_drug_img2,false).addOnClickListener(R.id.list_tung_manage_drug_img2);
            helper.setGone(R.id.list_tung_manage_drug_img3,false).addOnClickListener(R.id.list_tung_manage_drug_img3);
        }else {
            helper.setText(R.id.list_tung_manage_drug,item.getPharmacyPlanName());
            helper.setGone(R.id.list_tung_manage_drug_img1,false).addOnClickListener(R.id.list_tung_manage_drug_img1);
            helper.setGone(R.id.list_tung_manage_drug_img2,true).addOnClickListener(R.id.list_tung_manage_drug_img2);
            helper.setGone(R.id.list_tung_manage_drug_img3,true).addOnClickListener(R.id.list_tung_manage_drug_img3);
        }
        //疫苗
        if (item.getVaccinePlanName().equals("")){
            helper.setText(R.id.list_tung_manage_vaccine,"");
            helper.setGone(R.id.list_tung_manage_vaccine_img1,true).addOnClickListener(R.id.list_tung_manage_vaccine_img1);
            helper.setGone(R.id.list_tung_manage_vaccine_img2,false).addOnClickListener(R.id.list_tung_manage_vaccine_img2);
            helper.setGone(R.id.list_tung_manage_vaccine_img3,false).addOnClickListener(R.id.list_tung_manage_vaccine_img3);
        }else {
            helper.setText(R.id.list_tung_manage_vaccine,item.getVaccinePlanName());
            helper.setGone(R.id.list_tung_manage_vaccine_img1,false).addOnClickListener(R.id.list_tung_manage_vaccine_img1);
            helper.setGone(R.id.list_tung_manage_vaccine_img2,true).addOnClickListener(R.id.list_tung_manage_vaccine_img2);
            helper.setGone(R.id.list_tung_manage_vaccine_img3,true).addOnClickListener(R.id.list_tung_manage_vaccine_img3);
        }

        //是否是空栏
        if (item.getTotal().equals("0")){
            // A total of "0" keeps the varieties and type icons visible, so the plan-section
            // choice for img3 stands.
            helper.setGone(R.id.list_tung_manage_varieties_img,true).addOnClickListener(R.id.list_tung_manage_varieties_img);
            helper.setGone(R.id.list_tung_manage_type_img,true).addOnClickListener(R.id.list_tung_manage_type_img);
        }else {
            // A non-zero total hides the varieties and type icons and every img3, even where a
            // plan name exists. For example, total "20" with feed plan "A" leaves only feed img2
            // visible.
            helper.setGone(R.id.list_tung_manage_varieties_img,false).addOnClickListener(R.id.list_tung_manage_varieties_img);
            helper.setGone(R.id.list_tung_manage_type_img,false).addOnClickListener(R.id.list_tung_manage_type_img);
            helper.setGone(R.id.list_tung_manage_feed_img3,false);
            helper.setGone(R.id.list_tung_manage_economy_img3,false);
            helper.setGone(R.id.list_tung_manage_control_img3,false);
            helper.setGone(R.id.list_tung_manage_vaccine_img3,false);
            helper.setGone(R.id.list_tung_manage_drug_img3,false);
        }
        // A non-empty FeedOrVaccineOrDrug value switches the row to selection mode. All edit icons
        // are hidden regardless of the earlier steps, the select toggle is shown and the careful
        // icon is hidden.
        if (!item.getFeedOrVaccineOrDrug().equals("")){
            helper.setGone(R.id.list_tung_manage_varieties_img,false);
            helper.setGone(R.id.list_tung_manage_type_img,false);
            helper.setGone(R.id.list_tung_manage_stage_img,false);
            helper.setGone(R.id.list_tung_manage_feed_img1,false);
            helper.setGone(R.id.list_tung_manage_feed_img2,false);
            helper.setGone(R.id.list_tung_manage_feed_img3,false);
            helper.setGone(R.id.list_tung_manage_economy_img1,false);
            helper.setGone(R.id.list_tung_manage_economy_img2,false);
            helper.setGone(R.id.list_tung_manage_economy_img3,false);
            helper.setGone(R.id.list_tung_manage_control_img1,false);
            helper.setGone(R.id.list_tung_manage_control_img2,false);
            helper.setGone(R.id.list_tung_manage_control_img3,false);
            helper.setGone(R.id.list_tung_manage_vaccine_img1,false);
            helper.setGone(R.id.list_tung_manage_vaccine_img2,false);
            helper.setGone(R.id.list_tung_manage_vaccine_img3,false);
            helper.setGone(R.id.list_tung_manage_drug_img1,false);
            helper.setGone(R.id.list_tung_manage_drug_img2,false);
            helper.setGone(R.id.list_tung_manage_drug_img3,false);
            helper.setGone(R.id.list_tung_manage_select,true).addOnClickListener(R.id.list_tung_manage_select);
            // A select value of "0" shows the unselected image and "1" the selected one. Any other
            // value keeps whatever image the view already has.
            if (item.getSelect().equals("0")){
                helper.setImageResource(R.id.list_tung_manage_select,R.mipmap.police_farmer_noselect);
            }else if (item.getSelect().equals("1")){
                helper.setImageResource(R.id.list_tung_manage_select,R.mipmap.offline_yes);
            }
            helper.setGone(R.id.tung_manage_img_careful,false).addOnClickListener(R.id.tung_manage_img_careful);
        }else {
            // Outside selection mode the toggle is hidden and the careful icon is shown.
            helper.setGone(R.id.list_tung_manage_select,false).addOnClickListener(R.id.list_tung_manage_select);
            helper.setGone(R.id.tung_manage_img_careful,true).addOnClickListener(R.id.tung_manage_img_careful);

        }
    }
}
