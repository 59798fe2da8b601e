/* Stand-in for the maker's shared extension library, written from this service's calls. */
package ci.gouv.dgbf.extension.server.persistence;

import ci.gouv.dgbf.extension.core.ResponseBuilder;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.annotation.PostConstruct;
import jakarta.persistence.EntityManager;
import jakarta.ws.rs.NotFoundException;
import jakarta.ws.rs.core.Response;

import java.util.Map;

public abstract class AbstractIdentifiablePersistence<T extends AbstractIdentifiable> {

	/**
	 * Display name of the entity, used in messages.
	 */
	protected String name;

	protected abstract EntityManager getEntityManager();

	protected abstract Class<T> getIdentifiableClass();

	@PostConstruct
	public void postConstruct() {
		initialize();
	}

	protected void initialize() {
		name = getIdentifiableClass().getSimpleName();
	}

	public void create(T identifiable) {
		getEntityManager().persist(identifiable);
	}

	/**
	 * Merges, so that an entity loaded outside the transaction is written too.
	 */
	public T update(T identifiable) {
		return getEntityManager().merge(identifiable);
	}

	/**
	 * Returns the instance, or null after adding a message that names the missing one.
	 */
	public T findByIdentifier(String identifier, StringList messages) {
		T identifiable = getEntityManager().find(getIdentifiableClass(), identifier);
		messages.addIfTrue(identifiable == null, "Identifiant de " + name + " inconnu : " + identifier);
		return identifiable;
	}

	/**
	 * Returns the instance, or ends the call with 404 and the message as JSON.
	 */
	public T getByIdentifier(String identifier) {
		StringList messages = new StringList();
		T identifiable = findByIdentifier(identifier, messages);
		if(identifiable == null)
			throw new NotFoundException(new ResponseBuilder().setDto(Map.of("messages", messages)).setStatusCode(Response.Status.NOT_FOUND.getStatusCode()).build());
		return identifiable;
	}
}
