/*
 * Starts an in-memory LDAP directory and the web application's two Spring contexts before each
 * test and shuts them down afterwards, and lets tests send requests straight to the
 * DispatcherServlet. The setup order matters: the directory must be listening before its port is
 * put into the system properties, and those properties must be set before the root context
 * refreshes. perform reuses one session for every request, so after login each call acts as that
 * user until a test replaces the session.
 */
package org.talmetor.wlab.webui;

import java.io.File;
import java.net.InetAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.util.FileSystemUtils;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;
import org.talmetor.wlab.data.DataAccess;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

/**
 * Runs W-LAB as web.xml joins it (application-properties.xml, then the wlab DispatcherServlet)
 * on a temporary data folder holding stubs/data, with the directory of stubs/directory.ldif
 * on a free loopback port. Pages are not rendered: a response names the JSP it forwards to.
 */
public abstract class WlabTestBase
{
	/**
	 * Each test gets a new folder, which is deleted afterwards, so data written by one test never
	 * reaches the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected InMemoryDirectoryServer directory;
	protected XmlWebApplicationContext root;
	protected DispatcherServlet dispatcher;
	protected DataAccess dataAccess;
	protected MockHttpSession session = new MockHttpSession();

	/// seconds between VmSuspender polls
	protected int pollingInterval()
	{
		return 30;
	}

	@Before
	public void startWlab() throws Exception
	{
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=wlab,dc=example");
		// Port 0 lets the system choose a free port; it is read back with getListenPort once the
		// server is listening.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		directory = new InMemoryDirectoryServer(config);
		// The true flag clears any existing entries before the LDIF is loaded.
		directory.importFromLDIF(true, "stubs/directory.ldif");
		directory.startListening();

		FileSystemUtils.copyRecursively(new File("stubs/data"), folder.getRoot());
		System.setProperty("wlab.dataFolder", folder.getRoot().getPath());
		System.setProperty("wlab.directoryUrl", "ldap://localhost:" + directory.getListenPort());
		// Calls the overridable method so a subclass can shorten the poll, as VmSuspenderTest does
		// with 1.
		System.setProperty("wlab.pollingInterval", "" + pollingInterval());

		MockServletContext servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		root = new XmlWebApplicationContext();
		root.setServletContext(servletContext);
		root.setConfigLocation("/conf/application-properties.xml");
		root.refresh();
		// The DispatcherServlet finds the root context under this attribute and makes it the
		// parent of its own context, so the servlet's beans can use the root beans.
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, root);
		dispatcher = new DispatcherServlet();
		// Because the servlet is named wlab, it loads its own configuration from
		// /WEB-INF/wlab-servlet.xml under src/main/webapp.
		dispatcher.init(new MockServletConfig(servletContext, "wlab"));
		dataAccess = root.getBean("dataAccess", DataAccess.class);
	}

	@After
	public void stopWlab()
	{
		// Resources are closed in the reverse order of startup, the servlet context before its
		// parent; shutDown(true) also closes open client connections.
		dispatcher.destroy();
		root.close();
		directory.shutDown(true);
	}

	/// a request in this test's session; params are name, value pairs
	protected MockHttpServletResponse perform(String method, String url, String... params) throws Exception
	{
		MockHttpServletRequest request = new MockHttpServletRequest(method, url);
		// The servlet path is set to the whole URL so the handler mappings match on it, as if the
		// servlet were mapped at the root.
		request.setServletPath(url);
		request.setSession(session);
		// Parameters come in name, value pairs: vm, student1-XP, command, start gives
		// vm=student1-XP and command=start. An odd count throws ArrayIndexOutOfBoundsException at
		// the last name.
		for (int i = 0; i < params.length; i += 2)
		{
			request.addParameter(params[i], params[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		dispatcher.service(request, response);
		lastRequest = request;
		return response;
	}

	/**
	 * The most recent request, kept so a test can inspect attributes that the controller set on
	 * it.
	 */
	protected MockHttpServletRequest lastRequest;

	protected MockHttpServletResponse login(String username, String password) throws Exception
	{
		return perform("POST", "/wlab.html", "username", username, "password", password);
	}

	/**
	 * Turns a view name into its JSP path, for example vm into /WEB-INF/jsp/vm.jsp, for comparison
	 * with the URL a response forwards to.
	 */
	protected static String jsp(String view)
	{
		return "/WEB-INF/jsp/" + view + ".jsp";
	}
}
