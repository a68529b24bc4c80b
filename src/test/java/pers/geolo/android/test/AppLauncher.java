/*
 * Runs a whole app inside one test. launch starts the manifest's launcher activity, then calls
 * step until it reports nothing left to do. The pages list is the shared state. start appends a
 * page that it builds and sets up from an intent. step scans the list newest first, either tearing
 * down a finishing page and returning its result to its caller, or starting an activity that a
 * page asked for. Robolectric's log goes to standard output, so the app's messages show while it
 * runs.
 */
package pers.geolo.android.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the sample app under Robolectric as the Android system would: the launcher activity that
 * the manifest names, then each page that a running page starts; finished pages end and hand their
 * result to the page that started them for one. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * A running page, with the page that started it and the request code it gave.
     */
    private static class Page {
        ActivityController<? extends Activity> controller;
        Activity caller;
        /**
         * A negative value, as given for the launcher page, means no caller waits for a result.
         */
        int requestCode;
    }

    private final List<Page> pages = new ArrayList<>();

    @Test
    public void launch() throws Exception {
        // Without this, ShadowLog keeps log messages in memory only and prints nothing.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, as the system would resolve it. A null
        // caller and -1 mark the page as started for no one's result.
        start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), null, -1);
        // Each step does one action, so the loop ends only when no page is finishing and no page
        // has a start waiting.
        while (step()) {
        }
    }

    private void start(Intent intent, Activity caller, int requestCode) throws ClassNotFoundException {
        System.out.println("Start " + intent.getComponent().getClassName());
        Page page = new Page();
        page.caller = caller;
        page.requestCode = requestCode;
        // The class named by the intent's component is loaded by reflection. A missing class
        // throws ClassNotFoundException, and asSubclass throws ClassCastException for a class that
        // is not an Activity.
        page.controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        pages.add(page);
        // setup runs the activity through create, start and resume. Any activity it starts in the
        // meantime stays queued until a later step handles it.
        page.controller.setup();
    }

    /**
     * Ends one finished page or starts one page that was asked for, the newest first; false when
     * nothing is left to do.
     */
    private boolean step() throws ClassNotFoundException {
        // Scanning from the end handles the newest page first, as on a back stack.
        for (int i = pages.size() - 1; i >= 0; i--) {
            Page page = pages.get(i);
            Activity activity = page.controller.get();
            ShadowActivity shadow = shadowOf(activity);
            if (activity.isFinishing()) {
                pages.remove(i);
                page.controller.pause().stop().destroy();
                System.out.println("Finish " + activity.getClass().getName());
                // Only pages started with a non-negative request code report back, so the launcher
                // page never calls a null caller.
                if (page.requestCode >= 0) {
                    shadowOf(page.caller).callOnActivityResult(page.requestCode, shadow.getResultCode(), shadow.getResultIntent());
                }
                // The method returns after a single action because the list has just changed. The
                // next call rescans from the newest page.
                return true;
            }
            // getNext removes the queued start, so each request starts exactly one page.
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null) {
                start(next.intent, activity, next.requestCode);
                return true;
            }
        }
        return false;
    }
}
