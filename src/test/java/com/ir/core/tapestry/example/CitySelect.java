package com.ir.core.tapestry.example;

import com.ir.core.tapestry.jwc.IXMLPropertySelection;
import com.ir.core.tapestry.jwc.XMLPropertySelectionService;

import java.util.HashMap;
import java.util.Map;

import org.apache.tapestry.AbstractComponent;
import org.apache.tapestry.IActionListener;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.IEngineService;
import org.apache.tapestry.listener.ListenerInvoker;
import org.apache.tapestry.services.LinkFactory;

/**
 * The example's IXMLPropertySelection, as a caller of the xmlSelection service writes one: a list
 * whose options are loaded from the service whenever the list parentId changes; the service asks
 * the listener, which finds the parent's value in the listener parameters and answers with the
 * options' texts and values.
 */
public abstract class CitySelect extends AbstractComponent implements IXMLPropertySelection {

	public abstract IActionListener getListener();
	public abstract String getParentId();
	public abstract ListenerInvoker getListenerInvoker();
	public abstract LinkFactory getLinkFactory();

	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("page", getPage().getPageName());
		// Page and id path let the service find this component and call trigger.
		parameters.put("component", getIdPath());
		IEngineService service = cycle.getInfrastructure().getServiceMap().getService(XMLPropertySelectionService.SERVICE_NAME);
		String url = getLinkFactory().constructLink(service, false, parameters, false).getURL();

		writer.begin("select");
		writer.attribute("id", getId());
		writer.end();
		writer.begin("script");
		writer.attribute("type", "text/javascript");
		writer.printRaw("document.getElementById('" + getParentId() + "').onchange = function() {\n"
				+ "  var request = new XMLHttpRequest();\n"
				+ "  request.open('GET', '" + url + "&sp=S' + encodeURIComponent(this.value), false);\n"
				+ "  request.send(null);\n"
				+ "  var select = document.getElementById('" + getId() + "');\n"
				+ "  var items = request.responseXML.getElementsByTagName('item');\n"
				+ "  select.options.length = 0;\n"
				+ "  for (var i = 0; i < items.length; i++)\n"
				+ "    select.options[i] = new Option(items[i].getElementsByTagName('text')[0].textContent,\n"
				+ "      items[i].getElementsByTagName('value')[0].textContent);\n"
				+ "};");
		writer.end();
	}

	/**
	 * The service's entry point. The listener reads and replaces the cycle's listener parameters.
	 */
	public void trigger(IRequestCycle cycle) {
		getListenerInvoker().invokeListener(getListener(), this, cycle);
	}
}
