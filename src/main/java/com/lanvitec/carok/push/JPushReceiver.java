package com.lanvitec.carok.push;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 接受通知回调及用户传过来的自定义消息的回调入口
 */
public class JPushReceiver extends JPushMessageReceiver {
}
