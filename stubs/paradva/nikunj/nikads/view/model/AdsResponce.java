// Stand-in for the maker's ad library: one ad entry (empty, no ads are served).
package paradva.nikunj.nikads.view.model;

public class AdsResponce {
}
