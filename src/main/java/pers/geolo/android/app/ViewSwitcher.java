/*
 * Contract that SwitchActivity and SwitchFragment share. It covers starting activities with or
 * without result callbacks, placing fragments into containers, reading start parameters, posting a
 * response, and finishing activities.
 */
package pers.geolo.android.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 功能：切换页面，获取或设置页面参数
 */

public interface ViewSwitcher {
    void startActivity(Intent intent, int requestCode, ActivityCallback callback);

    void startActivity(Class<? extends Activity> cls, Bundle parameters, SimpleActivityCallback callback);

    void startActivity(Class<? extends Activity> cls, Bundle parameters);

    void startActivity(Class<? extends Activity> cls);

    void setFragment(int id, Fragment fragment, Bundle parameters);

    void setFragment(int id, Fragment fragment);

    Bundle getStartParameters();

    void setResponseParameters(Bundle parameters);

    void finishLastActivity();

    /**
     * SwitchActivity passes neededCount unchanged to ActivityCollector.finishActivity.
     */
    void finishActivity(int neededCount);

    void finishAllActivities();
}
