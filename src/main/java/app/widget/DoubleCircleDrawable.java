/*
 * Draws an animated loading mark: a blue circle and a yellow circle sit side by side around the
 * bounds' center, one slides across while the other shrinks and regrows, and their overlap is
 * painted black. start clears the stopped flag and begins a run; when a run ends, its listener
 * swaps which color plays which role and begins the next run unless stop has set stopped. The
 * animators write leftOffset and rightScale and call invalidateSelf, and draw reads those values
 * together with the center computed in onBoundsChange.
 */
package app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DoubleCircleDrawable extends Drawable implements Animatable {
    /**
     * Circle radius in pixels, not scaled by density; at rest the two circles touch at the center
     * and span 4 * 14 = 56 px.
     */
    private float radius = 14;
    private Paint bluePaint;
    private Paint yellowPaint;
    private Paint blackPaint;
    private float centerX;
    private float centerY;
    private Path leftPath;
    private Path rightPath;
    private AnimatorSet animatorSet;
    private boolean stopped;
    private Side side;
    /**
     * How far the sliding circle has moved right and the scaling circle has moved left, from 0 up
     * to 2 * radius = 28.
     */
    private float leftOffset;
    /**
     * Multiplier on the scaling circle's radius, animated from 1 to 0.5 and back to 1 in each run.
     */
    private float rightScale;
    private Path intersectPath;
    private float width;
    private float height;

    public DoubleCircleDrawable() {
        bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bluePaint.setAntiAlias(true);
        bluePaint.setColor(Color.parseColor("#3377ff"));
        bluePaint.setStyle(Paint.Style.FILL);

        yellowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yellowPaint.setAntiAlias(true);
        yellowPaint.setColor(Color.parseColor("#fcd501"));
        yellowPaint.setStyle(Paint.Style.FILL);

        blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blackPaint.setAntiAlias(true);
        blackPaint.setColor(Color.BLACK);
        blackPaint.setStyle(Paint.Style.FILL);

        leftPath = new Path();
        rightPath = new Path();
        intersectPath = new Path();
        side = Side.LEFT;
    }

    private void createAnimators() {
        // Moving 2 * radius carries each circle's center to where the other one started: the
        // sliding circle goes from centerX - 14 to centerX + 14.
        ValueAnimator animator = ValueAnimator.ofFloat(0, radius * 2f);
        animator.setStartDelay(200);
        animator.setDuration(350);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                leftOffset = (float) animator.getAnimatedValue();
                invalidateSelf();
            }
        });

        // Three keyframes: the scaling circle is at half size halfway through the run and back to
        // full size at the end.
        final ValueAnimator animator2 = ValueAnimator.ofFloat(1, 0.5f, 1);
        animator2.setStartDelay(200);
        animator2.setDuration(350);
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                rightScale = (float) animator2.getAnimatedValue();
                invalidateSelf();
            }
        });

        // Swap the circles after each run and start the next run.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the swap, with leftOffset back at 0, the other branch of draw puts the
                // circle that just slid on the right and the other on the left, so the picture
                // continues without a jump.
                side = side == Side.LEFT ? Side.RIGHT : Side.LEFT;
                leftOffset = 0;
                // Each run creates new animators and a new AnimatorSet, replacing the reference to
                // the previous set, unless the drawable has been stopped.
                if (!stopped) {
                    createAnimators();
                }
            }
        });

        // Both animators share the same start delay and duration, so they run in step; the end
        // listener is attached to the first one alone.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator2);
        animatorSet.start();
    }

    private void startAnimation() {
        createAnimators();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // In LEFT the blue circle slides and the yellow one scales; RIGHT uses the same positions
        // with the colors swapped.
        if (side == Side.LEFT) {
            canvas.save();
            leftPath.reset();
            leftPath.addCircle(centerX - radius + leftOffset, centerY, radius, Path.Direction.CCW);
            canvas.drawPath(leftPath, bluePaint);
            canvas.restore();

            canvas.save();
            rightPath.reset();
            rightPath.addCircle(centerX + radius - leftOffset, centerY, radius * rightScale, Path.Direction.CCW);
            canvas.drawPath(rightPath, yellowPaint);
            canvas.restore();
        } else if (side == Side.RIGHT) {
            canvas.save();
            rightPath.reset();
            rightPath.addCircle(centerX - radius + leftOffset, centerY, radius, Path.Direction.CCW);
            canvas.drawPath(rightPath, yellowPaint);
            canvas.restore();

            canvas.save();
            leftPath.reset();
            leftPath.addCircle(centerX + radius - leftOffset, centerY, radius * rightScale, Path.Direction.CCW);
            canvas.drawPath(leftPath, bluePaint);
            canvas.restore();
        } else {
            return;
        }
        canvas.save();
        intersectPath.reset();
        // The intersection of the two circles is the lens where they overlap; it is empty when
        // leftOffset is 0 because the circles only touch.
        intersectPath.op(leftPath, rightPath, Path.Op.INTERSECT);
        canvas.drawPath(intersectPath, blackPaint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @SuppressLint("WrongConstant")
    @Override
    public int getOpacity() {
        return 1;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        width = bounds.width();
        height = bounds.height();

        centerX = width / 2;
        centerY = height / 2;
    }

    @Override
    public void start() {
        stopped = false;
        startAnimation();
    }

    @Override
    public void stop() {
        // stopped is set before end() so that the end listener, which end() triggers, does not
        // start another run.
        stopped = true;
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.end();
        }
    }

    @Override
    public boolean isRunning() {
        return animatorSet != null && animatorSet.isRunning();
    }

    public enum Side {
        LEFT,
        RIGHT
    }
}
