// Stand-in for Google's Mobile Ads SDK, which no registry here serves: no ads are fetched or shown.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
