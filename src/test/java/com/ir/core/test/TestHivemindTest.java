/*
 * Inserts two users by plain JDBC and runs TestHivemind.main with its standard output captured. It
 * expects their user names printed one per line, in insertion order.
 */
package com.ir.core.test;

import static org.junit.Assert.assertEquals;

import com.ir.IrDatabase;

import java.sql.Timestamp;

import org.junit.Test;

public class TestHivemindTest {
	@Test
	public void listsTheUsersThroughTheRegistry() throws Exception {
		IrDatabase.createTables();
		String sql = "insert into UserLogin (Id, LoginName, UserName, Password, TypeId, CreatedDate, ValidFlag)"
				+ " values (?, ?, ?, 'x', 2, ?, 1)";
		Timestamp now = new Timestamp(System.currentTimeMillis());
		IrDatabase.execute(sql, "1", "zhang", "张三", now);
		IrDatabase.execute(sql, "2", "li", "李四", now);

		String out = IrDatabase.output(() -> TestHivemind.main(new String[0]));

		assertEquals("张三\n李四\n", out);
	}
}
