/*
 * Checks under Robolectric that SwitchActivity and SwitchFragment pass start parameters to opened
 * pages, report a page's response to a callback as success or failure, and place fragments in
 * activity or fragment containers. It also checks that PageManager starts pages from its context.
 * Android's page switching is acted out by hand. open builds a page from the intent the host last
 * started, and close finishes that page and delivers its result to the host. JUnit builds a new
 * instance for each test, so every test gets its own host and responses array.
 */
package pers.geolo.android.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageSwitchTest {
    /**
     * These are view ids set on FrameLayouts so findFragmentById can locate fragments. Two
     * distinct values keep the outer and inner containers apart.
     */
    private static final int CONTAINER = 1;
    private static final int CHILD_CONTAINER = 2;

    /**
     * An empty subclass, so the tests exercise SwitchActivity's own behaviour. It is public and
     * static so it can be instantiated by reflection.
     */
    public static class Page extends SwitchActivity {
    }

    /**
     * A SwitchFragment that gives its child fragments a container, as a library user would.
     */
    public static class ContainerFragment extends SwitchFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The superclass still runs its onCreateView, but its view is dropped in favour of the
            // FrameLayout below.
            super.onCreateView(inflater, container, savedInstanceState);
            FrameLayout layout = new FrameLayout(getContext());
            // The id must equal CHILD_CONTAINER for the child fragment transaction to find a
            // container.
            layout.setId(CHILD_CONTAINER);
            return layout;
        }
    }

    /**
     * A SwitchFragment that asks for a result itself, through Fragment.startActivityForResult.
     */
    public static class ResultFragment extends SwitchFragment {
        /**
         * These fields hold the last result delivered to this fragment, or 0 if none arrived.
         */
        int requestCode;
        int resultCode;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
        }
    }

    private final Page host = Robolectric.buildActivity(Page.class).setup().get();
    /**
     * Slot 0 is filled by onSuccess and slot 1 by onFailure. A slot left null means that callback
     * never ran.
     */
    private final Bundle[] responses = new Bundle[2];
    private final SimpleActivityCallback callback = new SimpleActivityCallback() {
        @Override
        public void onSuccess(Bundle response) {
            responses[0] = response;
        }

        @Override
        public void onFailure(Bundle response) {
            responses[1] = response;
        }
    };

    private static Bundle parameters(String value) {
        Bundle parameters = new Bundle();
        parameters.putString("key", value);
        return parameters;
    }

    /**
     * Opens the page that the host asked for, as Android would.
     */
    private Page open() {
        // peek leaves the intent queued on the host, so close can later take it and pair the
        // result with the original request.
        return Robolectric.buildActivity(Page.class, shadowOf(host).peekNextStartedActivity()).setup().get();
    }

    /**
     * Closes the page and hands its result to the host, as Android would.
     */
    private void close(Page page) {
        page.finish();
        // receiveResult matches the taken intent to the request code the host used, then calls the
        // host's onActivityResult.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(),
                shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void openedPageReadsStartParameters() {
        host.startActivity(Page.class, parameters("TestUser"));
        assertEquals("TestUser", open().getStartParameters().getString("key"));
        // open only peeks, so the first intent is discarded here. Otherwise the next open would
        // rebuild the first page.
        shadowOf(host).getNextStartedActivity();
        host.startActivity(Page.class);
        // A page started with no bundle is expected to report null, not an empty bundle.
        assertNull(open().getStartParameters());
    }

    @Test
    public void resultComesBackAsSuccessAndBackAsFailure() {
        host.startActivity(Page.class, null, callback);
        Page page = open();
        page.setResponseParameters(parameters("666666"));
        // A page that set response parameters is expected to come back as a success. responses[0]
        // gets the bundle holding "666666" and responses[1] stays null.
        close(page);
        assertEquals("666666", responses[0].getString("key"));
        assertNull(responses[1]);

        // No discard is needed here, because close already took the previous intent.
        host.startActivity(Page.class, null, callback);
        close(open());
        // Closing without setting a response is expected to count as a failure with an empty
        // bundle. responses[0] still holds the first result.
        assertTrue(responses[1].isEmpty());
    }

    @Test
    public void fragmentsArePlacedInActivityAndFragment() {
        FrameLayout container = new FrameLayout(host);
        container.setId(CONTAINER);
        host.setContentView(container);
        ContainerFragment fragment = new ContainerFragment();
        host.setFragment(CONTAINER, fragment, parameters("outer"));
        // Running the commit now creates the outer fragment's view, and with it CHILD_CONTAINER,
        // before the child is added into it.
        host.getSupportFragmentManager().executePendingTransactions();
        SwitchFragment child = new SwitchFragment();
        fragment.setFragment(CHILD_CONTAINER, child, parameters("inner"));
        fragment.getChildFragmentManager().executePendingTransactions();

        assertSame(fragment, host.getSupportFragmentManager().findFragmentById(CONTAINER));
        assertSame(child, fragment.getChildFragmentManager().findFragmentById(CHILD_CONTAINER));
        assertEquals("outer", fragment.getStartParameters().getString("key"));
        assertEquals("inner", child.getStartParameters().getString("key"));
    }

    @Test
    public void fragmentSwitchesPagesThroughHost() {
        SwitchFragment fragment = new SwitchFragment();
        // android.R.id.content is the activity's root content container, so no layout has to be
        // set first.
        host.setFragment(android.R.id.content, fragment);
        host.getSupportFragmentManager().executePendingTransactions();
        // The test expects a fragment's start to go through its host, which is why open finds the
        // intent on the host's queue.
        fragment.startActivity(Page.class, parameters("TestUser"), callback);
        Page page = open();
        assertEquals("TestUser", page.getStartParameters().getString("key"));
        page.setResponseParameters(parameters("666666"));
        close(page);
        assertEquals("666666", responses[0].getString("key"));

        // The test expects this to finish the host activity as well.
        fragment.finishAllActivities();
        assertTrue(host.isFinishing());
    }

    @Test
    public void fragmentGetsResultOfItsOwnRequest() {
        ResultFragment fragment = new ResultFragment();
        host.setFragment(android.R.id.content, fragment);
        host.getSupportFragmentManager().executePendingTransactions();
        // The test expects the fragment's own onActivityResult to see request code 5 unchanged,
        // even though the request travels through the host.
        fragment.startActivityForResult(new Intent(host, Page.class), 5);
        Page page = open();
        page.setResponseParameters(parameters("666666"));
        close(page);
        assertEquals(5, fragment.requestCode);
        assertEquals(Activity.RESULT_OK, fragment.resultCode);
    }

    @Test
    public void pageManagerStartsPagesFromItsContext() {
        // The intent lands on the host's queue because the host is the context given, which is
        // where open looks.
        PageManager.setContext(host);
        PageManager.startActivity(Page.class, parameters("TestUser"));
        assertEquals("TestUser", open().getStartParameters().getString("key"));
    }
}
