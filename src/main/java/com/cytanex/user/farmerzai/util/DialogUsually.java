/*
 * Builds and shows list-picker dialogs and a scale-adding dialog for an Activity. Each then passes
 * the created adapter, the dialog and key child views back through a callback interface, so the
 * caller can attach its own behaviour. Every builder follows the same order: inflate a layout with
 * no parent, create a styled Dialog that can be cancelled by back key or outside touch, and
 * install the view as content. It then sizes the view from screen metrics, shows the dialog, looks
 * up child views, attaches a RecyclerView adapter and calls the callback last. The list variants
 * differ in layout, style, width, height cap and whether an extra add view is passed back. No
 * state is kept in the class between calls.
 */
package com.cytanex.user.farmerzai.util;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.AddScaleAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.PersonUserEmpty;

import java.util.ArrayList;

public class DialogUsually {


    /**
     * Receives the adapter, the already showing dialog, the item_select text and the
     * item_selectlinear layout; used by getDialogList, getDialogList2 and getDialogListH.
     */
    public interface HuiDiao {
        void success(UsuallyListAdapter usuallyListAdapter, Dialog zhiding_dialog, TextView itemSelect, LinearLayout itemSelectlinear);
    }
    /**
     * Same as HuiDiao, plus the item_add view; used by getDialogList3.
     */
    public interface HuiDiao3 {
        void success(UsuallyListAdapter usuallyListAdapter, Dialog zhiding_dialog, TextView itemSelect, LinearLayout itemSelectlinear, TextView itemAdd);
    }


    /**
     * Dialog with the full screen width. List elements must be PersonUserEmpty, because the item
     * click handler casts them; select goes to UsuallyListAdapter unchanged.
     */
    public static void getDialogList(HuiDiao huiDiao, Activity activity, ArrayList list, int select) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The view is inflated with a null root, so it has no layout params until setContentView
        // adds it to the dialog window. The getLayoutParams call below depends on that order and
        // would return null if moved above setContentView.
        LinearLayout view =(LinearLayout) inflater.inflate(R.layout.dialog_person, null);

