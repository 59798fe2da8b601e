/*
 * Runs the lifecycle of processing records: creation, the status changes start, stop, cancel and
 * terminate, and lookup by identifier. Each status change follows the same order. It validates the
 * request, sets the new status and a fresh audit, and writes through ProcessingPersistence in a
 * method marked @Transactional. It then logs the configured message both locally and through
 * LogClient, and builds the response from that same message. The allowed transitions are CREATED
 * or STOPPED to STARTED, STARTED to STOPPED or TERMINATED, and STOPPED to CANCELLED.
 */
package ci.gouv.dgbf.system.processing.server.impl.business;

import ci.gouv.dgbf.extension.server.business.AbstractBusiness;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.CreateResponseDto;
import ci.gouv.dgbf.extension.server.service.api.response.IdentifiableResponseDto;
import ci.gouv.dgbf.system.logging.server.api.LogClient;
import ci.gouv.dgbf.system.processing.server.api.ProcessingDto;
import ci.gouv.dgbf.system.processing.server.api.ProcessingService;
import ci.gouv.dgbf.system.processing.server.api.ProcessingStatus;
import ci.gouv.dgbf.system.processing.server.impl.Configuration;
import ci.gouv.dgbf.system.processing.server.impl.persistence.Processing;
import ci.gouv.dgbf.system.processing.server.impl.persistence.ProcessingPersistence;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;

import java.util.Set;
import java.util.logging.Level;

@ApplicationScoped
public class ProcessingBusiness extends AbstractBusiness {

    @Inject ProcessingPersistence persistence;
    @Inject ProcessingValidator validator;
    @Inject ProcessingMapper mapper;
    @Inject Configuration configuration;
    @Inject LogClient logClient;

    /**
     * Logging comes after the write, so a create whose write throws is never logged as done. The
     * identifier generated in instantiateProcessing is the one that is logged and returned.
     */
    public CreateResponseDto create(ProcessingService.CreateRequestDto request) {
        validateCreateInput(request);
        var processing = instantiateProcessing(request);
        createInTransaction(processing);
        logCreate(processing);
        return buildCreateResponse(processing);
    }

    void validateCreateInput(ProcessingService.CreateRequestDto request) {
        validateAuditedRequestJsonDto(request);
    }

    Processing instantiateProcessing(ProcessingService.CreateRequestDto request) {
        var processing = new Processing();
        // The identifier is generated here, before persistence, because both the log message and
        // the response carry it.
        processing.generateIdentifier();
        processing.status = ProcessingStatus.CREATED;
        // Audit.instantiate receives the creation functionality identifier together with the
        // request; the resulting who and session are what logCreate forwards to LogClient.
        processing.audit = Audit.instantiate(configuration.processing().creation().identifier(), request).whatIsCreate();
        return processing;
    }

    @Transactional void createInTransaction(Processing processing) {
        persistence.create(processing);
    }

    void logCreate(Processing processing) {
        var message = buildLogIdentifierMessage(configuration.processing().creation().message(), processing);
        getLogger().log(Level.INFO, message);
        logClient.create(message, processing.audit.who, processing.audit.session);
    }

    CreateResponseDto buildCreateResponse(Processing processing) {
        // The cast depends on buildIdentifiableResponseDto building an instance of the class
        // passed in, here CreateResponseDto.
        return (CreateResponseDto) buildIdentifiableResponseDto(configuration.processing().creation().message(), processing, CreateResponseDto.class);
    }

    /**
     * Audit and status are set only after validation has returned the stored instance. For
     * example, a STOPPED record moves to STARTED, while a TERMINATED one makes the status check
     * add its message instead.
     */
    public IdentifiableResponseDto start(ByIdentifierRequestDto request) {
        var processing = validateStartInput(request);
        processing.audit = Audit.instantiate(configuration.processing().start().identifier(), request).whatIsUpdate();
        processing.status = ProcessingStatus.STARTED;
        startInTransaction(processing);
        logStart(processing);
        return buildStartResponse(processing);
    }

    Processing validateStartInput(ByIdentifierRequestDto request) {
        return validateOperateInput(request, Set.of(ProcessingStatus.CREATED, ProcessingStatus.STOPPED), ProcessingStatus.STARTED);
    }

    /**
     * Shared check for every status change. The one-element array lets the lambda assign the
     * loaded instance, because a local variable captured by a lambda must be effectively final.
     * The status rule runs only when the lookup found a record, so an unknown identifier yields
     * the lookup's message alone rather than a null dereference. Messages from both checks go to
     * validateAuditedRequestJsonDto.
     */
    Processing validateOperateInput(ByIdentifierRequestDto request, Set<ProcessingStatus> statuses, ProcessingStatus nextStatus) {
        Processing[] processing = new Processing[1];
        validateAuditedRequestJsonDto(request, messages -> {
            processing[0] = validator.validateInstanceByIdentifier(request.getIdentifier(), messages);
            if(processing[0] != null)
                validator.validateStatusChange(processing[0], statuses, nextStatus, messages);
        });
        return processing[0];
    }

    @Transactional void startInTransaction(Processing processing) {
        persistence.update(processing);
    }

    /**
     * Each log method builds one message and writes it twice, locally at INFO and remotely through
     * LogClient, so both logs carry the same text.
     */
    void logStart(Processing processing) {
        var message = buildLogIdentifierMessage(configuration.processing().start().message(), processing);
        getLogger().log(Level.INFO, message);
        logClient.create(message, processing.audit.who, processing.audit.session);
    }

