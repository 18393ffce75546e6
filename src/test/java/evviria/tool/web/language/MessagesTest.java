/*
 * Tests drive Messages with Spring mock requests to check how the language is chosen: from the
 * Accept-Language header, from SetLanguage, with fallback to english and then "-err-", and with an
 * explicit language looked up under the first URI segment.
 */
package evviria.tool.web.language;

import static org.junit.Assert.*;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class MessagesTest {
	static MockHttpServletRequest request(String uri, String acceptLanguage) {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", uri);
		// A null value adds no header, so the language comes only from SetLanguage.
		if (acceptLanguage!=null) request.addHeader("Accept-Language", acceptLanguage);
		return request;
	}

	/** Browser language: first tag, cut at "-". */
	@Test
	public void browserLanguage() {
		MockHttpServletRequest request = request("/example/page", "fr-FR,en;q=0.9");
		assertEquals("Bonjour", Messages.getString("hello", request));
		// The test expects "fr-FR" cut to "fr" and kept in the session.
		assertEquals("fr", request.getSession().getAttribute("camlang.jar:locale"));
	}

	/** User language wins over the browser; empty is ignored. */
	@Test
	public void userLanguage() {
		MockHttpServletRequest request = request("/example/page", "fr-FR,en;q=0.9");
		Messages.SetLanguage(request, "en");
		// The empty value leaves the "en" from the line above in place.
		Messages.SetLanguage(request, "");
		assertEquals("Hello", Messages.getString("hello", request));
	}

	/** Falls back to english, then to "-err-". */
	@Test
	public void fallback() {
		MockHttpServletRequest request = request("/example/page", null);
		Messages.SetLanguage(request, "fr");
		assertEquals("Goodbye", Messages.getString("bye", request));
		assertEquals("-err-", Messages.getString("none", request));
		// "zz" has no messages of its own, yet english text is still returned.
		Messages.SetLanguage(request, "zz");
		assertEquals("Hello", Messages.getString("hello", request));
	}

	/** Given language: bundle of the first URI segment, or null. */
	@Test
	public void givenLanguage() {
		assertEquals("Bonjour", Messages.getString("hello", request("/example/page", null), "fr"));
		assertNull(Messages.getString("hello", request("/example/page", null), "zz"));
		// "/page.jsp" has no segment before the page, so the lookup gives null even for "de".
		assertNull(Messages.getString("hello", request("/page.jsp", null), "de"));
	}
}
