package com.syrezo.apps.volumecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class UpdateActivity extends Activity {

	private Bitmap bitmap;
	private ImageView imageView;
	private String imageUrl = "";
	private String targetUrl = "";
	private String targetPackage = "";

	private Intent intent;

	@Override
	public void onBackPressed() {
		// refuse to exit;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_update);

		intent = getIntent();

		imageUrl = intent.getStringExtra("str_playImg");
		targetUrl = intent.getStringExtra("str_playUrl");
		targetPackage = intent.getStringExtra("str_playType");

		loadImage(this);
	}

	private void loadImage(Context context) {
		imageView = findViewById(R.id.dialog_image);

		Thread loader = new Thread() {
			@Override
			public void run() {
				try {
					URL url = new URL(imageUrl);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setDoInput(true);
					conn.connect();

					InputStream is = conn.getInputStream();
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
					conn.disconnect();
					if (bitmap == null)
						return;

					float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bitmap.getWidth(), getResources().getDisplayMetrics());
					float py = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bitmap.getHeight(), getResources().getDisplayMetrics());

					bitmap = Bitmap.createScaledBitmap(bitmap, (int) px, (int) py, true);
					runOnUiThread(() -> imageView.setImageBitmap(bitmap));

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};

		loader.start();

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openTarget();
			}
		});
	}

	public void openTarget() {
		try {
			PackageManager pkgMgr = getPackageManager();
			Intent launchIntent = null;
			if (!targetPackage.equals(""))
				launchIntent = pkgMgr.getLaunchIntentForPackage(targetPackage);
			if (targetPackage == null || (targetPackage.equals("")) || (targetPackage.equals("default")) || (launchIntent == null))
			{
				// default
				final Intent intent= new Intent(Intent.ACTION_VIEW,Uri.parse(targetUrl));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(intent);
			} else {
				String packageNameUse = "";
				switch (targetPackage) {
					case "com.android.chrome":
						packageNameUse = "com.android.chrome";
						break;
					case "com.sec.android.app.sbrowser":
						packageNameUse = "com.sec.android.app.sbrowser";
						break;
					case "net.daum.android.daum":
						packageNameUse = "net.daum.android.daum";
						break;
					case "com.nhn.android.search":
						packageNameUse = "com.nhn.android.search";
						break;
				}
				if (packageNameUse.equals("com.nhn.android.search")) {

					final String openPage = "naversearchapp://inappbrowser?url=" + URLEncoder.encode(targetUrl,"UTF-8") + "&target=new&version=6";

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(openPage));
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								getApplicationContext().startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, 0);
				} else if (packageNameUse.equals("net.daum.android.daum")) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(targetUrl));
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setPackage("net.daum.android.daum");
								getApplicationContext().startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, 0);
				} else if (packageNameUse.equals("com.sec.android.app.sbrowser")) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(targetUrl));
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setPackage("com.sec.android.app.sbrowser");
								getApplicationContext().startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, 0);
				} else if (packageNameUse.equals("com.android.chrome")) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(targetUrl));
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setPackage("com.android.chrome");
								getApplicationContext().startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, 0);
				}
			}
			setResult(Activity.RESULT_OK);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// outside touches are not consumed
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			return false;
		}

		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
