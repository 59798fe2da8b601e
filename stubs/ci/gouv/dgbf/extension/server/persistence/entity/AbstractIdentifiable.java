/* Stand-in for the maker's shared extension library, written from this service's calls. */
package ci.gouv.dgbf.extension.server.persistence.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

@MappedSuperclass
@Getter @Setter
public abstract class AbstractIdentifiable {

	@Id
	@Column(name = COLUMN_IDENTIFIER)
	public String identifier;

	public void generateIdentifier() {
		identifier = UUID.randomUUID().toString();
	}

	public static final String COLUMN_IDENTIFIER = "IDENTIFIANT";
}
