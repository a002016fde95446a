package com.lanvitec.carok.push;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送--推送服务
 */

public class JPushService extends JCommonService {
}
