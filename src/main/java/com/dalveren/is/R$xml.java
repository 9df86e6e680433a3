/*
 * Declares nothing beyond the class itself, so no xml identifiers come from it.
 */
package com.dalveren.is;

public final class R$xml {
}
