// Stand-in for the Sobot customer-service SDK (a chat service that can't be had here): what the
// app hands over when it opens the chat.
package com.sobot.chat.api.model;

public class Information {
    private String appkey;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
