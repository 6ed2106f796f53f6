/*
 * Declares a final class that has no fields or methods.
 */
package com.tencent.android.sdk;

public final class SdkConstants {
}
