/*
 * Abstract pair of hooks that take an AI in and drop it again.
 */
package com.quararex.legend.ai;

public abstract class AIScheduleRegistrar
{
  public abstract void register(AI ai);

  public abstract void remove(AI ai);
}
