/*
 * Wraps an ad's JSON object and reads each field on demand with the opt getters. A missing key
 * gives an empty string or 0 instead of an exception.
 */
package com.adsdk.model;

import org.json.JSONObject;

public class AdInfo {
	private final JSONObject json;

	public AdInfo(JSONObject json) {
		this.json = json;
	}

	public String getAdId() {
		return json.optString("ad_id");
	}

	public String getCampaignId() {
		return json.optString("campaign_id");
	}

	public String getAppName() {
		return json.optString("app_name");
	}

	public String getPackageName() {
		return json.optString("package_name");
	}

	public int getLinkType() {
		// optInt also converts a numeric string, so "2" gives 2; a missing or unparsable value
		// gives 0.
		return json.optInt("link_type");
	}

	public String getWebUrl() {
		// Unlike the other getters, an absent key gives null here; a key present with an empty
		// string still gives the empty string.
		return json.optString("web_url", null);
	}

	public String getImageUrl() {
		return json.optString("image_url");
	}

	public String getApkUrl() {
		return json.optString("apk_url");
	}
}
