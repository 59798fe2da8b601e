/* Stand-in for the maker's shared extension library, written from this service's calls. */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.ResponseBuilder;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.ValidationHelper;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.IdentifiableResponseDto;

import jakarta.inject.Inject;
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.core.Response;

import java.util.Map;
import java.util.function.Consumer;
import java.util.logging.Logger;

public abstract class AbstractBusiness {

	@Inject protected ValidationHelper validationHelper;

	protected Logger getLogger() {
		return Logger.getLogger(getClass().getName());
	}

	protected void validateAuditedRequestJsonDto(AbstractAuditedRequestDto request) {
		validateAuditedRequestJsonDto(request, messages -> {});
	}

	/**
	 * Checks the request and who sends it, then runs the other checks; any message collected
	 * ends the call with 400 and the messages as JSON.
	 */
	protected void validateAuditedRequestJsonDto(AbstractAuditedRequestDto request, Consumer<StringList> validation) {
		StringList messages = new StringList();
		if(!messages.addIfTrue(request == null, "La requête est obligatoire")) {
			validationHelper.validateBlankByName(request, request.getAuditWho(), "auditWho", messages);
			validation.accept(messages);
		}
		if(!messages.isEmpty())
			throw new BadRequestException(new ResponseBuilder().setDto(Map.of("messages", messages)).setStatusCode(Response.Status.BAD_REQUEST.getStatusCode()).build());
	}

	protected String buildLogIdentifierMessage(String message, AbstractIdentifiable identifiable) {
		return message + " : " + identifiable.getIdentifier();
	}

	protected IdentifiableResponseDto buildIdentifiableResponseDto(String message, AbstractIdentifiable identifiable, Class<? extends IdentifiableResponseDto> klass) {
		try {
			IdentifiableResponseDto dto = klass.getDeclaredConstructor().newInstance();
			dto.setIdentifier(identifiable.getIdentifier());
			dto.setMessage(message);
			return dto;
		} catch (ReflectiveOperationException exception) {
			throw new IllegalArgumentException(exception);
		}
	}
}
