/*
 * Shows a modal heat-map dialog: a grid of cages in columns and layers, a left and a right edge
 * column, a top strip of readings, and a min-to-max colour legend. setView inflates and shows the
 * dialog, looks up its views and sets the legend stops, then passes the JSON to setMessageValue.
 * That method resets each indicator and rebuilds the three cage lists. It then attaches device
 * readings and cameras to matching entries, computes one colour gradient per layer, and binds the
 * lists to three RecyclerView adapters. An empty JSON object is replaced by the layout in setData.
 */
package com.cytanex.user.farmerzai.MyView;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyAdapter.MyWebViewFourCageAdapter;
import com.cytanex.user.farmerzai.MyAdapter.MyWebViewFourCageLRAdapter;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MyWebViewFourCageEmpty;
import com.cytanex.user.farmerzai.empty.MyWebViewFourCameraEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps one dialog's state in fields: the views bound in setView and the three lists rebuilt by
 * setMessageValue. Calling setView again shows a new dialog and rebinds every view field to it.
 */
public class HeatMapDialog {

    /**
     * The centre grid and the two single-column edge lists. The centre uses a GridLayoutManager
     * whose span is the column count read from the JSON.
     */
    private RecyclerView webveiw4_recycle,webveiw4_recycle_left,webveiw4_recycle_right;
    /**
     * New adapters are created on each setMessageValue call. Each one receives its list, the min
     * and max values and the title.
     */
    private MyWebViewFourCageAdapter cageAdapter;
    private MyWebViewFourCageLRAdapter leftadapter,rightadapter;
    /**
     * Text views for the top strip, the legend bounds, the chart title and the average label.
     * text2 to text6 show the readings for CageAround 7, 9, 11, 10 and 8 respectively.
     */
    private TextView webview4_top_text1,webview4_top_text2,webview4_top_text3,webview4_top_text4,webview4_top_text5,webview4_top_text6,webview4_top_text7,webview4_max,webview4_min,webview4_chart_title,webview4_avgvalue;
    /**
     * color1 and color2 are tinted by CageAround 7 and 8. gradient is the legend container, hidden
     * when the setData layout is shown.
     */
    private LinearLayout webview4_top_color1,webview4_top_color2,webview4_gradient;
    /**
     * Both take an array of colour stops through myColor. top_color3 is the strip built from
     * CageAround 9, 11 and 10, and gradient_color is the legend bar.
     */
    private LinearGradientView webview4_top_color3,webview4_gradient_color;
    private ImageView webview4_top_img1,webview4_top_img2,webview4_top_img3,webview4_top_img4,webview4_top_img5,webview4_chart_delete;
    /**
     * Containers for the five top readings. Each starts INVISIBLE and becomes VISIBLE only when a
     * device with its code arrives: lin1 for 7, lin2 for 9, lin3 for 11, lin4 for 10 and lin5 for
     * 8.
     */
    private LinearLayout webview4_top_lin1,webview4_top_lin2,webview4_top_lin3,webview4_top_lin4,webview4_top_lin5;
    private ScrollView webview4_scroll1;
    private ProgressBar webview4_progress;

    /**
     * Centre cages of type MyWebViewFourCageEmpty, held in a raw list, so every read casts back.
     * After parsing, the list is row-major: top layer first and columns left to right, which
     * matches a grid span of kuan.
     */
    private ArrayList cagelist = new ArrayList();
    /**
     * One entry per layer of the first column, top layer first. These entries hold the left-side
     * reading (CageAround 6), which is the left edge of each row gradient.
     */
    private ArrayList leftlist = new ArrayList();
    /**
     * One entry per layer of the last column, top layer first. These entries hold the right-side
     * reading (CageAround 5), which is the right edge of each row gradient.
     */
    private ArrayList rightlist = new ArrayList();
    /**
     * Builds and shows the dialog, then renders jsonObject. measurementTypeId "6" selects a
     * two-colour legend and any other id a five-colour one. The same id is passed on, so the cell
     * colours use the matching ColorPickGradient. stitle is forwarded to the adapters unchanged.
     */
    public void setView(Activity activity,JSONObject jsonObject,String measurementTypeId,String stitle){

        // Inflated with a null parent, so the root has no layout params until setContentView
        // attaches it.
        LinearLayout yulou_linmain = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_heat_map,null);
        Dialog zhiding_dialog=new Dialog(activity,R.style.dialog);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(yulou_linmain);
        int w = Utils.getWidth(activity)-activity.getResources().getDimensionPixelSize(R.dimen.x20);
        int h = Utils.getHeight(activity);
        int nav = Utils.getZhuangTai(activity);
        final int mysize = activity.getResources().getDimensionPixelSize(R.dimen.x80);
        // setContentView has already run, so the layout params exist here. Only their width is
        // changed.
        ViewGroup.LayoutParams item_linparams = yulou_linmain.getLayoutParams();
        item_linparams.width = w-activity.getResources().getDimensionPixelSize(R.dimen.x80);
        yulou_linmain.setLayoutParams(item_linparams);
        zhiding_dialog.show();

        // Every lookup goes through the dialog, which searches the content view set above. This is
        // why the lookups follow setContentView.
        webview4_top_color1 = zhiding_dialog.findViewById(R.id.webview4_top_color1);
        webview4_top_text1 = zhiding_dialog.findViewById(R.id.webview4_top_text1);
        webview4_top_lin1 = zhiding_dialog.findViewById(R.id.webview4_top_lin1);
        webview4_top_text2 = zhiding_dialog.findViewById(R.id.webview4_top_text2);
        webview4_top_img1 = zhiding_dialog.findViewById(R.id.webview4_top_img1);
        webview4_top_color2 = zhiding_dialog.findViewById(R.id.webview4_top_color2);
        webview4_top_lin5 = zhiding_dialog.findViewById(R.id.webview4_top_lin5);
        webview4_top_text6 = zhiding_dialog.findViewById(R.id.webview4_top_text6);
        webview4_top_img5 = zhiding_dialog.findViewById(R.id.webview4_top_img5);
        webview4_top_text7 = zhiding_dialog.findViewById(R.id.webview4_top_text7);
        webview4_top_color3 = zhiding_dialog.findViewById(R.id.webview4_top_color3);
        webview4_top_text3 = zhiding_dialog.findViewById(R.id.webview4_top_text3);
        webview4_top_img2 = zhiding_dialog.findViewById(R.id.webview4_top_img2);
        webview4_top_lin3 = zhiding_dialog.findViewById(R.id.webview4_top_lin3);
        webview4_top_text4 = zhiding_dialog.findViewById(R.id.webview4_top_text4);
        webview4_top_img3 = zhiding_dialog.findViewById(R.id.webview4_top_img3);
        webview4_top_lin4 = zhiding_dialog.findViewById(R.id.webview4_top_lin4);
        webview4_top_text5 = zhiding_dialog.findViewById(R.id.webview4_top_text5);
        webview4_top_lin2 = zhiding_dialog.findViewById(R.id.webview4_top_lin2);
        webview4_top_img4 = zhiding_dialog.findViewById(R.id.webview4_top_img4);
        webview4_avgvalue = zhiding_dialog.findViewById(R.id.webview4_avgvalue);


