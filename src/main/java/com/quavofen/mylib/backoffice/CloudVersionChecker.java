package com.quavofen.mylib.backoffice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quavofen.mylib.android.AppUtils;
import mylib.MaterialLevel;
import mylib.material.MaterialImageType;
import mylib.material.MaterialUrls;

import java.io.IOException;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Provides some services to proccess a backoffice with the variables defined.
 */
public class CloudVersionChecker {

	private String noDataAction;
	private String versionAction;
	private String[] settings = new String[BackOfficeKey.count];
	private String blockedAction;

	/**
	 * Checks with the info of the cloud if the current run is acceptable.
	 * 
	 * @param context
	 *            context where this utility function is invoked.
	 * @param backOfficeUrl
	 *            file where the cloud configuration lives on
	 * @param version
	 *            the version of the current app
	 * @param versionMessage
	 *            the message that will be added to the version broadcast
	 * @return <code>true</code> if the current app ("version") is allowed,
	 *         false otherwise (example: because the backoffice is not
	 *         available, or because the cloud version is greater than the
	 *         version of the instance running now).
	 */
	public boolean verify(Context context, String backOfficeUrl,
			String version, String versionMessage) {
		boolean ret = false;

		if (!fetchConfig(backOfficeUrl)) {
			Log.e("ProcBackOffice", "Cannot retrieve data from cloud");
			if (getNoDataAction() != null) {
				context.sendBroadcast(new Intent(getNoDataAction()));
			}
		} else if (!isVersionOk(version)) {
			Log.e("ProcBackOffice", "Version different");
			if (getVersionAction() != null) {
				String tempStore = versionMessage;
				if (getDownload() != null) {
					tempStore += "</ br> "
							+ getDownload();
				}
				Intent intent = new Intent(getVersionAction());
				intent.putExtra("backOfficeText", tempStore);
				context.sendBroadcast(intent);
			}
		} else if (isBlockedAction(getNoDataAction())) {
			context.sendBroadcast(new Intent(getNoDataAction()));
		} else if (isBlockedAction(getVersionAction())) {
			context.sendBroadcast(new Intent(getVersionAction()));
		} else {
			ret = true;
		}

		return ret;
	}

