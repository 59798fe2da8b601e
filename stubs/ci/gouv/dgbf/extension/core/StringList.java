/* Stand-in for the maker's shared extension library, written from this service's calls. */
package ci.gouv.dgbf.extension.core;

import java.util.ArrayList;

/**
 * Messages collected by a validation.
 */
public class StringList extends ArrayList<String> {

	/**
	 * Adds the message when the condition holds, and returns the condition.
	 */
	public boolean addIfTrue(boolean condition, String message) {
		if(condition)
			add(message);
		return condition;
	}
}
