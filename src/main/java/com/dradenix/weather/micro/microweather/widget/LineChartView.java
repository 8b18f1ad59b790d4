package com.dradenix.weather.micro.microweather.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ixrazo.common_library.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of whole-degree values, one point per step of stepSpace, each point centred in its
 * step so it lines up with list cells of the same width. Values are scaled between the smallest and
 * largest value; each point is labelled with its value and "°".
 */
public class LineChartView extends View {

    /**
     * Default width of one point. The view's width is this times the number of points, plus
     * padding.
     */
    private static final int DEFAULT_STEP_DP = 60;
    private static final int DEFAULT_HEIGHT_DP = 100;

    private List<Data> data = new ArrayList<>();
    /**
     * In pixels. setStepSpace takes dp and converts.
     */
    private int stepSpace;
    private boolean bezierLine;
    /**
     * Draws a filled dot at each point.
     */
    private boolean cubePoint = true;
    private boolean showTable;
    /**
     * 0: labels above the points, 1: labels below.
     */
    private int upOrDown;
    /**
     * Share of the line drawn so far; playAnim runs it from 0 to 1.
     */
    private float progress = 1f;
    private ValueAnimator animator;

    private Paint linePaint;
    private Paint pointPaint;
    private Paint textPaint;
    private Paint tablePaint;
    /**
     * path holds the whole line, and drawPath the part up to progress. pos receives the point
     * where drawing stops.
     */
    private final Path path = new Path();
    private final Path drawPath = new Path();
    private final PathMeasure pathMeasure = new PathMeasure();
    private final float[] pos = new float[2];
    /**
     * Point coordinates, rebuilt together with path by buildPath.
     */
    private float[] xs = new float[0];
    private float[] ys = new float[0];
    private float plotTop;
    private float plotBottom;
    private float gap;
    private float pointRadius;
    /**
     * Set whenever data, size or line style change; the points and path are rebuilt on the next
     * draw.
     */
    private boolean pathDirty = true;

