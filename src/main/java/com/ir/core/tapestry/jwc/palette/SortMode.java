/*
 * String constants naming the ways a palette list can be sorted.
 */
package com.ir.core.tapestry.jwc.palette;

public class SortMode
{
  public static final String NONE = "NONE";

  public static final String LABEL = "LABEL";

  public static final String VALUE = "VALUE";

  public static final String USER = "USER";

}
