/*
 * Shows each outer row (a FarmerDetailsEmpty) with a total label, a question icon, a head-count
 * text and a nested list of child rows. The nested list is read from the static
 * FarmerDetailsActivity.listtwo at the row's adapter position, so that list must stay in the same
 * order as this adapter's data. Edits flow upward: the child adapter reports a child position and
 * three field values, and this adapter passes them on through FarmerDetailsInput with its own row
 * position added. It then rewrites the head-count text from the child list size. setOnmyinput must
 * be called before any child edit, because the relay calls myinput directly.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.FarmerDetailsActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FarmerDetailsChildEmpty;
import com.cytanex.user.farmerzai.empty.FarmerDetailsEmpty;
import com.cytanex.user.farmerzai.util.MyLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

//入猪详情
public class FarmerDetailsAdapter extends BaseQuickAdapter<FarmerDetailsEmpty, BaseViewHolder> {
    /**
     * Supplies string resources and the context for each nested LinearLayoutManager.
     */
    private Activity activity;
    private DisplayImageOptions options;
    /**
     * Receives every child edit, tagged with the outer row position; set through setOnmyinput.
     */
    private FarmerDetailsInput myinput;

    public FarmerDetailsAdapter(int layoutResId, List<FarmerDetailsEmpty> data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;

        // Shows the launcher icon while loading, for an empty URI and on failure, and caches in
        // memory only, not on disc.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisc(false)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
    }

    @Override
    protected void convert(BaseViewHolder helper, FarmerDetailsEmpty item) {
        // Each holder keeps its own nested adapter and listeners, so rows are kept out of the
        // recycle pool instead of being rebound on reuse.
        helper.setIsRecyclable(false);
        // Registering a child click lets the adapter's item-child click listener react to taps on
        // the label.
        helper.setText(R.id.list_scaletdetails_total, activity.getResources().getString(R.string.farmer_details_total)).addOnClickListener(R.id.list_scaletdetails_total);
        //张数问号
        helper.setImageResource(R.id.list_scaletdetails_quection, R.mipmap.quection).addOnClickListener(R.id.list_scaletdetails_quection);
        helper.setText(R.id.list_scaletdetails_tung, item.getTung()+activity.getResources().getString(R.string.deviceadd_text9));
        //可以看详情
        if(item.getSeeOrEdit().equals("1")){
            // A SeeOrEdit value of "1" hides the total label (setGone with true means gone); any
            // other value shows it.
            helper.setGone(R.id.list_scaletdetails_total, true);
        }else{//不能看详情
            helper.setGone(R.id.list_scaletdetails_total, false);
        }
        final TextView list_scaletdetails_tung = helper.getView(R.id.list_scaletdetails_tung);   //头数
        TextView list_scaletdetails_cage = helper.getView(R.id.list_scaletdetails_cage);   //笼号
        RecyclerView list_scaletdetails_recycle = helper.getView(R.id.list_scaletdetails_recycle);

        // Captured at bind time so the child callback below can report which outer row it belongs
        // to.
        final int position=helper.getAdapterPosition();

        try {
            // Takes the nested rows from listtwo at the same index rather than from item, which is
            // why the two lists must stay aligned.
            FarmerDetailsChildAdapter farmerDetailsChildAdapter = new FarmerDetailsChildAdapter(R.layout.list_farmer_detailslist, FarmerDetailsActivity.listtwo.get(position).getTwolist(), activity);
            list_scaletdetails_recycle.setLayoutManager(new LinearLayoutManager(activity));
            // Scrolls to the last child so the newest entry is visible.
            list_scaletdetails_recycle.scrollToPosition(FarmerDetailsActivity.listtwo.get(position).getTwolist().size() - 1);
            list_scaletdetails_recycle.setAdapter(farmerDetailsChildAdapter);
            farmerDetailsChildAdapter.setOnmyinput(new FarmerDetailsChildAdapter.ScaleTwoListInput() {
                @Override
                public void onInput(final int childposition, String name1, String name2, String name3,String id,String name) {
                    MyLog.i("wang", "我运行了setonmyinput");
                    // Adds the outer position to the child's arguments; for example, an edit in
                    // child 2 of row 0 arrives as onInput(0, 2, ...).
                    myinput.onInput(position, childposition, name1, name2, name3,id,name);
                    FarmerDetailsEmpty farmerDetailsEmpty = FarmerDetailsActivity.listtwo.get(position);
                    for (int i = 0; i < farmerDetailsEmpty.getTwolist().size(); i++) {
                        FarmerDetailsChildEmpty farmerDetailsChildEmpty = farmerDetailsEmpty.getTwolist().get(i);
                        String name_one = farmerDetailsChildEmpty.getNumber1();
                        String name_two = farmerDetailsChildEmpty.getNumber2();
                        String name_three = farmerDetailsChildEmpty.getNumber3();
                        if (name_one.equals("")) name_one = "0";
                        if (name_two.equals("")) name_two = "0";
                        if (name_three.equals("")) name_three = "0";
                        Integer.parseInt(name_one);
                        Integer.parseInt(name_two);
                        Integer.parseInt(name_three);
                    }
                    // The head count becomes the number of child rows; for example, three child
                    // rows give "3" followed by the add_farmer_tung string.
                    list_scaletdetails_tung.setText(farmerDetailsEmpty.getTwolist().size() + activity.getResources().getString(R.string.add_farmer_tung));
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Must be set before a nested field is edited.
     */
    public void setOnmyinput(FarmerDetailsInput myinput){
        this.myinput=myinput;
    }

     /**
      * position is the outer row index and childposition is the index inside that row's nested
      * list.
      */
     public interface FarmerDetailsInput{
        void onInput(int position, int childposition, String name_one, String name_two, String name_three,String id,String name);
    }
}
