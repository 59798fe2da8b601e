/*
 * Application-scoped persistence component for Processing, built on the generic identifiable
 * persistence base. It supplies the entity class, exposes the injected EntityManager through a
 * getter and sets a display name at initialization.
 */
package ci.gouv.dgbf.system.processing.server.impl.persistence;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;

import lombok.Getter;

@ApplicationScoped
@Getter
public class ProcessingPersistence extends AbstractIdentifiablePersistence<Processing> {

	@Inject EntityManager entityManager;

	@Override
	protected Class<Processing> getIdentifiableClass() {
		return Processing.class;
	}

	@Override
	protected void initialize() {
		super.initialize();
		// Set after super.initialize() so it replaces any value the base initialization leaves in
		// name.
		name = "traitement";
	}
}
