/*
 * An abstract base class that declares no members of its own.
 */
package org.ixnefen.luajava;

public abstract class JavaFunction {
}
