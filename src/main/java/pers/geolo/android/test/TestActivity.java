/*
 * Demo launcher that starts MainActivity with a username and logs the password returned in the
 * result bundle. It then builds an HttpClient whose read and write timeouts become 10000 ms while
 * connect keeps the 1000 ms default, and calls ViewUtils.forEachSubView on a fresh view.
 */
package pers.geolo.android.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import pers.geolo.android.R;
import pers.geolo.android.app.SimpleActivityCallback;
import pers.geolo.android.app.SwitchActivity;
import pers.geolo.android.http.HttpClient;
import pers.geolo.android.util.ViewUtils;

public class TestActivity extends SwitchActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        //页面切换传参并接收回传参数
        Bundle parameters = new Bundle();
        parameters.putString("username", "TestUser");
        // A non-null callback gives this start request code 0, so onSuccess runs when MainActivity
        // finishes with RESULT_OK.
        startActivity(MainActivity.class, parameters, new SimpleActivityCallback() {
            @Override
            public void onSuccess(Bundle response) {
                String password = response.getString("password");
                Log.d("Test", "密码是：" + password);
            }

            @Override
            public void onFailure(Bundle response) {
            }
        });
        //HttpClient
        new HttpClient.Builder()
                .baseUrl("http://www.baidu.com")
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .addInterceptor(chain -> null)
                .build();
        View view = new View(this);
        // Both the view and the action are empty; only the call itself is exercised.
        ViewUtils.forEachSubView(view, (subView) -> {
            
        });
    }
}
