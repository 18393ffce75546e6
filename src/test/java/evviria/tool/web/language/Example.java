package evviria.tool.web.language;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Example servlet: answers the message "key" in the user's language, "lang" sets it.
 */
public class Example extends HttpServlet {
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		Messages.SetLanguage(request, request.getParameter("lang"));
		response.setContentType("text/plain;charset=UTF-8");
		response.getWriter().println(Messages.getString(request.getParameter("key"), request));
	}

	/** Starts Jetty on port 8080 with the servlet at /example/*. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(8080);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.addServlet(Example.class, "/example/*");
		server.setHandler(context);
		server.start();
		server.join();
	}
}
