/*
 * Registers the processing service application, taking all its behaviour from AbstractApplication.
 */
package ci.gouv.dgbf.system.processing.server.impl;

import ci.gouv.dgbf.extension.server.service.impl.AbstractApplication;

public class ProcessingApplication extends AbstractApplication {


}
