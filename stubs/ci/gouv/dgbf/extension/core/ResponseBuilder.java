/* Stand-in for the maker's shared extension library, written from this service's calls. */
package ci.gouv.dgbf.extension.core;

import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

/**
 * Builds a JSON response of the DTO, with status 200 unless another is set.
 */
public class ResponseBuilder {

	private Object dto;
	private int statusCode = Response.Status.OK.getStatusCode();

	public ResponseBuilder setDto(Object dto) {
		this.dto = dto;
		return this;
	}

	public ResponseBuilder setStatusCode(int statusCode) {
		this.statusCode = statusCode;
		return this;
	}

	public Response build() {
		return Response.status(statusCode).entity(dto).type(MediaType.APPLICATION_JSON).build();
	}
}
