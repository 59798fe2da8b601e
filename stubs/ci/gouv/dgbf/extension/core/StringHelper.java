/* Stand-in for the maker's shared extension library, written from this service's calls. */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.List;

@ApplicationScoped
public class StringHelper {

	/**
	 * Joins the strings with the separator, the last two with the last separator: "a , b ou c".
	 */
	public String concatenate(List<String> strings, String separator, String lastSeparator) {
		if(strings.size() < 2)
			return String.join(separator, strings);
		return String.join(separator, strings.subList(0, strings.size() - 1)) + lastSeparator + strings.get(strings.size() - 1);
	}
}
