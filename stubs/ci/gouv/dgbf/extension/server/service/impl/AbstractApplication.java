/* Stand-in for the maker's shared extension library, written from this service's calls. */
package ci.gouv.dgbf.extension.server.service.impl;

import jakarta.ws.rs.core.Application;

/**
 * Serves every resource of the service at the root path.
 */
public abstract class AbstractApplication extends Application {
}
