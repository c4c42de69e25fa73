// Stand-in for the maker's ad library interstitial: no ads, every request fails at once.
package paradva.nikunj.nikads.view.handling;

import android.content.Context;

import paradva.nikunj.nikads.view.i.InterstialListner;

public class Base_am_interstial_new {

    public Base_am_interstial_new(Context context) {
    }

    // There is never an ad, so the caller's flow goes on through onAdFailedClick.
    public void ShowInterstial(InterstialListner listner) {
        listner.onAdFailedClick();
    }
}
