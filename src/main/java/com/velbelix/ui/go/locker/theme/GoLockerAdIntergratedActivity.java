/*
 * Builds the theme's main screen. It starts several ad SDKs, wires a button that rates this app,
 * and sets up a second button whose label and action depend on which of two required packages are
 * installed. It then loads a catalog of other apps into a list: LoadMoreAppsTask fetches JSON in
 * the background and caches it to external storage. The JSON is parsed on the UI thread into the
 * shared appDetails list, which CustomAdapter and the item click listener read by position. The
 * download buttons first try a market search and fall back to a download service given a direct
 * URL.
 */
package com.velbelix.ui.go.locker.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.apperhand.device.android.AndroidSDKProvider;
import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.pad.android.listener.AdNotificationListener;
import com.pad.android.xappad.AdController;
import com.xUrFqINO.DrZvKiiZ103837.Airpush;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class GoLockerAdIntergratedActivity extends Activity {

	/**
	 * Loaded in onCreate before the catalog task starts, and reused by CustomAdapter for every
	 * row.
	 */
	Typeface			bebasface;
	Typeface			sansationFace;
	ImageLoader			imageLoader;
	/**
	 * Filled only in onPostExecute and never cleared, so its indexes line up with the list rows
	 * shown by CustomAdapter.
	 */
	ArrayList<AppDetails>	appDetails	= new ArrayList<AppDetails>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// All ad SDK calls share one try block, so an exception in any of them skips the calls
		// after it but still lets the screen be built.
		try {
			Airpush airpush = new Airpush(this);

			airpush.startPushNotification(false);
			airpush.startIconAd();

			AdController myController = new AdController(getApplicationContext(), "LEADBOLT_NOTIFICATION_SECTION_ID", new AdNotificationListener() {

				@Override
				public void onAdNotificationResumed() {
				}

				@Override
				public void onAdNotificationPaused() {
				}

			});
			myController.loadNotification();

			AdController iconController = new AdController(getApplicationContext(), "LEADBOLT_ICON_SECTION_ID");
			iconController.loadIcon();

			// APPERHAND

			AndroidSDKProvider.initSDK(this);

			// APP LOVIN BANNER

			AppLovinSdk sdk = AppLovinSdk.getInstance(this);
			new AppLovinAdView(sdk, AppLovinAdSize.BANNER, this).loadNextAd();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// getLaunchIntentForPackage returns null when the package has no launch activity, and that
		// null is passed on unchanged; the activity finishes either way.
		OnClickListener setThemeListener = new OnClickListener() {
			public void onClick(View v) {
				Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.jiubang.goscreenlock");
				GOLockerInstallDialog.safeStartActivity(getApplicationContext(), launchIntent);
				finish();
			}
		};

		OnClickListener downloadGoLauncherListener = new OnClickListener() {
			public void onClick(View v) {

				// Only when gotoMarket returns false is the APK fetched directly, with the host
				// read from the download.server system property or a fixed default.
				String marketuriString = "market://search?q=pname:" + "com.gau.go.launcherex";
				boolean ret = GOLockerInstallDialog.gotoMarket(getApplicationContext(), marketuriString);

				if (!ret) {
					String url = "https://" + System.getProperty("download.server", "203.0.113.10") + "/soft/3GHeart/com.gau.go.launcherex.apk";
					gotoDownloadFileDirectly(url);
				}
				finish();
			}
		};
		OnClickListener downloadGoLockerListener = new OnClickListener() {
			public void onClick(View v) {
				String marketuriString = "market://search?q=pname:" + "com.jiubang.goscreenlock";
				boolean ret = GOLockerInstallDialog.gotoMarket(getApplicationContext(), marketuriString);
				if (!ret) {
					String url = "https://" + System.getProperty("download.server", "203.0.113.10") + "/soft/golocker/GOLocker.apk";
					gotoDownloadFileDirectly(url);
				}
				finish();

			}
		};

		Functions functions = new Functions(this);
		// These font loads sit outside any try block, so a missing asset makes createFromAsset
		// throw out of onCreate.
		Typeface face = Typeface.createFromAsset(getAssets(), "Font/Sansation_Regular.ttf");
		bebasface = Typeface.createFromAsset(getAssets(), "Font/BEBAS___.TTF");
		sansationFace = Typeface.createFromAsset(getAssets(), "Font/Sansation_Light.ttf");

		TextView thisAppNameTxt = findViewById(R.id.thisAppNameTxt);
		thisAppNameTxt.setTypeface(bebasface);
		Button rateThisAppBtn = findViewById(R.id.rateThisAppBtn);
		rateThisAppBtn.setTypeface(face);
		rateThisAppBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the market details page for this app's own package name.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
				GOLockerInstallDialog.safeStartActivity(getApplicationContext(), browserIntent);
			}
		});
		Button setThemeBtn = findViewById(R.id.setThemeBtn);
		setThemeBtn.setTypeface(face);
		// The checks run in order. Without the launcher package, the button offers the launcher
		// download even if the locker is missing too. The locker is checked only once the launcher
		// is present, and Set Theme appears only when both are installed.
		if (functions.isExistSkin("com.gau.go.launcherex") == false) {
			Toast.makeText(getApplicationContext(), "Please download Go Launcher", Toast.LENGTH_LONG).show();
			setThemeBtn.setText("D/W Go Launcher");
			setThemeBtn.setOnClickListener(downloadGoLauncherListener);
		} else if (functions.isExistSkin("com.jiubang.goscreenlock") == false) {
			Toast.makeText(getApplicationContext(), "Please download Go Locker", Toast.LENGTH_LONG).show();
			setThemeBtn.setText("D/W Go Locker");
			setThemeBtn.setOnClickListener(downloadGoLockerListener);
		} else {
			setThemeBtn.setText("Set Theme");
			setThemeBtn.setOnClickListener(setThemeListener);
		}

		imageLoader = new ImageLoader(getApplicationContext());
		// Without a usable network, LoadMoreAppsTask never runs and the list is never filled.
		if (checkInternetConnection()) {
			new LoadMoreAppsTask().execute("http://appcatalog.example/moreapp_phps/more_app.php");
		}
	}

	/**
	 * Starts GoDownloadService with the URL and a display name. The name starts as a fixed literal
	 * and is replaced by the server_download_file_name string if that lookup does not throw.
	 */
	private void gotoDownloadFileDirectly(String url) {
		Intent intent = new Intent();
		intent.setClass(this, GoDownloadService.class);
		String fileName = "GO Locker";
		try {
			fileName = getResources().getString(R.string.server_download_file_name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		intent.putExtra("downloadFileName", fileName);
		intent.putExtra("downloadUrl", url);

		startService(intent);
	}

	/**
	 * Reads the body line by line with the platform default charset and adds a newline after every
	 * line. A body "a" yields "a\n", and an empty body yields an empty string. Network and read
	 * exceptions propagate to the caller.
	 */
	public String getJsonString(String url) throws Exception {
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet request = new HttpGet(url);
		HttpResponse response = httpclient.execute(request);

		BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

		StringBuilder sb = new StringBuilder();

		String line = rd.readLine();
		sb.append(line == null ? "" : line + "\n");

		while ((line = rd.readLine()) != null) {
			sb.append(line + "\n");
		}
		rd.close();

		return sb.toString();
	}

	/**
	 * Returns false when there is no active network, and true only when the active network is both
	 * available and connected.
	 */
	private boolean checkInternetConnection() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();

	}

	/**
	 * Produces the raw JSON text, or null on any failure; onPostExecute then receives that value
	 * on the UI thread.
	 */
	private class LoadMoreAppsTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... url) {

			String jsonString = null;
			try {

				// Only the first argument is used; any others passed to execute are ignored.
				jsonString = getJsonString(url[0]);

				// mkdir creates only the last directory level. Any exception while writing the
				// cache also discards the fetched JSON, because the catch resets jsonString to
				// null.
				String localPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Iphone" + "/";

				File f = new File(localPath);

				if (!f.exists()) {
					f.mkdir();
				}

				File f1 = new File(localPath + "moreapp" + ".json");
				if (!f1.exists()) {
					f1.createNewFile();
				}

				// Opening the stream without append truncates the previous cache, so the file
				// holds only the latest response.
				FileOutputStream fos = new FileOutputStream(localPath + "moreapp" + ".json");
				fos.write(jsonString.getBytes());
				fos.close();

			} catch (Exception e) {

				e.printStackTrace();
				jsonString = null;
			}
			return jsonString;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {

				// A null result makes this constructor throw, which lands in the catch and just
				// hides the progress bar. If a later entry fails, the entries parsed before it
				// stay in appDetails, but the adapter is never attached.
				JSONArray appArray = new JSONArray(result);

				for (int i = 0; i < appArray.length(); i++) {
					JSONObject appObject = appArray.getJSONObject(i);
					AppDetails app = new AppDetails();

					// getString throws when a key is missing, so every catalog entry must carry
					// all five keys.
					app.setAppName(appObject.getString("appName"));
					app.setPackageName(appObject.getString("packageName"));
					app.setIconImageName(appObject.getString("iconImageName"));
					app.setPrice(appObject.getString("price"));
					app.setDesc(appObject.getString("desc"));

					appDetails.add(app);
				}
				// The progress bar is hidden and the list shown only after every entry has parsed.
				ProgressBar progressBar = findViewById(R.id.progressBar1);
				progressBar.setVisibility(View.GONE);
				CustomAdapter adapter = new CustomAdapter();
				ListView listView = findViewById(R.id.listView1);
				listView.setAdapter(adapter);
				listView.setVisibility(View.VISIBLE);
				listView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// position indexes appDetails directly; this matches because the adapter
						// renders that list in order with no header rows.
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appDetails.get(position).getPackageName()));
						GOLockerInstallDialog.safeStartActivity(getApplicationContext(), browserIntent);

					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				findViewById(R.id.progressBar1).setVisibility(View.GONE);
			}

		}

	}

	/**
	 * Holds one catalog entry. The fields default to empty strings, but onPostExecute sets all
	 * five from the JSON.
	 */
	class AppDetails {
		String	appName			= "";
		String	packageName		= "";
		String	iconImageName	= "";
		String	price			= "";
		String	desc			= "";

		public String getAppName() {
			return appName;
		}

		public void setAppName(String appName) {
			this.appName = appName;
		}

		public String getPackageName() {
			return packageName;
		}

		public void setPackageName(String packageName) {
			this.packageName = packageName;
		}

		public String getIconImageName() {
			return iconImageName;
		}

		public void setIconImageName(String iconImageName) {
			this.iconImageName = iconImageName;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}
	}

	/**
	 * getItem returns null, so code that needs an entry must read appDetails by position rather
	 * than ask the adapter.
	 */
	public class CustomAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return appDetails.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call and convertView is ignored, so rows are not
			// reused while scrolling.
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test, parent, false);

			TextView appNameTxt = view.findViewById(R.id.appNameTxt);
			appNameTxt.setText(appDetails.get(position).getAppName());
			appNameTxt.setTypeface(bebasface);
			TextView appDescTxt = view.findViewById(R.id.appDescTxt);
			appDescTxt.setText(appDetails.get(position).getDesc());
			appDescTxt.setTypeface(sansationFace);

			ImageView appIconImgVw = view.findViewById(R.id.appIconImgVw);

			// The icon URL is the catalog's icon path plus iconImageName plus ".jpg"; ImageLoader
			// fills the row's ImageView, with this activity passed alongside.
			imageLoader.DisplayImageOnImageVw("http://appcatalog.example/app_icon/" + appDetails.get(position).getIconImageName() + ".jpg", GoLockerAdIntergratedActivity.this, appIconImgVw);

			return view;
		}

	}
}
