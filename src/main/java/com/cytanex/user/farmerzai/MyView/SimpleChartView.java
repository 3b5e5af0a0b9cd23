/*
 * Draws a line chart of the static data list, with optional dashed upper and lower limit lines and
 * a value label beside each point. Every setting (series choice, value range, limits, item id)
 * lives in static fields that onDraw reads fresh on each pass, so all instances share them and a
 * change shows on the next redraw. A Handler loop invalidates the view once a second; the
 * constructor starts it, onAttachedToWindow restarts it and onDetachedFromWindow clears it. onDraw
 * picks the value each entry contributes, maps it to a y coordinate, draws segments and limits,
 * then formats labels through setvalue or setvalue2.
 */
package com.cytanex.user.farmerzai.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FeedingPlanWeekEmpty;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SimpleChartView extends View {
    /**
     * Static, so every chart instance plots the same list; onDraw reads its size and entries on
     * each pass.
     */
    public static  List<FeedingPlanWeekEmpty> data=new ArrayList<>();
    /**
     * mMax and mMin set the vertical scale: a value equal to mMin sits on the bottom edge and one
     * equal to mMax on the top edge.
     */
    public static float  mMax;

    public static float  mMin;
    /**
     * Read only when SeparateAndMix is "1": true picks the male or female series through
     * MaleAndFeMale, false picks getValue.
     */
    public static boolean valuetype;
    /**
     * Series choice: "1" defers to valuetype, "2" is male, "3" is female and "4" is getValue.
     */
    public static String SeparateAndMix;
    public static String MaleAndFeMale;
    /**
     * Chooses both the series color and the label format in onDraw; ids not listed there get the
     * fallback color and unformatted labels.
     */
    public static  String MyInputItemId="";
    /**
     * Fractional margin: a value v gets a dashed upper line at v*(Limit+1), so Limit 0.1 puts 50
     * at 55. Either -1 or 0 turns the line off.
     */
    public static float  Limit=-1;//超标限
    /**
     * The lower line sits at v*(1-LowerLimit), so 0.2 puts 50 at 40; -1 and 0 turn it off as well.
     */
    public static float  LowerLimit=-1;//最低临界
    /**
     * Label offset unit; labels are drawn 20 of these left of and above their point. Field
     * initializers run right after super(context, attrs), which is why getResources() already
     * works here.
     */
    private float myfirst=getResources().getDimensionPixelSize(
            R.dimen.x1);
    /**
     * Left inset of the first point; point i sits at my_xstart + i*my_xlength.
     */
    private float my_xstart=getResources().getDimensionPixelSize(
            R.dimen.x40);

    private float my_xlength=getResources().getDimensionPixelSize(
            R.dimen.x100);

    /**
     * Chart height in pixels, taken from getMeasuredHeight at the start of every onDraw.
     */
    private float  my_length;

    /**
     * mHandler is declared below, but its initializer runs before this body, so the first send
     * here reaches a ready handler.
     */
    public SimpleChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts a loop that runs while the view is attached: each message posts a runnable 1000 ms
        // later, which sends the next message and invalidates.
        mHandler.sendMessage(mHandler.obtainMessage());
    }
    // 每秒重绘一次
    private Handler mHandler = new Handler(){

        // Each message schedules one runnable 1000 ms later, and that runnable sends the next
        // message, which keeps the cycle going. The no-argument Handler binds to the Looper of the
        // thread that creates the view.
        @Override
        public void handleMessage(Message msg) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHandler.sendMessage(mHandler.obtainMessage());
                    invalidate();
                }
            }, 1000);
        }

    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing first drops the loop the constructor already started, so attaching does not
        // leave two one-second cycles running side by side.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessage(mHandler.obtainMessage());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing every pending message and runnable ends the cycle, since nothing is left to
        // send the next message.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        my_length= getMeasuredHeight();
        super.onDraw(canvas);
        // Paints are rebuilt on each draw: paint for the axes, myPaink for the data line, mPaint
        // for the dashed limits and textPaint for the labels.
        Paint   paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.x1));
        paint.setColor(getResources().getColor(R.color.myfont));

        // The item id picks one color, shared by the data line and the dashed limits; any id not
        // listed falls back to the same color as "9".
        int mycolor_x= 0;
        if(MyInputItemId.equals("9")){
            mycolor_x= Color.parseColor("#F78662");
        }else  if(MyInputItemId.equals("10")){
            mycolor_x= Color.parseColor("#13CEA6");
        }else  if(MyInputItemId.equals("11")){
            mycolor_x= Color.parseColor("#599BFF");
        }else  if(MyInputItemId.equals("12")){
            mycolor_x= Color.parseColor("#EB9822");
        }else  if(MyInputItemId.equals("18")){
            mycolor_x= Color.parseColor("#6858FB");
        }else  if(MyInputItemId.equals("17")){
            mycolor_x= Color.parseColor("#51C1F8");
        }else  if(MyInputItemId.equals("26")){
            mycolor_x= Color.parseColor("#599BFF");
        }else  if(MyInputItemId.equals("16")){
            mycolor_x= Color.parseColor("#23BFDF");
        }else{
            mycolor_x= Color.parseColor("#F78662");
        }

        Paint myPaink = new Paint();
        myPaink.setAntiAlias(true);
        myPaink.setStrokeWidth(getResources().getDimensionPixelSize(
                R.dimen.x2));

        myPaink.setColor(mycolor_x);
        myPaink.setStyle(Paint.Style.FILL);//设置填满

        Paint mPaint=new Paint();//设虚线画笔
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);//必须设置成STROKE,点会填满
        mPaint.setStrokeWidth(2);//线宽
        mPaint.setColor(mycolor_x);
        // The dash pattern alternates 5 px drawn and 5 px gap, starting 2 px into the pattern.
        mPaint.setPathEffect(new DashPathEffect(new float[]{5, 5,5,5},2F));



        Paint   textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.x2));
        textPaint.setColor(getResources().getColor(R.color.mygray4));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.x24));
        // Value span used by every y mapping. When mMax equals mMin this is 0, and the float
        // divisions below yield infinity or NaN rather than throwing.
        float values=mMax-mMin;
        MyLog.i("devtag", "valuesss:"+values);

        // Starts at 0, which is what the two-entry branch plots if SeparateAndMix matches none of
        // its cases.
        float pointValue= 0;
        System.out.println("Data.size = "+data.size());
        //画坐标轴
        canvas.drawLine(0, my_length, my_xlength*data.size(), my_length, paint);
        canvas.drawLine(0, 0, 0, my_length, paint);
        float  y,y2=0;
        String  valueText,valueText2="";



        MyLog.i("devtag", "data:"+data.size());
        // With exactly two entries the loop below runs zero times because size-2 is 0, so this
        // branch plots alone. Both values are read from data.get(0) and both x offsets use 0, so
        // everything lands at x = my_xstart.
        if(data.size()==2){
            FeedingPlanWeekEmpty WeekEmpty=data.get(0);
            FeedingPlanWeekEmpty WeekEmpty2=data.get(0);
            MyLog.i("devtag", "SeparateAndMix:"+SeparateAndMix+"   "+MaleAndFeMale);
            if(SeparateAndMix.equals("1")){
                MyLog.i("devtag", "valuetype:"+valuetype);
                if(valuetype){
                    if(MaleAndFeMale.equals("1")){
                        pointValue=WeekEmpty.getMaleValue();
                        y2=WeekEmpty2.getMaleValue();
                    }else{
                        pointValue=WeekEmpty.getFaMaleValue();
                        y2=WeekEmpty2.getFaMaleValue();
                    }
                }else{
                    pointValue=WeekEmpty.getValue();
                    y2=WeekEmpty2.getValue();
                }
            }else if(SeparateAndMix.equals("2")){
                pointValue=WeekEmpty.getMaleValue();
                y2=WeekEmpty2.getMaleValue();
            }else if(SeparateAndMix.equals("3")){
                pointValue=WeekEmpty.getFaMaleValue();
                y2=WeekEmpty2.getFaMaleValue();
            }else if(SeparateAndMix.equals("4")){
                pointValue=WeekEmpty.getValue();
                y2=WeekEmpty2.getValue();
            }
            MyLog.i("devtag", "sssddd1:"+pointValue+"   "+y2);
            // An entry whose chosen value equals 123456 is neither drawn nor labelled.
            if(pointValue!=123456){
                MyLog.i("devtag", "运行了i:"+pointValue+"   "+(Limit+1)*pointValue);
                // Maps a value to pixels from the bottom: with mMin 0, mMax 100 and height 400, a
                // value of 25 gives 400 - 0.25*400 = 300.
                y= my_length- (pointValue- mMin)/ values* my_length;
                float   nextY= my_length- (y2- mMin)/ values* my_length;
                float   upperY= my_length- (pointValue*(Limit+1)- mMin)/ values* my_length;
                float   upperY2= my_length- (y2*(Limit+1)- mMin)/ values* my_length;

                float  lowerY= my_length- (pointValue*(1-LowerLimit)- mMin)/ values* my_length;
                float  lowerY2= my_length- (y2*(1-LowerLimit)- mMin)/ values* my_length;
                float   my_x=0*my_xlength+ my_xstart;
                float   my_x2=my_x+my_xlength*0;
                MyLog.i("devtag", "sssddd:"+0+"   "+(data.size()-3));
                MyLog.i("devtag", "LowerLimit:"+LowerLimit+"   "+Limit);
                //下一个点超出范围时只画当前点
                if(nextY<-1000){
                    MyLog.i("devtag", "我运行了这里22221");
                    canvas.drawLine(my_x, y,my_x,y,myPaink);
                    if(Limit!=-1&&Limit!=0){
                        Path path= new Path();
                        path. moveTo(my_x,upperY);
                        path. lineTo(my_x,upperY);
                        canvas.drawPath(path, mPaint);//画出虚线
                    }
                    if(LowerLimit!=-1&&LowerLimit!=0){
                        Path path2= new Path();
                        path2. moveTo(my_x,lowerY);
                        path2. lineTo(my_x,lowerY);
                        canvas.drawPath(path2, mPaint);//画出虚线
                    }
                }else{
                    MyLog.i("devtag", "我运行了这里2222:"+y+"   "+my_length+"   "+nextY+"   "+((1-Limit)*nextY));
                    canvas.drawLine(my_x, y,my_x2,nextY,myPaink);
                    if(Limit!=-1&&Limit!=0){
                        Path path= new Path();
                        path. moveTo(my_x,upperY);
                        path. lineTo(my_x2,upperY2);
                        canvas.drawPath(path, mPaint);//画出虚线
                    }
                    if(LowerLimit!=-1&&LowerLimit!=0){
                        Path path2= new Path();
                        path2. moveTo(my_x,lowerY);
                        path2. lineTo(my_x2,lowerY2);
                        canvas.drawPath(path2, mPaint);//画出虚线
                    }
                }

                // Label format by item id: one decimal or two decimals (both rounded half up by
                // setvalue), whole numbers via setvalue2, or the raw float text.
                if(MyInputItemId.equals("9")||MyInputItemId.equals("10")||MyInputItemId.equals("16")||MyInputItemId.equals("26")
                        ){
                    valueText=setvalue(""+pointValue,1);
                    valueText2=setvalue(""+y2,1);
                }else if(MyInputItemId.equals("12")||MyInputItemId.equals("18")){
                    valueText=setvalue(""+pointValue, 2);
                    valueText2=setvalue(""+y2,2);
                }else if(MyInputItemId.equals("11")||MyInputItemId.equals("17")){
                    valueText=setvalue2(""+pointValue);
                    valueText2=setvalue2(""+y2);
                }else{
                    valueText=""+pointValue;
                    valueText2=""+y2;
                }
                // The label sits myfirst*20 left of and above its point.
                canvas.drawText(valueText, my_x-myfirst*20, y-myfirst*20, textPaint);
                if((data.size()-3)==0){
                    canvas.drawText(valueText2, my_x2-myfirst*20, nextY-myfirst*20, textPaint);
                }
            }
        }
        // With n entries, i runs from 0 to n-3; for example, n = 5 gives segments 0→1, 1→2 and
        // 2→3.
        for(int i=0;i<data.size()-2;i++){
            FeedingPlanWeekEmpty FeedingPlanWeekEmpty=data.get(i);
            FeedingPlanWeekEmpty FeedingPlanWeekEmpty2=data.get(i+1);
            MyLog.i("devtag", "SeparateAndMix:"+SeparateAndMix+"   "+MaleAndFeMale);
            // Here y2 holds entry i and pointValue holds entry i+1, the reverse of how the
            // two-entry branch above assigns them.
            if(SeparateAndMix.equals("1")){
                MyLog.i("devtag", "valuetype:"+valuetype);
                if(valuetype){
                    if(MaleAndFeMale.equals("1")){
                        y2=FeedingPlanWeekEmpty.getMaleValue();
                        pointValue=FeedingPlanWeekEmpty2.getMaleValue();
                    }else{
                        y2=FeedingPlanWeekEmpty.getFaMaleValue();
                        pointValue=FeedingPlanWeekEmpty2.getFaMaleValue();
                    }
                }else{
                    y2=FeedingPlanWeekEmpty.getValue();
                    pointValue=FeedingPlanWeekEmpty2.getValue();
                }
            }else if(SeparateAndMix.equals("2")){
                y2=FeedingPlanWeekEmpty.getMaleValue();
                pointValue=FeedingPlanWeekEmpty2.getMaleValue();
            }else if(SeparateAndMix.equals("3")){
                y2=FeedingPlanWeekEmpty.getFaMaleValue();
                pointValue=FeedingPlanWeekEmpty2.getFaMaleValue();
            }else if(SeparateAndMix.equals("4")){
                y2=FeedingPlanWeekEmpty.getValue();
                pointValue=FeedingPlanWeekEmpty2.getValue();
            }else{
                pointValue=0;
                y2=0;
            }
            MyLog.i("devtag", "sssddd1:"+y2+"   "+pointValue);
            if(y2!=123456){
                MyLog.i("devtag", "运行了i:"+y2+"   "+(Limit+1)*y2);
                y= my_length- (y2- mMin)/ values* my_length;
                float   nextY= my_length- (pointValue- mMin)/ values* my_length;
                // Limit line ends for both points: with Limit 0.1 and values 50 then 60, the upper
                // line runs from 55 to 66.
                float   upperY= my_length- ((Limit+1)*y2- mMin)/ values* my_length;
                float   lowerY= my_length- ((1-LowerLimit)*y2- mMin)/ values* my_length;
                float   upperY2= my_length- ((Limit+1)*pointValue- mMin)/ values* my_length;
                float   lowerY2= my_length- ((1-LowerLimit)*pointValue- mMin)/ values* my_length;

                // x positions step by my_xlength from my_xstart; i = 2 gives my_xstart +
                // 2*my_xlength.
                float   my_x=i*my_xlength+ my_xstart;
                float   my_x2= (i+1)*my_xlength+my_xstart;
                MyLog.i("devtag", "sssddd:"+i+"   "+(data.size()-3));
                MyLog.i("devtag", "LowerLimit:"+LowerLimit+"   "+Limit);
                //下一个点超出范围时只画当前点
                if(nextY<-1000){
                    MyLog.i("devtag", "我运行了这里22221");
                    canvas.drawLine(my_x, y,my_x,y,myPaink);
                    if(Limit!=-1&&Limit!=0){
                        Path path= new Path();
                        path. moveTo(my_x,upperY);
                        path. lineTo(my_x,upperY);
                        canvas.drawPath(path, mPaint);//画出虚线
                    }
                    if(LowerLimit!=-1&&LowerLimit!=0){
                        Path path2= new Path();
                        path2. moveTo(my_x,lowerY);
                        path2. lineTo(my_x,lowerY);
                        canvas.drawPath(path2, mPaint);//画出虚线
                    }
                }else{
                    MyLog.i("devtag", "我运行了这里2222:"+y+"   "+my_length+"   "+nextY+"   "+((1-Limit)*nextY));
                    canvas.drawLine(my_x, y,my_x2,nextY,myPaink);
                    if(Limit!=-1&&Limit!=0){
                        Path path= new Path();
                        path. moveTo(my_x,upperY);
                        path. lineTo(my_x2,upperY2);
                        canvas.drawPath(path, mPaint);//画出虚线
                    }
                    if(LowerLimit!=-1&&LowerLimit!=0){
                        Path path2= new Path();
                        path2. moveTo(my_x,lowerY);
                        path2. lineTo(my_x2,lowerY2);
                        canvas.drawPath(path2, mPaint);//画出虚线
                    }
                }

                if(MyInputItemId.equals("9")||MyInputItemId.equals("10")||MyInputItemId.equals("16")||MyInputItemId.equals("26")
                        ){
                    valueText=setvalue(""+y2,1);
                    valueText2=setvalue(""+pointValue,1);
                }else if(MyInputItemId.equals("12")||MyInputItemId.equals("18")){
                    valueText=setvalue(""+y2,2);
                    valueText2=setvalue(""+pointValue, 2);
                }else if(MyInputItemId.equals("11")||MyInputItemId.equals("17")){
                    valueText=setvalue2(""+y2);
                    valueText2=setvalue2(""+pointValue);
                }else{
                    valueText=""+y2;
                    valueText2=""+pointValue;
                }
                canvas.drawText(valueText, my_x-myfirst*20, y-myfirst*20, textPaint);
                // Entry i+1 is labelled only on the final pass; on earlier passes it gets its
                // label as entry i of the next pass.
                if(i==(data.size()-3)){
                    canvas.drawText(valueText2, my_x2-myfirst*20, nextY-myfirst*20, textPaint);
                }
            }
        }

    }
    /**
     * Rounds half up to number decimals through a BigDecimal built from Float.toString, so
     * "12.345" with 2 gives "12.35". The result passes through floatValue, so "3.5" with 2 prints
     * as "3.5", not "3.50". Strings for which Utils.isNum returns neither 1 nor 2 come back
     * unchanged.
     */
    private  String setvalue(String myvalue,int number){
        if(Utils.isNum(myvalue)==2||Utils.isNum(myvalue)==1){
            BigDecimal decimal =new BigDecimal(Float.toString(Float.parseFloat(myvalue))).setScale(number, BigDecimal.ROUND_HALF_UP);
            myvalue=""+decimal.floatValue();
        }
        return  myvalue;
    }
    /**
     * Truncates toward zero by casting to int, so "7.9" becomes "7" and "-7.9" becomes "-7"; other
     * strings pass through unchanged, as in setvalue.
     */
    private  String setvalue2(String myvalue){
        if(Utils.isNum(myvalue)==2||Utils.isNum(myvalue)==1){
            int mynum=(int)(Float.parseFloat(myvalue));
            myvalue=""+mynum;
        }
        return  myvalue;
    }
}
