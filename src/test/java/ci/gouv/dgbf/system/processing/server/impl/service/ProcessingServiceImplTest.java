/*
 * Exercises the processing endpoints over HTTP against the running Quarkus application with
 * RestAssured, then reads the database through the injected EntityManager to check what each call
 * stored. createThen opens a processing as kouassi in session s1 and applies the listed
 * operations, while operate always sends as yao in session s2, so after any operation the stored
 * audit names yao and s2. assertStored compares the current status and audit with the last
 * expected revision and with the whole list of Envers revision statuses, which shows that each
 * successful write adds one revision and a refused one adds none.
 */
package ci.gouv.dgbf.system.processing.server.impl.service;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.anyOf;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.hasItem;
import static org.junit.jupiter.api.Assertions.assertEquals;

import ci.gouv.dgbf.system.processing.server.api.ProcessingStatus;
import ci.gouv.dgbf.system.processing.server.impl.persistence.Processing;
import ci.gouv.dgbf.system.processing.server.impl.persistence.ProcessingAudit;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.response.ValidatableResponse;

import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;
import jakarta.transaction.Transactional;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

@QuarkusTest
class ProcessingServiceImplTest {

	@Inject EntityManager entityManager;

	/**
	 * Posts the body as JSON to traitements/<operation> and returns the response for chained
	 * status and body checks.
	 */
	static ValidatableResponse post(String operation, Object body) {
		return given().contentType(ContentType.JSON).body(body).when().post("/traitements/" + operation).then();
	}

	static ValidatableResponse operate(String operation, String identifier) {
		return post(operation, Map.of("auditWho", "yao", "auditSession", "s2", "identifier", identifier));
	}

	/**
	 * Fails the calling test unless creation answers 201 and each following operation answers 200,
	 * so a test starts from a known status.
	 */
	static String createThen(String... operations) {
		String identifier = post("create", Map.of("auditWho", "kouassi", "auditSession", "s1")).statusCode(201).extract().path("identifier");
		for(String operation : operations)
			operate(operation, identifier).statusCode(200);
		return identifier;
	}

	/**
	 * Checks the stored status and audit, and the statuses of the revisions that Envers wrote.
	 */
	void assertStored(String identifier, String functionality, ProcessingStatus... revisions) {
		var processing = entityManager.find(Processing.class, identifier);
		// The last expected revision must be the current status; at least one revision must be
		// given, or this index throws.
		assertEquals(revisions[revisions.length - 1], processing.status);
		assertEquals(functionality, processing.audit.functionality);
		assertEquals("yao", processing.audit.who);
		assertEquals("s2", processing.audit.session);
		// One audit row per successful write, ordered by revision: create then start gives
		// [CREATED, STARTED].
		assertEquals(List.of(revisions), entityManager.createQuery("select a from ProcessingAudit a where a.identifier = :identifier order by a.revision", ProcessingAudit.class)
				.setParameter("identifier", identifier).getResultStream().map(ProcessingAudit::status).toList());
	}

	@Test @Transactional
	void start() {
		var identifier = createThen();
		operate("start", identifier).statusCode(200).body("identifier", equalTo(identifier)).body("message", equalTo("Le traitement a été démarré"));
		assertStored(identifier, "DEMARRAGE_TRAITEMENT", ProcessingStatus.CREATED, ProcessingStatus.STARTED);
	}

	@Test @Transactional
	void stop() {
		var identifier = createThen("start");
		operate("stop", identifier).statusCode(200).body("message", equalTo("Le traitement a été arrêté"));
		assertStored(identifier, "ARRET_TRAITEMENT", ProcessingStatus.CREATED, ProcessingStatus.STARTED, ProcessingStatus.STOPPED);
	}

	@Test @Transactional
	void cancel() {
		// A stopped processing can be started again, so the six revisions show two start-stop
		// rounds before the cancellation.
		var identifier = createThen("start", "stop", "start", "stop");
		operate("cancel", identifier).statusCode(200).body("message", equalTo("Le traitement a été annulé"));
		assertStored(identifier, "ANNULATION_TRAITEMENT", ProcessingStatus.CREATED, ProcessingStatus.STARTED, ProcessingStatus.STOPPED
				, ProcessingStatus.STARTED, ProcessingStatus.STOPPED, ProcessingStatus.CANCELLED);
	}