    IdentifiableResponseDto buildStartResponse(Processing processing) {
        return buildIdentifiableResponseDto(configuration.processing().start().message(), processing,IdentifiableResponseDto.class);
    }

    /**
     * Allowed only from STARTED; after a stop the record can be started again or cancelled.
     */
    public IdentifiableResponseDto stop(ByIdentifierRequestDto request) {
        var processing = validateStopInput(request);
        processing.audit = Audit.instantiate(configuration.processing().stop().identifier(), request).whatIsUpdate();
        processing.status = ProcessingStatus.STOPPED;
        stopInTransaction(processing);
        logStop(processing);
        return buildStopResponse(processing);
    }

    Processing validateStopInput(ByIdentifierRequestDto request) {
        return validateOperateInput(request, Set.of(ProcessingStatus.STARTED), ProcessingStatus.STOPPED);
    }

    @Transactional void stopInTransaction(Processing processing) {
        persistence.update(processing);
    }

    void logStop(Processing processing) {
        var message = buildLogIdentifierMessage(configuration.processing().stop().message(), processing);
        getLogger().log(Level.INFO, message);
        logClient.create(message, processing.audit.who, processing.audit.session);
    }

    IdentifiableResponseDto buildStopResponse(Processing processing) {
        return buildIdentifiableResponseDto(configuration.processing().stop().message(), processing,IdentifiableResponseDto.class);
    }

    /**
     * Allowed only from STOPPED, so a running processing must be stopped before it can be
     * cancelled.
     */
    public IdentifiableResponseDto cancel(ByIdentifierRequestDto request) {
        var processing = validateCancelInput(request);
        processing.audit = Audit.instantiate(configuration.processing().cancel().identifier(), request).whatIsUpdate();
        processing.status = ProcessingStatus.CANCELLED;
        cancelInTransaction(processing);
        logCancel(processing);
        return buildCancelResponse(processing);
    }

    Processing validateCancelInput(ByIdentifierRequestDto request) {
        return validateOperateInput(request, Set.of(ProcessingStatus.STOPPED), ProcessingStatus.CANCELLED);
    }

    @Transactional void cancelInTransaction(Processing processing) {
        persistence.update(processing);
    }

    void logCancel(Processing processing) {
        var message = buildLogIdentifierMessage(configuration.processing().cancel().message(), processing);
        getLogger().log(Level.INFO, message);
        logClient.create(message, processing.audit.who, processing.audit.session);
    }

    IdentifiableResponseDto buildCancelResponse(Processing processing) {
        return buildIdentifiableResponseDto(configuration.processing().cancel().message(), processing,IdentifiableResponseDto.class);
    }

    /**
     * Allowed only from STARTED; a stopped processing cannot be terminated directly and must be
     * started first.
     */
    public IdentifiableResponseDto terminate(ByIdentifierRequestDto request) {
        var processing = validateTerminateInput(request);
        processing.audit = Audit.instantiate(configuration.processing().terminate().identifier(), request).whatIsUpdate();
        processing.status = ProcessingStatus.TERMINATED;
        terminateInTransaction(processing);
        logTerminate(processing);
        return buildTerminateResponse(processing);
    }

    Processing validateTerminateInput(ByIdentifierRequestDto request) {
        return validateOperateInput(request, Set.of(ProcessingStatus.STARTED), ProcessingStatus.TERMINATED);
    }

    @Transactional void terminateInTransaction(Processing processing) {
        persistence.update(processing);
    }

    void logTerminate(Processing processing) {
        var message = buildLogIdentifierMessage(configuration.processing().terminate().message(), processing);
        getLogger().log(Level.INFO, message);
        logClient.create(message, processing.audit.who, processing.audit.session);
    }

    IdentifiableResponseDto buildTerminateResponse(Processing processing) {
        return buildIdentifiableResponseDto(configuration.processing().terminate().message(), processing,IdentifiableResponseDto.class);
    }

    public ProcessingDto getByIdentifier(ByIdentifierRequestDto request) {
        validateGetByIdentifierInput(request);
        // Validation checks only that the identifier is not blank; the lookup ends the call with
        // 404 when no processing has it.
        var processing = persistence.getByIdentifier(request.getIdentifier());
        // A read sets no new audit, so the who and session sent to LogClient are those stored by
        // the record's last write, not those of the caller.
        logGetByIdentifier(processing);
        return buildGetByIdentifierResponse(processing);
    }

    void validateGetByIdentifierInput(ByIdentifierRequestDto request) {
        // Only a blank identifier is rejected here; the field is named identifiant in the
        // resulting message.
        validateAuditedRequestJsonDto(request, messages -> validationHelper.validateBlankByName(this, request.getIdentifier(), "identifiant", messages));
    }

    void logGetByIdentifier(Processing processing) {
        var message = buildLogIdentifierMessage(configuration.processing().getByIdentifier().message(), processing);
        getLogger().log(Level.INFO, message);
        logClient.create(message, processing.audit.who, processing.audit.session);
    }

    ProcessingDto buildGetByIdentifierResponse(Processing processing) {
        // The mapper copies only identifier, audit, status and startable into the DTO.
        return mapper.mapToDto(processing);
    }

}
