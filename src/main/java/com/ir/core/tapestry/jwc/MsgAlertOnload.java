/*
 * Renders nothing itself; it runs its script with the message and an alertFlag. The flag is false
 * when the message is null or only whitespace, so the script can tell an empty message from a real
 * one.
 */
package com.ir.core.tapestry.jwc;

import java.util.HashMap;
import java.util.Map;

import org.apache.tapestry.BaseComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IScript;
import org.apache.tapestry.PageRenderSupport;
import org.apache.tapestry.TapestryUtils;

public abstract class MsgAlertOnload
  extends BaseComponent
{
  protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle)
  {
    PageRenderSupport pageRenderSupport = TapestryUtils.getPageRenderSupport(cycle, this);

    Map symbols = new HashMap();
    boolean alertFlag = true;
    if (getMsg() == null) {
      alertFlag = false;
    } else if (getMsg().trim().equals("")) {
      alertFlag = false;
    }
    symbols.put("alertFlag", Boolean.valueOf(alertFlag));
    symbols.put("msg", getMsg());
    getScript().execute(cycle, pageRenderSupport, symbols);
  }

  public abstract String getMsg();

  public abstract IScript getScript();
}
