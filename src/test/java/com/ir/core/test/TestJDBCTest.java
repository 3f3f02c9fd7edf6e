/*
 * Gives TestJDBC a one-line script file and drops database b_iic on the local MySQL server. It
 * then expects the output to report the connection and echo the script, and b_iic to exist
 * afterwards.
 */
package com.ir.core.test;

import static org.junit.Assert.assertTrue;

import com.ir.IrDatabase;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

public class TestJDBCTest {
	@Test
	public void createsTheDatabaseAndPrintsTheScript() throws Exception {
		// The program's file "c:/deangi.sql" is, on Linux, deangi.sql in a folder "c:" here.
		File script = new File("c:/deangi.sql");
		// Files.writeString fails if the folder is missing.
		script.getParentFile().mkdirs();
		Files.writeString(script.toPath(), "create table t (id int);\n");
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1/", "root", "changeme")) {
			c.createStatement().execute("drop database if exists b_iic");

			String out = IrDatabase.output(() -> TestJDBC.main(new String[0]));

			assertTrue(out, out.contains("connection is ok!\ncreate table t (id int);\n"));
			assertTrue(c.createStatement().executeQuery("show databases like 'b_iic'").next());
		} finally {
			script.delete();
			// The folder is deleted after the file because File.delete removes only an empty
			// directory.
			script.getParentFile().delete();
		}
	}
}
