/*
 * Declares the two-way conversion between the Processing entity and the ProcessingDto that lookups
 * return; ProcessingMapperImpl implements it.
 */
package ci.gouv.dgbf.system.processing.server.impl.business;

import ci.gouv.dgbf.system.processing.server.api.ProcessingDto;
import ci.gouv.dgbf.system.processing.server.impl.persistence.Processing;

import org.mapstruct.Mapper;

@Mapper
public interface ProcessingMapper {

    ProcessingDto mapToDto(Processing processing);

    Processing mapFromDto(ProcessingDto processingDto);
}
