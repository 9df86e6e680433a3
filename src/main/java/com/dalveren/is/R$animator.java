/*
 * Declares no constants, so no animator identifier can be referenced through this class.
 */
package com.dalveren.is;

public final class R$animator {
}
