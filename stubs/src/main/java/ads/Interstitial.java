// Stand-in for an interstitial ad service, which can't be had here: it counts and logs each ad asked for.
package ads;

import android.app.Activity;
import android.util.Log;

public class Interstitial {
	public static int shown = 0;

	public static void show(Activity activity) {
		shown++;
		Log.i("Interstitial", "ad " + shown + " for " + activity.getLocalClassName());
	}
}
