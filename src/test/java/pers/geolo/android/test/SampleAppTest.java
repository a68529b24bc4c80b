/*
 * Runs the sample app end to end through AppLauncher. It expects exactly one message logged under
 * tag Test, carrying the password 666666. It also checks that MainActivity set up with no
 * parameters starts no other activity.
 */
package pers.geolo.android.test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SampleAppTest {

    @Test
    public void mainActivityPasswordReachesTestActivity() throws Exception {
        // launch is called directly rather than by a runner, so it shares this test's Robolectric
        // environment and the ShadowLog read just below.
        new AppLauncher().launch();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Test");
        assertEquals(1, logs.size());
        assertEquals("密码是：666666", logs.get(0).msg);
    }

    @Test
    public void mainActivityStartedWithoutParametersStaysOpen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // null means the activity queued no start at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
