/*
 * A template activity: onCreate calls managerPage, which inflates the subclass's layout, sets it
 * as the content view, then calls initView and initData in that order. Subclasses only need
 * getLayoutId and can override the two hooks.
 */
package com.brivania.platform.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        managerPage(savedInstanceState);
    }

    /**
     * Inflates getLayoutId(), then runs initView and initData.
     */
    public void managerPage(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(view);
        initView(view);
        initData();
    }

    /**
     * Must name an existing layout; an id of 0 makes the inflate call throw.
     */
    public abstract int getLayoutId();

    public void initView(View view) {
    }

    public void initData() {
    }
}
