// Stand-in for Google Mobile Ads: InitializationStatus, handed to the initialize listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
