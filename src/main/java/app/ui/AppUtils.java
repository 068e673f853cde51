/*
 * Process-wide static state and helpers: app and device fields filled by loadAppInfo and
 * collectDeviceInfo, ad flags and views, and utilities for streams, futures, network status, URL
 * encoding and a stored no-fill date. String fields start empty rather than null, so readers such
 * as ShareClickListener get empty text if the loaders never ran or failed. Both loaders swallow
 * every exception, so fields assigned before a throw keep their new values and the rest keep their
 * old ones.
 */
package app.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.ads.AdView;
import com.google.common.util.concurrent.ListenableFuture;
import com.purpleberry.staticwall.black.g01.R;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlinx.coroutines.Deferred;

public final class AppUtils {
	
	public static String appVersionName;
	public static String appName;
	
	public static LinearLayout adContainer;
	public static AdView adView;
	
	public static boolean adEnabled;
	public static boolean adsReady;
	
	public static int deviceWidth;
	public static int deviceHeight;
	public static String deviceBrand;
	public static String deviceModel;
	public static String simOperatorName;
	public static String networkOperatorName;
	public static String simCountryIso;
	public static String networkCountryIso;
	public static String osVersion;
	public static int sdkVersion;
	public static String packageName;
	
	public static int screenLayout;
	public static int screenOrientation;
	public static float density;

	static {
		appVersionName = "";
		appName = "";
		deviceBrand = "";
		deviceModel = "";
		simOperatorName = "";
		networkOperatorName = "";
		simCountryIso = "";
		networkCountryIso = "";
		osVersion = "";
		packageName = "";
	}

	/**
	 * If the package lookup throws, appName is left unchanged because its assignment is skipped.
	 */
	public static void loadAppInfo(Context context) {
		try {
			appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			appName = context.getString(R.string.app_name);
		} catch (Exception e) {
			/* Do nothing */
		}
	}
	
	/**
	 * Ignores an IOException from close, so a close failure in a finally block cannot hide the
	 * real result or error.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			// ignore
			return;
		}
	}

	/**
	 * Copies in 8192-byte chunks until read returns -1, writing only len bytes each time; e.g. a
	 * 20000-byte stream read in full chunks gives 8192, 8192 and 3616 bytes. Only the internal
	 * output buffer is closed here.
	 */
	public static byte[] readStreamToBytes(FilterInputStream stream) throws IOException {
		ByteArrayOutputStream outputStream = null;
		try {
			outputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			while (true) {
				int len = stream.read(buffer);
				if (len == -1) {
					break;
				}
				outputStream.write(buffer, 0, len);
			}
			return outputStream.toByteArray();
		} finally {
			closeQuietly(outputStream);
		}
	}

	/**
	 * Bridges a coroutine Deferred to a ListenableFuture: the completion handler fails the future
	 * with the completion cause, or sets getCompleted() when there is none; the returned string is
	 * only the adapter's debug label.
	 */
	public static <T> ListenableFuture<T> toListenableFuture(Deferred<T> deferred) {
		CallbackToFutureAdapter.Resolver<T> resolver = completer -> {
			deferred.invokeOnCompletion(error -> {
				if (error != null) {
					completer.setException(error);
				} else {
					completer.set(deferred.getCompleted());
				}
				return Unit.INSTANCE;
			});
			return "Deferred.asListenableFuture";
		};
		return CallbackToFutureAdapter.getFuture(resolver);
	}
	
	/**
	 * Fills the device fields from Build, the package name and TelephonyManager, upper-casing and
	 * trimming operator and country strings. One outer try covers everything, so the first call
	 * that throws stops all later assignments.
	 */
	@SuppressWarnings("deprecation")
	public static void collectDeviceInfo(Context context) {
		try {
			deviceBrand = android.os.Build.BRAND;
			deviceModel = android.os.Build.MODEL;
			osVersion = android.os.Build.VERSION.RELEASE;
			sdkVersion = android.os.Build.VERSION.SDK_INT;
			packageName = context.getPackageName();
			
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String IMEI = tm.getDeviceId();
			String phoneNumber = tm.getLine1Number();
			simOperatorName = tm.getSimOperatorName().toUpperCase().trim();
			networkOperatorName = tm.getNetworkOperatorName().toUpperCase().trim();
			simCountryIso = tm.getSimCountryIso().toUpperCase().trim();
			networkCountryIso = tm.getNetworkCountryIso().toUpperCase().trim();
			
            WebView webView = new WebView(context);
    		WebSettings settings = webView.getSettings();
    		String userAgentString = settings.getUserAgentString();
    		webView.destroy();
            
			// IP Address
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                // The labeled break leaves both loops at the first non-loopback address.
                interfaceLoop:
                for (NetworkInterface intf : interfaces) {
                    List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                    for (InetAddress addr : addrs) {
                        if (!addr.isLoopbackAddress()) {
                            String ip = addr.getHostAddress();
                            break interfaceLoop;
                        }
                    }
                }
            } catch (SocketException ignored) {}
            
			Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
			if (accounts.length > 0) {
				Account account = accounts[0];
			}
		} catch (Exception e) {
			/* Do nothing */
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// A null active network means no connection, giving false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	public static String urlEncode(String str) {
		try {
			// URLEncoder does form encoding, turning a space into '+'; replacing it gives %20,
			// e.g. "a b" becomes "a%20b". A literal plus is already %2B, so it is untouched. Java
			// always supports UTF-8, so the catch is not expected to run.
			return URLEncoder.encode(str, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError("URL encoding failed for: " + str);
		}
	}

	/**
	 * Keeps a yyyyMMdd date under SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS in the package-named
	 * preferences: reset stores an empty string, otherwise today's date is written only when none
	 * is stored, so the first recorded day stays until a reset.
	 */
	public static void updateNoFillTimestamp(Activity activity, boolean reset) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		String lastTimestamp;
		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
		lastTimestamp = prefs.getString("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS", "");
		SharedPreferences.Editor editor;
		if (reset) {
			editor = prefs.edit();
			editor.putString("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS", "");
			editor.commit();
		} else if (lastTimestamp.isEmpty()) {
			editor = prefs.edit();
			editor.putString("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS", format.format(new Date()));
			editor.commit();
		}
	}

}
