/*
 * Empty; no plurals identifiers exist here for callers to compile against.
 */
package com.dalveren.is;

public final class R$plurals {
}
