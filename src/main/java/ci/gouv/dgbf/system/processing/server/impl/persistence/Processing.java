/*
 * JPA entity for a processing job, stored in TA_TRAITEMENT and audited by Envers into the
 * ProcessingAudit table. Its status is required and is saved through the auto-applied converter as
 * its code string. The non-persisted startable flag is derived from the status only in the
 * post-load callback.
 */
package ci.gouv.dgbf.system.processing.server.impl.persistence;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableAuditable;
import ci.gouv.dgbf.system.processing.server.api.ProcessingStatus;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.PostLoad;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.hibernate.envers.AuditOverride;
import org.hibernate.envers.AuditOverrides;
import org.hibernate.envers.AuditTable;
import org.hibernate.envers.Audited;

@Entity(name = Processing.ENTITY_NAME)
@Table(name = Processing.TABLE_NAME)
@Audited
@AuditTable(value = ProcessingAudit.TABLE_NAME)
@AuditOverrides({@AuditOverride(forClass=AbstractIdentifiableAuditable.class),@AuditOverride(forClass=AbstractIdentifiable.class)})
@Accessors(fluent = true)
@Getter @Setter
public class Processing extends AbstractIdentifiableAuditable {
	
	// The rule is enforced twice: bean validation rejects a null status before flush, and the
	// column is declared non-nullable in the schema.
	@NotNull
	@Column(name = COLUMN_STATUS,nullable = false)
	public ProcessingStatus status;
	
	// Not a column and not audited. It is null on an instance built in memory that has not been
	// loaded or refreshed, and it is not recomputed when status changes after loading.
	@Transient
	public Boolean startable;

	/**
	 * Startable exactly when start accepts the status.
	 */
	@PostLoad
	void computeStartable() {
		startable = status == ProcessingStatus.CREATED || status == ProcessingStatus.STOPPED;
	}
	
	// Attribute names as strings, so other code can refer to these fields without typing the
	// literals.
	public static final String FIELD_STATUS = "status";
	public static final String FIELD_STARTABLE = "startable";
	
	public static final String ENTITY_NAME = "Processing";
	public static final String TABLE_NAME = "TA_TRAITEMENT";
	// ProcessingAudit maps its status to this same column name, so the live table and the revision
	// table stay aligned.
	public static final String COLUMN_STATUS = "STATUT";
}
