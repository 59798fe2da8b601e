/*
 * Converts between the Processing entity and ProcessingDto by copying exactly four values:
 * identifier, audit, status and startable. The nested audit is rebuilt as a new object field by
 * field (identifier, functionality, who and session), so the DTO and the entity never hold the
 * same Audit instance. A null input yields null at each level, so a processing without an audit
 * maps to one whose audit is null.
 */
package ci.gouv.dgbf.system.processing.server.impl.business;

import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.entity.AuditDto;
import ci.gouv.dgbf.system.processing.server.api.ProcessingDto;
import ci.gouv.dgbf.system.processing.server.impl.persistence.Processing;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class ProcessingMapperImpl implements ProcessingMapper {

    @Override
    public ProcessingDto mapToDto(Processing processing) {
        if ( processing == null ) {
            return null;
        }

        ProcessingDto processingDto = new ProcessingDto();

        processingDto.setIdentifier( processing.getIdentifier() );
        processingDto.setAudit( auditToAuditDto( processing.getAudit() ) );
        processingDto.setStatus( processing.status );
        processingDto.setStartable( processing.startable );

        return processingDto;
    }

    @Override
    public Processing mapFromDto(ProcessingDto processingDto) {
        if ( processingDto == null ) {
            return null;
        }

        Processing processing = new Processing();

        processing.setIdentifier( processingDto.getIdentifier() );
        processing.setAudit( auditDtoToAudit( processingDto.getAudit() ) );
        // The entity takes status and startable through its fluent methods, while mapToDto reads
        // the entity's public fields directly.
        processing.status( processingDto.getStatus() );
        processing.startable( processingDto.getStartable() );

        return processing;
    }

    protected AuditDto auditToAuditDto(Audit audit) {
        if ( audit == null ) {
            return null;
        }

        AuditDto auditDto = new AuditDto();

        auditDto.setIdentifier( audit.getIdentifier() );
        auditDto.setFunctionality( audit.getFunctionality() );
        auditDto.setWho( audit.getWho() );
        auditDto.setSession( audit.getSession() );

        return auditDto;
    }

    protected Audit auditDtoToAudit(AuditDto auditDto) {
        if ( auditDto == null ) {
            return null;
        }

        Audit audit = new Audit();

        audit.setIdentifier( auditDto.getIdentifier() );
        audit.setFunctionality( auditDto.getFunctionality() );
        audit.setWho( auditDto.getWho() );
        audit.setSession( auditDto.getSession() );

        return audit;
    }
}
