/* Stand-in for the maker's shared extension library, written from this service's calls. */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.ValidationHelper;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.inject.Inject;

public abstract class AbstractIdentifiableValidator<T extends AbstractIdentifiable> {

	@Inject protected ValidationHelper validationHelper;

	protected abstract AbstractIdentifiablePersistence<T> getPersistence();

	/**
	 * Returns the instance, or null after adding a message when the identifier is blank or
	 * names no instance.
	 */
	public T validateInstanceByIdentifier(String identifier, StringList messages) {
		if(validationHelper.validateBlankByName(this, identifier, "identifiant", messages))
			return null;
		return getPersistence().findByIdentifier(identifier, messages);
	}
}
