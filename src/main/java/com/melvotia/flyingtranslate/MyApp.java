/*
 * Creates one Volley RequestQueue when the application starts and shares it through a static field
 * and getter, which give null until onCreate has run.
 */
package com.melvotia.flyingtranslate;

import adrt.ADRTLogCatReader;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyApp extends Application {
	public static RequestQueue queue = null;
	@Override
	public void onCreate() {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		queue = Volley.newRequestQueue(getApplicationContext());
		super.onCreate();
	}
	public static RequestQueue getRequestQueue() {
		return queue;
	}

}
