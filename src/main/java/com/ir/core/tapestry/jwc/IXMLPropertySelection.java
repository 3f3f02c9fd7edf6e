package com.ir.core.tapestry.jwc;

import org.apache.tapestry.IRequestCycle;

/**
 * Components called by the XML selection service; trigger must leave text and value collections as
 * listener parameters.
 */
public abstract interface IXMLPropertySelection {
  public abstract void trigger(IRequestCycle paramIRequestCycle);
}
