/*
 * Declares no constants, so this class supplies no font identifiers to any reader.
 */
package com.dalveren.is;

public final class R$font {
}
