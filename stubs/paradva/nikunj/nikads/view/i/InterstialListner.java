// Stand-in for the maker's ad library: callbacks of an interstitial request.
package paradva.nikunj.nikads.view.i;

public interface InterstialListner {

    void onAdCloseClick();

    void onAdInstallClick();

    void onAdFailedClick();
}
