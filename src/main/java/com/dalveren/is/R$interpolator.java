/*
 * Empty class body: no interpolator identifiers are defined here or inlined from here.
 */
package com.dalveren.is;

public final class R$interpolator {
}
