// Stand-in for utilcode's ToastUtils (com.blankj:utilcode): the served 1.30.7 needs androidx at run
// time, which no registry here serves. Shows a plain short toast on the application's context.
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(App.get(), text, Toast.LENGTH_SHORT).show();
    }
}
