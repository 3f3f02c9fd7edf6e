package com.ir.core.tapestry.example;

import org.apache.tapestry.ApplicationServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.resource.ResourceCollection;

/**
 * The example Tapestry 4 application of com.ir's components (README, "Server web"): Jetty with
 * Tapestry's servlet "example" at /app (the application, its page Home and the component CitySelect
 * in src/test/webapp/WEB-INF), the pictures in src/test/webapp and the menu script stand-in from
 * stubs/src/main/resources. Run from the project's folder; the argument is the port.
 */
public class ExampleServer {

	public static Server start(int port) throws Exception {
		Server server = new Server(port);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/");
		// sessions by cookie only: the captcha (VerifyImage) opens the session while the page renders,
		// and the links written after it would otherwise carry ;jsessionid=
		context.getSessionHandler().getSessionManager().setSessionIdPathParameterName("none");
		context.setBaseResource(new ResourceCollection(new String[] { "src/test/webapp", "stubs/src/main/resources" }));
		context.setClassLoader(ExampleServer.class.getClassLoader());
		context.addServlet(new ServletHolder("example", new ApplicationServlet()), "/app");
		context.addServlet(DefaultServlet.class, "/");
		server.setHandler(context);
		server.start();
		return server;
	}

	public static int port(Server server) {
		return server.getConnectors()[0].getLocalPort();
	}

	public static void main(String[] args) throws Exception {
		Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("The example: http://localhost:" + port(server) + "/app");
		server.join();
	}
}
