package com.ibm.scm.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.htmlunit.HttpMethod;
import org.htmlunit.WebClient;
import org.htmlunit.WebResponse;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlPage;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * <p>Runs the example web app and the test pages in Jetty and looks at them as a browser does.</p>
 */
public class TagLibraryTest {

	private static Server server;

	private static String base;

	private WebClient browser;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new Server(0);
		Configuration.ClassList.setServerDefault(server).addBefore(
				"org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
				"org.eclipse.jetty.annotations.AnnotationConfiguration");
		WebAppContext webApp = new WebAppContext();
		webApp.setContextPath("/example");
		webApp.setBaseResource(new ResourceCollection(Resource.newResource("example"),
				Resource.newResource("src/test/webapp")));
		webApp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
				System.getProperty("container.jars"));
		webApp.setThrowUnavailableOnStartupException(true);
		server.setHandler(webApp);
		server.start();
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/example/";
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	@Before
	public void openBrowser() {
		browser = new WebClient();
	}

	@After
	public void closeBrowser() {
		browser.close();
	}

	private HtmlPage example(String query) throws Exception {
		return browser.getPage(base + "index.faces" + query);
	}

	private boolean validateMain(HtmlPage page) {
		return (Boolean) page.executeJavaScript("SCMJsManager.getValidatorManager().validate('main')")
				.getJavaScriptResult();
	}

	/** What the server sent for the path, scripts not run. */
	private WebResponse response(String path) throws Exception {
		browser.getOptions().setThrowExceptionOnFailingStatusCode(false);
		browser.getOptions().setJavaScriptEnabled(false);
		return browser.getPage(base + path).getWebResponse();
	}

	private String source(String path) throws Exception {
		return response(path).getContentAsString();
	}

	// attrAttach

	@Test
	public void attrAttachSetsEachPairOnTheForElement() throws Exception {
		HtmlPage page = example("?x=Bob");
		String html = page.getWebResponse().getContentAsString();
		assertTrue(html.contains("<script type=\"text/javascript\" src=\"/example/.SCMJSRes/scmtaglib.js\"></script>"));
		assertTrue(html.contains("SCMJsManager.getAttrManager().addAttrAttach(\"form:name\",\"title\",\"Bob\");\n"
				+ "SCMJsManager.getAttrManager().addAttrAttach(\"form:name\",\"placeholder\",\"Letters only\");"));
		HtmlElement name = page.getHtmlElementById("form:name");
		assertEquals("Bob", name.getAttribute("title"));
		assertEquals("Letters only", name.getAttribute("placeholder"));
		assertEquals("Your name", example("").getHtmlElementById("form:name").getAttribute("title"));
	}

	@Test
	public void attrAttachTakesTheClientIdFromForClient() throws Exception {
		assertTrue(source("cases.faces?on=forClient&v=a%22b").contains(
				"addAttrAttach(\"form:field\",\"title\",\"a\\u0022b\");"));
	}

	// stringValidator

	@Test
	public void stringValidatorWritesItsSpanAndValidator() throws Exception {
		String html = source("index.faces");
		assertTrue(html.contains("<span id=\"form:nameCheck\" style=\"display:none\">Please enter letters only.</span>"));
		assertTrue(html.contains("SCMJsManager.getValidatorManager().addValidator(\"main\",\"form:nameCheck\", "
				+ "new scm.validatorObject(\"form:name\",null,\"invalid\",\"value\",\"^[A-Za-z]+$\",true));"));
	}

	@Test
	public void stringValidatorReadsABoundRequiredAndItsDefaults() throws Exception {
		String call = "addValidator(\"DEFAULT_GROUP_NAME\",\"form:bound\", "
				+ "new scm.validatorObject(\"form:field\",null,null,\"value\",\"\\d+\",";
		assertTrue(source("cases.faces?on=required&req=yes").contains(call + "true));"));
		assertTrue(source("cases.faces?on=required&req=no").contains(call + "false));"));
	}

	// jsp

	@Test
	public void jspPanelRendersTextAndChildrenInOrder() throws Exception {
		String html = source("index.faces?x=Ann");
		int before = html.indexOf("<p>Text before the child.</p>");
		int child = html.indexOf("<span id=\"form:child\">The child component.</span>");
		int after = html.indexOf("<p>Hello Ann</p>");
		assertTrue(before >= 0 && before < child && child < after);
	}

	// the script and its servlet

	@Test
	public void servletServesTheScript() throws Exception {
		assertTrue(source(".SCMJSRes/scmtaglib.js").contains("var SCMJsManager"));
		assertEquals(500, response(".SCMJSRes/missing.js").getStatusCode());
	}

	@Test
	public void validateShowsTheMessageAndSetsTheClassOnFailure() throws Exception {
		HtmlPage page = example("");
		HtmlElement span = page.getHtmlElementById("form:nameCheck");
		HtmlElement name = page.getHtmlElementById("form:name");
		assertFalse(span.isDisplayed());
		assertFalse(validateMain(page));
		assertTrue(span.isDisplayed());
		assertEquals("invalid", name.getAttribute("class"));
		name.type("Bob1");
		assertFalse(validateMain(page));
		name.type("\b");
		assertTrue(validateMain(page));
		assertFalse(span.isDisplayed());
		assertFalse(name.getAttribute("class").contains("invalid"));
	}

	// postback

	@Test
	public void postbackRerendersThePage() throws Exception {
		HtmlPage page = example("");
		page.getHtmlElementById("form:name").type("Bob");
		HtmlPage after = page.getHtmlElementById("form:send").click();
		assertEquals(HttpMethod.POST, after.getWebResponse().getWebRequest().getHttpMethod());
		String html = after.getWebResponse().getContentAsString();
		assertEquals("Bob", after.getHtmlElementById("form:name").getAttribute("value"));
		assertEquals("Your name", after.getHtmlElementById("form:name").getAttribute("title"));
		assertTrue(html.contains("addValidator(\"main\",\"form:nameCheck\""));
		assertTrue(html.contains(">Please enter letters only.</span>"));
		assertTrue(html.contains("<p>Text before the child.</p>\n\t\t<span id=\"form:child\">The child component.</span>\n\t\t<p>Hello </p>"));
	}

	// error paths

	@Test
	public void renderersRefuseWhatTheyCannotRender() throws Exception {
		assertTrue(source("cases.faces?on=attrFor").contains("Either for or forClient should assign a value"));
		assertTrue(source("cases.faces?on=validatorFor").contains("Either for or forClient should be set with non-empty value."));
		assertTrue(source("cases.faces?on=attrLength").contains("The Name and Value have different length."));
	}
}
