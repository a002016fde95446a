/*
 * Covers the screen with a translucent overlay and cuts a rounded-rectangle hole in it, and also
 * reports where that hole is. The constructor reads four styled attributes and then calls
 * initHole. initHole works out the hole's rectangle from the display size, makes a full-screen
 * offscreen bitmap and sets up a clearing paint. On every draw, onDraw repaints the overlay into
 * that bitmap, erases the hole and copies the result onto the view. getDot returns the same
 * rectangle in pixels.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import app.attr.StyleableIds;

/*
这个类的作用有两个。
一个是给view覆盖一层遮罩，挖空显示
一个是返回挖空区域在屏幕上的坐标
 */
public class FrameLayoutWithHole extends FrameLayout {
    private Paint paint;
    private Canvas canvas;
    private Bitmap bitmap;
    private Context context;
    private float cornerRadius = 0;
    private float holeCenterX = 0;
    private float holeCenterY = 0;
    private float density;
    private int overlayColor;
    private RectF holeRect;//主屏幕需要被挖空的部分

    public FrameLayoutWithHole(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameLayoutWithHole(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        TypedArray a = context.obtainStyledAttributes(
                attrs,
                StyleableIds.FrameLayoutWithHole);
        // The attributes are read by position 0 to 3 in StyleableIds.FrameLayoutWithHole; the
        // default color is Color.WHITE, which equals -1.
        overlayColor = a.getColor(0, Color.WHITE);
        cornerRadius = a.getFloat(1, 0);
        holeCenterX = a.getFloat(2, 0);
        holeCenterY = a.getFloat(3, 0);
        // This runs before recycle, so the attribute values are already copied into fields that
        // initHole converts.
        initHole(null, 0);
        a.recycle();
    }

    private void initHole(AttributeSet attrs, int defStyleAttr) {
        // FrameLayout skips onDraw by default, and without this call the overlay would never be
        // drawn.
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;

        //手机屏幕的大小
        Point size = new Point();
        size.x = context.getResources().getDisplayMetrics().widthPixels;
        size.y = context.getResources().getDisplayMetrics().heightPixels;
        Log.e("yyy", "" + size.y);
        Log.e("xxx", "" + size.x);

        //开始挖空
        //需要挖掉的部分的位置,用手机屏幕的大小来算
        holeRect = new RectF();
        // The hole spans the width with 40 px margins. Example: on a 1080x2340 screen, left = 40,
        // right = 1040 and top = 2340 / 2.8 ≈ 835.7.
        holeRect.left = 40;
        holeRect.right = size.x - 40;
        holeRect.top = size.y / 2.8f;

        int sh = size.y;
        int sw = size.x;
        // When width/height is at least 0.5 the hole is 220 dp tall, otherwise 240 dp. Example:
        // 1080/2340 ≈ 0.46 gives 240 dp, which is 720 px at density 3, so bottom ≈ 1555.7.
        if (sw / (sh * 1f) >= 0.5) {
            holeRect.bottom = sh / 2.8f + dpToPx(220);
        } else {
            holeRect.bottom = sh / 2.8f + dpToPx(240);
        }

        // The attribute values are in dp. A value of 0 falls back to the screen center, or to a
        // 150 dp radius (450 px at density 3).
        holeCenterX = holeCenterX * density;
        holeCenterY = holeCenterY * density;
        holeCenterX = holeCenterX == 0 ? size.x / 2 : holeCenterX;

        holeCenterY = holeCenterY == 0 ? size.y / 2 : holeCenterY;
        cornerRadius = cornerRadius == 0 ? 150 : cornerRadius;
        cornerRadius = cornerRadius * density;

        // A color of -1, either the white default or an explicit white, is replaced by the
        // translucent black overlay color.
        overlayColor = overlayColor == -1 ? Color.parseColor("#70000000") : overlayColor;
        // The bitmap is sized to the whole display, not to the view, and ARGB_8888 keeps the alpha
        // channel that the hole needs.
        bitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        //画笔
        paint = new Paint();
        paint.setColor(Color.WHITE);
        // With CLEAR, anything drawn with this paint sets pixels to fully transparent whatever the
        // paint color, and this is what opens the hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }


    //DP转化成PX
    public int dpToPx(float dpValue) {
        final float scale = this.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 220 dp at density
        // 2.75 gives 605 + 0.5 + 0.5 = 606.
        return (int) (dpValue * scale + 0.5f);
    }

    /*返回需要挖空点*/
    public float[] getDot() {
        // The values come in the order left, top, right, bottom, in a new array on each call.
        float[] dot = new float[4];
        dot[0] = holeRect.left;
        dot[1] = holeRect.top;
        dot[2] = holeRect.right;
        dot[3] = holeRect.bottom;
        return dot;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Erasing first stops the translucent fill from building up over earlier frames, which
        // would darken the overlay on each redraw.
        bitmap.eraseColor(Color.TRANSPARENT);
        this.canvas.drawColor(overlayColor);
        // The corners use a fixed 30 px radius here.
        this.canvas.drawRoundRect(holeRect, 30, 30, paint);
        // The bitmap is drawn at the view's origin, so the hole sits at holeRect in the view's own
        // coordinates.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
