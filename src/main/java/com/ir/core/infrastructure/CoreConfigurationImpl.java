/*
 * Serves named objects from two contribution lists, base and overrides, once initializeService has
 * run. Initialization resolves every deposited object at once into one map, and overrides are
 * added last so they replace base entries of the same name. Lookups made before initialization, or
 * for absent names, throw.
 */
package com.ir.core.infrastructure;

import com.ir.core.hibernate.HibernateSupportDao;
import com.ir.core.hibernate.basic.BasicDao;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;

public class CoreConfigurationImpl implements CoreConfiguration {
	// 请勿随意更改
	private static final String basic_dao_name = "BasicDao";
	/**
	 * These names, with the one above, must match contributions' property values for the typed
	 * getters below to find their objects.
	 */
	private static final String hibernate_support_dao_name = "HibernateSupportDao";
	private static final String session_factory_name = "SessionFactory";

	private List<CoreConfigurationContribution> _coreConfigurationContributure;
	private List<CoreConfigurationContribution> _coreConfigurationContributureOverrides;
	/**
	 * Set only after both lists are merged, and getProperty refuses every lookup while it is
	 * false.
	 */
	private boolean _initialized;
	private Map<String, Object> _properties = new HashMap<String, Object>();

	public Object getProperty(String property) {
		if (!_initialized)
			throw new RuntimeException("CoreConfiguration尚未被初始化");
		Object obj = _properties.get(property);
		// A name whose object resolved to null fails just like a missing one.
		if (obj != null)
			return obj;
		else
			throw new RuntimeException("CoreConfiguration中无指定对象：" + property);
	}

	/**
	 * Both lists must be set before this runs, since each is iterated. For a name present in both,
	 * the override's object wins.
	 */
	public synchronized void initializeService() {
		// 合并contributure与contributureOverrides
		Map<String, CoreConfigurationContribution> contributionMap = buildPropertiesMap(_coreConfigurationContributure);
		Map<String, CoreConfigurationContribution> contributionOverridesMap = buildPropertiesMap(_coreConfigurationContributureOverrides);
		addProperties(contributionMap);
		addProperties(contributionOverridesMap);
		_initialized = true;
	}

	/**
	 * Rejects a name that appears twice in one list; the same name in both lists is allowed and
	 * resolved as an override.
	 */
	private Map<String, CoreConfigurationContribution> buildPropertiesMap(List<CoreConfigurationContribution> contributionList) {
		Map<String, CoreConfigurationContribution> result = new HashMap<String, CoreConfigurationContribution>();
		for (CoreConfigurationContribution contribution : contributionList) {
			String property = contribution.getProperty();
			CoreConfigurationContribution ccc = result.get(property);
			if (ccc != null)
				throw new RuntimeException("重复加载CoreConfigurationContribution对象：" + property);
			result.put(property, contribution);
		}
		return result;
	}

	private void addProperties(Map<String, CoreConfigurationContribution> contributionMap) {
		Iterator<CoreConfigurationContribution> it = contributionMap.values().iterator();
		CoreConfigurationContribution contribution;
		while (it.hasNext()) {
			contribution = it.next();
			// Calling getObject here resolves each deposited object during initialization rather
			// than on first lookup.
			_properties.put(contribution.getProperty(), contribution.getDepositedObject().getObject());
		}
	}

	public void setCoreConfigurationContributure(List<CoreConfigurationContribution> configurationContributure) {
		_coreConfigurationContributure = configurationContributure;
	}

	public void setCoreConfigurationContributureOverrides(List<CoreConfigurationContribution> configurationContributureOverrides) {
		_coreConfigurationContributureOverrides = configurationContributureOverrides;
	}

	public SessionFactory getSessionFactory() {
		return (SessionFactory) getProperty(session_factory_name);
	}

	public HibernateSupportDao getHibernateSupportDao() {
		return (HibernateSupportDao) getProperty(hibernate_support_dao_name);
	}

	public BasicDao getBasicDao() {
		return (BasicDao) getProperty(basic_dao_name);
	}
}
