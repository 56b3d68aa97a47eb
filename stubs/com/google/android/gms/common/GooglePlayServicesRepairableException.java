/*
 * Stand-in for Google Play services' GooglePlayServicesRepairableException (Play services are not here):
 * the advertising id lookup declares it, and the stand-in lookup never throws it.
 */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
