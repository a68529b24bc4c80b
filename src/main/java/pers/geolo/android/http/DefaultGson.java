/*
 * Builds one default Gson when the class loads and returns that same object on every call.
 */
package pers.geolo.android.http;

import com.google.gson.Gson;

/**
 * One Gson with the default settings, made once and shared.
 */
public class DefaultGson {
    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }
}
