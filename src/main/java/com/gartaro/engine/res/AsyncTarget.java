/*
 * Something the loader can queue; posting calls setQueued(true) on it.
 */
package com.gartaro.engine.res;

public interface AsyncTarget
{
    void setQueued(boolean isQueued);
}
