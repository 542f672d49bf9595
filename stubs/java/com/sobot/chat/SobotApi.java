// Stand-in for the Sobot customer-service SDK: the chat service can't be had here, so this only
// keeps what the app hands it (the app key at start, the Information of the last chat opened).
package com.sobot.chat;

import android.content.Context;
import android.util.Log;

import com.sobot.chat.api.model.Information;

public class SobotApi {
    public static String appkey;
    public static Information lastChat;

    public static void initSobotSDK(Context context, String appkey, String uid) {
        SobotApi.appkey = appkey;
    }

    public static void startSobotChat(Context context, Information information) {
        lastChat = information;
        Log.i("SobotApi", "customer service chat opened for " + information.getAppkey());
    }
}
