/*
 * Looks up a layout resource id by name; getIdentifier returns 0 when no layout with that name
 * exists.
 */
package com.brivania.core.utils;

import com.brivania.core.base.FYAPP;

public class FYResUtils {

    public static int getLayoutId(String name) {
        FYAPP app = FYAPP.getInstance();
        return app.getResources().getIdentifier(name, "layout", app.getPackageName());
    }
}
