package evviria.tool.web.language;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class Messages {
	// Key = langue; Value = ResourceBundle;
	static Map hshLangues = Collections.synchronizedMap(new HashMap());
	
	/**
	 * Get Preference language
	 * accept-language ==>   fr-FR,en;q=0.9,fr;q=0.8
	 * @param request
	 */
	static public void GetLanguageFromBrowser(HttpServletRequest request) {
		String prefLang = request.getHeader("accept-language");
		if (prefLang==null) return;
		
		// Keeps only the first language tag, e.g. "fr-FR,en;q=0.9" gives "fr-FR", then "fr".
		if (prefLang.indexOf(",")>0) prefLang = prefLang.substring(0,prefLang.indexOf(","));
		if (prefLang.indexOf(";")>0) prefLang = prefLang.substring(0,prefLang.indexOf(";"));
		if (prefLang.indexOf("-")>0) prefLang = prefLang.substring(0,prefLang.indexOf("-"));
		
		SetLanguage(request, prefLang);
	}
	
	/**
	 * Set User language
	 * @param request
	 * @param prefLang
	 */
	static public void SetLanguage(HttpServletRequest request, String prefLang) {
		if (prefLang!=null && prefLang.length()>0) {
			request.getSession().setAttribute("camlang.jar:locale", prefLang);
		}
	}	
	
	/**
	 * Get a message in the session language, falling back to english, then to "-err-".
	 */
	static public String getString(String key, HttpServletRequest request) {
		String lang = (String)request.getSession().getAttribute("camlang.jar:locale");
		
		if (lang==null) GetLanguageFromBrowser(request);

		// Re-read, since the browser lookup may have just stored a language.
		lang = (String)request.getSession().getAttribute("camlang.jar:locale");
		
		if (lang==null) {
			lang = Locale.getDefault().getLanguage();
		}
		
		String ret = getString(key, request, lang);
		if (ret==null) ret = getString(key, request, "en");
		if (ret==null) ret = "-err-";
		
		return ret;
	}
	
	/**
	 * Get a message for the given language, or null if not found.
	 * The bundle name is the first segment of the request URI.
	 */
	static public String getString(String key, HttpServletRequest request, String lang) {
		ResourceBundle bundle = null;

		bundle = (ResourceBundle)hshLangues.get(lang);
		if (bundle==null) {
			Locale[] locales = Locale.getAvailableLocales();
			for(int i=0; i<locales.length; i++) {
				try {
					if (locales[i].getLanguage().equals(lang)) {
						String bundleName = request.getRequestURI();
						// Takes the first path segment as the bundle name, e.g. "/app/page.jsp"
						// gives "app". Without a second slash substring throws, the catch clears
						// the bundle and the loop goes on.
						bundleName = bundleName.substring(1, bundleName.indexOf('/', 2));
						
						bundle = ResourceBundle.getBundle(bundleName, locales[i]);
						hshLangues.put(lang, bundle);
						
						break;
					}
				} catch(Exception e) {
					bundle = null;
				}
			}
		}
		
		// A null bundle or a missing key throws here and is caught, so null is returned and the
		// caller can fall back.
		try {
			String value = bundle.getString(key);
			if (value!=null) return value;
		} catch(Exception e) {}

		return null;
	}
}
