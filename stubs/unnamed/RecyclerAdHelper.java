// Stand-in for the ad list library, which no registry serves here: no ads are served, so the list
// it gives is empty.
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

public class RecyclerAdHelper {

	public void init(Context context) {
	}

	public View createRecyclerView(Context context) {
		return new ListView(context);
	}
}
