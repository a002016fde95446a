/*
 * Captures a freehand signature. Each touch-down starts a new Path, each move extends the latest
 * one, and onDraw strokes every stored path with one shared Paint. hasSigned becomes true only
 * after a move, so a tap alone does not count as signing. getImage renders the view into a bitmap,
 * and saveSignImage writes that bitmap to a fixed-name file under StoragePaths.insuranceDir,
 * recording the file's path for getSignFileUri. clear drops all strokes and resets the signed
 * flag.
 */
package com.lanvitec.carok.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.attr.StyleableIds;

import api.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SignView extends View {
    /**
     * Stroke width in pixels, used when no layout attribute overrides it.
     */
    private final int defaultStrokeWidth = 5;
    private int lineColor;
    private float lineWidth;
    public boolean hasSigned;
    public String signFilePath;

    /**
     * One-based: the stroke currently being drawn sits at currentPathIndex - 1 in paths.
     */
    private int currentPathIndex;
    private ArrayList<Path> paths;
    private Paint paint;

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineColor = Color.BLACK;
        lineWidth = defaultStrokeWidth;
        hasSigned = false;
        if (null != attrs) {
            // Attributes are read before initPaint runs, so the paint picks up the layout's color
            // and width.
            applyAttributes(context.obtainStyledAttributes(attrs, StyleableIds.SIGN_VIEW));
        }
        initPaths();
        initPaint();
    }

    private void initPaths() {
        paths = new ArrayList<>();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A corner radius of 50 smooths the joints between the straight lineTo segments of a
        // stroke.
        paint.setPathEffect(new CornerPathEffect(50));
        paint.setStyle(Paint.Style.STROKE);
    }

    private void applyAttributes(TypedArray arr) {
        // Index 0 holds the color and index 1 the width; each falls back to the default assigned
        // in the constructor.
        lineColor = arr.getColor(0, lineColor);
        lineWidth = arr.getDimension(1, lineWidth);
        arr.recycle();
    }

    public void clear() {
        hasSigned = false;
        // Removing the list from itself empties it; the paint and currentPathIndex are left as
        // they are.
        paths.removeAll(paths);
        invalidate();
    }

    public boolean isSigned() {
        return hasSigned;
    }

    public boolean saveSignImage() {
        try {
            File pictureFile = new File(StoragePaths.insuranceDir);
            if (!pictureFile.exists())  {
                pictureFile.mkdirs();
            }
            // Any earlier signature file is deleted and created again, so each save overwrites the
            // previous one.
            pictureFile = new File(pictureFile, "user_sign_photo.jpg");
            if (pictureFile.exists()) {
                pictureFile.delete();
            }
            try {
                pictureFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileOutputStream fos = new FileOutputStream(pictureFile);
            Bitmap bitmap = getImage();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            // signFilePath is set only when writing succeeds; on an IOException it keeps its
            // earlier value and the method returns false.
            Uri imageUri = Uri.fromFile(new File(pictureFile.getPath()));
            signFilePath = imageUri.getPath();
            return true;
        }catch (IOException e){
            e.printStackTrace();
            return false;
        }
    }

    public Bitmap getImage() {
        int width = getWidth();
        int height = getHeight();

        // Uses the current view size, so the view must be laid out with a nonzero width and height
        // first. RGB_565 has no alpha, so the background or white fill gives the image an opaque
        // base.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable =getBackground();

        if (null != bgDrawable) {
            bgDrawable.draw(canvas);
        }
        else {
            canvas.drawColor(Color.WHITE);
        }
        // draw runs normal view drawing, including onDraw, so the strokes land on top of the
        // filled base.
        draw(canvas);
        return bitmap;
    }

    public String getSignFileUri() {
        return signFilePath;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == paths || paths.size() <= 0) return;
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 开始绘画
            Path path = new Path();
            path.moveTo(event.getX(), event.getY());
            paths.add(path);
            // Stores the size rather than size - 1, which matches the minus one applied on each
            // move.
            currentPathIndex = paths.size();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 正在绘画
            hasSigned = true;
            paths.get(currentPathIndex - 1).lineTo(event.getX(), event.getY());
            invalidate();
        }
        // Returning true for every event keeps the later move events of the gesture coming to this
        // view.
        return true;
    }

    /**
     * The paint is shared by all paths, so strokes already drawn also take the new color on the
     * next redraw.
     */
    public void setLineColor(int color) {
        this.lineColor = color;
        paint.setColor(lineColor);
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
        paint.setStrokeWidth(lineWidth);
    }
}
