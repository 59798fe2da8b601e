/* Stand-in for the maker's shared extension library, written from this service's calls. */
package ci.gouv.dgbf.extension.server.persistence.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Key of a revision row written by Envers: the audited identifier and the revision number.
 */
@MappedSuperclass
@Getter @Setter @EqualsAndHashCode
public abstract class AbstractIdentifiableAudit implements Serializable {

	@Id
	@Column(name = AbstractIdentifiable.COLUMN_IDENTIFIER)
	public String identifier;

	@Id
	@Column(name = "REV")
	public Integer revision;
}
