/*
 * Walks a view tree recursively, handing each descendant to the callback before descending into
 * its own children.
 */
package pers.geolo.android.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

public class ViewUtils {
    /**
     * Calls action on every view below the given one, depth first, but not on the view itself.
     */
    public static void forEachSubView(View view, Consumer<View> action) {
        // A plain View, and also null, fails this check, so the action is never called for it.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View subView = viewGroup.getChildAt(i);
                // The action runs before the recursion, so a group is always seen before its
                // children.
                action.accept(subView);
                forEachSubView(subView, action);
            }
        }
    }
}