    public LineChartView(Context context) {
        super(context);
        init();
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        stepSpace = DisplayUtils.dp2px(context, DEFAULT_STEP_DP);
        gap = DisplayUtils.dp2px(context, 6);
        pointRadius = DisplayUtils.dp2px(context, 3);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DisplayUtils.dp2px(context, 2));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));

        // A faint white, so the grid stays behind the line on the dark backgrounds.
        tablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tablePaint.setColor(0x33FFFFFF);
        tablePaint.setStyle(Paint.Style.STROKE);
        tablePaint.setStrokeWidth(1);
    }

    public void setData(List<Data> data) {
        // The list is kept, not copied. Changing it later shows only after another setData call
        // rebuilds the points.
        this.data = data == null ? new ArrayList<Data>() : data;
        pathDirty = true;
        // The width depends on the number of points.
        requestLayout();
        invalidate();
    }

    /**
     * Distance between two points in dp.
     */
    public void setStepSpace(int dp) {
        stepSpace = DisplayUtils.dp2px(getContext(), dp);
        pathDirty = true;
        requestLayout();
        invalidate();
    }

    /**
     * true: a smooth cubic curve through the points; false: straight segments.
     */
    public void setBezierLine(boolean bezierLine) {
        this.bezierLine = bezierLine;
        // Only the shape of the line changes, not the size, so no layout pass is requested.
        pathDirty = true;
        invalidate();
    }

    public void setCubePoint(boolean cubePoint) {
        // Dots and labels are drawn from xs and ys every frame, so the path is not rebuilt.
        this.cubePoint = cubePoint;
        invalidate();
    }

    public void setShowTable(boolean showTable) {
        this.showTable = showTable;
        invalidate();
    }

    public void setUpOrDown(int upOrDown) {
        this.upOrDown = upOrDown;
        invalidate();
    }

    /**
     * Draws the line in from the left over one second; points and labels appear as it passes them.
     */
    public void playAnim() {
        // Restarting cancels the running animation, so two animators do not both write progress.
        if (animator != null) {
            animator.cancel();
        }
        // Reset before start, so the first frame does not flash the whole line.
        progress = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A recycled view must not stay half drawn.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 1f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // widthMeasureSpec is ignored. Example: 7 points of 60dp at density 2 give 840px plus
        // padding. An empty list measures as padding only.
        int width = stepSpace * data.size() + getPaddingLeft() + getPaddingRight();
        // An exact spec wins, an at-most spec caps the 100dp default, and an unspecified one gets
        // 100dp.
        int height = resolveSize(DisplayUtils.dp2px(getContext(), DEFAULT_HEIGHT_DP), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Point positions depend on the height, so they are rebuilt on the next draw.
        pathDirty = true;
    }

    /**
     * Places the points inside the height left after a label row above and below, and builds the
     * line through them.
     */
    private void buildPath() {
        int count = data.size();
        xs = new float[count];
        ys = new float[count];
        path.reset();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // One label row: the text height plus the gap between a label and its dot.
        float labelHeight = fm.descent - fm.ascent + gap;
        plotTop = getPaddingTop() + labelHeight + pointRadius;
        // max keeps the band from inverting when the view is shorter than two label rows. Every
        // point then lands on plotTop.
        plotBottom = Math.max(plotTop, getHeight() - getPaddingBottom() - labelHeight - pointRadius);
        // Start at the opposite extremes, so the first value sets both. onDraw never calls this
        // with an empty list.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (Data d : data) {
            min = Math.min(min, d.getValue());
            max = Math.max(max, d.getValue());
        }
        for (int i = 0; i < count; i++) {
            // Example: stepSpace 120 and no padding place the points at 60, 180 and 300.
            xs[i] = getPaddingLeft() + stepSpace * i + stepSpace / 2f;
            // Equal values sit on the middle line.
            if (max == min) {
                ys[i] = (plotTop + plotBottom) / 2f;
            } else {
                // The largest value maps to plotTop and the smallest to plotBottom. Example:
                // values 10 to 20 on a band of 40 to 140 put 15 at 90.
                ys[i] = plotBottom - (data.get(i).getValue() - min) * (plotBottom - plotTop) / (max - min);
            }
            if (i == 0) {
                path.moveTo(xs[i], ys[i]);
            } else if (bezierLine) {
                // Both control points sit halfway across the step, level with their ends, so the
                // curve leaves and enters every point flat and never overshoots.
                float midX = (xs[i - 1] + xs[i]) / 2f;
                path.cubicTo(midX, ys[i - 1], midX, ys[i], xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        // forceClosed false, so the length runs along the line only, not back to the start.
        pathMeasure.setPath(path, false);
        pathDirty = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for an empty list, which also keeps buildPath from running with zero
        // points.
        if (data.isEmpty()) {
            return;
        }
        if (pathDirty) {
            buildPath();
        }
        if (showTable) {
            // Three horizontal lines at the top, middle and bottom of the band, and one vertical
            // line through each point.
            float midY = (plotTop + plotBottom) / 2f;
            float left = getPaddingLeft();
            float right = getWidth() - getPaddingRight();
            canvas.drawLine(left, plotTop, right, plotTop, tablePaint);
            canvas.drawLine(left, midY, right, midY, tablePaint);
            canvas.drawLine(left, plotBottom, right, plotBottom, tablePaint);
            for (float x : xs) {
                canvas.drawLine(x, plotTop, x, plotBottom, tablePaint);
            }
        }

        // Only the first part of the path, up to progress, is drawn.
        float length = pathMeasure.getLength();
        float revealX = Float.MAX_VALUE;
        // A single point gives a path of length zero. revealX then stays at MAX_VALUE, so that dot
        // and label still show.
        if (length > 0) {
            drawPath.reset();
            // Works around getSegment drawing nothing on old hardware-accelerated canvases.
            drawPath.rLineTo(0, 0);
            // startWithMoveTo true starts the segment at the first point rather than at the
            // origin.
            pathMeasure.getSegment(0, length * progress, drawPath, true);
            canvas.drawPath(drawPath, linePaint);
            // The x of the line's tip decides which dots and labels are shown.
            pathMeasure.getPosTan(length * progress, pos, null);
            revealX = pos[0];
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < xs.length; i++) {
            // One pixel of slack lets a point exactly at the tip show. xs rise from left to right,
            // so the loop stops at the first hidden point.
            if (xs[i] > revealX + 1) {
                break;
            }
            if (cubePoint) {
                canvas.drawCircle(xs[i], ys[i], pointRadius, pointPaint);
            }
            String label = data.get(i).getValue() + "°";
            float baseline;
            if (upOrDown == 1) {
                // Below the dot: ascent is negative, so subtracting it puts the top of the text
                // one gap under the dot.
                baseline = ys[i] + pointRadius + gap - fm.ascent;
            } else {
                // Above the dot: subtracting descent keeps the lowest glyph parts clear of the
                // dot.
                baseline = ys[i] - pointRadius - gap - fm.descent;
            }
            canvas.drawText(label, xs[i], baseline, textPaint);
        }
    }

    /**
     * One point of the chart.
     */
    public static class Data {

        /**
         * Whole degrees. The label prints the value followed by °.
         */
        private int value;

        public Data(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
