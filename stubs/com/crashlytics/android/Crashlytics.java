// Stand-in for the crash reporting kit: reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
