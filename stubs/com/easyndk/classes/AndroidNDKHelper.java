// Stand-in for EasyNDK's Java helper: the game's native code calls ReceiveCppMessage with
// {"method": NAME, "params": {...}}, and it calls the receiver's public method NAME(params).
package com.easyndk.classes;

import org.json.JSONObject;

public class AndroidNDKHelper {
    private static Object receiver;

    public static void SetNDKReciever(Object reciever) {
        receiver = reciever;
    }

    public static void ReceiveCppMessage(String json) throws Exception {
        JSONObject message = new JSONObject(json);
        receiver.getClass().getMethod(message.getString("method"), JSONObject.class)
                .invoke(receiver, message.optJSONObject("params"));
    }
}
