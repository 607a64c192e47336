/*
 * Fetches suggested-app data as JSON from a remote endpoint and turns it into lists of
 * ApplicationModel. A caller first gets the JSONObject from getApplicationFromAPi, then passes it
 * with an array key to getListAppFromJsonObject. ListAppDialog runs the fetch on a worker thread
 * and parses the same object twice, once for "list_app" and once for "list_other".
 */
package com.lib.softforlifesdk.connect;

import android.util.Log;

import com.lib.softforlifesdk.Util.Util;
import com.lib.softforlifesdk.model.ApplicationModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplicationConnect {
	public static final int TIMEOUT_CONNECTION = 15000;
	public static final int TIMEOUT_SOCKET = 15000;

	private static String getListApp = "https://apps-host.example/MySupport/listSuggestApp.php";

	private static final String getMessage = "https://apps-host.example/applicationConnect.php?";

	public static JSONObject getApplicationFromAPi(int appID) {
		JSONObject object = null;
		String response = "";
		String url = getListApp + "?appId=" + appID;
		// Any failure while fetching or parsing is printed, and the method returns null.
		try {
			response = Util.getJsonString(url);
			object = new JSONObject(response);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return object;
	}

	public static JSONObject getApplicationFromAPi(int appID, int language) {
		JSONObject object = null;
		String response = "";
		// For appId 12 and language 1 this builds listSuggestApp.php?appId=12&language=1; the URL
		// and the raw response are both logged at error level.
		String url = getListApp + "?appId=" + appID + "&language=" + language;
		Log.e("url", url);
		try {
			response = Util.getJsonString(url);
			Log.e("Response", response);
			object = new JSONObject(response);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return object;
	}

	/**
	 * Convert the JsonObject to List ApplicationModel.
	 * 
	 * @param object the received JSON data
	 * @param tagListApp the key of the application array
	 * 
	 * @return List<ApplicationModel> list all received applications.
	 */
	public static List<ApplicationModel> getListAppFromJsonObject(
			JSONObject object, String tagListApp) {
		List<ApplicationModel> listApp = new ArrayList<ApplicationModel>();
		// A resultCode of 0 gives an empty list. A null object or a missing key ends parsing
		// silently but keeps the apps already added, so an array whose second entry lacks "icon"
		// returns one app.
		try {
			int resultCode = object.getInt("resultCode");
			if (resultCode != 0) {
				JSONArray array = object.getJSONArray(tagListApp);
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					ApplicationModel appModel = new ApplicationModel();
					appModel.setName(jsonObject.getString("name"));
					appModel.setContent(jsonObject.getString("content"));
					appModel.setIcon(jsonObject.getString("icon"));
					appModel.setLink(jsonObject.getString("link"));
					listApp.add(appModel);
				}
			}
		} catch (Exception e) {
		}
		return listApp;
	}

}
