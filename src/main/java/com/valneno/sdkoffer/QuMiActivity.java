/*
 * An activity that fills its screen with a WebView and loads the URL passed in the includeUrl
 * extra.
 */
package com.valneno.sdkoffer;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class QuMiActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		// No WebView settings are changed, so the defaults apply; for example, JavaScript stays
		// off.
		webView.loadUrl(getIntent().getStringExtra("includeUrl"));
	}
}
