/*
 * Contract receiving a connection result code together with the Huawei API client.
 */
package com.norteren.happyeasygo.platformpush.huawei.common;

import com.huawei.hms.api.HuaweiApiClient;

/**
 * 执行client连接后的回调
 */
public interface IClientConnectCallback {
   void onConnect(int rst, HuaweiApiClient client);
}
