/*
 * Shows each TungHomeControlEmpty entry as an image, loaded from its URL by the shared Universal
 * Image Loader instance, together with its name text.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.TungHomeControlEmpty;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class TungHomeRightAdapter extends BaseQuickAdapter<TungHomeControlEmpty, BaseViewHolder> {

    private List data;
    private Activity activity;
    private DisplayImageOptions options;
    private int see_farmer_typeid;
    private String editOrno;
    public TungHomeRightAdapter(int layoutResId, List<TungHomeControlEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
        this.data = data;
        // Built once and shared by every row. The launcher icon stands in while loading, for an
        // empty URL and on failure, and images are cached in memory only and stretched to the
        // view's exact size.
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
    protected void convert(BaseViewHolder helper, TungHomeControlEmpty item) {
        helper.setIsRecyclable(false);
        // The load runs asynchronously, and the stub icon stays in the view until the image
        // arrives.
        ImageLoader.getInstance().displayImage(item.getImgurl(), (ImageView) helper.getView(R.id.listtunghome_rightimg), options);
        helper.setText(R.id.listtunghome_righttext,item.getName());
    }
}
