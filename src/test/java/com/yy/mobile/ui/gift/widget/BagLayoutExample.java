/*
 * Demo run that builds a BagLayout from XML attributes for 2 rows and 3 columns, adds eight views,
 * and prints each child's bounds in a 480 by 400 box, then repeats with four columns and prints
 * the divider colour.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.view.View;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host app's part: mvn -q test -Dtest=BagLayoutExample */
@RunWith(RobolectricTestRunner.class)
public class BagLayoutExample {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(context);
        BagLayout bag = new BagLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.row, "2").addAttribute(R.attr.column, "3").build());
        for (int i = 0; i < 8; i++) bag.addView(new View(context));
        show(bag);
        bag.setColumns(4);
        show(bag);
        // %08X prints the ARGB int as eight hex digits.
        System.out.printf("divider colour #%08X%n", bag.dividerColor);
    }

    private static void show(BagLayout bag) {
        // A height spec of 0 is UNSPECIFIED with size 0, so only the width is fixed at 480.
        bag.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        bag.layout(0, 0, 480, 400);
        System.out.println(bag.row + " x " + bag.columns + ":");
        for (int i = 0; i < bag.getChildCount(); i++) {
            View c = bag.getChildAt(i);
            // Children past row times columns are reported as left out: children 6 and 7 in the 2
            // x 3 grid, none at 2 x 4.
            System.out.println("  child " + i + (i < bag.row * bag.columns
                    ? ": " + c.getLeft() + ", " + c.getTop() + ", " + c.getRight() + ", " + c.getBottom() : " left out"));
        }
    }
}
