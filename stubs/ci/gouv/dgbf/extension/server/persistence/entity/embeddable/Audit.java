/* Stand-in for the maker's shared extension library, written from this service's calls. */
package ci.gouv.dgbf.extension.server.persistence.entity.embeddable;

import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestDto;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

/**
 * Who did what, through which functionality and from which session.
 */
@Embeddable
@Getter @Setter
public class Audit {

	@Column(name = "AUDIT_IDENTIFIANT")
	public String identifier;

	@Column(name = "AUDIT_FONCTIONNALITE")
	public String functionality;

	@Column(name = "AUDIT_ACTION")
	public String what;

	@Column(name = "AUDIT_ACTEUR")
	public String who;

	@Column(name = "AUDIT_SESSION")
	public String session;

	public static Audit instantiate(String functionality, AbstractAuditedRequestDto request) {
		Audit audit = new Audit();
		audit.identifier = UUID.randomUUID().toString();
		audit.functionality = functionality;
		audit.who = request.getAuditWho();
		audit.session = request.getAuditSession();
		return audit;
	}

	public Audit whatIsCreate() {
		what = "CREATION";
		return this;
	}

	public Audit whatIsUpdate() {
		what = "MODIFICATION";
		return this;
	}
}
