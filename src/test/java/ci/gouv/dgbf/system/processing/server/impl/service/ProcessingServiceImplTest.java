package ci.gouv.dgbf.system.processing.server.impl.service;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.equalTo;
import static org.junit.jupiter.api.Assertions.assertEquals;

import ci.gouv.dgbf.system.processing.server.api.ProcessingStatus;
import ci.gouv.dgbf.system.processing.server.impl.persistence.Processing;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.response.ValidatableResponse;

import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;
import jakarta.transaction.Transactional;

import java.util.Map;

import org.junit.jupiter.api.Test;

@QuarkusTest
class ProcessingServiceImplTest {

	@Inject EntityManager entityManager;

	static ValidatableResponse post(String operation, Object body) {
		return given().contentType(ContentType.JSON).body(body).when().post("/traitements/" + operation).then();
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
		post("create", Map.of("auditSession", "s1")).statusCode(400).body("messages", contains("La valeur de auditWho est obligatoire"));
	}
}
