/*
 * Stores every cookie a response sets in one in-memory list and, for each request, returns those
 * that have not expired and whose domain, path and secure rules match the URL. Both methods lock
 * the same jar, so a save and a load never interleave on the list.
 */
package pers.geolo.android.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in memory for its client and sends them back to the URLs they match.
 */
public class DefaultCookieJar implements CookieJar {
    private final List<Cookie> cookies = new ArrayList<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // An already expired cookie still replaces its older namesake and is then never loaded.
        // "session=2; Max-Age=0" is how a server clears session=2.
        for (Cookie cookie : cookies) {
            // A cookie with the same name, domain and path replaces the older one.
            this.cookies.removeIf(old -> old.name().equals(cookie.name())
                    && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path()));
            this.cookies.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matched = new ArrayList<>();
        // The clock is read once, so every cookie in one request is judged at the same instant. An
        // expiry equal to now counts as expired.
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() > now && cookie.matches(url)) {
                matched.add(cookie);
            }
        }
        // A new list is returned on each call, so what the caller does with it leaves the jar
        // unchanged.
        return matched;
    }
}
