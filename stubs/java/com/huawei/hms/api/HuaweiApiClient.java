// Stand-in for Huawei HMS (not served): the type the connect callbacks receive; never connected here.
package com.huawei.hms.api;

public class HuaweiApiClient {
}
