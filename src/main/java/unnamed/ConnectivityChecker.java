package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, so the screens only ask for ads when online.
 */
public final class ConnectivityChecker {

	private final ConnectivityManager connectivityManager;

	private ConnectivityChecker(Context context) {
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** A checker for the given context's connectivity service. */
	public static ConnectivityChecker getInstance(Context context) {
		return new ConnectivityChecker(context);
	}

	public boolean isConnected() {
		NetworkInfo network = connectivityManager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
