/*
 * Has no fields, so it provides no integer resource constants to reference.
 */
package com.dalveren.is;

public final class R$integer {
}