	/**
	 * Fetches the configuration file and applies its values.
	 * 
	 * @param backOfficeFile
	 *            file where data will be retrieved from. May not support path
	 *            information.
	 * @return <code>true</code> if the configuration could be retrieved,
	 *         <code>false</code> otherwise
	 */
	public boolean fetchConfig(String backOfficeFile) {
		String store = fetchVersionFile(backOfficeFile);

		if (store != null) {
			applyConfig(store);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Retrieves the complete file (in plain text) that stores the version
	 * configuration. Format is Java properties file type.
	 * 
	 * @param backOfficeFile
	 *            an URL or URL fragment where the file will be retrieved from
	 * @return the contents of such a file
	 */
	public String fetchVersionFile(String backOfficeFile) {
		String url = "http://backoffice.example/appManager/vers/"
				+ backOfficeFile.replace(" ", "").replace("_", "") + ".txt";
		return httpGet(url, null);
	}

	/**
	 * Fetches a resource from the network using HTTP
	 * 
	 * @param url
	 *            the URL where to fetch the resource from
	 * @param encoding
	 *            if not provided, the encoding format will be retrieved from
	 *            the HTTP response.
	 * @return the contents of the resource formatted as string, or null if it
	 *         could not be retrieved.
	 */
	public static String httpGet(String url, String encoding) {
		String resp = null;
		HttpGet httpGet = new HttpGet(url);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		httpGet.setHeader("Connection", "Keep-Alive");
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				if (encoding != null) {
					resp = EntityUtils.toString(httpResponse.getEntity(),
							encoding);
				} else {
					resp = EntityUtils.toString(httpResponse.getEntity());
				}
			} else {
				Log.e("ProcBackOffice",
						"Cannot retrieve information " + url);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resp;
	}

	public static String fetchFor(MaterialImageType type, String encoding) {
		String ret = null;
		String url = getMaterialUrl(type);
		if (url != null) {
			ret = httpGet(url, encoding);
		}
		return ret;
	}

	private static String getMaterialUrl(MaterialImageType type) {
		return MaterialUrls.getMaterialUrl(type);
	}

	/**
	 * Analyzes the contents of the file and and applies text.
	 * 
	 * @param propertiesAsString
	 *            the contents of the file
	 */
	private void applyConfig(String propertiesAsString) {
		if (!TextUtils.isEmpty(propertiesAsString)) {
			String[] lines = propertiesAsString.split("\n");
			for (int i = 0; i < lines.length; i++) {
				parseLine(lines[i]);
			}
		}
	}

	/**
	 * Detects the format of the line and assigns the indicated values to their
	 * destination variables.
	 * 
	 * @param line
	 *            a "key=value" line of the configuration file
	 */
	private void parseLine(String line) {
		String[] pvalue = line.split("=");

		if (pvalue.length < 2) {
			// disregard
		} else {
			for (BackOfficeKey property : BackOfficeKey.values()) {
				if (pvalue[0].equals(property.name())) {
					settings[property.ordinal()] = "";
					for (int i = 1, n = pvalue.length; i < n; i++) {
						if (i == 1) {
							settings[property.ordinal()] += pvalue[i];
						} else {
							settings[property.ordinal()] += "=" + pvalue[i];
						}
					}
				}
			}
		}
	}

	/**
	 * Semantic analysis of the current version of the app.
	 * 
	 * @param current
	 *            the version of the running app
	 * @return <code>true</code> if the current version is allowed, false if it
	 *         should be discarded because of being lower than the cloud's
	 *         version.
	 */
	private boolean isVersionOk(String current) {
		boolean ret = false;
		try {
			if (current == null) {
				Log.e("ProcBackOffice", "Version null");
			} else {
				String[] splice = current.split("\\.");

				if (splice.length < 2) {
					Log.e("ProcBackOffice", "Version error: " + current);
				} else {
					String put = splice[0] + "." + splice[1];

					// Major, then minor, compared as whole numbers: 1.10 is newer than 1.9.
					String cloudVersion = settings[BackOfficeKey.version.ordinal()];
					String[] cloud = cloudVersion.split("\\.");
					int diff = Integer.parseInt(splice[0]) - Integer.parseInt(cloud[0]);
					if (diff == 0 && cloud.length > 1) {
						diff = Integer.parseInt(splice[1]) - Integer.parseInt(cloud[1]);
					}

					if (diff < 0) { // allow < now > in cloud
						Log.e("ProcBackOffice",
								"Version app=" + put + " cloud=" + cloudVersion);
					} else {
						ret = true;
					}
				}
			}
		} catch (Exception e) {
			Log.e("ProcBackOffice", "Version exception");
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Retrieves the download property, where to download the newer version of
	 * the app from.
	 * 
	 * @return the download property, or <code>null</code> if this property has
	 *         not been defined.
	 */
	private String getDownload() {
		return settings[BackOfficeKey.download.ordinal()];
	}

	/**
	 * Composes the cloud url to fetch the requested content from.
	 * 
	 * @param fileName
	 *            the file name which to retrieve
	 * @return the URL where the contents can be fetched using HTTP
	 */
	public static String fetchContent(String fileName) {
		if (!TextUtils.isEmpty(fileName)) {
			return MaterialUrls.getBgmUrl(fileName);
		} else {
			return null;
		}
	}

	/**
	 * Determines if the current device can run in automatic mode, depending on
	 * the variables of the cloud and the features of the device. Following
	 * rules are applied:
	 * <ol>
	 * <li>Minimum number of runs</li>
	 * <li>Minimum visual quality (hidden from user)</li>
	 * </ol>
	 * 
	 * @param context
	 *            context
	 * @param runCount
	 *            the number of the run to be accomplished
	 * @param vlevel
	 *            the visual quality level of the materials
	 * @return <code>true</code> if it is possible to run an automatic mode,
	 *         <code>false</code> otherwise
	 */
	public boolean isEligible(Context context, int runCount,
			MaterialLevel vlevel) {

		boolean ret = false;

		try {
			if (meetsAmode22(context, runCount)
					&& meetsAmode21(context, vlevel)) {
				ret = true;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Tries to obtain the required number of runs
	 * 
	 * @return the required runs, or -1 if this property was not defined
	 */
	private int parseAmode22() {
		int amode22Runs = -1;
		try {
			String ss = settings[BackOfficeKey.amode22.ordinal()];
			if (!TextUtils.isEmpty(ss)) {
				amode22Runs = Integer.parseInt(ss);
			} else {
				AppUtils.logDebug("empty");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return amode22Runs;
	}

	/**
	 * Tries to obtain the minimum quality of the materials
	 * 
	 * @return the minimum quality, or -1 if this property was not defined
	 */
	private int parseAmode21() {
		int amode21Vlevel = -1;
		try {
			String vlevelS = settings[BackOfficeKey.amode21.ordinal()];
			if (!TextUtils.isEmpty(vlevelS)) {
				amode21Vlevel = Integer.parseInt(vlevelS);
			} else {
				AppUtils.logDebug("empty");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return amode21Vlevel;
	}

	private boolean meetsAmode22(Context context, int runCount) {
		int amode22Runs = parseAmode22();
		return ((amode22Runs > 0) && (runCount >= amode22Runs));
	}

	private int rankOf(MaterialLevel vlevel) {
		return vlevel == null ? -1 : MaterialLevel.levelsBetween(MaterialLevel.baseLevel(), vlevel);
	}

	private boolean meetsAmode21(Context context, MaterialLevel vlevel) {
		int amode21Vlevel = parseAmode21();
		return ((amode21Vlevel > 0) && (vlevel != null) && (rankOf(vlevel) >= amode21Vlevel));
	}

	/**
	 * Determines if an interstitial ad is due: the click count has reached the
	 * cloud's amode10 and at least amode11 minutes have passed since lastShown.
	 * Without both variables no interstitial is due.
	 */
	public boolean isInterstitialDue(Context context, int clickCount,
			mylib.DateTime lastShown) {
		int amode10Clicks = parseSetting(BackOfficeKey.amode10);
		int amode11Minutes = parseSetting(BackOfficeKey.amode11);
		return (amode10Clicks > 0) && (clickCount >= amode10Clicks)
				&& (amode11Minutes >= 0)
				&& (mylib.DateTime.now().compareTo(lastShown.add(Calendar.MINUTE, amode11Minutes)) >= 0);
	}

	private int parseSetting(BackOfficeKey key) {
		int value = -1;
		String s = settings[key.ordinal()];
		if (!TextUtils.isEmpty(s)) {
			try {
				value = Integer.parseInt(s);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	public String getNoDataAction() {
		return noDataAction;
	}

	/**
	 * Action that will be broadcasted when this checker has detected that an
	 * action should be skipped. Usually it will be skipped because backoffice
	 * servers are not available. Nevertheless, the broadcast will only be
	 * invoked in such case if the configuration variables have not been
	 * detected.
	 * 
	 * @param noDataAction
	 *            the broadcast action
	 */
	public void setNoDataAction(String noDataAction) {
		this.noDataAction = noDataAction;
	}

	public String getVersionAction() {
		return versionAction;
	}

	/**
	 * Action that will be broadcasted when this checker has detected that an
	 * action should be skipped. Usually it will be skipped because of not
	 * matching version of the application that is running.
	 * 
	 * @param versionAction
	 *            the broadcast action
	 */
	public void setVersionAction(String versionAction) {
		this.versionAction = versionAction;
	}

	private boolean isBlockedAction(String action) {
		return !TextUtils.isEmpty(getBlockedAction())
				&& getBlockedAction().equals(action);
	}

	private String getBlockedAction() {
		return blockedAction;
	}
}
