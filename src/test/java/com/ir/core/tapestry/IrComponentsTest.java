/*
 * Runs the example Tapestry application in Jetty once for the whole class, on a port Jetty picks,
 * and drives it over HTTP the way a browser would. Before each test a new cookie jar and client
 * are made, so each test starts a new server session. Tests load the Home page and pull service
 * URLs, links and form fields out of its HTML with regular expressions. They then call those URLs
 * and check the headers, markup, images or replies that come back. The captcha code is read
 * straight from the server-side session named by the client's JSESSIONID cookie, so captcha()
 * works only after a page has been fetched in the same test.
 */
package com.ir.core.tapestry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ir.core.tapestry.example.ExampleServer;
import com.ir.core.tapestry.example.Home;
import com.ir.core.tapestry.jwc.validate.VerifyImageService;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * com.ir's Tapestry components and services (job I9) through the example application
 * (src/test/webapp), run in Jetty on a free port and used over HTTP as a browser would.
 */
public class IrComponentsTest {

	/**
	 * Shared by every test. captcha() also reaches into this server's session manager to read
	 * session attributes.
	 */
	private static Server server;
	/**
	 * Prefix that every relative URL taken from a page is appended to.
	 */
	private static String base;
	/**
	 * A new jar for each test means a new session, so a captcha code or form state never carries
	 * over from one test to the next.
	 */
	private CookieManager cookies;
	private HttpClient client;

	@BeforeClass
	public static void startExample() throws Exception {
		// Port 0 lets Jetty pick a free port; the port actually bound is read back through
		// ExampleServer.port.
		server = ExampleServer.start(0);
		base = "http://localhost:" + ExampleServer.port(server);
	}

	@AfterClass
	public static void stopExample() throws Exception {
		server.stop();
	}

	@Before
	public void newBrowser() {
		cookies = new CookieManager();
		// Cookies set by the page are sent again with later image, check and post requests, so
		// they all reach the same session that captcha() reads.
		client = HttpClient.newBuilder().cookieHandler(cookies).build();
	}

