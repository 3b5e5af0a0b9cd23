/*
 * Resizes an indicator according to where a signed deviation falls relative to a total count. It
 * sets the width of a parent LinearLayout and the left margin of an image view and a text view
 * inside it. The single static method splits |deviation| into five bands of counts/5 each. It
 * picks one width/margin pair of dimension resources for positive values, one for zero and one
 * from a separate set for negative values, and writes them straight into the views' existing
 * layout params. Nothing is stored between calls, so each matching call overwrites whatever width
 * and margins the previous call set.
 */
package com.cytanex.user.farmerzai.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.R;

/**************************************************************************************************************************************************************************/
/*****************************    传入父局部，根据偏移量修改控件大小间距位置      根据偏移量    **********************************************************************/
/**************************************************************************************************************************************************************************/

public class DeviationView {

    /***
     * 偏移量    数量    view父件   图片view    文字view
     * @param deviation 偏移量
     * @param counts 数量
     * @param view 父件
     * @param view1 图片view
     * @param view2 文字view
     * @param activity
     */
    public static void getDeviation(double deviation, double counts, LinearLayout view, ImageView view1, TextView view2, Activity activity){

        // Chooses a group of resources by sign: positive deviations use x240 through x380, an
        // exact zero uses x200, and negative deviations use x160 through x20. In every case the
        // image and the text get the same left margin, with top, right and bottom margins set to
        // zero.
        if (deviation>0){   //方案，正数
            // Band 1 covers 0 < |deviation| <= counts/5, upper bound inclusive; counts is a
            // double, so counts/5 is not truncated. Example: counts 100 gives band edges 20, 40,
            // 60 and 80, and a deviation of exactly 20 lands here rather than in band 2.
            if (counts/5 >= Math.abs(deviation) && Math.abs(deviation)!=0){   //差值在第一区间里
                // The parent must already carry layout params; otherwise getLayoutParams returns
                // null and the width assignment throws.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width= activity.getResources().getDimensionPixelSize(R.dimen.x240);
                view.setLayoutParams(layoutParams);
                // The casts require view1 and view2 to have LinearLayout.LayoutParams, which they
                // get as children of a LinearLayout; other params give a ClassCastException.
                // Calling setLayoutParams again is what requests a new layout with the changed
                // margin.
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view1.getLayoutParams();
                layoutParams1.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x228),0,0,0);
                view1.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view2.getLayoutParams();
                layoutParams2.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x228),0,0,0);
                view2.setLayoutParams(layoutParams2);

            }else if (counts/5< Math.abs(deviation) && counts/5 *2 >= Math.abs(deviation)){   //差值在第二区间里
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width=activity.getResources().getDimensionPixelSize(R.dimen.x280);
                view.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view1.getLayoutParams();
                layoutParams1.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x268),0,0,0);
                view1.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view2.getLayoutParams();
                layoutParams2.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x268),0,0,0);
                view2.setLayoutParams(layoutParams2);

            }else if (counts/5 *2< Math.abs(deviation) && counts/5 *3 >= Math.abs(deviation)){   //差值在第三区间里
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width=activity.getResources().getDimensionPixelSize(R.dimen.x320);
                view.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view1.getLayoutParams();
                layoutParams1.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x308),0,0,0);
                view1.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view2.getLayoutParams();
                layoutParams2.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x308),0,0,0);
                view2.setLayoutParams(layoutParams2);

            }else if (counts/5 *3< Math.abs(deviation) && counts/5 *4 >= Math.abs(deviation)){   //差值在第四区间里
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width=activity.getResources().getDimensionPixelSize(R.dimen.x360);
                view.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view1.getLayoutParams();
                layoutParams1.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x348),0,0,0);
                view1.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view2.getLayoutParams();
                layoutParams2.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x348),0,0,0);
                view2.setLayoutParams(layoutParams2);

            }else if ((counts/5 *4)< Math.abs(deviation)){   //差值在第五区间里
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width=activity.getResources().getDimensionPixelSize(R.dimen.x380);
                view.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view1.getLayoutParams();
                layoutParams1.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x368),0,0,0);
                view1.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view2.getLayoutParams();
                layoutParams2.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x368),0,0,0);
                view2.setLayoutParams(layoutParams2);

            }
        }else if (deviation==0){   // 0
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width= activity.getResources().getDimensionPixelSize(R.dimen.x200);
            view.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view1.getLayoutParams();
            layoutParams1.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x188),0,0,0);
            view1.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view2.getLayoutParams();
            layoutParams2.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x188),0,0,0);
            view2.setLayoutParams(layoutParams2);
        }else { //负数
            // A NaN deviation also reaches this branch, since NaN is neither > 0 nor == 0. Here
            // every band comparison with Math.abs(NaN) is false, so the views keep their previous
            // sizes. A NaN counts has the same effect in either sign branch.
            if (counts/5 >= Math.abs(deviation) && Math.abs(deviation)!=0){   //差值在第一区间里
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width= activity.getResources().getDimensionPixelSize(R.dimen.x160);
                view.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view1.getLayoutParams();
                layoutParams1.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x148),0,0,0);
                view1.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view2.getLayoutParams();
                layoutParams2.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x148),0,0,0);
                view2.setLayoutParams(layoutParams2);

            }else if (counts/5 < Math.abs(deviation) && counts/5 *2 >= Math.abs(deviation)){   //差值在第二区间里
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width=activity.getResources().getDimensionPixelSize(R.dimen.x120);
                view.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view1.getLayoutParams();
                layoutParams1.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x108),0,0,0);
                view1.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view2.getLayoutParams();
                layoutParams2.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x108),0,0,0);
                view2.setLayoutParams(layoutParams2);

            }else if (counts/5 *2 < Math.abs(deviation) && counts/5 *3 >= Math.abs(deviation)){   //差值在第三区间里
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width=activity.getResources().getDimensionPixelSize(R.dimen.x80);
                view.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view1.getLayoutParams();
                layoutParams1.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x68),0,0,0);
                view1.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view2.getLayoutParams();
                layoutParams2.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x68),0,0,0);
                view2.setLayoutParams(layoutParams2);

            }else if (counts/5 *3 < Math.abs(deviation) && counts/5 *4 >= Math.abs(deviation)){   //差值在第四区间里
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width=activity.getResources().getDimensionPixelSize(R.dimen.x40);
                view.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view1.getLayoutParams();
                layoutParams1.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x28),0,0,0);
                view1.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view2.getLayoutParams();
                layoutParams2.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x28),0,0,0);
                view2.setLayoutParams(layoutParams2);

            }else if ((counts/5 *4)< Math.abs(deviation)){   //差值在第五区间里
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width=activity.getResources().getDimensionPixelSize(R.dimen.x20);
                view.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view1.getLayoutParams();
                layoutParams1.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x8),0,0,0);
                view1.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view2.getLayoutParams();
                layoutParams2.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.x8),0,0,0);
                view2.setLayoutParams(layoutParams2);

            }
        }
    }

}
