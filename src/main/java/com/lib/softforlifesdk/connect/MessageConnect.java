package com.lib.softforlifesdk.connect;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.lib.softforlifesdk.Util.Util;
import com.lib.softforlifesdk.connect.interactive.MessageConnectInteractive;
import com.lib.softforlifesdk.dialog.MessageDialog;
import com.lib.softforlifesdk.model.MessageModel;

import org.json.JSONObject;

public class MessageConnect {
	public static final int TIMEOUT_CONNECTION = 15000;
	public static final int TIMEOUT_SOCKET = 15000;

	/**
	 * The first %s takes appId and the second takes the showed-message id list. String.format
	 * inserts both exactly as given.
	 */
	private static String getMessage = "https://apps-host.example/mesageConnect.php?appId=%s&showedMessage=%s";

	/**
	 * Created when the class loads and bound to that thread's Looper. Posted dialog work runs on
	 * that thread, so the class must first be used on the main thread.
	 */
	static Handler hander = new Handler();

	public static JSONObject getMessageFromAPi(Context context, String message, String appId) {
		JSONObject object = null;
		String response = "";
		String url = String.format(getMessage, appId, message);
		try {
			response = Util.getJsonString(url);
			object = new JSONObject(response);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

	/**
	 * Fetches a message on every second call and shows it in a dialog,
	 * unless the linked app is already installed.
	 * 
	 */
	public static void getMessage(final FragmentActivity mContext, final String appId) {
		SharedPreferences prefData = mContext.getSharedPreferences(
				"SAVE_DATA", Context.MODE_PRIVATE);
		// The counter starts at 1 and grows on every call, so a fetch runs only when the stored
		// count is even. The first fetch happens on the second call, then on the fourth, sixth and
		// so on.
		int count = prefData.getInt("countOfGetMessage", 1);
		if (count % 2 == 0) {
			final String showedMessage = prefData.getString("showedMessage", "-1");
			new Thread(new Runnable() {

				public void run() {
					final JSONObject data = getMessageFromAPi(mContext, showedMessage, appId);
					hander.postDelayed(new Runnable() {
						public void run() {
							MessageModel message = getMessageFromJsonObject(data);
							if (message != null) {
								// Preferences are read again here instead of reusing the captured
								// value, so any writes made during the fetch are kept.
								SharedPreferences prefData = mContext.getSharedPreferences(
										"SAVE_DATA", Context.MODE_PRIVATE);
								String showedMessage = prefData.getString("showedMessage", "-1");
								// The stored value is a comma list of shown ids seeded with "-1",
								// for example "-1,5,9" after ids 5 and 9. A resultCode of 2 resets
								// it to "-1,<id>".
								String result = showedMessage + ","	+ message.getId();
								if (message.getResultCode() == 2) {
									result = "-1" + "," + message.getId();
								}
								//Save to Preference
								Editor editDtata = prefData.edit();
								editDtata.putString("showedMessage", result);
								editDtata.apply();
								//Show Message Dialog
								if(mContext.getPackageManager().getLaunchIntentForPackage(message.getLink().trim()) == null) {
									MessageDialog newFragment = new MessageDialog(message);
									// the activity may have been left or put in the background during the fetch and delay
									mContext.getSupportFragmentManager().beginTransaction().add(newFragment, "").commitAllowingStateLoss();
									}
								Log.e("call message success", "__________________");

							}
							else {
								Log.e("call message false", "__________________");
							}
						}
					}, 1000);
				}
			}).start();
		}
		// Add count use for coefficient to get message
		Editor editDtata = prefData.edit();
		editDtata.putInt("countOfGetMessage", ++count);
		editDtata.apply();
	}

	/**
	 * Fetches a message on every third call and passes it to the interactive,
	 * unless the linked app is already installed.
	 * 
	 */
	public static void getMessageNew(final FragmentActivity mContext, final String appId,
			final MessageConnectInteractive interactive) {
		SharedPreferences prefData = mContext.getSharedPreferences(
				"SAVE_DATA", Context.MODE_PRIVATE);
		int count = prefData.getInt("countOfGetMessage", 1);
		// This uses the same "countOfGetMessage" key as getMessage, so calls to both methods
		// advance one shared counter. Here a fetch runs on multiples of 3.
		if (count % 3 == 0) {
			final String showedMessage = prefData.getString("showedMessage", "-1");
			new Thread(new Runnable() {

				public void run() {
					final JSONObject data = getMessageFromAPi(mContext, showedMessage, appId);
					hander.postDelayed(new Runnable() {
						public void run() {
							MessageModel message = getMessageFromJsonObject(data);
							if (message != null) {
								SharedPreferences prefData = mContext.getSharedPreferences(
										"SAVE_DATA", Context.MODE_PRIVATE);
								String showedMessage = prefData.getString("showedMessage", "-1");
								String result = showedMessage + ","	+ message.getId();
								if (message.getResultCode() == 2) {
									result = "-1" + "," + message.getId();
								}
								//Save to Preference
								Editor editDtata = prefData.edit();
								editDtata.putString("showedMessage", result);
								editDtata.apply();
								//Show message
								if(mContext.getPackageManager().getLaunchIntentForPackage(message.getLink().trim()) == null) {
									interactive.showMessage(message);
								}
								Log.e("call message success", "__________________");

							}
							else {
								Log.e("call message false", "__________________");
							}
						}
					}, 1000);
				}
			}).start();
		}
		// Add count use for coefficient to get message
		Editor editDtata = prefData.edit();
		editDtata.putInt("countOfGetMessage", ++count);
		editDtata.apply();
	}

	/**
	 * Convert the JsonObject to MessageModel
	 * 
	 * @param object the received JSON data
	 * 
	 * @return MessageModel, or null if there is no message
	 */
	public static MessageModel getMessageFromJsonObject(JSONObject object) {
		MessageModel message = null;
		try {
			int resultCode = object.getInt("resultCode");
			// Returns null for a null object, a missing resultCode, or a code of 0. A nonzero code
			// yields a model only when every field parses; a missing or mistyped field gives null.
			if (resultCode != 0) {
				message = new MessageModel();
				try {
					message.setResultCode(resultCode);
					JSONObject jsonObject = object.getJSONObject("message");
					message.setMessage(jsonObject.getString("message"));
					message.setTitle(jsonObject.getString("title"));
					message.setLink(jsonObject.getString("link"));
					message.setId(jsonObject.getInt("id"));
					message.setAvatarUrl(jsonObject.getString("avatarUrl"));
					
				} catch (Exception e) {
					message = null;
				}
			}
		} catch (Exception e) {

		}
		return message;
	}

}
