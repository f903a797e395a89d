/*
 * A translation fragment. A button click reads the input, rejects blank text with a toast, and
 * otherwise queues a Volley GET with the text as the q parameter. The response's translation
 * field, or the network-error string, goes into the result view.
 */
package com.melvotia.flyingtranslate.Fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.melvotia.flyingtranslate.MyApp;
import com.melvotia.flyingtranslate.R;

public class Fy extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fy, container, false);
		EditText input = view.findViewById(R.id.fy_input);
		TextView result = view.findViewById(R.id.fy_result);
		view.findViewById(R.id.fy_button).setOnClickListener(v -> {
			// Trimming first means input of only spaces, e.g. "   ", counts as empty and sends no
			// request.
			String text = input.getText().toString().trim();
			if (text.isEmpty()) {
				Toast.makeText(getActivity(), R.string.fy_empty, Toast.LENGTH_SHORT).show();
				return;
			}
			// Uri.encode escapes spaces and non-ASCII characters, so " hello World " is sent as
			// q=hello%20World. Every click queues its own request, and the response delivered last
			// decides the text.
			MyApp.getRequestQueue().add(new JsonObjectRequest("http://api.fanyi.example/translate?q=" + Uri.encode(text), null,
					response -> result.setText(response.optString("translation")), error -> result.setText(R.string.net_error)));
		});
		return view;
	}
}
