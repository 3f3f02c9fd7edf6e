/*
 * Drops the three mapped tables, runs HibernateSchemaExport.main to recreate them, and compares
 * every column of each table, table by table, with the expected list.
 */
package com.ir.core.util;

import static org.junit.Assert.assertEquals;

import com.ir.IrDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HibernateSchemaExportTest {
	@Test
	public void createsTheMappedTables() throws Exception {
		// Dropping the tables first makes the test depend on the export creating them rather than
		// on earlier tests.
		IrDatabase.execute("drop table if exists UserLogin, NationCode, RegionCode");

		HibernateSchemaExport.main(new String[0]);

		try (Connection c = IrDatabase.connect()) {
			List<String> columns = new ArrayList<String>();
			for (String table : new String[] { "NationCode", "RegionCode", "UserLogin" }) {
				// JDBC returns the columns ordered by position, so the expected string also fixes
				// column order. The comparison is case-sensitive, as NationCode.ID shows.
				ResultSet rs = c.getMetaData().getColumns(c.getCatalog(), null, table, null);
				while (rs.next())
					columns.add(table + "." + rs.getString("COLUMN_NAME"));
			}
			assertEquals("[NationCode.ID, NationCode.ChineseName, RegionCode.Id, RegionCode.Name, UserLogin.Id,"
					+ " UserLogin.LoginName, UserLogin.UserName, UserLogin.Password, UserLogin.TypeId,"
					+ " UserLogin.CompanyId, UserLogin.PasswordSuper, UserLogin.SafetyQuestion,"
					+ " UserLogin.SafetyAnswer, UserLogin.CreatedDate, UserLogin.ValidFlag,"
					+ " UserLogin.Identification, UserLogin.SafetyEmail]", columns.toString());
		}
	}
}
