/*
 * Subclasses the push SDK's common service without changing any of its behaviour.
 */
package com.bradedex.houserepair.Jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

}
