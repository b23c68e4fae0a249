// Part of the utilcode stand-in: the running application, found as utilcode finds it.
package com.blankj.utilcode.util;

import android.app.Application;

final class App {

    private App() {
    }

    static Application get() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
