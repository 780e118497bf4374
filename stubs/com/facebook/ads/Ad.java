// Stand-in for the Facebook Audience Network SDK, which only talks to its ad network: an ad.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad, which has loadAd and destroy.
 */
public interface Ad {
}
