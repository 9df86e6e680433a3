/*
 * Contains no fields, so referring to a menu constant through it will not compile.
 */
package com.dalveren.is;

public final class R$menu {
}
