/*
 * Robolectric tests for BagLayout that add plain views, measure and lay them out in a 400 by 300
 * box, then compare child bounds as strings. They check row-major placement, grid size from XML,
 * clamping in the setters, and divider drawing seen through a recording Canvas.
 */
package com.yy.mobile.ui.gift.widget;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BagLayoutTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> lines = new ArrayList<>();
    private int color;

    {
        // An instance initializer, so each test object registers the application context before
        // any layout is built.
        BasicConfig.getInstance().setAppContext(context);
    }

    private BagLayout bag(BagLayout layout, int children) {
        for (int i = 0; i < children; i++) layout.addView(new View(context));
        // A height spec of 0 means UNSPECIFIED; the top offset of 9 never shows in cells because
        // child bounds are parent-relative.
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
        layout.layout(0, 9, 400, 309);
        return layout;
    }

    private BagLayout bag(int children) {
        return bag(new BagLayout(context), children); // 2 x 4 cells of 97 x 113
    }

    private static String cell(BagLayout layout, int i) {
        View v = layout.getChildAt(i);
        return v.getLeft() + "," + v.getTop() + "," + v.getRight() + "," + v.getBottom();
    }

    @Test
    public void laysChildrenOutRowMajorUpToRowTimesColumns() {
        BagLayout layout = bag(9);
        assertEquals("0,0,97,113", cell(layout, 0));
        // Index 5 is row 1, column 1 of four columns; each stride is the cell plus 4, so left
        // 97+4=101 and top 113+4=117.
        assertEquals("101,117,198,230", cell(layout, 5));
        assertEquals(97, layout.getChildAt(7).getMeasuredWidth());
        // Child 8 lies past the 2 x 4 cells, so it gets zero size and zero bounds.
        assertEquals(0, layout.getChildAt(8).getMeasuredWidth());
        assertEquals("0,0,0,0", cell(layout, 8));
    }

    @Test
    public void readsRowAndColumnFromXml() {
        BagLayout layout = bag(new BagLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.row, "3").addAttribute(R.attr.column, "3").build()), 10);
        // Index 7 is row 2, column 1: left 130+4=134, top 2*(152+4)=312.
        assertEquals("134,312,264,464", cell(layout, 7)); // cells 130 x 152
        assertEquals("0,0,0,0", cell(layout, 9));

        BagLayout defaults = new BagLayout(context, Robolectric.buildAttributeSet().build());
        // An empty attribute set gives 2 x 5, unlike the one-argument constructor's 2 x 4.
        assertEquals(2, defaults.row);
        assertEquals(5, defaults.columns);
    }

    @Test
    public void setColumnsAndRowClampToOneAndRelayout() {
        BagLayout layout = bag(2);
        // Zero and negative values clamp to one, leaving a single cell; bag with no children only
        // measures and lays out again.
        layout.setColumns(0);
        layout.setRow(-1);
        assertTrue(layout.isLayoutRequested());
        bag(layout, 0);
        assertEquals("0,0,400,468", cell(layout, 0));
        assertEquals("101,0,198,113", cell(layout, 1)); // left where the 2 x 4 grid put it
    }

    @Test
    public void drawsDividerLinesOverChildren() {
        BagLayout layout = bag(8);
        // Records each line as truncated integer coordinates, plus the paint colour, instead of
        // drawing.
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                lines.add((int) x0 + "," + (int) y0 + "," + (int) x1 + "," + (int) y1);
                color = paint.getColor();
            }
        };
        layout.draw(canvas);
        // One horizontal line at y 115, mid-gap between 113 and 117, and vertical lines at 99, 200
        // and 301, each centred in a 4-pixel column gap.
        assertEquals(List.of("0,115,400,115", "99,0,99,300", "200,0,200,300", "301,0,301,300"), lines);
        assertEquals(context.getColor(R.color.common_color_10), color);
        assertTrue(ShadowLog.getLogsForTag("BagLayout").isEmpty());

        // Enabling DEBUG for tag MLog makes isLogLevelAboveDebug true, so the next draw logs under
        // the BagLayout tag.
        ShadowLog.setLoggable("MLog", Log.DEBUG);
        layout.setDividerColor(0xff00ff00);
        layout.draw(canvas);
        assertEquals(0xff00ff00, color);
        assertEquals("dispatchDraw", ShadowLog.getLogsForTag("BagLayout").get(0).msg);

        layout.setDivider(8);
        assertTrue(layout.isLayoutRequested());
        assertEquals(8, layout.paint.getStrokeWidth(), 0);
        lines.clear();
        layout.setDivider(0);
        layout.draw(canvas);
        assertTrue(lines.isEmpty());
    }
}
