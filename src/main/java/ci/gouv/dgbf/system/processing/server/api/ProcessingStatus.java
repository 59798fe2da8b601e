package ci.gouv.dgbf.system.processing.server.api;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Life cycle states of a processing: the code is what the column STATUT holds, the name is the
 * French word used in messages.
 */
@AllArgsConstructor
@Getter
public enum ProcessingStatus {

	CREATED("CREATED", "créé"),
	STARTED("STARTED", "démarré"),
	STOPPED("STOPPED", "arrêté"),
	CANCELLED("CANCELLED", "annulé"),
	TERMINATED("TERMINATED", "terminé");

	/**
	 * Codes must stay unique, since getByCode keeps only the first match.
	 */
	private final String code;
	private final String name;

	/**
	 * Returns null for a code that no status has.
	 */
	public static ProcessingStatus getByCode(String code) {
		// A null code also gives null, because equals(null) is false.
		return Arrays.stream(values()).filter(status -> status.code.equals(code)).findFirst().orElse(null);
	}
}
