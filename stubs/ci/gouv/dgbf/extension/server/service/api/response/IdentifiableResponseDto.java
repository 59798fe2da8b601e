/* Stand-in for the maker's shared extension library, written from this service's calls. */
package ci.gouv.dgbf.extension.server.service.api.response;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class IdentifiableResponseDto {

	private String identifier;
	private String message;
}