        webview4_scroll1 = zhiding_dialog.findViewById(R.id.webview4_scroll1);
        webview4_chart_title = zhiding_dialog.findViewById(R.id.webview4_chart_title);
        webveiw4_recycle_left = zhiding_dialog.findViewById(R.id.webveiw4_recycle_left);
        webveiw4_recycle  = zhiding_dialog.findViewById(R.id.webveiw4_recycle);
        webveiw4_recycle_right = zhiding_dialog.findViewById(R.id.webveiw4_recycle_right);
        webview4_gradient = zhiding_dialog.findViewById(R.id.webview4_gradient);
        webview4_min = zhiding_dialog.findViewById(R.id.webview4_min);
        webview4_gradient_color = zhiding_dialog.findViewById(R.id.webview4_gradient_color);

        webview4_max = zhiding_dialog.findViewById(R.id.webview4_max);
        webview4_progress = zhiding_dialog.findViewById(R.id.webview4_progress);
        webview4_chart_delete = zhiding_dialog.findViewById(R.id.webview4_chart_delete);

        // The title text size scales with width in sp units: a width of 1080 divided by 170 gives
        // about 6.35 sp.
        int widths= Utils.getWidth(activity);
        webview4_chart_title.setTextSize(widths/170f);
        Utils.setViewSize(webview4_chart_delete,45,45,activity);


