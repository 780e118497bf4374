// Stand-in for the Facebook Audience Network SDK: an error that a failed load reports.
package com.facebook.ads;

/**
 * Empty, unlike the SDK's AdError, which carries an error code and message.
 */
public class AdError {
}
