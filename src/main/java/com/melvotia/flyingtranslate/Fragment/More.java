/*
 * A fragment whose root view opens AboutActivity when tapped.
 */
package com.melvotia.flyingtranslate.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvotia.flyingtranslate.AboutActivity;
import com.melvotia.flyingtranslate.R;

public class More extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_more, container, false);
		// getActivity() supplies the context for the Intent, so the click only works while the
		// fragment is attached to an activity.
		view.setOnClickListener(v -> startActivity(new Intent(getActivity(), AboutActivity.class)));
		return view;
	}
}
