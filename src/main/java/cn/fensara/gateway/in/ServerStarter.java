/*
 * Boots the inbound HTTP server: run() builds a Jetty Server from the gateway-ws.xml classpath
 * resource, maps the user, package and bill path patterns to the UserServlet class, then starts
 * the server and blocks the calling thread until it stops.
 */
package cn.fensara.gateway.in;

import cn.fensara.gateway.in.common.InCommUri;
import cn.fensara.gateway.in.servlet.UserServlet;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.HandlerCollection;
import org.eclipse.jetty.servlet.ServletHandler;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.xml.XmlConfiguration;
import org.xml.sax.SAXException;

public class ServerStarter implements Runnable {

	private static Logger LOG = Logger.getLogger(ServerStarter.class);
	
	public void run() {
		LOG.info("start [in] server ...");
		try {
			Resource res = Resource.newClassPathResource("gateway-ws.xml");
			XmlConfiguration conf = new XmlConfiguration(res.getInputStream());		
        	// The cast holds only if the XML's root element configures a Server; any other object
        	// ends in the generic catch below.
        	Server server = (Server) conf.configure();
        	
        	HandlerCollection handlers = new HandlerCollection();
       	
        	// Servlet initializing
         	ServletHandler handler = new ServletHandler();   
         	// All three patterns go to the same servlet class, so that servlet has to tell the
         	// /user, /pkg and /bill paths apart itself.
         	handler.addServletWithMapping(UserServlet.class, InCommUri.USER_PATTERN);
         	handler.addServletWithMapping(UserServlet.class, InCommUri.PKG_PATTERN);
         	handler.addServletWithMapping(UserServlet.class, InCommUri.BILL_PATTERN);
        	handlers.addHandler(handler);
        	
            server.setHandler(handlers);
	        server.start();
	        // join() blocks until the server stops, so run() does not return while the server is
	        // serving.
	        server.join();
		} catch (SAXException e) {
			LOG.error("[in] server config exception: " + e.getMessage(), e);
		} catch (IOException e) {
			LOG.error("[in] server config io exception: " + e.getMessage(), e);
		} catch (Exception e) {
			// Every failure is logged with its stack trace, and run() returns normally.
			LOG.error("server exception: " + e.getMessage(), e);
		}
	}
}
