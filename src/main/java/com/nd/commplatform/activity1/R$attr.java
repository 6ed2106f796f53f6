/*
 * Declares a class with no members, so no attribute identifiers exist here.
 */
package com.nd.commplatform.activity1;

public final class R$attr {
}
