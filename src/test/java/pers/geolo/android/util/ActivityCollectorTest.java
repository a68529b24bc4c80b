/*
 * Opens bare SwitchActivity pages one after another and checks which ones finishLastActivity,
 * finishActivity and finishAllActivities finish. The test expects each set-up page to be tracked
 * in creation order and a destroyed page to drop out.
 */
package pers.geolo.android.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pers.geolo.android.app.SwitchActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityCollectorTest {

    /**
     * Public and static so Robolectric can instantiate it by reflection.
     */
    public static class Page extends SwitchActivity {
    }

    private static ActivityController<Page> open() {
        return Robolectric.buildActivity(Page.class).setup();
    }

    @Test
    public void pagesCloseThePagesBelowThem() {
        Page first = open().get();
        Page second = open().get();
        Page third = open().get();
        // third's nearest page below is second, so only second finishes.
        third.finishLastActivity();
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing() || third.isFinishing());

        Page fourth = open().get();
        Page fifth = open().get();
        Page sixth = open().get();
        // Finished pages are still tracked, so sixth's two nearest pages are fifth and fourth.
        // third, further down, stays untouched.
        sixth.finishActivity(2);
        assertTrue(fourth.isFinishing() && fifth.isFinishing());
        assertFalse(third.isFinishing() || sixth.isFinishing());

        Page seventh = open().get();
        ActivityController<Page> destroyed = open();
        Page ninth = open().get();
        // The test expects destroying the eighth page to drop it from the list, so ninth's nearest
        // page becomes seventh.
        destroyed.pause().stop().destroy();
        ninth.finishLastActivity();
        assertTrue(seventh.isFinishing());
        // A count larger than the pages below finishes those there are.
        ninth.finishActivity(100);
        assertTrue(first.isFinishing() && third.isFinishing());
        assertFalse(ninth.isFinishing());

        // Unlike finishActivity, this finishes the calling page too.
        ninth.finishAllActivities();
        assertTrue(ninth.isFinishing());
    }
}