        final Dialog zhiding_dialog = new Dialog(activity, R.style.dialog);   /***创建对象**/
        zhiding_dialog.setCancelable(true);  /***可以用"返回键"取消**/
        zhiding_dialog.setCanceledOnTouchOutside(true);/***点击外部可以取消**/
        zhiding_dialog.setContentView(view);
        int screenWidth = Utils.getWidth(activity);
        int screenHeight = Utils.getHeight(activity);
        int height = Utils.getZhuangTai(activity);
        int zhezhaoHeight = screenHeight - height - activity.getResources().getDimensionPixelSize(R.dimen.x80);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width=screenWidth;
        // With eight or more entries the height is fixed at x700; with seven or fewer it stays as
        // setContentView assigned it.
        if (list.size()>7){
            layoutParams.height=activity.getResources().getDimensionPixelSize(R.dimen.x700);  //控制高度
        }
        // Re-applying the modified params is what makes the new size take effect.
        view.setLayoutParams(layoutParams);
        zhiding_dialog.show();
        TextView item_select = view.findViewById(R.id.item_select);
        LinearLayout item_selectlinear = view.findViewById(R.id.item_selectlinear);
        RecyclerView timeDialogRecycle = view.findViewById(R.id.dialog_person_recycle);
        // The adapter holds the same list the click handler reads, so the position passed to
        // onItemClick indexes into it directly.
        UsuallyListAdapter usuallyListAdapter = new UsuallyListAdapter(R.layout.list_personuser, list,select,activity);
        timeDialogRecycle.setAdapter(usuallyListAdapter);
        // Clicking an item closes the dialog. BaseQuickAdapter keeps one item click listener, so
        // if the caller sets its own through the callback, this dismiss is replaced.
        usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
               // Throws ClassCastException if the list holds anything other than PersonUserEmpty.
               PersonUserEmpty personUserEmpty =(PersonUserEmpty) list.get(i);
                zhiding_dialog.dismiss();
            }
        });
        timeDialogRecycle.setLayoutManager(new LinearLayoutManager(activity));
        usuallyListAdapter.notifyDataSetChanged();

        // Called only after the dialog is showing and fully wired, so the caller receives live
        // views and can replace listeners or change the adapter's data.
        huiDiao.success(usuallyListAdapter,zhiding_dialog,item_select,item_selectlinear);

    }


    /**
     * Same flow as getDialogList except for the width.
     */
    public static void getDialogList2(HuiDiao huiDiao, Activity activity, ArrayList list, int select) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout view =(LinearLayout) inflater.inflate(R.layout.dialog_person, null);
        final Dialog zhiding_dialog = new Dialog(activity, R.style.dialog);   /***创建对象**/
        zhiding_dialog.setCancelable(true);  /***可以用"返回键"取消**/
        zhiding_dialog.setCanceledOnTouchOutside(true);/***点击外部可以取消**/
        zhiding_dialog.setContentView(view);
        // The width is the screen width minus x400. For instance, a 1080 px screen with x400
        // resolving to 400 px would give 680 px.
        int screenWidth = Utils.getWidth(activity)-activity.getResources().getDimensionPixelSize(R.dimen.x400);
        int screenHeight = Utils.getHeight(activity);
        int height = Utils.getZhuangTai(activity);
        int zhezhaoHeight = screenHeight - height - activity.getResources().getDimensionPixelSize(R.dimen.x80);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width=screenWidth;
        if (list.size()>7){
            layoutParams.height=activity.getResources().getDimensionPixelSize(R.dimen.x700);  //控制高度
        }
        view.setLayoutParams(layoutParams);
        zhiding_dialog.show();
        TextView item_select = view.findViewById(R.id.item_select);
        LinearLayout item_selectlinear = view.findViewById(R.id.item_selectlinear);
        RecyclerView timeDialogRecycle = view.findViewById(R.id.dialog_person_recycle);
        UsuallyListAdapter usuallyListAdapter = new UsuallyListAdapter(R.layout.list_personuser, list,select,activity);
        timeDialogRecycle.setAdapter(usuallyListAdapter);
        usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
               PersonUserEmpty personUserEmpty =(PersonUserEmpty) list.get(i);
                zhiding_dialog.dismiss();
            }
        });
        timeDialogRecycle.setLayoutManager(new LinearLayoutManager(activity));
        usuallyListAdapter.notifyDataSetChanged();

        huiDiao.success(usuallyListAdapter,zhiding_dialog,item_select,item_selectlinear);

    }

    /**
     * Uses the dialog_person_h layout and the dialogfeed style. The width is fixed at x700 instead
     * of following the screen, and lists of eight or more are capped at x500.
     */
    public static void getDialogListH(HuiDiao huiDiao, Activity activity, ArrayList list, int select) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout view =(LinearLayout) inflater.inflate(R.layout.dialog_person_h, null);

        final Dialog zhiding_dialog = new Dialog(activity, R.style.dialogfeed);   /***创建对象**/
        zhiding_dialog.setCancelable(true);  /***可以用"返回键"取消**/
        zhiding_dialog.setCanceledOnTouchOutside(true);/***点击外部可以取消**/
        zhiding_dialog.setContentView(view);
        int screenWidth = Utils.getWidth(activity);
        int screenHeight = Utils.getHeight(activity);
        int height = Utils.getZhuangTai(activity);
        int zhezhaoHeight = screenHeight - height - activity.getResources().getDimensionPixelSize(R.dimen.x80);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width=activity.getResources().getDimensionPixelSize(R.dimen.x700);
        if (list.size()>7){
            layoutParams.height=activity.getResources().getDimensionPixelSize(R.dimen.x500);  //控制高度
        }
        view.setLayoutParams(layoutParams);
        zhiding_dialog.show();
        TextView item_select = view.findViewById(R.id.item_select);
        LinearLayout item_selectlinear = view.findViewById(R.id.item_selectlinear);
        RecyclerView timeDialogRecycle = view.findViewById(R.id.dialog_person_recycle);
        UsuallyListAdapter usuallyListAdapter = new UsuallyListAdapter(R.layout.list_personuser, list,select,activity);
        timeDialogRecycle.setAdapter(usuallyListAdapter);
        usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                PersonUserEmpty personUserEmpty =(PersonUserEmpty) list.get(i);
                zhiding_dialog.dismiss();
            }
        });
        timeDialogRecycle.setLayoutManager(new LinearLayoutManager(activity));
        usuallyListAdapter.notifyDataSetChanged();

        huiDiao.success(usuallyListAdapter,zhiding_dialog,item_select,item_selectlinear);

    }


    /**
     * Like getDialogList, but also looks up item_add and passes it back through HuiDiao3 so the
     * caller can assign it an action.
     */
    public static void getDialogList3(HuiDiao3 huiDiao, Activity activity, ArrayList list, int select) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout view =(LinearLayout) inflater.inflate(R.layout.dialog_person, null);

        final Dialog zhiding_dialog = new Dialog(activity, R.style.dialog);   /***创建对象**/
        zhiding_dialog.setCancelable(true);  /***可以用"返回键"取消**/
        zhiding_dialog.setCanceledOnTouchOutside(true);/***点击外部可以取消**/
        zhiding_dialog.setContentView(view);
        int screenWidth = Utils.getWidth(activity);
        int screenHeight = Utils.getHeight(activity);
        int height = Utils.getZhuangTai(activity);
        int zhezhaoHeight = screenHeight - height - activity.getResources().getDimensionPixelSize(R.dimen.x80);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width=screenWidth;
        if (list.size()>7){
            layoutParams.height=activity.getResources().getDimensionPixelSize(R.dimen.x700);  //控制高度
        }
        view.setLayoutParams(layoutParams);
        zhiding_dialog.show();
        TextView item_select = view.findViewById(R.id.item_select);
        TextView item_add =  view.findViewById(R.id.item_add);
        LinearLayout item_selectlinear = view.findViewById(R.id.item_selectlinear);
        RecyclerView timeDialogRecycle = view.findViewById(R.id.dialog_person_recycle);
        UsuallyListAdapter usuallyListAdapter = new UsuallyListAdapter(R.layout.list_personuser, list,select,activity);
        timeDialogRecycle.setAdapter(usuallyListAdapter);
        usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                PersonUserEmpty personUserEmpty =(PersonUserEmpty) list.get(i);
                zhiding_dialog.dismiss();
            }
        });
        item_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        timeDialogRecycle.setLayoutManager(new LinearLayoutManager(activity));
        usuallyListAdapter.notifyDataSetChanged();
        // A View holds one OnClickListener, so any listener the caller sets on item_add replaces
        // the one installed above.
        huiDiao.success(usuallyListAdapter,zhiding_dialog,item_select,item_selectlinear,item_add);
    }





