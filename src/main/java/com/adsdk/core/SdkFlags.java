/*
 * A process-wide mutable flag, true unless something changes it.
 */
package com.adsdk.core;

public final class SdkFlags {
	public static boolean confirmDownload = true;
}
