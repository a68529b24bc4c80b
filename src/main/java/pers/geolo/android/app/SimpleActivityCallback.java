/*
 * Adapts intent-based results to bundle-based ones. Each intent overload forwards the intent's
 * extras to the matching abstract bundle method and substitutes an empty bundle when the intent is
 * null. A non-null intent with no extras still passes null, because that is what getExtras
 * returns.
 */
package pers.geolo.android.app;

import android.content.Intent;
import android.os.Bundle;

public abstract class SimpleActivityCallback implements ActivityCallback {

    @Override
    public void onSuccess(Intent intent) {
        if (intent != null) {
            onSuccess(intent.getExtras());
        } else {
            onSuccess(new Bundle());
        }
    }

    @Override
    public void onFailure(Intent intent) {
        if (intent != null) {
            onFailure(intent.getExtras());
        } else {
            onFailure(new Bundle());
        }
    }

    public abstract void onSuccess(Bundle response);

    public abstract void onFailure(Bundle response);
}