/**************************************************** 拍照 添加秤 dialog ***************************************************************************/

    public interface HuiDiao2 {
        void success(AddScaleAdapter mAddScaleAdapter, Dialog zhiding_dialog);
    }



    /***
     * 拍照添加秤
     * @param huiDiao
     * @param activity
     * @param arrayList
     */
    public static void getadd(HuiDiao2 huiDiao, Activity activity, ArrayList arrayList) {
        // The inflated view is sized to Utils.getWidth by Utils.getHeight, with no dependence on
        // list length.
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout view =(LinearLayout) inflater.inflate(R.layout.dialog_add_scale, null);
        // The dialog is effectively final, which lets the click listeners below capture it.
        Dialog zhiding_dialog = new Dialog(activity, R.style.dialognull);   /***创建对象**/
        zhiding_dialog.setCanceledOnTouchOutside(true);/***点击外部可以取消**/
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setContentView(view);

        int screenWidth = Utils.getWidth(activity);
        int screenHeight = Utils.getHeight(activity);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width=screenWidth;
        layoutParams.height=screenHeight;
        view.setLayoutParams(layoutParams);

        zhiding_dialog.show();
        TextView selfCameraText1 =  view.findViewById(R.id.selfcamera_text1);
        TextView selfCameraText2 =  view.findViewById(R.id.selfcamera_text2);
        // Both text views only dismiss the dialog; the callback does not receive them.
        selfCameraText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                zhiding_dialog.dismiss();
            }
        });
        selfCameraText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                zhiding_dialog.dismiss();
            }
        });
        RecyclerView mRecycleAddScale = view.findViewById(R.id.addscale_recycle);
        // The list goes straight to AddScaleAdapter with the list_rightselect item layout. Unlike
        // the list dialogs, there is no item click handler or height cap here.
        AddScaleAdapter mAddScaleAdapter = new AddScaleAdapter(R.layout.list_rightselect, arrayList,activity);
        mRecycleAddScale.setLayoutManager(new LinearLayoutManager(activity));
        mRecycleAddScale.setAdapter(mAddScaleAdapter);
        mAddScaleAdapter.notifyDataSetChanged();
        // The caller gets the adapter and the showing dialog, and handles any item clicks itself.
        huiDiao.success(mAddScaleAdapter,zhiding_dialog);

    }

}
