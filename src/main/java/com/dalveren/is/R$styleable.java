package com.dalveren.is;

/**
 * Holds no fields, so no styleable arrays or index constants are declared here.
 */
public final class R$styleable {
}
