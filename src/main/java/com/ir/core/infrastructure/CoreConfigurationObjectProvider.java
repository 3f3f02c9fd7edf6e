/*
 * Answers HiveMind object references by looking the name up in the core configuration and caching
 * the result for each reference.
 */
package com.ir.core.infrastructure;

import java.util.HashMap;
import java.util.Map;

import org.apache.hivemind.Location;
import org.apache.hivemind.internal.Module;
import org.apache.hivemind.service.ObjectProvider;

public class CoreConfigurationObjectProvider implements ObjectProvider {
	private CoreConfiguration _coreConfiguration;
	private Map<String, Object> _cache = new HashMap<String, Object>();

	/**
	 * Synchronized so that concurrent first requests for one reference don't both query the
	 * configuration or race on the unsynchronized map.
	 */
	public synchronized Object provideObject(Module module, Class propertyType, String objectReference, Location location) {
		Object obj = _cache.get(objectReference);
		if (obj == null) {
			obj = _coreConfiguration.getProperty(objectReference);
			_cache.put(objectReference, obj);
		}
		return obj;
	}

	public void setCoreConfiguration(CoreConfiguration configuration) {
		_coreConfiguration = configuration;
	}
}
