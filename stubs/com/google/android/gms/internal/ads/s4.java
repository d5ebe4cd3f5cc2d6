// Stand-in for the ads SDK's typed response source.
package com.google.android.gms.internal.ads;

public class s4<T> {
}
