/*
 * Base activity that registers itself with ActivityCollector on creation and removes itself on
 * destruction; its finish methods delegate to that collector. Starting with a callback stores the
 * callback under its request code and launches for a result. onActivityResult looks the code up
 * and sends RESULT_OK to onSuccess and every other result code to onFailure. Class-based starts
 * wrap the class and optional extras into an intent and call the intent overload.
 */
package pers.geolo.android.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;

import pers.geolo.android.util.ActivityCollector;

/**
 * 一般的模版业务页面
 */

public abstract class SwitchActivity
        extends AppCompatActivity implements ViewSwitcher {
    /**
     * Maps request codes to callbacks. An entry remains after its result is delivered, and a later
     * put under the same code replaces it.
     */
    private final SparseArray<ActivityCallback> callbackCollector = new SparseArray<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Passes results of a fragment's own startActivityForResult on to that fragment.
        super.onActivityResult(requestCode, resultCode, data);
        // Results whose code has no stored callback, or a null one, are ignored.
        ActivityCallback callback = callbackCollector.get(requestCode);
        if (callback != null) {
            if (resultCode == RESULT_OK) {
                callback.onSuccess(data);
            } else {
                callback.onFailure(data);
            }
        }
    }

    @Override
    public void startActivity(Intent intent, int requestCode, ActivityCallback callback) {
        // Storing before launching ensures the callback is in place when the result arrives. A
        // negative code such as -1 stores a null entry, and startActivityForResult returns no
        // result for negative codes.
        callbackCollector.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivity(Class<? extends Activity> cls, Bundle parameters, SimpleActivityCallback callback) {
        Intent intent = new Intent(this, cls);
        if (parameters != null) {
            intent.putExtras(parameters);
        }
        // Every class start that has a callback uses code 0, so a second pending start replaces
        // the first one's callback; starts without a callback use -1.
        int requestCode = -1;
        if (callback != null) {
            requestCode = ActivityRequestCode.SIMPLE_REQUEST.ordinal();
        }
        startActivity(intent, requestCode, callback);
    }

    @Override
    public void startActivity(Class<? extends Activity> cls, Bundle parameters) {
        startActivity(cls, parameters, null);
    }

    @Override
    public void startActivity(Class<? extends Activity> cls) {
        startActivity(cls, null, null);
    }

    @Override
    public void setFragment(int id, Fragment fragment, Bundle parameters) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Null parameters leave the fragment with no arguments, and commit applies the replace
        // asynchronously.
        fragment.setArguments(parameters);
        transaction.replace(id, fragment);
        transaction.commit();
    }

    @Override
    public void setFragment(int id, Fragment fragment) {
        setFragment(id, fragment, null);
    }

    @Override
    public Bundle getStartParameters() {
        Intent intent = getIntent();
        // Returns null when the launching intent carried no extras.
        return intent.getExtras();
    }

    @Override
    public void setResponseParameters(Bundle parameters) {
        Intent intent = new Intent();
        intent.putExtras(parameters);
        // Only records the result; the launcher receives it in onActivityResult once this activity
        // finishes.
        setResult(RESULT_OK, intent);
    }

    @Override
    public void finishLastActivity() {
        ActivityCollector.finishLastActivity(this);
    }

    @Override
    public void finishActivity(int neededCount) {
        ActivityCollector.finishActivity(this, neededCount);
    }

    @Override
    public void finishAllActivities() {
        ActivityCollector.finishAll();
    }
}
