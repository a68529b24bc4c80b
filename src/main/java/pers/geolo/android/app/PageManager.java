/*
 * Starts activities from a static context, which setContext must store before either startActivity
 * call. Both overloads build an explicit intent from that context and the target class, and one of
 * them also copies the given extras into the intent.
 */
package pers.geolo.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PageManager {
    private static Context context;

    public static void setContext(Context context) {
        PageManager.context = context;
    }

    public static void startActivity(Class<? extends Activity> cls, Bundle parameters) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(parameters);
        context.startActivity(intent);
    }

    public static void startActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }
}
