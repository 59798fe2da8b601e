/* Stand-in for the maker's shared extension library, written from this service's calls. */
package ci.gouv.dgbf.extension.server.persistence.entity;

import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.persistence.Embedded;
import jakarta.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

/**
 * Carries the audit of the last write.
 */
@MappedSuperclass
@Getter @Setter
public abstract class AbstractIdentifiableAuditable extends AbstractIdentifiable {

	@Embedded
	public Audit audit;
}
