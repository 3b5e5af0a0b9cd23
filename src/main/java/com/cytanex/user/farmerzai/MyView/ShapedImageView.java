/*
 * Masks an image view's drawing to a rounded rectangle or a circle. init reads the shape mode and
 * corner radius from the ShapedImageView attributes and prepares a DST_IN paint on a hardware
 * layer. onLayout builds and sizes a RoundRectShape from that radius. onDraw lets the image draw,
 * then draws the shape with that paint so only the pixels under the shape remain. Mode 0 draws the
 * image unmasked.
 */
package com.cytanex.user.farmerzai.MyView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.Arrays;

/**
* @Description: ImageView 圆形或圆角矩形图片
*/
public class ShapedImageView extends AppCompatImageView {

    /** 0 - 不处理
     *  1 - 圆角
     *  2 - 圆形
     */
    private int mShapeMode = 0;//默认不处理

    private static final int SHAPE_MODE_ROUND_RECT = 1;
    private static final int SHAPE_MODE_CIRCLE = 2;

    /**
     * Corner radius in pixels, taken from the attribute. In circle mode, onLayout replaces it with
     * half the smaller side.
     */
    private float mRadius = 0f;

    private Shape mShape;
    private Paint mPaint;

    public ShapedImageView(Context context) {
        super(context);
        init(null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Shaper用到了XferMode
            int type = View.LAYER_TYPE_HARDWARE;
            setLayerType(type, null);
        }

        //获取自定义属性
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ShapedImageView);
            // Indices follow the styleable's attribute order: index 1 is read as the shape mode
            // and index 0 as the radius. Both default to 0, so a view with neither set draws
            // unmasked.
            mShapeMode = array.getInt(1, 0);
            mRadius = array.getDimension(0, 0);
            array.recycle();
        }


        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setColor(0xFF000000);
        // DST_IN keeps the already drawn image only where this paint draws, and the opaque black
        // colour makes that area fully kept. Anti-aliasing softens the masked edge.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            if (mShapeMode == SHAPE_MODE_CIRCLE) {//圆形
                // Example: a 200×120 view gives a radius of 60, which then fills all eight corner
                // radii.
                mRadius = Math.min(getWidth(), getHeight()) / 2f;
            }

            // The shape is built at the first changed layout, and rebuilt on each size change in
            // circle mode. Otherwise later size changes only resize it, so the corner radius stays
            // fixed.
            if (mShape == null || mShapeMode == SHAPE_MODE_CIRCLE) {
                // RoundRectShape takes an x and a y radius for each of the four corners, so eight
                // equal values give the same rounding at every corner.
                float[] radiusArray = new float[8];
                Arrays.fill(radiusArray, mRadius);
                MyLog.i("debug", "打印radius" + radiusArray[0] + "   " + radiusArray[1] + "   " + radiusArray[2] + "   " + radiusArray[3] + "   " + radiusArray[4]);
                mShape = new RoundRectShape(radiusArray, null, null);//矩形 圆形 自动处理
            }

            mShape.resize(getWidth(), getHeight());//根据空间大小处理
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // draw the image, then mask it with the shape
        final int sc = canvas.getSaveCount();
        // The count taken before save lets restoreToCount undo this save, and any save left behind
        // by super.onDraw.
        canvas.save();

        super.onDraw(canvas);

        if (mShapeMode == SHAPE_MODE_ROUND_RECT || mShapeMode == SHAPE_MODE_CIRCLE) {

            if (mShape != null) {
                mShape.draw(canvas,mPaint);
            }
        }

        canvas.restoreToCount(sc);
    }
}
