// Stand-in for the maker's ad library banner: no ads, the banner slot is hidden.
package paradva.nikunj.nikads.view.handling;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

public class Banner {

    public static void Admob(Activity activity, RelativeLayout layout) {
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }
}
