/*
 * Decides whether networking is usable by first looking for a proxy and then falling back to VPN
 * state. isNetworkUsable reads proxy host and port from system properties on API 14 and later, or
 * from the older Proxy API before that. It returns true when both a host and a port are set.
 * Otherwise isNetworkConnected checks only the VPN network type.
 */
package app.stats;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import app.core.TextLookup;

public class NetworkUtils2 {
	static {
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
		TextLookup.lookup("", "");
	}
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the VPN network type is queried, so a Wi-Fi or mobile connection without a VPN
		// gives false here.
		NetworkInfo mNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
		if ((mNetworkInfo != null) && (mNetworkInfo.isConnected())) return true;
		else return false;
	}

	public static boolean isNetworkUsable(Context context) {
		String proxyHost = null;
		int proxyPort = -1;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			proxyHost = System.getProperty(TextLookup.lookup("", ""));
			String port = System.getProperty(TextLookup.lookup("", ""));
			// A missing port property falls back to a looked-up default string; Integer.parseInt
			// throws NumberFormatException on text that is not a number.
			proxyPort = Integer.parseInt(port != null ? port : TextLookup.lookup("", ""));
		} else {
			// Before API 14 the values come from android.net.Proxy, which reports a port of -1
			// when no proxy is set.
			proxyHost = Proxy.getHost(context);
			proxyPort = Proxy.getPort(context);
		}
		// a configured proxy with a port counts as usable
		if ((!TextUtils.isEmpty(proxyHost) && (proxyPort != -1))) {
			return true;
		}
		// otherwise fall back to the VPN connection state
		return isNetworkConnected(context);
	}

}
