/*
 * Stand-in for Google Play services' GooglePlayServicesNotAvailableException (Play services are not here):
 * the advertising id lookup declares it, and the stand-in lookup never throws it.
 */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
