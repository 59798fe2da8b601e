/*
 * Exposes the processing operations (create, start, stop, cancel, terminate, get by identifier).
 * Each one passes the request to ProcessingBusiness and wraps the returned DTO in a Response built
 * by ResponseBuilder. The business call runs before the response is built, and nothing is caught
 * here, so an exception from the business layer propagates unchanged.
 */
package ci.gouv.dgbf.system.processing.server.impl.service;

import ci.gouv.dgbf.extension.core.ResponseBuilder;
import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;
import ci.gouv.dgbf.system.processing.server.api.ProcessingService;
import ci.gouv.dgbf.system.processing.server.impl.business.ProcessingBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.core.Response;

@ApplicationScoped
public class ProcessingServiceImpl implements ProcessingService {

	@Inject ProcessingBusiness business;
	
	@Override
	public Response create(CreateRequestDto request) {
		// Only create sets an explicit status code: 201 Created instead of the builder's default.
		return new ResponseBuilder().setDto(business.create(request)).setStatusCode(Response.Status.CREATED.getStatusCode()).build();
	}
	
	@Override
	public Response start(ByIdentifierRequestDto request) {
		// No status code is set, so the builder's default applies. The same holds for stop,
		// cancel, terminate and getByIdentifier.
		return new ResponseBuilder().setDto(business.start(request)).build();
	}
	
	@Override
	public Response stop(ByIdentifierRequestDto request) {
		return new ResponseBuilder().setDto(business.stop(request)).build();
	}
	
	@Override
	public Response cancel(ByIdentifierRequestDto request) {
		return new ResponseBuilder().setDto(business.cancel(request)).build();
	}
	
	@Override
	public Response terminate(ByIdentifierRequestDto request) {
		return new ResponseBuilder().setDto(business.terminate(request)).build();
	}
	
	@Override
	public Response getByIdentifier(ByIdentifierRequestDto request) {
		return new ResponseBuilder().setDto(business.getByIdentifier(request)).build();
	}
}
