/*
 * Arranges child views in a fixed grid of row by columns equal cells separated by divider-wide
 * gaps, and paints the gaps as lines. onMeasure first takes the view's own size from the default
 * ViewGroup measurement, then caculate derives the cell size from that width. onLayout and
 * dispatchDraw reuse gridWidth and gridHeight, so they rely on measurement having run first.
 * Children past row * columns are neither measured nor placed.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

public class BagLayout extends ViewGroup {
    private final static String TAG = "BagLayout";
    int columns = 4;
    int row = 2;
    int divider = 2;

    public int gridWidth = 0;
    int gridHeight = 0;

    int dividerColor;
    Paint paint;

    // reference cell size; gridHeight keeps the h/w aspect ratio
    float h = ResolutionUtils.convertDpToPixel(96f, BasicConfig.getInstance().getAppContext());
    float w = ResolutionUtils.convertDpToPixel(82f, BasicConfig.getInstance().getAppContext());

    public BagLayout(Context context) {
        this(context, null);
    }

    public BagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The 4dp divider set here replaces any earlier value. Without attrs, columns keeps its field
     * default of 4, while with attrs a missing column attribute gives 5.
     */
    public BagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BagLayout);
            row = a.getInteger(R.styleable.BagLayout_row, 2);
            columns = a.getInteger(R.styleable.BagLayout_column, 5);
            a.recycle();
        }

        divider = (int) ResolutionUtils.convertDpToPixel(4, getContext());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerColor = getResources().getColor(R.color.common_color_10);
        paint.setColor(dividerColor);
        paint.setStrokeWidth(divider);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColumns(int column) {
        // Clamping to at least 1 keeps the division in caculate from dividing by zero.
        this.columns = column <= 1 ? 1: column;
        requestLayout();
    }

    public void setRow(int row) {
        this.row = row <= 1 ? 1 : row;
        requestLayout();
    }

    public void setDivider(int divider) {
        // A wider gap shrinks every cell, so this needs a new layout pass, not just a redraw.
        this.divider = divider;
        paint.setStrokeWidth(divider);
        requestLayout();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        paint.setColor(dividerColor);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int childNum = getChildCount();
        int showMax = row * columns;
        if (childNum > showMax) childNum = showMax;
        for (int i = 0; i < row ; i++) {
            int top = i * (gridHeight + divider);
            for (int j = 0; j < columns; j++) {
                // Cells fill row by row: with 4 columns, child 5 goes to row 1, column 1.
                int index = i * columns + j;
                if (index >= childNum) continue;
                final View child = getChildAt(index);
                int left = j * (gridWidth + divider);
                child.layout(left, top, left + gridWidth, top + gridHeight);
            }
        }

    }

    public void caculate() {
        // Example: width 340, 4 columns and divider 4 give (340 - 12) / 4 = 82 and a height of 82
        // * 96 / 82 = 96. Integer division leaves any remainder unused at the right edge.
        gridWidth = (getMeasuredWidth() - (columns - 1) * divider) / columns;
        gridHeight = (int) (gridWidth * h / w);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets this view's own measured size first, since caculate reads getMeasuredWidth.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        caculate();

        int gridWidthSpec = MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY);
        int gridHeightSpec = MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY);

        int childNum = getChildCount();
        int showMax = row * columns;
        if (childNum > showMax) childNum = showMax;
        for (int i = 0; i < childNum; i++) {
            View child = getChildAt(i);
            child.measure(gridWidthSpec, gridHeightSpec);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "dispatchDraw");
        }
        if (divider == 0) return;

        for (int i = 0; i < row - 1; i++) {
            // Each line is centred in a gap with stroke width divider so that it fills the gap:
            // with height 96 and divider 4 the first line sits at y 98, covering 96 to 100.
            int offsetH = gridHeight * (i + 1) + i * divider;
            canvas.drawLine(0, offsetH + divider / 2f, getMeasuredWidth(), offsetH + divider / 2f, paint);
        }

        for (int i = 0; i < columns - 1; i++) {
            int offsetW = gridWidth * (i + 1) + i * divider;
            canvas.drawLine(offsetW + divider / 2f, 0, offsetW + divider / 2f, getHeight(), paint);
        }
    }
}
