// Stand-in for Google's ads SDK, which the registry does not serve: only what the app calls.
package com.google.android.gms.ads;

public class LoadAdError {
}
