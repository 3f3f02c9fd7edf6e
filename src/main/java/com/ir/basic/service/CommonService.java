/*
 * Lookup contract for nation codes and for province and city region codes, implemented by
 * CommonServiceImpl.
 */
package com.ir.basic.service;

import com.ir.basic.bo.NationCode;
import com.ir.basic.bo.RegionCode;

import java.util.List;

public interface CommonService
{
	public List<NationCode> findAllNation();

	public List<RegionCode> findAllProvince();

	public List<RegionCode> findCityByProvince(String procinceCode);
}
