/*
 * Runs an HttpClient against a local MockWebServer. It checks that a Retrofit interface yields
 * Gson-parsed JSON through an RxJava Observable, and that cookies set by one response ride on the
 * next request until they expire. It also checks that an added interceptor sees every call and
 * that asking again for the same interface returns the same service object.
 */
package pers.geolo.android.http;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class HttpClientTest {

    /**
     * Gson fills fields by name, so name takes the "name" value from each body.
     */
    static class User {
        String name;
    }

    interface UserService {
        @GET("user")
        Observable<User> user();
    }

    @Test
    public void serviceReadsJsonAndKeepsCookies() throws Exception {
        // Each response's Set-Cookie, and the Cookie header that the request before it must carry.
        String[] setCookies = {"session=1", "session=2", "session=2; Max-Age=0", null};
        String[] cookies = {null, "session=1", "session=2", null};
        MockWebServer server = new MockWebServer();
        for (int i = 0; i < setCookies.length; i++) {
            MockResponse response = new MockResponse().setBody("{\"name\":\"user" + i + "\"}");
            // addHeader returns the same response, so both branches enqueue one response whose
            // body names user i.
            server.enqueue(setCookies[i] == null ? response : response.addHeader("Set-Cookie", setCookies[i]));
        }
        server.start();
        AtomicInteger intercepted = new AtomicInteger();
        HttpClient client = new HttpClient.Builder()
                .baseUrl(server.url("/").toString())
                .addInterceptor(chain -> {
                    intercepted.incrementAndGet();
                    return chain.proceed(chain.request());
                })
                .build();

        UserService service = client.getService(UserService.class);
        for (int i = 0; i < cookies.length; i++) {
            // blockingFirst waits for the call to finish, so the matching request is already
            // recorded when takeRequest reads it.
            assertEquals("user" + i, service.user().blockingFirst().name);
            // Trace: request 0 has no cookie and response 0 sets session=1. Request 1 sends
            // session=1 and gets back session=2, which replaces it. Request 2 sends session=2 and
            // its response expires the cookie. Request 3 sends none, so the header is null.
            assertEquals(cookies[i], server.takeRequest().getHeader("Cookie"));
        }
        // Four calls, so the interceptor must have run exactly four times, once per call.
        assertEquals(cookies.length, intercepted.get());
        assertSame(service, client.getService(UserService.class));
        server.shutdown();
    }
}
