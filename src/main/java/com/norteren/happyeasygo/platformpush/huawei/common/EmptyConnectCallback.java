/*
 * Connect callback that only logs the result code after the prefix given at construction.
 */
package com.norteren.happyeasygo.platformpush.huawei.common;

import com.huawei.hms.api.HuaweiApiClient;

public class EmptyConnectCallback implements IClientConnectCallback {
   private String msgPre;
   public EmptyConnectCallback(String msgPre) {
      this.msgPre = msgPre;
   }

   @Override
   public void onConnect(int rst, HuaweiApiClient client) {
      HMSAgentLog.d(msgPre + rst);
   }
}
