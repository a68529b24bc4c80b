/*
 * Builds a small tree: root holds first, a group holding inner, and last. It checks that
 * forEachSubView visits descendants in depth-first pre-order and never visits the starting view.
 */
package pers.geolo.android.util;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void visitsEverySubViewDepthFirst() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        View first = new View(context);
        FrameLayout group = new FrameLayout(context);
        View inner = new View(context);
        View last = new View(context);
        root.addView(first);
        root.addView(group);
        group.addView(inner);
        root.addView(last);

        List<View> visited = new ArrayList<>();
        ViewUtils.forEachSubView(root, visited::add);
        // inner comes before last because the walk enters group fully before moving on to root's
        // next child. root itself is absent.
        assertEquals(Arrays.asList(first, group, inner, last), visited);
        ViewUtils.forEachSubView(first, visited::add);
        // first is a plain View with no children, so the second walk adds nothing and the count
        // stays at 4.
        assertEquals(4, visited.size());
    }
}