        // The close icon dismisses the dialog. Because setCancelable and setCanceledOnTouchOutside
        // are both true, Back and taps outside the dialog also close it.
        webview4_chart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               zhiding_dialog.dismiss();
            }
        });

        // Legend stops per measurement type. The first stop of each array is also the colour that
        // setMessageValue gives every cell of a layer when MinValue equals MaxValue.
        if (measurementTypeId.equals("6")){
            webview4_gradient_color.myColor = new int[]{ Color.parseColor("#0af8f5"), Color.parseColor("#f50af8")};
        }else {
            webview4_gradient_color.myColor = new int[]{  Color.parseColor("#59ffff"), Color.parseColor("#59ff9d"), Color.parseColor("#d6fe59"), Color.parseColor("#ffcb59"), Color.parseColor("#ff5d6d")};
        }
        // invalidate requests a redraw, so the bar is drawn with the new stops.
        webview4_gradient_color.invalidate();
        // Rendering comes last because setMessageValue writes straight into the view fields bound
        // above.
        setMessageValue(jsonObject,measurementTypeId,0,activity,stitle);
    }

    /**
     * Parses the heat-map JSON and fills the dialog in a fixed order: reset, grid from Cols,
     * readings from Devices, cameras from Cameras, top strip, per-layer gradient, then adapters
     * and sizes. The order matters: devices and cameras are matched against entries that the Cols
     * pass created, and the gradients read values the device pass wrote. Required keys are read
     * with getString and getJSONArray. A missing key therefore throws into the outer catch, which
     * ends the method silently at whatever step it had reached.
     */
    private void setMessageValue(JSONObject jsonobject, String MeasurementTypeId, int moshi, final Activity activity,String webviewstitle) {

        MyLog.i("wang","运行了messagevalue"+MeasurementTypeId);
        try {
            // Only "zh-CN" keeps column names unchanged.
            String laung = MyTabbar.getLanguage(activity);
            // Clearing first lets the method run again on the same instance without stacking old
            // cages, because every later step appends to or searches these lists.
            cagelist.clear();
            leftlist.clear();
            rightlist.clear();

            // Reset: all five top containers are hidden. Their value texts are emptied but left
            // VISIBLE, so they show as soon as a container is revealed. Both swatches are made
            // transparent.
            webview4_max.setText("");
            webview4_min.setText("");
            webview4_top_lin5.setVisibility(View.INVISIBLE);
            webview4_top_lin4.setVisibility(View.INVISIBLE);
            webview4_top_lin3.setVisibility(View.INVISIBLE);
            webview4_top_lin2.setVisibility(View.INVISIBLE);
            webview4_top_lin1.setVisibility(View.INVISIBLE);
            webview4_top_text2.setVisibility(View.VISIBLE);
            webview4_top_text3.setVisibility(View.VISIBLE);
            webview4_top_text4.setVisibility(View.VISIBLE);
            webview4_top_text5.setVisibility(View.VISIBLE);
            webview4_top_text6.setVisibility(View.VISIBLE);
                webview4_top_img1.setVisibility(View.VISIBLE);
                webview4_top_img2.setVisibility(View.VISIBLE);
                webview4_top_img3.setVisibility(View.VISIBLE);
                webview4_top_img4.setVisibility(View.VISIBLE);
                webview4_top_img5.setVisibility(View.VISIBLE);

            webview4_top_text2.setText("");
            webview4_top_text3.setText("");
            webview4_top_text4.setText("");
            webview4_top_text5.setText("");
            webview4_top_text6.setText("");
            webview4_top_color1.setBackgroundColor(Color.parseColor("#00000000"));
            webview4_top_color2.setBackgroundColor(Color.parseColor("#00000000"));
            // Three slots for the top strip (left, middle, right), each defaulting to white. A
            // slot with no matching reading stays white and is still used in the midpoint blends
            // later.
            int[] colorlist = {Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")};
            webview4_top_color3.myColor = colorlist;
            webview4_top_color3.invalidate();
            // The legend is shown by default and hidden again only when the setData layout is
            // swapped in.
            webview4_gradient.setVisibility(View.VISIBLE);
            // kuan (column count) defaults to 6 and ceng (layer count) to 0 until Cols is read.
            // With ceng at 0, the layer loop does nothing and each grid height reduces to the x60
            // margin.
            int kuan = 6;
            int ceng = 0;
            String avgValue = "";
            float maxvalue = 0;
            float minvalue = 0;
            // JSONObject prints an empty object as "{}". An empty input therefore swaps in the
            // setData layout and hides the legend; that layout's MaxValue and MinValue are equal.
            if (jsonobject.toString().equals("{}")){
                jsonobject = new JSONObject(setData().trim());
                webview4_gradient.setVisibility(View.INVISIBLE);
            }

            if (!jsonobject.toString().equals("{}")){
                // An empty MaxValue or MinValue counts as 0. Otherwise getDouble parses the
                // string, so "28.7" becomes 28.7f. Both bounds drive every ratio below as (value -
                // min) / (max - min).
                if (jsonobject.getString("MaxValue").equals("")){
                    maxvalue = 0;
                }else {
                    maxvalue = (float) jsonobject.getDouble("MaxValue");
                }
                if (jsonobject.getString("MinValue").equals("")){
                    minvalue = 0;
                }else {
                    minvalue = (float) jsonobject.getDouble("MinValue");
                }
                // The bounds are shown as float text, for example "28.7", or "0.0" for an empty
                // bound.
                webview4_max.setText(""+maxvalue);
                webview4_min.setText(""+minvalue);
                avgValue = jsonobject.getString("AvgValue");
                MyLog.i("wang","AvgValue:"+avgValue);
                // org.json returns a JSON null as the text "null". Both that and an empty string
                // leave the average label blank.
                if (avgValue.equals("") || avgValue.equals("null")){
                    webview4_avgvalue.setText("");
                }else {
                    // The label is a string resource followed by the raw average text.
                    webview4_avgvalue.setText(activity.getResources().getString(R.string.inter_environment_average2)+avgValue);
                }

                JSONArray cols = jsonobject.getJSONArray("Cols");
                // kuan becomes the column count. It sets the grid span and the width of every row
                // gradient.
                kuan = cols.length();
                for (int colIndex = 0; colIndex < cols.length(); colIndex++) {
                    JSONObject col = cols.getJSONObject(colIndex);
                  String  colId = col.getString("ColId");
                  String  colName = col.getString("ColName");
                    // Outside zh-CN, the column character in ColName is replaced by "Row No.".
                    if (laung.equals("zh-CN")){
                        colName = col.getString("ColName");
                    }else {
                        colName = col.getString("ColName").replace("列","Row No.");
                    }

                    JSONArray cages = col.getJSONArray("Cages");
                    MyLog.i("wang","cagesss:"+cages.toString());
                    // ceng is reassigned for each column, so after the loop it holds the cage
                    // count of the last column. The sizing and layer loops treat that as the layer
                    // count for every column.
                    ceng = cages.length();
                    // Cages are walked from the last array entry down. The highest-index cage
                    // therefore becomes the top row, and the left and right lists are filled top
                    // layer first.
                    for (int cageIndex = cages.length()-1; cageIndex >= 0; cageIndex--) {
                        JSONObject cage = cages.getJSONObject(cageIndex);
                       String layerIndex = cage.getString("LayerIndex");
                       String cageId = cage.getString("CageId");
                       String cageName = cage.getString("CageName");

                            // Each centre cell starts with all four reading slots hidden
                            // (showValue1 to showValue4 set to "0"). A matching device later sets
                            // its slot to "1".
                            MyWebViewFourCageEmpty fourcageEmpty = new MyWebViewFourCageEmpty();
                            fourcageEmpty.setColNumber(colIndex+1);
                            fourcageEmpty.setColId(colId);
                            fourcageEmpty.setListsize(cols.length());
                            fourcageEmpty.setLayersize(cages.length());
                            fourcageEmpty.setColName(colName);
                            fourcageEmpty.setLayerIndex(layerIndex);
                            fourcageEmpty.setMeasurementTypeId(MeasurementTypeId);
                            fourcageEmpty.setCageId(cageId);
                            fourcageEmpty.setCageName(cageName);
                            fourcageEmpty.setShowdata("1");
                            fourcageEmpty.setShowheat("1");
                            fourcageEmpty.setShowdevice("1");
                            fourcageEmpty.setShowValue("0");
                            fourcageEmpty.setShowValue1("0");
                            fourcageEmpty.setShowValue2("0");
                            fourcageEmpty.setShowValue3("0");
                            fourcageEmpty.setShowValue4("0");
                        try {
                            // The insertion index (cages - cageIndex) * (colIndex + 1) - 1
                            // interleaves columns into row-major order. With 4 cages, column 0
                            // fills indexes 0 to 3, then column 1 inserts at 1, 3, 5 and 7. A
                            // column with more cages than the earlier ones pushes the index past
                            // the list size. The add then throws, and the catch returns from the
                            // whole method before any adapter is set.
                            cagelist.add((cages.length()-cageIndex)*(colIndex+1)-1,fourcageEmpty);
                            // Only the first column feeds leftlist, one entry per layer. Its
                            // reading slot stays hidden (showValue "0") until a CageAround 6
                            // device matches.
                            if (colIndex==0){//最左列
                                MyWebViewFourCageEmpty leftempty = new MyWebViewFourCageEmpty();
                                leftempty.setColNumber(colIndex+1);
                                leftempty.setColId(colId);
                                leftempty.setListsize(cols.length());
                                leftempty.setLayersize(cages.length());
                                leftempty.setColName(colName);
                                leftempty.setLayerIndex(layerIndex);
                                leftempty.setMeasurementTypeId(MeasurementTypeId);
                                MyLog.i("wang","MeasurementTypeId:"+MeasurementTypeId+"   "+cageIndex);
                                leftempty.setCageId(cageId);
                                leftempty.setCageName(cageName);
                                leftempty.setShowdata("1");
                                leftempty.setShowheat("1");
                                leftempty.setShowdevice("1");
                                leftempty.setShowValue("0");
                                leftlist.add(leftempty);
                            }

                            // Only the last column feeds rightlist. With a single column, the same
                            // cages also go into leftlist, so both edge lists describe one column.
                            if (colIndex==cols.length()-1){//表示最右列
                                MyWebViewFourCageEmpty rightempty = new MyWebViewFourCageEmpty();
                                rightempty.setColNumber(colIndex+1);
                                rightempty.setColId(colId);
                                rightempty.setListsize(cols.length());
                                rightempty.setLayersize(cages.length());
                                rightempty.setColName(colName);
                                rightempty.setLayerIndex(layerIndex);
                                rightempty.setMeasurementTypeId(MeasurementTypeId);
                                rightempty.setCageId(cageId);
                                rightempty.setCageName(cageName);
                                rightempty.setShowdata("1");
                                rightempty.setShowheat("1");
                                rightempty.setShowdevice("1");
                                rightempty.setShowValue("0");
                                rightlist.add(rightempty);
                            }

                        }catch (Exception e){
                            return;
                        }
                    }
                }

            }

            // w is one column width: the width minus the x100 dimension, divided by 6.5. If w came
            // to 260, each top icon gets (int) 65 / 3 = 21 px. Text sizes are then 65 / 4 = 16 sp
            // on a pad and 65 / 8 = 8 sp otherwise.
            float w = (Utils.getWidth(activity) -activity.getResources().getDimensionPixelSize(R.dimen.x100))/6.5f;
            webview4_top_img1.getLayoutParams().width = (int) (w/4)/3;
            webview4_top_img2.getLayoutParams().width = (int) (w/4)/3;
            webview4_top_img3.getLayoutParams().width = (int) (w/4)/3;
            webview4_top_img4.getLayoutParams().width = (int) (w/4)/3;
            webview4_top_img5.getLayoutParams().width = (int) (w/4)/3;
            if (Utils.isPad(activity)){
                webview4_top_text1.setTextSize((int) (w/4)/4);
                webview4_top_text2.setTextSize((int) (w/4)/4);
                webview4_top_text3.setTextSize((int) (w/4)/4);
                webview4_top_text4.setTextSize((int) (w/4)/4);
                webview4_top_text5.setTextSize((int) (w/4)/4);
                webview4_top_text6.setTextSize((int) (w/4)/4);
                webview4_top_text7.setTextSize((int) (w/4)/4);
            }else {
                webview4_top_text1.setTextSize((int) (w/4)/8);
                webview4_top_text2.setTextSize((int) (w/4)/8);
                webview4_top_text3.setTextSize((int) (w/4)/8);
                webview4_top_text4.setTextSize((int) (w/4)/8);
                webview4_top_text5.setTextSize((int) (w/4)/8);
                webview4_top_text6.setTextSize((int) (w/4)/8);
                webview4_top_text7.setTextSize((int) (w/4)/8);
            }


            // Each device is routed by its CageAround code: 7 to 11 feed the top strip, 1 to 4 a
            // slot inside a centre cage, 5 the right column and 6 the left. Other codes are
            // ignored. All fields are read with getString, so numeric JSON values arrive as text.
            JSONArray devices = jsonobject.getJSONArray("Devices");
            for (int i = 0; i < devices.length(); i++) {
                try {
                    JSONObject device = devices.getJSONObject(i);
                    MyLog.i("wang","obj4:"+device.toString());
                        String  deviceId = device.getString("DeviceId");
                        String deviceName = device.getString("DeviceName");
                        String cageId = device.getString("CageId");
                        String cageAround = device.getString("CageAround");
                        String section = device.getString("Section");
                        String value = device.getString("Value");
                        String unit = device.getString("Unit");
                        String collectTime = device.getString("CollectTime");
                        // Code 7 reveals the first top container and tints color1 at alpha 204 of
                        // 255, about 80 % opacity. An empty value keeps the container visible but
                        // leaves it untinted.
                        if (cageAround.equals("7")) {
                            webview4_top_lin1.setVisibility(View.VISIBLE);
                            webview4_top_text2.setText(value);
                            if (!value.equals("")){
                                // Normalizes the reading into the min..max range before picking a
                                // colour. With min 20, max 30 and value 25, the ratio is 0.5. A
                                // non-numeric value throws, and the per-device catch skips that
                                // device.
                                float colorvalue = (Float.parseFloat(value)-minvalue)/(maxvalue-minvalue);
                                int alphacolor = ColorUtils.setAlphaComponent(new ColorPickGradient(MeasurementTypeId).getColor(colorvalue), 204);
                                webview4_top_color1.setBackgroundColor(alphacolor);
                            }
                        } else if (cageAround.equals("8")) {
                            webview4_top_lin5.setVisibility(View.VISIBLE);
                            webview4_top_text6.setText(value);
                            if (!value.equals("")) {
                                float colorvalue = (Float.parseFloat(value)-minvalue)/(maxvalue-minvalue);
                                int alphacolor = ColorUtils.setAlphaComponent(new ColorPickGradient(MeasurementTypeId).getColor(colorvalue), 204);
                                webview4_top_color2.setBackgroundColor(alphacolor);
                            }
                        } else if (cageAround.equals("9")) {
                            webview4_top_lin2.setVisibility(View.VISIBLE);
                            webview4_top_text3.setText(value);
                            MyLog.i("wang", "棚顶1" + value);
                            if (!value.equals("")) {
                                float colorvalue = (Float.parseFloat(value)-minvalue)/(maxvalue-minvalue);
                                colorlist[0] = ColorUtils.setAlphaComponent(new ColorPickGradient(MeasurementTypeId).getColor(colorvalue), 204);
                            }
                        } else if (cageAround.equals("10")) {
                            webview4_top_lin4.setVisibility(View.VISIBLE);
                            webview4_top_text5.setText(value);
                            MyLog.i("wang", "棚顶2" + value);
                            if (!value.equals("")) {
                                float colorvalue = (Float.parseFloat(value)-minvalue)/(maxvalue-minvalue);
                                colorlist[2] = ColorUtils.setAlphaComponent(new ColorPickGradient(MeasurementTypeId).getColor(colorvalue), 204);
                            }
                        } else if (cageAround.equals("11")) {
                            webview4_top_lin3.setVisibility(View.VISIBLE);
                            webview4_top_text4.setText(value);
                            MyLog.i("wang", "棚顶3" + value);
                            if (!value.equals("")) {
                                float colorvalue = (Float.parseFloat(value)-minvalue)/(maxvalue-minvalue);
                                colorlist[1] = ColorUtils.setAlphaComponent(new ColorPickGradient(MeasurementTypeId).getColor(colorvalue), 204);
                            }
                        } else if (cageAround.equals("1") || cageAround.equals("2")|| cageAround.equals("3") || cageAround.equals("4")) {//表示1-4均在cage里面
                            for (int cageIndex = 0; cageIndex < cagelist.size(); cageIndex++) {
                                MyWebViewFourCageEmpty fourcageEmpty1 = (MyWebViewFourCageEmpty) cagelist.get(cageIndex);
                                // Matching is by CageId text, so a device whose cage is not in the
                                // grid is dropped. A later device for the same slot overwrites the
                                // earlier value. Device id, name, section, unit and time are
                                // shared by the whole cage, so they reflect the last matching
                                // device.
                                if (fourcageEmpty1.getCageId().equals(cageId)) {
                                    MyLog.i("wang", "valuess:"+fourcageEmpty1.getCageId() + "   " + cageId + "   " + value);
                                    fourcageEmpty1.setDeviceId(deviceId);
                                    fourcageEmpty1.setDeviceName(deviceName);
                                    fourcageEmpty1.setCageId(cageId);
                                    fourcageEmpty1.setCageAround(cageAround);
                                    fourcageEmpty1.setSection(section);
                                    if (cageAround.equals("1")){
                                        fourcageEmpty1.setValue2(value);
                                        fourcageEmpty1.setShowValue2("1");
                                    }else if (cageAround.equals("2")){
                                        fourcageEmpty1.setValue3(value);
                                        fourcageEmpty1.setShowValue3("1");
                                    }else if (cageAround.equals("3")){
                                        fourcageEmpty1.setValue1(value);
                                        fourcageEmpty1.setShowValue1("1");
                                    }else if (cageAround.equals("4")){
                                        fourcageEmpty1.setValue4(value);
                                        fourcageEmpty1.setShowValue4("1");
                                    }
                                    fourcageEmpty1.setUnit(unit);
                                    fourcageEmpty1.setCollectTime(collectTime);
                                }
                            }
                        } else if (cageAround.equals("5")) {//表示右侧
                            for (int rightIndex = 0; rightIndex < rightlist.size(); rightIndex++) {
                                MyWebViewFourCageEmpty fourcageEmpty2 = (MyWebViewFourCageEmpty) rightlist.get(rightIndex);
                                if (fourcageEmpty2.getCageId().equals(cageId)) {
                                    MyLog.i("wang", "valuess:"+fourcageEmpty2.getCageId() + "   " + cageId + "   " + value);
                                    fourcageEmpty2.setDeviceId(deviceId);//设备id
                                    fourcageEmpty2.setDeviceName(deviceName);//设备名称
                                    fourcageEmpty2.setCageId(cageId);
                                    fourcageEmpty2.setCageAround(cageAround);
                                    fourcageEmpty2.setSection(section);
                                    fourcageEmpty2.setValue1(value);
                                    fourcageEmpty2.setUnit(unit);
                                    fourcageEmpty2.setShowValue("1");
                                    fourcageEmpty2.setCollectTime(collectTime);
                                }
                            }
                        } else if (cageAround.equals("6")) {//表示左侧
                            for (int leftIndex = 0; leftIndex < leftlist.size(); leftIndex++) {
                                MyWebViewFourCageEmpty fourcageEmpty3 = (MyWebViewFourCageEmpty) leftlist.get(leftIndex);
                                if (fourcageEmpty3.getCageId().equals(cageId)) {
                                    MyLog.i("wang", "valuess:"+fourcageEmpty3.getCageId() + "   " + cageId + "   " + value);
                                    fourcageEmpty3.setDeviceId(deviceId);//设备id
                                    fourcageEmpty3.setDeviceName(deviceName);//设备名称
                                    fourcageEmpty3.setCageId(cageId);
                                    fourcageEmpty3.setCageAround(cageAround);
                                    fourcageEmpty3.setSection(section);
                                    fourcageEmpty3.setValue1(value);
                                    fourcageEmpty3.setUnit(unit);
                                    fourcageEmpty3.setShowValue("1");
                                    fourcageEmpty3.setCollectTime(collectTime);
                                    MyLog.i("wang", "我运行了这里a:" + value + "   " + leftIndex);
                                }
                            }
                        }


                }catch (Exception e){
                    // A failure on one device skips only that device. The remaining devices,
                    // the cameras and all adapters are still processed.
                    continue;
                }
            }


            // Cameras use the same CageAround routing as devices and attach a
            // MyWebViewFourCameraEmpty to the matching entry. Codes 7 to 11 get no camera. A
            // single try surrounds the whole loop, so cameras attached before a failure stay in
            // place.
            JSONArray cameras = jsonobject.getJSONArray("Cameras");
            try {
                for (int cameraIndex = 0; cameraIndex < cameras.length(); cameraIndex++) {
                    JSONObject camera = cameras.getJSONObject(cameraIndex);
                    MyLog.i("wang", "obj45:" + camera.toString());
                    String Id = camera.getString("Id");
                    String ColId = camera.getString("ColId");
                    String LayerId = camera.getString("LayerId");
                    String CageId = camera.getString("CageId");
                    String CageAround = camera.getString("CageAround");
                    String Section = camera.getString("Section");
                    String Status = camera.getString("Status");
                    String StreamUrl = camera.getString("StreamUrl");
                    String DeviceNickName = camera.getString("DeviceNickName");
                    String Channel = camera.getString("Channel");
                    String DeviceSerial = camera.getString("DeviceSerial");


                    MyWebViewFourCameraEmpty myWebViewFourCameraEmpty = new MyWebViewFourCameraEmpty();
                    myWebViewFourCameraEmpty.setId(Id);
                    myWebViewFourCameraEmpty.setColId(ColId);
                    myWebViewFourCameraEmpty.setLayerId(LayerId);
                    myWebViewFourCameraEmpty.setCageId(CageId);
                    myWebViewFourCameraEmpty.setCageAround(CageAround);
                    myWebViewFourCameraEmpty.setSection(Section);
                    myWebViewFourCameraEmpty.setStatus(Status);
                    myWebViewFourCameraEmpty.setStreamUrl(StreamUrl);
                    myWebViewFourCameraEmpty.setDeviceNickName(DeviceNickName);
                    myWebViewFourCameraEmpty.setDeviceSerial(DeviceSerial);
                    myWebViewFourCameraEmpty.setChannel(Channel);
                    if (CageAround.equals("7")||CageAround.equals("8")||CageAround.equals("9") || CageAround.equals("10")|| CageAround.equals("11")) {//7-11不挂监控
                    } else if (CageAround.equals("1") || CageAround.equals("2")|| CageAround.equals("3") || CageAround.equals("4")) {
                        for (int cageIndex = 0; cageIndex < cagelist.size(); cageIndex++) {
                            MyWebViewFourCageEmpty fourcageEmpty1 = (MyWebViewFourCageEmpty) cagelist.get(cageIndex);
                            if (fourcageEmpty1.getCageId().equals(CageId)) {
                                if (CageAround.equals("1")){
                                    fourcageEmpty1.setCamera2(myWebViewFourCameraEmpty);
                                }else if (CageAround.equals("2")){
                                    fourcageEmpty1.setCamera3(myWebViewFourCameraEmpty);
                                }else if (CageAround.equals("3")){
                                    fourcageEmpty1.setCamera1(myWebViewFourCameraEmpty);
                                }else if (CageAround.equals("4")){
                                    fourcageEmpty1.setCamera4(myWebViewFourCameraEmpty);
                                }
                            }
                        }
                    } else if (CageAround.equals("5")) {
                        for (int rightIndex = 0; rightIndex < rightlist.size(); rightIndex++) {
                            MyWebViewFourCageEmpty fourcageEmpty2 = (MyWebViewFourCageEmpty) rightlist.get(rightIndex);
                            if (fourcageEmpty2.getCageId().equals(CageId)) {
                                fourcageEmpty2.setCamera1(myWebViewFourCameraEmpty);
                            }
                        }
                    } else if (CageAround.equals("6")) {
                        for (int leftIndex = 0; leftIndex < leftlist.size(); leftIndex++) {
                            MyWebViewFourCageEmpty fourcageEmpty3 = (MyWebViewFourCageEmpty) leftlist.get(leftIndex);
                            if (fourcageEmpty3.getCageId().equals(CageId)) {
                                fourcageEmpty3.setCamera1(myWebViewFourCameraEmpty);
                            }
                        }
                    }
                }
            }catch (Exception e){
                // A camera parse failure ends the method before any adapter is set.
                return;
            }

            // Builds the top strip from the three slots. The colour halfway between slots 0 and 1,
            // and between slots 1 and 2, is inserted, and the outer slots are doubled, giving
            // seven stops: s0, s0, mid01, s1, mid12, s2, s2. A slot with no reading stays white
            // and is blended as white.
            ColorPickGradient colorPickGradient = new ColorPickGradient(MeasurementTypeId);
            ColorPickGradient colorPickGradient1 = new ColorPickGradient(MeasurementTypeId);
            int centcolor0 = colorPickGradient.getColorFrom(colorlist[0],colorlist[1], 0.5f);//0到1的时候中间取颜色
            int centcolor1 = colorPickGradient1.getColorFrom(colorlist[1],colorlist[2],0.5f);//1到2的时候中间取颜色
            MyLog.i("wang","棚顶4"+colorlist[0]+"   "+colorlist[1]+"   "+centcolor0);
            int[] colorlist2 = {colorlist[0],colorlist[0],centcolor0,colorlist[1],centcolor1,colorlist[2],colorlist[2]};

            webview4_top_color3.myColor = colorlist2;
            webview4_top_color3.invalidate();


            // Each layer is drawn as val colours across the grid: 8 per column plus 1. With 6
            // columns, val is 49. Column c's four readings sit at positions (c - 1) * 8 + 2, 4, 6
            // and 8, and the positions between them are interpolated.
            int val = kuan * 8 + 1;
            // Layers run from the top (LayerIndex ceng) down to LayerIndex 1. i + 1 is compared
            // with the parsed LayerIndex, so indexes are expected to run from 1 to ceng. A
            // non-integer LayerIndex throws into the outer catch.
            for (int i=ceng-1;i>=0;i--){
                //拿出每层的数值取颜色
                ArrayList<UsuallyEmpty> points = new ArrayList<>();
                // cagelist is row-major and left to right, so points come out in ascending
                // position order. The gap counts below depend on that order. parseFloat throws on
                // a non-numeric reading, which also ends rendering.
                for (int k=0;k<cagelist.size();k++){
                    MyWebViewFourCageEmpty fourcageEmpty = (MyWebViewFourCageEmpty)cagelist.get(k);
                    if ((i+1)==Integer.parseInt(fourcageEmpty.getLayerIndex())){
                        String value1 = fourcageEmpty.getValue1();
                        String value2 = fourcageEmpty.getValue2();
                        String value3 = fourcageEmpty.getValue3();
                        String value4 = fourcageEmpty.getValue4();

                        if (!value1.equals("")){
                            UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                            usuallyEmpty.setValue(Float.parseFloat(value1));
                            usuallyEmpty.setNumber((fourcageEmpty.getColNumber()-1)*8+2);
                            points.add(usuallyEmpty);
                        }
                        if (!value2.equals("")) {
                            UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                            usuallyEmpty.setValue(Float.parseFloat(value2));
                            usuallyEmpty.setNumber((fourcageEmpty.getColNumber()-1)*8+4);
                            points.add(usuallyEmpty);
                        }
                        if (!value3.equals("")){
                            UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                            usuallyEmpty.setValue(Float.parseFloat(value3));
                            usuallyEmpty.setNumber((fourcageEmpty.getColNumber()-1)*8+6);
                            points.add(usuallyEmpty);
                        }
                        if (!value4.equals("")){
                            UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                            usuallyEmpty.setValue(Float.parseFloat(value4));
                            usuallyEmpty.setNumber((fourcageEmpty.getColNumber()-1)*8+8);
                            points.add(usuallyEmpty);
                        }
                    }
                }

                ArrayList<Integer> colors = new ArrayList<>();
                for (int pointIndex=0;pointIndex<points.size();pointIndex++){
                    UsuallyEmpty usuallyEmpty = points.get(pointIndex);
                    MyLog.i("wang","indexid:"+usuallyEmpty.getNumber()+"   "+usuallyEmpty.getValue());
                    // The first point spans from the left edge to itself. Position N yields N
                    // colours, with the ratio moving linearly from the left value at l = 0 to the
                    // point's value at l = N - 1.
                    if (pointIndex==0){//第一个值
                        float lastvalue = 0;
                        for (int m=0;m<leftlist.size();m++){//拿出左侧的值
                            MyWebViewFourCageEmpty lastfourcageEmpty = (MyWebViewFourCageEmpty) leftlist.get(m);
                            if (lastfourcageEmpty.getLayerIndex().equals(""+(i+1))){
                                // With no left reading, the left entry takes the first point's
                                // value. The edge then matches the first point, and the left entry
                                // holds that value from now on.
                                if (lastfourcageEmpty.getValue1().equals("")){
                                    lastfourcageEmpty.setValue1(""+usuallyEmpty.getValue());
                                }
                                lastvalue = Float.parseFloat(lastfourcageEmpty.getValue1());
                                break;
                            }
                        }
                        // Example: with min 20, max 30, a left value of 22 and a first point of 26
                        // at position 2, N = 2 gives ratios 0.2 and 0.6.
                        for (int l=0;l<usuallyEmpty.getNumber();l++){
                            float ratio  = (((usuallyEmpty.getValue()-minvalue)/(maxvalue-minvalue)-(lastvalue-minvalue)/(maxvalue-minvalue))*(l/(usuallyEmpty.getNumber()-1f)))+(lastvalue-minvalue)/(maxvalue-minvalue);
                            ColorPickGradient colorPickGradient2 = new ColorPickGradient(MeasurementTypeId);
                            int colorvalue = colorPickGradient2.getColor(ratio);
                            colors.add(colorvalue);
                        }
                    }
                    if (pointIndex>0){//表示非第一个值
                        UsuallyEmpty usuallyEmpty2 = points.get(pointIndex-1);//拿出上一个实体类
                        // A later point fills the gap from the previous point. Points at positions
                        // 2 and 4 give 2 colours at fractions 1/2 and 2/2. With values 26 and 28
                        // (min 20, max 30), the ratios are 0.7 and 0.8, ending exactly on the
                        // point.
                        for (int l=0;l<usuallyEmpty.getNumber()-usuallyEmpty2.getNumber();l++){
                            float ratio = ((usuallyEmpty.getValue()-minvalue)/(maxvalue-minvalue)-(usuallyEmpty2.getValue()-minvalue)/(maxvalue-minvalue))* ((l+1f)/(usuallyEmpty.getNumber()-usuallyEmpty2.getNumber()))+(usuallyEmpty2.getValue()-minvalue)/(maxvalue-minvalue);
                            ColorPickGradient colorPickGradient2 = new ColorPickGradient(MeasurementTypeId);
                            int colorvalue = colorPickGradient2.getColor(ratio);
                            colors.add(colorvalue);
                        }
                    }
                    // After the last point, the run continues to the right edge, adding val - N
                    // colours so the layer totals exactly val. A single point triggers both this
                    // branch and the first-point branch.
                    if (pointIndex==points.size()-1){//补最后一个值
                        float lastvalue = 0;
                        for (int m=0;m<rightlist.size();m++){//拿出右侧的值
                            MyWebViewFourCageEmpty lastfourcageEmpty = (MyWebViewFourCageEmpty) rightlist.get(m);
                            if (lastfourcageEmpty.getLayerIndex().equals(""+(i+1))){
                                // With no right reading, the right entry takes the last point's
                                // value, so the row ends flat at that point's colour.
                                if (lastfourcageEmpty.getValue1().equals("")){
                                    lastfourcageEmpty.setValue1(""+usuallyEmpty.getValue());
                                }
                                lastvalue = Float.parseFloat(lastfourcageEmpty.getValue1());
                                break;
                            }
                        }
                        // With val 49 and the last point at position 48, one colour is added, and
                        // it equals the right edge ratio.
                        for (int l=0;l<val-usuallyEmpty.getNumber();l++){
                            float ratio  = (((lastvalue-minvalue)/(maxvalue-minvalue)-(usuallyEmpty.getValue()-minvalue)/(maxvalue-minvalue))*(((l+1f)/(val-usuallyEmpty.getNumber()))))+(usuallyEmpty.getValue()-minvalue)/(maxvalue-minvalue);
                            ColorPickGradient colorPickGradient2 = new ColorPickGradient(MeasurementTypeId);
                            int colorvalue = colorPickGradient2.getColor(ratio);
                            colors.add(colorvalue);
                        }
                    }
                }

                MyLog.i("wang","addressListsss:"+colors.size());
                // A layer with no cage readings falls back to the side columns, fetched by
                // position ceng - 1 - i, which matches the top-first order the lists were filled
                // in. With neither side set, colors stays empty.
                if (colors.size()==0){
                    MyWebViewFourCageEmpty lastfourcageEmpty1 = (MyWebViewFourCageEmpty) leftlist.get(ceng-1-i);//左边的数据
                    MyWebViewFourCageEmpty lastfourcageEmpty2 = (MyWebViewFourCageEmpty) rightlist.get(ceng-1-i);//右边的数据
                    MyLog.i("wang","层aaa"+i+"   "+lastfourcageEmpty1.getValue1()+"bbb"+lastfourcageEmpty2.getValue1());
                    // Only a left value: val copies of one fully opaque colour (alpha 255). The
                    // right entry receives the left value so both edges agree.
                    if (!lastfourcageEmpty1.getValue1().equals("") && lastfourcageEmpty2.getValue1().equals("")){//只有左边
                        float ratio = (((Float.parseFloat(lastfourcageEmpty1.getValue1())-minvalue)/(maxvalue-minvalue)));
                        ColorPickGradient colorPickGradient2 = new ColorPickGradient(lastfourcageEmpty1.getMeasurementTypeId());
                        int colorvalue = colorPickGradient2.getColor(ratio);
                        int colorvalue1 = ColorUtils.setAlphaComponent(colorvalue, 255);
                        for (int l=0;l<val;l++){
                            colors.add(colorvalue1);
                        }
                        lastfourcageEmpty2.setValue1(""+lastfourcageEmpty1.getValue1());
                    }else if (lastfourcageEmpty1.getValue1().equals("") && !lastfourcageEmpty2.getValue1().equals("")){//只有右边
                        float ratio = (((Float.parseFloat(lastfourcageEmpty2.getValue1())-minvalue)/(maxvalue-minvalue)));
                        ColorPickGradient colorPickGradient2 = new ColorPickGradient(lastfourcageEmpty2.getMeasurementTypeId());
                        int colorvalue = colorPickGradient2.getColor(ratio);
                        int colorvalue1 = ColorUtils.setAlphaComponent(colorvalue, 255);
                        for (int l=0;l<val;l++){
                            colors.add(colorvalue1);
                        }
                        lastfourcageEmpty1.setValue1(""+lastfourcageEmpty2.getValue1());
                    }else if (!lastfourcageEmpty1.getValue1().equals("") && !lastfourcageEmpty2.getValue1().equals("")){//左右均有
                        float leftValue =Float.parseFloat(lastfourcageEmpty1.getValue1());
                        float rightValue =Float.parseFloat(lastfourcageEmpty2.getValue1());
                        for (int l=0;l<val;l++){
                            float ratio  = (((rightValue-minvalue)/(maxvalue-minvalue)-(leftValue-minvalue)/(maxvalue-minvalue))*(((l+1f)/(val))))+(leftValue-minvalue)/(maxvalue-minvalue);
                            ColorPickGradient colorPickGradient2 = new ColorPickGradient(MeasurementTypeId);
                            int colorvalue = colorPickGradient2.getColor(ratio);
                            colors.add(colorvalue);
                        }
                    }
                }

                // When MinValue equals MaxValue, every ratio above has a zero denominator. Each
                // colour of the layer is therefore replaced by the legend's first stop for this
                // measurement type.
                if (minvalue==maxvalue){
                    for (int j=0;j<colors.size();j++){
                        if (MeasurementTypeId.equals("6")){
                            colors.set(j,Color.parseColor("#0af8f5"));
                        }else {
                            colors.set(j, Color.parseColor("#59ffff"));
                        }
                    }
                }

                // Every cage whose LayerIndex matches gets the layer's whole colour list, not a
                // slice for its own column.
                for (int k=0;k<cagelist.size();k++){
                    MyWebViewFourCageEmpty fourcageEmpty1 = (MyWebViewFourCageEmpty)cagelist.get(k);
                    if (((i+1)+"").equals(fourcageEmpty1.getLayerIndex())){
                        fourcageEmpty1.setColorlist(colors);
                    }
                }

            }

                MyLog.i("wang","运行到了这里"+cagelist.size());
                // The centre adapter gets the row-major list, the value range and the title. The
                // grid span kuan turns the list back into rows.
                cageAdapter = new MyWebViewFourCageAdapter(R.layout.item_webview4_cage, cagelist, activity,minvalue,maxvalue,webviewstitle);
                webveiw4_recycle.setLayoutManager(new GridLayoutManager(activity, kuan));
                // Scrolling to the last item brings the bottom row, LayerIndex 1, into view.
                webveiw4_recycle.scrollToPosition(cagelist.size() - 1);
                webveiw4_recycle.setAdapter(cageAdapter);

                // Each layer gets a quarter of the height left after the x400 dimension. With 2000
                // px and a 400 px dimension, y_dong is 400, so 4 layers need 1600 px plus the x60
                // margin. x_dong repeats the column width w used for the top strip.
                int y_dong = (Utils.getHeight(activity)-activity.getResources().getDimensionPixelSize(R.dimen.x400))/4;
                int x_dong = (int) ((Utils.getWidth(activity)-activity.getResources().getDimensionPixelSize(R.dimen.x100))/6.5f);
                ViewGroup.LayoutParams layoutParams = webveiw4_recycle.getLayoutParams();
                MyLog.i("wang","layerNumber:"+ceng);
                layoutParams.height = y_dong*ceng+activity.getResources().getDimensionPixelSize(R.dimen.x60);
                cageAdapter.notifyDataSetChanged();


            // Both side lists use one-column grids with the same height as the centre grid and a
            // width of a quarter column. Each scrolls to its last entry, the bottom layer.
            leftadapter = new MyWebViewFourCageLRAdapter(R.layout.item_webview4_left_right, leftlist, activity,minvalue,maxvalue,webviewstitle);
            webveiw4_recycle_left.setLayoutManager(new GridLayoutManager(activity, 1));
            webveiw4_recycle_left.scrollToPosition(leftlist.size() - 1);
            webveiw4_recycle_left.setAdapter(leftadapter);
            ViewGroup.LayoutParams layoutParams1 = webveiw4_recycle_left.getLayoutParams();
            layoutParams1.height = y_dong*ceng+activity.getResources().getDimensionPixelSize(R.dimen.x60);
            layoutParams1.width = x_dong/4;
            leftadapter.notifyDataSetChanged();


            rightadapter = new MyWebViewFourCageLRAdapter(R.layout.item_webview4_left_right, rightlist, activity,minvalue,maxvalue,webviewstitle);
            webveiw4_recycle_right.setLayoutManager(new GridLayoutManager(activity, 1));
            webveiw4_recycle_right.scrollToPosition(rightlist.size() - 1);
            webveiw4_recycle_right.setAdapter(rightadapter);
            ViewGroup.LayoutParams layoutParams2 = webveiw4_recycle_right.getLayoutParams();
            layoutParams2.height = y_dong*ceng+activity.getResources().getDimensionPixelSize(R.dimen.x60);
            layoutParams2.width = x_dong/4;
            rightadapter.notifyDataSetChanged();

            // The scroll is posted with a 100 ms delay, so it runs after this call returns and
            // after the layout pass for the new heights.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webview4_scroll1.fullScroll(View.FOCUS_DOWN);
                }
            },100);
            MyLog.i("wang","运行了messagevalueend");
        }catch (Exception e){

        }
    }

    /**
     * Returns the built-in layout that setMessageValue parses when the caller passes an empty
     * object. It has six columns of four cages, one device entry with CageAround 5, no cameras, an
     * empty AvgValue, and equal MaxValue and MinValue.
     */
    private String setData(){
        String string = " {\n" +
                "\t\t\"Cols\": [{\n" +
                "\t\t\t\"ColId\": 111111,\n" +
                "\t\t\t\"ColName\": \"列1\",\n" +
                "\t\t\t\"Cages\": [{\n" +
                "\t\t\t\t\"LayerIndex\": 1,\n" +
                "\t\t\t\t\"CageId\": 64171,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 2,\n" +
                "\t\t\t\t\"CageId\": 64271,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 3,\n" +
                "\t\t\t\t\"CageId\": 64183,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 4,\n" +
                "\t\t\t\t\"CageId\": 64201,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}]\n" +
                "\t\t}, {\n" +
                "\t\t\t\"ColId\": 111111,\n" +
                "\t\t\t\"ColName\": \"列2\",\n" +
                "\t\t\t\"Cages\": [{\n" +
                "\t\t\t\t\"LayerIndex\": 1,\n" +
                "\t\t\t\t\"CageId\": 64394,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 2,\n" +
                "\t\t\t\t\"CageId\": 64280,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 3,\n" +
                "\t\t\t\t\"CageId\": 64165,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 4,\n" +
                "\t\t\t\t\"CageId\": 64078,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}]\n" +
                "\t\t}, {\n" +
                "\t\t\t\"ColId\": 111111,\n" +
                "\t\t\t\"ColName\": \"列3\",\n" +
                "\t\t\t\"Cages\": [{\n" +
                "\t\t\t\t\"LayerIndex\": 1,\n" +
                "\t\t\t\t\"CageId\": 64376,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 2,\n" +
                "\t\t\t\t\"CageId\": 64289,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 3,\n" +
                "\t\t\t\t\"CageId\": 64382,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 4,\n" +
                "\t\t\t\t\"CageId\": 64481,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}]\n" +
                "\t\t}, {\n" +
                "\t\t\t\"ColId\": 111111,\n" +
                "\t\t\t\"ColName\": \"列4\",\n" +
                "\t\t\t\"Cages\": [{\n" +
                "\t\t\t\t\"LayerIndex\": 1,\n" +
                "\t\t\t\t\"CageId\": 63752,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 2,\n" +
                "\t\t\t\t\"CageId\": 63848,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 3,\n" +
                "\t\t\t\t\"CageId\": 63761,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 4,\n" +
                "\t\t\t\t\"CageId\": 64014,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}]\n" +
                "\t\t}, {\n" +
                "\t\t\t\"ColId\": 111111,\n" +
                "\t\t\t\"ColName\": \"列5\",\n" +
                "\t\t\t\"Cages\": [{\n" +
                "\t\t\t\t\"LayerIndex\": 1,\n" +
                "\t\t\t\t\"CageId\": 63970,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 2,\n" +
                "\t\t\t\t\"CageId\": 63857,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 3,\n" +
                "\t\t\t\t\"CageId\": 63743,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 4,\n" +
                "\t\t\t\t\"CageId\": 63656,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}]\n" +
                "\t\t}, {\n" +
                "\t\t\t\"ColId\": 111111,\n" +
                "\t\t\t\"ColName\": \"列6\",\n" +
                "\t\t\t\"Cages\": [{\n" +
                "\t\t\t\t\"LayerIndex\": 1,\n" +
                "\t\t\t\t\"CageId\": 63952,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 2,\n" +
                "\t\t\t\t\"CageId\": 63865,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 3,\n" +
                "\t\t\t\t\"CageId\": 63962,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"LayerIndex\": 4,\n" +
                "\t\t\t\t\"CageId\": 64058,\n" +
                "\t\t\t\t\"CageName\": \"02\"\n" +
                "\t\t\t}]\n" +
                "\t\t}],\n" +
                "\t\t\"Devices\": [{\n" +
                "\t\t\t\"DeviceId\": 12332,\n" +
                "\t\t\t\"DeviceName\": \"A1-1-2右内温湿度\",\n" +
                "\t\t\t\"DeviceEui\": \"2CF7F1822521033B\",\n" +
                "\t\t\t\"CageId\": 64171,\n" +
                "\t\t\t\"CageAround\": 5,\n" +
                "\t\t\t\"Section\": \"A\",\n" +
                "\t\t\t\"MeasurementTypeId\": 1,\n" +
                "\t\t\t\"Value\": \"28.7\",\n" +
                "\t\t\t\"Unit\": \"℃\",\n" +
                "\t\t\t\"CollectTime\": \"2023-03-01 08:40:00\"\n" +
                "\t\t}],\n" +
                "\t\t\"Cameras\": [],\t\t\"AvgValue\": \"\",\n" +
                "\t\t\"MaxValue\": \"28.7\",\n" +
                "\t\t\"MinValue\": \"28.7\"\n" +
                "\t}";
        return string;
    }
}
