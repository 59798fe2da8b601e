/*
 * Converter applied to every ProcessingStatus attribute. It stores a status as its code and
 * rebuilds it with getByCode. Null maps to null both ways, so nullable columns round-trip.
 */
package ci.gouv.dgbf.system.processing.server.impl.persistence;

import ci.gouv.dgbf.system.processing.server.api.ProcessingStatus;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

@Converter(autoApply = true)
public class ProcessingStatusConverter implements AttributeConverter<ProcessingStatus, String> {

	@Override
	public String convertToDatabaseColumn(ProcessingStatus value) {
		if(value == null)
			return null;
		return value.getCode();
	}

	@Override
	public ProcessingStatus convertToEntityAttribute(String value) {
		if(value == null)
			return null;
		return ProcessingStatus.getByCode(value);
	}

}
