/*
 * Declares no constants, so any reference to a bool identifier through this class fails to
 * compile.
 */
package com.dalveren.is;

public final class R$bool {
}
