/*
 * Builds a GET request for the nearest drivers on the server named in the string resources and
 * reads the JSON array that comes back. Each element becomes one DriverLocationInfo, kept in the
 * server's order. The call blocks on the network, so it must not run on Android's main thread.
 */
package android.lanchaodaijia.service;

import android.content.Context;
import android.lanchaodaijia.R;
import android.lanchaodaijia.model.DriverLocationInfo;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Requests to the app's server. */
public class HttpData {
	private final Context context;

	public HttpData(Context context) {
		this.context = context;
	}

	/** The server's address in the settings. */
	public static String server(Context context) {
		return "http://" + context.getString(R.string.server_ip) + ":" + context.getString(R.string.server_port);
	}

	/** The qty drivers nearest to lon / lat; throws on a status other than 200. */
	public List<DriverLocationInfo> getDriverLocationInfoList(String ver, String clientTel, String lon, String lat,
			String qty, String stat, String agentId, String protocol) throws Exception {
		// appendQueryParameter percent-encodes each value, so spaces or symbols in a value do not
		// break the query.
		Uri uri = Uri.parse(server(context) + "/drivers").buildUpon().appendQueryParameter("ver", ver)
				.appendQueryParameter("clientTel", clientTel).appendQueryParameter("lon", lon).appendQueryParameter("lat", lat)
				.appendQueryParameter("qty", qty).appendQueryParameter("stat", stat).appendQueryParameter("agentId", agentId)
				.appendQueryParameter("protocol", protocol).build();
		HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
		// getResponseCode sends the request and waits for the status; any status but 200 becomes
		// an IOException naming the code.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + connection.getResponseCode());
		}
		JSONArray drivers;
		try (InputStream in = connection.getInputStream()) {
			// The whole body is read and decoded as UTF-8; an answer that is not a JSON array
			// throws JSONException.
			drivers = new JSONArray(new String(in.readAllBytes(), "UTF-8"));
		}
		List<DriverLocationInfo> list = new ArrayList<>();
		for (int i = 0; i < drivers.length(); i++) {
			JSONObject d = drivers.getJSONObject(i);
			// Each element must carry all seven keys, or getString throws. A number there comes
			// back as its text, and an empty array gives an empty list.
			list.add(new DriverLocationInfo(d.getString("bh"), d.getString("name"), d.getString("status"), d.getString("lat"),
					d.getString("lon"), d.getString("level"), d.getString("photo")));
		}
		return list;
	}
}
