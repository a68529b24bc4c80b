/*
 * Fragment counterpart of SwitchActivity. When its view is created it captures the hosting
 * activity if that host is a SwitchActivity, and every start and finish call forwards to that
 * activity, so the activity handles request codes and callbacks. Fragment replacement uses the
 * child fragment manager, which nests fragments inside this one. Start parameters are this
 * fragment's own arguments.
 */
package pers.geolo.android.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SwitchFragment extends Fragment implements ViewSwitcher {

    /**
     * Assigned only in onCreateView and only for a SwitchActivity host, so the forwarding methods
     * need such a host and a prior view creation.
     */
    private SwitchActivity switchActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity fragmentLocatedActivity = getActivity();
        if (fragmentLocatedActivity instanceof SwitchActivity) {
            switchActivity = (SwitchActivity) fragmentLocatedActivity;
        }
        return null;
    }

    @Override
    public void startActivity(Intent intent, int requestCode, ActivityCallback callback) {
        switchActivity.startActivity(intent, requestCode, callback);
    }

    @Override
    public void startActivity(Class<? extends Activity> cls, Bundle parameters, SimpleActivityCallback callback) {
        switchActivity.startActivity(cls, parameters, callback);
    }

    @Override
    public void startActivity(Class<? extends Activity> cls, Bundle parameters) {
        switchActivity.startActivity(cls, parameters);
    }

    @Override
    public void startActivity(Class<? extends Activity> cls) {
        switchActivity.startActivity(cls);
    }

    @Override
    public void setFragment(int id, Fragment fragment, Bundle parameters) {
        fragment.setArguments(parameters);
        // setArguments is called before the transaction because arguments must be set before the
        // fragment is attached.
        getChildFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    @Override
    public void setFragment(int id, Fragment fragment) {
        setFragment(id, fragment, null);
    }

    @Override
    public Bundle getStartParameters() {
        // Returns the bundle given to setArguments, possibly null.
        return getArguments();
    }

    @Override
    public void setResponseParameters(Bundle parameters) {
    }

    @Override
    public void finishLastActivity() {
        switchActivity.finishLastActivity();
    }

    @Override
    public void finishActivity(int neededCount) {
        switchActivity.finishActivity(neededCount);
    }

    @Override
    public void finishAllActivities() {
        switchActivity.finishAllActivities();
    }
}
