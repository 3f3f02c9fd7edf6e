/*
 * Reads nation and region reference data through the injected BasicDao, which must be set before
 * any call. Region ids ending in 0000 are treated as provinces, and a province's cities are the
 * ids that share its first two characters.
 */
package com.ir.basic.service.impl;

import com.ir.basic.bo.NationCode;
import com.ir.basic.bo.RegionCode;
import com.ir.basic.service.CommonService;
import com.ir.core.hibernate.basic.BasicDao;
import com.ir.core.hibernate.basic.EntityFilter;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.MatchMode;

public class CommonServiceImpl implements CommonService
{
	private BasicDao basicDao;

	public void setBasicDao(BasicDao basicDao)
	{
		this.basicDao = basicDao;
	}

	public List<NationCode> findAllNation()
	{
		return basicDao.load(NationCode.class);
	}

	public List<RegionCode> findAllProvince()
	{
		EntityFilter entityFilter = new EntityFilter(RegionCode.class);
		entityFilter.addLike("Id", "0000", MatchMode.END);
		List list = basicDao.findEntity(entityFilter);
		return list;
	}

	public List<RegionCode> findCityByProvince(String procinceCode)
	{
		EntityFilter entityFilter = new EntityFilter(RegionCode.class);
		// procinceCode needs at least two characters or substring throws; the START match also
		// returns the province row itself.
		entityFilter.addLike("Id", procinceCode.substring(0, 2),
				MatchMode.START);
		List<RegionCode> list = basicDao.findEntity(entityFilter);
		List<RegionCode> regionList = new ArrayList<RegionCode>();
		for (RegionCode regionCode : list)
		{
			// Removes the province row, whose id after its first two characters is 0000, e.g.
			// 440000 is dropped while 440100 is kept.
			if (!regionCode.getId().substring(2).equals("0000"))
				regionList.add(regionCode);
		}
		return regionList;
	}
}
