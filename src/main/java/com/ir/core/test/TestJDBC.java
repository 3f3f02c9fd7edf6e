/*
 * Connects to a local MySQL server and creates the b_iic database if it does not already exist,
 * then makes it the current database. It reads a SQL file line by line into one string and prints
 * it; the text is printed, not executed. Any failure is caught and only its stack trace is
 * printed.
 */
package com.ir.core.test;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

public class TestJDBC {
	Connection con;
	ResultSet rs;
	Statement sta;
	String driver = "org.gjt.mm.mysql.Driver";
	/**
	 * The URL names no database, so the database is created and selected by the statements in
	 * init.
	 */
	String url = "jdbc:mysql://127.0.0.1/";
	String user = "root";
	String pwd = "changeme";

	public TestJDBC() {
		this.init();
	}

	public void init() {
		try {
			Class.forName(driver);
			System.out.println("driver is ok!");
			con = DriverManager.getConnection(url, user, pwd);
			System.out.println("connection is ok!");
		    sta = con.createStatement();
		    
		    // The versioned comment makes MySQL 3.23.12 and later apply IF NOT EXISTS, so a second
		    // run does not fail here.
		    sta.execute("CREATE DATABASE /*!32312 IF NOT EXISTS*/ `b_iic`;");
		    sta.execute("use b_iic");
		    File file = new File("c:/deangi.sql");
		    BufferedReader in = new BufferedReader(new FileReader(file));
		    String content = "";
		    while(true){
		    	String str = in.readLine();
		    	if (str ==null)
		    		break;
		    	// A newline is added after each line so the printed text keeps the file's line
		    	// breaks.
		    	content+=str+"\n";
		    }
		    in.close();
		    
		    System.out.println(content);
		    
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		new TestJDBC();
	}

}
