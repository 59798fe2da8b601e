/*
 * Processing as read back: identifier, audit of its last write, life cycle status and whether a
 * start is allowed.
 */
package ci.gouv.dgbf.system.processing.server.api;

import ci.gouv.dgbf.extension.server.service.api.entity.AuditDto;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class ProcessingDto {

	private String identifier;
	private AuditDto audit;
	private ProcessingStatus status;
	private Boolean startable;
}
