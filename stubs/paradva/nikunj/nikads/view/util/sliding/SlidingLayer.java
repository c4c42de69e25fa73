// Stand-in for the maker's ad library sliding panel: a plain frame that is open until closed.
package paradva.nikunj.nikads.view.util.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {
    boolean opened = true;

    public SlidingLayer(Context context) {
        super(context);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isOpened() {
        return opened;
    }

    // No sliding: the layer is simply hidden, with or without smoothAnim.
    public void closeLayer(boolean smoothAnim) {
        opened = false;
        setVisibility(View.GONE);
    }
}
