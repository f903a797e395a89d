/*
 * Base activity that switches to an AppCompat theme without an action bar.
 */
package com.melvotia.flyingtranslate.Theme;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melvotia.flyingtranslate.R;

public class ThemedActivity extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate, which builds the window with the current
		// theme.
		setTheme(R.style.Theme_AppCompat_NoActionBar);
		super.onCreate(savedInstanceState);
	}
}
