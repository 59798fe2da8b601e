/* Stand-in for the maker's shared extension library, written from this service's calls. */
package ci.gouv.dgbf.extension.server.persistence;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.annotation.PostConstruct;
import jakarta.persistence.EntityManager;

import lombok.Getter;

public abstract class AbstractIdentifiablePersistence<T extends AbstractIdentifiable> {

	/**
	 * Display name of the entity, used in messages.
	 */
	@Getter protected String name;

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

	public T getByIdentifier(String identifier) {
		return getEntityManager().find(getIdentifiableClass(), identifier);
	}
}
