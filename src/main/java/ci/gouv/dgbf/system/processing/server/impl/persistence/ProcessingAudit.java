/*
 * Maps the Envers revision table for processing rows as an ordinary entity, so past statuses can
 * be queried. Its status column keeps the name of the audited column.
 */
package ci.gouv.dgbf.system.processing.server.impl.persistence;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableAudit;
import ci.gouv.dgbf.system.processing.server.api.ProcessingStatus;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Read-side mapping of the revision table that Envers fills for Processing.
 */
@Entity(name=ProcessingAudit.ENTITY_NAME)
@Table(name = ProcessingAudit.TABLE_NAME)
@Accessors(fluent = true)
@Setter @Getter
public class ProcessingAudit extends AbstractIdentifiableAudit {

	/**
	 * Reuses the Processing column name because Envers writes the revision copy under that name.
	 * There is no non-null rule here, so a null status must read back as null.
	 */
	@Column(name = Processing.COLUMN_STATUS)
	public ProcessingStatus status;
	
	
	public static final String ENTITY_NAME = "ProcessingAudit";
	public static final String TABLE_NAME = "TA_TRAITEMENT_AUD";
}
