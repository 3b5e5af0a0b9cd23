/*
 * Lists video devices, each with a thumbnail, a loading indicator and a caption. The caption is
 * either the device nickname or its position followed by a location label. Thumbnails come through
 * the shared Universal Image Loader instance, using one set of display options built in the
 * constructor. Those options show the myblack color while loading, for an empty URI and on
 * failure. They cache in memory only.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.VideoListEmpty;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoListEmpty, BaseViewHolder> {


    private Activity activity;
    /**
     * Built once and reused for every row, so each bind does not rebuild the loader settings.
     */
    private DisplayImageOptions options;

    public VideoListAdapter(int layoutResId, List<VideoListEmpty> data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.color.myblack) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.color.myblack) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.color.myblack) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(false) // 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED) // exactly
                .build();
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListEmpty item) {

        // Myprogress "1" hides the video_ezviz_pro view. Any other value shows it.
        if(item.getMyprogress().equals("1")){
            helper.setGone(R.id.video_ezviz_pro,false) ;
        }else {
            helper.setGone(R.id.video_ezviz_pro,true) ;
        }

        String address;

        // CageAround values "1" to "11" each select their own bind_temperature_address string. Any
        // other value, including "", gives an empty label.
        if(item.getCageAround().equals("1")){
            address=activity.getResources().getString(R.string.controllerlist_bind_temperature_address1);
        }else if(item.getCageAround().equals("2")){
            address=activity.getResources().getString(R.string.controllerlist_bind_temperature_address2);
        }else if(item.getCageAround().equals("3")){
            address=activity.getResources().getString(R.string.controllerlist_bind_temperature_address3);
        }else if(item.getCageAround().equals("4")){
            address=activity.getResources().getString(R.string.controllerlist_bind_temperature_address4);
        }else if(item.getCageAround().equals("5")){
            address=activity.getResources().getString(R.string.controllerlist_bind_temperature_address5);
        }else if(item.getCageAround().equals("6")){
            address=activity.getResources().getString(R.string.controllerlist_bind_temperature_address6);
        }else if(item.getCageAround().equals("7")){
            address=activity.getResources().getString(R.string.controllerlist_bind_temperature_address7);
        }else if(item.getCageAround().equals("8")){
            address=activity.getResources().getString(R.string.controllerlist_bind_temperature_address8);
        }else if(item.getCageAround().equals("9")){
            address=activity.getResources().getString(R.string.controllerlist_bind_temperature_address9);
        }else if(item.getCageAround().equals("10")){
            address=activity.getResources().getString(R.string.controllerlist_bind_temperature_address10);
        }else if(item.getCageAround().equals("11")){
            address=activity.getResources().getString(R.string.controllerlist_bind_temperature_address11);
        }else {
            address="";
        }

        // An empty position shows the nickname alone. Otherwise the caption is position, a space
        // and the label. Position "A3" with cageAround "12" gives "A3 " with a trailing space.
        if(item.getPosition().equals("")){
            helper.setText(R.id.video_ezviz_name,item.getDeviceNickName());
        }else {
            helper.setText(R.id.video_ezviz_name,item.getPosition()+" "+address);
        }
        ImageView img=helper.getView(R.id.video_ezviz_img);
        // The loader fetches and decodes the thumbnail off the main thread. It shows the stub
        // color until the image arrives.
        ImageLoader.getInstance().displayImage(item.getImgurl(),img,options);
    }
}
