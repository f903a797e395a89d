package adrt;

import android.content.Context;

// Stand-in for the AIDE IDE's log hook, which is not here: it does nothing.
public class ADRTLogCatReader {
	public static void onContext(Context context, String idePackage) {
	}
}