	@Test
	public void chartIsAJpegOfThePagesChart() throws Exception {
		// src() takes the first img whose URL contains the service name and turns &amp; back into
		// &.
		HttpResponse<byte[]> reply = fetch(src(home(), "service=jFreeChart"));

		assertEquals("image/jpeg", reply.headers().firstValue("Content-Type").get());
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(reply.body()));
		assertEquals(400, image.getWidth());
		assertEquals(240, image.getHeight());
		// difference() is the mean absolute gap per colour channel on a 0 to 255 scale. Under 1
		// means the served image matches the 2024 chart drawn locally at the same size; over 2
		// shows that another year's data would be told apart.
		assertTrue(difference(image, Home.visits("2024").createBufferedImage(400, 240)) < 1);
		assertTrue(difference(image, Home.visits("2023").createBufferedImage(400, 240)) > 2);
	}

	@Test
	public void chartSizeIsCappedAtTheServicesLimit() throws Exception {
		String chart = src(home(), "service=jFreeChart");
		// The page URL must contain chartWidth=400 and chartHeight=240 literally, otherwise
		// replace() changes nothing and the size checks below fail.
		BufferedImage wide = ImageIO.read(new ByteArrayInputStream(fetch(chart.replace("chartWidth=400", "chartWidth=10000")).body()));
		BufferedImage tall = ImageIO.read(new ByteArrayInputStream(fetch(chart.replace("chartHeight=240", "chartHeight=10000")).body()));

		// Asking for 10000 in one dimension returns 2000, and the other dimension keeps the size
		// the page asked for.
		assertEquals("2000x240", wide.getWidth() + "x" + wide.getHeight());
		assertEquals("400x2000", tall.getWidth() + "x" + tall.getHeight());
	}

	@Test
	public void captchaImageShowsTheCodeItChecks() throws Exception {
		String page = home();
		// The code exists only once the page render has stored it in the session, so this runs
		// after home().
		String code = captcha();
		HttpResponse<byte[]> image = fetch(src(page, "service=verifyImageService"));

		assertEquals("image/jpeg", image.headers().firstValue("Content-Type").get());
		assertEquals(50, ImageIO.read(new ByteArrayInputStream(image.body())).getWidth());
		// The form's submit hook must hand the code field to VerifyImage_check.
		assertTrue(page.contains("Tapestry.onsubmit(\"form\", function(event)\n{\n  VerifyImage_check(event, document.getElementById(\"code\")"));
		assertEquals("true", text(captchaCheck(page, code)));
	}

	@Test
	public void wrongCaptchaIsRefused() throws Exception {
		String page = home();
		// Adding one and taking the result modulo 10000 always gives a different
		// four-digit-or-shorter number, for example 9999 becomes "0". A leading zero such as
		// "0123" also yields a different string, "124".
		String wrong = String.valueOf((Integer.parseInt(captcha()) + 1) % 10000);

		assertEquals("false", text(captchaCheck(page, wrong)));
		// An empty input is refused as well.
		assertEquals("false", text(captchaCheck(page, "")));
	}

	@Test
	public void captchaStaysOnTheServerWhichRefusesAWrongOne() throws Exception {
		String page = home();
		// Together these three checks require that the code is found in neither a hidden field,
		// the image URL nor the check URL.
		assertFalse(page.contains("<input type=\"hidden\" value=\"O"));
		assertFalse(src(page, "service=verifyImageService").contains("code="));
		assertFalse(captchaCheck(page, "").contains("code="));

		Map<String, String> form = fields(page, "form");
		form.put("userName", "bob");
		form.put("code", String.valueOf((Integer.parseInt(captcha()) + 1) % 10000));
		// A post with the wrong code must not show the registration message.
		assertFalse(post(form).contains("已注册"));
	}

	@Test
	public void textFieldCheckAsksTheListenerAndTheFormKeepsItsAnswer() throws Exception {
		String page = home();
		// Group 1 is the check URL passed to ValidateTextField_check. The name being tested is
		// appended to it after the sp=S parameter.
		String url = find(page, "ValidateTextField_check\\(\"nameCheck\", this, \"([^\"]+)\", 2, \"用户名已被使用\"");

		// The listener reports "admin" as taken and "bob" as free.
		assertEquals("false", text(url + "&sp=S" + encode("admin")));
		assertEquals("true", text(url + "&sp=S" + encode("bob")));
		// Before anything is posted, the page carries no alert.
		assertFalse(page.contains("window.alert(\""));
		Map<String, String> form = fields(page, "form");
		form.put("userName", "admin");
		// The hidden field is posted as true together with a taken name. The page returned must
		// then alert the message the check was given.
		form.put("nameCheck_hidden", "true");
		form.put("code", captcha());
		assertTrue(post(form).contains("window.alert(\"用户名已被使用\");"));
	}

	@Test
	public void timePickerWritesItsListsAndReadsTheChosenTime() throws Exception {
		String page = home();
		assertTrue(page.contains("<input name=\"time\" id=\"time\" type=\"hidden\"/><script>var tp_time = new tp_time_time(\"tp_time\");\ndocument.write(tp_time);\ntp_time.play();</script>"));
		// The picker's script starts at 8:30:0 before any time has been chosen.
		assertTrue(page.contains("this.hour = 8;\n  this.minute = 30;\n  this.second = 0;"));

		Map<String, String> form = fields(page, "form");
		form.put("userName", "bob");
		// The chosen time is posted as hours:minutes:seconds, the same form that is echoed in the
		// alert.
		form.put("time", "9:15:30");
		form.put("code", captcha());
		String registered = post(form);
		assertTrue(registered.contains("window.alert(\"已注册：bob，到达时间 9:15:30\");"));
		// The page after the post opens the picker at the time that was just submitted.
		assertTrue(registered.contains("this.hour = 9;\n  this.minute = 15;\n  this.second = 30;"));

		// The form is read again from the new page so that its hidden fields match that render.
		form = fields(registered, "form");
		form.put("userName", "bob");
		form.put("time", "");
		form.put("code", captcha());
		// An empty time falls back to 8:30:0, with the seconds left unpadded.
		assertTrue(post(form).contains("到达时间 8:30:0"));
	}

	@Test
	public void paginationLinksTheNineNearestPages() throws Exception {
		String first = home();
		// The current page is shown without a link. On page 1, 首页 and 上一页 are plain text, and nine
		// page numbers are listed, 1 to 9.
		assertEquals("首页 上一页 1 [2] [3] [4] [5] [6] [7] [8] [9] [下一页] [末页] 共20页", pagination(first));
		// link() finds the direct link of the named pagination component with the given sp value.
		String last = text(link(first, "pages.last", "20"));
		assertEquals("[首页] [上一页] [12] [13] [14] [15] [16] [17] [18] [19] 20 下一页 末页 共20页", pagination(last));
		String fifteen = text(link(last, "pages.page", "15"));
		// Page 15 sits in the middle of 11 to 19, while page 20 closes its window at 12 to 20, so
		// the nine numbers move only as far as the page count allows.
		assertEquals("[首页] [上一页] [11] [12] [13] [14] 15 [16] [17] [18] [19] [下一页] [末页] 共20页", pagination(fifteen));
		assertTrue(text(link(fifteen, "pages.previous", "14")).contains("当前第14页"));
	}

	@Test
	public void xmlSelectionAnswersTheListenersOptions() throws Exception {
		// Group 1 is the URL the page's script extends with the encoded province name.
		String url = find(home(), "request.open\\('GET', '([^']+)' \\+ encodeURIComponent");
		HttpResponse<byte[]> reply = fetch(url + encode("贵州"));

		assertEquals("text/xml", reply.headers().firstValue("Content-Type").get());
		// The body is decoded as GBK although it declares gb2312. GBK is a superset of GB2312, so
		// the same bytes decode the same way.
		assertEquals("<?xml version=\"1.0\" encoding=\"gb2312\"?><data>"
				+ "<item><text>贵阳</text><value>520100</value></item>"
				+ "<item><text>遵义</text><value>520300</value></item>"
				+ "<item><text>赤水</text><value>520381</value></item></data>",
				new String(reply.body(), Charset.forName("GBK")));
		// A name with no entries returns an empty data element. This body is ASCII only, so
		// decoding it as UTF-8 in text() is enough.
		assertEquals("<?xml version=\"1.0\" encoding=\"gb2312\"?><data></data>", text(url + encode("西藏")));
	}

	@Test
	public void goldMenuWritesTheMenuCallsInOrder() throws Exception {
		String page = home();
		List<String> calls = new ArrayList<String>();
		// Matches each stm_ call that starts a line indented by four spaces. Group 1 keeps only
		// the function name and up to two quoted word arguments, so the list records call order
		// and nesting, not the item data.
		Matcher call = Pattern.compile("\n    (stm_\\w+\\((\"\\w+\"(,\"\\w+\")?)?)").matcher(page);
		while (call.find())
			calls.add(call.group(1));

		// The inner stm_bp( and stm_ep( pair encloses chartItem, which is listed with "parts" as
		// its parent.
		assertEquals(List.of("stm_bp(", "stm_ai(\"home\"", "stm_aix(\"parts\",\"home\"", "stm_bp(",
				"stm_aix(\"chartItem\",\"parts\"", "stm_ep(", "stm_aix(\"about\",\"home\"", "stm_ep("), calls);
		assertTrue(page.contains("stm_ai(\"home\",[0,\"首页\",\"\",\"\",-1,-1,0,\"app\","));
		assertTrue(page.contains("document.getElementById(\"showMenu\").onclick = menu_show;"));
		// The menu is shown only from the onclick handler and not called when the page loads.
		assertFalse(page.contains("\nmenu_show();"));
		// The arrow image URL from the page must be answered with a PNG content type.
		assertEquals("image/png", fetch(find(page, "\"(/app\\?[^\"]+arrow.png[^\"]+)\"")).headers().firstValue("Content-Type").get());
		assertTrue(text("/goldmenu/goldmenu.js").contains("function stm_aix(id, parentId, item, width, height)"));
	}

	@Test
	public void moveImgAndRealPlayerWriteTheirMarkup() throws Exception {
		String page = home();

		assertTrue(page.contains("<div style=\"overflow:hidden;white-space:nowrap;background-color:#EEEEEE\" id=\"pictures\">"
				+ "<img src=\"img/1.png\" width=\"80\" height=\"60\"/><img src=\"img/2.png\" width=\"80\" height=\"60\"/>"
				+ "<img src=\"img/3.png\" width=\"80\" height=\"60\"/></div>"));
		assertTrue(page.contains("MoveImg_start(\"pictures\", 40);"));
		// The player's console id is "player-" followed by digits, with an optional minus sign.
		assertTrue(page.matches("(?s).*<script javascript=\"javascript\">RealPlayer\\('player', 'player-?\\d+', '320', '240', 'rtsp://localhost/demo.rmvb'\\);</script>.*"));
		assertTrue(page.contains("function RealPlayer(id, consoleId, width, height, src)"));
	}

	@Test
	public void repeatFieldIsComparedOnSubmit() throws Exception {
		String page = home();

		assertTrue(page.contains("<input name=\"repeat\" type=\"password\"/>"));
		// The page's script checks on submit that the repeat field equals the password field.
		assertTrue(page.contains("var field = form.elements[\"repeat\"];\n  if (field.value != form.elements[\"password\"].value)\n"
				+ "    event.invalid_field(field, \"两次输入的密码不一致\");"));
	}

	@Test
	public void multiFileUploadSendsEveryFile() throws Exception {
		String page = home();
		assertTrue(page.contains("<form method=\"post\" action=\"/app\" name=\"uploadForm\" id=\"uploadForm\" enctype=\"multipart/form-data\">"));
		// At first there is one file input, named $MultiFileUploadFile$1.
		assertTrue(page.contains("<span id=\"files_files\"><input type=\"file\" name=\"$MultiFileUploadFile$1\"/></span>"));
		assertTrue(page.contains("MultiFileUpload_check(event, \"files\", [\"txt\",\"png\",\"jpg\"]);"));

		Map<String, String> form = fields(page, "uploadForm");
		// The hidden names field lists the file inputs to read. The second name is added so that
		// the server reads the second part that upload() sends.
		assertEquals("$MultiFileUploadFile$1", form.get("names"));
		form.put("names", "$MultiFileUploadFile$1,$MultiFileUploadFile$2");
		String done = upload(form, "a.txt", "hello", "b.txt", "hi");
		// The reply lists each file with its size in bytes: "hello" is 5 and "hi" is 2.
		assertTrue(done.contains("<ul><li>a.txt（5 字节）</li><li>b.txt（2 字节）</li></ul>"));
	}

	@Test
	public void emptyUploadAsksForAFile() throws Exception {
		// One file pair with an empty name and empty content produces an empty list and an alert.
		String done = upload(fields(home(), "uploadForm"), "", "");

		assertTrue(done.contains("<ul></ul>"));
		assertTrue(done.contains("window.alert(\"请选择要上传的文件\");"));
	}

	@Test
	public void irBasePageLinksLeadToThePages() throws Exception {
		String page = home();

		assertEquals("/app?page=Home&service=page", href(page, "pageLink"));
		assertTrue(text(href(page, "externalLink")).contains("当前第3页"));
		// The directLink href must equal the 末页 link written just before it.
		assertEquals(href(page, "directLink"), find(page, "<a href=\"([^\"]+)\">末页</a>\n<a id=\"directLink\"").replace("&amp;", "&"));
		assertTrue(text(href(page, "directLink")).contains("当前第20页"));
		assertTrue(page.contains("会话：IrVisit"));
		HttpResponse<byte[]> restart = fetch(href(page, "restartLink"));
		// HttpClient does not follow redirects by default, so the 302 and its Location header can
		// be checked directly.
		assertEquals(302, restart.statusCode());
		assertEquals(base + "/app", restart.headers().firstValue("Location").get());
	}

	// ---- a small browser: pages, links and forms of the example

	private String home() throws Exception {
		return text("/app");
	}

	private HttpResponse<byte[]> fetch(String url) throws Exception {
		// Returns any status without checking it; text() adds the check for 200.
		return client.send(HttpRequest.newBuilder(URI.create(base + url)).build(), HttpResponse.BodyHandlers.ofByteArray());
	}

	private String text(String url) throws Exception {
		HttpResponse<byte[]> reply = fetch(url);
		assertEquals(url, 200, reply.statusCode());
		return new String(reply.body(), StandardCharsets.UTF_8);
	}

	private String post(Map<String, String> form) throws Exception {
		StringBuilder body = new StringBuilder();
		// Fields are encoded in map order, which is page order when the map comes from fields().
		for (Map.Entry<String, String> field : form.entrySet())
			body.append(body.length() == 0 ? "" : "&").append(encode(field.getKey())).append('=').append(encode(field.getValue()));
		return send(HttpRequest.newBuilder(URI.create(base + "/app")).header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(body.toString())));
	}

	/** Posts a multipart form with the files $MultiFileUploadFile$1.. (name, content pairs). */
	private String upload(Map<String, String> form, String... files) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (Map.Entry<String, String> field : form.entrySet())
			part(body, "name=\"" + field.getKey() + "\"", field.getValue());
		// files holds pairs, file name at even indices and content at odd ones. An odd count
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < files.length; i += 2)
			part(body, "name=\"$MultiFileUploadFile$" + (i / 2 + 1) + "\"; filename=\"" + files[i] + "\"\r\nContent-Type: text/plain", files[i + 1]);
		// The closing boundary ends the multipart body.
		body.write("--b0undary--\r\n".getBytes(StandardCharsets.UTF_8));
		return send(HttpRequest.newBuilder(URI.create(base + "/app")).header("Content-Type", "multipart/form-data; boundary=b0undary")
				.POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())));
	}

	private static void part(ByteArrayOutputStream body, String disposition, String value) {
		// Each part is written as the boundary line, the disposition, a blank line, the value,
		// then CRLF.
		body.writeBytes(("--b0undary\r\nContent-Disposition: form-data; " + disposition + "\r\n\r\n" + value + "\r\n").getBytes(StandardCharsets.UTF_8));
	}

	private String send(HttpRequest.Builder request) throws Exception {
		HttpResponse<String> reply = client.send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
		assertEquals(200, reply.statusCode());
		return reply.body();
	}

	/** The fields of a form (but its files) as the browser sends them untouched. */
	private static Map<String, String> fields(String page, String formId) {
		// (?s) lets . cross line breaks, and the lazy .*? stops at the first </form> after the
		// form's id.
		String form = find(page, "(?s)(<form [^>]*id=\"" + formId + "\".*?</form>)");
		Map<String, String> fields = new LinkedHashMap<String, String>();
		Matcher input = Pattern.compile("<input ([^>]*)>").matcher(form);
		while (input.find()) {
			Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(input.group(1));
			Matcher value = Pattern.compile("value=\"([^\"]*)\"").matcher(input.group(1));
			// File inputs and inputs without a name are skipped, and a missing value attribute
			// becomes "".
			if (name.find() && !input.group(1).contains("type=\"file\""))
				fields.put(name.group(1), value.find() ? value.group(1) : "");
		}
		return fields;
	}

	private static String src(String page, String service) {
		return find(page, "<img src=\"([^\"]*" + service + "[^\"]*)\"").replace("&amp;", "&");
	}

	private static String href(String page, String id) {
		return find(page, "<a id=\"" + id + "\" href=\"([^\"]+)\"").replace("&amp;", "&");
	}

	private static String link(String page, String component, String pageNo) {
		// Matches the direct link both with and without the session=T segment.
		return find(page, "<a href=\"(/app\\?component=" + component + "&amp;page=Home&amp;service=direct&amp;(?:session=T&amp;)?sp=" + pageNo + ")\"").replace("&amp;", "&");
	}

	/** Pagination's text; a link is shown in brackets. */
	private static String pagination(String page) {
		// For example `<a href="...">2</a>` becomes "[2]", and runs of whitespace collapse to
		// single spaces.
		return find(page, "(?s)<h3>分页</h3>\n<p>(.*?)</p>").replaceAll("<a href=\"[^\"]+\">([^<]*)</a>", "[$1]").replaceAll("\\s+", " ").trim();
	}

	/** The four digits of the captcha, from the code the server keeps in this browser's session. */
	private String captcha() {
		String id = null;
		// If no JSESSIONID cookie is found, id stays null.
		for (HttpCookie cookie : cookies.getCookieStore().getCookies())
			if (cookie.getName().equals("JSESSIONID"))
				id = cookie.getValue();
		// The session attribute is an int array, one element per digit, so {4,0,7,1} becomes
		// "4071".
		int[] code = (int[]) ((ServletContextHandler) server.getHandler()).getSessionHandler().getSessionManager()
				.getHttpSession(id).getAttribute(VerifyImageService.CODE_NAME);
		StringBuilder digits = new StringBuilder();
		for (int digit : code)
			digits.append(digit);
		return digits.toString();
	}

	private static String captchaCheck(String page, String input) {
		// Group 1 is the check URL up to and including "xvz=", and the encoded input is appended
		// after it.
		return find(page, "document.getElementById\\(\"code\"\\), \"([^\"]+xvz=)\"") + encode(input);
	}

	/**
	 * Loops over a's size only, so b must be at least as large as a.
	 */
	private static double difference(BufferedImage a, BufferedImage b) {
		long sum = 0;
		for (int y = 0; y < a.getHeight(); y++)
			for (int x = 0; x < a.getWidth(); x++)
				for (int shift = 0; shift < 24; shift += 8)
					sum += Math.abs((a.getRGB(x, y) >> shift & 255) - (b.getRGB(x, y) >> shift & 255));
		// Divides by three channels per pixel, which gives a mean between 0 and 255.
		return sum / (3.0 * a.getWidth() * a.getHeight());
	}

	private static String find(String text, String regex) {
		Matcher matcher = Pattern.compile(regex).matcher(text);
		// Fails with the regex as the message when nothing matches; otherwise returns the first
		// group.
		assertTrue(regex, matcher.find());
		return matcher.group(1);
	}

	private static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}
}
