package com.ad.types;

/**
 * The cycle is INITIAL, LOADING, READY, SHOWING, and it returns to INITIAL on close or load
 * failure.
 */
public enum AD_STATE {
    AD_STATE_INITIAL,//最初始的状态
    AD_STATE_LOADING,//正在加载
    AD_STATE_READY,//ad加载成功
    AD_STATE_SHOWING,//正在显示
}
