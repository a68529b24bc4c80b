/*
 * Demo target page. When started with username "TestUser", it adds a password to the received
 * parameters, posts them as its OK result and opens ThirdActivity.
 */
package pers.geolo.android.test;

import android.os.Bundle;

import pers.geolo.android.R;
import pers.geolo.android.app.SwitchActivity;

public class MainActivity extends SwitchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Null when launched without extras, which is why the check below guards against null.
        Bundle parameters = getStartParameters();
        //获得参数
        String username = parameters == null ? null : parameters.getString("username");
        if ("TestUser".equals(username)) {
            //返回参数
            parameters.putString("password", "666666");
            setResponseParameters(parameters);
            //切换页面
            startActivity(ThirdActivity.class);
        }
    }
}
