package com.dormetix.yingshidq.base;

import android.content.Context;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseViewInterface {
    Context getContext();

    void showToast(String msg);

    void showDialog();

    void dismissDialog();

    void finishActivity();
}
