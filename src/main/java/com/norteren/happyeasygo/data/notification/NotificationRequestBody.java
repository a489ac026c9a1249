/*
 * Request body holding nine values, all set once by the constructor. With no getters, its fields
 * can only be reached through reflection, such as a JSON serializer.
 */
package com.norteren.happyeasygo.data.notification;

public class NotificationRequestBody {
    private int type;
    /**
     * A boxed Long, so unlike the int fields it can be null.
     */
    private Long userId;
    private String notificationId;
    private String createTime;
    private String deviceId;
    private int pushChannel;
    private String fireBaseToken;
    private String token;
    private int platform;

    public NotificationRequestBody(int type, Long userId, String notificationId, String createTime, String deviceId,
                                   int pushChannel, String fireBaseToken, String token, int platform) {
        this.type = type;
        this.userId = userId;
        this.notificationId = notificationId;
        this.createTime = createTime;
        this.deviceId = deviceId;
        this.pushChannel = pushChannel;
        this.fireBaseToken = fireBaseToken;
        this.token = token;
        this.platform = platform;
    }
}
