/* Stand-in for the maker's shared extension library, written from this service's calls. */
package ci.gouv.dgbf.extension.server.service.api.request;

import lombok.Getter;
import lombok.Setter;

/**
 * A request that says who sends it and from which session, for the audit.
 */
@Getter @Setter
public abstract class AbstractAuditedRequestDto {

	private String auditWho;
	private String auditSession;
}
