/*
 * Callback the car card uses to report a tap on adding a car.
 */
package com.lanvitec.carok.i;

/**
 * 我的车辆卡片：点击添加爱车
 */
public interface CarInfoListener {
    void onAddCarClick();
}
