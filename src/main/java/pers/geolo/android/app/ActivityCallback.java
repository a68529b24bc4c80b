/*
 * Receives the result intent of a started activity, split by outcome.
 */
package pers.geolo.android.app;

import android.content.Intent;

public interface ActivityCallback {
    void onSuccess(Intent data);

    void onFailure(Intent data);
}
