/*
 * Common abstract base for activities, built on QMUI's fragment activity.
 */
package com.example.wx100_11.base;

import com.qmuiteam.qmui.arch.QMUIFragmentActivity;

public abstract class BaseActivity extends QMUIFragmentActivity {

}
