/* Stand-in for the logging service's client: the logging service can't be had, so each entry goes to this service's own log. */
package ci.gouv.dgbf.system.logging.server.api;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.logging.Logger;

@ApplicationScoped
public class LogClient {

	private static final Logger LOGGER = Logger.getLogger(LogClient.class.getName());

	public void create(String message, String who, String session) {
		LOGGER.info(() -> "Journal : " + message + " ; qui : " + who + " ; session : " + session);
	}
}
