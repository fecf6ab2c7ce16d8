/*
 * Holds one process-wide application Context in an eagerly created singleton; getAppContext
 * returns null until setAppContext has been called.
 */
package com.yy.mobile.config;

import android.content.Context;

public class BasicConfig {
    private static final BasicConfig instance = new BasicConfig();
    private Context appContext;

    public static BasicConfig getInstance() {
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        appContext = context;
    }
}
