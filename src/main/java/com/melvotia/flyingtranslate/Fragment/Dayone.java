/*
 * A fragment that shows a daily sentence and its note. Each time its view is created, it queues
 * one Volley JSON GET to the daily endpoint. The response's content and note fields fill two text
 * views.
 */
package com.melvotia.flyingtranslate.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.melvotia.flyingtranslate.MyApp;
import com.melvotia.flyingtranslate.R;

public class Dayone extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dayone, container, false);
		TextView content = view.findViewById(R.id.dayone_content);
		TextView note = view.findViewById(R.id.dayone_note);
		MyApp.getRequestQueue().add(new JsonObjectRequest("http://api.fanyi.example/daily", null, response -> {
			// optString gives an empty string for a missing field, so an absent value clears the
			// view instead of failing.
			content.setText(response.optString("content"));
			note.setText(response.optString("note"));
		}, error -> content.setText(R.string.net_error)));
		return view;
	}
}