	@Test @Transactional
	void terminate() {
		var identifier = createThen("start");
		operate("terminate", identifier).statusCode(200).body("message", equalTo("Le traitement a été terminé"));
		assertStored(identifier, "TERMINAISON_TRAITEMENT", ProcessingStatus.CREATED, ProcessingStatus.STARTED, ProcessingStatus.TERMINATED);
	}

	@Test
	void operations_refuseAnUnknownOrBlankIdentifierAndABlankWho() {
		// An unknown identifier on an operation gives 400, unlike get-by-identifier, which gives
		// 404 for it; contains requires exactly this one message.
		operate("stop", "inconnu").statusCode(400).body("messages", contains("Identifiant de traitement inconnu : inconnu"));
		operate("start", " ").statusCode(400).body("messages", contains("La valeur de identifiant est obligatoire"));
		// No auditWho here; hasItem, not contains, allows other messages, as cancelling a
		// processing that is only created may also fail the transition check.
		post("cancel", Map.of("identifier", createThen())).statusCode(400).body("messages", hasItem("La valeur de auditWho est obligatoire"));
	}

	@Test @Transactional
	void operations_refuseAForbiddenTransitionAndWriteNothing() {
		var identifier = createThen("start");
		// Cancelling needs STOPPED, so from STARTED it is refused with 400.
		operate("cancel", identifier).statusCode(400).body("messages", contains("Le traitement doit être arrêté avant d'être annulé"));
		operate("terminate", identifier).statusCode(200);
		// After terminating, start is refused; either order of the two allowed statuses in the
		// message is accepted.
		operate("start", identifier).statusCode(400).body("messages", contains(anyOf(equalTo("Le traitement doit être créé ou arrêté avant d'être démarré")
				, equalTo("Le traitement doit être arrêté ou créé avant d'être démarré"))));
		// The refused calls left no revision and did not replace the termination audit.
		assertStored(identifier, "TERMINAISON_TRAITEMENT", ProcessingStatus.CREATED, ProcessingStatus.STARTED, ProcessingStatus.TERMINATED);
	}

	@Test
	void getByIdentifier() {
		var identifier = createThen();
		// Reading as yao in s2 leaves the creation audit of kouassi in s1 in place, and a
		// processing that is only created is startable.
		operate("get-by-identifier", identifier).statusCode(200).body("identifier", equalTo(identifier)).body("status", equalTo("CREATED"))
				.body("startable", equalTo(true)).body("audit.functionality", equalTo("CREATION_TRAITEMENT"))
				.body("audit.who", equalTo("kouassi")).body("audit.session", equalTo("s1"));
	}

	@Test
	void getByIdentifier_startableFollowsTheStatus() {
		var identifier = createThen("start");
		operate("get-by-identifier", identifier).statusCode(200).body("status", equalTo("STARTED")).body("startable", equalTo(false))
				.body("audit.functionality", equalTo("DEMARRAGE_TRAITEMENT"));
		operate("stop", identifier).statusCode(200);
		// startable is false while STARTED and true again once STOPPED, matching the statuses from
		// which start succeeds.
		operate("get-by-identifier", identifier).statusCode(200).body("status", equalTo("STOPPED")).body("startable", equalTo(true));
	}

	@Test
	void getByIdentifier_refusesABlankOrUnknownIdentifier() {
		// A blank identifier gives 400 with only the blank message; an unknown one gives 404 here.
		operate("get-by-identifier", "").statusCode(400).body("messages", contains("La valeur de identifiant est obligatoire"));
		operate("get-by-identifier", "inconnu").statusCode(404).body("messages", contains("Identifiant de traitement inconnu : inconnu"));
	}

	@Test @Transactional
	void create_storesTheTraitementWithItsAudit() {
		var identifier = post("create", Map.of("auditWho", "kouassi", "auditSession", "s1"))
				.statusCode(201).body("message", equalTo("Le traitement a été créé")).extract().<String>path("identifier");
		var processing = entityManager.find(Processing.class, identifier);
		assertEquals(ProcessingStatus.CREATED, processing.status);
		assertEquals("CREATION_TRAITEMENT", processing.audit.functionality);
		assertEquals("kouassi", processing.audit.who);
		assertEquals("s1", processing.audit.session);
	}

	@Test
	void create_refusesARequestWithoutWho() {
		// contains with one message means the missing who is the only complaint.
		post("create", Map.of("auditSession", "s1")).statusCode(400).body("messages", contains("La valeur de auditWho est obligatoire"));
	}
}
