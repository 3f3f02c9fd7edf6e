/*
 * Test support for the com.ir tests. It builds a HiveMind registry from classpath module
 * descriptors, recreates the Hibernate-mapped tables, and opens JDBC connections with Hibernate's
 * URL, user and password. It also runs single parameterised statements and captures standard
 * output. Tests call createTables first, seed rows with execute, then take services from a
 * registry that they must shut down.
 */
package com.ir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Properties;

import org.apache.hivemind.Registry;
import org.apache.hivemind.impl.DefaultClassResolver;
import org.apache.hivemind.impl.RegistryBuilder;
import org.apache.hivemind.impl.XmlModuleDescriptorProvider;
import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;
import org.hibernate.tool.hbm2ddl.SchemaExport;

/** The com.ir tests' MariaDB (hibernate.properties) and HiveMind registry. */
public final class IrDatabase {
	private IrDatabase() {
	}

	/** The registry as TestHivemind builds it, plus any further module descriptors. */
	public static Registry registry(String... moreDescriptors) {
		RegistryBuilder builder = new RegistryBuilder();
		DefaultClassResolver resolver = new DefaultClassResolver();
		// The default descriptor always comes first; extra descriptors follow in the given order.
		builder.addModuleDescriptorProvider(new XmlModuleDescriptorProvider(resolver, "META-INF/hivemodule.xml"));
		for (String descriptor : moreDescriptors)
			builder.addModuleDescriptorProvider(new XmlModuleDescriptorProvider(resolver, descriptor));
		return builder.constructRegistry(Locale.getDefault());
	}

	/** Drops and creates the mapped tables, empty. */
	public static void createTables() {
		// create(false, true) runs the drop and create statements against the database without
		// printing them.
		new SchemaExport(new Configuration().configure("/hibernate_mysql.cfg.xml")).create(false, true);
	}

	public static Connection connect() throws SQLException {
		Properties p = Environment.getProperties();
		return DriverManager.getConnection(p.getProperty(Environment.URL), p.getProperty(Environment.USER),
				p.getProperty(Environment.PASS));
	}

	public static void execute(String sql, Object... params) throws SQLException {
		// Each call opens and closes its own connection, so under JDBC's default auto-commit every
		// statement is committed.
		try (Connection c = connect(); PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				st.setObject(i + 1, params[i]);
			st.execute();
		}
	}

	/** What a program prints on System.out. */
	public static String output(Runnable program) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Auto-flush sends every print to the bytes; finally restores System.out even when the
		// program throws.
		System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try {
			program.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}
}
