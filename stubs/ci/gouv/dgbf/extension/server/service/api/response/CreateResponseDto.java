/* Stand-in for the maker's shared extension library, written from this service's calls. */
package ci.gouv.dgbf.extension.server.service.api.response;

public class CreateResponseDto extends IdentifiableResponseDto {
}
