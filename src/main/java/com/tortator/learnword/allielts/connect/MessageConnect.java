/*
 * Fetches a message for this app as JSON and turns it into a MessageModel. getMessage builds the
 * request URL and parses the reply, returning null on any failure. getMessageFromJsonObject then
 * reads that object, also returning null for a null or unreadable object or a resultCode of 0.
 */
package com.tortator.learnword.allielts.connect;

import android.content.Context;

import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.model.MessageModel;

import org.json.JSONObject;

public class MessageConnect {
    static int appId = 14;
    public static final int TIMEOUT_CONNECTION = 15000;
    public static final int TIMEOUT_SOCKET = 15000;
    private static String getMessage = "http://messages.example/mesageConnect.php?appId=%d&showedMessage=%s";


    public static JSONObject getMessage(Context context, String showed) {
        try {
            // appId fills %d and showed fills %s in the URL template.
            String urlTxt = String.format(getMessage, appId, showed);

            String result = Util.getJsonString(urlTxt);
            return new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static MessageModel getMessageFromJsonObject(JSONObject jsonObject){
        int resultCode;
        try{
            resultCode = jsonObject.getInt("resultCode");
            if (resultCode == 0)
                return null;
        } catch (Exception e){
            return null;
        }
        MessageModel message = new MessageModel();
        // A missing or mistyped key stops reading, but the error is ignored and the partly filled
        // message is still returned: if "link" is missing, message and title are set but id and
        // avatarUrl are not.
        try {
            message.setResultCode(resultCode);
            JSONObject msgObj = jsonObject.getJSONObject("message");
            message.setMessage(msgObj.getString("message"));
            message.setTitle(msgObj.getString("title"));
            message.setLink(msgObj.getString("link"));
            message.setId(msgObj.getInt("id"));
            message.setAvatarUrl(msgObj.getString("avatarUrl"));
        } catch (Exception e){
        }

        return message;
    }
}
