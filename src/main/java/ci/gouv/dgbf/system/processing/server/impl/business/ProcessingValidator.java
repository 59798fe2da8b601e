/*
 * Checks processing records for the business layer, inheriting lookup by identifier from
 * AbstractIdentifiableValidator and adding one rule on status changes.
 */
package ci.gouv.dgbf.system.processing.server.impl.business;

import ci.gouv.dgbf.extension.core.StringHelper;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableValidator;
import ci.gouv.dgbf.system.processing.server.api.ProcessingStatus;
import ci.gouv.dgbf.system.processing.server.impl.persistence.Processing;
import ci.gouv.dgbf.system.processing.server.impl.persistence.ProcessingPersistence;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.Set;

import lombok.Getter;

@ApplicationScoped
public class ProcessingValidator extends AbstractIdentifiableValidator<Processing> {

    @Inject @Getter ProcessingPersistence persistence;
    @Inject StringHelper stringHelper;

    /**
     * Adds a message when the current status is outside the allowed set, and returns what
     * addIfTrue returns. The message lists the allowed status names, joined by
     * stringHelper.concatenate with " , " and " ou ", followed by the target status name. Because
     * Set.of has no fixed iteration order, CREATED and STOPPED may appear in either order.
     */
    boolean validateStatusChange(Processing processing, Set<ProcessingStatus> statuses, ProcessingStatus nextStatus, StringList messages) {
        return messages.addIfTrue(!statuses.contains(processing.status)
                , "Le traitement doit être " + stringHelper.concatenate(statuses.stream().map(ProcessingStatus::getName).toList(), " , ", " ou ")+" avant d'être " + nextStatus.getName()
        );
    }

}
