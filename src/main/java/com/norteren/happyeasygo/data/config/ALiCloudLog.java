/*
 * Write-only log entry describing one call: method name, topic, source, parameters as a string,
 * whether the request succeeded, and the success or failure reply text; only setters exist.
 */
package com.norteren.happyeasygo.data.config;

public class ALiCloudLog {
    private String methodName;
    private String topic;
    private String source;
    private String params;
    /**
     * A boolean, unlike the two reply fields below, so the outcome flag and the matching reply
     * text are recorded separately.
     */
    private boolean requestSucc;
    private String responseSucc;
    private String responseFailure;

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setRequestSucc(boolean requestSucc) {
        this.requestSucc = requestSucc;
    }

    public void setResponseSucc(String responseSucc) {
        this.responseSucc = responseSucc;
    }

    public void setResponseFailure(String responseFailure) {
        this.responseFailure = responseFailure;
    }
}
