/*
 * Checks CommonService against seeded rows: one nation, then two provinces and three cities as
 * region codes, inserted before the registry is built. The service is looked up by id, and the
 * registry is shut down in finally even when an assertion fails.
 */
package com.ir.basic.service;

import static org.junit.Assert.assertEquals;

import com.ir.IrDatabase;
import com.ir.basic.bo.NationCode;
import com.ir.basic.bo.RegionCode;

import java.util.ArrayList;
import java.util.List;

import org.apache.hivemind.Registry;
import org.junit.Test;

public class CommonServiceTest {
	/**
	 * Names are joined in list order, so comparing with the "[a, b]" text also checks order.
	 */
	private static String names(List<RegionCode> regions) {
		List<String> names = new ArrayList<String>();
		for (RegionCode region : regions)
			names.add(region.getName());
		return names.toString();
	}

	@Test
	public void listsNationsProvincesAndAProvincesCities() throws Exception {
		IrDatabase.createTables();
		IrDatabase.execute("insert into NationCode (ID, ChineseName) values (?, ?)", 1, "汉族");
		String[][] regions = { { "520000", "贵州省" }, { "520100", "贵阳市" }, { "520300", "遵义市" },
				{ "510000", "四川省" }, { "510100", "成都市" } };
		for (String[] region : regions)
			IrDatabase.execute("insert into RegionCode (Id, Name) values (?, ?)", region[0], region[1]);

		Registry registry = IrDatabase.registry();
		try {
			CommonService common = (CommonService) registry.getService("ir.basic.CommonService", CommonService.class);
			List<NationCode> nations = common.findAllNation();
			assertEquals("汉族", nations.get(0).getChineseName());
			// 四川省 was inserted after 贵州省 but is expected first, so insertion order is not what the
			// service returns.
			assertEquals("[四川省, 贵州省]", names(common.findAllProvince()));
			// Only the cities under 520000 are expected; 成都市 belongs to 510000.
			assertEquals("[贵阳市, 遵义市]", names(common.findCityByProvince("520000")));
		} finally {
			registry.shutdown();
		}
	}
}
