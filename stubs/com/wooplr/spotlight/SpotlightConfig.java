// Stand-in for the spotlight intro library's settings: empty, the callers pass null.
package com.wooplr.spotlight;

public class SpotlightConfig {
}
