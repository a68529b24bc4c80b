/*
 * Application subclass whose onCreate only runs the default platform setup.
 */
package pers.geolo.android.test;

import android.app.Application;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
