/*
 * Declares the processing life cycle as JAX-RS POST operations under one resource path: create
 * opens a processing, and the other five each act on one processing named by the identifier in the
 * request. Every request also carries auditWho and auditSession, since ByIdentifierRequestDto
 * extends AbstractAuditedRequestDto like CreateRequestDto does.
 */
package ci.gouv.dgbf.system.processing.server.api;

import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

/**
 * Every operation is a POST taking and giving JSON under "traitements".
 */
@Path(ProcessingService.PATH)
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public interface ProcessingService {

	/**
	 * Relative path, so the operations are reached at traitements/create, traitements/start and so
	 * on.
	 */
	String PATH = "traitements";

	@POST @Path("create")
	Response create(CreateRequestDto request);

	@POST @Path("start")
	Response start(ByIdentifierRequestDto request);

	@POST @Path("stop")
	Response stop(ByIdentifierRequestDto request);

	@POST @Path("cancel")
	Response cancel(ByIdentifierRequestDto request);

	@POST @Path("terminate")
	Response terminate(ByIdentifierRequestDto request);

	@POST @Path("get-by-identifier")
	Response getByIdentifier(ByIdentifierRequestDto request);

	/**
	 * Creation needs only who asks and from which session.
	 */
	class CreateRequestDto extends AbstractAuditedRequestDto {
	}
}
