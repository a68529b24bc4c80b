/*
 * Demo end page opened by MainActivity; it sets its layout and then closes at once through the
 * collector and finish.
 */
package pers.geolo.android.test;

import android.os.Bundle;

import pers.geolo.android.R;
import pers.geolo.android.app.SwitchActivity;

public class ThirdActivity extends SwitchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third);
        //连续销毁两次：先结束上一个页面，再结束当前页面
        finishLastActivity();
        finish();
    }
}
