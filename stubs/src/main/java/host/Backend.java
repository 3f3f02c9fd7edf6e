/*
 * Stand-in for the app's servers (education, heart care, poverty relief, the education-resource
 * API) and for object storage, none of which can be had. It listens on 127.0.0.1 and is reached
 * through the JVM's proxy settings (useAsProxy), so the app's code and the hosts it names stay as
 * they are and no run contacts them. HTTPS requests come through the proxy's CONNECT tunnel and
 * are answered over TLS with a certificate made here for the host asked for. Any host is answered with the reply file named after the last
 * segment of the request's path, its extension replaced by ".json" (app_login.htm ->
 * app_login.json), from the replies folder; 404 when there is none. Every request is recorded in
 * order, and files put to storage or posted in a multipart form are kept, so that an uploaded URL
 * can be fetched back.
 */
package host;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class Backend implements Closeable
{
	/** One request as the app sent it. */
	public static class Request
	{
		public String method;
		public String host;
		public String path;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		/** Header names in lower case. */
		public final Map<String, String> headers = new LinkedHashMap<String, String>();
		/** File names of the multipart parts that carried a file. */
		public final List<String> files = new ArrayList<String>();
		public String body = "";
		/** Whether it came through a CONNECT tunnel, that is over https. */
		public boolean tls;

		@Override
		public String toString()
		{
			return method + " " + host + path + " " + params + (files.isEmpty() ? "" : " files=" + files);
		}
	}

	private final ServerSocket server;
	private volatile File replies;
	private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
	private final Map<String, byte[]> stored = new ConcurrentHashMap<String, byte[]>();
	/** Each host's TLS context, shared by every stand-in of the run (keytool is slow to start). */
	private static final Map<String, SSLContext> contexts = new ConcurrentHashMap<String, SSLContext>();

	public Backend(File replies) throws IOException
	{
		this.replies = replies;
		server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread("backend")
		{
			@Override
			public void run()
			{
				while (!server.isClosed())
				{
					try
					{
						final Socket socket = server.accept();
						new Thread("backend-connection")
						{
							@Override
							public void run()
							{
								serve(socket, null);
							}
						}.start();
					}
					catch (IOException e)
					{
						// closed
					}
				}
			}
		};
		accept.setDaemon(true);
		accept.start();
	}

	public int port()
	{
		return server.getLocalPort();
	}

	/** Points the JVM's HTTP and HTTPS proxy settings at this stand-in. */
	public Backend useAsProxy()
	{
		for (String scheme : new String[] { "http", "https" })
		{
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(port()));
		}
		return this;
	}

	public void setReplies(File replies)
	{
		this.replies = replies;
	}

	/** Every request so far, in the order they came. */
	public List<Request> requests()
	{
		synchronized (requests)
		{
			return new ArrayList<Request>(requests);
		}
	}

	/** The latest request whose path ends with the given text, or null. */
	public Request last(String pathEnd)
	{
		List<Request> all = requests();
		for (int i = all.size() - 1; i >= 0; i--)
		{
			if (all.get(i).path.endsWith(pathEnd))
			{
				return all.get(i);
			}
		}
		return null;
	}

	/** The bytes kept for an upload, by its URL (storage) or file name (multipart), or null. */
	public byte[] stored(String key)
	{
		return stored.get(key);
	}

	@Override
	public void close() throws IOException
	{
		server.close();
	}

	/** Serves one request; tunnelHost is the host of the CONNECT tunnel the socket came through. */
	private void serve(Socket socket, String tunnelHost)
	{
		try
		{
			InputStream in = socket.getInputStream();
			String requestLine = readLine(in);
			if (requestLine == null || requestLine.isEmpty())
			{
				return;
			}
			String[] parts = requestLine.split(" ");
			if ("CONNECT".equals(parts[0]))
			{
				for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in))
				{
					// headers of the tunnel request
				}
				String host = parts[1].substring(0, parts[1].lastIndexOf(':'));
				socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
				SSLSocket tls = (SSLSocket) tls(host).getSocketFactory().createSocket(socket, host,
						socket.getPort(), true);
				tls.setUseClientMode(false);
				serve(tls, host);
				return;
			}
			Map<String, String> headers = new LinkedHashMap<String, String>();
			for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in))
			{
				int colon = line.indexOf(':');
				headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
			}
			byte[] body = readBody(in, headers);

			Request request = new Request();
			request.method = parts[0];
			request.tls = tunnelHost != null;
			request.headers.putAll(headers);
			URI uri = URI.create(parts[1]);
			request.host = tunnelHost != null ? tunnelHost : uri.getHost() != null ? uri.getHost() : headers.get("host");
			request.path = uri.getRawPath();
			addQuery(request.params, uri.getRawQuery());
			String type = headers.containsKey("content-type") ? headers.get("content-type") : "";
			String url = (tunnelHost != null ? "https://" : "http://") + request.host + request.path;
			if (type.startsWith("multipart/form-data"))
			{
				readMultipart(request, body, type.substring(type.indexOf("boundary=") + 9));
			}
			else if (type.startsWith("application/x-www-form-urlencoded"))
			{
				addQuery(request.params, new String(body, StandardCharsets.UTF_8));
			}
			else
			{
				request.body = new String(body, StandardCharsets.UTF_8);
			}
			if ("PUT".equals(request.method))
			{
				stored.put(url, body);
			}
			requests.add(request);

			// A URL an upload was put to is answered with its bytes (a PUT with its own body), any
			// other with its reply file.
			byte[] reply = stored.get(url);
			if (reply == null)
			{
				reply = replyFile(request.path);
			}
			OutputStream out = socket.getOutputStream();
			if (reply == null)
			{
				out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
			}
			else
			{
				out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + (url.endsWith(".json") || !url.contains(".")
						? "application/json" : "application/octet-stream") + "; charset=utf-8\r\nContent-Length: "
						+ reply.length + "\r\nConnection: close\r\n\r\n").getBytes());
				out.write(reply);
			}
			out.flush();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				socket.close();
			}
			catch (IOException e)
			{
				// closed
			}
		}
	}

	/** A TLS context whose certificate, made once a run by the JDK's keytool, names the host. */
	private static synchronized SSLContext tls(String host) throws Exception
	{
		SSLContext context = contexts.get(host);
		if (context == null)
		{
			File store = File.createTempFile("backend-" + host, ".p12");
			store.delete();
			Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
					"-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname",
					"CN=" + host, "-ext", "SAN=dns:" + host, "-storetype", "PKCS12", "-keystore", store.getPath(),
					"-storepass", "backend", "-keypass", "backend").redirectErrorStream(true).start();
			keytool.getInputStream().readAllBytes();
			keytool.waitFor();
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(store))
			{
				keys.load(in, "backend".toCharArray());
			}
			store.delete();
			KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			managers.init(keys, "backend".toCharArray());
			context = SSLContext.getInstance("TLS");
			context.init(managers.getKeyManagers(), null, null);
			contexts.put(host, context);
		}
		return context;
	}

	private byte[] replyFile(String path) throws IOException
	{
		String name = path.substring(path.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		File file = new File(replies, (dot < 0 ? name : name.substring(0, dot)) + ".json");
		return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
	}

	private static void addQuery(Map<String, String> params, String query) throws IOException
	{
		if (query == null || query.isEmpty())
		{
			return;
		}
		for (String pair : query.split("&"))
		{
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private void readMultipart(Request request, byte[] body, String boundary)
	{
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary))
		{
			int split = part.indexOf("\r\n\r\n");
			if (split < 0)
			{
				continue;
			}
			String head = part.substring(0, split);
			String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
			String name = attribute(head, "name");
			String filename = attribute(head, "filename");
			if (filename != null)
			{
				String decoded = new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
				request.files.add(decoded);
				stored.put(decoded, value.getBytes(StandardCharsets.ISO_8859_1));
			}
			else if (name != null)
			{
				request.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	private static String attribute(String head, String key)
	{
		int at = head.indexOf(key + "=\"");
		while (at > 0 && Character.isLetter(head.charAt(at - 1)))
		{
			at = head.indexOf(key + "=\"", at + 1);
		}
		if (at < 0)
		{
			return null;
		}
		int start = at + key.length() + 2;
		return head.substring(start, head.indexOf('"', start));
	}

	private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException
	{
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding")))
		{
			for (int size = Integer.parseInt(readLine(in).trim(), 16); size > 0; size = Integer.parseInt(readLine(in)
					.trim(), 16))
			{
				body.write(readFully(in, size));
				readLine(in);
			}
			readLine(in);
		}
		else if (headers.containsKey("content-length"))
		{
			body.write(readFully(in, Integer.parseInt(headers.get("content-length"))));
		}
		return body.toByteArray();
	}

	private static byte[] readFully(InputStream in, int size) throws IOException
	{
		byte[] data = new byte[size];
		int read = 0;
		while (read < size)
		{
			int n = in.read(data, read, size - read);
			if (n < 0)
			{
				throw new IOException("body ended early");
			}
			read += n;
		}
		return data;
	}

	private static String readLine(InputStream in) throws IOException
	{
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int c = in.read(); c != -1; c = in.read())
		{
			if (c == '\n')
			{
				return new String(line.toByteArray(), StandardCharsets.UTF_8).replaceAll("\r$", "");
			}
			line.write(c);
		}
		return line.size() == 0 ? null : line.toString("UTF-8");
	}
}
