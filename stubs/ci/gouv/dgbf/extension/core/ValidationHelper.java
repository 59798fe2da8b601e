/* Stand-in for the maker's shared extension library, written from this service's calls. */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class ValidationHelper {

	/**
	 * Adds a message naming the value when it is blank, and returns whether it was.
	 */
	public boolean validateBlankByName(Object object, String value, String name, StringList messages) {
		return messages.addIfTrue(value == null || value.isBlank(), "La valeur de " + name + " est obligatoire");
	}
}
